/*
 * Exercises the seller's coupon screens end to end: the home grid's tiles, the coupon lists, the
 * detail and create forms, the camera-gated code check and coupons in chats. Each test signs up a
 * paid seller with its own phone numbers and logs in; coupons and customers are then made by
 * direct calls that carry the token the app stored. Results are checked on screen and again
 * through the server's coupon detail. Screens started for a result don't return by themselves
 * here, so returnTo hands each finished form or detail back to its caller before the caller is
 * checked.
 */
package com.brivevex.tutushop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.GridView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivevex.tutushop.Utils.ChatUtils;
import com.brivevex.tutushop.model.PPMainCatergory;
import com.brivevex.tutushop.thirdparty.rongcloud.CouponMessage;
import com.brivevex.tutushop.thirdparty.rongcloud.CouponRecord;
import com.brivevex.tutushop.thirdparty.rongcloud.CouponSnapshot;
import com.brivevex.tutushop.ui.ActivityBase;
import com.brivevex.tutushop.ui.ActivityMyAccount;
import com.brivevex.tutushop.ui.customeview.EditItemView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/** Coupons: a seller with an open store makes, lists, publishes, sends and verifies coupons. */
public class CouponsTest extends AppTestCase {

    /** A seller whose store the test's own calls reviewed and paid; logged in on the app, the home screen open. */
    Activity seller(String phone) throws Exception {
        // Each test passes its own phone numbers, because the server lives for the whole class.
        paidSeller(phone, "abc12345");
        return logIn(phone, "abc12345");
    }

    String token() {
        // The token the app stored at login. newProcess drops the store, so this answers a token
        // only after seller has logged in within the same test.
        return (String) com.brivevex.tutushop.preference.PreferenceStore.sharedInstance().get("token");
    }

    /** An unpublished discount coupon of the logged-in seller (the server names it 满100享8折), starting in 10 minutes; answers its id. */
    String discount() throws Exception {
        long now = System.currentTimeMillis();
        // A spend of 100 with measure 8 gives the name the server sets. It makes 10 coupons, one
        // per person. startTime is now plus 600000 ms (10 minutes) and endTime is now plus
        // 86400000 ms (24 hours), both in epoch milliseconds.
        return call("v1.0/coupon/createOrUpdateDiscountCoupon", token(), "name", " ", "monetary", "100", "measure", "8",
                "creatNum", "10", "astrictNum", "1", "startTime", "" + (now + 600000), "endTime", "" + (now + 86400000L))
                .getJSONObject("data").getString("dmId");
    }

    JSONObject coupon(String id) throws Exception {
        return call("v1.0/coupon/getCouponDetail", token(), "couponId", id).getJSONObject("data");
    }

    /** A customer (registered, no seller) who claimed the published coupon; answers his login and "code". */
    JSONObject customerWith(String phone, String couponId) throws Exception {
        // The coupon is published before the customer claims it.
        call("v1.0/coupon/publishCoupon", token(), "couponId", couponId);
        JSONObject login = newCustomer(phone);
        call("v1.0/coupon/pullCoupon", login.getString("tokenID"), "couponId", couponId, "type", "4");
        // Index 0 is the coupon just claimed, since the new customer holds no other. Its code is
        // put into the answered sign-up data under "code".
        login.put("code", call("v1.0/coupon/getUserCouponList", login.getString("tokenID")).getJSONArray("data")
                .getJSONObject(0).getString("couponCode"));
        return login;
    }

