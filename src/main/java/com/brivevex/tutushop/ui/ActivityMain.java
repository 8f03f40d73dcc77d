/*
 * Runs the seller's main screen: a bottom tab bar that swaps fragments in one container, a single
 * reused warning dialog driven by application and store flags kept in PreferenceStore, and the app
 * update flow through the Umeng update agent. onCreate reads those flags and the launch intent,
 * builds the tabs and connects RongCloud for a logged-in user. onResume may start an update check
 * and prompt for missing category tags. A payment result arrives either as intent extras or as an
 * OrderStatusEvent, and both lead to queryOrderPaymentStatus, whose success rewrites the store
 * flags. The static mainHandler shows or hides the new-message marker.
 */
package com.brivevex.tutushop.ui;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nineoldandroids.view.ViewHelper;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.FileUtils;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.PackageUtils;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.Utils.UpdateUtils;
import com.brivevex.tutushop.fragment.me.FragmentWalletNew2;
import com.brivevex.tutushop.model.AppUpdateInfo;
import com.brivevex.tutushop.model.LoginUser;
import com.brivevex.tutushop.model.User;
import com.brivevex.tutushop.model.UserSeller;
import com.brivevex.tutushop.model.eventbus.OrderStatusEvent;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.network.VolleyHttpRequester;
import com.brivevex.tutushop.preference.PreferenceStore;
import com.brivevex.tutushop.rongcloud.RongCloudHelper;
import com.brivevex.tutushop.services.AppUpdateInfoService;
import com.brivevex.tutushop.services.RongCloudMessageService;
import com.brivevex.tutushop.thirdparty.crashreport.CrashReporter;
import com.brivevex.tutushop.view.WarningDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengDialogButtonListener;
import com.umeng.update.UmengDownloadListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import org.greenrobot.eventbus.Subscribe;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.File;
import java.util.Timer;

/**
 * 主界面
 */
@SuppressWarnings({"deprecation", "ResultOfMethodCallIgnored"})
public class ActivityMain extends ActivityBase implements Handler.Callback, UmengDialogButtonListener, UmengDownloadListener, UmengUpdateListener {

    // Only fragmentMain is added up front, in initUpdateHandler; setCurrentTab creates the others
    // on first visit and only shows them afterwards.
    private FragmentPPMain fragmentMain;// 营销中心主界面
    private FragmentMessage fragmentMessage;// 消息中心
    private FragmentSetting fragmentSetting;// 设置中心
    private FragmentWalletNew2 fragmentWallet;// 财富中心

    // Index of the selected tab. It starts at 0, which matches no tab, so the first
    // setCurrentTab(1) gets past its equality check.
    private int currentTab;

    // Bundle key under which onSaveInstanceState stores currentTab.
    private final String selectedIndexKey = "selected_index";
    // Static so other code can post 1 (hide) or 2 (show) for the new-message marker. Each onCreate
    // replaces it with a handler bound to the newest instance.
    public static Handler mainHandler;
    private ProgressDialog progressDialog;

    // Local broadcast action. The receiver registered for it in onCreate is given the reject text
    // worked out at creation time.
    public static final String applyStatusAction = ActivityMain.class.getName() + ".applyStatus";
    private BroadcastReceiver applyStatusReceiver;
    private VolleyHttpRequester apiRequest;

    // Back-key exit state: exitScheduled is true while a ResetFlagTask is pending on exitTimer,
    // and backPressCount counts the back presses seen by onKeyDown.
    boolean exitScheduled = false;
    private Timer exitTimer;
    int backPressCount = 0;
    // Last response from onUpdateReturned, reused when the user picks update in the dialog
    // callback.
    private UpdateResponse updateResponse;
    // True when UpdateUtils reports that the installed version code needs a forced update. In that
    // case the dialog listener is installed and the update log gets an extra line.
    private boolean forceUpdate = false;
    // Starts true so the first onResume runs an update check. It is cleared after that check and
    // set back by each update dialog button click.
    private boolean updateCheckPending = true;
    // One dialog serves every status prompt, so a later showStatusDialog call replaces the text
    // and listener of an earlier one.
    WarningDialog statusDialog;
    // Set false by an OrderStatusEvent so the next failed payment query shows no retry dialog.
    // onRequestSuccess sets it back to true after any non-success reply.
    private boolean payFailTipEnabled = true;

