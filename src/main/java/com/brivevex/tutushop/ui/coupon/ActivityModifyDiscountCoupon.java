/*
 * Lets the user edit an existing discount coupon taken from the launching Intent and send the
 * changes to the server. onCreate inflates the form and binds its views, then fills them from the
 * coupon, with one editable row per non-empty note. Remark rows live in a LinearLayout and are
 * added one at a time, and only while no existing row is blank. submit checks the fields in a
 * fixed order and stops at the first failure with a toast; if every check passes it sends the
 * update request. On a zero response code, onNetworkResponse hands the updated coupon back to the
 * caller and closes the screen.
 */
package com.brivevex.tutushop.ui.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.model.Coupon;
import com.brivevex.tutushop.ui.ActivityBase;
import com.brivevex.tutushop.ui.customeview.EditItemView;
import com.brivevex.tutushop.ui.customeview.EditTextView;

import java.io.Serializable;

public class ActivityModifyDiscountCoupon extends ActivityBase {

	/**
	 * Request code sent with the update call and matched in onNetworkResponse to recognise its
	 * reply.
	 */
	private static final int UPDATE_COUPON = 1;
	/**
	 * Coupon being edited, read from the launching Intent; its getDmId() value identifies it in
	 * the update request.
	 */
	private Coupon coupon;
	/**
	 * Holds one EditTextView per remark row in display order; collectRemarks reads them back in
	 * that order.
	 */
	private LinearLayout remarksContainer;
	private EditItemView couponNameItem,cutPriceItem,couponNumItem,personGetNumItem,minConsumeItem;
	EditItemView startTimeItem,endTimeItem;
	/**
	 * Validity window in epoch milliseconds, compared with System.currentTimeMillis() in submit.
	 * Seeded from the coupon, these values, not the displayed text, are what submit validates and
	 * sends.
	 */
	long startTime,endTime;
	/**
	 * Number shown in each remark hint; it follows the number of remark rows added.
	 */
	private int remarkCount = 0;
	/**
	 * Add-remark button, hidden once the row numbered remark_max_num has been added.
	 */
	private View addRemarkView;
	
	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		// Order matters: the coupon is read and the layout inflated before ensureContentView looks
		// up views, and initUpdateHandler needs both the coupon and the bound views.
		coupon = (Coupon) getIntent().getSerializableExtra(couponTag);
		addContentView(R.layout.activity_create_discount_coupon);
		ensureContentView();
		initUpdateHandler();
	}
	
	private void initUpdateHandler(){
		// With no coupon in the Intent the form stays empty and no remark row is created, so only
		// the add button can create one.
		if (coupon!=null) {
			startTime = coupon.getStartTime();
			endTime = coupon.getEndTime();
			couponNameItem.setEidtItemContent1(coupon.getName());
			minConsumeItem.setEidtItemContent1(coupon.getCouponRules().getMonetary()+"");
			cutPriceItem.setEidtItemContent1(coupon.getCouponRules().getFavorableMoney()+"");
			couponNumItem.setEidtItemContent1(coupon.getCreatNum()+"");
			personGetNumItem.setEidtItemContent1(coupon.getAstrictNum()+"");
			// Times are shown only to the minute, while startTime and endTime keep the full
			// millisecond values.
			startTimeItem.setEidtItemContent1(TimeUtils.getFormatTime(coupon.getStartTime(), "yyyy.MM.dd HH:mm"));
			endTimeItem.setEidtItemContent1(TimeUtils.getFormatTime(coupon.getEndTime(), "yyyy.MM.dd HH:mm"));
			String[] notes = coupon.getNotes();
			if(notes!=null){
				for(String note:notes){
					if(!StringUtils.isEmpty(note)){
						// Pre-increment numbers the hints 1, 2, 3… in note order, and blank notes
						// are skipped without using a number: notes {"a", "", "b"} give rows 1 and
						// 2.
						addRemarkItem(++remarkCount, note);
					}
				}
			}
			// Ensures at least one empty remark row when the coupon has no usable notes.
			if(remarkCount==0){
				addRemarkItem(++remarkCount, null);
			}
		}
	}
	
	private void ensureContentView(){
		couponNameItem = (EditItemView) findViewById(R.id.editItemCouponName);
		couponNumItem = (EditItemView) findViewById(R.id.editItemCouponNum);
		personGetNumItem = (EditItemView) findViewById(R.id.editItemPersonGetNum);
		minConsumeItem = (EditItemView) findViewById(R.id.editItemViewMinConsume);
		cutPriceItem = (EditItemView) findViewById(R.id.editItemViewCutPrice);
		startTimeItem = (EditItemView) findViewById(R.id.editItemStartTime);
		endTimeItem = (EditItemView) findViewById(R.id.editItemEndTime);
		remarksContainer = (LinearLayout) findViewById(R.id.remarks_container);
		addRemarkView = findViewById(R.id.btnAddRemark);
		findViewById(R.id.btnAddRemark).setOnClickListener(this);
		startTimeItem.setOnEidtItemContentClickListener(new ModifyDiscountCouponStartClickListener(this));
		endTimeItem.setOnEidtItemContentClickListener(new ModifyDiscountCouponEndClickListener(this));
	}
	
	/**
	 * Adds one remark row with hint number count and optional preset text. If any existing row is
	 * blank, it instead toasts that row's hint and adds nothing; callers see the result only
	 * through the container's child count.
	 */
	private void addRemarkItem(int count, String content) {
		int size = remarksContainer.getChildCount();
		if (size > 0) {
			for (int i = 0; i < size; i++) {
				EditTextView textView = (EditTextView) remarksContainer.getChildAt(i);
				if (StringUtils.isEmpty(textView.getEditTextViewContent())) {
					ToastManager.getInstance().makeToast(activityContext,textView.getEditTextViewContentHint());
					return ;
				}
			}
		}

		// Inflated with a null root, so the row's root layout attributes from XML are not applied,
		// and addView gives it the container's default layout params.
		EditTextView textView = (EditTextView) LayoutInflater.from(activityContext).inflate(R.layout.remark_item_layout, null);
		// Hint combines the prompt text, the row number and the configured maximum note length.
		textView.setEditTextViewContentHint(getString(R.string.please_input_remark) + count+ "("+getResources().getInteger(R.integer.words_max_size_coupon_note)+"以内"+ ")");
		if (!StringUtils.isEmpty(content)) {
			textView.setEditTextViewContent(content);
		}
		remarksContainer.addView(textView);

		// Exact equality, so the button hides only when the row numbered remark_max_num is added;
		// with a maximum of 3, adding row 3 hides it.
		if (count == getResources().getInteger(R.integer.remark_max_num)) {
			addRemarkView.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		setToolbarMiddleTitle(getString(R.string.modifyDiscountCoupon));
		setToolBarRightMenu(true, "完成", new ModifyDiscountCouponRightMenuListener(this));
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		switch (v.getId()) {
		case R.id.btnAddRemark:
			addRemarkItem(remarkCount + 1, null);
			// Re-syncs remarkCount with the real number of rows, so a refused add leaves it
			// unchanged: with 2 rows and one blank, the call uses 3, adds nothing, and remarkCount
			// stays 2.
			remarkCount = remarksContainer.getChildCount();
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * Validates the form in a fixed order, and the first failing check shows a toast and ends the
	 * call without sending anything.
	 */
	final void submit(){
		//优惠券名称
		String couponNameStr = couponNameItem.getEidtItemContent1();
		//优惠券数量
		String couponNumStr = couponNumItem.getEidtItemContent1();
		//每人领取数量
		String receiveNumStr = personGetNumItem.getEidtItemContent1();
		//开始时间
		String startTimeStr = startTimeItem.getEidtItemContent1();
		//结束时间
		String endTimeStr = endTimeItem.getEidtItemContent1();
		//金额消费满
		String monetaryStr = minConsumeItem.getEidtItemContent1();
		//折扣
		String favorableStr = cutPriceItem.getEidtItemContent1();
		//备注
		String[] notes = collectRemarks();
		//当前系统时间
		long currentTime = System.currentTimeMillis();
		
		// The minimum spend must be present and parse as a double (so forms such as "1e2" are
		// accepted). It must also be at least 1 and at most the words_max_size_coupon_consume_num
		// resource; "0.5" parses but fails the lower bound.
		if(StringUtils.isEmpty(monetaryStr)){
			ToastManager.getInstance().makeToast(activityContext, "请输入消费满");
			}else if (!isNumeric(monetaryStr)) {
				ToastManager.getInstance().makeToast(activityContext, "请输入消费满");
			}else if (Double.parseDouble(monetaryStr)<1) {
				ToastManager.getInstance().makeToast(activityContext, "消费满要不能小于1");
			}else if(Double.parseDouble(monetaryStr)>getResources().getInteger(R.integer.words_max_size_coupon_consume_num)){
				ToastManager.getInstance().makeToast(activityContext, "消费满要不能大于"+getResources().getInteger(R.integer.words_max_size_coupon_consume_num));
			}else if (StringUtils.isEmpty(favorableStr)) {
				ToastManager.getInstance().makeToast(activityContext, "请输入折扣");
			}else if (Double.parseDouble(favorableStr)<0) {
				ToastManager.getInstance().makeToast(activityContext, "折扣不能小于0");
			}else if (Double.parseDouble(favorableStr)>10) {
				ToastManager.getInstance().makeToast(activityContext, "折扣不能大于10");
		} else if (StringUtils.isEmpty(couponNumStr)) {
			ToastManager.getInstance().makeToast(activityContext, getString(R.string.toast_coupon_num_can_not_empty));
		}else if (Integer.parseInt(couponNumStr)<getResources().getInteger(R.integer.words_min_size_coupon_num)) {
			ToastManager.getInstance().makeToast(activityContext, getString(R.string.toast_coupon_min_num)+getResources().getInteger(R.integer.words_min_size_coupon_num) +"张");
		}else if(Integer.parseInt(couponNumStr)>getResources().getInteger(R.integer.words_max_size_coupon_num)){
			ToastManager.getInstance().makeToast(activityContext, getString(R.string.toast_coupon_max_num)+getResources().getInteger(R.integer.words_max_size_coupon_num)+"张");
		} else if (StringUtils.isEmpty(receiveNumStr)) {
			ToastManager.getInstance().makeToast(activityContext, getString(R.string.toast_coupon_please_input_personal_num));  //  please input the receive num of the coupon
		} else if (Integer.parseInt(receiveNumStr) == 0) {
			ToastManager.getInstance().makeToast(activityContext, getString(R.string.toast_coupon_personal_num_can_not_empty));
		} else if (Integer.parseInt(receiveNumStr) > Integer.parseInt(couponNumStr)) {
			ToastManager.getInstance().makeToast(activityContext, getString(R.string.toast_coupon_personal_num_can_not_bigger_than_all_number));
		}  else if (StringUtils.isEmpty(startTimeStr)) {
			ToastManager.getInstance().makeToast(activityContext, getString(R.string.toast_please_input_start_time));
		} else if (currentTime>=startTime) {
			ToastManager.getInstance().makeToast(activityContext, getString(R.string.toast_start_time_can_not_less_than_current_time));
		} else if (StringUtils.isEmpty(endTimeStr)) {
			ToastManager.getInstance().makeToast(activityContext, getString(R.string.toast_please_input_end_time));
		} else if (startTime>=endTime) {
			ToastManager.getInstance().makeToast(activityContext, getString(R.string.toast_end_time_can_not_less_than_start_time));
		} else if(endTime-startTime<1800000){
			ToastManager.getInstance().makeToast(activityContext, "时间间隔要大于30分钟");
		}else {
			// Blank remarks are ignored here, but each filled one must have at least
			// words_min_size_coupon_note characters.
			for(String note: collectRemarks()){
				if(!StringUtils.isEmpty(note)){
					int minNum = getResources().getInteger(R.integer.words_min_size_coupon_note);
					if(note.length()<minNum ){
						ToastManager.getInstance().makeToast(activityContext, "备注最少"+minNum+"个字");
						return ;
					}
				}
			}

		showLoadingDialog();
		// Sends the minimum spend and discount as the raw entered strings, together with the
		// millisecond times and every remark row, blank ones included; UPDATE_COUPON and this
		// activity go with the request for the reply.
		ApiClient.getHttpUtils().createOrUpdateDiscountCoupon(coupon.getDmId()," ", monetaryStr, favorableStr, couponNumStr, receiveNumStr, startTime, endTime,collectRemarks(), UPDATE_COUPON ,this);
		}
	}
	
	/**
	 * Returns one entry per remark row in display order; blank rows are kept, not dropped.
	 */
	private String[] collectRemarks() {
		String[] remarkStr = new String[remarksContainer.getChildCount()];
		for (int i = 0; i < remarksContainer.getChildCount(); i++) {
			EditTextView textView = (EditTextView) remarksContainer.getChildAt(i);
			remarkStr[i] = textView.getEditTextViewContent();
		}
		return remarkStr;
	}
	
	/**
	 * True when Double.parseDouble accepts the text, false when it throws NumberFormatException.
	 */
	private static boolean isNumeric(String str) {
		try {
			Double.parseDouble(str);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
	
	@Override
	public void onNetworkResponse(int requestCode, NetworkResponse response) {
		super.onNetworkResponse(requestCode, response);
		int code = response.getCode();
		// A zero code means success: the coupon from the response is returned under couponTag with
		// RESULT_OK and the screen closes. Any other code shows the matching message from
		// Constants.ERROR_MESSAGES.
		if (code==0) {
			switch (requestCode) {
			case UPDATE_COUPON:
				if (code==0) {
					setResult(RESULT_OK,new Intent().putExtra(couponTag, (Serializable) response.getObject(Coupon.class)));
					finish();
				}else {
					ToastManager.getInstance().makeText(activityContext, Constants.ERROR_MESSAGES.get(code), Toast.LENGTH_LONG);
				}
				break;
				
			default:
				break;
			}
		}else {
			ToastManager.getInstance().makeToast(activityContext, Constants.ERROR_MESSAGES.get(code));
		}
	}
	

}
