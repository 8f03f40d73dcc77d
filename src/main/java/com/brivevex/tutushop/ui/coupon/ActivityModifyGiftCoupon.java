/*
 * Lets the user edit a gift coupon and send it back to the server. onCreate reads the Coupon from
 * the intent, binds the views in ensureContentView and then fills them in initUpdateHandler; the
 * fields must be bound before they are filled. The toolbar's 完成 menu is given to a
 * GiftCouponMenuListener that holds this activity. submitCoupon checks the form and sends a
 * create-gift-coupon request with request type 1. onNetworkResponse returns the coupon from the
 * reply as the activity result and closes the screen. The timestamps in startTime and endTime are
 * what get checked and sent, not the text shown in the time fields.
 */
package com.brivevex.tutushop.ui.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.model.Coupon;
import com.brivevex.tutushop.model.CouponRules;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.ui.ActivityBase;
import com.brivevex.tutushop.ui.customeview.EditItemView;
import com.brivevex.tutushop.ui.customeview.EditTextView;

import java.io.Serializable;

public class ActivityModifyGiftCoupon extends ActivityBase{
	private EditItemView nameView;
	private EditItemView minConsumeView;
	private EditItemView percentView;
	private EditItemView cutPriceView;
	private EditItemView couponNumView;
	private EditTextView descView;
	private LinearLayout remarksContainer;
	private View addRemarkButton;
	/**
	 * Number of remark rows, which doubles as the 1-based number for the next row. Callers
	 * pre-increment it before calling addRemarkView, which takes the increment back if it refuses
	 * to add a row.
	 */
	private int remarkCount=0;
	private EditItemView personNumView;
	private Coupon coupon;
	EditItemView startTimeView;
	EditItemView endTimeView;
	/**
	 * Milliseconds, in the same units as System.currentTimeMillis, because submitCoupon compares
	 * them with that value. The time fields' click listeners receive this activity.
	 */
	long startTime;
	long endTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If the extra is missing, coupon is null and initUpdateHandler leaves the form empty with
		// no remark row.
		coupon = (Coupon) getIntent().getSerializableExtra(couponTag);
		addContentView(R.layout.activity_create_gift_coupon);
		ensureContentView();	
		initUpdateHandler();
		
	}
	private void initUpdateHandler(){
		if(coupon!=null){
			// The coupon's own times are copied first, so an unchanged coupon still passes the
			// start and end checks in submitCoupon without the time pickers being opened.
			startTime = coupon.getStartTime();
			endTime = coupon.getEndTime();
			nameView.setEidtItemContent1(coupon.getName());
			CouponRules couponRules = coupon.getCouponRules();
			minConsumeView.setEidtItemContent1(couponRules.getMonetary()+"");
			cutPriceView.setEidtItemContent1(coupon.getMeasure());
			percentView.setEidtItemContent1(couponRules.getFavorableDonate());
			couponNumView.setEidtItemContent1(coupon.getCreatNum()+"");
			personNumView.setEidtItemContent1(coupon.getAstrictNum()+"");
			startTimeView.setEidtItemContent1(TimeUtils.getFormatTime(coupon.getStartTime(), "yyyy.MM.dd HH:mm"));
			endTimeView.setEidtItemContent1(TimeUtils.getFormatTime(coupon.getEndTime(), "yyyy.MM.dd HH:mm"));
			String[] notes = coupon.getNotes();
			// Adds one remark row per non-empty note. If no row was added, a single empty row is
			// shown instead.
			if(notes!=null){//有注意事项
				for(String note:notes){
					if(!StringUtils.isEmpty(note))
						addRemarkView(++remarkCount, note);
				}
			}
			if(remarkCount==0){//没有注意事项，只显示一个item
				addRemarkView(++remarkCount, null);
			}
		}
	}
	

	private void ensureContentView() {
		nameView = (EditItemView) findViewById(R.id.editItemCouponName);
		minConsumeView = (EditItemView) findViewById(R.id.editItemViewMinConsume);
		percentView = (EditItemView) findViewById(R.id.editItemViewPersent);
		cutPriceView = (EditItemView) findViewById(R.id.editItemViewCutPrice);
		couponNumView = (EditItemView) findViewById(R.id.editItemCouponNum);
		personNumView = (EditItemView) findViewById(R.id.editItemPersonGetNum);
		descView = (EditTextView) findViewById(R.id.editTextViewCouponDesc);
		startTimeView = (EditItemView) findViewById(R.id.editItemStartTime);
		endTimeView = (EditItemView) findViewById(R.id.editItemEndTime);
		remarksContainer = (LinearLayout) findViewById(R.id.remarks_container);
		addRemarkButton = findViewById(R.id.btnAddRemark);
		addRemarkButton.setOnClickListener(this);
		startTimeView.setOnEidtItemContentClickListener(new GiftCouponTimeClickListener(this));
		endTimeView.setOnEidtItemContentClickListener(new GiftCouponEndTimeClickListener(this));
	}
	
	/**
	 * Adds a row only if every existing row has text. Otherwise it shows the hint of the first
	 * empty row as a toast, undoes the caller's increment and returns. num labels the row's hint,
	 * and the add button is hidden once num equals remark_max_num. For example, with a maximum of
	 * 3, adding row 3 hides the button.
	 */
	private void addRemarkView(int num,String remarkText){
		int childCount = remarksContainer.getChildCount();
		if(childCount>0){
			for(int i=0;i<childCount;i++){
				EditTextView childView = (EditTextView) remarksContainer.getChildAt(i);
				if(StringUtils.isEmpty(childView.getEditTextViewContent())){
					// no remark was added, so take back the counter increment
					remarkCount--;
					ToastManager.getInstance().makeToast(activityContext, childView.getEditTextViewContentHint());
					return ;
				}
			}
		}
		EditTextView remarkView = (EditTextView) LayoutInflater.from(activityContext).inflate(R.layout.remark_item_layout, null);
		// Produces a hint of the form please_input_remark, then the row number, then the note word
		// limit in parentheses followed by 以内.
		remarkView.setEditTextViewContentHint(getString(R.string.please_input_remark)+num+"("+getResources().getInteger(R.integer.words_max_size_coupon_note)+"以内)");
		if(!StringUtils.isEmpty(remarkText))
			remarkView.setEditTextViewContent(remarkText);
		remarksContainer.addView(remarkView);
		if(num == getResources().getInteger(R.integer.remark_max_num)){
			addRemarkButton.setVisibility(View.GONE);
		}			
	}
	
	@Override
	public void onResume() {
		super.onResume();
		setToolbarMiddleTitle(getString(R.string.modifyGiftCoupon));
		// The 完成 menu item is created again on each resume together with the title.
		setToolBarRightMenu(true, "完成", new GiftCouponMenuListener(this));
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
			case R.id.btnAddRemark:
				addRemarkView(++remarkCount, null);
				break;
	
			default:
				break;
		}
	}

	/**
	 * The checks run in a fixed order, and the first rule that fails shows its toast and ends the
	 * method. Each number is parsed only after its field has been found to be non-empty. For
	 * example, a start at 10:00 with an end at 10:20 passes the end-after-start check but fails
	 * the 30-minute gap check.
	 */
	final void submitCoupon(){
		nameView.getEidtItemContent1();
		String couponNum = couponNumView.getEidtItemContent1();
		String personalNum = personNumView.getEidtItemContent1();
		String startDate = startTimeView.getEidtItemContent1();
		String endDate = endTimeView.getEidtItemContent1();
		String consumeNum = minConsumeView.getEidtItemContent1();
		String priceNum = cutPriceView.getEidtItemContent1();
		String content = percentView.getEidtItemContent1();
		getRemarks();
		long now = System.currentTimeMillis();
		if(StringUtils.isEmpty(consumeNum)){
			ToastManager.getInstance().makeToast(activityContext, "请输入消费满");
		}else if(Double.parseDouble(consumeNum)<1){
			ToastManager.getInstance().makeToast(activityContext, "消费满要不能小于1");
		}else if(Double.parseDouble(consumeNum)>getResources().getInteger(R.integer.words_max_size_coupon_consume_num)){
			ToastManager.getInstance().makeToast(activityContext, "消费满要不能大于"+getResources().getInteger(R.integer.words_max_size_coupon_consume_num));
		}else if(StringUtils.isEmpty(content)){
			ToastManager.getInstance().makeToast(activityContext, "请输入赠送礼品");
		}else if(StringUtils.isEmpty(priceNum)){
			ToastManager.getInstance().makeToast(activityContext, "请输入礼品价值");
		}else if(StringUtils.isEmpty(couponNum)){
			ToastManager.getInstance().makeToast(activityContext, getString(R.string.toast_coupon_num_can_not_empty));
		}else if(Integer.parseInt(couponNum)<getResources().getInteger(R.integer.words_min_size_coupon_num)){
			ToastManager.getInstance().makeToast(activityContext, getString(R.string.toast_coupon_min_num)+getResources().getInteger(R.integer.words_min_size_coupon_num)+"张");
		}else if(Integer.parseInt(couponNum)>getResources().getInteger(R.integer.words_max_size_coupon_num)){
			ToastManager.getInstance().makeToast(activityContext, getString(R.string.toast_coupon_max_num)+getResources().getInteger(R.integer.words_max_size_coupon_num)+"张");
		}else if(StringUtils.isEmpty(personalNum)){
			ToastManager.getInstance().makeToast(activityContext, getString(R.string.toast_coupon_please_input_personal_num));
		}else if(Integer.parseInt(personalNum) == 0){
			ToastManager.getInstance().makeToast(activityContext, getString(R.string.toast_coupon_personal_num_can_not_empty));
		}else if(Integer.parseInt(personalNum) > Integer.parseInt(couponNum)){
			ToastManager.getInstance().makeToast(activityContext, getString(R.string.toast_coupon_personal_num_can_not_bigger_than_all_number));
		}else if(StringUtils.isEmpty(startDate)){
			ToastManager.getInstance().makeToast(activityContext, getString(R.string.toast_please_input_start_time));
		}else if(now>=startTime){
			ToastManager.getInstance().makeToast(activityContext, getString(R.string.toast_start_time_can_not_less_than_current_time));
		}else if(StringUtils.isEmpty(endDate)){
			ToastManager.getInstance().makeToast(activityContext, getString(R.string.toast_please_input_end_time));
		}else if(endTime<=startTime){
			ToastManager.getInstance().makeToast(activityContext, getString(R.string.toast_end_time_can_not_less_than_start_time));
		}else if(endTime -startTime<DateUtils.MINUTE_IN_MILLIS*30){
			ToastManager.getInstance().makeToast(activityContext, "时间间隔要大于30分钟");
		}else {
			// Empty remarks are allowed. A non-empty remark shorter than
			// words_min_size_coupon_note stops the submit.
			for(String remark:getRemarks()){
				if(!StringUtils.isEmpty(remark)&&remark.length()<getResources().getInteger(R.integer.words_min_size_coupon_note)){
					ToastManager.getInstance().makeToast(activityContext, "备注最少"+getResources().getInteger(R.integer.words_min_size_coupon_note)+"个字");
					return ;
				}
			}
			showLoadingDialog();
			// The request carries the millisecond times and every remark row, empty rows included.
			// Request type 1 is the case handled in onNetworkResponse.
			ApiClient.getHttpUtils().createGiftCoupon(coupon.getDmId(), " ",consumeNum, content, priceNum, couponNum, personalNum, startTime, endTime, getRemarks(), 1, this);
			
		}
		
	}
	
	/**
	 * Returns one entry per row in on-screen order, taken from each row's text.
	 */
	private String [] getRemarks(){
		String[] remarks =  new String[remarksContainer.getChildCount()];
		for(int i=0;i<remarksContainer.getChildCount();i++){
			EditTextView editTextView = (EditTextView) remarksContainer.getChildAt(i);
			remarks[i] = editTextView.getEditTextViewContent();
		}
		return remarks;
	}
	
	/**
	 * The loading dialog is dismissed before the code is checked. A code of 0 for request 1 puts
	 * the returned coupon under couponTag with RESULT_OK and finishes; any other code shows its
	 * mapped error message.
	 */
	@Override
	public void onNetworkResponse(int requestType,NetworkResponse result) {
		super.onNetworkResponse(requestType,result);
		int code = result.getCode();
		dissmissLoadingDialog();
		if(code==0){
			switch (requestType) {
				case 1:
					if(code==0){
						Coupon coupon = result.getObject(Coupon.class);
						Intent intent = new Intent().putExtra(couponTag, (Serializable) coupon);
						setResult(RESULT_OK, intent);
						finish();
					}else{
						ToastManager.getInstance().makeText(activityContext, Constants.ERROR_MESSAGES.get(code), Toast.LENGTH_LONG);
					}
					break;
	
				default:
					break;
			}
		}else{
			ToastManager.getInstance().makeToast(activityContext, Constants.ERROR_MESSAGES.get(code));
		}
	}

	
	
}
