/*
 * Base activity that subclasses extend: it installs a shared layout with a custom toolbar, a
 * lazily inflated content area, a loading view and a network warning banner, and offers helpers to
 * configure the toolbar, show dialogs and place fragments. Every instance adds itself to the
 * static activityStack when created and removes itself in onDestroy; the static close methods walk
 * that list to finish groups of activities. A screen is opened by putting a FRAGMENT_IDS value
 * into the intent as beingOpenedFragmentID, and getBeingOpendFragment turns such an id into a new
 * fragment that replaceFragment, addFragment or showFragment then puts into a container. Network
 * results arrive through onNetworkResponse, onRequestSuccess and onRequestError, which pick a
 * toast text and, for token failures, log out and open the login screen. onCreate must run first,
 * since it fills the view fields that the toolbar and content setters use.
 */
package com.brivevex.tutushop.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.brivevex.tutushop.Application;
import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.Constants.FRAGMENT_IDS;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.ChatUtils;
import com.brivevex.tutushop.Utils.DimenUtils;
import com.brivevex.tutushop.Utils.FileUtils;
import com.brivevex.tutushop.Utils.LoginUtils;
import com.brivevex.tutushop.Utils.NetworkUtils;
import com.brivevex.tutushop.Utils.PackageUtils;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.network.BaseRequestHandler;
import com.brivevex.tutushop.broadcast.NetworkChangeReceiver;
import com.brivevex.tutushop.fragment.pay.FragmentPay;
import com.brivevex.tutushop.fragment.setting.FragmentAbout;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.model.AppUpdateInfo;
import com.brivevex.tutushop.model.LocationDetails;
import com.brivevex.tutushop.model.LoginUser;
import com.brivevex.tutushop.model.User;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.preference.PreferenceStore;
import com.brivevex.tutushop.services.AppUpdateInfoService;
import com.brivevex.tutushop.test.FragmentTextSwitcher;
import com.brivevex.tutushop.thirdparty.crashreport.CrashReporter;
import com.brivevex.tutushop.thirdparty.stats.ThirdPartyStats;
import com.brivevex.tutushop.ui.coupon.FragmentCouponPackage;
import com.brivevex.tutushop.ui.coupon.FragmentCreateFreeTickets;
import com.brivevex.tutushop.ui.coupon.FragmentFreeTickertDetail;
import com.brivevex.tutushop.ui.coupon.FragmentFreeTickets;
import com.brivevex.tutushop.ui.coupon.FragmentGetTickertDetail;
import com.brivevex.tutushop.ui.coupon.FragmentMyCouponDetail;
import com.brivevex.tutushop.ui.coupon.FragmentMyCouponDetail2;
import com.brivevex.tutushop.ui.customeview.PullToRefreshRecyclerView;
import com.brivevex.tutushop.ui.listener.OnRightMenuClickListener;
import com.brivevex.tutushop.ui.listener.TitleClickListener;
import com.brivevex.tutushop.view.GreenDialog;
import com.brivevex.tutushop.wigdet.LoadingDialog;
import com.tencent.bugly.beta.Beta;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivityBase extends AppCompatActivity
        implements Handler.Callback, Toolbar.OnMenuItemClickListener, View.OnClickListener,
        ApiClient.NetworkResponseListener, BaseRequestHandler.RequestCallback, OnRightMenuClickListener {
    /**
     * Starts as the fully qualified class name and is replaced with the simple name in onCreate,
     * so anything logged before that point, for example from onPreCreate, carries the long form.
     */
    public String logTag = getClass().getName();
    public String couponTag = "coupon";
    protected String couponIdKey = "coupon_id";

    /**
     * Callback for updateHandler; initUpdateHandler uses it only when this instance is an
     * ActivityMain.
     */
    private Handler.Callback toolbarCallback = new ActivityMessageHandler(this);
    RelativeLayout warningView;
    public Toolbar toolbar;
    protected TextView toolbarMiddleTitle;
    protected RelativeLayout toolbarMiddleView;
    protected BackPressedListener backPressedListener;
    protected ActivityTouchListener activityTouchListener;
    protected View middleTitleContainer;
    protected TextView toolbarNavigation;
    protected TextView toolbarRightMenu;
    protected LoadingDialog loadingDialog;
    /**
     * Registered in onCreate for every activity except ActivityMessage, then unregistered and set
     * back to null in onDestroy. The null check there keeps ActivityMessage from unregistering a
     * receiver it never registered.
     */
    protected NetworkChangeReceiver networkChangeReceiver;
    public Context activityContext;
    public AppUpdateInfoService.AppUpdateBinder updateService;
    protected boolean isAppUpdateChecked;
    public static Handler refreshHandler;
    public TextView navigation;
    AppUpdateInfoService.AppUpdateBinder updateBinder;

    /**
     * Declared before handler on purpose: Java runs field initializers in textual order, so
     * swapping these two lines would pass a null callback to the Handler constructor.
     */
    Handler.Callback dialogCallback = new DialogHandlerCallback(this);
    private Handler handler = new Handler(this.dialogCallback);

    /**
     * Hook that runs before super.onCreate and before any base setup. The base version does
     * nothing.
     */
    protected void onPreCreate() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onPreCreate();

        super.onCreate(savedInstanceState);
        // Records this instance as the most recently created activity in the shared Application
        // field.
        Application.currentActivity = this;
        com.brivevex.tutushop.Utils.LogUtils.i(logTag, "onCreate() ........");
        // When a new ActivityMessage is created, the first earlier ActivityMessage found in the
        // stack is finished and dropped. The loop breaks right after the removal, so the index
        // shift caused by remove never skips an element. A single live instance is kept as long as
        // the stack held at most one before.
        if (this instanceof ActivityMessage) {
            for (int i = 0; i < this.activityStack.size(); i++) {
                if (this.activityStack.get(i) != null && (this.activityStack.get(i) instanceof ActivityMessage)) {
                    this.activityStack.get(i).finish();
                    this.activityStack.remove(i);
                    break;
                }
            }
        }

        // Same single-instance rule as above, applied to ActivityDaDongmen.
        if (this instanceof ActivityDaDongmen) {
            for (int i = 0; i < this.activityStack.size(); i++) {
                if (this.activityStack.get(i) != null && (this.activityStack.get(i) instanceof ActivityDaDongmen)) {
                    this.activityStack.get(i).finish();
                    this.activityStack.remove(i);
                    break;
                }
            }
        }
        // Added only after the duplicate checks. If it were added first, the loops above would
        // find this instance, which matches its own instanceof test, and finish it.
        activityStack.add(this);
        logTag = getClass().getSimpleName();
        // The shared layout owns the toolbar, content stub, warning stub and preloading view.
        // Subclass content must go in through addContentView, which fills a stub inside this
        // layout, because every lookup below expects these ids.
        setContentView(R.layout.activity_base);
        this.activityContext = this;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.theme_text_color));
        toolbarMiddleView = (RelativeLayout) findViewById(R.id.toolbarMiddleView);
        toolbarMiddleTitle = (TextView) toolbar.findViewById(R.id.toolbarMiddleTittle);
        middleTitleContainer = toolbar.findViewById(R.id.middleTitleContainer);
        toolbarNavigation = (TextView) toolbar.findViewById(R.id.toolbarNavigation);
        navigation = toolbarNavigation;
        toolbarRightMenu = (TextView) toolbar.findViewById(R.id.toolbarRightMenu);
        // The text navigation view, the toolbar's own navigation button and the right menu all
        // report to onClick, which tells them apart by view id.
        toolbarNavigation.setOnClickListener(this);
        toolbar.setOnMenuItemClickListener(this);
        toolbar.setNavigationOnClickListener(this);
        toolbarRightMenu.setOnClickListener(this);
        // 隐藏右侧菜单按钮
        toolbarRightMenu.setVisibility(View.GONE);
        // The right menu and its container stay hidden until toobarRightMenuVisiable,
        // setToolBarRightMenu or setToolBarRightMenuIcon shows them.
        findViewById(R.id.toolbarRightMenuContainer).setVisibility(View.GONE);
        toolbar.setEnabled(true);
        // With an empty built-in title and no navigation icon, only the custom middle title and
        // the toolbarNavigation text are visible.
        toolbar.setTitle("");
        toolbar.setNavigationIcon(null);

        // Checked once, at creation. Later connectivity changes reach the receiver registered
        // below.
        int con = NetworkUtils.getConnectivityType(this);
        // 无网络连接时显示警告视图
        if (con == 4) {
            showWarningView(true, "");
        }

        // ActivityMessage receives no connectivity broadcasts, and its networkChangeReceiver stays
        // null.
        if (!(this instanceof ActivityMessage)) {
            networkChangeReceiver = new NetworkStateReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            registerReceiver(networkChangeReceiver, filter);
        }

        // Runs last, so the update service is bound only once the layout and receiver are set up.
        initUpdateHandler();

    }

    /**
     * Runs only the AppCompatActivity onCreate and skips all of the base setup: no layout, no
     * stack entry, no receiver. A subclass that calls this instead of super.onCreate leaves fields
     * such as toolbar null.
     */
    public void callSuperCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Resources getResources() {
        // Every call builds a default Configuration and applies it to the resources before
        // returning them, so settings such as the font scale are reset to their defaults each time
        // resources are read. If that update throws, the exception is sent to CrashReporter and
        // the resources are still returned.
        Resources resources = super.getResources();
        try {
            Configuration config = new Configuration();
            config.setToDefaults();
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        } catch (Exception e) {
            CrashReporter.postCatchedException(new Throwable("" + e.getMessage()));
        }

        return resources;
    }

    /**
     * Static flag shared by all instances. handleMessage sets it to true when it shows an update
     * dialog (cases 1 and 2) and to false when a download is cancelled (case 5).
     */
    protected static boolean updateDialogShowing = true;

    @SuppressWarnings("unchecked")
    private void initUpdateHandler() {

        // Only ActivityMain creates updateHandler and binds AppUpdateInfoService with
        // BIND_AUTO_CREATE. In every other activity updateServiceConnection stays null.
        if (this instanceof ActivityMain) {
            updateHandler = new Handler(this.toolbarCallback);
            updateServiceConnection = new UpdateServiceConnection(this);
            bindService(new Intent(this, AppUpdateInfoService.class), updateServiceConnection, BIND_AUTO_CREATE);
        }
    }

    /**
     * Static, so every ActivityMain that is created replaces it with a handler built from its own
     * toolbarCallback.
     */
    public static Handler updateHandler;

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with ThirdPartyStats.onResume in onResume, so the stats library sees each pause
        // and resume of this activity.
        ThirdPartyStats.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the middle title's left drawable on every resume (0 means remove). A subclass
        // that wants the icon has to set it again after super.onResume.
        setMiddleTitleDrawbleLeft(0);
        if (toolbar != null) {
            Menu menu = toolbar.getMenu();
            // When menu items have been inflated into the toolbar, for example by
            // setToolBarRightMenu(int, listener), the text right menu and its container are hidden
            // again so the two never appear together.
            if (menu != null && menu.size() > 0) {
                toolbarRightMenu.setVisibility(View.GONE);
                findViewById(R.id.toolbarRightMenuContainer).setVisibility(View.GONE);
            }
        }
        ThirdPartyStats.onResume(this);
        com.brivevex.tutushop.Utils.LogUtils.i(logTag, "onResume() ........");
    }

    /**
     * 设置toolbar导航--包括左侧图片和文字
     *
     * @param resId
     * @param text
     */
    public void setToolbarNavifation(int resId, String text) {
        // A resId of 0 or below clears the left drawable. Bounds are set to the drawable's minimum
        // size because setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws nothing
        // for a drawable without bounds.
        if (resId > 0) {
            Drawable navigationIcon = getResources().getDrawable(resId);
            navigationIcon.setBounds(0, 0, navigationIcon.getMinimumWidth(), navigationIcon.getMinimumHeight());
            toolbarNavigation.setCompoundDrawables(navigationIcon, null, null, null);
        } else {
            toolbarNavigation.setCompoundDrawables(null, null, null, null);
        }
        setToolbarNavifation(text);
    }

    /**
     * 设置toolbar导航栏文本
     *
     * @param title
     */
    public void setToolbarNavifation(String title) {
        toolbarNavigation.setText(title);
    }

    public void setMiddleTileColor(int color) {
        toolbarMiddleTitle.setTextColor(color);
    }

    /**
     * 设置toolbar背景
     *
     * @param resId
     */
    public void setToolbarBackground(int resId) {
        toolbar.setBackgroundResource(resId);
    }

    public void setToolbarNavifationVisible(boolean visible) {
        // Hidden as INVISIBLE rather than GONE, so the view keeps its space and the rest of the
        // toolbar layout does not move.
        toolbarNavigation.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setToolbarMiddleTittleVisibility(int visibility) {
        toolbarMiddleTitle.setVisibility(visibility);
    }

    /**
     * 设置toolbar中间标题
     *
     * @param title
     */
    @SuppressWarnings("deprecation")
    public void setToolbarMiddleTitle(String title) {
        // A null or empty title becomes "", so setText never receives null.
        title = StringUtils.isEmpty(title) ? "" : title;
        toolbarMiddleTitle.setText(title);
    }

    public void setToolbarMiddleTitle(String title, int drawableRes) {
        setToolbarMiddleTitle(title);
    }

    /**
     * 设置标题，并同时设置点击事件
     *
     * @param title
     * @param drawableRes
     * @param listener
     */
    public void setToolbarMiddleTitle(String title, int drawableRes, TitleClickListener listener) {
        setToolbarMiddleTitle(title);
        setOnToobarTitleClickListener(listener);
    }

    /**
     * 设置标题的点击事件
     *
     * @param titleClickListener
     */
    public void setOnToobarTitleClickListener(TitleClickListener titleClickListener) {
        // The stored listener is called from onClick when the clicked view's id is
        // toobarMiddleContainer. Passing null turns title clicks off.
        this.titleClickListener = titleClickListener;
    }

    /**
     * 设置toolbar中间标题
     *
     * @param resId
     */
    public void setToolbarMiddleTitle(int resId) {
        setToolbarMiddleTitle(getString(resId));
    }

    /**
     * 设置toolbar中间视图
     *
     * @param view
     */
    public void setCustomToolbarMiddleView(View view) {
        // Any earlier custom view is removed first, so the middle slot holds one view at a time.
        // The given view's own layout params are replaced by wrap-content params centred in the
        // parent.
        toolbarMiddleView.removeAllViews();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        view.setLayoutParams(params);
        toolbarMiddleView.addView(view);
    }

    /**
     * 设置中间视图的可见性
     *
     * @param visibility
     */
    public void setCustomToolbarMiddleViewVisibility(int visibility) {
        toolbarMiddleView.setVisibility(visibility);
    }

    /**
     * 设置toolbar是否可见
     *
     * @param visible
     */
    public void setToolbarVisibility(boolean visible) {
        if (visible) {
            toolbar.setVisibility(View.VISIBLE);
        } else {
            // GONE releases the toolbar's space, unlike the INVISIBLE used for the navigation
            // text.
            toolbar.setVisibility(View.GONE);
        }
    }

    /**
     * 设置toolbar下方分割线是否可见
     *
     * @param visible
     */
    public void setToolbarDividerVisibility(boolean visible) {
        View toolbarDivider = findViewById(R.id.toolbarDivider);
        if (visible) {
            toolbarDivider.setVisibility(View.VISIBLE);
        } else {
            toolbarDivider.setVisibility(View.GONE);
        }
    }

    /**
     * 向基类Activity添加想要显示的View
     *
     * @param layoutRes
     */
    public void addContentView(int layoutRes) {
        // Inflated with a null parent, so the layout params on the XML root are dropped and the
        // MATCH_PARENT params from addContentView(View) apply. If inflation throws, a report
        // naming this class goes to CrashReporter and the content area is left as it was.
        try {
            LayoutInflater inflater = LayoutInflater.from(this);
            View contentView = inflater.inflate(layoutRes, null, false);
            addContentView(contentView);
        } catch (Throwable e) {
            CrashReporter.postCatchedException(new Throwable("在实例化ContentView的时候出现了异常<--->" + this.getClass().getName()));
        }
    }

    /**
     * 向ActivityBase添加view
     *
     * @param view
     */
    public void addContentView(View view) {
        // Each call replaces the previous content, because the container is emptied before the new
        // view is added.
        ensureContentView();
        contentContainer.removeAllViews();
        contentContainer.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Null until addContentView or showLoadingView first calls ensureContentView.
     */
    private LinearLayout contentContainer;

    private void ensureContentView() {
        // A ViewStub can be inflated only once and leaves the hierarchy afterwards, so a second
        // lookup of contentViewStub would return null. The null check on contentContainer makes
        // sure inflate runs a single time.
        if (contentContainer == null) {
            ViewStub contentViewStub = (ViewStub) findViewById(R.id.contentViewStub);
            View container = contentViewStub.inflate();
            this.contentContainer = (LinearLayout) container.findViewById(R.id.contentViewContainer);
        }
    }

    /**
     * 打开Activity并指定即将显示的Fragment
     */
    public void startActivity(FRAGMENT_IDS beingOpenedFragmentId, Class<? extends ActivityBase> activityClass) {
        // -2147483647 is the marker for "no result wanted". The startActivityForResult overloads
        // compare against it and fall back to a plain startActivity.
        startActivityForResult(beingOpenedFragmentId, activityClass, -2147483647);
    }

    /**
     * 打开Activity并指定即将显示的Fragment
     */
    public void startActivity(FRAGMENT_IDS beingOpenedFragmentId, Intent intent) {
        if (intent != null) {
            // The fragment id travels as the beingOpenedFragmentID extra, the same key every
            // overload below uses.
            intent.putExtra("beingOpenedFragmentID", beingOpenedFragmentId);
        }
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Asks the Bugly Beta module for an upgrade check each time any activity based on this
        // class starts.
        Beta.checkUpgrade(false, false);
    }

    /**
     * A request code equal to the marker value opens the activity without expecting a result. Any
     * other value, negative ones included, goes through startActivityForResult.
     */
    public void startActivityForResult(FRAGMENT_IDS beingOpenedFragmentId, Class<? extends ActivityBase> activityClass, int requestCode) {
        Intent intent = new Intent(this, activityClass);
        intent.putExtra("beingOpenedFragmentID", beingOpenedFragmentId);
        if (requestCode != -2147483647) {
            startActivityForResult(intent, requestCode);
        } else {
            startActivity(intent);
        }
    }

    /**
     * Starting through the fragment sends the result to that fragment's onActivityResult instead
     * of the activity's.
     */
    public void startActivityForResult(FragmentBase fragment, FRAGMENT_IDS beingOpenedFragmentId,
                                       Class<? extends ActivityBase> activityClass, int requestCode) {
        Intent intent = new Intent(this, activityClass);
        intent.putExtra("beingOpenedFragmentID", beingOpenedFragmentId);
        if (requestCode != -2147483647) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            startActivity(intent);
        }
    }

    /**
     * No marker check here: the request code is passed to the fragment whatever its value.
     */
    public void startActivityForResult(FragmentBase fragment, FRAGMENT_IDS beingOpenedFragmentId, Intent intent, int requestCode) {
        if (intent != null) {
            intent.putExtra("beingOpenedFragmentID", beingOpenedFragmentId);
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts from the given activity, so the result is delivered to it and not to this instance.
     */
    public void startActivityForResult(Activity activity, FRAGMENT_IDS beingOpenedFragmentId, Intent intent, int requestCode) {
        if (intent != null) {
            intent.putExtra("beingOpenedFragmentID", beingOpenedFragmentId);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 告知将打开的Activity需要显示哪个fragment
     *
     * @param beingOpenedFragmentId
     * @param activityClass
     * @param arg
     * @param requestCode
     */
    public <T extends Serializable> void startActivityForResult(FRAGMENT_IDS beingOpenedFragmentId, Class<? extends ActivityBase> activityClass,
                                                                Map<String, T> arg, int requestCode) {
        // Entries of arg are put after the fragment id, so a key named beingOpenedFragmentID in
        // the map would overwrite it. A null map adds only the id.
        Intent intent = new Intent(this, activityClass);
        intent.putExtra("beingOpenedFragmentID", beingOpenedFragmentId);
        if (arg != null) {
            for (Map.Entry<String, T> entry : arg.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        // The sentinel check matches the other overloads. The intent built here carries
        // beingOpenedFragmentID and every entry of arg.
        if (requestCode != -2147483647) {
            startActivityForResult(intent, requestCode);
        } else {
            startActivity(intent);
        }
    }

    public <T extends FragmentBase> T getBeingOpendFragment(FRAGMENT_IDS beingOpenedFragmentId, Class<T> TClass) {
        // The cast is unchecked. Because of erasure, a TClass that does not match the created
        // fragment fails with ClassCastException at the caller's assignment, not here.
        return (T) getBeingOpendFragment(beingOpenedFragmentId);
    }

    /**
     * 根据需要，创建不同的Fragment
     *
     * @param beingOpenedFragmentId
     * @return
     */
    public FragmentBase getBeingOpendFragment(FRAGMENT_IDS beingOpenedFragmentId) {
        // Uses a skipPage of 0. Only the LOGIN case reads that value.
        return getBeingOpendFragment(beingOpenedFragmentId, 0);
    }

    /**
     * 根据需要，创建不同的Fragment
     *
     * @param beingOpenedFragmentId
     * @return
     */
    public FragmentBase getBeingOpendFragment(FRAGMENT_IDS beingOpenedFragmentId, int skipPage) {
        // Returns a new fragment on each call, or null for any id that has no case here (the
        // default branch). Callers such as switchFragment then get null back from replaceFragment.
        FragmentBase fragment = null;
        switch (beingOpenedFragmentId) {
            case ABOUT:
                fragment = new FragmentAbout();
                break;
            case CREDIT_CARD_ADD:
                fragment = new FragmentCreditCardAdd();
                break;
            case PAYMENT_MODE:
                fragment = new FragmentPaymentMode();
                break;
            case PAY_FEE:
                fragment = new FragmentPay();
                break;
            case PAY_YEAR_FEE:
                fragment = new FragmentPayFee();
                break;
            case REGIST_SPLASH:
                fragment = new FragmentRegisterSplashBusiness();
                break;
            case ACCOUNTSECURITY:
                fragment = new FragmentAccountSecurity();
                break;
            case SELLER_ACCOUNT_INFO:
                fragment = new FragmentSellerAccountInfo();
                break;
            case MY_ACCOUNT_INFO:
                fragment = new FragmentMyAccountInfo();
                break;
            case SELLER_ACCOUNT_DETAIL:
                // 管理端
                fragment = new FragmentSellerAccountDetail();
                break;
            case SELLER_TIE:
                fragment = new FragmentTiE();
                break;
            case PERSON_ACCOUNT_DETAIL:
                // 会员端
                fragment = new FragmentPersonAccountDetail();
                break;
            case FRIENDS_DYNAMIC:
            // Both friends-dynamic ids open the same fragment type.
            case FRIENDS_DYNAMIC_NEW:
                fragment = new FragmentFriendsDynamic();
                break;
            case DISCOVERY:
                fragment = new FragmentDiscovery();
                break;
            case NEARBY_PERSON:
                fragment = new FragmentNearbyPerson();
                break;
            case ACRIVITY_DETAIL:
                fragment = new FragmentActivityDetail();
                break;
            case MESSAGE_MAIN:// 消息集合
                fragment = new FragmentMessageNew();
                break;
            case CUSTOME_MESSAGE:
                fragment = new FragmentCustomeMessage();
                break;
            case PHOTO_ALBUM:
                fragment = new FragmentPhotoAlbum();
                break;
            case ORDER:
                fragment = new FragmentOrder();
                break;
            case ORDER_DETAIL:
                fragment = new FragmentOrderDetail();
                Bundle args_5 = new Bundle();
                // Reads the "order" extra from this activity's own intent and passes it on under
                // the key orderInfo, so it only carries data in an activity that was started with
                // that extra.
                args_5.putSerializable("orderInfo", getIntent().getSerializableExtra("order"));
                fragment.setArguments(args_5);
                break;
            case FREE_TICKETS:
                fragment = new FragmentFreeTickets();
                break;
            case CREATE_FREE_TICKETS:
                fragment = new FragmentCreateFreeTickets();
                break;
            // ----------------------------------------
            // 优惠券
            case COUPON_PACKAGE:
                fragment = new FragmentCouponPackage();
                break;
            case COUPON_DETAIL_ONE:
                fragment = new FragmentMyCouponDetail();
                break;
            case COUPON_DETAIL_TWO:
                fragment = new FragmentMyCouponDetail2();
                break;
            case FREE_TICKET_DETAIL:
                fragment = new FragmentFreeTickertDetail();
                break;
            case GET_COUPON_DETAIL:
                fragment = new FragmentGetTickertDetail();
                break;
            case VERIFY_COUPON:
                fragment = new FragmentVerifyCoupon();
                break;
            case SETTING:
                fragment = new FragmentSetting();
                break;
            case SELLER_AUTH:
                fragment = new FragmentSellerAuth();
                break;
            case SELLER_TAKEOUT_ORDER:
                fragment = new FragmentSellerOrderBeingDealed();
                break;
            // -----------------------------------------------------------------
            case SHOW_IMAGES:
                fragment = new FragmentShowImages();
                break;
            case UPDATE_USER_NICK_NAME:
                fragment = new FragmentUplateNickName();
                Bundle args_0 = new Bundle();
                // The user variants pass opearType 0 and the seller variants pass 1; the nickname
                // and signature fragments share this convention.
                args_0.putInt("opearType", 0);
                fragment.setArguments(args_0);
                break;
            case UPDATE_SELLER_NICK_NAME:
                fragment = new FragmentUplateNickName();
                Bundle args_1 = new Bundle();
                args_1.putInt("opearType", 1);
                fragment.setArguments(args_1);
                break;
            case UPDATE_USER_SIGNATURE:
                fragment = new FragmentUpdateSignature();
                Bundle args_2 = new Bundle();
                args_2.putInt("opearType", 0);
                fragment.setArguments(args_2);
                break;
            case UPDATE_SELLER_SIGNATURE:
                fragment = new FragmentUpdateSignature();
                Bundle args_3 = new Bundle();
                args_3.putInt("opearType", 1);
                fragment.setArguments(args_3);
                break;
            case MY_QR:
                fragment = new FragmentMyQR();
                break;
            case COIN_LIST:
                fragment = new FragmentCoin();
                break;
            case INSTALMENTS_BILL:
                fragment = new FragmentInstalmentsBill();
                break;
            case TEXT_SWITCHER:
                fragment = new FragmentTextSwitcher();
                break;
            case LOGIN:
                fragment = new FragmentLogin();
                Bundle args_4 = new Bundle();
                // The only case that uses skipPage; it is handed to the login fragment as
                // SKIP_PAGE.
                args_4.putInt("SKIP_PAGE", skipPage);
                fragment.setArguments(args_4);
                break;
            case REGISTER:
                fragment = new FragmentRegister();
                break;
            case REGISTER3BUSINESS:
                fragment = new FragmentRegister3Business();
                break;
            case INDUSTRY_CATERGORY:
                fragment = new FragmentIndustryCatergory();
                break;
            case CHOOSE_TRADE:
                fragment = new FragmentChooseTrade();
                break;
            case CLIENT_MANAGE:
                fragment = new FragmentClientManage();
                break;
            case ADD_FRIENDS:
                fragment = new FragmentAddFriends();
                break;
            case MY_GROUP:
                fragment = new FragmentMyGroup();
                break;
            case TEAM_LIST:
                fragment = new FragmentTeamList();
                break;
            case ADD_CONTACTS_FRIENDS:
                fragment = new FragmentAddContactsFriends();
                break;
            case ADD_QQ_FRIENDS:
                fragment = new FragmentAddQQFriends();
                break;
            case ADD_QR_FRIEDNS:
                fragment = new FragmentAddQRFriends();
                break;
            case ADD_QR_ORDER:
                fragment = new FragmentToBeOrder();
                break;
            case CONTACTS_SEARCH:
                fragment = new FragmentContactsSearch();
                break;
            case SHOP_INFO:
                fragment = new FragmentShopInfo();
                break;
            case MY_SHOP_MANAGE:
                fragment = new FragmentShopSetting();
                break;
            default:
                break;
        }

        return fragment;
    }

    /**
     * 切换fragment
     *
     * @param fragment
     * @return
     */
    public <T extends FragmentBase> T switchFragment(T fragment, int resId, boolean toBackStack, boolean isAlpha) {
        // Delegates to replaceFragment and returns its result, which is null when the activity is
        // finishing or the fragment is null.
        fragment = replaceFragment(fragment, resId, toBackStack, isAlpha);
        return fragment;
    }

    protected <T extends Fragment> T replaceFragment(T fragment, int resId, boolean toBackStack, boolean isAlpha) {

        // No transaction is started while finishing. The null return tells the caller that nothing
        // was placed.
        if (isFinishing()) {
            fragment = null;
            return null;
        }

        if (fragment == null) {
            return null;
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (isAlpha) {
            // 透明度变化的动画
            ft.setCustomAnimations(R.anim.abc_fade_in, R.anim.abc_fade_out, R.anim.abc_fade_in, R.anim.abc_fade_out);
        } else { // 默认动画
            // The four animations are enter, exit, pop-enter and pop-exit. They slide in from the
            // right on push and back from the left on pop; the alpha branch fades in both
            // directions.
            ft.setCustomAnimations(R.anim.open_right_in, R.anim.close_left_out, R.anim.open_left_in, R.anim.close_right_out);
        }

        if (toBackStack) {
            // The back stack entry and the fragment tag both use the simple class name, so a
            // lookup by tag or pop by name finds this entry.
            ft.addToBackStack(fragment.getClass().getSimpleName());

        }
        // replace removes every fragment currently in container resId. commitAllowingStateLoss
        // lets the commit happen after state was saved without throwing, at the cost that the
        // change can be lost if the activity is recreated.
        ft.replace(resId, fragment, fragment.getClass().getSimpleName());
        ft.commitAllowingStateLoss();
        return fragment;
    }

    public <T extends ActivityBase> T getCurrentActivity(Class<T> clazz) {
        // Unchecked cast of this instance; a class argument that does not match fails at the
        // caller's assignment.
        return (T) this;
    }

    public void addFragment(FragmentBase fragment, int resId) {

        if (fragment != null) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction ft;

            // Every fragment the manager holds is cast to FragmentBase, so another fragment type
            // there would throw ClassCastException. Each one is hidden in its own transaction, and
            // the new fragment is then added in a separate one under its simple class name.
            List<Fragment> activityfragments = manager.getFragments();
            if (activityfragments != null) {
                // 隐藏之前的fragment
                for (Fragment activityfragment : activityfragments) {
                    hideFragment((FragmentBase) activityfragment);
                }
            }

            ft = manager.beginTransaction();
            ft.add(resId, fragment, fragment.getClass().getSimpleName());
            ft.commitAllowingStateLoss();
        }
    }

    public void showFragment(FragmentBase fragment) {

        if (fragment != null) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction ft;

            List<Fragment> activityfragments = manager.getFragments();
            // Only fragments the manager already holds can be shown; any other is ignored without
            // error. setToolbar runs before the show, so the toolbar is set up for the fragment
            // that becomes visible.
            if (activityfragments != null && activityfragments.contains(fragment)) {
                ft = manager.beginTransaction();
                // 先隐藏其他fragment
                for (Fragment activityfragment : activityfragments) {
                    if (activityfragment != null && activityfragment.isHidden() == false) {
                        ft.hide(activityfragment);
                    }
                }
                // 显示
                fragment.setToolbar();
                ft.show(fragment);
                ft.commitAllowingStateLoss();
            }

        }
    }

    public void hideFragment(FragmentBase fragment) {

        // Fragments that are null or already hidden are skipped.
        if (fragment != null && fragment.isHidden() == false) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction ft;

            List<Fragment> activityfragments = manager.getFragments();
            if (activityfragments.contains(fragment)) {
                ft = manager.beginTransaction();
                // 如果fragmentdetach,那么hide将会崩溃
                if (fragment.isDetached() == false) {
                    ft.hide(fragment);
                }
                ft.commitAllowingStateLoss();
            }

        }
    }

    /**
     * 移除在队列里面的Fragment,不会添加到堆栈里面
     *
     * @param fragment
     */
    public void removeFragmentOnly(Fragment fragment) {
        // The removal is not added to the back stack, so pressing back does not restore the
        // fragment. A fragment the manager does not hold is ignored.
        if (fragment != null) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction ft;

            List<Fragment> activityfragments = manager.getFragments();
            if (activityfragments.contains(fragment)) {
                ft = manager.beginTransaction();
                ft.remove(fragment);
                ft.commitAllowingStateLoss();
            }

        }
    }

    @Override
    public void onClick(View view) {
        // Any clicked view without an id is treated as the navigation button and triggers back.
        if (view.getId() == View.NO_ID || view.getId() == R.id.toolbarNavigation) {
            com.brivevex.tutushop.Utils.LogUtils.i(logTag, logTag + "  点击了Toolbar的返回键");
            onBackPressed();
        } else if (view.getId() == R.id.toolbarRightMenu) {
            if (this.rightMenuClickListener != null) {
                this.rightMenuClickListener.onRightMenuClick();
            }
        } else if (view.getId() == R.id.toobarMiddleContainer) {
            if (this.titleClickListener != null) {
                this.titleClickListener.onToobarTitleClick();
            }
        }

        // Checked apart from the branch above, since the warning banner has its own id. If the
        // settings screen cannot be started, the exception is only printed.
        if (R.id.warningView == view.getId()) {
            try {
                // 跳转到系统设置界面
                startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The base class handles no toolbar menu items. setToolBarRightMenu(int, listener)
        // replaces this listener on the toolbar.
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A listener that returns true consumes the event, and the views in the window never
        // receive it. A false return, or no listener, falls through to normal dispatch.
        if (this.activityTouchListener != null) {
            if (this.activityTouchListener.onActivityDispatchTouchEvent(event)) {
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 需要获取触摸事件请设置此监听器
     *
     * @param activityTouchListener
     */
    public void setOnActivityDispatchTouchEventListener(ActivityTouchListener activityTouchListener) {
        this.activityTouchListener = activityTouchListener;
    }

    /**
     * 清除获取的登录用户信息
     */
    public static void clearLoginInfo() {
        // Builds a new LoginUser that keeps only the current user's phone number; every other
        // field of the cached user is dropped. The result is saved through FragmentBase. The login
        // flag is then cleared, the store-related keys are set to null, and the token, saved
        // location and chat connection are reset.
        LoginUser temp = new LoginUser();
        if (FragmentBase.getLoginUser() != null && FragmentBase.getLoginUser().getUser() != null) {
            User user = new User();
            user.setMphonenum(FragmentBase.getLoginUser().getUser().getMphonenum());
            temp.setUser(user);
        }

        FragmentBase.loginUser = temp;
        FragmentBase.saveLoginUser();
        // 下一个账号的登录状态和店铺状态由它自己的登录写入
        PreferenceStore.sharedInstance().put("user_has_login", false);
        for (String key : new String[]{"apply_status", "store_status", "store_expired", "remain_days_to_renew"}) {
            PreferenceStore.sharedInstance().put(key, null);
        }
        // 清除用户的token
        ApiClient.getHttpUtils().clearUserToken();
        PackageUtils.getSystemConfigUtils().saveUserLocation(new LocationDetails());
        // 断开连接
        ChatUtils.getRongCloudUtils().disConnectRongCloud();
    }

    /**
     * Static and shared by all instances. It holds references to each created activity until that
     * activity's onDestroy removes it.
     */
    protected static List<ActivityBase> activityStack = new ArrayList<ActivityBase>();
    ServiceConnection updateServiceConnection;

    @Override
    public boolean handleMessage(Message msg) {

        // info is set only when the message carries an AppUpdateInfo. Without one, cases 1 and 2
        // show nothing.
        AppUpdateInfo info = null;
        if (msg.obj instanceof AppUpdateInfo) {
            info = (AppUpdateInfo) msg.obj;
        }
        // A listener is built for every message, but only the dialogs in cases 1 and 2 use it.
        DialogInterface.OnClickListener appUpdateListener = new AppUpdateDialogListener2(this, msg, info);

        com.brivevex.tutushop.Utils.LogUtils.i(logTag, " 显示对话框 ： " + msg.what);

        // Message codes: 1 shows an update dialog with confirm and cancel; 2 shows a forced update
        // with confirm only, which back cannot dismiss; 3 unbinds the update service; 4 shows
        // download progress; 5 marks the download cancelled and hides the loading dialog; 6 only
        // hides it; 7 shows the logged-in-elsewhere dialog.
        switch (msg.what) {
            case 1:
                // 显示升级提示

                if (info != null) {
                    updateDialogShowing = true;
                    AlertDialog dialog = new AlertDialog.Builder(this).setTitle("检测到新版本").setMessage(info.getAppTxt())
                            .setPositiveButton(R.string.sure, appUpdateListener)
                            .setNegativeButton(R.string.cancel, appUpdateListener).create();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
                break;
            case 2:
                // 强制更新
                if (info != null) {
                    updateDialogShowing = true;
                    AlertDialog forceUpdateDialog = new AlertDialog.Builder(this).setTitle("检测到新版本").setMessage(info.getAppTxt())
                            .setPositiveButton(R.string.sure, appUpdateListener).create();
                    forceUpdateDialog.setCancelable(false);
                    forceUpdateDialog.setCanceledOnTouchOutside(false);
                    forceUpdateDialog.show();
                    com.brivevex.tutushop.Utils.LogUtils.i(logTag, " 强制更新 ： " + msg.what);
                }
                break;
            case 3: // 解绑更新服务
                try {
                    unbindService(updateServiceConnection);
                } catch (Exception e) {
                    com.brivevex.tutushop.Utils.LogUtils.i(logTag, "解绑应用更新服务出错……" + e.getMessage());
                }
                break;
            case 4:
                // loadingDialog must already exist, created by showLoadingDialog or
                // showLoadingDialogWithTitle; this case does not create it. For example, arg1 = 42
                // sets the title to "已下载：42%".
                loadingDialog.setTitle("已下载：" + msg.arg1 + "%");
                break;
            case 5:// 下载应用取消
                updateDialogShowing = false;
                dissmissLoadingDialog();
                break;
            case 6:
                dissmissLoadingDialog();
                break;
            case 7:
                // Skipped while finishing, because a dialog cannot be shown for an activity that
                // is going away.
                if (!isFinishing()) {
                    DialogInterface.OnClickListener listener = new LogoutDialogClickListener(this);
                    new AlertDialog.Builder(this).setTitle("通知").setMessage("检测到账户在其他设备登录，您已被迫下线，是否重新登录？")
                            .setPositiveButton("重新登录", listener).setNegativeButton("退出应用", listener).show();
                }
                break;
            default:
                break;
        }

        // Returning false means that when this is used as a Handler.Callback, the Handler's own
        // handleMessage also runs for the same message.
        return false;

    }

    /**
     * The catch covers activities that never bound the service, where updateServiceConnection is
     * null outside ActivityMain, and a second unbind after handleMessage case 3 has already
     * unbound it. onDestroy calls this for every activity.
     */
    protected void unbindUpdateService() {
        // 解绑升级
        try {
            unbindService(updateServiceConnection);
        } catch (Exception e) {
            com.brivevex.tutushop.Utils.LogUtils.e(logTag, "解绑应用更新服务出错..." + e.getMessage());
        }
    }

    /**
     * 重新登录/退出应用
     *
     * @param desc
     */
    public void showOutDialog(String desc) {
        com.brivevex.tutushop.Utils.LogUtils.i(logTag, "被踢下线了…………  sjhdas ... ");
        com.brivevex.tutushop.Utils.LogUtils.i(logTag, "被踢下线了…………弹出窗口…………");
        try {
            // Any exception while building or showing the dialog is logged and not rethrown.
            DialogInterface.OnClickListener outDialogClickListener = new LogoutDialogListener2(this);
            new AlertDialog.Builder(this).setTitle("通知").setMessage(desc).setPositiveButton("重新登录", outDialogClickListener)
                    .setNegativeButton("退出应用", outDialogClickListener).show();
        } catch (Exception e) {
            com.brivevex.tutushop.Utils.LogUtils.e(logTag, "弹出踢下线对话框是出错： " + e.getMessage());
        }
    }

    @Override
    public void onRightMenuClick() {
        // DO nothing
    }

    @Override
    public void onNetworkResponse(int requestCode, NetworkResponse response) {
        // Codes 0 and -2 produce no toast at all, and shouldShowError is not consulted for them.
        if (response.getCode() == 0 || -2 == response.getCode()) {
            return;// 成功不需要提示
        }

        String errorMessage = response.getMsg();

        // Subclasses can turn off the toast for selected request codes or error codes. This path
        // passes an empty methodName.
        if (!shouldShowError(requestCode, "", response.getCode(), errorMessage)) {
            return;
        }

        // 默认弹出
        if (TextUtils.isEmpty(errorMessage)) {
            // Fallback chain: the server message first, then the text Constants.errorMessages
            // holds for the code, then the generic server-busy string.
            errorMessage = Constants.errorMessages.get(response.getCode());
        }

        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = getString(R.string.server_busy_retry_later);
        }

        ToastManager.getInstance().makeText(this, errorMessage, Toast.LENGTH_SHORT);
    }

    @Override
    public void onRequestSuccess(String methodName, ResObj resObj, boolean isAllSuccess) {
        // A success code returns before the token check below, so it never triggers a logout.
        if (resObj.getCode() == 0) {
            return;// 成功不需要提示
        }

        String errorMessage = resObj.getMsg();

        // This path passes -1 as requestCode, so overrides of shouldShowError tell it apart by
        // methodName.
        if (shouldShowError(-1, methodName, resObj.getCode(), errorMessage)) {
            // 默认弹出
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = Constants.errorMessages.get(resObj.getCode());
            }

            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = getString(R.string.server_busy_retry_later);
            }

            ToastManager.getInstance().makeText(this, errorMessage, Toast.LENGTH_SHORT);
        }
        // The token-failure logout runs even when shouldShowError suppressed the toast. If the
        // toast was shown, it comes first; then the login screen opens and this activity finishes.
        if (ResObj.CODE_INVALID_TOKEN == resObj.getCode() || ResObj.CODE_TOKEN_EXPIRED == resObj.getCode()) {
            // 退出登录
            LoginUtils.loginOut();
            startActivity(new Intent(this, ActivityLogin.class));
            this.finish();
        }
    }

    @Override
    public void onRequestError(String methodName, int errorCode, String errorMessage) {
        String tip = null;

        // Codes -6, -5 and -3 map to "server busy" and -2 maps to a timeout message. Any other
        // code uses the server's message (a positive code), then the built-in text for that code.
        switch (errorCode) {
            case -6:
            case -5:
            case -3:
                tip = getString(R.string.server_busy_retry_later);
                break;
            case -2:
                tip = getString(R.string.tip_network_time_out);
                break;
            default:
                // For example, errorCode 500 with message "x" shows "x". errorCode -1 ignores any
                // message and uses only the Constants.errorMessages entry for -1. shouldShowError
                // is not consulted on this path.
                tip = errorCode > 0 ? errorMessage : null;
                if (TextUtils.isEmpty(tip)) {
                    tip = Constants.errorMessages.get(errorCode);
                }
                break;
        }
        // 默认弹出
        ToastManager.getInstance().makeText(this, tip, Toast.LENGTH_SHORT);
    }

    /**
     * Default for every request: always show. Subclasses override it to silence particular
     * failures.
     */
    protected boolean shouldShowError(int requestCode, String methodName, int code, String msg) {
        return true;
    }

    protected void startActivityByClass(Class<? extends Activity> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    protected boolean destroyed;

    @Override
    protected void onDestroy() {
        // Removed first, so close methods called later no longer reach this instance.
        if (activityStack.contains(this)) {
            activityStack.remove(this);
        }
        // Dismissed here so the loading dialog is not left attached to a window that is being
        // destroyed.
        dissmissLoadingDialog();
        unbindUpdateService();
        // 取消网络通知监听
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
            networkChangeReceiver = null;
        }
        // Asks ApiClient to cancel by this class's simple name, the same name logTag holds after
        // onCreate.
        ApiClient.getHttpUtils().cancel(getClass().getSimpleName());
        com.brivevex.tutushop.Utils.LogUtils.i(logTag, " onDestroy() .....");
        super.onDestroy();
        // Set only after super.onDestroy returns. The isDestroyed override below reports this flag
        // instead of the platform's value, so it turns true only at the very end of onDestroy.
        destroyed = true;
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public void onBackPressed() {
        com.brivevex.tutushop.Utils.LogUtils.println(logTag + "ActivityBase  返回键……");
        // Once the activity is finishing, back presses are ignored. A listener returning true
        // consumes the press; false, or no listener, lets the default back handling run.
        if (!isFinishing()) {
            if (backPressedListener != null) {
                if (!backPressedListener.onBackPressed()) {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        }
    }

    public void setOnBackPressedListener(BackPressedListener backPressedListener) {
        this.backPressedListener = backPressedListener;
    }

    public interface BackPressedListener {
        boolean onBackPressed();
    }

    public interface ActivityTouchListener {
        boolean onActivityDispatchTouchEvent(MotionEvent ev);
    }

    /**
     * 关闭所有打开的activity
     */
    public static void closeAllOpenedActivity() {
        // finish only schedules destruction, so each activity removes itself from activityStack in
        // a later onDestroy, not while this loop runs.
        if (activityStack != null && !activityStack.isEmpty()) {
            for (ActivityBase activity : activityStack) {
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * 关闭除指定Activity以外的其它Activity
     *
     * @param onlyActicvity
     */
    public void closeOtherOpenedActivity(ActivityBase onlyActicvity) {
        // Compares by reference. Passing null, or an activity not in the stack, finishes every
        // activity in the stack.
        for (ActivityBase activity : activityStack) {
            if (activity != null && onlyActicvity != activity) {
                activity.finish();
            }
        }
    }

    public void closeDaDongMenActivity() {
        for (ActivityBase activity : activityStack) {
            if (activity != null) {
                if (activity instanceof ActivityDaDongmen) {
                    activity.finish();
                }
            }
        }
    }

    public void closeMyAccountActivity() {
        for (ActivityBase activity : activityStack) {
            if (activity != null) {
                if (activity instanceof ActivityMyAccount) {
                    activity.finish();
                }
            }
        }
    }

    protected void showLoadingDialogWithTitle(String title) {
        // Created once and reused. The title is set first; if the dialog is already showing, it is
        // dismissed and shown again.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setTitle(title);
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog.show();
    }

    public void showLoadingDialog() {
        showLoadingDialogWithTitle(getString(R.string.loading));
    }

    public void dissmissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 给actionMenu设置点击事件
     *
     * @param menuItemId
     * @param clazz
     * @param longClickListener
     * @param clickListener
     * @return
     */
    public <T extends View> T setOnMenuItemLongClickedListener(int menuItemId, Class<T> clazz, View.OnLongClickListener longClickListener,
                                                               View.OnClickListener clickListener) {

        // The view must have been declared as the menu item's action view. Click and long-click
        // listeners are attached to it, and it is centred with 12dp horizontal padding and at
        // least 48dp in both width and height. Without an action view, the NullPointerException
        // below is thrown.
        View actionView = MenuItemCompat.getActionView(toolbar.getMenu().findItem(menuItemId));
        if (actionView != null) {
            actionView.setOnLongClickListener(longClickListener);
            actionView.setOnClickListener(clickListener);
            ActionMenuView.LayoutParams params = new ActionMenuView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            actionView.setLayoutParams(params);
            params.rightMargin = (int) DimenUtils.dp2px(12);
            actionView.setPadding((int) DimenUtils.dp2px(12), 0, (int) DimenUtils.dp2px(12), 0);
            actionView.setMinimumHeight((int)DimenUtils.dp2px(48));
            actionView.setMinimumWidth((int)DimenUtils.dp2px(48));
        }

        if (actionView == null) {
            throw new NullPointerException("未找到menuItemID对应的View,请查看是否配置了actionViewClass属性");
        }

        // Unchecked cast to the requested view class; a class that does not match fails at the
        // caller.
        return (T) actionView;
    }

    /**
     * 隐藏软键盘
     *
     * @param activity
     */
    public void hideSoftKeyboard(Activity activity) {
        // 隐藏软键盘
        View view = activity.getCurrentFocus();
        // With no focused view, nothing is done, since hiding needs a window token.
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 设置toobar右侧栏的可见性
     *
     * @param visible
     */
    public void toobarRightMenuVisiable(boolean visible) {
        // The text turns green when shown and grey when hidden. The container is looked up each
        // time and skipped if the layout lacks it.
        toolbarRightMenu.setVisibility(visible ? View.VISIBLE : View.GONE);
        toolbarRightMenu
                .setTextColor(getResources().getColor(visible ? R.color.team_color_green : R.color.gery_99));
        View container = findViewById(R.id.toolbarRightMenuContainer);
        if (container != null) {
            container.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setOnRightMenuClickListener(OnRightMenuClickListener listener) {
        this.rightMenuClickListener = listener;
    }

    /**
     * 设置toobar右侧栏文本和点击事件
     *
     * @param visible
     * @param text
     * @param listener
     */
    public void setToolBarRightMenu(boolean visible, String text, OnRightMenuClickListener listener) {
        toobarRightMenuVisiable(visible);
        toolbarRightMenu.setText(text);
        // A null listener keeps whatever listener was set before.
        if (listener != null) {
            setOnRightMenuClickListener(listener);
        }
    }

    /**
     * 设置toobar右侧栏显示文本,文本颜色为绿色
     *
     * @param text
     * @param listener
     */
    public void setToolBarRightMenu(String text, OnRightMenuClickListener listener) {
        setToolBarRightMenu(true, text, listener);
    }

    /**
     * 设置toobar右侧栏文本的颜色
     *
     * @param color
     */
    public void setToolBarRightMenu(int color) {
        // A color of 0 selects R.color.white; any other value is read as a color resource id, not
        // as an ARGB value.
        toolbarRightMenu.setTextColor(getResources().getColor(color == 0 ? R.color.white : color));
    }

    public void setToolBarRightMenuIcon(int iconRes, OnRightMenuClickListener listener) {
        toolbarRightMenu.setVisibility(View.VISIBLE);
        findViewById(R.id.toolbarRightMenuContainer).setVisibility(View.VISIBLE);
        // The text is cleared and the icon goes on the right side. Bounds are set explicitly
        // because setCompoundDrawables needs them.
        toolbarRightMenu.setText("");
        Drawable drawable = getResources().getDrawable(iconRes);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        toolbarRightMenu.setCompoundDrawables(null, null, drawable, null);
        setOnRightMenuClickListener(listener);
    }

    public void setToolBarRightMenu(int menuId, Toolbar.OnMenuItemClickListener listener) {
        if (findViewById(R.id.toolbarRightMenuContainer) != null) {
            findViewById(R.id.toolbarRightMenuContainer).setVisibility(View.GONE);
        }
        // inflateMenu adds items to whatever the menu already holds. The given listener replaces
        // this activity's own onMenuItemClick handling.
        toolbar.inflateMenu(menuId);
        toolbar.setOnMenuItemClickListener(listener);
    }

    public void enableToolbarRightMenu(boolean enable) {
        if (toolbarRightMenu != null) {
            toolbarRightMenu.setEnabled(enable);
        }
    }

    public static LoginUser getCachedLoginUser() {

        LoginUser loginUser = null;

        // The in-memory user from FragmentBase is used first. Otherwise the JSON stored under
        // "loginUser" is parsed, and an empty or missing string gives null. A parsed user is
        // returned but not stored back in FragmentBase.
        if (FragmentBase.getLoginUser() != null) {
            loginUser = FragmentBase.getLoginUser();
        } else {
            // 为空则返回null
            String cashStr = FileUtils.getStringFromInternalStorage("loginUser");
            if (StringUtils.isEmpty(cashStr)) {
                loginUser = null;
            } else {
                loginUser = JSON.parseObject(cashStr, LoginUser.class);
            }
        }

        return loginUser;
    }

    /**
     * 修改标题左侧图片
     *
     * @param drawableRes
     *            0--删除drawable
     *
     */
    public void setMiddleTitleDrawbleLeft(int drawableRes) {
        // Only zero versus non-zero matters: any non-zero argument shows R.drawable.near_loc with
        // 5dp padding, whatever resource is passed.
        if (drawableRes == 0) {
            toolbarMiddleTitle.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.near_loc);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // 设置上下左右，在此只设置左边
            toolbarMiddleTitle.setCompoundDrawables(drawable, null, null, null);
            // 设置间距
            toolbarMiddleTitle.setCompoundDrawablePadding((int) DimenUtils.dp2px(5));
        }
    }

    /**
     * 用于列表做了分页加载后，决定是否可以继续加载
     *
     * @param refreshableView
     * @param datas
     */
    public <T> List<T> setRecyclyViewLoadMore(PullToRefreshRecyclerView refreshableView, List<T> datas) {
        // Page size 10: 10 or more items enable loading more, while 9 items or a null list disable
        // it. The method always returns null, so callers get only the side effect.
        refreshableView.setCanLoadMore(datas == null || datas.size() < 10 ? false : true);
        return null;
    }

    private View preloadingView;

    /**
     * 显示加载数据的视图
     *
     * @param visible
     */
    public void showLoadingView(boolean visible) {
        // The preloading view is looked up once and cached. ensureContentView runs first so
        // contentContainer exists before its visibility is changed. Visible means the preloading
        // view is shown and the content is hidden; false reverses that.
        if (this.preloadingView == null) {
            this.preloadingView = findViewById(R.id.flPreloadingView);
        }
        ensureContentView();
        if (this.preloadingView != null) {
            int visibility = preloadingView.getVisibility();
            if (visible) {
                if (visibility != View.VISIBLE) {
                    this.preloadingView.setVisibility(View.VISIBLE);
                }
                this.contentContainer.setVisibility(View.GONE);
            } else {
                if (visibility == View.VISIBLE) {
                    this.preloadingView.setVisibility(View.GONE);
                }
                this.contentContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 显示警告视图
     *
     * @param visible
     * @param message
     */
    public void showWarningView(boolean visible, String message) {
        // 警告视图尚未创建时先填充
        if (warningView == null) {
            // 填充视图
            ViewStub warningViewStub = (ViewStub) findViewById(R.id.warningViewStub);
            // Without a warning stub in the layout, the method returns and does nothing.
            if (warningViewStub == null) {
                return;
            }
            View inflaterView = warningViewStub.inflate();

            if (inflaterView == null) {
                return;
            }
            warningView = (RelativeLayout) inflaterView.findViewById(R.id.warningView);
            // The banner is pinned to the top of its parent at 48dp high.
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) DimenUtils.dp2px(48));
            param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            warningView.setLayoutParams(param);
            TextView messageView = (TextView) warningView.findViewById(R.id.warningMessageView);
            // The message is applied only when the banner is first inflated. Later calls, whatever
            // their message, keep the first text.
            if (!StringUtils.isEmpty(message)) {
                messageView.setText(message);
            }
            warningView.setOnClickListener(this);
        }
        if (visible) {
            com.brivevex.tutushop.Utils.LogUtils.e(logTag, "显示警告视图…… " + (warningView.getVisibility() == View.GONE));
            // 显示
            if (warningView.getVisibility() != View.VISIBLE) {
                // The translation is reset because hiding animates the banner 70dp upward. Without
                // this reset, a banner shown again after a hide would stay off-screen.
                ViewCompat.setTranslationY(warningView, 0);
                warningView.setVisibility(View.VISIBLE);
            }
        } else {
            com.brivevex.tutushop.Utils.LogUtils.e(logTag, "隐藏警告视图…… " + (warningView.getVisibility() == View.GONE));
            // 隐藏视图
            if (warningView.getVisibility() != View.GONE) {
                ViewCompat.setTranslationY(warningView, 0);
                // Slides the banner up by 70dp over 500ms; the end of the animation is handled by
                // the listener passed in.
                ViewCompat.animate(warningView).translationY(-DimenUtils.dp2px(70)).setDuration(500)
                        .setListener(new HideViewAnimatorListener(this)).start();
            }
        }
    }

    private TitleClickListener titleClickListener;

    private OnRightMenuClickListener rightMenuClickListener;

    /**
     * tipDialog is shared by showTipDialog and showConfirmDialog. Whichever call creates it first
     * fixes its cancelable flag, button and listener; later calls change only the content. For
     * example, after showTipDialog, showConfirmDialog gets the cancelable dialog without its own
     * button text or listener.
     */
    private GreenDialog tipDialog;
    private GreenDialog confirmDialog;

    /**
     * 显示提示对话框
     *
     * @param tipMessage
     * @return
     */
    public GreenDialog showTipDialog(String tipMessage) {

        if (this.tipDialog == null) {
            this.tipDialog = new GreenDialog.Builder(this).cancelable(true).create();
        }
        this.tipDialog.setContent(tipMessage);

        if (!this.tipDialog.isShowing()) {
            this.tipDialog.show();
        }

        return this.tipDialog;
    }

    /**
     * 显示是或者否对话框
     *
     * @param message
     * @param listener
     * @return
     */
    public GreenDialog showYesNoDialog(String message, DialogInterface.OnClickListener listener) {

        return showYesNoDialog(getString(R.string.sure), getString(R.string.cancel), message, listener);
    }


    /**
     * 显示是或者否对话框
     *
     * @param positiveText
     * @param nagativeText
     * @param message
     * @param listener
     * @return
     */
    public GreenDialog showYesNoDialog(String positiveText, String nagativeText, String message, DialogInterface.OnClickListener listener) {


        // The button texts and listener are fixed when the dialog is first created. Later calls
        // with other texts or listeners update only the message.
        if (this.confirmDialog == null) {
            this.confirmDialog = new GreenDialog.Builder(this).cancelable(false).setPositiveButton(positiveText).setNegativeButton(nagativeText).onClickListener(listener).create();
        }
        this.confirmDialog.setContent(message);

        if (!this.confirmDialog.isShowing()) {
            this.confirmDialog.show();
        }

        return this.confirmDialog;

    }

    /**
     * 显示确认对话框
     *
     * @param tipMessage
     * @param btnText
     * @param listener
     * @return
     */
    public GreenDialog showConfirmDialog(String tipMessage, String btnText, DialogInterface.OnClickListener listener) {

        if (this.tipDialog == null) {
            this.tipDialog = new GreenDialog.Builder(this).setPositiveButton(btnText).onClickListener(listener).cancelable(false).create();
        }
        this.tipDialog.setContent(tipMessage);

        if (!this.tipDialog.isShowing()) {
            this.tipDialog.show();
        }

        return this.tipDialog;
    }

    protected void callSuperResume() {
        // Runs only the AppCompatActivity onResume. The title drawable reset, menu hiding and
        // stats call in the base onResume are skipped.
        super.onResume();
    }

}
