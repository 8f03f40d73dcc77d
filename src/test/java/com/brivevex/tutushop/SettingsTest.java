/*
 * Drives the app under Robolectric against the test server to check settings, the update check and
 * download, the offline bar, push messages and the demo and test screens. Each test builds an
 * account, opens screens and clicks views, then waits or idles before asserting, because server
 * answers and posted work arrive later. Push messages are produced by broadcasting the push
 * service's received-message intent. Update dialogs are found by scanning the dialogs Robolectric
 * recorded. The page helpers reuse StartTest.shown, so both classes read a container's fragment
 * the same way.
 */
package com.brivevex.tutushop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivevex.tutushop.Utils.PackageUtils;
import com.brivevex.tutushop.fragment.setting.FragmentAbout;
import com.brivevex.tutushop.model.PPMainCatergory;
import com.brivevex.tutushop.preference.PreferenceStore;
import com.brivevex.tutushop.services.AppUpdateInfoService;
import com.brivevex.tutushop.ui.ActivityLogin;
import com.brivevex.tutushop.ui.ActivityMain;
import com.brivevex.tutushop.ui.FragmentSetting;
import com.brivevex.tutushop.thirdparty.wechat.utils.AppRegister;

import com.brivevex.tutushop.activity.FragmentActivityBase;
import com.brivevex.tutushop.demo.FragmentIndex;
import com.brivevex.tutushop.demo.FragmentTwo;
import com.brivevex.tutushop.demo.TestActivity;
import com.brivevex.tutushop.test.ActivityPostPhotoTest;
import com.brivevex.tutushop.test.ActivityRightMenuTest;
import com.brivevex.tutushop.test.ActivityWebViewTest;
import com.brivevex.tutushop.test.FragmentEventBusTest;
import com.brivevex.tutushop.ui.ActivityMyAccount;
import com.brivevex.tutushop.ui.ActivityBase;
import com.brivevex.tutushop.ui.ActivityImageLibraryBrowser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

/** Settings, app update, the offline bar, push messages; and the developer screens of demo/ and test/. */
public class SettingsTest extends AppTestCase {

    /**
     * The one password for every seller these tests create; logIn must get the same password the
     * account was made with.
     */
    static final String PWD = "abc12345";

    /**
     * Tests that need the main screen of a seller whose fee is paid use this; they click on the
     * activity logIn returns.
     */
    Activity openSellerLoggedIn(String phone) throws Exception {
        paidSeller(phone, PWD);
        return logIn(phone, PWD);
    }

    /**
     * Delegates to StartTest, which reads the container through the support fragment manager and
     * gives null when the container is empty.
     */
    static Fragment shown(Activity a, int container) {
        return StartTest.shown(a, container);
    }

