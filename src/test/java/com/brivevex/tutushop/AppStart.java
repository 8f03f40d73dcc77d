/*
 * Runs the app once as a JUnit test under Robolectric with native graphics, against a local
 * backend server started for the run and always stopped in the finally block. It opens the
 * activity the manifest marks as launcher, grants the splash's permissions, taps through the
 * welcome screen if its button is showing, then follows the first activity the app starts. At each
 * step show prints the activity and visible fragments and writes a 480 by 800 PNG of the window.
 */
package com.brivevex.tutushop;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.brivevex.tutushop.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README): runs the app under Robolectric from the manifest's launcher with the backend
 * replacement on 127.0.0.1:8089 (R.string.scheme), tells which activity and fragment show at each step and saves
 * a PNG of each screen under target/. Not a test of its own: run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer server = new BackendServer(8089).start();
        try {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // Takes the first activity that answers MAIN with LAUNCHER in this package; if there
            // is none, get(0) throws here.
            ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
            main.setClassName(RuntimeEnvironment.getApplication(), launcher.activityInfo.name);
            Activity activity = open(main);
            show(activity, "1-start");
            // The user allows the storage and location permissions that the splash asks for.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
            View enter = activity.findViewById(R.id.stepIntoBtn);
            // The welcome button may be absent or hidden, so the click and its screenshot happen
            // only when it shows.
            if (enter != null && enter.isShown()) {
                enter.performClick();
                idle(100);
                show(activity, "2-after-welcome");
            }
            // Runs 1.6 seconds of queued main-looper work, then takes the activity the first
            // screen started, if any.
            idle(1600);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                activity = open(next);
                idle(1000);
                show(activity, "3-next");
            }
        } finally {
            server.stop();
        }
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its views exist before
        // the first screenshot.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void show(Activity activity, String step) throws Exception {
        StringBuilder fragments = new StringBuilder();
        // Needs a FragmentActivity; null and hidden fragments are skipped, and the names are
        // joined with commas.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f != null && f.isVisible()) {
                fragments.append(fragments.length() == 0 ? "" : ", ").append(f.getClass().getSimpleName());
            }
        }
        View root = activity.getWindow().getDecorView();
        // A fixed exact size gives every screenshot the same 480 by 800 frame, matching the
        // bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist
        // there.
        String png = "target/screen-" + step + ".png";
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] " + step + ": activity " + activity.getClass().getSimpleName()
                + ", fragment " + (fragments.length() == 0 ? "none" : fragments) + ", screen " + png);
    }
}
