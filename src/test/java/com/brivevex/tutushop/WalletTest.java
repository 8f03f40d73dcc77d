/*
 * Robolectric tests that drive the shop app's wallet screens and check each result twice, on
 * screen and in the server's wallet figures. Each test first builds its state through direct API
 * calls: seller, payPassword and sellerWhoWithdrew register phones and keep their tokens in the
 * tokens map. It then opens screens through logIn, wallet, open or next, taps views and waits for
 * text. The helpers walk view trees recursively to click by exact text, tap a list row by partial
 * text, or find a view by class. tap and the @After hook drain the main looper, so work the app
 * posts runs before the next step. The money figures form one chain: a 36 yuan order, a 20 yuan
 * withdrawal, and 16 yuan of goods money left.
 */
package com.brivevex.tutushop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.content.Intent;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.activity.FragmentActivityBase;
import com.brivevex.tutushop.activity.me.ActivityBalance;
import com.brivevex.tutushop.activity.me.ActivityBillList;
import com.brivevex.tutushop.ui.ActivityMyAccount;
import com.brivevex.tutushop.activity.me.ActivityWalletIndex;
import com.brivevex.tutushop.preference.PreferenceStore;
import android.widget.Button;
import com.brivevex.tutushop.ui.ActivityDepositDetails;
import com.brivevex.tutushop.wigdet.AuthCodeDialog;
import com.brivevex.tutushop.wigdet.payment.GridPasswordView;
import org.robolectric.RuntimeEnvironment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The wallet, bank card, withdrawals, pay password, bills, points, deposits, instalments, balance. */
public class WalletTest extends AppTestCase {

    /** A seller whose store the test's own calls reviewed and paid, with one customer order of 36 yuan; answers the token. */
    String seller(String phone, String customerPhone) throws Exception {
        // The token is stored under the phone before approveAndPay so that tokenOf can look it up
        // later; the customer gets its own entry too.
        String token = newSeller(phone, "abc12345");
        tokens.put(phone, token);
        approveAndPay(phone, token);
        tokens.put(customerPhone, newCustomer(customerPhone).getString("tokenID"));
        // The new category's dmId is passed as goodsCategoryId, so the goods must be added after
        // the category exists.
        String category = call("v1.0/goods/category/addCategory", token, "categoryName", "面食").getJSONObject("data").getString("dmId");
        JSONObject goods = call("v1.0/goods/addGoods", token, "goodsName", "牛肉面", "price", "18", "goodsCategoryId", category).getJSONObject("data");
        // This order at price 18 is the source of the 36 yuan that later tests expect as goods
        // money, and of the 16 left after a 20 yuan withdrawal.
        server.placeOrder(customerPhone, phone, 1, goods.getLongValue("dmId"), 2, "");
        return token;
    }

    /**
     * Keyed by phone and filled only by seller. JUnit 4 creates a fresh test instance per test
     * method, so the map starts empty in every test.
     */
    final java.util.Map<String, String> tokens = new java.util.HashMap<>();

    /**
     * Answers null for a phone that never went through seller.
     */
    String tokenOf(String phone) {
        return tokens.get(phone);
    }