    /** Taps the list row showing that text. */
    void tapRow(Activity list, String text) throws Exception {
        waitFor("the row " + text, () -> find(list.getWindow().getDecorView(), text) != null);
        // Climbs from the text to the RecyclerView's direct child, the item view the tap goes to.
        View row = find(list.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
    }

    Activity row(Activity list, String text) throws Exception {
        tapRow(list, text);
        return next(list);
    }

    /** The scan tile on a first use: it asks for the camera, and once that is granted opens the coupon check. */
    Activity verifyScreen(Activity main, String code) throws Exception {
        GridView grid = main.findViewById(R.id.ppmainGridView);
        waitFor("the home grid's tiles", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        // Searches the tiles for appShowScan from index 0. openTile can't serve here, because the
        // tile starts nothing until the camera request is answered.
        int scan = 0;
        while (!"appShowScan".equals(((PPMainCatergory) grid.getAdapter().getItem(scan)).getSkipMethod())) scan++;
        grid.performItemClick(grid.getAdapter().getView(scan, null, grid), scan, scan);
        // The tap asks for CAMERA first. The grant is set in the shadow application and fed back
        // through onRequestPermissionsResult, as the system would after the user agrees.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // The check screen is chosen by its VERIFY_COUPON extra; peek leaves the intent in place
        // for next.
        Intent check = shadowOf(main).peekNextStartedActivity();
        assertEquals(Constants.FRAGMENT_IDS.VERIFY_COUPON, check.getSerializableExtra("beingOpenedFragmentID"));
        Activity verify = next(main);
        idle(500);
        ((EditText) verify.findViewById(R.id.couponInputView)).setText(code);
        // The outcome arrives later from the network, so callers wait for it.
        verify.findViewById(R.id.verifyView).performClick();
        return verify;
    }

    /** Opens a chat with the user, once the IM service the home screen started (as Android would run it) is connected. */
    @SuppressWarnings("unchecked")
    Activity chat(Activity main, String userId) throws Exception {
        Intent service;
        // As in ChatTest's seller: started services are run by hand until none is left, and then
        // the connection is awaited.
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(service.getComponent().getClassName());
            Robolectric.buildService(type, service).create().startCommand(0, 1);
        }
        waitFor("the IM connection", () -> RongIMClient.getInstance().getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        ChatUtils.getRongCloudUtils().startPrivateChat((ActivityBase) main, userId);
        return next(main);
    }

    static void type(Activity a, int id, String text) {
        EditItemView item = a.findViewById(id);
        // The forms of the four kinds hold different rows. Ids a form lacks are skipped, so one
        // set of calls fills every kind's form.
        if (item != null) item.getEidtItemContent().setText(text);
    }

    /** Opens the time picker of that row and confirms the time it proposes. */
    static void pickTime(Activity a, int id) {
        a.findViewById(id).performClick();
        // Confirms with 确定 in the latest dialog, keeping the time the picker proposes.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
    }

    /** Hands a finished screen's result back to the screen that started it. */
    static void returnTo(Activity caller, Activity finished) {
        // Only a finished screen's result is final. getNextStartedActivityForResult consumes the
        // caller's recorded request, so each call pairs with one startActivityForResult.
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent,
                shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    @Test
    public void homeTileListsTheCouponsOfItsKind() throws Exception {
        Activity main = seller("13800000001");
        discount();
        Activity list = openTile(main, "appShowDC");
        waitFor("the list", () -> screen(list).contains("满100享8折|有效期"));
        // The row shows the discount, the region and address the seller info posted, the
        // unpublished state and the name. With one coupon listed, the empty layout stays hidden.
        assertTrue(screen(list), screen(list).contains("|8折|北京市长安街1号|未发布|满100享8折|"));
        assertEquals(View.GONE, list.findViewById(R.id.layout_data_empty).getVisibility());
    }

    @Test
    public void createsACouponOfEachKind() throws Exception {
        Activity main = seller("13800000002");
        // Each tile paired with the title the test expects its list to show for the values typed
        // below: spend 100, cut or discount 8, gift 饮料.
        String[][] kinds = {{"appShowCoupon", "满100减8"}, {"appShowDC", "满100享8折"}, {"appShowFC", "8.0元免单券"}, {"appShowGC", "满100送饮料"}};
        for (String[] kind : kinds) {
            Activity list = openTile(main, kind[0]);
            list.findViewById(R.id.toolbarRightMenu).performClick();
            Activity form = next(list);
            type(form, R.id.editItemViewMinConsume, "100");
            type(form, R.id.editItemViewCutPrice, "8");
            type(form, R.id.editItemViewPersent, "饮料");
            type(form, R.id.editItemCouponNum, "10");
            type(form, R.id.editItemPersonGetNum, "1");
            pickTime(form, R.id.editItemStartTime);
            pickTime(form, R.id.editItemEndTime);
            form.findViewById(R.id.toolbarRightMenu).performClick();
            // Saving goes through the server, so the form finishes only once the server answers.
            waitFor(kind[0] + " created", form::isFinishing);
            returnTo(list, form);
            waitFor("the new coupon listed", () -> screen(list).contains(kind[1]));
        }
    }

    @Test
    public void theCreateFormRefusesAMissingOrWrongValue() throws Exception {
        Activity list = openTile(seller("13800000003"), "appShowDC");
        list.findViewById(R.id.toolbarRightMenu).performClick();
        Activity form = next(list);
        form.findViewById(R.id.toolbarRightMenu).performClick();
        // Submitting an empty form stops at the minimum spend, the first field it checks.
        assertEquals("请输入消费满选项的金额", ShadowToast.getTextOfLatestToast());
        type(form, R.id.editItemViewMinConsume, "100");
        type(form, R.id.editItemViewCutPrice, "10");
        form.findViewById(R.id.toolbarRightMenu).performClick();
        // A discount of 10 is refused, since it must be above 0 and below 10, and the form stays
        // open.
        assertEquals("折扣应大于0小于10", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // a remark takes at most words_max_size_coupon_note (50) characters
        EditText remark = find(form.findViewById(R.id.remarks_container), EditText.class);
        remark.setText("备".repeat(60));
        assertEquals(50, remark.length());
    }

    @Test
    public void publishesThenWithdrawsACoupon() throws Exception {
        Activity main = seller("13800000004");
        String id = discount();
        Activity list = openTile(main, "appShowDC");
        // The detail finishes after each action, so each step reopens it from the list. Its button
        // reads 发送 first and sets publishStatus 1 (row shows 已发布), then 撤回 and sets 2 (row shows
        // 撤销时间).
        for (String[] step : new String[][]{{"发送", "1", "已发布"}, {"撤回", "2", "撤销时间"}}) {
            Activity detail = row(list, "满100享8折");
            waitFor("the detail", () -> screen(detail).contains("|满100享8折|" + step[0] + "|"));
            // Sending and withdrawing both ask for confirmation, and the dialog's positive button
            // makes the call.
            detail.findViewById(R.id.btnSend).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(step[0], detail::isFinishing);
            returnTo(list, detail);
            assertEquals(step[1], coupon(id).getString("publishStatus"));
            waitFor("the row updated", () -> screen(list).contains(step[2]));
        }
    }

    @Test
    public void editsAnUnpublishedCoupon() throws Exception {
        Activity main = seller("13800000005");
        String id = discount();
        Activity list = openTile(main, "appShowDC");
        Activity detail = row(list, "满100享8折");
        // An unpublished coupon's detail offers 修改 and lists its name and count of 10.
        waitFor("the detail", () -> screen(detail).contains("|修改|优惠券名称|满100享8折|发放张数|10|"));
        detail.findViewById(R.id.toolbarRightMenu).performClick();
        Activity form = next(detail);
        type(form, R.id.editItemCouponNum, "20");
        form.findViewById(R.id.toolbarRightMenu).performClick();
        waitFor("saved", form::isFinishing);
        // The form's result goes to the detail, which must then show the new count without being
        // reopened.
        returnTo(detail, form);
        assertEquals(20, coupon(id).getIntValue("creatNum"));
        assertTrue(screen(detail), screen(detail).contains("|满100享8折|发放张数|20|"));
    }

    @Test
    public void showsWhoClaimedACoupon() throws Exception {
        Activity main = seller("13800000006");
        customerWith("13900000006", discount());
        Activity detail = row(openTile(main, "appShowDC"), "满100享8折");
        // 撤回 shows once the coupon is published, which customerWith did.
        waitFor("the detail", () -> screen(detail).contains("撤回"));
        // The claimed-count row opens the claims: one claimed, none used, the customer's phone.
        detail.findViewById(R.id.editItemCouponGetNum).performClick();
        Activity claims = next(detail);
        waitFor("the claims", () -> screen(claims).contains("|已领取1份|已使用0份|13900000006|"));
    }

    @Test
    public void verifiesAClaimedCouponByItsCode() throws Exception {
        Activity main = seller("13800000007");
        String id = discount();
        // The customer's claimed code is typed into the check screen reached through the scan
        // tile.
        Activity verify = verifyScreen(main, customerWith("13900000007", id).getString("code"));
        waitFor("verified", verify::isFinishing);
        assertEquals("优惠券验证成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, coupon(id).getIntValue("useNum"));

        Activity detail = row(openTile(main, "appShowDC"), "满100享8折");
        waitFor("the detail", () -> screen(detail).contains("撤回"));
        detail.findViewById(R.id.editItemCouponGetNum).performClick();
        Activity claims = next(detail);
        // The used claim is then marked 已使用 in the claims list, and the used-count row lists the
        // customer too.
        waitFor("the claim shown as used", () -> screen(claims).contains("|13900000007|") && screen(claims).contains("|已使用|"));
        detail.findViewById(R.id.editItemCouponUseNum).performClick();
        Activity used = next(detail);
        waitFor("the customer in the used list", () -> screen(used).contains("|13900000007|"));
    }

    @Test
    public void aCodeIsVerifiedOnlyOnce() throws Exception {
        Activity main = seller("13800000008");
        String id = discount();
        String code = customerWith("13900000008", id).getString("code");
        // The code is used once on the server first, with the seller's token, so the app's check
        // is the second use.
        call("v1.0/coupon/userUseCoupon", token(), "code", code);
        Activity verify = verifyScreen(main, code);
        waitFor("the refusal", () -> "优惠券已使用".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal keeps the check screen open and leaves useNum at 1.
        assertFalse(verify.isFinishing());
        assertEquals(1, coupon(id).getIntValue("useNum"));
    }

    @Test
    public void sendsAPublishedCouponInAChatAndOpensIt() throws Exception {
        Activity main = seller("13800000009");
        String customer = customerWith("13900000009", discount()).getJSONObject("user").getString("dmId");
        Activity chat = chat(main, customer);
        // The chat's coupon button opens the seller's coupon picker.
        find(chat.getWindow().getDecorView(), "优惠券").performClick();
        idle(100);
        Activity pick = next(chat);
        // Picking finishes the picker, and the test hands no result back to the chat, so the
        // coupon has to reach the chat some other way.
        tapRow(pick, "满100享8折");
        assertTrue(pick.isFinishing());
        // [TS:CouponMsg] is the text the chat shows for the coupon message; tapping it opens the
        // coupon's detail.
        waitFor("the coupon in the chat", () -> find(chat.getWindow().getDecorView(), "[TS:CouponMsg]") != null);
        find(chat.getWindow().getDecorView(), "[TS:CouponMsg]").performClick();
        Activity detail = next(chat);
        waitFor("the coupon", () -> screen(detail).contains("|8折|"));
        assertFalse("a seller claims no coupon", detail.findViewById(R.id.btnGetCoupon).isEnabled());
        ((Toolbar) find(detail.getWindow().getDecorView(), Toolbar.class)).getMenu().performIdentifierAction(R.id.shareMenu, 0);
        // Sharing from the detail's toolbar menu starts a system chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void opensTheCouponACustomerSendsInAChat() throws Exception {
        Activity main = seller("13800000010");
        String id = discount();
        JSONObject customer = customerWith("13900000010", id);
        String customerId = customer.getJSONObject("user").getString("dmId");
        Activity chat = chat(main, customerId);
        // the customer's app sends the coupon he claimed (as MyCouponItemClickListener builds it)
        CouponSnapshot snapshot = new CouponSnapshot();
        // The message carries only the coupon's id and the claim code. The name the detail must
        // show isn't in it.
        snapshot.setDmId(Long.parseLong(id));
        CouponRecord record = new CouponRecord();
        record.setCouponCode(customer.getString("code"));
        record.setCoupon(snapshot);
        CouponMessage message = new CouponMessage();
        message.setRecord(record);
        // Target and sender are both the customer, as for a message the IM server delivers.
        Message received = Message.obtain(customerId, Conversation.ConversationType.PRIVATE, message);
        received.setSenderUserId(customerId);
        RongIMClient.getInstance().receiveMessage(received);
        waitFor("the coupon in the chat", () -> find(chat.getWindow().getDecorView(), "[TS:CouponMsg]") != null);
        find(chat.getWindow().getDecorView(), "[TS:CouponMsg]").performClick();
        Activity detail = next(chat);
        waitFor("the coupon and its code", () -> screen(detail).contains("满100享8折") && screen(detail).contains(customer.getString("code")));
    }

    @Test
    public void theOlderFreeTicketFormCreatesATicketThatTheCouponPackageLists() throws Exception {
        seller("13800000011");
        // One intent is reused: each putExtra replaces beingOpenedFragmentID, and each open reads
        // the value it holds at that moment.
        Intent byId = new Intent(RuntimeEnvironment.getApplication(), ActivityMyAccount.class);
        Activity form = open(byId.putExtra("beingOpenedFragmentID", Constants.FRAGMENT_IDS.CREATE_FREE_TICKETS));
        // Waits for the usage text the form fills after it opens, before anything is typed.
        waitFor("the usage text", () -> ((TextView) form.findViewById(R.id.etCouponUsage)).length() > 0);
        ((EditText) form.findViewById(R.id.etCreateCouponName)).setText("霸王餐");
        ((EditText) form.findViewById(R.id.etCouponPrice)).setText("30");
        ((EditText) form.findViewById(R.id.etCreateCouponNum)).setText("五张");
        // A count that isn't a number is refused with the empty-count message.
        form.findViewById(R.id.nextStepBtn).performClick();
        assertEquals(form.getString(R.string.tost_coupon_num_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.etCreateCouponNum)).setText("5");
        form.findViewById(R.id.tvCouponExpireTime).performClick();
        // The first NumberPicker of the expiry dialog is moved up by one before confirming.
        NumberPicker year = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class);
        year.setValue(year.getValue() + 1);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        form.findViewById(R.id.nextStepBtn).performClick();
        waitFor("created", () -> "创建成功".equals(ShadowToast.getTextOfLatestToast()));
        Activity pack = open(byId.putExtra("beingOpenedFragmentID", Constants.FRAGMENT_IDS.COUPON_PACKAGE));
        waitFor("the ticket listed", () -> screen(pack).contains("霸王餐"));
        // The package must list the ticket and must not show 暂无推广券.
        assertFalse(screen(pack), screen(pack).contains("暂无推广券"));
        Activity detail = open(byId.putExtra("beingOpenedFragmentID", Constants.FRAGMENT_IDS.FREE_TICKET_DETAIL));
        // The detail fragment only has to open in the container and reach resumed.
        assertTrue(((ActivityBase) detail).getSupportFragmentManager().findFragmentById(R.id.activityMyAccountContainer).isResumed());
    }
}
