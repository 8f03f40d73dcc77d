/*
 * Shows a seller's own coupon and lets them publish or withdraw it, or open its pull and use
 * lists. onCreate resolves the coupon id from two intent keys and requests the details as action
 * 1. The response stores the coupon and calls showCouponDetail. The send button opens a confirm
 * dialog whose listeners lead to responses handled as action 3 (publish) or action 4 (withdraw).
 * Each of those sets the publish status, returns the coupon as the activity result and finishes.
 * An edit result with request code 2 replaces the coupon shown.
 */
package com.brivevex.tutushop.ui.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.model.Coupon;
import com.brivevex.tutushop.ui.customeview.EditItemView;
import com.brivevex.tutushop.ui.customeview.VerticalItemView;

public class ActivitySellerCouponDetail extends ActivityCouponBase {
	
	private EditItemView nameItemView;
	private EditItemView creatNumView;
	private EditItemView personalNumView;
	private EditItemView pullNumView;
	private EditItemView useNumView;
	private EditItemView startTimeView;
	private EditItemView endTimeView;
	private VerticalItemView ruleItemView;
	private VerticalItemView notesItemView;
	Button sendButton;
	private long couponId;
	/**
	 * Holds the coupon on screen. Publish status 0 is unpublished, a publish response sets 1 and a
	 * withdraw response sets 2.
	 */
	Coupon coupon;
	Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;
		addContentView(R.layout.activity_shop_coupon_detail);
		// Reads the first key if present; otherwise it falls back to couponIdKey, and to 0 if
		// neither is set.
		couponId = getIntent().getLongExtra("com.yw01.lovefree.ui.coupon_coupon_id", getIntent().getLongExtra(couponIdKey, 0));
		loadCouponDetail();
		nameItemView = (EditItemView) findViewById(R.id.editItemCouponName);
		creatNumView = (EditItemView) findViewById(R.id.editItemCouponNum);
		personalNumView =(EditItemView) findViewById(R.id.editItemPersonalNum);
		pullNumView = (EditItemView) findViewById(R.id.editItemCouponGetNum);
		useNumView = (EditItemView) findViewById(R.id.editItemCouponUseNum);
		startTimeView = (EditItemView) findViewById(R.id.editItemTime);
		endTimeView = (EditItemView) findViewById(R.id.editItemEndTime);
		ruleItemView = (VerticalItemView) findViewById(R.id.verItemCouponRule);
		notesItemView = (VerticalItemView) findViewById(R.id.verItemCouponNotes);
		sendButton = (Button) findViewById(R.id.btnSend);
		sendButton.setOnClickListener(this);
		pullNumView.setOnClickListener(this);
		useNumView.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.editItemCouponGetNum:
			jump2CouponPullList(couponId);
			break;
		case R.id.editItemCouponUseNum:
			jump2CouponUsedList(couponId);
			break;
		case R.id.btnSend:
			if (coupon != null) {
				// Withdraw is offered only for a published coupon that has not expired. Publish is
				// offered for status 0 even when the coupon has expired. Any other status does
				// nothing.
				if (!coupon.isFailure() && (coupon.getPublishStatus() == 1)) {
					SellerCouponWithdrawListener withdrawListener=new SellerCouponWithdrawListener(this);
					AlertDialog dialog=new AlertDialog.Builder(this)
					.setTitle(R.string.tips)
					.setPositiveButton(R.string.sure, withdrawListener)
					.setNegativeButton(R.string.cancel, withdrawListener)
					.setMessage(R.string.ensureWithdrawCoupon).create();
					dialog.setCanceledOnTouchOutside(false);
					dialog.show();
				} else if (coupon.getPublishStatus() == 0){
					SellerCouponPublishListener publishListener=new SellerCouponPublishListener(this);
					AlertDialog dialog=new AlertDialog.Builder(this)
					.setTitle(R.string.tips)
					.setPositiveButton(R.string.sure, publishListener)
					.setNegativeButton(R.string.cancel, publishListener)
					.setMessage(R.string.ensurePostCoupon).create();
					dialog.setCanceledOnTouchOutside(false);
					dialog.show();
				}
			}
			break;

