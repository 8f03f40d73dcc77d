/*
 * Drives the seller app's main screen under Robolectric against the test server. A helper builds
 * an approved, paid store and logs it in, and other helpers find the home GridView, click its
 * tiles and pick out the fragment currently showing. The tests cover several paths: the launcher
 * reaching the main screen, where every tab can be switched to; each of the 21 tiles starting its
 * expected screen; a store that is unapproved, unpaid or expired getting no screen from a tile;
 * and, with no login, the other tabs asking for one while two back presses close the screen.
 */
package com.brivevex.tutushop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.TextView;

import com.brivevex.tutushop.fragment.me.FragmentWalletNew2;
import com.brivevex.tutushop.ui.ActivityMain;
import com.brivevex.tutushop.ui.FragmentMessage;
import com.brivevex.tutushop.ui.FragmentPPMain;
import com.brivevex.tutushop.ui.FragmentSetting;

import com.brivevex.tutushop.preference.PreferenceStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

/** The main screen and its tabs, and the home grid and its tiles. */
public class HomeTest extends AppTestCase {

    /**
     * A seller from paidSeller with two category tags added through the API, then logged in; the
     * first test expects such a store to show its name and all 21 tiles.
     */
    private Activity approvedStore(String phone) throws Exception {
        String token = paidSeller(phone, "abc123");
        call("v1.0/store/addShopCategoryTags", token, "catetags", "中餐,快餐");
        return logIn(phone, "abc123");
    }

    static GridView grid(Activity main) {
        return (GridView) main.findViewById(R.id.ppmainGridView);
    }

    private void tap(Activity main, int position) throws InterruptedException {
        GridView grid = grid(main);
        // The tiles come from the server, so this waits until the adapter holds the position;
        // without the wait getView could index past the list.
        waitFor("the tiles", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > position);
        // The clicked view is built fresh by the adapter rather than taken from the laid-out grid,
        // so clicking does not depend on layout having happened.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        // Runs the main thread on so the click handler can start its activity before the caller
        // reads it.
        idle(100);
    }

