/*
 * Runs the seller app under Robolectric against the test server through account flows: log in,
 * server address switch, register, password recovery and change, log out and forced logout.
 * Helpers at the top type into fields by id, read errors and text back, and walk from the launcher
 * through the splash to the login activity, keeping it in the login field for page(). Each test
 * then checks the screen the app moves to, the toasts and field errors it shows, the stored login
 * state, and, through direct server calls, that the server agrees.
 */
package com.brivevex.tutushop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brivevex.tutushop.Utils.LoginUtils;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.activity.web.Browser;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.ServerEnvironment;
import com.brivevex.tutushop.preference.PreferenceStore;
import com.brivevex.tutushop.services.RongCloudMessageService;
import com.brivevex.tutushop.services.TimerService;
import com.brivevex.tutushop.ui.ActivityLogin;
import com.brivevex.tutushop.ui.ActivityMain;
import com.brivevex.tutushop.ui.ActivityPurse;
import com.brivevex.tutushop.ui.FragmentAccountSecurity;
import com.brivevex.tutushop.ui.FragmentChangePwd;
import com.brivevex.tutushop.ui.FragmentFindPwd;
import com.brivevex.tutushop.ui.FragmentLogin;
import com.brivevex.tutushop.ui.FragmentRegister;
import com.brivevex.tutushop.ui.FragmentRegister3Business;
import com.brivevex.tutushop.view.WarningDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.rong.imlib.RongIMClient;

import java.lang.reflect.Field;

/** Log in, server address, register, find and change password, log out, forced re-login. */
public class AccountTest extends AppTestCase {

    static final String PWD = "abc12345";

    /** The login page as a returning user reaches it: launcher, splash, login; answers its form. */
    View loginPage() throws Exception {
        // Clears the stored login flag before launch, so the run starts logged out.
        PreferenceStore.sharedInstance().put("user_has_login", false);
        // Grants the storage and location permissions up front, so no permission prompt interrupts
        // the launch.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        Activity splash = launchApp();
        idle(1600);
        // Keeps the login activity in the field that page() and the tests read.
        login = next(splash);
        return page();
    }

    /**
     * Set by loginPage or by a test that opens the login activity itself; page() needs it set
     * first.
     */
    Activity login;

    /** The page on top in the login activity. */
    View page() {
        return shown(login, R.id.activityLoginContainer).getView();
    }

    static Fragment shown(Activity a, int container) {
        return StartTest.shown(a, container);
    }

