/*
 * Follows a seller from registration through the store status gate. It covers the business and
 * identity forms, the status dialog the main screen shows for each review and expiry state, the
 * service fee payment and the trading quota request. Tests work through real screens but answer
 * picker and gallery requests themselves with answer and photo. They search dialogs by text with
 * find, firstList and collect. The gate helpers read the last showing WarningDialog, so each check
 * after a login or status change sees the dialog in front. Between logins, server state is moved
 * with the test server's approve, reject, pay and day-count calls.
 */
package com.brivevex.tutushop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import com.brivevex.tutushop.ui.ActivitySellerAuth;
import java.nio.file.Files;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.model.ImageVO;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.preference.PreferenceStore;
import com.brivevex.tutushop.ui.ActivityMyAccount;
import com.brivevex.tutushop.ui.FragmentRegister3Business;
import com.brivevex.tutushop.ui.FragmentChooseTrade;
import com.brivevex.tutushop.fragment.pay.FragmentPay;
import com.brivevex.tutushop.fragment.pay.FragmentWebPay;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import java.util.ArrayList;
import java.util.List;
import com.brivevex.tutushop.ui.ActivityLogin;
import com.brivevex.tutushop.ui.ActivityMain;
import com.brivevex.tutushop.ui.FragmentSellerAuth;
import com.brivevex.tutushop.view.WarningDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Onboarding a business, the store status gate, the service fee and the trading quota. */
public class StoreGateTest extends AppTestCase {

    /** A photo the gallery would hand back. */
    private Intent photo() throws Exception {
        // The nanoTime name keeps repeated calls in one test on separate files, and a real 64 by
        // 64 JPEG is written rather than an empty file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageVO image = new ImageVO();
        image.setPath(file.getPath());
        // The image goes back as a serialized ImageVO under the extra the screens read for a
        // picked photo.
        return new Intent().putExtra("selected_image", image);
    }

    /** Answers the screen that {@code caller} started for a result. */
    private void answer(Activity caller, Intent data) {
        // The plain started-activity record is taken off first, so later reads of the caller's
        // started activities don't return this picker.
        shadowOf(caller).getNextStartedActivity();
        // receiveResult delivers RESULT_OK and the data against the request's own intent, and the
        // idle lets the screen handle the image.
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
        idle(100);
    }

