/*
 * Shows the user's chat conversations in a swipeable pull-to-refresh list and keeps that list
 * current from chat events. onActivityCreated registers the fragment on the event bus, builds the
 * views and starts a conversation load. Each resume or unhide reloads the list, and so do received
 * or sent message events, while a reconnect rebuilds the views. loadConversations passes the work
 * to ConversationLoadTask while the chat client is available. onNetworkResponse caches the fetched
 * users and then asks for the server time once. The back key always goes to the home screen.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.PreferenceUtils;
import com.brivevex.tutushop.Utils.UserUtils;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.model.ReqPageObj;
import com.brivevex.tutushop.model.User;
import com.brivevex.tutushop.network.VolleyHttpRequester;
import com.brivevex.tutushop.services.RongCloudMessageService;
import com.brivevex.tutushop.thirdparty.rongcloud.MessageEvent;
import com.brivevex.tutushop.ui.customeview.PullToRefreshRecyclerView;
import com.brivevex.tutushop.ui.customeview.swipe_layout.Attributes;
import com.brivevex.tutushop.ui.customeview.swipe_layout.SwipeLayout;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息Fragment
 */
public class FragmentMessage extends FragmentBase implements Handler.Callback {

	PullToRefreshRecyclerView<Conversation> conversationList;

	TextView messageText;

	LinearLayout emptyLayout;
	private TextView emptyText;
	List<Conversation> conversations;
	boolean loading;
	/**
	 * Stays 0 until a server time response is parsed; onNetworkResponse asks for the time only
	 * while it is 0.
	 */
	long serverTime;
	private final int defaultType = 1;

	private LinearLayout officialMessageLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_message, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if(!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		initViews();
		loadConversations();
	}

	/**
	 * Fetched users, keyed by their dmId converted to a string.
	 */
	Map<String, User> userCache = new HashMap<>();

	/**
	 * Runs again on each CONNECTED event. The null check creates and adds the conversation list
	 * only once, but the lookups, the click listener and refreshIfStale repeat each time.
	 */
	private void initViews() {
		LinearLayout container = (LinearLayout) rootView.findViewById(R.id.framentMessageContainer);


		officialMessageLayout = (LinearLayout)rootView.findViewById(R.id.layout_official_message);
		officialMessageLayout.setOnClickListener(new MessageClickListener(this));


		messageText = (TextView) rootView.findViewById(R.id.txt_message);
		emptyText = (TextView)container.findViewById(R.id.txt_data_empty);
		emptyLayout = (LinearLayout)container.findViewById(R.id.layout_data_empty);
		emptyText.setText(R.string.tip_message_list_empty);
		if(conversationList == null) {
			conversationList = new MessageListAdapter(this, activity);
			// Rows swipe in Multiple mode, using R.id.swipeLayout as the swipe view, and paging is
			// off.
			conversationList.setSwipeAdapter(Attributes.Mode.Multiple, R.id.swipeLayout);
			conversationList.setCanLoadMore(false);
			// conversations refers to the list getDatas returns and is non-null from here on. The
			// message event handler checks it before reloading.
			conversations = conversationList.getDatas();
			conversationList.notifyDataSetChanged();
			container.addView(conversationList);
		}
		refreshIfStale();
	}

	private void refreshIfStale() {
		// Only reads the stored time. Example: a stored time 15000 ms ago gives 15000 < 20000, so
		// no request is sent. At 20000 ms or more, page 1 of the information list is requested
		// with authorization and answered by MessageRequestCallback.
		long clickTime = PreferenceUtils.getLong("key_main_message_reflush_time");
		long currTime = System.currentTimeMillis();

		if (currTime - clickTime >= 1000 * 20) {
			ReqPageObj pageObj = new ReqPageObj();
			pageObj.setPageIndex("1");
			pageObj.needAuth();
			VolleyHttpRequester requester = new VolleyHttpRequester(new MessageRequestCallback(this));
			requester.GET("v1.0/information/informations", pageObj);
		}
	}



