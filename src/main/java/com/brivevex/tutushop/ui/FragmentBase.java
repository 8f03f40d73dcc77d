/*
 * A base support-library Fragment that drives the host ActivityBase's shared toolbar from a
 * per-fragment ToolbarConfig, keeps the logged-in user in a static field backed by
 * internal-storage files, and switches between sibling fragments with hide/show transactions
 * linked through previous/next pointers. onActivityCreated binds the activity and creates a fresh
 * ToolbarConfig; onResume then copies the activity's toolbar and calls setToolbar, and onDestroy
 * clears those references again. Loading, tip and confirm dialogs are created lazily and reused; a
 * Handler enforces a minimum display time for the loading dialog. Network callbacks are forwarded
 * to the host ActivityBase unless a subclass's shouldShowError returns false.
 */
package com.brivevex.tutushop.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.brivevex.tutushop.Application;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.DimenUtils;
import com.brivevex.tutushop.Utils.FileUtils;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.UserUtils;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.model.LoginUser;
import com.brivevex.tutushop.model.User;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.network.BaseRequestHandler;
import com.brivevex.tutushop.thirdparty.crashreport.CrashReporter;
import com.brivevex.tutushop.wigdet.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses receive toolbar clicks, menu clicks, back presses, network callbacks and fragment
 * results through the interfaces implemented here.
 */