    /** Android binds the countdown service the register and find-password pages ask for. */
    static void bindTimer() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric does not bind services by itself; this makes bindService for a TimerService
        // intent connect to the binder of a service created here.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, TimerService.class),
                new ComponentName(app, TimerService.class), Robolectric.setupService(TimerService.class).onBind(null));
    }

    static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /**
     * Null when the field has no error, so tests can compare the result against null directly.
     */
    static String error(View page, int id) {
        CharSequence e = ((TextView) page.findViewById(id)).getError();
        return e == null ? null : e.toString();
    }

    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    void submit(View page, String phone, String password) {
        type(page, R.id.mobileInputView, phone);
        type(page, R.id.passwordInputView, password);
        // Both fields are typed before the click, so each submit replaces whatever a previous one
        // left.
        page.findViewById(R.id.nextStepBtn).performClick();
    }

    void waitForToast(String text) throws InterruptedException {
        // Matches only the most recent toast, and its whole text.
        waitFor(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Asks for the SMS code on a register or find-password page; waits for the countdown. */
    void askCode(View page, String phone) throws InterruptedException {
        type(page, R.id.mobileInputView, phone);
        page.findViewById(R.id.getAuthCodeBtn).performClick();
        // The button label turning to the countdown prefix shows the code request went through and
        // the timer runs.
        waitFor("the countdown", () -> text(page, R.id.getAuthCodeBtn).startsWith("剩余"));
    }

    /** The last activity this one started (drops the earlier ones). */
    static Intent lastStarted(Activity a) {
        Intent last = null;
        // Each getNextStartedActivity call removes that intent from the queue, so this consumes
        // every one and later reads see none.
        for (Intent i = shadowOf(a).getNextStartedActivity(); i != null; i = shadowOf(a).getNextStartedActivity()) {
            last = i;
        }
        return last;
    }

    /** The server takes the phone and password (SHA-256, as the app sends it), or the call fails. */
    void serverAccepts(String phone, String password) throws Exception {
        // A null token is passed since login needs none; the password is hashed as the app hashes
        // it, so a failure means the stored password differs.
        call(ApiClient.URL_LOGIN, null, "phone", phone, "pwd", StringUtils.encodeToSHA256(password));
    }

    /** A seller whose store the test's own calls approved and paid, on the settings tab of the main screen. */
    Activity settingsOf(String phone) throws Exception {
        // Builds the seller through direct calls, logs in through the app and opens the settings
        // tab; the short idle lets the tab switch settle.
        paidSeller(phone, PWD);
        Activity main = logIn(phone, PWD);
        main.findViewById(R.id.setTab).performClick();
        idle(100);
        return main;
    }

    @Test
    public void logInFromTheSplashCachesTheSellerAndOpensMain() throws Exception {
        newSeller("13700000001", PWD);
        submit(loginPage(), "13700000001", PWD);
        // peek leaves the intent queued, so next(login) below still gets it.
        waitFor("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(next(login) instanceof ActivityMain);
        assertTrue(LoginUtils.isLogin());
        assertEquals(0, PreferenceStore.sharedInstance().get("apply_status"));
    }

    @Test
    public void loginRefusesABadPhoneAWrongPasswordAndAnUnknownPhone() throws Exception {
        newSeller("13700000002", PWD);
        View page = loginPage();
        // A seven-digit number fails the local phone check and the field error is set at once,
        // with no waiting.
        submit(page, "1370000", PWD);
        assertEquals("请输入正确的手机号码", error(page, R.id.mobileInputView));
        // The two remaining cases reach the server and are told apart by their toasts.
        submit(page, "13700000002", "wrong1234");
        waitForToast("用户名或密码错误");
        submit(page, "13700000099", PWD);
        waitForToast("用户不存在");
        // No rejected attempt may have started another activity.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void loginWithoutAStoreRecordAsksToCompleteTheShop() throws Exception {
        // Registers through the API only, giving an account with no store record; the SMS code is
        // read from the test server.
        call("v1.0/auth/getRegisterAuthCode", null, "phone", "13700000010");
        call("v1.0/auth/register", null, "phone", "13700000010", "code", server.smsCode("13700000010"),
                "pwd", StringUtils.encodeToSHA256(PWD));
        submit(loginPage(), "13700000010", PWD);
        waitFor("the complete-the-shop dialog", () -> ShadowDialog.getLatestDialog() instanceof WarningDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(text(dialog.getWindow().getDecorView(), R.id.txt_content).contains("完善店铺基本信息"));
        // The positive button starts an activity carrying the fragment id that opens the shop
        // form.
        dialog.findViewById(R.id.btn_positive).performClick();
        Intent business = shadowOf(login).getNextStartedActivity();
        assertEquals(Constants.FRAGMENT_IDS.REGISTER3BUSINESS, business.getSerializableExtra("beingOpenedFragmentID"));
        assertTrue(shown(open(business), R.id.activityLoginContainer) instanceof FragmentRegister3Business);
    }

    @Test
    public void serverAddressInputsWriteTheAddressTheAppUses() throws Exception {
        View page = loginPage();
        // Two trailing slashes are typed; the app must drop them, put its scheme in front and
        // store the address with one slash at the end, while the label shows it without one.
        type(page, R.id.edt_server_addr, "app.example/test//");
        page.findViewById(R.id.btn_sure).performClick();
        String typed = ServerEnvironment.sharedInstance().getScheme() + "app.example/test";
        assertEquals(typed + "/", ServerEnvironment.sharedInstance().currServDomainName());
        assertEquals("当前环境：" + typed, text(page, R.id.txt_curr_env));
        // The production switch must restore the production domain.
        page.findViewById(R.id.txt_switch_to_prd_env).performClick();
        assertEquals(ServerEnvironment.sharedInstance().productEnv(), ServerEnvironment.sharedInstance().currServDomainName());
    }

    @Test
    public void registerWithTheSmsCodeKeepsTheAccountAndOpensTheShopForm() throws Exception {
        // Needed before the register page asks for its countdown.
        bindTimer();
        loginPage().findViewById(R.id.registPwd).performClick();
        idle(100);
        assertTrue(shown(login, R.id.activityLoginContainer) instanceof FragmentRegister);
        View page = page();
        askCode(page, "13700000003");
        // The privacy link opens the in-app browser on the privacy page.
        page.findViewById(R.id.privacyView).performClick();
        Intent terms = shadowOf(login).getNextStartedActivity();
        assertEquals(Browser.class.getName(), terms.getComponent().getClassName());
        assertTrue(terms.getStringExtra("default_url").endsWith("privacy.html"));

        type(page, R.id.verifyCodeView, server.smsCode("13700000003"));
        type(page, R.id.passwordInputView, PWD);
        // Until the terms box is checked, the next button stays disabled.
        assertTrue(!page.findViewById(R.id.nextStepBtn).isEnabled());
        ((CheckBox) page.findViewById(R.id.checkBoxBtn)).setChecked(true);
        page.findViewById(R.id.nextStepBtn).performClick();
        waitFor("the shop form", () -> shown(login, R.id.activityLoginContainer) instanceof FragmentRegister3Business);
        // Logging in with this password through the API proves the account was saved.
        serverAccepts("13700000003", PWD);
    }

    @Test
    public void registerRefusesATakenPhoneAShortNumericPasswordAndAWrongCode() throws Exception {
        newSeller("13700000004", PWD);
        bindTimer();
        loginPage().findViewById(R.id.registPwd).performClick();
        idle(100);
        View page = page();
        // An already registered phone is refused as soon as a code is requested.
        type(page, R.id.mobileInputView, "13700000004");
        page.findViewById(R.id.getAuthCodeBtn).performClick();
        waitForToast("手机号码已经被注册,请直接登录");

        askCode(page, "13700000005");
        // A code the server will reject is typed on purpose.
        type(page, R.id.verifyCodeView, "12345");
        ((CheckBox) page.findViewById(R.id.checkBoxBtn)).setChecked(true);
        // An all-digit password is refused on the field before the wrong code can matter.
        submit(page, "13700000005", "12345678");
        assertTrue(error(page, R.id.passwordInputView).startsWith("无效的密码"));
        submit(page, "13700000005", PWD);
        waitForToast("验证码错误");
        // After the server's refusal the register page stays on top.
        assertTrue(shown(login, R.id.activityLoginContainer) instanceof FragmentRegister);
    }

    @Test
    public void findPasswordWithTheSmsCodeSetsANewOneAndReturnsToLogin() throws Exception {
        newSeller("13700000006", PWD);
        bindTimer();
        loginPage().findViewById(R.id.findPwdView).performClick();
        idle(100);
        assertTrue(shown(login, R.id.activityLoginContainer) instanceof FragmentFindPwd);
        View page = page();
        askCode(page, "13700000006");
        type(page, R.id.verifyCodeView, server.smsCode("13700000006"));
        // An all-digit new password is refused on the field at once.
        type(page, R.id.newPwdView, "12345678");
        page.findViewById(R.id.nextStepBtn).performClick();
        assertEquals("密码不能全是数字", error(page, R.id.newPwdView));

        type(page, R.id.newPwdView, "new12345");
        page.findViewById(R.id.nextStepBtn).performClick();
        waitFor("the login page", () -> shown(login, R.id.activityLoginContainer) instanceof FragmentLogin);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        // The new password now works against the server.
        serverAccepts("13700000006", "new12345");
    }

    @Test
    public void changePasswordFromSettingsAccountSecurity() throws Exception {
        Activity main = settingsOf("13700000007");
        main.findViewById(R.id.accountSecurityView).performClick();
        Activity account = next(main);
        Fragment security = shown(account, R.id.activityMyAccountContainer);
        assertTrue(security instanceof FragmentAccountSecurity);
        ((ViewGroup) security.getView()).getChildAt(0).performClick();
        idle(100);
        assertTrue(shown(account, R.id.activityMyAccountContainer) instanceof FragmentChangePwd);
        View page = shown(account, R.id.activityMyAccountContainer).getView();
        // The phone field is filled from the logged-in account.
        assertEquals("13700000007", text(page, R.id.phoneView));
        type(page, R.id.currentPwdView, PWD);
        type(page, R.id.passwordInputView, "new12345");
        // A confirmation that differs from the new password is refused on the confirmation field.
        type(page, R.id.ensurePwdView, "new54321");
        page.findViewById(R.id.doneBtn).performClick();
        assertEquals("两次输入的密码不一致", error(page, R.id.ensurePwdView));

        type(page, R.id.ensurePwdView, "new12345");
        page.findViewById(R.id.doneBtn).performClick();
        waitForToast("密码重置成功");
        serverAccepts("13700000007", "new12345");
    }

    @Test
    public void logOutFromSettingsClearsTheLoginAndShowsTheLoginPage() throws Exception {
        Activity main = settingsOf("13700000008");
        onScreen(main, R.id.logoutView).performClick();
        // The last started intent must be the login activity with the login fragment id, and main
        // must be finishing.
        Intent page = lastStarted(main);
        assertEquals(ActivityLogin.class.getName(), page.getComponent().getClassName());
        assertEquals(Constants.FRAGMENT_IDS.LOGIN, page.getSerializableExtra("beingOpenedFragmentID"));
        assertTrue(main.isFinishing());
        assertTrue(!LoginUtils.isLogin());

        // someone signs up on this device and closes the app at the shop form: the next start asks for a login
        bindTimer();
        login = open(page);
        page().findViewById(R.id.registPwd).performClick();
        idle(100);
        View register = page();
        askCode(register, "13700000012");
        type(register, R.id.verifyCodeView, server.smsCode("13700000012"));
        type(register, R.id.passwordInputView, PWD);
        ((CheckBox) register.findViewById(R.id.checkBoxBtn)).setChecked(true);
        register.findViewById(R.id.nextStepBtn).performClick();
        waitFor("the shop form", () -> shown(login, R.id.activityLoginContainer) instanceof FragmentRegister3Business);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        Activity splash = launchApp();
        idle(1600);
        // The relaunch must go to the login activity, since a registration left at the shop form
        // does not count as logged in.
        assertEquals(ActivityLogin.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void kickedOfflineAsksToLogInAgainAndThatLogsOutOnTheServer() throws Exception {
        paidSeller("13700000009", PWD);
        Activity main = logIn("13700000009", PWD);
        // The token is saved before logout so it can be tried against the server afterwards.
        String token = (String) PreferenceStore.sharedInstance().get("token");
        // the IM service the main screen started, run as the system would
        for (Intent i; (i = shadowOf(main).getNextStartedService()) != null; ) {
            if (RongCloudMessageService.class.getName().equals(i.getComponent().getClassName())) {
                Robolectric.buildService(RongCloudMessageService.class, i).create().startCommand(0, 1);
            }
        }
        waitFor("the IM connection", () -> RongIMClient.getInstance().getCurrentUserId() != null);

        // the IM server drops this device when the account connects from another one
        Field listener = RongIMClient.class.getDeclaredField("connectionStatusListener");
        listener.setAccessible(true);
        ((RongIMClient.ConnectionStatusListener) listener.get(null))
                .onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        idle(100);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("检测到账户在其他设备登录，您已被迫下线，是否重新登录？",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the login page", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(ActivityLogin.class.getName(), lastStarted(main).getComponent().getClassName());
        assertTrue(!LoginUtils.isLogin());
        assertEquals(null, PreferenceStore.sharedInstance().get("store_status"));
        // The old token must now be refused: call raises an AssertionError whose message carries
        // the server code, while a success reaches the IllegalStateException, which the catch does
        // not take, so the test fails.
        try {
            call(ApiClient.URL_GET_MY_USER_INFO, token);
            throw new IllegalStateException("the token still works");
        } catch (AssertionError expected) {
            assertTrue(expected.getMessage().contains("110001"));
        }
    }

    @Test
    public void anExpiredSessionSendsTheNextRequestBackToLogin() throws Exception {
        newSeller("13700000011", PWD);
        logIn("13700000011", PWD);
        // Only the server ends the session; the app still holds its token.
        call(ApiClient.URL_LOGOUT, (String) PreferenceStore.sharedInstance().get("token")); // the server ends the session
        Activity purse = open(new Intent(RuntimeEnvironment.getApplication(), ActivityPurse.class));
        // Opening the purse page sends a request with the dead token; the test waits for that page
        // to finish.
        waitFor("the way back to login", purse::isFinishing);
        assertEquals(ActivityLogin.class.getName(), lastStarted(purse).getComponent().getClassName());
        assertTrue(!LoginUtils.isLogin());
        // The stored apply status is cleared along with the login.
        assertEquals(null, PreferenceStore.sharedInstance().get("apply_status"));
    }
}
