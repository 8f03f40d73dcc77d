/*
 * Collects a free coupon's settings (count, per-person limit, time window, free amount and
 * remarks), checks them in order, and sends them with createFreeCoupon, returning the created
 * coupon to the caller. onCreate stores the activity in the context field before initUpdateHandler
 * binds the views and adds the first remark row. The add-remark button grows the remark list
 * through addRemark under the same empty/too-short rules as in ActivityCreateDiscountCoupon.
 * ensureContentView compares times using the package-visible startTime and endTime fields.
 * onNetworkResponse finishes with the coupon on success or toasts the error, and re-enables the
 * toolbar menu in both cases.
 */
package com.brivevex.tutushop.ui.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.model.Coupon;
import com.brivevex.tutushop.ui.ActivityBase;
import com.brivevex.tutushop.ui.customeview.EditItemView;
import com.brivevex.tutushop.ui.customeview.EditTextView;

import java.io.Serializable;

/**
 * 创建免费优惠券
 */
public class ActivityCreateFreeCoupon extends ActivityBase {

	/**
	 * Rows read by ensureContentView; couponPriceView also carries the text watcher.
	 */
	private EditItemView couponNameView, couponNumView, couponPriceView, personGetNumView;

	private EditTextView couponDescView;

	EditItemView startTimeView, endTimeView;

	EditItemView cutPriceView;

	/**
	 * Epoch milliseconds; a value still at 0 fails the start-after-now check.
	 */
	long startTime, endTime;
	
	/**
	 * Used for toasts and inflation in addRemark and ensureContentView.
	 */
	Context context;

	private LinearLayout remarksContainer;