public abstract class FragmentBase extends Fragment implements Handler.Callback, Toolbar.OnMenuItemClickListener,
		View.OnClickListener, ApiClient.NetworkResponseListener, BaseRequestHandler.RequestCallback,
		ActivityBase.BackPressedListener, ResultListener {
	String className = getClass().getSimpleName();
	/**
	 * Shared by every subclass because it is static; each instance is inserted at index 0 when
	 * constructed and removed in onDestroy, so the most recently constructed live fragment comes
	 * first.
	 */
	protected static ArrayList<FragmentBase> fragmentStack = new ArrayList<>();

	public FragmentBase() {
		super();
		fragmentStack.add(0, this);
	}

	protected String couponTag = "coupon";

	/**
	 * Used as the prefix of every lifecycle log line; tag starts with the same simple class name.
	 */
	public String logTag = this.getClass().getSimpleName();
	public String tag = logTag;

	/**
	 * nextFragment and previousFragment form a two-way chain kept by setFragmentNext and
	 * setFragmentPrevious; onBackPressed walks back along previousFragment.
	 */
	public FragmentBase nextFragment;
	public FragmentBase previousFragment;
	/**
	 * Static, so all fragments share one user; it is filled lazily from the cached JSON in
	 * onActivityCreated and onResume.
	 */
	public static LoginUser loginUser;
	/**
	 * Created on the first show call and reused afterwards; dismissed in onDestroy.
	 */
	LoadingDialog loadingDialog;
	private AlertDialog tipDialog;
	private AlertDialog confirmDialog;
	public View contentView;
	public View rootView;
	/**
	 * Set in onActivityCreated and nulled in onDestroy; the fragment-switching and keyboard
	 * helpers do nothing while it is null.
	 */
	public ActivityBase activity;
	// other names the subclasses use for activity; set where activity is set
	public ActivityBase mActivity, hostActivity, activityBase, host, attachedActivity, context, loadingView;
	public Toolbar toolbar;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		LogUtils.println(logTag + "  onCreateView()....");
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * Writes the user as JSON under "loginUser" and the token under "tokenID" as two separate
	 * entries; does nothing when loginUser is null, and also hands the nested User to UserUtils
	 * when present.
	 */
	public static void saveLoginUser() {

		if (loginUser != null) {
			FileUtils.saveFileToInternalStorage("loginUser", JSON.toJSONString(loginUser));
			FileUtils.saveFileToInternalStorage("tokenID", loginUser.getTokenID());
			LogUtils.println("保存当前用户信息： " + loginUser);
			// The logged value only shows whether a token was stored, with the token itself
			// masked.
			LogUtils.e("tokenID",
					"登录后缓存的 tokenID = "
							+ (StringUtils.isEmpty(FileUtils.getStringFromInternalStorage("tokenID")) ? "" : "***"));

			if (loginUser.getUser() != null) {
				UserUtils.save(loginUser.getUser());
			}
		}
	}

	/**
	 * Returns null both when nothing is stored and when the stored JSON fails to parse; a parse
	 * failure is reported to CrashReporter instead of being thrown.
	 */
	public static LoginUser getCachedLoginUser() {
		LoginUser cachedLoginUser = null;
		String jsonStr = FileUtils.getStringFromInternalStorage("loginUser");

		if (StringUtils.isEmpty(jsonStr)) {
			cachedLoginUser = null;
		} else {
			try {
				cachedLoginUser = JSON.parseObject(jsonStr, LoginUser.class);
			} catch (Exception e) {
				CrashReporter.postCatchedException(new Throwable(e.getMessage()));
			}
		}
		return cachedLoginUser;
	}

	/**
	 * Only the "loginUser" entry is deleted; the "tokenID" entry written by saveLoginUser is not
	 * touched here.
	 */
	public static void deleteCachedLoginUser() {
		FileUtils.deleteFileFromInternalStorage("loginUser");
	}

	/**
	 * Lets a subclass that overrides onActivityCreated run Fragment's own implementation without
	 * this class's activity binding and ToolbarConfig creation.
	 */
	protected void callSuperActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loginUser = getLoginUser();
		// The cast requires every host activity to be an ActivityBase.
		this.activity = (ActivityBase) getActivity();
		mActivity = hostActivity = activityBase = host = attachedActivity = context = loadingView = activity;
		// ToolbarConfig reads getResources() in its field initializers, which needs the fragment
		// to be attached, so it is created here rather than at construction; a new config replaces
		// any earlier one each time this runs.
		toolbarOptions = mToolbarConfig = titleBar = toolbarInfo = headerState = toolbarConfig = new ToolbarConfig();
		LogUtils.println(logTag + "  onActivityCreated()....");
	}

	@Override
	public void onResume() {
		super.onResume();
		if (loginUser == null) {
			loginUser = getCachedLoginUser();
		}

		LogUtils.i("toolbar", logTag + "  onResume()... isHidden() = " + isHidden() + "  " + toolbarConfig);
		// Only a visible fragment configures the shared toolbar; the divider and
		// custom-middle-view flags are reset on every resume, overriding whatever the subclass set
		// before.
		if (!isHidden() && toolbarConfig != null) {
			this.toolbar = activity.toolbar;
			this.toolbarConfig.dividerVisible = true;
			this.toolbarConfig.customMiddleViewVisible = false;
			setToolbar();
		}

	}

	/**
	 * Gives subclasses Fragment's onResume without the user reload and toolbar setup above.
	 */
	protected void callSuperResume() {
		super.onResume();
	}

	/**
	 * Null before onActivityCreated and after onDestroy; setToolbar and setMiddleTitle return
	 * early in that state.
	 */
	public ToolbarConfig toolbarConfig;
	// other names the subclasses use for toolbarConfig
	public ToolbarConfig toolbarOptions, mToolbarConfig, titleBar, toolbarInfo, headerState;

	/**
	 * Plain mutable description of the toolbar that setToolbar applies; by default the toolbar is
	 * visible with a white back arrow, a white title, a green background and no right menu.
	 */
	public class ToolbarConfig {
		public int toolbarVisibility = View.VISIBLE;

		public boolean navigationVisible = true;
		public int navigationIcon = R.drawable.back_arrow_white;
		public String navigationText = "";

		public boolean middleTitleVisible = true;
		public int middleTitleIcon;
		public String middleTitle;
		public int middleTitleColor = getResources().getColor(R.color.white);

		public boolean customMiddleViewVisible = false;
		public View customMiddleView;

		public boolean dividerVisible = false;

		public boolean rightMenuVisible = false;
		public String rightMenuText;
		public int rightMenuBackground = 0;

		public boolean menuEnabled;
		public int menuResId;
		public int backgroundColor = R.color.team_color_green;

		// Other names the subclasses set; applyAliases copies the ones set onto the fields above.
		public String title, rightText, toolbarTitle;
		public Boolean showTitle, showMiddle, showMiddleTitle;
		public Boolean showNavigation, showBack, showBackButton, showBackIcon, showNavigationIcon, backVisible;
		public Boolean showRightMenu, showRightText, showRightButton, showRightIcon, showRightTitle, rightButtonVisible;
		public Boolean showMenu, menuVisible, showDivider, showToolbar, toolbarHidden, enabled, rightEnabled;
		public Integer titleColor, menuRes, backgroundColorRes, visibility;
		// set by subclasses, no counterpart in this toolbar
		public boolean showSearchView, showSearch, showSearchBar, searchVisible, showLeftText, showLeftMenu,
				showLeftTitle, showSubTitle, showSubtitle, showBottomLine, immersive, transparent, showIcon,
				homeAsFinish, displayShowTitle;
		public int backIconColor, backgroundStyle, leftIcon, rightIcon, rightIconRes, rightMenuIcon, rightMenuType,
				rightViewVisibility, titleStyle, type, iconVisibility, menuType;

		/**
		 * The order of assignments decides precedence: title wins over toolbarTitle, and
		 * toolbarHidden wins over showToolbar, which wins over visibility; for example
		 * showToolbar=true with toolbarHidden=true ends as GONE. Aliases are never cleared, so
		 * each setToolbar call reapplies them over any direct field change made since.
		 * enabled/rightEnabled go straight to the activity instead of a field.
		 */
		void applyAliases(ActivityBase activity) {
			if (toolbarTitle != null) middleTitle = toolbarTitle;
			if (title != null) middleTitle = title;
			if (rightText != null) rightMenuText = rightText;
			Boolean b = pick(showTitle, showMiddle, showMiddleTitle);
			if (b != null) middleTitleVisible = b;
			b = pick(showNavigation, showBack, showBackButton, showBackIcon, showNavigationIcon, backVisible);
			if (b != null) navigationVisible = b;
			b = pick(showRightMenu, showRightText, showRightButton, showRightIcon, showRightTitle, rightButtonVisible);
			if (b != null) rightMenuVisible = b;
			b = pick(showMenu, menuVisible);
			if (b != null) menuEnabled = b;
			if (showDivider != null) dividerVisible = showDivider;
			if (titleColor != null) middleTitleColor = titleColor;
			if (menuRes != null) menuResId = menuRes;
			if (backgroundColorRes != null) backgroundColor = backgroundColorRes;
			if (visibility != null) toolbarVisibility = visibility;
			if (showToolbar != null) toolbarVisibility = showToolbar ? View.VISIBLE : View.GONE;
			if (toolbarHidden != null) toolbarVisibility = toolbarHidden ? View.GONE : View.VISIBLE;
			b = pick(enabled, rightEnabled);
			if (b != null) activity.enableToolbarRightMenu(b);
		}

		/**
		 * The last non-null argument wins: pick(null, true, false) gives false, and all nulls give
		 * null.
		 */
		private Boolean pick(Boolean... values) {
			Boolean result = null;
			for (Boolean v : values) {
				if (v != null) result = v;
			}
			return result;
		}

		@Override
		public String toString() {
			// Uses Object's default text, so the toolbar log lines show the class name and hash.
			return super.toString();
		}
	}

	/**
	 * Applies toolbarConfig to the activity's shared toolbar; it returns early unless config,
	 * toolbar and activity are all set, and it also makes this fragment the activity's back-press
	 * listener.
	 */
	public void setToolbar() {
		LogUtils.i("toolbar", logTag + " setToolbar    " + toolbarConfig);
		if (toolbarConfig == null || toolbar == null || activity == null)
			return;
		toolbarConfig.applyAliases(activity);

		activity.setOnBackPressedListener(this);
		toolbar.setVisibility(toolbarConfig.toolbarVisibility);
		activity.setToolbarNavifationVisible(toolbarConfig.navigationVisible);
		activity.setToolbarBackground(toolbarConfig.backgroundColor);

		if (toolbarConfig.navigationVisible) {
			activity.setToolbarNavifation(toolbarConfig.navigationIcon, toolbarConfig.navigationText);
		}

		// Null or empty titles become "" so the trim below cannot fail.
		if (StringUtils.isEmpty(toolbarConfig.middleTitle)) {
			toolbarConfig.middleTitle = "";
		}
		activity.setToolbarNavifation(toolbarConfig.navigationText);

		toolbarConfig.middleTitle = toolbarConfig.middleTitle.trim();
		activity.setMiddleTileColor(toolbarConfig.middleTitleColor);
		if (toolbarConfig.middleTitleVisible) {
			// A 60 dp right margin keeps the title clear of the right menu; it is reset to 0
			// further down when a menu resource is used.
			setToolbarMiddleViewRightMargin(activity.middleTitleContainer, 60);
			activity.setToolbarMiddleTittleVisibility(View.VISIBLE);
			activity.setToolbarMiddleTitle(toolbarConfig.middleTitle);
			activity.middleTitleContainer.setVisibility(View.VISIBLE);
		} else {
			activity.setToolbarMiddleTittleVisibility(View.GONE);
			activity.middleTitleContainer.setVisibility(View.GONE);
		}

		// middleTitleIcon acts only as a flag: any non-zero value shows R.drawable.near_loc, not a
		// resource named by the value.
		if (toolbarConfig.middleTitleIcon == 0) {
			activity.toolbarMiddleTitle.setCompoundDrawables(null, null, null, null);
		} else {
			if (StringUtils.isEmpty(toolbarConfig.middleTitle)) {
				toolbarConfig.middleTitle = "";
			}
			activity.setToolbarMiddleTitle(toolbarConfig.middleTitle);
			Drawable leftDrawable = getResources().getDrawable(R.drawable.near_loc);
			// setCompoundDrawables draws with the drawable's own bounds, so they must be set
			// first.
			leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
			activity.toolbarMiddleTitle.setCompoundDrawables(leftDrawable, null, null, null);
		}

		if (toolbarConfig.customMiddleViewVisible) {
			activity.setCustomToolbarMiddleViewVisibility(View.VISIBLE);
			activity.setCustomToolbarMiddleView(toolbarConfig.customMiddleView);
		} else {
			activity.setCustomToolbarMiddleViewVisibility(View.GONE);
		}

		// Clearing first stops items inflated for a previous fragment from staying on the shared
		// toolbar.
		toolbar.getMenu().clear();
		if (toolbarConfig.menuEnabled && toolbarConfig.menuResId != 0) {
			toolbar.inflateMenu(toolbarConfig.menuResId);
		}

		activity.toolbarRightMenu.setMinWidth((int) DimenUtils.dp2px(60));

		if (toolbarConfig.rightMenuVisible) {
			activity.setToolBarRightMenu(true, this.toolbarConfig.rightMenuText, null);
			activity.setToolBarRightMenu(View.VISIBLE);
		} else {
			// With the menu hidden, the text is replaced by blank spaces.
			activity.setToolBarRightMenu(false, "   ", null);
		}

		if (toolbarConfig.rightMenuBackground != 0) {
			activity.toolbarRightMenu.setBackgroundResource(toolbarConfig.rightMenuBackground);
		} else {
			// Without a custom background the right menu falls back to a transparent one.
			activity.toolbarRightMenu.setBackgroundResource(R.color.transparent);
		}

		if (toolbarConfig.rightMenuBackground == 0) {
			activity.toolbarRightMenu.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		} else {
			activity.toolbarRightMenu.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		}

		// The text is set again whatever the visibility, so rightMenuText may be null here.
		activity.toolbarRightMenu.setText(toolbarConfig.rightMenuText);

		if (toolbarConfig.dividerVisible) {
			activity.setToolbarDividerVisibility(true);
		} else {
			activity.setToolbarDividerVisibility(false);
		}

		// An inflated menu takes precedence over the text menu: the text view is hidden and the
		// title's right margin dropped, even when rightMenuVisible is true.
		if (toolbarConfig.menuEnabled) {
			activity.toolbarRightMenu.setVisibility(View.GONE);
			setToolbarMiddleViewRightMargin(activity.middleTitleContainer, 0);
		}

		// Routes toolbar clicks to this fragment's onClick and menu clicks to onMenuItemClick.
		activity.toolbarNavigation.setOnClickListener(this);
		activity.toolbarRightMenu.setOnClickListener(this);
		activity.toolbarMiddleTitle.setOnClickListener(this);
		toolbar.setOnMenuItemClickListener(this);
	}


	/**
	 * 设置toolbar RightMargin
	 *
	 * @param toolbarMiddleView
	 * @param rightMargin       单位 dp
	 */
	public static void setToolbarMiddleViewRightMargin(View toolbarMiddleView, int rightMargin) {
		// Replaces any existing layout params with new match-parent RelativeLayout params; the
		// left margin is always 60 dp and only the right margin comes from the argument, in dp.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		params.leftMargin = (int) DimenUtils.dp2px(60);
		params.rightMargin = (int) DimenUtils.dp2px(rightMargin);
		toolbarMiddleView.setLayoutParams(params);
		toolbarMiddleView.requestLayout();

	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cancels HTTP requests registered under this fragment's simple class name once it leaves
		// the activity.
		ApiClient.getHttpUtils().cancel(getClass().getSimpleName());
	}

	@Override
	public void onPause() {
		super.onPause();
		// Hides the keyboard so it doesn't stay open over the next screen.
		hideSoftKeyboard();
		LogUtils.println(logTag + "  onPause()...");
	}

	@Override
	public void onDestroy() {
		// Dismissing the dialogs keeps them from outliving the fragment's window.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}

		if (tipDialog != null) {
			tipDialog.dismiss();
		}

		if (confirmDialog != null) {
			confirmDialog.dismiss();
		}
		// Removing the entry and nulling the links lets the static stack and neighbouring
		// fragments stop referencing this instance.
		fragmentStack.remove(this);

		nextFragment = null;
		previousFragment = null;
		toolbarConfig = null;
		activity = null;
		super.onDestroy();
		LogUtils.println(logTag + "  onDestroy()");
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Returning false tells Handler the message was not consumed here.
		return false;
	}

	/**
	 * Called for each message that FragmentBaseHandlerCallback receives.
	 */
	void onHandlerMessage() {
	}

	/**
	 * Time of the last show call; dismissLoadingDialog uses it to keep the dialog up for at least
	 * 400 ms.
	 */
	long lastShowTime;

	/**
	 * If the dialog is already showing it is dismissed and shown again with the new title;
	 * removing message 0 cancels a delayed dismiss scheduled earlier, so it cannot close this new
	 * showing.
	 */
	protected void showLoadingDialogWithTitle(String title) {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(getActivity());
		}
		loadingDialog.setTitle(title);
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		loadingDialog.setCanceledOnTouchOutside(false);
		handler.removeMessages(0);
		lastShowTime = System.currentTimeMillis();
		loadingDialog.show();
	}

	public void showLoadingDialog() {
		// Exceptions, such as getString on a detached fragment, are logged instead of thrown.
		try {
			showLoadingDialogWithTitle(getString(R.string.loading));
		} catch (Exception e) {
			LogUtils.e(logTag, "显示对话框错误： " + e.getMessage());
		}
	}

	/**
	 * 显示loading dialog
	 *
	 * @param cancelable 为false时给对话框设置按键监听
	 */
	protected void showLoadingDialog(boolean cancelable) {
		// Unlike the titled variant this leaves the title unchanged; with cancelable=false a
		// BlockKeyListener is installed, and true clears any earlier listener.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(getActivity());
		}

		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		loadingDialog.setCanceledOnTouchOutside(false);
		if (!cancelable) {
			loadingDialog.setOnKeyListener(new BlockKeyListener(this));
		} else {
			loadingDialog.setOnKeyListener(null);
		}
		handler.removeMessages(0);
		lastShowTime = System.currentTimeMillis();
		loadingDialog.show();
	}

	// other names the subclasses use for the loading dialog methods
	public void showLoading() { showLoadingDialog(); }
	public void showLoading(String title) { showLoadingDialogWithTitle(title); }
	public void showProgress() { showLoadingDialog(); }
	public void showProgress(String title) { showLoadingDialogWithTitle(title); }
	public void showProgress(boolean cancelable) { showLoadingDialog(cancelable); }
	public void showProgressDialog() { showLoadingDialog(); }
	public void dismissLoading() { dismissLoadingDialog(); }
	public void hideLoading() { dismissLoadingDialog(); }
	public void hideProgress() { dismissLoadingDialog(); }
	public void dismissProgress() { dismissLoadingDialog(); }
	public void dismissProgressDialog() { dismissLoadingDialog(); }
	public void hideLoadingDialog() { dismissLoadingDialog(); }

	/**
	 * Keeps the dialog visible for at least 400 ms: shown at 1000 ms and dismissed at 1150 ms
	 * gives a duration of 150, so message 0 is posted for 250 ms later and the handler closes it
	 * at 1400 ms; a dismiss at 1500 ms closes it at once.
	 */
	protected void dismissLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			long duration = System.currentTimeMillis() - lastShowTime;
			if (duration < 400) {
				handler.sendEmptyMessageDelayed(0, 400 - duration);
			} else {
				loadingDialog.dismiss();
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == View.NO_ID || v.getId() == R.id.toolbarNavigation) {
			if (getActivity() != null) {
				getActivity().onBackPressed();
			}
			hideSoftKeyboard();
		}
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		return false;
	}

	/**
	 * True means the back press was handled by returning to previousFragment with the pop
	 * animation; false lets the activity handle it.
	 */
	@Override
	public boolean onBackPressed() {
		if (previousFragment != null) {
			showFragment(previousFragment, true);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The menu item must have an action view (actionViewClass), otherwise a NullPointerException
	 * is thrown; viewClass only fixes the return type through an unchecked cast, and toolbar must
	 * already be set.
	 */
	public <T extends View> T setOnMenuItemLongClickedListener(int menuItemID, Class<T> viewClass,
															   View.OnLongClickListener longClickListener, View.OnClickListener clickListener) {

		View view = MenuItemCompat.getActionView(toolbar.getMenu().findItem(menuItemID));

		if (view != null) {
			view.setOnLongClickListener(longClickListener);
			view.setOnClickListener(clickListener);
			ActionMenuView.LayoutParams params = new ActionMenuView.LayoutParams(ActionMenuView.LayoutParams.MATCH_PARENT, ActionMenuView.LayoutParams.MATCH_PARENT);
			params.gravity = Gravity.CENTER;
			view.setLayoutParams(params);
			// The margin is set on the params object already attached to the view, so it applies
			// at the next layout pass.
			params.rightMargin = (int) DimenUtils.dp2px(12);
			view.setPadding((int) DimenUtils.dp2px(12), 0, (int) DimenUtils.dp2px(12), 0);
			view.setMinimumHeight((int) DimenUtils.dp2px(48));
			view.setMinimumWidth((int) DimenUtils.dp2px(48));

		}

		if (view == null) {
			throw new NullPointerException("未找到menuItemID对应的View,请查看是否配置了actionViewClass属性");
		}

		return (T) view;

	}

	/**
	 * A focused view is needed for its window token; when nothing has focus the keyboard is left
	 * as it is.
	 */
	public void hideSoftKeyboard() {
		if (activity != null) {
			View view = activity.getCurrentFocus();
			if (view != null) {
				InputMethodManager imm = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	public void showSoftKeyboard() {
		if (activity != null) {
			View view = activity.getCurrentFocus();
			if (view != null) {
				InputMethodManager imm = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				/**
				 * SHOW_FORCED
				 * 表示强制显示。
				 * SHOW_IMPLICIT
				 * 不一定显示。如果这个时候输入法在一个不活动的情况下,则不显示
				 */
				imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
			}
		}
	}

	@CallSuper
	@Override
	public void onNetworkResponse(int requestID, NetworkResponse networkResponse) {
		if (shouldShowError(requestID, "", networkResponse.getCode(), networkResponse.getMsg())) {
			if (getActivity() instanceof ActivityBase && isDetached() == false) {
				((ActivityBase) getActivity()).onNetworkResponse(requestID, networkResponse);
			}
		}
	}


	/**
	 * Links both directions; an earlier next fragment keeps its previousFragment pointing here.
	 */
	public void setFragmentNext(FragmentBase fragmentNext) {
		this.nextFragment = fragmentNext;
		if (nextFragment != null) {
			nextFragment.previousFragment = this;
		}
	}

	public void setFragmentPrevious(FragmentBase fragmentPrevious) {
		this.previousFragment = fragmentPrevious;
		if (previousFragment != null) {
			previousFragment.nextFragment = this;
		}
	}

	public FragmentBase getFragmentPrevious() {
		return previousFragment;
	}

	void goToHome() {
		// Opens the launcher's home screen; FLAG_ACTIVITY_NEW_TASK is needed because the intent
		// starts from the application context, and nothing happens when Application.instance is
		// null.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (Application.instance != null) {
			Application.instance.getApplicationContext().startActivity(intent);
		}
	}

	public static LoginUser getLoginUser() {
		// When the static field is null this reads the cache on every call without storing the
		// result.
		return loginUser == null ? getCachedLoginUser() : loginUser;
	}

	/**
	 * Hides each visible fragment, this one included, in its own transaction, then adds the new
	 * one tagged with its simple class name. Back presses and toolbar clicks are pointed at the
	 * new fragment before commit; it configures the toolbar itself in onResume.
	 * commitAllowingStateLoss allows this after onSaveInstanceState at the risk of that state
	 * being lost.
	 */
	public void addFragment(int containerId, FragmentBase fragment) {
		hideSoftKeyboard();
		if (activity != null) {
			FragmentManager fm = activity.getSupportFragmentManager();

			List<Fragment> fragments = fm.getFragments();

			if (fragments != null && fragments.size() > 0) {
				for (Fragment fg : fragments) {
					if (fg != null && !fg.isHidden()) {
						hideFragment(fg, false);
					}
				}
			}

			FragmentTransaction tran = fm.beginTransaction();

			tran.setCustomAnimations(R.anim.open_right_in, R.anim.close_left_out);

			tran.add(containerId, fragment, fragment.getClass().getSimpleName());
			activity.setOnBackPressedListener(fragment);
			if (activity.toolbarNavigation != null) {
				activity.toolbarNavigation.setOnClickListener(fragment);
			}

			if (activity.toolbarRightMenu != null) {
				activity.toolbarRightMenu.setOnClickListener(fragment);
			}
			tran.commitAllowingStateLoss();
		}
	}

	/**
	 * @param fragment 要显示的Fragment对象
	 * @param isPop    是否回退到前一个
	 */
	public void showFragment(FragmentBase fragment, boolean isPop) {
		hideSoftKeyboard();
		if (activity != null && fragment != null) {
			LogUtils.println(logTag + "  showFragment  .... " + fragment.getClass().getName());
			FragmentManager fm = activity.getSupportFragmentManager();
			FragmentTransaction tran = fm.beginTransaction();

			for (Fragment fg : fm.getFragments()) {
				if (fg != null && !fg.isHidden()) {
					hideFragment(fg, isPop);
				}
			}

			if (isPop) {
				tran.setCustomAnimations(R.anim.open_left_in, R.anim.close_right_out);
			} else {
				tran.setCustomAnimations(R.anim.open_right_in, R.anim.close_left_out);
			}

			tran.show(fragment);
			tran.commitAllowingStateLoss();

			activity.setOnBackPressedListener(fragment);
			activity.toolbarNavigation.setOnClickListener(fragment);
			activity.toolbarRightMenu.setOnClickListener(fragment);
			fragment.setToolbar();


		} else {
			LogUtils.println(logTag + "  showFragment  .... "
					+ (fragment == null ? null : fragment.getClass().getName()));
		}
	}

	/**
	 * Does nothing when the fragment is already hidden or no activity is bound.
	 */
	public void hideFragment(Fragment fragment, boolean isBack) {

		if (fragment.isHidden() || activity == null) {
			return;
		}

		FragmentManager fm = activity.getSupportFragmentManager();
		FragmentTransaction tran = fm.beginTransaction();

		if (isBack) {
			tran.setCustomAnimations(R.anim.open_left_in, R.anim.close_right_out);
		} else {
			tran.setCustomAnimations(R.anim.open_right_in, R.anim.close_left_out);
		}

		tran.hide(fragment);
		tran.commitAllowingStateLoss();
	}

	/**
	 * Uses the same forward animations as addFragment; removeFragmentWithNoAnim below skips them.
	 */
	public void removeFragment(Fragment fragment) {
		if (activity != null) {
			FragmentManager fm = activity.getSupportFragmentManager();
			FragmentTransaction tran = fm.beginTransaction();
			tran.setCustomAnimations(R.anim.open_right_in, R.anim.close_left_out);
			tran.remove(fragment);
			tran.commitAllowingStateLoss();
		}
	}

	public void removeFragmentWithNoAnim(Fragment fragment) {
		if (activity != null) {
			FragmentManager fm = activity.getSupportFragmentManager();
			FragmentTransaction tran = fm.beginTransaction();
			tran.remove(fragment);
			tran.commitAllowingStateLoss();
		}
	}

	/**
	 * EXTRA_CONTENT carries a boolean here: true when title equals one of the three placeholder
	 * strings; the title text itself is not sent.
	 */
	public void updateUserInfo(Fragment fragment, int resID, String title, int requestCode) {
		Intent updateIntent = new Intent(fragment.getActivity(), ActivityUpdateUserInfo.class);
		if (title == null) {
			title = "";
		}

		boolean titleEmpty = false;
		if (title.equals(fragment.getString(R.string.unselected)) ||
				title.equals(fragment.getString(R.string.no_input)) ||
				title.equals(fragment.getString(R.string.no_sinature))) {
			titleEmpty = true;
		}

		updateIntent.putExtra(ActivityUpdateUserInfo.EXTRA_CONTENT, titleEmpty);
		updateIntent.putExtra(ActivityUpdateUserInfo.EXTRA_RES_ID, resID);
		fragment.startActivityForResult(updateIntent, requestCode);
	}

	/**
	 * This variant sends the title text instead, blank when it is null or a placeholder, together
	 * with the user.
	 */
	public void updateUserInfo(Fragment fragment, int resID, String title, User user, int requestCode) {
		Intent updateIntent = new Intent(fragment.getActivity(), ActivityUpdateUserInfo.class);
		if (title == null ||
				title.equals(fragment.getString(R.string.unselected)) ||
				title.equals(fragment.getString(R.string.no_input)) ||
				title.equals(fragment.getString(R.string.no_sinature))) {
			title = "";
		}
		updateIntent.putExtra(ActivityUpdateUserInfo.EXTRA_CONTENT, title);
		updateIntent.putExtra(ActivityUpdateUserInfo.EXTRA_RES_ID, resID);
		updateIntent.putExtra(ActivityUpdateUserInfo.EXTRA_USER, user);
		fragment.startActivityForResult(updateIntent, requestCode);
	}

	/**
	 * Resets the toolbar to a plain title with the back button and no right or inflated menu;
	 * ignored while hidden or before a config exists. A non-null title alias in the config
	 * replaces the title given here.
	 */
	public void setMiddleTitle(final String title) {
		if (isHidden() || toolbarConfig == null) return;
		{
			toolbarConfig.navigationVisible = true;
			toolbarConfig.customMiddleViewVisible = true;
			toolbarConfig.customMiddleViewVisible = false;
			toolbarConfig.rightMenuVisible = false;
			toolbarConfig.menuEnabled = false;
			toolbarConfig.middleTitle = title;
			setToolbar();
		}
	}

	/**
	 * Links the new fragment as next before adding it, so its back press returns here.
	 */
	public void addNextFragment(int containerId, FragmentBase fragment) {
		setFragmentNext(fragment);
		addFragment(containerId, fragment);
	}

	/**
	 * One dialog per fragment is reused and only its message changes; returns null when it must be
	 * created but no activity is attached.
	 */
	public AlertDialog showTipDialog(String msg) {
		if (tipDialog == null) {
			if (getActivity() == null) {
				return null;
			}
			tipDialog = new AlertDialog.Builder(getActivity())
					.setCancelable(true)
					.create();
		}

		tipDialog.setMessage(msg);

		if (!tipDialog.isShowing()) {
			tipDialog.show();
		}
		return tipDialog;
	}

	public AlertDialog showTipDialog(int resID) {
		return showTipDialog(getString(resID));
	}

	/**
	 * The button text and listener are bound only when the dialog is first created; for example a
	 * first call with "OK" and listener A followed by a call with "Retry" and B still shows "OK"
	 * and calls A, with only the message updated.
	 */
	public AlertDialog showConfirmDialog(String content, String positive, DialogInterface.OnClickListener listener) {
		if (confirmDialog == null) {
			confirmDialog = new AlertDialog.Builder(getContext())
					.setPositiveButton(positive, listener)
					.setCancelable(false)
					.create();
		}

		confirmDialog.setMessage(content);

		if (!confirmDialog.isShowing()) {
			confirmDialog.show();
		}
		return confirmDialog;
	}

	public AlertDialog showConfirmDialog(int contentRes,
										 int positiveRes,
										 DialogInterface.OnClickListener listener) {

		return showConfirmDialog(getString(contentRes), getString(positiveRes), listener);
	}

	/**
	 * Stays -1 until startFragmentForResult stores a request code.
	 */
	private int resultRequestCode = -1;

	private ResultListener resultListener;

	public void setOnResultCallback(ResultListener callback) {
		this.resultListener = callback;
	}

	/**
	 * Registers this fragment as its own result listener and records the code; the new fragment is
	 * linked and added only when the context is an ActivityBase.
	 */
	public void startFragmentForResult(int requestCode, int containerID, FragmentBase fragment) {
		setOnResultCallback(this);
		this.resultRequestCode = requestCode;
		if (getContext() instanceof ActivityBase) {
			setFragmentNext(fragment);
			addFragment(containerID, fragment);
		}
	}

	private int pendingCount = 0;

	/**
	 * The Handler binds to the Looper of the thread constructing the fragment; the field
	 * initializer also stores the callback in handlerCallback. Each message decrements
	 * pendingCount, clamped at 0, and dismisses at 0: starting from 0 it goes to -1, is clamped to
	 * 0, and the dialog closes.
	 */
	private Handler handler = new Handler(handlerCallback = new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (loadingDialog != null) {
				try {
					LogUtils.e("loading  pending  ", "pendingCount 1111  = " + pendingCount);
					if (--pendingCount < 0) pendingCount = 0;

					if (pendingCount == 0 && loadingDialog != null) {
						loadingDialog.dismiss();
					}

					LogUtils.e("loading  pending  ", "pendingCount 2222 = " + pendingCount);
				} catch (Exception e) {
					if (getContext() != null) {
						LogUtils.e(logTag, e.getMessage());
					}
				}
			}
			return true;
		}
	});

	/**
	 * Holds the same callback instance passed to handler in the initializer above.
	 */
	Handler.Callback handlerCallback;

	/**
	 * 网络请求成功回调
	 */
	@Override
	@CallSuper
	public void onRequestSuccess(String requestTag, ResObj response, boolean cached) {
		// Successful responses also pass through shouldShowError, with -1 as the request id,
		// before reaching the activity.
		if (shouldShowError(-1, requestTag, response.getCode(), response.getMsg())) {
			if (getActivity() instanceof ActivityBase && isDetached() == false) {
				((ActivityBase) getActivity()).onRequestSuccess(requestTag, response, cached);
			}
		}
	}

	@Override
	@CallSuper
	public void onRequestError(String requestTag, int errorCode, String errorMsg) {
		// Errors go to the activity whenever the fragment is attached; shouldShowError is not
		// consulted here.
		if (getActivity() instanceof ActivityBase && isDetached() == false) {
			((ActivityBase) getActivity()).onRequestError(requestTag, errorCode, errorMsg);
		}
	}

	@Override
	public void onResult(int requestCode, int resultCode, Bundle data) {

	}

	/**
	 * 返回false时，结果不再转交给ActivityBase处理
	 *
	 * @param requestId 由onRequestSuccess调用时为 -1
	 */
	protected boolean shouldShowError(int requestId, String requestTag, int code, String msg) {
		return true;
	}
}
