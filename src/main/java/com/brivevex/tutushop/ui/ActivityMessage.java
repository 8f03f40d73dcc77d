package com.brivevex.tutushop.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.PreferenceUtils;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.Utils.UserUtils;
import com.brivevex.tutushop.activity.map.ActivityMapAddrSelector;
import com.brivevex.tutushop.activity.map.ActivityMapPosition;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.model.LocationInfo;
import com.brivevex.tutushop.model.LoginUser;
import com.brivevex.tutushop.model.User;
import com.brivevex.tutushop.model.UserCoupon;
import com.brivevex.tutushop.services.RongCloudMessageService;
import com.brivevex.tutushop.thirdparty.rongcloud.CouponMessage;
import com.brivevex.tutushop.thirdparty.rongcloud.CouponRecord;
import com.brivevex.tutushop.thirdparty.rongcloud.CouponSnapshot;
import com.brivevex.tutushop.thirdparty.rongcloud.event.SelectCouponEvent;
import com.brivevex.tutushop.ui.coupon.ActivityCouponPackage;
import com.brivevex.tutushop.ui.coupon.ActivityMyCoupon;
import com.brivevex.tutushop.ui.coupon.ActivityPersonalCouponDetail;
import com.brivevex.tutushop.ui.coupon.ActivityPullCouponDetail;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;

