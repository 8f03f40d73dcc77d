/*
 * Shows one coupon that the current user can claim, fetching its details over the network and
 * rendering them once they arrive. onCreate reads the coupon id and an optional owner from the
 * intent and notes the logged-in user's type. It then hides the content and requests the details
 * with action 1. onNetworkResponse stores the returned Coupon and calls initUpdateHandler, which
 * fills every view and sets the claim button's state. A claim request (action 2) raises the local
 * pull count and re-renders. The share menu item stays disabled from the start of a share until
 * ShareManager calls back with success or failure.
 */
package com.brivevex.tutushop.ui.coupon;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.DimenUtils;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.ShareManager;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.Utils.ViewAnimationUtils;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.helper.CouponStatusHelper;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.model.Coupon;
import com.brivevex.tutushop.model.User;
import com.brivevex.tutushop.ui.ActivityBase;
import com.brivevex.tutushop.ui.ActivityDaDongmen;
import com.brivevex.tutushop.ui.ActivityMain;
import com.brivevex.tutushop.ui.FragmentSellerAccountDetail;
import com.brivevex.tutushop.ui.customeview.VerticalItemView;

public class ActivityPullCouponDetail extends ActivityBase implements ShareManager.ShareListener {

	private View topView;
	private View leftView;
	private View rightView;
	private TextView getCouponNumView;
	private TextView remainNumView;
	private View waveView;
	private VerticalItemView ruleItemView;
	private View contentView;
	private ImageView headImageView;
	private TextView couponNameView;
	private TextView couponDetailView;
	private ImageView qrCodeView;
	private TextView couponPwdView;
	private Button getCouponButton;
	private VerticalItemView timeItemView;
	private VerticalItemView notesItemView;

	/**
	 * Starts from the intent's User and is replaced by the fetched coupon's owner; 0 means no
	 * owner is known, so the avatar click does nothing.
	 */
	private long sellerDmId;// 销售者user id
	
	private long couponId;
	private String headImageUrl;
	private TextView couponStatusView;
	/**
	 * Read only when a user is logged in and stays 0 otherwise; the value 2 disables claiming in
	 * initUpdateHandler.
	 */
	private int userType;
	/**
	 * Null until the action 1 response arrives; claim clicks and action 2 responses are ignored
	 * while it is null.
	 */
	private Coupon coupon;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_pull_coupon_detail_layout);