    // ---------------------------------------------------------------------------------
    // --override methods
    // ---------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        PreferenceStore.sharedInstance().put("user_has_login", true);

        // Created before checkOrderRefresh, which may send a request through it right away.
        apiRequest = new VolleyHttpRequester(this);

        initUmengUpdate();
        ensureContentView();
        checkOrderRefresh();
        // Guarded so this instance is not registered twice; onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        addContentView(R.layout.activity_main);
        PackageUtils.clearRongCloudToken();// 清除rongCloudToken
        mainHandler = new Handler(this);

        setToolbarNavifationVisible(false);

        initUpdateHandler();

        // Same fallback as ensureContentView: the seller's review text if it is non-empty, else
        // the default rejection string. A missing login user, user or seller leads to the default.
        LoginUser cachedLoginUser = getCachedLoginUser();
        User user = cachedLoginUser != null ? cachedLoginUser.getUser() : null;
        UserSeller updateUserSeller = user != null ? user.getUserSeller() : null;
        String rejectContent = getString(R.string.tip_open_store_rejected);
        rejectContent = updateUserSeller != null && !TextUtils.isEmpty(updateUserSeller.getApplyReviewContont()) ? updateUserSeller
                .getApplyReviewContont() : rejectContent;

        // Registered here and unregistered in onDestroy. LocalBroadcastManager only delivers
        // broadcasts sent inside this app's process.
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        applyStatusReceiver = new ApplyStatusReceiver(this, rejectContent);
        broadcastManager.registerReceiver(applyStatusReceiver, new IntentFilter(applyStatusAction));
    }

    /**
     * 根据开店申请状态显示对应的弹框
     */
    private void ensureContentView() {

        // Clears any earlier prompt first, because the checks below may show it again with new
        // content.
        if (statusDialog != null && statusDialog.isShowing() && !isFinishing()) {
            statusDialog.dismiss();
        }
        // 当前登录用户所属卖家信息
        LoginUser cachedLoginUser = getCachedLoginUser();
        User user = cachedLoginUser != null ? cachedLoginUser.getUser() : null;
        UserSeller userSeller = user != null ? user.getUserSeller() : null;

        // 申请开通状态:0审核中 1通过 2.拒绝
        Object applyStatusValue = PreferenceStore.sharedInstance().get("apply_status");
        // A missing or non-Integer value becomes -1, which matches no status, so it shows no
        // dialog.
        int applyStatus = applyStatusValue instanceof Integer ? (Integer) applyStatusValue : -1;
        if (applyStatus == 0)// 审核中
        {
            showStatusDialog(R.drawable.dialog_icon_2, "", getString(R.string.exit), getString(R.string.tip_apply_checking), new LogoutClickListener(this));
        }

        // 设置须重新完善个人信息
        String rejectContent = getString(R.string.tip_open_store_rejected);
        rejectContent = userSeller != null && !TextUtils.isEmpty(userSeller.getApplyReviewContont()) ? userSeller.getApplyReviewContont() : rejectContent;
        if (applyStatus == 2)// 申请审核未通过
        {
            showStatusDialog(R.drawable.dialog_icon_5, getString(R.string.re_perfect), null, rejectContent, new RegisterBusinessClickListener(this));
        }

        // 显示开店到期续费的弹框
        Object remainDaysValue = PreferenceStore.sharedInstance().get("remain_days_to_renew");
        int remainDays = remainDaysValue instanceof Integer ? (Integer) remainDaysValue : -1;
        // Only 1 to 7 days left triggers the renewal prompt. For example, 3 replaces #day in the
        // template with 3, while 0 or 8 shows nothing.
        if (remainDays > 0 && remainDays <= 7) {

            showStatusDialog(R.drawable.dialog_icon_1, getString(R.string.pay_fee_now), getString(R.string.talk_later), getString(R.string.place_holder_open_store_left_days).replace("#day", remainDays + ""),
                    new RemainDaysClickListener(this));

        }
        // 显示已经过期的弹框
        boolean isStoreExpired;
        // Anything stored under this key that is not a Boolean counts as not expired.
        isStoreExpired = PreferenceStore.sharedInstance().get("store_expired") instanceof Boolean ? (Boolean) PreferenceStore.sharedInstance().get(
                "store_expired") : false;
        // The expired prompt needs an approved application; with any other status it is not shown.
        if (isStoreExpired && applyStatus == 1) {

            showStatusDialog(R.drawable.dialog_icon_1, getString(R.string.pay_fee_now), getString(R.string.reject), getString(R.string.tip_store_expired), new PayFeeDialogListener(
                    this));
        }

        // 申请通过某些情况下需要的弹框提示
        Object storeStatusValue = PreferenceStore.sharedInstance().get("store_status");
        int storeStatus = storeStatusValue instanceof Integer ? (Integer) storeStatusValue : -1;

        // Because statusDialog is shared, matching checks overwrite each other and the last one
        // wins. For example, with apply_status 1, remain days 3, store_status 1 and not expired,
        // the renewal text is shown first and then replaced by the pay-now text and
        // LoginPromptListener.
        if (applyStatus == 1 && storeStatus == 1 && !isStoreExpired) {// 未缴费
            showStatusDialog(R.drawable.dialog_icon_1, getString(R.string.pay_now), getString(R.string.exit), getString(R.string.status_success), new LoginPromptListener(this));
        }

    }

    // Sends request 3 with the order id and the payment method id as path values. The reply comes
    // back in onRequestSuccess or onRequestError, matched by the same path string.
    private void queryOrderPaymentStatus(String orderId, int payMethodId) {
        apiRequest.GET(3, true, "v1.0/ppServiceOrder/queryOrderPaymentStatus", new String[]{orderId, payMethodId + ""});
    }

    private void checkOrderRefresh() {

        // Only intents flagged as a return from payment trigger a query. They also need a
        // non-empty order id and a method id above 0, because the default -1 means absent.
        boolean isFromPay = getIntent().getBooleanExtra("need_refresh_order_status", false);
        if (isFromPay) {
            String orderId = getIntent().getStringExtra("order_id");
            int payMethodId = getIntent().getIntExtra("pay_method_id", -1);
            if (!TextUtils.isEmpty(orderId) && payMethodId > 0) {
                showLoadingDialog();
                queryOrderPaymentStatus(orderId, payMethodId);
            }
        }
    }

    private void initUmengUpdate() {
        // Automatic popup is off so onUpdateReturned decides when to show the dialog, and updates
        // are allowed on any network.
        UmengUpdateAgent.setUpdateCheckConfig(false);
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(this);
        UmengUpdateAgent.setDownloadListener(this);
        MobclickAgent.updateOnlineConfig(this);
        // If the check throws, forceUpdate stays false and the error goes to CrashReporter instead
        // of stopping start-up.
        try {
            forceUpdate = UpdateUtils.isForceUpdate(this, PackageUtils.getVersionCode());
        } catch (Exception e) {
            CrashReporter.postCatchedException(new Throwable(e.getMessage() + ""));
        }
        // The dialog button listener is set only for a forced update, so onClick(int) and its exit
        // choices run only then.
        if (forceUpdate) {
            UmengUpdateAgent.setDialogListener(this);
        }
    }

    // Builds the dialog once, then applies icon, buttons, content and listener on every call, so
    // these setters decide what a reused dialog shows. The dialog is shown only if it is not
    // already visible and the activity is not finishing.
    final void showStatusDialog(int iconId, String pb, String nb, String c, DialogInterface.OnClickListener okListener) {

        if (statusDialog == null) {
            statusDialog = new WarningDialog.WarningDialogBuilder(this).icon(iconId).setNegativeButton(pb).setNegativeButton(nb).content(c).onClickListener(okListener).cancelable(false)
                    .create();
        }
        statusDialog.setIcon(iconId);
        statusDialog.setPositiveButton(pb);
        statusDialog.setNegativeButton(nb);
        statusDialog.setContent(c);
        statusDialog.setOnClickListener(okListener);

        if (!statusDialog.isShowing() && !isFinishing()) {
            statusDialog.show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this intent, so checkOrderRefresh reads the new extras
        // instead of the launch ones.
        setIntent(intent);
        checkOrderRefresh();
    }

    // On each CONNECTED status, posts 2 to show the new-message marker when the total unread count
    // is above 0, else 1 to hide it. Other statuses are ignored.
    public void onEventMainThread(final RongIMClient.ConnectionStatusListener.ConnectionStatus eventInfo) {

        if (eventInfo != null)
            switch (eventInfo) {
                case CONNECTED:

                    int unreadSize = RongIM.getInstance().getRongIMClient().getTotalUnreadCount();

                    if (mainHandler != null) {
                        if (unreadSize > 0)
                            mainHandler.sendEmptyMessage(2);
                        else
                            mainHandler.sendEmptyMessage(1);
                    }

                    break;
            }
    }

    @Subscribe
    public void onEvent(OrderStatusEvent event) {
        // Suppresses the failure dialog for this one query; onRequestSuccess turns it back on.
        payFailTipEnabled = false;
        showLoadingDialog();
        queryOrderPaymentStatus(event.getOrderId(), event.getPayType());

    }

    // ---------------------------------------------------------------------------------
    // --self-methods
    // ---------------------------------------------------------------------------------
    // 初始化推广中心
    protected void initUpdateHandler() {

        // fragmentMain is added before the tab lookups, so it exists even if a tab view is missing
        // and the method returns early. In that case no listeners are set, no tab is selected and
        // RongCloud is not connected.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        fragmentMain = new FragmentPPMain();// 营销中心主界面
        addFragment(fragmentMain, R.id.activityMainContainer);

        View mainTab = findViewById(R.id.mainTab);
        View messageTab = findViewById(R.id.messageTab);
        View setTab = findViewById(R.id.setTab);
        View fortuneTab = findViewById(R.id.fortuneTab);

        if (mainTab == null || messageTab == null || fortuneTab == null  || setTab == null)
            return;

        mainTab.setOnClickListener(this);
        messageTab.setOnClickListener(this);
        setTab.setOnClickListener(this);
        fortuneTab.setOnClickListener(this);

        setToolbarVisibility(true);
        // currentTab is still 0 here, so selecting tab 1 is not skipped.
        setCurrentTab(1);
        connectRongCloud();
    }

    /**
     * 建立融云链接
     */
    private void connectRongCloud() {
        // isUserLogin checks only the stored token; the cached login user and its user are then
        // used without null checks.
        if (isUserLogin()) {
            RongCloudMessageService.connectRC(this, "" + getCachedLoginUser().getUser().getDmId());
            RongCloudHelper.getInstance().getRongcloudToken(this, "" + getCachedLoginUser().getUser().getDmId(), getCachedLoginUser().getUser().getNickname(),
                    getCachedLoginUser().getUser().getHeadimg());
        }
    }

    public void setCurrentTab(int tabIndex) {

        // Selecting the current tab again does nothing.
        if (tabIndex == currentTab)
            return;

        ImageView mainTabImage = (ImageView) findViewById(R.id.mainTabImage);
        TextView mainTabTitle = (TextView) findViewById(R.id.mainTabTitle);
        View mainTabIndicator = findViewById(R.id.mainTabIndicator);

        ImageView messageTabImage = (ImageView) findViewById(R.id.messageTabImage);
        TextView messageTabTitle = (TextView) findViewById(R.id.messageTabTitle);
        View messageTabIndicator = findViewById(R.id.messageTabIndicator);

        ImageView fortuneTabImage = (ImageView) findViewById(R.id.fortuneTabImage);
        TextView fortuneTabTitle = (TextView) findViewById(R.id.fortuneTabTitle);
        View fortuneTabIndicator = findViewById(R.id.fortuneTabIndicator);

        ImageView setTabImage = (ImageView) findViewById(R.id.setTabImage);
        TextView setTabTitle = (TextView) findViewById(R.id.setTabTitle);
        View setTabIndicator = findViewById(R.id.setTabIndicator);


        // Every tab is first reset to its normal icon, colour and hidden indicator, and the
        // toolbar is moved back to translation 0. The case below then highlights one tab.
        mainTabImage.setImageResource(R.drawable.pp_main_normal);
        messageTabImage.setImageResource(R.drawable.message_normal);

        setTabImage.setImageResource(R.drawable.setting_normal);
        fortuneTabImage.setImageResource(R.drawable.fortune_normal);

        mainTabTitle.setTextColor(getResources().getColor(R.color.text_color_normal));
        messageTabTitle.setTextColor(getResources().getColor(R.color.text_color_normal));

        setTabTitle.setTextColor(getResources().getColor(R.color.text_color_normal));
        fortuneTabTitle.setTextColor(getResources().getColor(R.color.text_color_normal));

        mainTabIndicator.setVisibility(View.INVISIBLE);
        messageTabIndicator.setVisibility(View.INVISIBLE);
        fortuneTabIndicator.setVisibility(View.INVISIBLE);
        setTabIndicator.setVisibility(View.INVISIBLE);
        ViewHelper.setTranslationY(toolbar, 0.0F);

        // Cases 1, 3, 8 and 9 each have a fragment to show in the shared container.
        switch (tabIndex) {
            // 营销中心
            case 1:
                showFragment(fragmentMain);
                mainTabTitle.setTextColor(getResources().getColor(R.color.main_tab_text_color_selected));
                mainTabImage.setImageResource(R.drawable.pp_main_selected);
                break;

            // 消息中心
            case 3:
                // The first visit adds the fragment and later visits only show it, so each
                // fragment is created at most once per activity instance.
                if (fragmentMessage == null) {
                    fragmentMessage = new FragmentMessage();
                    addFragment(fragmentMessage, R.id.activityMainContainer);
                } else {
                    showFragment(fragmentMessage);
                }

                messageTabTitle.setTextColor(getResources().getColor(R.color.main_tab_text_color_selected));
                messageTabImage.setImageResource(R.drawable.message_selected);
                break;
            // 财富中心
            case 8:
                if (fragmentWallet == null) {
                    fragmentWallet = new FragmentWalletNew2();
                    addFragment(fragmentWallet, R.id.activityMainContainer);
                } else {
                    showFragment(fragmentWallet);
                }

                fortuneTabTitle.setTextColor(getResources().getColor(R.color.main_tab_text_color_selected));
                fortuneTabImage.setImageResource(R.drawable.fortune_selected);
                break;
            // 设置中心
            case 9:
                if (fragmentSetting == null) {
                    fragmentSetting = new FragmentSetting();
                    addFragment(fragmentSetting, R.id.activityMainContainer);
                } else {
                    showFragment(fragmentSetting);
                }
                setTabTitle.setTextColor(getResources().getColor(R.color.main_tab_text_color_selected));
                setTabImage.setImageResource(R.drawable.setting_select);
                break;
        }

        // Stored after the view changes, so the early-return check compares against the tab
        // actually shown.
        currentTab = tabIndex;
    }

    // ---------------------------------------------------------------------------------
    // --activity-life-cycle

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only currentTab is written to the bundle.
        outState.putInt(selectedIndexKey, currentTab);
    }

    @Override
    protected void onDestroy() {

        // Releases what onCreate and initUmengUpdate set up. The Umeng listeners are set through
        // static methods on the agent, so they are cleared here to stop it calling into a
        // destroyed activity.
        super.onDestroy();
        RongCloudMessageService.disconnectRC();
        EventBus.getDefault().unregister(this);
        UmengUpdateAgent.setUpdateListener(null);
        UmengUpdateAgent.setDownloadListener(null);
        UmengUpdateAgent.setDialogListener(null);

        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        if (statusDialog != null && statusDialog.isShowing()) {
            statusDialog.dismiss();
        }

        if (apiRequest != null) {
            apiRequest.finish();
            apiRequest = null;
        }

        if (applyStatusReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(applyStatusReceiver);
            applyStatusReceiver = null;
        }
    }

    // ---------------------------------------------------------------------------------
    // --listener-with-callback

    @Override
    public void onClick(View view) {

        // The base class handles the click first. The switch then maps each tab view id to a tab
        // index, and every tab except main and discovery needs a stored login token.
        super.onClick(view);

        switch (view.getId()) {
            // [1] 营销中心
            case R.id.mainTab:
                setCurrentTab(1);
                // The main tab refreshes its data even when already selected, because
                // setCurrentTab returns early but this line still runs.
                fragmentMain.reflushData();
                break;

            // [2] 联系人
            case R.id.contactTab:
                if (isUserLogin()) {
                    setCurrentTab(2);
                } else {
                    showLoginDialog(this, "");
                }
                break;

            // [3] 消息
            case R.id.messageTab:
                if (isUserLogin()) {
                    // Hides the new-message marker as the message tab opens.
                    mainHandler.sendEmptyMessage(1);
                    setCurrentTab(3);
                } else {
                    showLoginDialog(this, "");
                }
                break;

            // [5] 发现
            case R.id.discoveryTab:
                setCurrentTab(5);
                break;

            // [4] 个人资料
            case R.id.meTab:
                if (isUserLogin()) {
                    setCurrentTab(4);
                } else {
                    showLoginDialog(this, "");
                }
                break;

            // [7] 服务
            case R.id.serviceTab:
                if (isUserLogin()) {
                    mainHandler.sendEmptyMessage(1);
                    setCurrentTab(7);
                } else {
                    showLoginDialog(this, "");
                }
                break;

            // [8] 财富中心
            case R.id.fortuneTab:
                if (isUserLogin()) {
                    mainHandler.sendEmptyMessage(1);
                    setCurrentTab(8);
                } else {
                    showLoginDialog(this, "");
                }
                break;
            // [9] 设置工具
            case R.id.setTab:
                if (isUserLogin()) {
                    setCurrentTab(9);
                } else {
                    showLoginDialog(this, "");
                }
                break;

        }
    }

    // 1: 隐藏新消息标记 2: 显示新消息标记
    @Override
    public boolean handleMessage(Message message) {
        // Always returns true so the message counts as handled; values other than 1 and 2 leave
        // the marker unchanged.
        LogUtils.i(TAG, "   异步消息：" + message.obj);
        View newMessageView = findViewById(R.id.newMessageView);
        switch (message.what) {
            case 1:
                newMessageView.setVisibility(View.GONE);
                break;
            case 2:
                newMessageView.setVisibility(View.VISIBLE);
                break;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isAppUpdateChecked comes from the base class. While it is false, stored update info
        // flagged as forced is compared with the newest app version.
        if (!isAppUpdateChecked) {
            AppUpdateInfo appUpdateInfo = PackageUtils.getAppUpdateInfo();
            if (appUpdateInfo != null && appUpdateInfo.isForceUpdate()) {
                AppUpdateInfoService.compareToNewestAppVersion(appUpdateInfo);
            }
        }
        // Runs the Umeng update check at most once between update dialog clicks; the answer
        // arrives in onUpdateReturned.
        if (updateCheckPending) {
            UmengUpdateAgent.forceUpdate(this);
            updateCheckPending = false;
        }
        Object applyStatusValue = PreferenceStore.sharedInstance().get("apply_status");
        int applyStatus = applyStatusValue instanceof Integer ? (Integer) applyStatusValue : -1;
        LoginUser cachedLoginUser = getCachedLoginUser();
        // 审核通过但尚未设置标签
        if (applyStatus == 1 && cachedLoginUser != null && cachedLoginUser.getUser() != null
                && TextUtils.isEmpty(cachedLoginUser.getUser().getCategoryTags()) && cachedLoginUser != null
                && cachedLoginUser.getUser() != null) {
            // Shown on every resume while an approved user has empty category tags. It reuses
            // statusDialog, so it can replace a status prompt set in onCreate.
            showStatusDialog(R.drawable.dialog_icon_2, getString(R.string.go_now), getString(R.string.exit),
                    getString(R.string.tip_set_sigs), new ShopSetDialogListener(this));
        }
    }

    // Sends the user to the home screen without finishing any activity.
    public static void backToDesk(Context context) {

        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        context.startActivity(home);
    }

    // Login is judged only by a non-empty tokenID from internal storage; a null or empty value
    // counts as logged out.
    public static boolean isUserLogin() {
        String tokenID = FileUtils.getStringFromInternalStorage("tokenID");
        return !TextUtils.isEmpty(tokenID);
    }

    public static void showLoginDialog(final ActivityBase activity, String tip) {

        showLoginDialog(activity, tip, 0);
    }

    public static void showLoginDialog(final ActivityBase activity, String tip, int gotoClassId) {

        if (activity == null)
            return;

        // A null activity has already returned above. One listener serves both buttons and
        // receives gotoClassId, which the two-argument overload passes as 0.
        final LogoutDialogListener listener = new LogoutDialogListener(activity, gotoClassId);

        // An empty tip falls back to the default login prompt text.
        if (StringUtils.isEmpty(tip))
            tip = "需要登录后，才能继续以下操作，是否现在登录？";

        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(R.string.tips).setMessage(tip).setPositiveButton(R.string.sure, listener)
                .setNegativeButton(R.string.cancel, listener).create();
        // Touches outside the dialog do not dismiss it, so the user has to pick a button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed here; other keys go to the base class.
        boolean isHandled = true;

        // 点击的是返回键
        if (KeyEvent.KEYCODE_BACK == keyCode) {

            // ensure timer not null
            if (exitTimer == null)
                exitTimer = new Timer();

            // The first press shows a toast and schedules a ResetFlagTask after 2000 ms. A press
            // with the count above 1 cancels that timer and closes all activities.
            backPressCount++;
            // 再次点击退出应用程序
            if (backPressCount > 1) {

                // A cancelled Timer cannot schedule again, so it is dropped and the next back
                // press creates a new one.
                if (exitScheduled) {
                    exitTimer.cancel();
                    exitScheduled = false;
                    exitTimer = null;
                }

                // 退出应用
                closeAllOpenedActivity();
            } else {
                // 启动一个定时器重置当前退出的点击次数
                if (!exitScheduled) {
                    // exitScheduled keeps a second task from being queued while one is pending.
                    exitTimer.schedule(new ResetFlagTask(this), 2000);
                    exitScheduled = true;
                }

                Toast.makeText(this, R.string.exit_app_press_again, Toast.LENGTH_SHORT).show();
            }

        } else {
            isHandled = super.onKeyDown(keyCode, event);
        }

        return isHandled;
    }

    // Created once and reused. It cannot be cancelled, so the user cannot dismiss it during a
    // download.
    private void showDownloadProgress(int progress) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.hold_on));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        // Progress goes straight to the dialog, whose default maximum is 100.
        progressDialog.setProgress(progress);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void OnDownloadStart() {
        showDownloadProgress(0);
    }

    @Override
    public void OnDownloadUpdate(int progress) {
        showDownloadProgress(progress);
    }

    @Override
    public void OnDownloadEnd(int result, String file) {
        // Expects OnDownloadStart to have created progressDialog. Result 0 shows a failure toast,
        // 1 installs the downloaded file, and other values only close the dialog.
        progressDialog.dismiss();
        switch (result) {

            case 0:// 下载更新出现问题
                String tips = getString(R.string.download_fail);
                ToastManager.getInstance().makeText(this, tips, Toast.LENGTH_SHORT);
                break;
            case 1:// 下载完成，安装
                UmengUpdateAgent.startInstall(this, new File(file));
                break;
        }
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        // Kept for the dialog callback in onClick(int); only status 0 shows the update dialog.
        updateResponse = updateInfo;

        switch (updateStatus) {
            case 0:

                // For a forced update, a notice is appended to the log after a blank line.
                // updateLog is changed on the response object itself, so the change stays in
                // updateResponse.
                if (forceUpdate) {
                    String oldlog = updateResponse.updateLog;
                    updateResponse.updateLog = oldlog + "\n\n您的版本过低,必须更新版本哦!";
                }

                // An error while showing the dialog is reported instead of crashing the activity.
                try {
                    UmengUpdateAgent.showUpdateDialog(this, updateResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReporter.postCatchedException(e);
                }
                break;
        }
    }

    @Override
    public void onClick(int clickEvent) {
        // Any button click re-arms the update check for the next onResume.
        updateCheckPending = true;
        File file = null;
        switch (clickEvent) {

            case 5:// 更新

                try {
                    // A file already downloaded for this response is installed directly. If none
                    // is found or the lookup throws, a new download starts and reports through the
                    // download callbacks above.
                    file = UmengUpdateAgent.downloadedFile(this, updateResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReporter.postCatchedException(e);

                }
                if (file != null) {
                    UmengUpdateAgent.startInstall(this, file);
                } else {
                    UmengUpdateAgent.startDownload(this, updateResponse);
                }

                break;
            case 6:// 不更新

                // Both refusal choices, 6 and 7, close every opened activity, since this listener
                // is set only for a forced update.
                closeAllOpenedActivity();

                break;
            case 7:// 不更新

                closeAllOpenedActivity();

                break;
        }
    }

    @Override
    public void onRequestSuccess(String urlValue, ResObj responseObj, boolean isJSONArrayResult) {
        super.onRequestSuccess(urlValue, responseObj, isJSONArrayResult);
        // Only the payment status reply is handled here. Both success and failure first dismiss
        // the loading dialog and any status prompt.
        if ("v1.0/ppServiceOrder/queryOrderPaymentStatus".equals(urlValue)) {
            dissmissLoadingDialog();
            if (statusDialog != null && statusDialog.isShowing() && !isFinishing()) {
                statusDialog.dismiss();
            }

            // A success code stores the store as approved, active, paid and not expired. On the
            // next ensureContentView only the renewal prompt can still match.
            if (VolleyHttpRequester.CODE_SUCCESS == responseObj.getCode()) {

                PreferenceStore.sharedInstance().put("apply_status", 1);
                PreferenceStore.sharedInstance().put("store_status", 0);
                PreferenceStore.sharedInstance().put("pay_status", 1);
                PreferenceStore.sharedInstance().put("store_expired", false);
            } else {
                // A failure shows the retry prompt unless an OrderStatusEvent suppressed it. The
                // flag is reset either way, so later failures show the prompt.
                if (payFailTipEnabled) {
                    showStatusDialog(R.drawable.dialog_icon_1, getString(R.string.pay_again), getString(R.string.talk_later),
                            getString(R.string.tip_pay_fail), new PayFeeDialogListener3(this));
                }
                payFailTipEnabled = true;
            }
        }
    }

    @Override
    public void onRequestError(String requestUrl, int errorCode, String errorMsg) {
        super.onRequestError(requestUrl, errorCode, errorMsg);

        // On a request error only the loading dialog is cleared; no prompt is shown and the stored
        // flags stay as they were.
        if ("v1.0/ppServiceOrder/queryOrderPaymentStatus".equals(requestUrl)) {
            dissmissLoadingDialog();
        }
    }
}