		default:
			break;
		}
	}

	
	private void loadCouponDetail() {
		this.showLoadingDialog();
		ApiClient.getHttpUtils().getCouponDetail(couponId,1, this);
	}

	/**
	 * Also refreshes the action button from the coupon field, so callers set that field before
	 * calling.
	 */
	private void showCouponDetail(Coupon coupon) {
		updateActionButton();
		nameItemView.setEidtItemContent1(coupon.getName());
		creatNumView.setEidtItemContent1(coupon.getCreatNum()+"");
		personalNumView.setEidtItemContent1(coupon.getAstrictNum()+"");
		startTimeView.setEidtItemContent1(TimeUtils.getFormatTime(coupon.getStartTime(), "yyyy.MM.dd HH:mm"));
		endTimeView.setEidtItemContent1(TimeUtils.getFormatTime(coupon.getEndTime(), "yyyy.MM.dd HH:mm"));
		String[] couponNotes=coupon.getNotes();
		// Notes count as empty when the array is null, has no entries, or its first entry is
		// empty. In that case the rule item keeps its own bottom divider because the notes view is
		// hidden.
		if (couponNotes==null||couponNotes.length<=0||StringUtils.isEmpty(couponNotes[0])) {
			ruleItemView.setBottomDividerVisibility(true);
			notesItemView.setVisibility(View.GONE);
		} else {
			ruleItemView.setBottomDividerVisibility(false);
			notesItemView.setVisibility(View.VISIBLE);
			notesItemView.setContent(coupon.getNotes());
		}
		pullNumView.setEidtItemContent1(coupon.getPullNum()+"");
		useNumView.setEidtItemContent1(coupon.getUseNum()+"");
		ruleItemView.setContent(coupon.getRulesString());
	}
	@Override
	protected void onResume() {
		super.onResume();
		setToolbarMiddleTitle(getString(R.string.coupon_detail));
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result from request code 2 that carries a Coupon under couponTag replaces
		// what is shown; anything else is ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 2:
				if (data != null) {
					Coupon tempCoupon = (Coupon) data.getSerializableExtra(couponTag);
					if (tempCoupon != null) {
						coupon = tempCoupon;
						showCouponDetail(tempCoupon);
					}
				}
				break;

			default:
				break;
			}
		} 
	}
	@Override
	public void onBackPressed() {
		// Only an unpublished coupon is handed back on back press, so the caller gets any edits
		// made here.
		if (coupon != null && coupon.getPublishStatus() == 0) {
			setResult(RESULT_OK, new Intent().putExtra(couponTag, coupon));
		}
		super.onBackPressed();
	}
	
	private void updateActionButton() {
		if (coupon != null) {
			// Expired or withdrawn coupons get no button at all. Status 0 shows the send button
			// with its layout text plus a 修改 toolbar menu that opens editing. Any other status
			// relabels the button as withdraw.
			if (!coupon.isFailure() && coupon.getPublishStatus() != 2) {
				if (coupon.getPublishStatus() == 0) {
					sendButton.setVisibility(View.VISIBLE);
					setToolBarRightMenu(true, "修改", new SellerCouponEditListener(this));
				} else {
					sendButton.setVisibility(View.VISIBLE);
					sendButton.setText(R.string.withdrawCoupons);
				}
			} else {
				sendButton.setVisibility(View.GONE);
			}
		}
	}
	@Override
	public void onNetworkResponse(int action, NetworkResponse response) {
		super.onNetworkResponse(action, response);
		// The dialog is dismissed whether or not the request succeeded.
		dissmissLoadingDialog();
		if (response.getCode()==0) {
			switch (action) {
			case 1:
				Coupon tempCoupon = response.getObject(Coupon.class);
				LogUtils.e(logTag, "tempCoupon = " + tempCoupon);
				if (tempCoupon != null) {
					coupon = tempCoupon;
					showCouponDetail(tempCoupon);
				}
				break;
			case 3:
				// If no coupon was loaded, this returns before the button is re-enabled, setting
				// no result and not finishing.
				if (coupon != null) {
					ToastManager.getInstance().makeToast(context, getString(R.string.publish_success));
					coupon.setPublishStatus(1);
				} else {
					return;
				}
				sendButton.setVisibility(View.GONE);
				setResult(RESULT_OK, new Intent().putExtra(couponTag, coupon));
				finish();
				break;
			case 4:// 优惠券撤销
				Coupon tempWithdrawCoupon = response.getObject(Coupon.class);
				// The current coupon is used if present, otherwise the one in the response. If
				// both are null, it returns early.
				if (coupon != null || tempWithdrawCoupon != null) {
					long undoTime = tempWithdrawCoupon != null ? tempWithdrawCoupon
							.getUndoTime() : 0;
					// Falls back to the device clock when the response has no coupon or an undo
					// time of 0. For example, a reply with no body stamps the coupon with
					// System.currentTimeMillis().
					undoTime = undoTime == 0 ? System.currentTimeMillis()
							: undoTime;
					if (coupon == null) {
						coupon = tempWithdrawCoupon;
					}
					coupon.setUndoTime(undoTime);
					coupon.setPublishStatus(2);
				} else {
					return;
				}
				sendButton.setVisibility(View.GONE);
				setResult(RESULT_OK, new Intent().putExtra(couponTag, coupon));
				finish();
				break;
			}
		}else{
			// Shows the message mapped to the error code in Constants.errorMessages.
			ToastManager.getInstance().makeToast(context, Constants.errorMessages.get(response.getCode()));
		}
		// Reached on every path except the two early returns, so a failed request leaves the
		// button usable again.
		sendButton.setEnabled(true);
	}
	
}