    /** The view showing this text or hint. */
    static TextView find(View v, String text) {
        // The search is depth first and returns the first match in child order. A null hint
        // becomes the text "null" through the string concatenation.
        if (v instanceof TextView && (text.equals(((TextView) v).getText().toString()) || text.equals("" + ((TextView) v).getHint()))) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Reads a TextView's text by id; the cast fails if the id belongs to some other view type.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void newAccountRegistersItsBusinessAndSellerIdentityThenWaitsForReview() throws Exception {
        String phone = "13800000001";
        call("v1.0/auth/getRegisterAuthCode", null, "phone", phone);
        // The account is created through the API with the SHA-256 of the password, the form the
        // app sends, so the login screen then accepts the plain text.
        call("v1.0/auth/register", null, "phone", phone, "code", server.smsCode(phone), "pwd", StringUtils.encodeToSHA256("abc123"));
        // Location, storage and camera are granted up front so the forms' pickers and map don't
        // stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), ActivityLogin.class));
        ((EditText) login.findViewById(R.id.mobileInputView)).setText(phone);
        ((EditText) login.findViewById(R.id.passwordInputView)).setText("abc123");
        login.findViewById(R.id.nextStepBtn).performClick();
        // Logging in with an unfinished shop brings up a WarningDialog, and its positive button
        // opens the shop form.
        waitFor("the complete-your-shop dialog", () -> ShadowDialog.getLatestDialog() instanceof WarningDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        Activity shop = next(login);

        // Shop name, trade, logo, map address, contact phone
        ((EditText) shop.findViewById(R.id.sellerNameView)).setText("明明小店");
        ((EditText) shop.findViewById(R.id.phoneNumView)).setText(phone);
        onScreen(shop, R.id.tradeParentView).performClick();
        // The picker opens later, so the wait is for a dialog that holds a confirm button.
        // Confirming the preselected choice gives a trade and sub-trade joined by a hyphen.
        waitFor("the trade picker", () -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        // the picker's confirm button
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertEquals("餐饮美食-中餐", text(shop, R.id.tradeView));

        // The network provider is enabled and a fixed position fed in, so the map screen has a
        // location when it opens.
        LocationManager lm = (LocationManager) shop.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(39.9);
        here.setLongitude(116.4);
        shadowOf(lm).simulateLocation(here);
        onScreen(shop, R.id.mapLocationParentView).performClick();
        // The for-result intent is peeked, not taken, so answer can later read it and reply; the
        // map screen is opened from that same intent.
        Activity map = open(shadowOf(shop).peekNextStartedActivityForResult().intent);
        // The region and street fields start empty, so they are found by their hints.
        find(map.getWindow().getDecorView(), "所在区域").setText("北京市东城区");
        find(map.getWindow().getDecorView(), "详细地址").setText("长安街1号");
        map.findViewById(R.id.toolbarRightMenu).performClick();
        // The map's result intent, set by its confirm menu, goes back to the shop form as the
        // picked address.
        answer(shop, shadowOf(map).getResultIntent());

        shop.findViewById(R.id.headImageView).performClick();
        answer(shop, photo());
        shop.findViewById(R.id.txt_next).performClick();
        // The identity page replaces the shop form in the same login container.
        waitFor("the seller identity page", () -> shown(shop) instanceof FragmentSellerAuth);
        View auth = shown(shop).getView();

        // Owner, ID number, licence name, ID photos and licence photo
        ((EditText) auth.findViewById(R.id.nameView)).setText("王明");
        ((EditText) auth.findViewById(R.id.IDNumberView)).setText("110101199003074514");
        ((EditText) auth.findViewById(R.id.workAuthNameView)).setText("明明小店餐饮");
        // Each of the three photo views starts its own picker. Each picker is answered before the
        // next click, so every result matches its request.
        for (int id : new int[]{R.id.IDCardFrontView, R.id.IDCardBackView, R.id.workAuthImageView}) {
            auth.findViewById(id).performClick();
            answer(shop, photo());
        }
        auth.findViewById(R.id.txt_next).performClick();
        // Submitting opens the main screen, where the gate shows the under-review text.
        waitFor("the main screen", () -> shadowOf(shop).peekNextStartedActivity() != null);
        Activity main = next(shop);
        assertTrue(main instanceof ActivityMain);
        assertEquals(main.getString(R.string.tip_apply_checking), gate());
        // The server's copy of the user shows what the forms sent. It has the shop name as
        // nickname, the map region, apply status 0 and two ID images joined by a comma.
        JSONObject user = call(ApiClient.URL_GET_MY_USER_INFO, (String) PreferenceStore.sharedInstance().get("token")).getJSONObject("data");
        assertEquals("明明小店", user.getString("nickname"));
        assertEquals("北京市东城区", user.getJSONObject("userRegion").getString("region"));
        assertEquals(0, user.getJSONObject("userSeller").getIntValue("applyStatus"));
        assertEquals(2, user.getJSONObject("userSeller").getString("legal_pnoImg").split(",").length);
    }

    /**
     * The onboarding pages share the login activity's container, so this reads whichever page is
     * shown there.
     */
    static android.support.v4.app.Fragment shown(Activity host) {
        return ((FragmentActivity) host).getSupportFragmentManager().findFragmentById(R.id.activityLoginContainer);
    }

    /** The texts of the dialogs on screen. */
    static List<String> dialogs() {
        // Texts come from every showing dialog, in the order ShadowDialog recorded them.
        List<String> texts = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                collect(d.getWindow().getDecorView(), texts);
            }
        }
        return texts;
    }