	private int remarkCount = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_create_free_coupon);
		// Must be set before initUpdateHandler, because addRemark inflates its first row with this
		// context.
		context = this;
		initUpdateHandler();
	}

	private void initUpdateHandler() {
		couponNameView = (EditItemView) this.findViewById(R.id.editItemCouponName);
		couponPriceView = (EditItemView) this.findViewById(R.id.editItemCouponPrice);
		couponNumView = (EditItemView) this.findViewById(R.id.editItemCouponNum);
		personGetNumView = (EditItemView) this
				.findViewById(R.id.editItemPersonGetNum);
		cutPriceView = (EditItemView) this
				.findViewById(R.id.editItemViewCutPrice);
		// The watcher is attached to the row's inner edit field and receives this activity.
		couponPriceView.getEidtItemContent()
				.addTextChangedListener(new FreeCouponNameWatcher(this));

		couponDescView = (EditTextView) this
				.findViewById(R.id.editTextViewCouponDesc);
		startTimeView = (EditItemView) this.findViewById(R.id.editItemStartTime);
		endTimeView = (EditItemView) this.findViewById(R.id.editItemEndTime);

		remarksContainer = (LinearLayout) findViewById(R.id.remarks_container);

		findViewById(R.id.btnAddRemark).setOnClickListener(this);

		addRemark(remarkCount);

		// The start and end rows use two different listener classes, each given this activity.
		startTimeView
				.setOnEidtItemContentClickListener(new CreateCouponTimeListener(this));
		endTimeView.setOnEidtItemContentClickListener(new FreeCouponEditItemClickListener(
				this));
	}

	/**
	 * Adds remark row number remarkCount; while an existing row is empty or too short it shows a
	 * toast and rolls the counter back.
	 */
	private void addRemark(int remarkCount) {

		if (remarkCount <= getResources().getInteger(R.integer.remark_max_num)) {

			int count = remarksContainer.getChildCount();

			for (int i = 0; i < count; i++) {

				EditTextView remarkItem = (EditTextView) remarksContainer
						.getChildAt(i);

				String content = remarkItem.getEditTextViewContent();

				if (StringUtils.isEmpty(content)) {

					String hint = remarkItem.getEditTextViewContentHint();

					ToastManager.getInstance().makeToast(
							this.context,
							StringUtils.isEmpty(hint) ? "请先输入第" + (i + 1)
									+ "条备注" : hint);

					// Undoes the increment from onClick so the hint numbers stay in step with the
					// rows.
					this.remarkCount--;

					return;
				} else {
					if (!StringUtils.isEmpty(content)
							&& content.length() < getResources().getInteger(
									R.integer.words_min_size_coupon_note)) {

						ToastManager.getInstance().makeToast(
								context,
								"备注最少"+getResources().getInteger(R.integer.words_min_size_coupon_note)
										+ "个字");

						this.remarkCount--;
						return;
					}
				}

			}

			// Inflated with no parent and then appended, so getRemarkContents reads rows in the
			// order they were added.
			EditTextView tvRemark = (EditTextView) LayoutInflater.from(
					this.context).inflate(R.layout.remark_item_layout, null);

			tvRemark.setEditTextViewTextSize(getResources().getInteger(
					R.integer.words_max_size_coupon_note));
			tvRemark.setEditTextViewContentHint(getString(R.string.please_input_remark)
					+ remarkCount
					+ "("
					+ getResources().getInteger(R.integer.words_max_size_coupon_note) + "以内)");

			remarksContainer.addView(tvRemark);

		} else {
			ToastManager.getInstance().makeToast(
					this.context,
					"最多创建"
							+ getResources().getInteger(R.integer.remark_max_num)
							+ "条备注");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		this.setToolbarMiddleTitle(getString(R.string.createFreeCoupon));
		setToolBarRightMenu(true, "完成", new FreeCouponRightMenuListener(this));
		// 21 equals Gravity.RIGHT (5) | Gravity.CENTER_VERTICAL (16).
		this.toolbarRightMenu.setGravity(21);
	}

	@Override
	public void onClick(View v) {

		super.onClick(v);

		switch (v.getId()) {
		case R.id.btnAddRemark:
			remarkCount++;
			addRemark(remarkCount);
			break;

		}
	}
	
	/**
	 * Checks run in order: count, per-person count, start, end, interval, then the free amount and
	 * remarks. The first failure toasts and stops. The free amount is read from cutPriceView.
	 */
	final void ensureContentView() {
		
		String cname, cnum, cperNum, cstime, cendTime, cprice;
		
		cname = this.couponNameView.getEidtItemContent1();
		
		cnum = this.couponNumView.getEidtItemContent1();
		
		cperNum = this.personGetNumView.getEidtItemContent1();
		
		cstime = this.startTimeView.getEidtItemContent1();
		
		cendTime = this.endTimeView.getEidtItemContent1();
		
		cprice = this.cutPriceView.getEidtItemContent1();

		// One instant shared by every time comparison in this call.
		long current = System.currentTimeMillis();
		
		if(StringUtils.isEmpty(cnum))
		{
			ToastManager
			.getInstance()
			.makeToast(
					context,
					getResources().getString(R.string.tost_coupon_num_empty));
			
		} else if (Integer.parseInt(cnum) < getResources().getInteger(
				R.integer.words_min_size_coupon_num)) {
			
			ToastManager.getInstance().makeToast(
					context,
					"优惠券数量至少"
							+ getResources().getInteger(
									R.integer.words_min_size_coupon_num) + "张");
			
		} else if (Integer.parseInt(cnum) > getResources().getInteger(
				R.integer.words_max_size_coupon_num)) {
			
			ToastManager.getInstance().makeToast(
					context,
					"优惠券数量最多"
							+ getResources().getInteger(
									R.integer.words_max_size_coupon_num) + "张");
		} else if (StringUtils.isEmpty(cperNum)) {
			
			ToastManager.getInstance().makeToast(context, "请输入每人领取数");
		} else if (Integer.parseInt(cperNum) == 0) {
			
			ToastManager.getInstance().makeToast(context, "领取数不能为零");
		} else if (Integer.parseInt(cperNum) > Integer.parseInt(cnum)) {
			
			ToastManager.getInstance().makeToast(context, "领取数不能大于优惠券数量");
		} else if (StringUtils.isEmpty(cstime)) {
			
			ToastManager.getInstance().makeToast(context, "请输入开始时间");
			
		} else if (current >= this.startTime) {
			ToastManager.getInstance().makeToast(context, "开始时间不能小于当前时间");
		} else if (StringUtils.isEmpty(cendTime)) {
			
			ToastManager.getInstance().makeToast(context, "请输入结束时间");
		} else if (this.startTime >= this.endTime) {
			
			ToastManager.getInstance().makeToast(context, "开始时间不能大于结束时间");
		} else if (this.endTime - this.startTime < 30 * 60 * 1000) {
			
			ToastManager.getInstance().makeToast(context, "时间间隔要大于30分钟");
			
		} else {
			
			double price;
			
			// An empty or non-numeric amount throws NumberFormatException, which shows a toast and
			// stops. Any value that parses, such as 0 or -5, is accepted.
			try {
				price = Double.parseDouble(cprice);
			} catch (NumberFormatException e) {
				
				ToastManager.getInstance().makeToast(this, "免单金额输入有误");
				return;
			}
			
			boolean flag = true;
			// Empty remark rows pass; only non-empty rows below the minimum length block the
			// submit.
			for (String wc : getRemarkContents()) {
				if (!StringUtils.isEmpty(wc)
						&& wc.length() < getResources().getInteger(
								R.integer.words_min_size_coupon_note)) {
					ToastManager.getInstance().makeToast(
							context,
							"备注最少"
									+ getResources().getInteger(
											R.integer.words_min_size_coupon_note)
									+ "个字");
					
					flag = false;
					
					break;
				}
			}
			
			if (!flag) {
				return;
			}
			
			// Dialog and disabled menu remain until onNetworkResponse dismisses and re-enables
			// them.
			showLoadingDialog();
			
			this.toolbarRightMenu.setEnabled(false);
			
			// The amount goes as a parsed double while the counts stay strings; identity 1 routes
			// the reply to case 1.
			ApiClient.getHttpUtils().createFreeCoupon(0,
					" ",
					cnum,		//优惠券数量
					cperNum,	//每人领取数
					price,		//免单金额
					this.startTime,		//开始时间
					this.endTime,		//结束时间
					getRemarkContents(),	//备注
					1,
					this);
		}
	}

	/**
	 * One string per remark row, in container order; empty rows give their empty content.
	 */
	private String[] getRemarkContents() {
		String[] remarks = new String[remarksContainer.getChildCount()];
		for (int i = 0; i < remarksContainer.getChildCount(); i++) {
			EditTextView item = (EditTextView) remarksContainer.getChildAt(i);
			remarks[i] = item.getEditTextViewContent();
		}
		return remarks;
	}

	@Override
	public void onNetworkResponse(int identity, NetworkResponse response) {
		super.onNetworkResponse(identity, response);

		final int code = response.getCode();

		// Dismissed first so every reply, success or error, closes the dialog.
		dissmissLoadingDialog();
		
		if (code == 0) {
			
			switch (identity) {
			
			case 1:
				if (code == 0) { // 创建成功！
					
					this.setResult(RESULT_OK,
							new Intent().putExtra(couponTag,
									(Serializable) response.getObject(Coupon.class)));
					
					this.finish();
					
				} else { // 创建失败
					
					ToastManager.getInstance().makeText(context,
							Constants.errorMessages.get(code),
							Toast.LENGTH_LONG);
				}
				
				break;
			}
			
		} else {
			// A non-zero code is shown using the message mapped to it in Constants.errorMessages.
			ToastManager.getInstance().makeToast(context,
					Constants.errorMessages.get(code));
		}
		
		// Re-enables submission after each reply, including a successful one.
		this.toolbarRightMenu.setEnabled(true);
	}
}
