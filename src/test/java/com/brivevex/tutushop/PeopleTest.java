package com.brivevex.tutushop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.activity.ActivityMyClient;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.ui.ActivityDaDongmen;
import com.brivevex.tutushop.ui.dynamic.ActivityPersonalDynamic;
import com.brivevex.tutushop.ui.ActivityPostTextDynamic;
import com.brivevex.tutushop.ui.FragmentAddFriends;
import com.brivevex.tutushop.ui.FragmentClientManage;
import com.brivevex.tutushop.ui.FragmentNearbyPerson;
import com.brivevex.tutushop.ui.FragmentPersonAccountDetail;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 14, jobs I1-I8: customers, team, nearby people, profiles, posts. */
public class PeopleTest extends AppTestCase {

    /** A customer account, registered as the app registers (no store). */
    private String customer(String phone) throws Exception {
        call("v1.0/auth/getRegisterAuthCode", null, "phone", phone);
        return call("v1.0/auth/register", null, "phone", phone, "code", server.smsCode(phone),
                "pwd", StringUtils.encodeToSHA256("abc123"), "userType", "1").getJSONObject("data").getString("tokenID");
    }

    private String seller;

    private Activity mainOf(String phone) throws Exception {
        seller = newSeller(phone, "abc123");
        approveAndPay(phone, seller);
        return logIn(phone, "abc123");
    }

    private static Fragment shown(Activity a) {
        Fragment last = null;
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f != null && f.isAdded() && !f.isHidden()) {
                last = f;
            }
        }
        return last;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Every text the view tree shows, joined. */
    private static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                all.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return all.toString();
    }

    private String nickname(String token, String phone) throws Exception {
        return call(ApiClient.URL_GET_USER_INFO, token, "userId", phone).getJSONObject("data").getJSONObject("user").getString("nickname");
    }

    @Test
    public void memberTileListsTheCustomersIInvited() throws Exception {
        String token = newSeller("13800000102", "abc123");
        approveAndPay("13800000102", token);
        call("v1.0/user/addVistUserCode", customer("13700000003"), "code", "13800000102");
        String name = nickname(token, "13700000003");
        Activity members = openTile(logIn("13800000102", "abc123"), "appShowCM");
        assertTrue(shown(members) instanceof FragmentClientManage);
        waitFor("the member row", () -> texts(members.getWindow().getDecorView()).contains(name + "|"));
    }

    @Test
    public void addCustomerTileFindsACustomerByPhoneAndOpensTheProfile() throws Exception {
        String token = newSeller("13800000103", "abc123");
        approveAndPay("13800000103", token);
        customer("13700000004");
        Activity add = openTile(logIn("13800000103", "abc123"), "appShowAddFriend");
        assertTrue(shown(add) instanceof FragmentAddFriends);
        add.findViewById(R.id.searchContactsView).performClick();
        Activity search = next(add);
        ViewGroup bar = (ViewGroup) ((ViewGroup) shown(search).getView()).getChildAt(0);
        ((EditText) bar.getChildAt(0)).setText("13700000004");
        bar.getChildAt(1).performClick();
        RecyclerView list = (RecyclerView) find(search.getWindow().getDecorView(), RecyclerView.class);
        waitFor("the customer found", () -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        Activity profile = next(search);
        assertTrue(profile instanceof ActivityDaDongmen);
        assertTrue(shown(profile) instanceof FragmentPersonAccountDetail);
        waitFor("the profile", () -> texts(profile.getWindow().getDecorView()).contains("0004|"));
    }

    @Test
    public void aTextPostIsRefusedEmptyAndStoredWithText() throws Exception {
        String token = newSeller("13800000104", "abc123");
        approveAndPay("13800000104", token);
        logIn("13800000104", "abc123");
        Activity post = open(new Intent(RuntimeEnvironment.getApplication(), ActivityPostTextDynamic.class));
        post.findViewById(R.id.postDynamic).performClick();
        assertEquals(post.getString(R.string.please_input_content), ShadowToast.getTextOfLatestToast());

        ((EditText) post.findViewById(R.id.etDynamic)).setText("今日新品上架");
        post.findViewById(R.id.postDynamic).performClick();
        waitFor("the post sent", post::isFinishing);
        assertTrue(call(ApiClient.URL_GET_MY_DYNAMIC, token, "pageIndex", "1").toJSONString().contains("今日新品上架"));
        Activity album = open(new Intent(RuntimeEnvironment.getApplication(), ActivityPersonalDynamic.class));
        waitFor("the post in the album", () -> texts(album.getWindow().getDecorView()).contains("今日新品上架|"));
    }

    @Test
    public void aWrongInviterCodeIsRefusedBeforeSending() throws Exception {
        approveAndPay("13800000105", newSeller("13800000105", "abc123"));
        Activity team = openTile(logIn("13800000105", "abc123"), "appShowTeam");
        ((EditText) team.findViewById(R.id.edit_phone_number)).setText("12345");
        team.findViewById(R.id.btn_add_invitor).performClick();
        idle(100);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, team.findViewById(R.id.layout_no_invitor).getVisibility());
    }

    @Test
    public void nearbyTileListsPeopleByDistance() throws Exception {
        String far = newSeller("13800000106", "abc123");
        call(ApiClient.URL_UPDATE_SELLER_MAP_LOCATION, far, "region", "北京市", "address", "远处", "lat", "39.95", "lon", "116.40");
        String near = newSeller("13800000107", "abc123");
        call(ApiClient.URL_UPDATE_SELLER_MAP_LOCATION, near, "region", "北京市", "address", "近处", "lat", "39.901", "lon", "116.40");
        approveAndPay("13800000108", newSeller("13800000108", "abc123"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.90);
        here.setLongitude(116.40);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(here);
        Activity nearby = openTile(logIn("13800000108", "abc123"), "appShowNear");
        assertTrue(shown(nearby) instanceof FragmentNearbyPerson);
        waitFor("the nearest seller first", () -> texts(nearby.getWindow().getDecorView()).contains("店138****0107|"));
        String shownTexts = texts(nearby.getWindow().getDecorView());
        assertTrue(shownTexts.contains("|111m|"));
        assertTrue(!shownTexts.contains("店138****0106|") || shownTexts.indexOf("店138****0107|") < shownTexts.indexOf("店138****0106|"));
    }

    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void teamTileCountsMyClientsAndBindsTheInviterOnce() throws Exception {
        customer("13700000001");
        String token = newSeller("13800000101", "abc123");
        approveAndPay("13800000101", token);
        call("v1.0/user/addVistUserCode", customer("13700000002"), "code", "13800000101");
        Activity main = logIn("13800000101", "abc123");
        Activity team = openTile(main, "appShowTeam");
        assertTrue(team instanceof ActivityMyClient);
        waitFor("the team count", () -> "1".equals(text(team.getWindow().getDecorView(), R.id.txt_client_number)));

        ((EditText) team.findViewById(R.id.edit_phone_number)).setText("13700000001");
        team.findViewById(R.id.btn_add_invitor).performClick();
        waitFor("the inviter shown", () -> team.findViewById(R.id.layout_invitor).getVisibility() == View.VISIBLE);
        assertEquals("13700000001", call("v1.0/user/getByViscode", token, "code", "0")
                .getJSONObject("data").getString("vistCode"));
    }
}