	/**
	 * Shared by onResume and onHiddenChanged. Only a visible fragment with a toolbar config
	 * updates the toolbar, registers for back presses and reloads conversations.
	 */
	private void updateVisibleState() {
		if (!isHidden() && toolbarConfig != null) {
			setToolbar();
			activity.setOnBackPressedListener(this);
			if(conversationList != null) {
				loadConversations();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		updateVisibleState();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		updateVisibleState();
	}

	@Override
	public void setToolbar() {
		toolbarConfig.showLeftText = false;
		toolbarConfig.showNavigation = false;
		toolbarConfig.showRightMenu = false;
		toolbarConfig.showSubtitle = false;
		toolbarConfig.showTitle = true;
		toolbarConfig.navigationIcon = 0;
		toolbarConfig.title = getString(R.string.message);
		toolbarConfig.showNavigation = false;
		activity.setOnBackPressedListener(this);
		super.setToolbar();
	}

	/**
	 * The event bus calls this on the main thread for each MessageEvent.
	 */
	public void onEventMainThread(MessageEvent event) {
		if(event != null) {
			MessageEvent.EVENT_TYPE type = event.getEventType();
			switch (type) {
				case RECEIVE_MESSAGE:
					// RECEIVE_MESSAGE has no break. After showing the list and hiding the empty
					// text, it falls into SENT_MESSAGE and reloads. Other event types are only
					// logged.
					if (conversationList != null && conversationList.getVisibility() != View.VISIBLE) {
						conversationList.setVisibility(View.VISIBLE);
						emptyText.setVisibility(View.GONE);
					}
				case SENT_MESSAGE:
					if(conversations != null) {
						loadConversations();
					}
					break;
			}
			LogUtils.i(logTag, "融云消息事件： " + type);
		}
	}

	public void onEventMainThread(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
		if(status != null) {
			LogUtils.i("network", status.getMessage());
			switch (status) {
				// A completed connection closes the progress dialog, rebuilds the views and clears
				// the activity's warning view.
				case CONNECTED:
					dismissProgressDialog();
					initViews();
					if(activity != null) {
						activity.showWarningView(false, null);
					}
					break;
				case NETWORK_UNAVAILABLE:
					if(activity != null) {
					}
					break;
				case CONNECTING:
					if(activity != null) {
						if(rootView == null) {
							if(!isHidden()) {
							}
						} else if(!isHidden()) {
						}
					}
					break;
				default:
					break;
			}
			LogUtils.i(logTag, "融云消息事件连接状态改变事件： " + status.getMessage());
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Does nothing while loading is true. Without a chat client it only redraws the list and stops
	 * the spinner, so no conversations are fetched.
	 */
	final void loadConversations() {

		if(!loading) {

			if(RongIM.getInstance() != null && RongIM.getInstance().getRongIMClient() != null) {
				ConversationLoadTask loadTask = new ConversationLoadTask(this);
				loadTask.execute();
			} else {

				conversationList.notifyDataSetChanged();
				conversationList.setCanLoadMore(false);
				conversationList.setRefreshing(false);
				loading = false;
			}
		}
	}

	@Override
	public void onNetworkResponse(int requestCode, NetworkResponse response) {
		super.onNetworkResponse(requestCode, response);
		if(response.getCode() == 0) {
			switch (requestCode) {
				case 1:
					// The user list is parsed from the response's "users" field. Each user is
					// cached and saved before the chat service user info is synced, and then the
					// list redraws.
					String usersString = response.getObjectString("users");
					List<User> users = response.getObjectList(usersString, User.class);
					if(users != null) {
						for(User user : users) {
							LogUtils.i(logTag, " 获取到的用户信息： " + user.getDmId());
							userCache.put(user.getDmId() + "", user);
							UserUtils.save(user);
						}
						// 同步用户信息
						RongCloudMessageService.setUserInfo();
					}
					conversationList.setCanLoadMore(false);
					conversationList.notifyDataSetChanged();
					conversationList.setRefreshing(false);
					if(serverTime == 0) {
						ApiClient.getHttpUtils().getServerTime(FragmentMessage.class.getSimpleName(), this);
					}
					break;
				case 10:
					try {
						// A data value that does not parse as a long is logged, and serverTime
						// stays unchanged.
						serverTime = Long.parseLong(response.getData());
						conversationList.notifyDataSetChanged();
					} catch (Exception e) {
						LogUtils.e(logTag, "解析服务器时间出错： " + e.getMessage());
					}
					break;
			}
		} else {
			// Any non-zero response code only stops the refresh and redraws.
			conversationList.setCanLoadMore(false);
			conversationList.notifyDataSetChanged();
			conversationList.setRefreshing(false);
		}
	}

	@Override
	public boolean onBackPressed() {
		goToHome();
		return true;
	}

	class ConversationViewHolder extends RecyclerView.ViewHolder {

		SwipeLayout swipeLayout;
		TextView deleteView;
		ImageView headImageView;
		TextView nicknameView;
		TextView unreadCountView;
		TextView lastMessageView;
		TextView receivedTimeView;

		public ConversationViewHolder(View itemView) {
			super(itemView);

			// Each row view starts INVISIBLE when its holder is created.
			itemView.setVisibility(View.INVISIBLE);
			swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipeLayout);
			headImageView = (ImageView) itemView.findViewById(R.id.headImageView);
			nicknameView = (TextView) itemView.findViewById(R.id.nicknameView);
			lastMessageView = (TextView) itemView.findViewById(R.id.lastMessageView);
			deleteView = (TextView) itemView.findViewById(R.id.deleteView);
			unreadCountView = (TextView) itemView.findViewById(R.id.unreadMessageCountView);
			receivedTimeView = (TextView) itemView.findViewById(R.id.messageReceivedTimeView);
		}
	}
}
