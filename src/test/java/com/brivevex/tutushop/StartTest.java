/*
 * Launches the app as its launcher entry does and checks which fragment the splash container
 * shows. On first run that is the welcome pager; later it is the splash, which moves on to login
 * only once its permissions are granted. shown reads a container's current fragment and is reused
 * by SettingsTest.
 */
package com.brivevex.tutushop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.brivevex.tutushop.preference.PreferenceStore;
import com.brivevex.tutushop.ui.ActivityLogin;
import com.brivevex.tutushop.ui.ActivityMain;
import com.brivevex.tutushop.ui.FragmentLogin;
import com.brivevex.tutushop.ui.FragmentSplash;
import com.brivevex.tutushop.ui.FragmentWelcome;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The first-run welcome pager, and the splash with its permissions and routing, from the manifest's launcher. */
public class StartTest extends AppTestCase {

    /**
     * Returns null when the container holds nothing; the cast needs a support FragmentActivity.
     */
    static Fragment shown(Activity activity, int containerId) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(containerId);
    }

    @Test
    public void firstRunShowsWelcomeAndItsButtonOpensTheSplash() throws Exception {
        Activity launcher = launchApp();
        assertTrue(shown(launcher, R.id.activitySplashContainer) instanceof FragmentWelcome);
        idle(200);
        ViewPager pager = launcher.findViewById(R.id.viewPager);
        // The pager steps one page at a time to the third page, where the enter button is; the
        // idle lets the page change settle.
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        idle(400);

        onScreen(launcher, R.id.stepIntoBtn).performClick();
        idle(100);
        assertTrue(shown(launcher, R.id.activitySplashContainer) instanceof FragmentSplash);
    }

    @Test
    public void splashWaitsForPermissionsThenOpensLoginWhenNoOneIsLoggedIn() throws Exception {
        // With no stored login, the splash routes to the login screen.
        PreferenceStore.sharedInstance().put("user_has_login", false);
        Activity launcher = launchApp();
        assertTrue(shown(launcher, R.id.activitySplashContainer) instanceof FragmentSplash);
        idle(2000);
        // Two seconds without granted permissions must start nothing.
        assertEquals("no permissions, no navigation", null, shadowOf(launcher).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        // The app is launched again after the grant so the splash starts with the permissions.
        // Peeking leaves the intent in place so next can still open it.
        launcher = launchApp();
        idle(1600);
        Intent next = shadowOf(launcher).peekNextStartedActivity();
        assertEquals(ActivityLogin.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        Activity login = next(launcher);
        assertTrue(shown(login, R.id.activityLoginContainer) instanceof FragmentLogin);
    }
}