    /** The "new version" dialog (the update dialogs are the app's only AlertDialogs), or null. */
    static AlertDialog updateDialog() {
        // ShadowDialog lists every dialog that has been shown, dismissed ones included, so
        // isShowing keeps only live ones; the first showing AlertDialog in that order is returned.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    /** What the push service delivers to the app for a custom message. */
    static void push(String message, String extras) {
        // The message text and the extras JSON travel under the push service's own extra keys; the
        // tests vary the extras' "type" field, such as new_order or apply_status.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_MESSAGE, message).putExtra(JPushInterface.EXTRA_EXTRA, extras));
    }

    @Test
    public void settingsTabChecksForUpdatesAndOpensAboutWithTheVersion() throws Exception {
        Activity main = openSellerLoggedIn("13600000001");
        // The idle runs the queued tab switch, so the lookup after it finds FragmentSetting in the
        // main container.
        main.findViewById(R.id.setTab).performClick();
        idle(100);
        Fragment settings = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.activityMainContainer);
        assertTrue(settings instanceof FragmentSetting);
        // The check answers with the up-to-date toast and no dialog; the assertion reads it as the
        // latest toast.
        main.findViewById(R.id.updateCheckView).performClick();
        idle(100);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.siv_about).performClick();
        // next turns the activity that main started into the About screen, whose account container
        // holds FragmentAbout.
        Activity about = next(main);
        assertTrue(shown(about, R.id.activityMyAccountContainer) instanceof FragmentAbout);
        // A tab character joins the app name and the version name, so the expected text must hold
        // a tab, not a space.
        assertEquals("兔兔商家\t1.0.0", ((TextView) about.findViewById(R.id.txt_version_name)).getText().toString());
    }

    @Test
    public void aNewerVersionOnTheServerBringsTheUpdateDialogAndItsDownloadAnEqualOneDoesNot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The update service is created directly and its binder registered for its intent. When
        // the app binds to AppUpdateInfoService, Robolectric hands back this instance, and the
        // test can later read the activities it starts.
        AppUpdateInfoService service = Robolectric.setupService(AppUpdateInfoService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, AppUpdateInfoService.class),
                new ComponentName(app, AppUpdateInfoService.class), service.onBind(null));
        // The package URL only has to be served by the test server, so an image path is enough for
        // the download to succeed.
        String apk = "http://127.0.0.1:" + server.port() + "/img/tutushop.png";
        // In the first round the server's first version argument equals the installed 1.0.0, so no
        // update dialog may appear once the check has answered.
        server.setAppUpdate("1.0.0", "1.0.0", apk, "同一版本");
        openSellerLoggedIn("13600000002");
        // A non-null getAppUpdateInfo marks the check as answered; only after that does the
        // missing dialog prove anything.
        waitFor("the version check", () -> PackageUtils.getAppUpdateInfo() != null);
        idle(100);
        assertEquals(null, updateDialog());

        // Raising the first version to 1.0.1 and reopening the main screen runs the check again.
        // This time the dialog appears, with the server's description as its message.
        server.setAppUpdate("1.0.1", "1.0.0", apk, "新版本说明");
        open(new Intent(app, ActivityMain.class));
        waitFor("the update dialog", () -> updateDialog() != null);
        AlertDialog dialog = updateDialog();
        assertEquals("新版本说明", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Confirming starts the download in the service. Its success toast marks the end, and the
        // install intent is read from the service's started activities with the Android package
        // MIME type.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the download", () -> "更新包下载成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent install = shadowOf(service).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void losingConnectivityShowsTheOfflineBarThatOpensSystemSettings() throws Exception {
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), ActivityLogin.class));
        // Setting the active network to null and then broadcasting the connectivity change takes
        // the app offline; the app reads the new state when the broadcast arrives.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(100);
        View bar = login.findViewById(R.id.warningView);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Clicking the bar starts the system settings screen, which the test reads from the
        // intents the login activity started.
        bar.performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(login).getNextStartedActivity().getAction());

        // A connected Wi-Fi NetworkInfo restores connectivity, but the same broadcast must follow
        // before the app notices.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The wait here is longer than after going offline, and only then is the bar expected to
        // be gone.
        idle(1000);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void aNewOrderPushRefreshesTheHomeGridBadge() throws Exception {
        // paidSeller's return value serves as the seller's token for the direct API calls below.
        String token = paidSeller("13600000004", PWD);
        Activity main = logIn("13600000004", PWD);
        GridView grid = main.findViewById(R.id.ppmainGridView);
        waitFor("the home grid", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        // Tile positions are not fixed, so the loop walks the adapter until it meets the item
        // whose skip method opens delivery orders. The loop has no upper bound, so the test
        // depends on such an item existing.
        int tile = 0;
        while (!"appShowDeliveryOrder".equals(((PPMainCatergory) grid.getAdapter().getItem(tile)).getSkipMethod())) {
            tile++;
        }
        // A customer, a category and a goods item are created so the server can place a real order
        // against this seller.
        newCustomer("13900000004");
        String category = call("v1.0/goods/category/addCategory", token, "categoryName", "面食").getJSONObject("data").getString("dmId");
        JSONObject goods = call("v1.0/goods/addGoods", token, "goodsName", "牛肉面", "price", "18", "goodsCategoryId", category)
                .getJSONObject("data");
        server.placeOrder("13900000004", "13600000004", 1, goods.getLongValue("dmId"), 1, "");
        idle(500);
        // The order alone does not change the badge. getView with a null convertView builds a
        // fresh row from the current item, and that row's badge is still hidden.
        View badge = grid.getAdapter().getView(tile, null, grid).findViewById(R.id.txt_badget);
        assertEquals(View.GONE, badge.getVisibility());

        // Only the new_order push makes the app fetch the counts again, so the item's delivery
        // count reaches 1 only after it.
        push("您有新的订单", "{\"type\":\"new_order\"}");
        // tile changes inside the loop, so the lambda needs a final copy.
        final int deliveryTile = tile;
        waitFor("the badge", () -> ((PPMainCatergory) grid.getAdapter().getItem(deliveryTile)).getDeliveryOrderCount() == 1);
        // The row is built again from the refreshed item instead of reusing the earlier view,
        // which still shows the old state.
        badge = grid.getAdapter().getView(tile, null, grid).findViewById(R.id.txt_badget);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", ((TextView) badge).getText().toString());
    }

    @Test
    public void anApprovalPushTellsTheWaitingSellerToPay() throws Exception {
        // newSeller, unlike paidSeller, leaves the store under review, and login stores this as
        // apply_status 0.
        newSeller("13600000005", PWD);
        Activity main = logIn("13600000005", PWD);
        assertEquals(0, PreferenceStore.sharedInstance().get("apply_status"));
        // The server state changes before the push so the two agree. The push's apply_status 1 is
        // written to the preference store, and a status dialog opens with the success text.
        server.approveStore("13600000005");
        push("审核通过", "{\"type\":\"apply_status\",\"apply_status\":1}");
        idle(100);
        assertEquals(1, PreferenceStore.sharedInstance().get("apply_status"));
        Dialog status = ShadowDialog.getLatestDialog();
        assertTrue(status.isShowing());
        assertEquals(main.getString(R.string.status_success), ((TextView) status.findViewById(R.id.txt_content)).getText().toString());
    }

    /** The page on top of a demo activity's container. */
    static View top(Activity a, int container) {
        // This throws a NullPointerException when the container holds no fragment, because shown
        // then returns null.
        return shown(a, container).getView();
    }

    @Test
    public void demoPagesPushWithDataReturnAResultAndPostTheDemoLogin() throws Exception {
        // The account is registered with the password the demo login posts, so that login can get
        // a token back.
        newSeller("17000000000", "YOUR_PASSWORD");
        TestActivity demo = open(new Intent(RuntimeEnvironment.getApplication(), TestActivity.class));
        // nothing in the code hosts the demo pages, and as FragmentBaseCompat pages of a FragmentActivityBase they take
        // no page id: a developer pushes the first onto the demo activity
        ((FragmentActivityBase) demo).push(FragmentIndex.class, null);
        idle(100);
        // Each click pushes the next demo page; the idle lets the push finish before top reads the
        // new page.
        top(demo, R.id.container).findViewById(R.id.btn_entry).performClick();
        idle(100);
        top(demo, R.id.container).findViewById(R.id.btn_with_data).performClick();
        idle(100);
        // The data button leads to FragmentTwo, which shows the text the first page sent.
        assertTrue(shown(demo, R.id.container) instanceof FragmentTwo);
        assertEquals("你好,我是页面一,我给你发送数据了哦!", ((TextView) top(demo, R.id.container).findViewById(R.id.txt_content)).getText().toString());

        // The for-result button opens a third page. Its login button prints the server's response,
        // recognised by the tokenID field, and its finish button sends the typed text back.
        top(demo, R.id.container).findViewById(R.id.btn_for_result).performClick();
        idle(100);
        View three = top(demo, R.id.container);
        three.findViewById(R.id.btn_login).performClick();
        waitFor("the demo login", () -> ((TextView) three.findViewById(R.id.txt_data)).getText().toString().contains("tokenID"));
        ((android.widget.EditText) three.findViewById(R.id.edit_content)).setText("回传");
        // Finishing the third page returns to FragmentTwo, which toasts the returned text after a
        // fixed prefix.
        three.findViewById(R.id.btn_finish).performClick();
        idle(100);
        assertTrue(shown(demo, R.id.container) instanceof FragmentTwo);
        assertEquals("收到来自回调数据: 回传", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void testScreensLoadTheWebPageFromTheServerAndPickPhotos() throws Exception {
        newSeller("13600000006", PWD);
        logIn("13600000006", PWD);
        // The web screen builds its URL from the server address, a fixed page path and the token
        // saved at login, so the login above must come first.
        Activity web = open(new Intent(RuntimeEnvironment.getApplication(), ActivityWebViewTest.class));
        String url = shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:" + server.port() + "/app.example/demo/h5/index.html?token="
                + PreferenceStore.sharedInstance().get("token"), url);

        Activity post = open(new Intent(RuntimeEnvironment.getApplication(), ActivityPostPhotoTest.class));
        GridView photos = post.findViewById(R.id.uploadPhotosView);
        // Clicking the first cell of the upload grid starts the image library browser.
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        assertEquals(ActivityImageLibraryBrowser.class.getName(), shadowOf(post).getNextStartedActivity().getComponent().getClassName());

        Activity picker = open(new Intent(RuntimeEnvironment.getApplication(), ActivityRightMenuTest.class));
        idle(100);
        // The toolbar's right menu sets RESULT_OK and finishes the screen straight away.
        picker.findViewById(R.id.toolbarRightMenu).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void testPagesPassAnEventBackAndRotateTheBroadcasts() throws Exception {
        newSeller("13600000007", PWD);
        // The activity logIn returns is cast to ActivityBase so the test can call addFragment.
        ActivityBase main = (ActivityBase) logIn("13600000007", PWD);
        // nothing in the code opens the test pages. The event bus page pushes its second page into the main screen's
        // container, which it names, and the main screen reads no page id: a developer adds it there
        FragmentEventBusTest first = new FragmentEventBusTest();
        main.addFragment(first, R.id.activityMainContainer);
        idle(100);
        // The first page's button pushes the second page into the main container. The second
        // page's button sends back the text the first page shows on its button, so the first
        // page's view must survive being covered.
        first.getView().findViewById(R.id.FragmentEventBusTest).performClick();
        idle(100);
        shown(main, R.id.activityMainContainer).getView().findViewById(R.id.FragmentEventBusTest2).performClick();
        idle(100);
        assertEquals("Hello EventBus!", ((TextView) first.getView().findViewById(R.id.FragmentEventBusTest)).getText().toString());

        // Opening ActivityMyAccount with the text-switcher page id shows the broadcast switcher;
        // after a little over two seconds the test expects its second text.
        Activity switcher = open(new Intent(RuntimeEnvironment.getApplication(), ActivityMyAccount.class)
                .putExtra("beingOpenedFragmentID", Constants.FRAGMENT_IDS.TEXT_SWITCHER));
        idle(2100);
        android.widget.TextSwitcher broadcasts = switcher.findViewById(R.id.textSwitcher);
        assertEquals("Broadcast 2", ((TextView) broadcasts.getCurrentView()).getText().toString());
    }

    @Test
    public void weChatsRefreshBroadcastReachesTheRegisterReceiver() {
        // The manifest must route this refresh action to AppRegister, and the first resolved
        // receiver is expected to be that class.
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        java.util.List<android.content.pm.ResolveInfo> receivers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryBroadcastReceivers(refresh, 0);
        assertEquals(AppRegister.class.getName(), receivers.get(0).activityInfo.name);
        // WechatConfig.appId is never set in the code, so the receiver registers nothing
        RuntimeEnvironment.getApplication().sendBroadcast(refresh);
        // The idle delivers the broadcast, so the test passes only if the receiver runs without
        // throwing.
        idle(100);
    }
}