public class ActivityMessage extends ActivityBase implements RongIM.ConversationBehaviorListener,
		RongIM.LocationProvider {

	/**
	 * Only the value 1 makes setFragment attach a conversation fragment; any other value leaves
	 * the container empty.
	 */
	private static int fragmentType = 1;
	// 当前聊天对话的id
	private static String targetId;
	// 会话类型
	private static Conversation.ConversationType conversationType;

	private static ConversationFragment conversationFragment;
	// 与融云服务器交互的地址对象
	private Uri conversationUri;
	/**
	 * setCurrentPage clears this so onCreate keeps the statically set peer instead of parsing the
	 * intent; onDestroy sets it back to true.
	 */
	private static boolean handleIntent = true;

	/**
	 * Static so it outlives the instance: onStartLocation stores it and onActivityResult for
	 * request code 1 consumes it.
	 */
	public static RongIM.LocationProvider.LocationCallback locationCallback;
	static Handler handler2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration is what lets the onEventMainThread handlers below fire; it is undone in
		// onDestroy.
		EventBus.getDefault().register(this);

		RongCloudMessageService.setUserInfo();

		// 初始化当前界面展示的fragment
		Intent intent = getIntent();
		if (handleIntent) {
			openConversationFromIntent(intent);
		}
		LoginUser currentUser = getCachedLoginUser();
		if (currentUser != null && currentUser.getUser() != null) {
			RongCloudMessageService.setCurrentUser(currentUser.getUser());
		}
		// Must run after targetId and conversationType are settled, because the conversation URI
		// is built from them.
		ensureContentView();

		// 设置当前页面
		addContentView(R.layout.activity_message);
	}

	/**
	 * 从intent携带的信息中获取对话信息
	 * @param intent
	 */
	private final void openConversationFromIntent(Intent intent) {
		if (intent != null) {
			try {
				// When the intent has no data URI, the dereference throws and the catch below only
				// logs, so targetId and conversationType keep their previous values.
				targetId = intent.getData().getQueryParameter("targetId");
				refreshUserInfo(targetId);
				// 该接口传递的targetId，如果是单聊，需要填入对方的Id。
				// 如果传递的targetId不正确，则不能收到对方的消息。
				// 该接口传递的targetId，如果是群聊，则需要填入群id。
				// 服务器根据传递的targetId，找到对应的群成员发送消息
				conversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment()
						.toUpperCase());
			} catch (Exception e) {
				LogUtils.e(logTag, "进入聊天界面出错……" + e.getMessage());
			}
		}
	}

	/**
	 * A locally cached user is pushed straight into RongIM's cache. Otherwise the server is asked
	 * for it, with the listener carrying the id. A null or empty id does nothing.
	 */
	static void refreshUserInfo(String targetId) {
		if (!StringUtils.isEmpty(targetId)) {
			UserInfo userInfo = RongCloudMessageService.userToUserInfo(UserUtils.findUser(targetId));
			if (userInfo == null) {
				ApiClient.getHttpUtils().getUserInfo(targetId, 0, new UserInfoResponseListener(targetId));
			} else {
				RongIM.getInstance().refreshUserInfoCache(userInfo);
			}
		}
	}

	private void ensureContentView() {
		// Only SYSTEM gets a system URI. Every other value, including null or a type passed to the
		// three-argument setCurrentPage, is built as a PRIVATE conversation.
		if (conversationType == Conversation.ConversationType.SYSTEM) {
			LogUtils.d(logTag, "packageName:" + this.getApplicationContext().getPackageName());
			conversationUri = Uri.parse("rong://" + this.getApplicationContext().getPackageName()).buildUpon()
					.appendPath("conversation").appendPath(Conversation.ConversationType.SYSTEM.getName())
					.appendQueryParameter("targetId", targetId).appendQueryParameter("title", "系统消息").build();
		} else {
			conversationUri = Uri.parse("rong://" + this.getApplicationContext().getPackageName()).buildUpon()
					.appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName())
					.appendQueryParameter("targetId", targetId).appendQueryParameter("title", "聊天").build();
		}
		// Keeps the intent's data in step with the conversation actually displayed.
		getIntent().setData(conversationUri);
		setFragment();
		// 发送位置时，选择位置
		RongIM.setLocationProvider(this);
	}

	public void setLocationCallback(RongIM.LocationProvider.LocationCallback locationCallback) {
		ActivityMessage.locationCallback = locationCallback;
	}

	public RongIM.LocationProvider.LocationCallback getLocationCallback() {
		return locationCallback;
	}

	/**
	 * Call before starting the activity. It pins the peer, starts the user-info lookup and resets
	 * the type to PRIVATE.
	 */
	public static void setCurrentPage(int fragmentType, String targetId) {
		handleIntent = false;
		ActivityMessage.fragmentType = fragmentType;
		ActivityMessage.targetId = targetId;
		refreshUserInfo(targetId);
		conversationType = Conversation.ConversationType.PRIVATE;
	}

	/**
	 * The order matters: the two-argument call forces PRIVATE, so the requested type is assigned
	 * only afterwards.
	 */
	public static void setCurrentPage(int fragmentType, String targetId,
			Conversation.ConversationType conversationType) {
		setCurrentPage(fragmentType, targetId);
		ActivityMessage.conversationType = conversationType;
	}

	// 设置展示的Fragment
	public void setFragment() {
		switch (fragmentType) {
		case 1:
			conversationFragment = new ConversationFragment();
			conversationFragment.setUri(conversationUri);
			replaceFragment(conversationFragment, R.id.activityMessageContainer, false, true);
			// The listener is installed each time a fragment is attached, so message and portrait
			// clicks reach this instance.
			RongIM.setConversationBehaviorListener(this);

			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// A stored title wins; with none stored, the toolbar falls back to the generic chat title.
		String toolbarMiddleTitle = PreferenceUtils.getString("ActivityMessage_title_seller");
		if (toolbarMiddleTitle != null) {
			setToolbarMiddleTitle(toolbarMiddleTitle);
		} else {
			setToolbarMiddleTitle("聊天");
		}

		// 设置工具条的返回键可用
		setToolbarNavifationVisible(true);

		LoginUser currentUser = getCachedLoginUser();
		if (currentUser != null) {
			RongIM.getInstance().refreshUserInfoCache(RongCloudMessageService.userToUserInfo(currentUser.getUser()));
		}

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.toolbarNavigation:
			finish();
			break;
		}
	}

	@Override
	public void onStartLocation(Context context, RongIM.LocationProvider.LocationCallback callback) {
		LogUtils.i(logTag, "  onStartLocation(Context context, LocationCallback locationCallback) ");
		setLocationCallback(callback);
		// Request code 1 is the case that onActivityResult answers through the stored callback.
		startActivityForResult(new Intent(this, ActivityMapAddrSelector.class), 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// With an OK result but no data or no LocationInfo, only a toast is shown and the callback
		// is not invoked.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				if (data == null) {
					ToastManager.getInstance().makeText(this, "位置信息获取失败", Toast.LENGTH_SHORT);
				} else {
					LocationInfo locationInfo = (LocationInfo) data.getSerializableExtra("location_info");
					if (locationInfo == null) {
						ToastManager.getInstance().makeText(this, "位置信息获取失败", Toast.LENGTH_SHORT);
					} else {
						double latitude = locationInfo.getLatitude();
						double longitude = locationInfo.getLongitude();
						String locationName = locationInfo.getDetailAddress();
						String imageUrl = "http://api.map.baidu.com/staticimage";
						// The query puts longitude before latitude. For example, lat 30.5 and lng
						// 114.3 give center=114.3,30.5, with a 150x100 image at zoom 11.
						Uri imageUri = Uri.parse(imageUrl).buildUpon()
								.appendQueryParameter("width", "150").appendQueryParameter("height", "100")
								.appendQueryParameter("zoom", "11")
								.appendQueryParameter("center", longitude + "," + latitude).build();

						LogUtils.i(logTag, "  获取的静态图片为：  " + imageUri.getPath() + "   " + imageUri.toString());
						LocationMessage locationMessage = LocationMessage.obtain(latitude, longitude, locationName,
								imageUri);
						locationCallback.onSuccess(locationMessage);
					}

				}

				break;

			default:
				break;
			}
		} else {
			// Any non-OK result for request 1, including a cancelled picker, reports failure to
			// the chat kit.
			switch (requestCode) {
			case 1:
				locationCallback.onFailure("定位失败");
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Acts only while a conversation is set. User type 1 opens ActivityMyCoupon, and any other
	 * type opens ActivityCouponPackage, both in selection mode.
	 */
	public void onEventMainThread(SelectCouponEvent selectCouponEvent) {
		if (conversationType != null && !StringUtils.isEmpty(targetId)) {
			LoginUser loginUser = getCachedLoginUser();
			if (loginUser != null && loginUser.getUser() != null) {
				if (loginUser.getUser().getUserType() == 1) {
					Intent intent = new Intent(this, ActivityMyCoupon.class);
					intent.putExtra("selectCoupon", true);
					startActivity(intent);
				} else {
					Intent intent = new Intent(this, ActivityCouponPackage.class);
					intent.putExtra("selectCoupon", true);
					startActivity(intent);
				}
			}

		}
	}

	/**
	 * Inserts the coupon into the current conversation locally, with the current user as sender;
	 * CouponMessageCallback receives the outcome.
	 */
	public void onEventMainThread(CouponMessage message) {
		RongIM.getInstance().getRongIMClient()
				.insertMessage(conversationType, targetId, RongIM.getInstance().getRongIMClient().getCurrentUserId(),
						message, new CouponMessageCallback(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// Resetting the statics keeps the next launch from reusing this conversation's peer or
		// type.
		handleIntent = true;
		targetId = null;
		conversationType = null;
		RongIM.setLocationProvider(null);
		RongIM.setConversationBehaviorListener(null);
	}

	public void onEventMainThread(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
		if (connectionStatus != null) {
			LogUtils.i("network", connectionStatus.getMessage());
			switch (connectionStatus) {
			case CONNECTED:
				// After a reconnect the URI is rebuilt and a fresh fragment replaces the current
				// one.
				ensureContentView();
				break;

			default:
				break;
			}
		}
	}

	@Override
	public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
		if (userInfo != null && userInfo.getPortraitUri() != null) {
			LoginUser currentUser = getCachedLoginUser();

			if (currentUser != null && currentUser.getUser() != null) {
			}

			User user = UserUtils.findUser(userInfo.getUserId());
			LogUtils.i(logTag, "点击的用户： " + user);
			if (user != null) {
				if (user.getUserType() == 2) {
					FragmentSellerAccountDetail.userId = user.getDmId();
					startActivity(Constants.FRAGMENT_IDS.SELLER_ACCOUNT_DETAIL, ActivityDaDongmen.class);
				} else {
					FragmentPersonAccountDetail.userId = user.getDmId();
					startActivity(Constants.FRAGMENT_IDS.PERSON_ACCOUNT_DETAIL, ActivityDaDongmen.class);
				}
			}
		}
		return true;
	}

	@Override
	public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType,
			UserInfo userInfo) {
		return false;
	}

	@Override
	public boolean onMessageClick(Context context, View view, Message message) {
		boolean result = false;
		// A message without content is reported as handled so the chat kit does nothing further.
		if (message == null || message.getContent() == null) {
			result = true;
		} else {
			LogUtils.i(logTag, "点击了消息： " + message.getContent());
			if (message.getContent() instanceof LocationMessage) {
				LocationMessage locationMessage = (LocationMessage) message.getContent();
				double latitude = locationMessage.getLat();
				double longitude = locationMessage.getLng();
				// Concatenation yields a non-null string; a null POI becomes the text "null".
				String positionName = "" + locationMessage.getPoi();
				Intent intent = new Intent(this, ActivityMapPosition.class);
				intent.putExtra("latitude", latitude);
				intent.putExtra("longitude", longitude);
				intent.putExtra("position_name", positionName);
				startActivity(intent);
				result = true;
			} else if (message.getContent() instanceof ImageMessage) {
				ImageMessage imageMessage = (ImageMessage) message.getContent();
				Uri imageUri = imageMessage.getLocalUri();
				Intent intent = new Intent(this, ActivityShowImages.class);
				// The local file is preferred, and the remote URI is used only when the local one
				// is null or empty.
				if (imageUri != null && !StringUtils.isEmpty(imageUri.toString())) {
					intent.putExtra("imageUrls", imageUri.toString());
				} else {
					intent.putExtra("imageUrls", imageMessage.getRemoteUri().toString());
				}
				startActivity(intent);
				result = true;
			} else if (message.getContent() instanceof CouponMessage) {
				CouponMessage couponMessage = (CouponMessage) message.getContent();
				LogUtils.i(logTag, "点击的消息为： " + couponMessage);
				// Merchant coupons open the pull detail under key "couponId". Other coupons
				// rebuild a UserCoupon from the record and pass the coupon id under "couponID".
				if (couponMessage.getIsFromMerchant()) {
					CouponSnapshot couponSnapshot = couponMessage.getCoupon();
					if (couponSnapshot == null) {
						ToastManager.getInstance().makeToast(this, "数据错误");
						return true;
					} else {
						long couponId = couponSnapshot.getDmId();
						Intent intent = new Intent(this, ActivityPullCouponDetail.class);
						intent.putExtra("couponId", couponId);
						startActivity(intent);
					}

				} else {
					CouponRecord couponRecord = couponMessage.getRecord();
					if (couponRecord == null || couponRecord.getCoupon() == null) {
						ToastManager.getInstance().makeToast(this, "数据错误");
						return true;
					} else {
						UserCoupon userCoupon = new UserCoupon();
						userCoupon.setCouponCode(couponRecord.getCouponCode());
						userCoupon.setUseState(couponRecord.getUseStatus());
						userCoupon.setDmId(couponRecord.getDmId());
						long couponId = couponRecord.getCoupon().getDmId();
						Intent intent = new Intent(this, ActivityPersonalCouponDetail.class);
						intent.putExtra("userCoupon", userCoupon);
						intent.putExtra("couponID", couponId);
						startActivity(intent);
					}
				}
				result = true;
			}
		}
		// False for any other content type lets the chat kit apply its default click handling.
		return result;
	}

	@Override
	public boolean onMessageLinkClick(Context context, String link) {
		return false;
	}

	@Override
	public boolean onMessageLongClick(Context context, View view, Message message) {
		return false;
	}
}
