package com.brivevex.tutushop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.alibaba.fastjson.JSONObject;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.model.PPMainCatergory;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.VolleyHttpRequester;

import com.brivevex.tutushop.preference.CacheManager;
import com.brivevex.tutushop.preference.PreferenceStore;
import com.brivevex.tutushop.preference.SessionStorage;
import com.brivevex.tutushop.server.BackendServer;
import com.brivevex.tutushop.ui.ActivityLogin;

import butterknife.internal.DebouncingOnClickListener;
import in.srain.cube.views.ptr.PtrFrameLayout;
import io.rong.eventbus.EventBus;
import io.rong.imlib.RongIMClient;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as Android would: the Application from the manifest, the screens by their intents, against the
 * backend replacement on 127.0.0.1, fresh for each test class, on a free port that the app is pointed at through
 * its own server-address setting (curr_server_addr), so that several builds can test at once.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BackendServer(0).start();
    }

    /** Android starts each test with a new process; the app's own singletons are dropped likewise. */
    @Before
    public void newProcess() throws Exception {
        for (Class<?> type : new Class<?>[]{PreferenceStore.class, SessionStorage.class, CacheManager.class, LocalBroadcastManager.class}) {
            Field instance = type.getDeclaredField(type == LocalBroadcastManager.class ? "mInstance" : "instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // Volley holds back a cached request while one of its url is in flight: one that an earlier test left unanswered
        // would hold back this test's for good, so each test gets a new queue, as a new process would.
        Field queue = VolleyHttpRequester.class.getDeclaredField("requestQueue");
        queue.setAccessible(true);
        if (queue.get(null) != null) {
            ((RequestQueue) queue.get(null)).stop();
        }
        queue.set(null, null);
        // ButterKnife's click guard is static: a click in an earlier test leaves it shut until that test's looper runs.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        // the IM client stand-in is static: a connection of an earlier test's user would pass for this test's
        RongIMClient.getInstance().disconnect();
        // nor do the screens of earlier tests listen on the event bus
        Field subscribers = de.greenrobot.event.EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object old : ((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet().toArray()) EventBus.getDefault().unregister(old);
        PreferenceStore.sharedInstance().put("curr_server_addr", "http://127.0.0.1:" + server.port() + "/app.example/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The manifest's MAIN/LAUNCHER activity, created, started and resumed. */
    protected Activity launchApp() throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            fail("no launcher activity in the manifest");
        }
        main.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
        return open(main);
    }

    /** Opens the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the activity that {@code from} started last. */
    protected <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        return open(intent);
    }

    /** Lets the main thread run what is due within {@code millis}. */
    protected void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main thread until the condition holds (network answers come from other threads). */
    protected void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * A seller who signed up and completed the seller information earlier (other tests cover those screens):
     * the store is unreviewed and unpaid, as for every new store. Posts what the app posts (trade category 10001 is
     * the first the server holds); returns the token.
     */
    protected String newSeller(String phone, String password) throws Exception {
        call("v1.0/auth/getRegisterAuthCode", null, "phone", phone);
        JSONObject login = call("v1.0/auth/register", null, "phone", phone, "code", server.smsCode(phone),
                "pwd", StringUtils.encodeToSHA256(password));
        String token = login.getJSONObject("data").getString("tokenID");
        call("v1.2/user/perfectSellerInfo", token, "nickName", "店" + phone, "name", "王明", "persno", "110101199003074514",
                "businessLicenseName", "王明小卖部", "categoryId", "10001", "contactPhone", phone, "region", "北京市", "enterAddress", "长安街1号");
        return token;
    }

    /** A customer (user type 1) signed up through the account endpoints; answers the sign-up's data (tokenID, user). */
    protected JSONObject newCustomer(String phone) throws Exception {
        call("v1.0/auth/getRegisterAuthCode", null, "phone", phone);
        return call("v1.0/auth/register", null, "phone", phone, "code", server.smsCode(phone), "pwd", "x", "userType", "1")
                .getJSONObject("data");
    }

    /** The test's own calls that open the paid gate: the reviewer approves the store and a year's fee is paid. */
    protected void approveAndPay(String phone, String token) throws Exception {
        server.approveStore(phone);
        JSONObject pkg = call("v1.0/ppService/getPpSellerStoreService", token).getJSONArray("data").getJSONObject(0);
        JSONObject order = call(ApiClient.URL_SUB_SELLER_STORE_ORDER, token, "type", "2", "pgId", pkg.getString("dmId"), "payType", "0");
        server.markPaid(order.getJSONObject("data").getString("ppOrderId"));
    }

    /** A new seller whose store the test's own calls then approve and pay (the gate, B4); answers the token. */
    protected String paidSeller(String phone, String password) throws Exception {
        String token = newSeller(phone, password);
        approveAndPay(phone, token);
        return token;
    }

    /** Logs in on the app's login screen and opens the activity the login starts. */
    protected Activity logIn(String phone, String password) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityLogin.class)
                .putExtra("beingOpenedFragmentID", Constants.FRAGMENT_IDS.LOGIN);
        Activity login = open(intent);
        ((EditText) login.findViewById(R.id.mobileInputView)).setText(phone);
        ((EditText) login.findViewById(R.id.passwordInputView)).setText(password);
        login.findViewById(R.id.nextStepBtn).performClick();
        waitFor("the login to open the next screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login);
    }

    /** Taps the home grid's tile with this skip method on the main screen and opens what it starts. */
    protected <T extends Activity> T openTile(Activity main, String skipMethod) throws Exception {
        GridView grid = main.findViewById(R.id.ppmainGridView);
        waitFor("the home grid's tiles", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (skipMethod.equals(((PPMainCatergory) grid.getAdapter().getItem(i)).getSkipMethod())) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                return next(main);
            }
        }
        throw new AssertionError("no tile " + skipMethod);
    }

    /** One request to the backend replacement, as the app sends it (form POST, token header); answers the envelope. */
    protected JSONObject call(String path, String token, String... params) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/app.example/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            JSONObject answer = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            assertEquals(path + ": " + answer.getString("msg"), 0, answer.getIntValue("code"));
            return answer;
        }
    }

    /** The texts of the shown views of this tree, each followed by "|". */
    static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    static String screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The texts of all the views of this tree, hidden ones too, each followed by "|". */
    static String allTexts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) b.append(allTexts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** Lays the window out at 480x800, the size AppStart saves, and answers this view of it when it shows inside the window. */
    static <T extends View> T onScreen(Activity a, int id) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        T v = a.findViewById(id);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        assertTrue(a.getResources().getResourceEntryName(id) + " is out of the window",
                v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && at[1] >= 0 && at[1] + v.getHeight() <= 800);
        return v;
    }

    /**
     * Robolectric's clock stands still while the main looper idles, so the scroll of a pull list's header (a Scroller
     * that posts itself until its time is up) would never end in waitFor: the pull lists under this view scroll at once.
     */
    static void pullsScrollAtOnce(View v) {
        if (v instanceof PtrFrameLayout) {
            ((PtrFrameLayout) v).setDurationToClose(0);
            ((PtrFrameLayout) v).setDurationToCloseHeader(0);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) pullsScrollAtOnce(((ViewGroup) v).getChildAt(i));
    }

    /** The first view of this tree showing this text, or of this type. */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View v, Object textOrType) {
        if (textOrType instanceof Class ? ((Class<?>) textOrType).isInstance(v)
                : v instanceof TextView && textOrType.equals(((TextView) v).getText().toString())) return (T) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T f = find(((ViewGroup) v).getChildAt(i), textOrType);
            if (f != null) return f;
        }
        return null;
    }
}
