/*
 * Edits an existing coupon from the launching Intent whose rule is a single amount, along with its
 * count, per-person limit, validity window and remarks, and sends the changes to the server.
 * Setup, remark-row handling and the response path follow the discount-coupon screen: views are
 * bound, then filled from the coupon, and a new remark row is added only when no existing row is
 * blank. submit checks counts and times first and parses the amount last before calling
 * createFreeCoupon. onNetworkResponse hides the loading dialog, then either returns the updated
 * coupon and finishes or shows an error toast.
 */
package com.brivevex.tutushop.ui.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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

public class ActivityModifyFreeCoupon extends ActivityBase {

	/**
	 * Request code sent with the update call and matched in onNetworkResponse.
	 */
	private static final int UPDATE_COUPON = 1;
	/**
	 * Coupon being edited, read from the launching Intent; its getDmId() value identifies it in
	 * the request.
	 */
	private Coupon coupon;
	private LinearLayout remarksContainer;
	/**
	 * Hidden when the row numbered remark_max_num is added.
	 */
	private Button addRemarkButton;
	private EditItemView couponNameItem,cutPriceItem,couponNumItem,personGetNumItem;
	EditItemView startTimeItem,endTimeItem;
	/**
	 * Validity window in epoch milliseconds, seeded from the coupon; submit validates and sends
	 * these values, not the displayed text.
	 */
	long startTime,endTime;
	/**
	 * Hint number of the last remark row added, re-synced from the container's child count after
	 * each button press.
	 */
	private int remarkCount = 0;
	
	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		addContentView(R.layout.activity_create_free_coupon);
		// The coupon is read after inflation but before ensureContentView and initUpdateHandler,
		// which fill views from it.
		coupon = (Coupon) getIntent().getSerializableExtra(couponTag);
		ensureContentView();
		initUpdateHandler();
	}
	
	private void initUpdateHandler(){
		// With no coupon in the Intent the form stays empty and no remark row is created.
		if (coupon!=null) {
			startTime = coupon.getStartTime();
			endTime = coupon.getEndTime();
			couponNameItem.setEidtItemContent1(coupon.getName());
			cutPriceItem.setEidtItemContent1(coupon.getCouponRules().getFavorableMoney()+"");
			couponNumItem.setEidtItemContent1(coupon.getCreatNum()+"");
			personGetNumItem.setEidtItemContent1(coupon.getAstrictNum()+"");
			startTimeItem.setEidtItemContent1(TimeUtils.getFormatTime(coupon.getStartTime(), "yyyy.MM.dd HH:mm"));
			endTimeItem.setEidtItemContent1(TimeUtils.getFormatTime(coupon.getEndTime(), "yyyy.MM.dd HH:mm"));
			startTime = coupon.getStartTime();
			endTime = coupon.getEndTime();
			String[] notes = coupon.getNotes();
			if(notes!=null){
				for(String note:notes){
					if(!StringUtils.isEmpty(note)){
						// Pre-increment numbers the hints 1, 2, 3… in note order, and blank notes
						// are skipped without using a number.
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
		cutPriceItem = (EditItemView) findViewById(R.id.editItemViewCutPrice);
		addRemarkButton = (Button) findViewById(R.id.btnAddRemark);
		startTimeItem = (EditItemView) findViewById(R.id.editItemStartTime);
		endTimeItem = (EditItemView) findViewById(R.id.editItemEndTime);
		remarksContainer = (LinearLayout) findViewById(R.id.remarks_container);
		findViewById(R.id.btnAddRemark).setOnClickListener(this);
		
		startTimeItem.setOnEidtItemContentClickListener(new ModifyFreeCouponStartClickListener(this));
		endTimeItem.setOnEidtItemContentClickListener(new FreeCouponTimeClickListener(this));
	}
	
	/**
	 * Adds a numbered remark row with optional text, unless an existing row is blank; in that case
	 * it toasts that row's hint and adds nothing.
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

		// Inflated with a null root, so addView gives the row the container's default layout
		// params.
		EditTextView textView = (EditTextView) LayoutInflater.from(activityContext).inflate(R.layout.remark_item_layout, null);
		textView.setEditTextViewContentHint(getString(R.string.please_input_remark) + count+ "("+getResources().getInteger(R.integer.words_max_size_coupon_note)+"以内"+ ")");
		if (!StringUtils.isEmpty(content)) {
			textView.setEditTextViewContent(content);
		}
		remarksContainer.addView(textView);

		// Exact equality, so with a maximum of 3 only adding row 3 hides the button.
		if (count == getResources().getInteger(R.integer.remark_max_num)) {
			addRemarkButton.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		setToolbarMiddleTitle(getString(R.string.createFreeCoupon));
		setToolBarRightMenu(true, "完成", new FreeCouponMenuListener(this));
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		switch (v.getId()) {
		case R.id.btnAddRemark:
			addRemarkItem(remarkCount + 1, null);
			// Re-syncs with the actual row count, so a refused add leaves remarkCount unchanged.
			remarkCount = remarksContainer.getChildCount();
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * Validates in a fixed order, and the first failing check shows a toast and returns without
	 * sending.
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
		//免单金额
		String cutPriceStr = cutPriceItem.getEidtItemContent1();
		//当前系统时间
		long currentTime = System.currentTimeMillis();
		
		 // The count is bounded by the min and max resources. The per-person number must be
		 // non-zero and not exceed the count, so 5 per person with 3 coupons is refused.
		 if (StringUtils.isEmpty(couponNumStr)) {
			ToastManager.getInstance().makeToast(activityContext, getResources().getString(R.string.tost_coupon_num_empty));
		}else if (Integer.parseInt(couponNumStr)<getResources().getInteger(R.integer.words_min_size_coupon_num)) {
			ToastManager.getInstance().makeToast(activityContext, "优惠券数量至少"+getResources().getInteger(R.integer.words_min_size_coupon_num) +"张");
		}else if(Integer.parseInt(couponNumStr)>getResources().getInteger(R.integer.words_max_size_coupon_num)){
			ToastManager.getInstance().makeToast(activityContext, "优惠券数量最多"+getResources().getInteger(R.integer.words_max_size_coupon_num)+"张");
		} else if (StringUtils.isEmpty(receiveNumStr)) {
			ToastManager.getInstance().makeToast(activityContext, "请输入每人领取数");  //  please input the receive num of the coupon
		} else if (Integer.parseInt(receiveNumStr) == 0) {
			ToastManager.getInstance().makeToast(activityContext, "领取数不能为零");
		} else if (Integer.parseInt(receiveNumStr) > Integer.parseInt(couponNumStr)) {
			ToastManager.getInstance().makeToast(activityContext, "领取数不能大于优惠券数量");
		}  else if (StringUtils.isEmpty(startTimeStr)) {
			// The time text is tested only for emptiness; the millisecond fields must put the
			// start after the current time and before the end.
			ToastManager.getInstance().makeToast(activityContext, getString(R.string.toast_please_input_start_time));
		} else if (currentTime>=startTime) {
			ToastManager.getInstance().makeToast(activityContext, getString(R.string.toast_start_time_can_not_less_than_current_time));
		} else if (StringUtils.isEmpty(endTimeStr)) {
			ToastManager.getInstance().makeToast(activityContext, getString(R.string.toast_please_input_end_time));
		} else if (startTime>=endTime) {
			ToastManager.getInstance().makeToast(activityContext, getString(R.string.toast_end_time_can_not_less_than_start_time));
		} else if(endTime-startTime<1800000){
			// 1800000 ms is 30 minutes, so a 10:00 to 10:20 window is rejected.
			ToastManager.getInstance().makeToast(activityContext, "时间间隔要大于30分钟");
		}else {
			// The amount is parsed only after the other checks pass. Empty or non-numeric text
			// makes parseDouble throw NumberFormatException, which shows a toast and sends
			// nothing.
			double cutPrice = 0;
			try {
				cutPrice = Double.parseDouble(cutPriceStr);
			} catch (NumberFormatException e) {
				ToastManager.getInstance().makeToast(this, "免单金额输入有误");
				return ;
			}
			// Blank remarks are skipped, but each filled one must reach words_min_size_coupon_note
			// characters.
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
		// The counts go as the entered strings and the amount as the parsed double, along with the
		// millisecond times and every remark row, blank ones included.
		ApiClient.getHttpUtils().createFreeCoupon(coupon.getDmId(), " ", couponNumStr, receiveNumStr, cutPrice, startTime, endTime, collectRemarks(), UPDATE_COUPON ,this);
		}
	}
	
	/**
	 * Returns one entry per remark row in display order; blank rows are kept.
	 */
	private String[] collectRemarks() {
		String[] remarkStr = new String[remarksContainer.getChildCount()];
		for (int i = 0; i < remarksContainer.getChildCount(); i++) {
			EditTextView textView = (EditTextView) remarksContainer.getChildAt(i);
			remarkStr[i] = textView.getEditTextViewContent();
		}
		return remarkStr;
	}
	
	@Override
	public void onNetworkResponse(int requestCode, NetworkResponse response) {
		super.onNetworkResponse(requestCode, response);
		int code = response.getCode();
		// Dismissed before the code is checked, so both success and error replies close the
		// loading dialog.
		dissmissLoadingDialog();
		// A zero code returns the response's coupon under couponTag with RESULT_OK and finishes;
		// any other code shows its message from Constants.ERROR_MESSAGES.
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