//		初始化顶部的 toolbar 的事件监听
		setToolbarDividerVisibility(false);
		setToolBarRightMenu(R.menu.menu_fragment_person_account_detail, this);
		toobarRightMenuVisiable(false);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// Moves the middle title 60dp right of the toolbar's left edge.
		params.leftMargin = (int)DimenUtils.dp2px(60);
		params.rightMargin = (int)DimenUtils.dp2px(0);
		toolbarMiddleTitle.setLayoutParams(params); 
		
		couponId = getIntent().getLongExtra("couponId", 0);
		User user = (User) getIntent().getSerializableExtra("couponUser");
		if (user != null) {
			headImageUrl = user.getHeadimg();
			sellerDmId = user.getDmId();
		}
		// If a user is logged in but no cached user is available, onCreate stops here, so no views
		// are bound and no request is sent.
		if (ActivityMain.isUserLogin()) {
			if (getCachedLoginUser() != null
					&& getCachedLoginUser().getUser() != null) {
				userType = getCachedLoginUser().getUser().getUserType();
			} else {
				LogUtils.e(logTag, "获取当前登录用户信息为null");
				return;
			}
		}
		// A missing extra defaults to 0, so this also catches an intent with no coupon id.
		if (couponId == 0) {
			ToastManager.getInstance().makeToast(this, "数据错误");
			LogUtils.e(logTag, "数据传递错误： couponId = 0");
			return;
		}
		contentView = findViewById(R.id.viewContainer);
		// Content stays hidden until initUpdateHandler shows it after the first successful
		// response.
		contentView.setVisibility(View.GONE);
		ensureContentView();
		
		LogUtils.d("error", " onCreate（）... end ... " );
		ApiClient.getHttpUtils().getCouponDetail(couponId, 1,this);
	}

	/**
	 * Rebuilds the whole screen from the coupon, so it is safe to call again after a claim; it is
	 * called on every successful action 1 or action 2 response.
	 */
	private void initUpdateHandler() {
		if (coupon == null || coupon.getUser() == null) {
			return;
		}
		
		final User user = coupon.getUser();
		if (user!=null){
			headImageUrl = user.getHeadimg();
			// Replaces the value taken from the intent extra with the coupon owner's getDmId().
			sellerDmId = user.getDmId();
			ImageLoader.getInstance().displayImage(headImageUrl, headImageView);// 卖家头像
			// Type 2 gets the 折 suffix after the measure, and any other type gets 元.
			if (coupon.getType() == 2) {
				couponNameView.setText(coupon.getMeasure() + "折");
			} else {
				couponNameView.setText(coupon.getMeasure() + "元");
			}
			// 设置中间标题
			CouponIconManager.getInstance().setCouponPullDetailMiddleTitle(this,
					coupon.getType());
			couponDetailView.setText(coupon.getExplainTxt());
			// 显示优惠券是否已经过期
			if (coupon.isFailure()) {
				couponStatusView.setVisibility(View.VISIBLE);
				CouponStatusHelper.setCouponExpiredRotate(this, couponStatusView);
			}
			timeItemView.setContent(CouponIconManager.getInstance()
					.formatPersonalCouponTime(coupon.getStartTime())
					+ "至"
					+ CouponIconManager.getInstance().formatPersonalCouponTime(
							coupon.getEndTime()));
			CouponIconManager.getInstance().setCouponToolbarBackground(
					activityContext,
					coupon.getType(),
					waveView,
					new TextView[] { couponNameView, getCouponNumView,
							remainNumView },
					getCouponButton,
					new View[] { toolbar, topView, leftView, rightView });
			
			if (userType == 2) { 
				// 销售者不能领取优惠券
				getCouponButton.setEnabled(false);
				getCouponButton.setBackgroundResource((R.drawable.btn_big_circle_gray_bg));
				getCouponButton.setTextColor(getResources().getColor(R.color.white));
				getCouponNumView.setText("0");
				remainNumView.setText("0");
			} else {
				// The number of claims left is getAstrictNum minus getUserPullNum. With a limit of
				// 2 and 2 already pulled, the result is 0, so the button shows the pulled state.
				if (coupon.getAstrictNum() - coupon.getUserPullNum() == 0) {
					setPulledState();
				}
				getCouponNumView.setText(coupon.getUserPullNum() + "");
				// Covers over-pulled counts too. With a limit of 2 and 3 pulled, the result is -1,
				// which disables the button without the pulled text.
				if (!(coupon.getAstrictNum() - coupon.getUserPullNum() >= 1)) { // 已经领取的总数大于等于可领取总数
					getCouponButton.setEnabled(false);
				}
				int remainNum = coupon.getAstrictNum() - coupon.getUserPullNum();
				// Clamps negatives so that case shows 0 remaining instead of -1.
				remainNum = remainNum < 0 ? 0 : remainNum;
				remainNumView.setText(remainNum + "");
			}
			ruleItemView.setContent(coupon.getRulesString());
			String notes = "";
			String[] couponNotes = coupon.getNotes();
			if (couponNotes != null && couponNotes.length > 0) {
				notesItemView.setContent(couponNotes);
			} else {
				notesItemView.setVisibility(View.GONE);
			}
			// Hides the loading spinner and fades the content in each time this runs.
			findViewById(R.id.progressBar).setVisibility(View.GONE);
			contentView.setVisibility(View.VISIBLE);
			ViewAnimationUtils.afterLoadingAnim(contentView);
		}
	}

	private void ensureContentView() {
		headImageView = (ImageView) findViewById(R.id.headImageView);// 领取优惠券时显示的头像
		headImageView.setOnClickListener(this);
		couponStatusView = (TextView) findViewById(R.id.couponStatus);
		qrCodeView = (ImageView) findViewById(R.id.ivQrCode);
		couponNameView = (TextView) findViewById(R.id.couponName);
		couponDetailView = (TextView) findViewById(R.id.couponDetail);
		couponPwdView = (TextView) findViewById(R.id.couponPwd);
		ruleItemView = (VerticalItemView) findViewById(R.id.verItemCouponRule);
		timeItemView = (VerticalItemView) findViewById(R.id.verItemCouponTime);
		notesItemView = (VerticalItemView) findViewById(R.id.verItemCouponNotes);
		getCouponNumView = (TextView) findViewById(R.id.getCouponNum);
		remainNumView = (TextView) findViewById(R.id.couponRemainNum);
		topView = findViewById(R.id.topView);
		leftView = findViewById(R.id.ivLeft);
		rightView = findViewById(R.id.ivRight);
		waveView = findViewById(R.id.waveView);
		getCouponButton = (Button) findViewById(R.id.btnGetCoupon);
		getCouponButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.headImageView:// 卖家头像
			if (sellerDmId != 0) {
				// The seller id is passed through a static field on the fragment before the
				// container activity starts.
				FragmentSellerAccountDetail.userId = sellerDmId;
				startActivity(Constants.FRAGMENT_IDS.SELLER_ACCOUNT_DETAIL,
						ActivityDaDongmen.class);
			}
			break;
		case R.id.btnGetCoupon:// 领取优惠券
			if (!ActivityMain.isUserLogin()) {
				ActivityMain.showLoginDialog(this, "");
				return;
			}
			// The claim request is keyed by the coupon's getDmId(), not by the intent's couponId,
			// so it waits until the details have loaded.
			if (coupon == null || coupon.getDmId() == 0) {
				return;
			}
			showLoadingDialog();
			// The final 2 before the listener matches the action 2 branch in onNetworkResponse.
			ApiClient.getHttpUtils().pullCoupon(coupon.getDmId(),4,2,this);
			break;
		}
	}
	/**
	 * 当view enable 为false 时界面变化
	 */
	private void setPulledState() {
		getCouponButton.setEnabled(false);
		getCouponButton.setText("已领取");
		getCouponButton
				.setBackgroundResource((R.drawable.btn_big_circle_gray_bg));
		getCouponButton.setTextColor(getResources().getColor(R.color.white));
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.shareMenu:
			if (!ActivityMain.isUserLogin()) {
				ActivityMain.showLoginDialog(this, "");
				return true;
			}
			// Disabled until onShareSuccessListener or onShareFailListener re-enables it, which
			// blocks a second share while one is in flight.
			item.setEnabled(false);
			showLoadingDialog();
			ShareManager.getInstance().startShare(String.valueOf(couponId),2, this);
			break;
		}
		return super.onMenuItemClick(item);
	}

	@Override
	public void onNetworkResponse(int action, NetworkResponse response) {
		super.onNetworkResponse(action, response);
		// Responses that arrive after the activity is destroyed are dropped before they touch any
		// views.
		if (this.isDestroyed()) return;
		dissmissLoadingDialog();
		// A non-zero code only dismisses the dialog, and nothing is shown to the user.
		if (response.getCode() != 0) return;
		switch (action) {
		case 1:
			Coupon tempCoupon = response.getObject(Coupon.class);
			if (tempCoupon != null) {
				coupon = tempCoupon;
				initUpdateHandler();
			}
			break;

		case 2:
			if (coupon != null) {
				// Updates the count locally instead of refetching, then re-renders so the
				// remaining count and button state follow.
				int pullNum = coupon.getUserPullNum() + 1;//领取个数+1
				coupon.setUserPullNum(pullNum);
				initUpdateHandler();
			}
			break;
		default:
			break;
		}
	}

	private void setShareMenuEnabled(boolean isEnabled) {
		LogUtils.d(logTag, "menu.size:" + toolbar.getMenu().size());
		if (toolbar != null && toolbar.getMenu() != null
				&& toolbar.getMenu().size() > 0) {
			// Toggles whichever menu item sits at index 0.
			if (isEnabled)
				toolbar.getMenu().getItem(0).setEnabled(true);
			else
				toolbar.getMenu().getItem(0).setEnabled(false);
		}

	}

	@Override
	public void onShareSuccessListener() {
		dissmissLoadingDialog();
		setShareMenuEnabled(true);
	}

	@Override
	public void onShareFailListener() {
		dissmissLoadingDialog();
		setShareMenuEnabled(true);
	}
}
