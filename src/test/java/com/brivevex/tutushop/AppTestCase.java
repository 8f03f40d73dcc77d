package com.brivevex.tutushop;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.brivevex.tutushop.preference.CacheManager;
import com.brivevex.tutushop.preference.PreferenceStore;
import com.brivevex.tutushop.preference.SessionStorage;
import com.brivevex.tutushop.server.BackendServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as Android would: the Application from the manifest, the screens by their intents, against the
 * backend replacement on 127.0.0.1, fresh for each test class, on a free port that the app is pointed at through
 * its own server-address setting (curr_server_addr, job A4), so that several builds can test at once.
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
        for (Class<?> type : new Class<?>[]{PreferenceStore.class, SessionStorage.class, CacheManager.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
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
}