    private static void collect(View v, List<String> texts) {
        // Buttons and edit fields are TextViews too, so their texts are collected as well.
        if (v instanceof TextView) {
            texts.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }

    /** The text of the status dialog in front. */
    static String gate() {
        // gateDialog is called twice, once to check and once to read; null means no WarningDialog
        // is showing.
        return gateDialog() == null ? null : ((TextView) gateDialog().findViewById(R.id.txt_content)).getText().toString();
    }

    static WarningDialog gateDialog() {
        WarningDialog last = null;
        // Later dialogs overwrite earlier ones, so the last showing WarningDialog, the one in
        // front, is returned.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof WarningDialog && d.isShowing()) {
                last = (WarningDialog) d;
            }
        }
        return last;
    }

    @Test
    public void onboardingFormsShowTheCodesMessageForAMissingField() throws Exception {
        // Opening the business form directly by page id skips the login flow; with no map
        // location, the check stops at the location toast.
        Activity shop = open(new Intent(RuntimeEnvironment.getApplication(), ActivityLogin.class)
                .putExtra("beingOpenedFragmentID", Constants.FRAGMENT_IDS.REGISTER3BUSINESS));
        ((EditText) shop.findViewById(R.id.sellerNameView)).setText("明明小店");
        ((EditText) shop.findViewById(R.id.phoneNumView)).setText("13800000002");
        shop.findViewById(R.id.txt_next).performClick();
        assertEquals("未获取到地图定位信息", ShadowToast.getTextOfLatestToast());

        Activity auth = open(new Intent(RuntimeEnvironment.getApplication(), ActivitySellerAuth.class)
                .putExtra("beingOpenedFragmentID", Constants.FRAGMENT_IDS.SELLER_AUTH));
        ((EditText) auth.findViewById(R.id.nameView)).setText("Tom");
        // A name in Latin letters fails the Chinese-name check and shows as an error on the field,
        // not as a toast.
        auth.findViewById(R.id.txt_next).performClick();
        assertEquals("请输入真实的名字", ((EditText) auth.findViewById(R.id.nameView)).getError().toString());
        ((EditText) auth.findViewById(R.id.nameView)).setText("王明");
        ((EditText) auth.findViewById(R.id.IDNumberView)).setText("110101199003074514");
        ((EditText) auth.findViewById(R.id.workAuthNameView)).setText("明明小店餐饮");
        // With every text field valid, the first photo check, the ID front, is the one reported.
        auth.findViewById(R.id.txt_next).performClick();
        assertEquals("请上传身份证正面照片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void choosingTheTradeFirstLeadsToTheBusinessForm() throws Exception {
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), ActivityLogin.class)
                .putExtra("beingOpenedFragmentID", Constants.FRAGMENT_IDS.REGIST_SPLASH));
        // The registration splash's next button leads to the trade choice.
        shown(login).getView().findViewById(R.id.nextStepBtn).performClick();
        idle(100);
        assertTrue(shown(login) instanceof FragmentChooseTrade);
        View page = shown(login).getView();
        // Without a trade, the page refuses to go on.
        page.findViewById(R.id.nextStepBtn).performClick();
        assertEquals("请选择行业类别", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.tradeView).performClick();
        waitFor("the trade picker", () -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        page.findViewById(R.id.platformAndSettlement).performClick();
        // The rate dialog's first ListView holds the rates, and picking position 1 writes 8.5 into
        // the field.
        ListView rates = firstList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        rates.performItemClick(rates.getAdapter().getView(1, null, rates), 1, 1);
        assertEquals("8.5", ((TextView) page.findViewById(R.id.platformAndSettlement)).getText().toString());
        page.findViewById(R.id.nextStepBtn).performClick();
        idle(100);
        // With both trade and rate chosen, the next page is the business form.
        assertTrue(shown(login) instanceof FragmentRegister3Business);
    }

    private static ListView firstList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = firstList(((ViewGroup) v).getChildAt(i));
            if (l != null) {
                return l;
            }
        }
        return null;
    }

    @Test
    public void theGateShowsEachStoreStateAndItsWayOn() throws Exception {
        String phone = "13800000003";
        // newSeller returns the token used below for direct calls as this seller.
        String token = newSeller(phone, "abc123");
        Activity main = logIn(phone, "abc123");
        assertEquals(main.getString(R.string.tip_apply_checking), gate());

        // a push that the review passed
        android.support.v4.content.LocalBroadcastManager.getInstance(main).sendBroadcast(
                new Intent(ActivityMain.applyStatusAction).putExtra("apply_status", 1));
        idle(100);
        // The apply_status 1 broadcast switches the gate to the success text and stores 1 as
        // store_status.
        assertEquals(main.getString(R.string.status_success), gate());
        assertEquals(1, PreferenceStore.sharedInstance().get("store_status"));

        // After a rejection, the gate shows the server's reason text itself, and its button leads
        // back to the business form.
        server.rejectStore(phone, "营业执照不清晰");
        main = logIn(phone, "abc123");
        assertEquals("营业执照不清晰", gate());
        gateDialog().findViewById(R.id.btn_positive).performClick();
        assertEquals(Constants.FRAGMENT_IDS.REGISTER3BUSINESS, shadowOf(main).getNextStartedActivity().getSerializableExtra("beingOpenedFragmentID"));

        // Once the store is approved with tags set, the success gate's button opens the fee page
        // instead.
        server.approveStore(phone);
        call("v1.0/store/addShopCategoryTags", token, "catetags", "中餐,快餐");
        main = logIn(phone, "abc123");
        assertEquals(main.getString(R.string.status_success), gate());
        gateDialog().findViewById(R.id.btn_positive).performClick();
        assertEquals(Constants.FRAGMENT_IDS.PAY_FEE, shadowOf(main).getNextStartedActivity().getSerializableExtra("beingOpenedFragmentID"));

        // Once paid, the gate counts the days left: the placeholder's #day becomes 3, and 0 days
        // left gives the expired text.
        approveAndPay(phone, token);
        server.leaveDays(phone, 3);
        main = logIn(phone, "abc123");
        assertEquals(main.getString(R.string.place_holder_open_store_left_days).replace("#day", "3"), gate());

        server.leaveDays(phone, 0);
        main = logIn(phone, "abc123");
        assertEquals(main.getString(R.string.tip_store_expired), gate());
    }

    @Test
    public void theFeeOpensTheGateOnlyWhenTheServerHasThePayment() throws Exception {
        String phone = "13800000004";
        // Tags are added and the store approved, so login shows the success gate whose button
        // opens the fee page.
        call("v1.0/store/addShopCategoryTags", newSeller(phone, "abc123"), "catetags", "中餐,快餐");
        server.approveStore(phone);
        Activity main = logIn(phone, "abc123");
        gateDialog().findViewById(R.id.btn_positive).performClick();
        Activity pay = next(main);
        RecyclerView packages = (RecyclerView) pay.findViewById(R.id.list_service_type);
        RecyclerView methods = (RecyclerView) pay.findViewById(R.id.list_pay_method);
        waitFor("the packages and pay methods", () -> packages.getAdapter() != null && methods.getAdapter().getItemCount() > 0);
        // The server's lists give two service packages and one pay method.
        assertEquals(2, packages.getAdapter().getItemCount());
        assertEquals("the fee page offers only its own methods (not the QR collection's)", 1, methods.getAdapter().getItemCount());
        RecyclerView.ViewHolder quick = null;
        // Holders are created with view type 0 and bound one by one, and the one showing the
        // quick-pay text is kept. If none shows it, quick stays null and the click below fails.
        for (int i = 0; i < methods.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = methods.getAdapter().createViewHolder(methods, 0);
            methods.getAdapter().bindViewHolder(h, i);
            if (find(h.itemView, "快捷支付") != null) {
                quick = h;
            }
        }
        quick.itemView.performClick();
        // Choosing quick pay opens FragmentWebPay, whose arguments carry the order id used for the
        // status query.
        waitFor("the pay page", () -> shown(pay) instanceof FragmentWebPay);
        String orderId = shown(pay).getArguments().getString("order_id");

        // the payment stand-ins answer unpaid: back on the main screen the query keeps the gate
        ActivityMain unpaid = open(new Intent(RuntimeEnvironment.getApplication(), ActivityMain.class)
                .putExtra("need_refresh_order_status", true).putExtra("order_id", orderId).putExtra("pay_method_id", 1));
        // Opening the main screen with need_refresh_order_status makes it query the order. While
        // the order is still unpaid, the gate shows the pay-failed text and store_status stays 1.
        waitFor("the payment query", () -> unpaid.getString(R.string.tip_pay_fail).equals(gate()));
        assertEquals(1, PreferenceStore.sharedInstance().get("store_status"));

        // After markPaid, going back from the pay screen runs the query again. This time it sets
        // store_status to 0 and store_expired to false.
        server.markPaid(orderId);
        pay.onBackPressed();
        waitFor("the payment query", () -> Integer.valueOf(0).equals(PreferenceStore.sharedInstance().get("store_status")));
        assertEquals(false, PreferenceStore.sharedInstance().get("store_expired"));
    }

    @Test
    public void theOlderFeePageAsksBeforeWeChatAndOrdersTheChosenYearByAlipay() throws Exception {
        // nothing in the code opens this page (PAY_FEE opens FragmentPay): it opens from its intent in ActivityLogin, one of its two hosts
        PreferenceStore.sharedInstance().put("token", newSeller("13800000008", "abc123"));
        // The page reads the token from the preference store, which is why it is put there just
        // before opening.
        FragmentActivity login = open(new Intent(RuntimeEnvironment.getApplication(), ActivityLogin.class)
                .putExtra("beingOpenedFragmentID", Constants.FRAGMENT_IDS.PAY_YEAR_FEE));
        View page = shown(login).getView();
        android.widget.RadioGroup years = page.findViewById(R.id.rg_pay_type);
        // The two yearly packages arrive as radio buttons, and choosing the second sets the amount
        // to start with ¥1800.
        waitFor("the yearly packages", () -> years.getChildCount() == 2);
        years.getChildAt(1).performClick();
        assertTrue(text(login, R.id.txt_amount).startsWith("¥1800"));
        page.findViewById(R.id.checkBoxBtn).performClick();
        // With WeChat not installed, the default method ends in a dialog that says so, found among
        // all dialog texts.
        page.findViewById(R.id.nextStepBtn).performClick();
        assertTrue(dialogs().contains(login.getString(R.string.tip_wx_app_not_installed)));

        // layout_more shows further methods. Choosing Alipay opens FragmentWebPay, whose url ends
        // with the pay endpoint plus the order id from the same arguments.
        page.findViewById(R.id.layout_more).performClick();
        page.findViewById(R.id.layout_alipay).performClick();
        page.findViewById(R.id.nextStepBtn).performClick();
        waitFor("the pay page", () -> shown(login) instanceof FragmentWebPay);
        android.os.Bundle pay = shown(login).getArguments();
        assertTrue(pay.getString("url").endsWith("v1.0/jdPay/pushPpOrderInfo?orderId=" + pay.getString("order_id")));
    }

    @Test
    public void theTradingQuotaIsRaisedFromTheShopInfoTile() throws Exception {
        String phone = "13800000005";
        paidSeller(phone, "abc123");
        Activity main = logIn(phone, "abc123");
        // HomeTest.grid reads the home grid, where position 0 opens the store info in
        // ActivityMyAccount.
        GridView grid = HomeTest.grid(main);
        waitFor("the tiles", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Activity account = next(main);
        assertTrue(account instanceof ActivityMyAccount);
        waitFor("the store info", () -> account.findViewById(R.id.applywithContainer).isShown());
        // The quota container opens the quota page inside the account container.
        onScreen(account, R.id.applywithContainer).performClick();
        idle(100);
        View tie = ((FragmentActivity) account).getSupportFragmentManager().findFragmentById(R.id.activityMyAccountContainer).getView();
        // A JPEG copied into public Pictures gives the img_pic click a photo to attach.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Files.copy(new File(((ImageVO) photo().getSerializableExtra("selected_image")).getPath()).toPath(),
                new File(pictures, "a.jpg").toPath());

        ((EditText) tie.findViewById(R.id.et_price)).setText("250");
        // With neither a reason nor a picture, the commit is refused.
        tie.findViewById(R.id.btn_commit).performClick();
        idle(100);
        assertEquals("请填写提额原因或者上传提额图片", ShadowToast.getTextOfLatestToast());
        tie.findViewById(R.id.img_pic).performClick();
        idle(100);
        // With the picture attached, the amount is checked next. 250 leaves 50 over a whole
        // hundred and is refused, while 3000 is 30 hundreds and goes through.
        tie.findViewById(R.id.btn_commit).performClick();
        idle(100);
        assertEquals("提额金额需为100的倍数", ShadowToast.getTextOfLatestToast());
        ((EditText) tie.findViewById(R.id.et_price)).setText("3000");
        tie.findViewById(R.id.btn_commit).performClick();
        ListView history = (ListView) tie.findViewById(R.id.lv_show);
        // The request appears as the history's single entry, and the server's list records 3000.0
        // with a certificate file ending in .jpeg.
        waitFor("the request in the history", () -> history.getAdapter() != null && history.getAdapter().getCount() == 1);
        JSONObject sent = call("v1.0/store/applyForTradingQuotaList", (String) PreferenceStore.sharedInstance().get("token"));
        assertEquals(3000.0, sent.getJSONArray("data").getJSONObject(0).getDoubleValue("tradingLimit"), 0);
        assertTrue(sent.getJSONArray("data").getJSONObject(0).getString("certificate").endsWith(".jpeg"));
    }
}
