/*
 * Gold-coin ledger record holding an amount as a string, a type code, an order number and
 * timestamps. getBillType repeats Bill's range mapping into in, out or frozen. copyBill converts
 * the record into a BillInfo.
 */
package com.brivevex.tutushop.model;

import com.brivevex.tutushop.model.response.BillInfo;

public class Coin {
	private String gloadNum;
	private long crtime;
	private long dmId;
	private String month;
	private String objnum;
	private int type;
	private String typeMes;
	private long userId;

	public String getGloadNum() {
		return gloadNum;
	}

	public void setGloadNum(String gloadNum) {
		this.gloadNum = gloadNum;
	}

	public long getCrtime() {
		return crtime;
	}

	public void setCrtime(long crtime) {
		this.crtime = crtime;
	}

	public long getDmId() {
		return dmId;
	}

	public void setDmId(long dmId) {
		this.dmId = dmId;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getObjnum() {
		return objnum;
	}

	public void setObjnum(String objnum) {
		this.objnum = objnum;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getTypeMes() {
		return typeMes;
	}

	public void setTypeMes(String typeMes) {
		this.typeMes = typeMes;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	/**
	 * 1=入账
	 * 2=支出
	 * 3=冻结
	 */
	public int getBillType() {
		// Uses the same bands as Bill.getBillType: 1 to 19 is income, 20 to 29 is expense, 30 to
		// 39 is frozen, and anything else returns 0. For example, type 31 gives TYPE_BILL_FREEZ
		// (3).
		if (type > 0 && type < 20)
			return Bill.TYPE_BILL_IN;
		if (type > 19 && type < 30)
			return Bill.TYPE_BILL_OUT;
		if (type > 29 && type < 40)
			return Bill.TYPE_BILL_FREEZ;
		return 0;
	}

	@Override
	public String toString() {
		return super.toString();
	}

	public BillInfo copyBill() {
		BillInfo item = new BillInfo();
		// Parses objnum as the sale order id and gloadNum as the amount. If either string is null
		// or not numeric, Long.valueOf or Double.valueOf throws, so both must hold numbers before
		// this is called.
		item.setSaleOrdersId(Long.valueOf(objnum));
		item.setAmount(Double.valueOf(gloadNum));
		// BillInfo receives the type text, not the numeric type code.
		item.setType(typeMes);
		item.setCreateOn(crtime);
		return item;
	}
}
