/*
 * Shows one coupon the user holds: the QR code and code text from the UserCoupon, and the name,
 * details, validity period, rules and notes from the Coupon. When the couponID extra is non-zero,
 * the coupon is fetched from the server with request type 1. Otherwise it is taken from the
 * userCoupon extra. showCoupon draws from the coupon field once that field has been set, falling
 * back to userCoupon.getCoupon() otherwise. Tapping the seller's head image opens that seller's
 * account page.
 */
package com.brivevex.tutushop.ui.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.QRCodeUtils;
import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.model.Coupon;
import com.brivevex.tutushop.model.User;
import com.brivevex.tutushop.model.UserCoupon;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.helper.CouponStatusHelper;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.ui.ActivityDaDongmen;
import com.brivevex.tutushop.ui.FragmentSellerAccountDetail;
import com.brivevex.tutushop.ui.customeview.VerticalItemView;

/**
 * 优惠券详情页面
 */
public class ActivityPersonalCouponDetail extends ActivityCouponBase {
	private VerticalItemView ruleItem;
	private VerticalItemView timeItem;
	private VerticalItemView notesItem;
	private TextView nameText;
	private TextView detailText;
	private TextView pwdText;
	private TextView statusText;
	private ImageView qrCodeView;
	private ImageView headImage;
	private UserCoupon userCoupon;
	private Coupon coupon;
	private View waveView;
	private View topView;
	private View leftDecor, rightDecor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_personal_coupon_detail_layout);
		Intent intent = getIntent();
		if (intent == null) {
			ToastManager.getInstance().makeToast(this, "数据错误");
			return;
		}
		this.userCoupon = (UserCoupon) intent.getSerializableExtra("userCoupon");
		// 0 stands for no id, so an id of 0 cannot be fetched.
		long couponID = intent.getLongExtra("couponID", 0);
		ensureContentView();
		// A non-zero id takes priority over a passed userCoupon, but the code text and QR code
		// still come from userCoupon on both paths.
		if (couponID != 0) {
			ApiClient.getHttpUtils().getCouponDetail(couponID, 1, this);
		} else if (userCoupon != null) {
			showCoupon();
		} else {
			ToastManager.getInstance().makeToast(this, "数据错误");
		}
	}

	/**
	 * Drawing needs a coupon that has a user; if either is missing, only the 数据错误 toast is shown.
	 */
	private void showCoupon() {
		if (this.coupon == null) {
			if (userCoupon != null) {
				coupon = userCoupon.getCoupon();
			}
		}
		if (coupon != null && coupon.getUser() != null) {
			User user = coupon.getUser();
			ImageLoader.getInstance().displayImage(user.getHeadimg(), headImage);
			QRCodeUtils.generateQRCodeImage(userCoupon.getCouponCode(), qrCodeView,
					(int) getResources().getDimension(R.dimen.coupon_qrcode_size));
			nameText.setText(coupon.getName());
			detailText.setText(coupon.getExplainTxt());
			// An expired coupon shows the status text, set to its expired, rotated look.
			if (coupon.isFailure()) {
				statusText.setVisibility(View.VISIBLE);
				CouponStatusHelper.setCouponExpiredRotate(this, statusText);
			}
			pwdText.setText(userCoupon.getCouponCode());
			// Shows the period as start 至 end, with both times formatted as yyyy-MM-dd HH:mm.
			timeItem.setContent(formatTime(coupon.getStartTime()) + "至" + formatTime(coupon.getEndTime()));
			ruleItem.setContent(coupon.getRulesString());
			// The notes row is hidden when there are no notes, whether the array is null or empty.
			if (coupon.getNotes() != null && coupon.getNotes().length > 0) {
				notesItem.setContent(coupon.getNotes());
			} else {
				notesItem.setVisibility(View.GONE);
			}

			// The toolbar, top area, decorations and wave colours are chosen from the coupon type.
			CouponIconManager.getInstance().setCouponToolbarBackground(activityContext, coupon.getType(), waveView,
					nameText, new View[] { toolbar, topView, leftDecor, rightDecor });
		} else {
			ToastManager.getInstance().makeToast(this, "数据错误");
		}
	}

	private String formatTime(long time) {
		return TimeUtils.getFormatTime(time, "yyyy-MM-dd HH:mm");
	}

	private void ensureContentView() {
		headImage = (ImageView) findViewById(R.id.headImageView);
		qrCodeView = (ImageView) findViewById(R.id.ivQrCode);
		statusText = (TextView) findViewById(R.id.couponStatus);
		nameText = (TextView) findViewById(R.id.couponName);
		detailText = (TextView) findViewById(R.id.couponDetail);
		pwdText = (TextView) findViewById(R.id.couponPwd);
		topView = findViewById(R.id.topView);
		waveView = findViewById(R.id.waveView);
		leftDecor = findViewById(R.id.ivLeft);
		rightDecor = findViewById(R.id.ivRight);
		ruleItem = (VerticalItemView) findViewById(R.id.verItemCouponRule);
		timeItem = (VerticalItemView) findViewById(R.id.verItemCouponTime);
		notesItem = (VerticalItemView) findViewById(R.id.verItemCouponNotes);
		headImage.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.headImageView:
			if (userCoupon != null && userCoupon.getCoupon() != null && userCoupon.getCoupon().getUser() != null) {
				// The seller id is handed over through a static field, so it must be set before
				// startActivity. It is read from userCoupon's coupon, not from a fetched one.
				FragmentSellerAccountDetail.userId = userCoupon.getCoupon().getUser().getDmId();
				startActivity(Constants.FRAGMENT_IDS.SELLER_ACCOUNT_DETAIL, ActivityDaDongmen.class);
			}
			break;
			case R.id.btnGetCoupon:
			showLoadingDialog();
			break;

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		setToolbarMiddleTitle("我的优惠券");
	}

	@Override
	public void onNetworkResponse(int requestType, NetworkResponse result) {
		super.onNetworkResponse(requestType, result);
		dissmissLoadingDialog();
		int code = result.getCode();
		if (code == 0) {
			Coupon coupons = null;
			switch (requestType) {
				case 1:
				// A fetched coupon replaces the field, so showCoupon draws it instead of
				// userCoupon's copy.
				coupons = result.getObject(Coupon.class);
				if (coupons != null) {
					this.coupon = coupons;
					showCoupon();
				} else {
					ToastManager.getInstance().makeToast(this, "优惠券信息获取失败");
				}
				break;
			}
		} else {
			ToastManager.getInstance().makeText(this, Constants.ERROR_MESSAGES.get(result.getCode()), Toast.LENGTH_LONG);
		}
	}
}