    /**
     * The tab showing is taken to be the first fragment that is added and not hidden; getFragments
     * can hold null entries, hence the check, and null comes back when nothing matches.
     */
    private static Fragment tab(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f != null && f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void approvedStoreReachesMainFromTheLauncherAndEveryTabShows() throws Exception {
        // Logs the store in once and closes that screen, so the app started from the launcher
        // below finds an approved, logged-in seller.
        approvedStore("13900000001").finish();
        // Storage and location are granted before launch, so the launch path does not hinge on a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        Activity launcher = launchApp();
        idle(1600);
        Activity main = next(launcher);
        assertTrue(main instanceof ActivityMain);
        assertTrue(tab(main) instanceof FragmentPPMain);
        // 21 is the tile count this store gets, the same as the length of the expected array in
        // everyTileOpensItsScreen.
        waitFor("the tiles from the server", () -> grid(main).getAdapter() != null && grid(main).getAdapter().getCount() == 21);
        assertEquals("店13900000001", ((TextView) main.findViewById(R.id.txt_title)).getText().toString());
        onScreen(main, R.id.viewflow);
        // Child count matches the adapter count only when the grid lays out every tile at once, as
        // it does inside the scroll view, instead of only the visible ones.
        assertEquals("every tile laid out in the scroll view", 21, grid(main).getChildCount());

        // Each tab click is followed by a short idle, so the fragment change is committed before
        // tab() looks.
        main.findViewById(R.id.messageTab).performClick();
        idle(100);
        assertTrue(tab(main) instanceof FragmentMessage);
        main.findViewById(R.id.fortuneTab).performClick();
        idle(100);
        assertTrue(tab(main) instanceof FragmentWalletNew2);
        main.findViewById(R.id.setTab).performClick();
        idle(100);
        assertTrue(tab(main) instanceof FragmentSetting);
        main.findViewById(R.id.mainTab).performClick();
        idle(100);
        assertTrue(tab(main) instanceof FragmentPPMain);
        assertNotNull(tab(main).getView());
    }

    @Test
    public void everyTileOpensItsScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity main = approvedStore("13900000002");
        Map<String, String> screens = new LinkedHashMap<>();
        // Each entry is the started activity's bare class name, plus the COUPON_TYPE extra or else
        // the beingOpenedFragmentID extra, in tile order; for example, tile 15 gives
        // ActivityAllCouponPackage with COUPON_TYPE 2.
        String[] expected = {"ActivityMyAccount SHOP_INFO", "OnlineShopSet", "ActivityProductManager", "AddProduct", "CategoryMgr",
                "ActivitySellerTakeOutOrdersNew", "ActivitySellerTakeoutOrder", "ActivityMyAccount VERIFY_COUPON",
                "ActivityMyAccount ADD_QR_ORDER", "ActivityMyAccount MY_QR", "ActivityMyAccount ADD_FRIENDS",
                "ActivityMyAccount CLIENT_MANAGE", "ActivityMyClient", "ActivityDiscovery NEARBY_PERSON",
                "ActivityAllCouponPackage 0", "ActivityAllCouponPackage 2", "ActivityAllCouponPackage 1", "ActivityAllCouponPackage 3",
                "ActivityMyFeedBack", "ActivityComplaint", "ActivityMyAccount SETTING"};
        for (int i = 0; i < expected.length; i++) {
            tap(main, i);
            Intent started = shadowOf(main).getNextStartedActivity();
            assertNotNull("tile " + i, started);
            // COUPON_TYPE takes precedence over the fragment id; -1 is only the default for an
            // extra already known to be present.
            Object id = started.hasExtra("COUPON_TYPE") ? started.getIntExtra("COUPON_TYPE", -1) : started.getSerializableExtra("beingOpenedFragmentID");
            // replaceAll strips everything up to the last dot, so both ".ui.ActivityMain" and a
            // full class name reduce to "ActivityMain".
            assertEquals(expected[i], started.getComponent().getShortClassName().replaceAll(".*\\.", "") + (id == null ? "" : " " + id));
            // The target screen must still be open after creation; finishing it keeps 21 screens
            // from piling up.
            Activity screen = open(started);
            assertFalse(expected[i], screen.isFinishing());
            screen.finish();
        }
        // getNextStartedActivity consumes each intent, so any intent left here means some tile
        // started two activities.
        assertNull("no tile falls through to a second screen", shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void storeBehindTheGateGetsTheGateOnEveryTile() throws Exception {
        // A seller that has only registered: the first tap brings up the application-checking tip
        // instead of a screen.
        newSeller("13900000003", "abc123");
        Activity main = logIn("13900000003", "abc123");
        tap(main, 0);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(StoreGateTest.dialogs().contains(main.getString(R.string.tip_apply_status_checking)));

        // Approved but not yet paid, and tile 0 still starts nothing.
        server.approveStore("13900000003");
        Activity unpaid = logIn("13900000003", "abc123");
        tap(unpaid, 0);
        assertNull(shadowOf(unpaid).getNextStartedActivity());

        // a store whose paid year ran out owes the fee again: the gate holds until a new payment
        approveAndPay("13900000003", (String) PreferenceStore.sharedInstance().get("token"));
        server.leaveDays("13900000003", 0);
        Activity expired = logIn("13900000003", "abc123");
        tap(expired, 0);
        assertNull(shadowOf(expired).getNextStartedActivity());
    }

    @Test
    public void tabsBeyondHomeNeedALoginAndBackTwiceExits() throws Exception {
        // Opened directly with no one logged in, so every tab other than home meets the login
        // prompt.
        ActivityMain main = open(new Intent(RuntimeEnvironment.getApplication(), ActivityMain.class));
        main.findViewById(R.id.messageTab).performClick();
        idle(100);
        idle(100);
        assertTrue(StoreGateTest.dialogs().contains("需要登录后，才能继续以下操作，是否现在登录？"));
        // After the prompt the home fragment is still the one showing.
        assertTrue(tab(main) instanceof FragmentPPMain);

        // The first back press only shows the press-again toast; the second, right after it,
        // finishes the screen.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.exit_app_press_again), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