    /** Logs in and taps the wallet tab of the main screen. */
    Activity wallet(String phone) throws Exception {
        Activity main = logIn(phone, "abc12345");
        tap(main.findViewById(R.id.fortuneTab));
        TextView goods = main.findViewById(R.id.txt_huokuan);
        // The wallet counts as loaded once the goods-money view shows the yen sign (U+00A5);
        // before that its text has not yet been filled.
        waitFor("the wallet's amounts", () -> goods.getText().toString().contains("\u00A5"));
        return main;
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the given text and that
     * has a click listener; Buttons match too, being TextViews. A matching view without a listener
     * is passed over. The search stops at the first click, and answers true only if performClick
     * ran a listener.
     */
    static boolean click(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.hasOnClickListeners()) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            if (click(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Taps a button of the dialog on top. */
    static void dialogClick(String text) {
        // The text doubles as the assertion message, so a missing button names itself; this needs
        // a dialog to have been shown, or the latest dialog is null.
        assertTrue(text, click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    /** A tap, then the main thread runs what it posted (ButterKnife takes no second click before that). */
    static void tap(View v) {
        v.performClick();
        // Idling runs every task posted so far, so views changed by the click are in place when
        // the next line reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void settle() {
        // Runs whatever the test's last step posted before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Used as a waitFor condition: it is true only once the top dialog exists, is showing and
     * holds the pay-password grid.
     */
    static boolean passwordDialogShows() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.payPasswordView) != null;
    }

    static void touch(View v) {
        // Sends a lone ACTION_UP at (0, 0) with no preceding ACTION_DOWN; the card-type and region
        // fields are driven by this touch event rather than by performClick.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** Opens the bank-card screen from the wallet and binds a personal card at 中国工商银行, 北京市 东城区. */
    Activity bindCard(Activity main, String number) throws Exception {
        tap(main.findViewById(R.id.ll_bank_manage));
        Activity purse = next(main);
        // next(main) hands back the started card screen before its views exist, hence the wait for
        // the add-card view.
        waitFor("the add-card page", () -> purse.findViewById(R.id.creditCardAddView) != null);
        tap(purse.findViewById(R.id.creditCardAddView));
        // The card-type dialog offers a personal card; the test below expects this choice to reach
        // the server as accountType "2".
        dialogClick("个人银行卡");
        idle(100);
        ((EditText) purse.findViewById(R.id.creditCardNumView)).setText(number);
        touch(purse.findViewById(R.id.txt_card_type));
        waitFor("the banks", () -> pickerShows());
        // The picker is confirmed without changing its selection, so the bank and region bound are
        // whatever it preselects; the test below expects the ones named in the doc comment.
        dialogClick("确定");
        touch(purse.findViewById(R.id.txt_open_acc_addr));
        waitFor("the regions", () -> pickerShows());
        dialogClick("确定");
        // The number is not checked here: the caller may pass an invalid one and assert the
        // field's error.
        tap(purse.findViewById(R.id.nextStepBtn));
        return purse;
    }

    static boolean pickerShows() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Any showing dialog that contains the confirm text counts as the picker; dialogClick then
        // presses that same button.
        return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).contains("确定");
    }

    @Test
    public void bindsShowsAndDeletesABankCard() throws Exception {
        seller("13800000002", "13900000002");
        // An eight-digit number is refused on the client side, and the error is set on the number
        // field.
        Activity purse = bindCard(wallet("13800000002"), "62220202");
        EditText number = purse.findViewById(R.id.creditCardNumView);
        assertEquals("无效的银行卡号", number.getError().toString());
        number.setText("6222020200112233445");
        // The bank and region picks from bindCard stay in place, so only the number changes before
        // the second submit.
        tap(purse.findViewById(R.id.nextStepBtn));
        waitFor("the bound card", () -> screen(purse).contains("中国工商银行(北京市 东城区)"));
        // Takes the first card of the list, which is the only one this seller has bound.
        JSONObject card = call("v1.0/wallet/getBankList/1", tokenOf("13800000002")).getJSONArray("data").getJSONObject(0);
        assertEquals("6222020200112233445", card.getString("cardNum"));
        assertEquals("2", card.getString("accountType"));
        // The card page shows the card's last four digits.
        assertTrue(screen(purse), screen(purse).contains("3445"));
        // the menu of the card page deletes it
        Toolbar toolbar = purse.findViewById(R.id.toolbar);
        // The first item of the card page's toolbar menu opens the card actions; deleting then
        // needs a second, positive confirmation on an AlertDialog.
        toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(0).getItemId(), 0);
        dialogClick("删除");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the add-card page again", () -> screen(purse).contains("添加银行卡"));
        // An empty list on the server confirms the delete went through, not just the screen
        // change.
        assertTrue(call("v1.0/wallet/getBankList/1", tokenOf("13800000002")).getJSONArray("data").isEmpty());
    }

    /** Sets the pay password through the server, as the pay-password screens do (G4 tests them). */
    void payPassword(String phone, String pwd) throws Exception {
        // The code must be sent first, so that server.smsCode returns it.
        call("v1.0/wallet/sendPayPwdCode", tokenOf(phone));
        // The password travels as a SHA-256 hash; createExtractApply in sellerWhoWithdrew sends
        // the same hash for the same password.
        call(ApiClient.URL_SET_PAY_PASSWORD, tokenOf(phone), "pwd", StringUtils.encodeToSHA256(pwd), "code", server.smsCode(phone));
    }

    /** Types the password into the password grid of the dialog on top. */
    void typePassword(String pwd) throws InterruptedException {
        // Waits until the top dialog holds the grid. The whole password then goes into the grid's
        // first child, an EditText, and the tests that follow wait for the outcome without
        // pressing anything more.
        waitFor("the password dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.payPasswordView) != null);
        GridPasswordView grid = ShadowDialog.getLatestDialog().findViewById(R.id.payPasswordView);
        ((EditText) grid.getChildAt(0)).setText(pwd);
    }

    static double goods(JSONObject wallet) {
        // fastjson's getDoubleValue answers 0 for a missing key, so an absent figure reads as 0.0
        // rather than failing.
        return wallet.getJSONObject("data").getDoubleValue("goodsTotalAmount");
    }

    @Test
    public void setsThePayPasswordWithAnSmsCode() throws Exception {
        seller("13800000004", "13900000004");
        Activity main = wallet("13800000004");
        tap(main.findViewById(R.id.ll_pwd_manage));
        Activity pwd = next(main);
        tap(pwd.findViewById(R.id.getCodeBtn));
        // Sending the code also shows a dialog, so the test waits for both the code and the
        // dialog.
        waitFor("the code sent", () -> server.smsCode("13800000004") != null && ShadowDialog.getLatestDialog() != null);
        EditText code = pwd.findViewById(R.id.authCodeView);
        // Picks a code sure to differ from the sent one: if the server sent 000000 the test types
        // 111111, otherwise 000000.
        code.setText("000000".equals(server.smsCode("13800000004")) ? "111111" : "000000");
        tap(pwd.findViewById(R.id.nextStepBtn));
        waitFor("the wrong code refused", () -> code.getError() != null);
        assertEquals("验证码错误", code.getError().toString());
        code.setText(server.smsCode("13800000004"));
        tap(pwd.findViewById(R.id.nextStepBtn));
        waitFor("the password page", () -> pwd.findViewById(R.id.payPasswordView) != null);
        GridPasswordView grid = pwd.findViewById(R.id.payPasswordView);
        ((EditText) grid.getChildAt(0)).setText("2468");
        // The lookup starts at the grid's parent so that it reaches the button beside the grid,
        // not some other nextStepBtn in the window.
        tap(((View) grid.getParent()).findViewById(R.id.nextStepBtn));
        // Four digits are refused with a toast before any server call; the retry uses six.
        assertEquals("无效的密码,密码由六个数字组成", ShadowToast.getTextOfLatestToast());
        ((EditText) grid.getChildAt(0)).setText("123456");
        tap(((View) grid.getParent()).findViewById(R.id.nextStepBtn));
        waitFor("the success page", () -> screen(pwd).contains("支付密码设置成功"));
        // The server confirms the password through hasPayPwd.
        assertTrue(call("v1.0/userwallet/getUserWalletByUserId", tokenOf("13800000004")).getJSONObject("data").getBooleanValue("hasPayPwd"));
    }

    @Test
    public void withdrawsToTheCardWithThePayPassword() throws Exception {
        seller("13800000006", "13900000006");
        // The bank name includes the region in brackets, and the withdraw page shows it unchanged.
        call(ApiClient.URL_BIND_CREDIT_CARD, tokenOf("13800000006"), "cardNum", "6222020200112233445", "bankName", "中国银行(北京市 东城区)");
        payPassword("13800000006", "123456");
        Activity main = wallet("13800000006");
        tap(main.findViewById(R.id.btn_tixian));
        // The withdraw screen starts only after the wallet's own checks, so the test waits for the
        // started intent before calling next.
        waitFor("the withdraw page", () -> shadowOf(main).peekNextStartedActivity() != null);
        Activity draw = next(main);
        // 36.00 here is the order's goods money, once the page has loaded the card and the
        // balance.
        waitFor("the card and balance", () -> screen(draw).contains("货款余额 36.00 元"));
        assertTrue(screen(draw), screen(draw).contains("中国银行(北京市 东城区)"));
        ((RadioButton) draw.findViewById(R.id.rb_trade_huokuan)).setChecked(true);
        ((EditText) draw.findViewById(R.id.edit_amount)).setText(".");
        // A lone dot is submitted before any real amount, and the test carries on from there.
        tap(draw.findViewById(R.id.btn_withdraw));
        ((EditText) draw.findViewById(R.id.edit_amount)).setText("50");
        tap(draw.findViewById(R.id.btn_withdraw));
        // 50 exceeds the 36 available, so a dialog names the maximum as 36.0 and nothing is
        // submitted.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("交易货款可提现金额 36.0 元"));
        ((EditText) draw.findViewById(R.id.edit_amount)).setText("20");
        tap(draw.findViewById(R.id.btn_withdraw));
        // With a wrong password the server refuses, and the goods money stays at 36.
        typePassword("654321");
        waitFor("the refusal", () -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(36.0, goods(call("v1.0/userwallet/getUserWalletByUserId", tokenOf("13800000006"))), 0.001);
        tap(draw.findViewById(R.id.btn_withdraw));
        typePassword("123456");
        waitFor("the confirmation", () -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("提现申请已提交"));
        // After the correct password: 36 - 20 = 16 of goods money is left.
        assertEquals(16.0, goods(call("v1.0/userwallet/getUserWalletByUserId", tokenOf("13800000006"))), 0.001);
        JSONObject extract = call("v1.0/userwallet/listExtractApply", tokenOf("13800000006")).getJSONArray("data").getJSONObject(0);
        assertEquals(20.0, extract.getDoubleValue("amount"), 0.001);
        assertEquals(0, extract.getIntValue("sourceType"));
    }

    /** The withdraw screen with one of the older withdraw pages in its container; nothing in the code opens them. */
    FragmentActivity olderWithdrawPage(android.support.v4.app.Fragment page) throws Exception {
        // set_pay_pwd is passed as true, and commitNow swaps the container's page synchronously,
        // so its views exist when this returns.
        FragmentActivity draw = open(new Intent(RuntimeEnvironment.getApplication(), com.brivevex.tutushop.ui.ActivityWithdraw.class)
                .putExtra("set_pay_pwd", true));
        draw.getSupportFragmentManager().beginTransaction().replace(R.id.activityWithdrawContainer, page).commitNow();
        return draw;
    }

    @Test
    public void theWithdrawalSummaryShowsWhatArrivesAndWithdrawsWithThePayPassword() throws Exception {
        seller("13800000020", "13900000020");
        call(ApiClient.URL_BIND_CREDIT_CARD, tokenOf("13800000020"), "cardNum", "6222020200112233445", "bankName", "中国银行");
        payPassword("13800000020", "123456");
        logIn("13800000020", "abc12345");
        android.os.Bundle args = new android.os.Bundle();
        // The summary page needs the bound card's dmId, taken from the server's bank list,
        // together with the amount and the holder.
        args.putLong("bank_id", call("v1.0/wallet/getBankList/1", tokenOf("13800000020")).getJSONArray("data").getJSONObject(0).getLongValue("dmId"));
        args.putDouble("withdraw_amount", 20);
        args.putString("card_holder", "王明");
        com.brivevex.tutushop.fragment.me.FragmentWithdrawInfo info = new com.brivevex.tutushop.fragment.me.FragmentWithdrawInfo();
        info.setArguments(args);
        Activity draw = olderWithdrawPage(info);
        // The summary joins the bank name with the last four digits of the bound card.
        waitFor("the summary", () -> screen(draw).contains("中国银行尾号3445"));
        // The bars around each value mean it must stand as a whole text in the screen dump, not as
        // part of a longer one.
        assertTrue(screen(draw), screen(draw).contains("|王明|") && screen(draw).contains("|20.0|"));
        tap(draw.findViewById(R.id.btn_withdraw));
        typePassword("123456");
        waitFor("the confirmation", () -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("提现申请已提交"));
        // The withdrawal from the summary page takes the same 20 from 36, leaving 16.
        assertEquals(16.0, goods(call("v1.0/userwallet/getUserWalletByUserId", tokenOf("13800000020"))), 0.001);
    }

    @Test
    public void theOlderBalanceWithdrawalRefusesMoreThanTheBalanceAndShowsTheDetail() throws Exception {
        seller("13800000021", "13900000021");
        call(ApiClient.URL_BIND_CREDIT_CARD, tokenOf("13800000021"), "cardNum", "6222020200112233446", "bankName", "中国银行");
        payPassword("13800000021", "123456");
        logIn("13800000021", "abc12345");
        Activity draw = olderWithdrawPage(new com.brivevex.tutushop.ui.FragmentWithdraw());
        EditText amount = draw.findViewById(R.id.balanceView);
        // The next-step button is enabled only once the card and balance have loaded, so it serves
        // as the ready signal.
        waitFor("the card and balance", () -> draw.findViewById(R.id.nextStepBtn).isEnabled());
        // The card appears as its bank name with the last four digits, 3446, in brackets.
        assertEquals("中国银行(3446)", ((TextView) draw.findViewById(R.id.bankNameView)).getText().toString());
        amount.setText("50");
        tap(draw.findViewById(R.id.nextStepBtn));
        // 50 is more than the 36 balance, so the field shows the error and no password dialog
        // opens.
        assertEquals("余额不足", amount.getError().toString());
        amount.setText("20");
        tap(draw.findViewById(R.id.nextStepBtn));
        typePassword("123456");
        // After the password the page shows the detail with the amount in full-width yuan form.
        waitFor("the detail", () -> screen(draw).contains("￥20"));
        assertEquals(16.0, goods(call("v1.0/userwallet/getUserWalletByUserId", tokenOf("13800000021"))), 0.001);
    }

    @Test
    public void givesPointsToAUserWithThePayPassword() throws Exception {
        seller("13800000008", "13900000008");
        // The sender starts with 100 points; asking for 500 fails only after the password, on the
        // server.
        server.grantPoints("13800000008", 100);
        payPassword("13800000008", "123456");
        Activity main = wallet("13800000008");
        tap(main.findViewById(R.id.ll_point));
        Activity send = next(main);
        ((EditText) send.findViewById(R.id.et_user_phone)).setText("13900000008");
        ((EditText) send.findViewById(R.id.et_point)).setText("500");
        tap(send.findViewById(R.id.btn_topay));
        waitFor("the pay dialog", WalletTest::passwordDialogShows);
        typePassword("123456");
        waitFor("the refusal", () -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) send.findViewById(R.id.et_point)).setText("30");
        tap(send.findViewById(R.id.btn_topay));
        waitFor("the pay dialog", WalletTest::passwordDialogShows);
        typePassword("123456");
        // A successful gift closes the screen, so the test waits for the activity to finish before
        // reading the toast.
        waitFor("the gift", send::isFinishing);
        assertEquals("赠送成功", ShadowToast.getTextOfLatestToast());
        // Points moved: the sender has 100 - 30 = 70 left and the receiver 30.
        assertEquals(70.0, call("v1.0/userwallet/getUserWalletByUserId", tokenOf("13800000008")).getJSONObject("data").getDoubleValue("goldTotalAmount"), 0.001);
        assertEquals(30.0, call("v1.0/userwallet/getUserWalletByUserId", tokenOf("13900000008")).getJSONObject("data").getDoubleValue("goldTotalAmount"), 0.001);
    }

    /** A seller with a bound card and a pay password who drew 20 of the 36 yuan; answers the token. */
    String sellerWhoWithdrew(String phone, String customerPhone) throws Exception {
        String token = seller(phone, customerPhone);
        call(ApiClient.URL_BIND_CREDIT_CARD, token, "cardNum", "6222020200112233445", "bankName", "中国银行(北京市 东城区)");
        payPassword(phone, "123456");
        String bank = call("v1.0/wallet/getBankList/1", token).getJSONArray("data").getJSONObject(0).getString("dmId");
        // The withdrawal is made straight through the API from goods money (sourceType 0), leaving
        // 36 - 20 = 16.
        call("v1.0/userwallet/createExtractApply", token, "bankId", bank, "price", "20", "sourceType", "0", "pwd", StringUtils.encodeToSHA256("123456"));
        return token;
    }

    /** The text of the latest toast, also of the toasts that the app draws in its own view. */
    static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        // Some toasts carry a custom view with a toast_text view; ShadowToast's text would not
        // include that, so the custom view is read first. The method answers null when no toast
        // was shown.
        TextView own = t.getView() == null ? null : t.getView().findViewById(R.id.toast_text);
        return own != null ? own.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Taps the list row that shows the text. */
    static boolean tapRow(View v, String text) {
        // Matches a visible TextView whose text contains the given text, even as part of a longer
        // text. It then walks up to the nearest ancestor with a click listener and taps that
        // ancestor.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().toString().contains(text)) {
            for (View row = v; row != null; row = (View) row.getParent()) {
                if (row.hasOnClickListeners()) {
                    tap(row);
                    return true;
                }
            }
        }
        // Children are searched in order, and the first row that is tapped ends the search.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            if (tapRow(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    static <T extends View> T find(View v, Class<T> type) {
        // Pre-order, depth-first: v itself is checked first, the first match found in the subtree
        // is returned, and null means none exists.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void billsShowTheWithdrawalAndTheDailyLog() throws Exception {
        sellerWhoWithdrew("13800000009", "13900000009");
        Activity main = wallet("13800000009");
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // The first item of the wallet toolbar's menu opens the withdrawal bills.
        toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(0).getItemId(), 0);
        Activity withdrawals = next(main);
        waitFor("the withdrawal bill", () -> screen(withdrawals).contains("20.00"));
        assertTrue(screen(withdrawals), screen(withdrawals).contains("提现"));
        // Tapping the row opens its detail in the same activity, which is why the same screen is
        // checked afterwards.
        tapRow(withdrawals.getWindow().getDecorView(), "20.00");
        waitFor("the bill detail", () -> screen(withdrawals).contains("提现到中国银行(北京市 东城区)(3445)"));
        // the goods-money bills of the day
        tap(main.findViewById(R.id.ll_huokuan));
        Activity income = next(main);
        waitFor("the income bill", () -> screen(income).contains("36.00"));
        // 每日分润: the sale in, the withdrawal out
        tap(main.findViewById(R.id.ll_fenrun));
        Activity shares = next(main);
        // The daily view lists the sale as +36.00 and the withdrawal as -20.00, each as a whole
        // text.
        waitFor("the day's flows", () -> screen(shares).contains("|+36.00|") && screen(shares).contains("|-20.00|"));
        // the history bill (type 10) lists every wallet log row, newest first
        Activity history = open(new Intent(RuntimeEnvironment.getApplication(), ActivityBillList.class).putExtra("account_bill_type", 10));
        waitFor("the wallet log", () -> screen(history).contains("提现到中国银行(北京市 东城区)(3445)"));
        // The withdrawal came after the order, so it must come first. If the order text were
        // missing, indexOf would give -1 and the check would fail.
        assertTrue(screen(history), screen(history).indexOf("提现到") < screen(history).indexOf("订单收入"));
    }

    @Test
    public void depositsDeductionsAndTheAuthorizationCode() throws Exception {
        seller("13800000010", "13900000010");
        // server.book puts a 500 deposit and a 50 deduction on record for this seller.
        server.book("13800000010", "deposits", 500, "缴纳保障金");
        server.book("13800000010", "deductions", 50, "违规扣除");
        logIn("13800000010", "abc12345");
        Activity deposits = open(new Intent(RuntimeEnvironment.getApplication(), ActivityDepositDetails.class));
        waitFor("the deductions", () -> screen(deposits).contains("违规扣除"));
        // The deductions tab shows first, with the amount signed negative.
        assertTrue(screen(deposits), screen(deposits).contains("￥-50.0"));
        ((RadioButton) deposits.findViewById(R.id.rb_deposit_record)).setChecked(true);
        waitFor("the deposits", () -> screen(deposits).contains("缴纳保障金"));
        assertTrue(screen(deposits), screen(deposits).contains("￥+500.0"));
        // no authorization code yet: the menu asks for one and sets it
        Toolbar toolbar = ((FragmentActivityBase) deposits).getToolbar();
        // With no authorization code yet, the menu item opens an AuthCodeDialog.
        toolbar.getMenu().performIdentifierAction(R.id.deposit_pw, 0);
        waitFor("the code dialog", () -> ShadowDialog.getLatestDialog() instanceof AuthCodeDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), GridPasswordView.class).getChildAt(0)).setText("246810");
        dialogClick("确定");
        // This toast is drawn in the app's own view, so it is read through toast() rather than
        // ShadowToast directly.
        waitFor("the code set", () -> "密码设置成功".equals(toast()));
        // Pressing the same menu item again now only shows a toast saying the code is already set,
        // instead of a dialog.
        toolbar.getMenu().performIdentifierAction(R.id.deposit_pw, 0);
        waitFor("the code known", () -> "您已设置授权码?如有遗忘请联系客服。".equals(toast()));
    }

    @Test
    public void instalmentsListTheLoans() throws Exception {
        seller("13800000011", "13900000011");
        server.book("13800000011", "instalments", 3000, "分期贷款");
        logIn("13800000011", "abc12345");
        // nothing in the code opens the instalments: they open from their intent
        Activity host = open(new Intent(RuntimeEnvironment.getApplication(), ActivityMyAccount.class)
                .putExtra("beingOpenedFragmentID", Constants.FRAGMENT_IDS.INSTALMENTS_BILL));
        waitFor("the loans", () -> screen(host).contains("￥3000.0"));
        // The booked 3000 loan shows with its period count and its status.
        assertTrue(screen(host), screen(host).contains("3期") && screen(host).contains("提现中"));
        // The toolbar's right menu opens the loans' detail within the same host.
        tap(host.findViewById(R.id.toolbarRightMenu));
        waitFor("the loans' detail", () -> screen(host).contains("|4-5月分期货款明细|"));
    }

    @Test
    public void balancePageShowsIncomeExpenseAndFrozen() throws Exception {
        sellerWhoWithdrew("13800000012", "13900000012");
        logIn("13800000012", "abc12345");
        Activity balance = open(new Intent(RuntimeEnvironment.getApplication(), ActivityBalance.class));
        waitFor("the balance", () -> ((TextView) balance.findViewById(R.id.balanceView)).getText().length() > 0);
        // Balance 16 is 36 - 20, income is the 36 order, and the 20 withdrawal counts both as
        // expense and as frozen money.
        assertEquals("¥16.00", ((TextView) balance.findViewById(R.id.balanceView)).getText().toString());
        assertEquals("¥36.00", ((TextView) balance.findViewById(R.id.incomeView)).getText().toString());
        assertEquals("¥20.00", ((TextView) balance.findViewById(R.id.paymentView)).getText().toString());
        assertEquals("¥20.00", ((TextView) balance.findViewById(R.id.frozenMoneyView)).getText().toString());
        // the wallet intro closes on its button and remembers that the wallet was entered
        Activity intro = open(new Intent(RuntimeEnvironment.getApplication(), ActivityWalletIndex.class));
        // Taps the first Button found in the intro's view tree.
        tap(find(intro.getWindow().getDecorView(), Button.class));
        assertTrue(intro.isFinishing());
        // Comparing against the boxed false fails if the preference was never written and the
        // lookup answers null.
        assertEquals(false, PreferenceStore.sharedInstance().get("first_entry_wallet"));
    }

    @Test
    public void walletTabShowsTheBalances() throws Exception {
        seller("13800000001", "13900000001");
        Activity main = wallet("13800000001");
        waitFor("the wallet", () -> screen(main).contains("36"));
        // The goods-money view shows the order's 36 with two decimals.
        assertTrue(screen(main), ((TextView) main.findViewById(R.id.txt_huokuan)).getText().toString().contains("36.00"));
    }
}
