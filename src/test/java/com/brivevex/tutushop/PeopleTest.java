/*
 * Robolectric tests that drive the app's people screens against a test server: each test first
 * creates accounts through direct server calls (call, newCustomer, paidSeller, newSeller), then
 * logs in and opens a home tile. From there it taps through the screens and uses waitFor to poll
 * until the asynchronous loads land, then checks either the visible texts or the state the server
 * stored. Accounts must exist before logIn, since the screens read them from the server. The
 * helpers shown, text and allTexts read the current screen, while profileOf and tapClient reach a
 * person's profile through the add-friend search or through the client list.
 */
package com.brivevex.tutushop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivevex.tutushop.activity.ActivityMyClient;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.fragment.FragmentClientList;
import com.brivevex.tutushop.ui.ActivityDaDongmen;
import com.brivevex.tutushop.ui.ActivityShowImages;
import com.brivevex.tutushop.ui.FragmentAddContactsFriends;
import com.brivevex.tutushop.ui.FragmentAddQRFriends;
import com.brivevex.tutushop.ui.FragmentMyQR;
import com.brivevex.tutushop.ui.FragmentShowImages;
import com.brivevex.tutushop.ui.dynamic.ActivityPersonalDynamic;
import com.brivevex.tutushop.ui.ActivityPostTextDynamic;
import com.brivevex.tutushop.ui.FragmentAddFriends;
import com.brivevex.tutushop.ui.FragmentClientManage;
import com.brivevex.tutushop.ui.FragmentNearbyPerson;
import com.brivevex.tutushop.ui.FragmentPersonAccountDetail;
import com.brivevex.tutushop.view.pullView.PullListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.journeyapps.barcodescanner.BarcodeResult;

import org.junit.Test;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** Customers, team, nearby people, profiles, posts. */
public class PeopleTest extends AppTestCase {

    /** A customer account, registered as the app registers (no store). */
    private String customer(String phone) throws Exception {
        // Returns only the customer's token, taken from the registration answer's tokenID; callers
        // pass it to call to act as that customer.
        return newCustomer(phone).getString("tokenID");
    }

    /**
     * Token of the paid seller that mainOf registers; only mainOf writes it.
     */
    private String seller;

    /**
     * Registers a paid seller with password abc123 and then logs in with the same pair, so the
     * login finds an existing account.
     */
    private Activity mainOf(String phone) throws Exception {
        seller = paidSeller(phone, "abc123");
        return logIn(phone, "abc123");
    }

    /**
     * Walks the support fragment manager's list and keeps the last entry that is non-null, added
     * and not hidden, taken as the page on screen; returns null when none qualifies.
     */
    private static Fragment shown(Activity a) {
        Fragment last = null;
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f != null && f.isAdded() && !f.isHidden()) {
                last = f;
            }
        }
        return last;
    }

    /**
     * The view under id must be a TextView, otherwise the cast throws.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String nickname(String token, String phone) throws Exception {
        // Reads data.user.nickname from the user-info answer for userId phone, as seen by the
        // caller of token.
        return call(ApiClient.URL_GET_USER_INFO, token, "userId", phone).getJSONObject("data").getJSONObject("user").getString("nickname");
    }

    @Test
    public void memberTileListsTheCustomersIInvited() throws Exception {
        String token = paidSeller("13800000102", "abc123");
        // Binds the seller as this customer's inviter, since the code sent is the seller's phone;
        // that makes the customer a member of the seller's team.
        call("v1.0/user/addVistUserCode", customer("13700000003"), "code", "13800000102");
        String name = nickname(token, "13700000003");
        Activity members = openTile(logIn("13800000102", "abc123"), "appShowCM");
        assertTrue(shown(members) instanceof FragmentClientManage);
        // The trailing "|" makes the match end where one text of the screen ends, so a longer text
        // that only starts with the name does not count.
        waitFor("the member row", () -> allTexts(members.getWindow().getDecorView()).contains(name + "|"));
    }

    /** The add-customer tile's search: finds the customer by phone and opens the profile that its row opens. */
    private Activity profileOf(Activity main, String phone) throws Exception {
        Activity add = openTile(main, "appShowAddFriend");
        assertTrue(shown(add) instanceof FragmentAddFriends);
        add.findViewById(R.id.searchContactsView).performClick();
        Activity search = next(add);
        // The search bar is reached by position: first child of the fragment's root, holding the
        // input at index 0 and the search button at index 1; a reordered layout breaks this
        // lookup.
        ViewGroup bar = (ViewGroup) ((ViewGroup) shown(search).getView()).getChildAt(0);
        ((EditText) bar.getChildAt(0)).setText(phone);
        bar.getChildAt(1).performClick();
        RecyclerView list = (RecyclerView) find(search.getWindow().getDecorView(), RecyclerView.class);
        // Requires both one adapter item and one laid-out row, so that child 0 is the found
        // customer and is already clickable.
        waitFor("the customer found", () -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        Activity profile = next(search);
        // The profile shows the last four digits of the phone: substring(7) of "13700000004" is
        // "0004".
        waitFor("the profile", () -> allTexts(profile.getWindow().getDecorView()).contains(phone.substring(7) + "|"));
        return profile;
    }

    @Test
    public void addCustomerTileFindsACustomerByPhoneAndOpensTheProfile() throws Exception {
        paidSeller("13800000103", "abc123");
        customer("13700000004");
        Activity profile = profileOf(logIn("13800000103", "abc123"), "13700000004");
        assertTrue(profile instanceof ActivityDaDongmen);
        assertTrue(shown(profile) instanceof FragmentPersonAccountDetail);
    }

    /** The phone's address book, as the contacts provider answers it. */
    private static void addressBook(Object[]... rows) {
        // The cursor has number and display-name columns, and each row is an Object[] in that
        // order; passing no rows gives an empty book.
        RoboCursor book = new RoboCursor();
        book.setColumnNames(Arrays.asList(Phone.NUMBER, Phone.DISPLAY_NAME));
        book.setResults(rows);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(Phone.CONTENT_URI, book);
        // Granting READ_CONTACTS lets the app read the cursor without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    @Test
    public void contactsUploadFindsACustomerToFollowAndOneToInviteBySms() throws Exception {
        String token = paidSeller("13800000110", "abc123");
        customer("13700000010");
        // 张三's number is written with spaces but must still match the registered customer
        // 13700000010, while 李四 has no account and goes to the invite list.
        addressBook(new Object[]{"137 0000 0010", "张三"}, new Object[]{"13700000011", "李四"});
        Activity add = openTile(logIn("13800000110", "abc123"), "appShowAddFriend");
        add.findViewById(R.id.addContactsFriendsView).performClick();
        // Lets the tap's pending work run before the shown page and the dialog are checked.
        idle(100);
        assertTrue(shown(add) instanceof FragmentAddContactsFriends);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ListView friends = add.findViewById(R.id.listView);
        ListView invites = add.findViewById(R.id.listView2);
        // The two lists fill after the server answers, so both counts are polled rather than
        // checked at once.
        waitFor("the contacts matched", () -> friends.getChildCount() == 1 && invites.getChildCount() == 1);
        assertEquals("1个好友待添加", text(add.getWindow().getDecorView(), R.id.beingAddedFriendsTitleView));
        assertEquals("1个好友待邀请", text(add.getWindow().getDecorView(), R.id.localContactsTitleView));
        assertTrue(allTexts(friends).contains("张三["));
        assertTrue(allTexts(invites).contains("李四|"));

        // Following goes to the server: the wait checks the stored follow, and only then is the
        // button's changed label checked.
        friends.getChildAt(0).findViewById(R.id.followBtn).performClick();
        waitFor("the follow stored", () -> isFollowed(token, "13700000010"));
        assertEquals("取消关注", text(friends.getChildAt(0), R.id.followBtn));
        invites.getChildAt(0).findViewById(R.id.inviteBtn).performClick();
        // Inviting starts an SMS intent addressed with smsto: and the number, with the invite text
        // as sms_body.
        Intent sms = shadowOf(add).getNextStartedActivity();
        assertEquals("smsto:13700000011", sms.getDataString());
        assertEquals(add.getString(R.string.invite_friends_msg), sms.getStringExtra("sms_body"));
    }

    @Test
    public void anEmptyAddressBookLeavesTheContactsPageWithItsMessage() throws Exception {
        paidSeller("13800000111", "abc123");
        // No rows, so the contacts page has nothing to match.
        addressBook();
        Activity add = openTile(logIn("13800000111", "abc123"), "appShowAddFriend");
        add.findViewById(R.id.addContactsFriendsView).performClick();
        idle(100);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With nothing to match, the app shows a toast and the add-friends page stays on screen.
        waitFor("the message", () -> add.getString(R.string.no_contact_friends).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown(add) instanceof FragmentAddFriends);
    }

    @Test
    public void scanningACustomersQrOpensTheProfileAndTheInviteIsShared() throws Exception {
        String token = paidSeller("13800000112", "abc123");
        customer("13700000012");
        // CAMERA is granted so the scan page can open without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity add = openTile(logIn("13800000112", "abc123"), "appShowAddFriend");
        add.findViewById(R.id.addQRFriendsView).performClick();
        idle(100);
        FragmentAddQRFriends scan = (FragmentAddQRFriends) shown(add);
        // Feeds a decoded QR straight to the fragment in place of a camera frame; the tucode
        // parameter carries the customer's phone, which the app looks up.
        scan.barcodeResult(new BarcodeResult(new Result("http://app.example/share/index.html?tucode=13700000012", null, null,
                BarcodeFormat.QR_CODE), null));
        // The lookup is asynchronous, so this polls until an activity has been started.
        waitFor("the customer looked up", () -> shadowOf(add).peekNextStartedActivity() != null);
        Activity profile = next(add);
        String name = nickname(token, "13700000012");
        waitFor("the profile", () -> allTexts(profile.getWindow().getDecorView()).contains(name + "|"));
        // After the profile opens, the add-friends page is on screen again.
        assertTrue(shown(add) instanceof FragmentAddFriends);

        add.findViewById(R.id.addWeixinFriendsView).performClick();
        // The share is started through the application, so it is read there rather than on the
        // activity.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        String dmId = call(ApiClient.URL_GET_MY_USER_INFO, token).getJSONObject("data").getString("dmId");
        // The chooser wraps the real share intent in EXTRA_INTENT, and its text must carry the
        // seller's dmId read from the server.
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains(dmId));
    }

    @Test
    public void myQrTileShowsTheQrOfMyShareLinkAndSharesIt() throws Exception {
        String token = paidSeller("13800000113", "abc123");
        Activity card = openTile(logIn("13800000113", "abc123"), "appQRCode");
        assertTrue(shown(card) instanceof FragmentMyQR);
        assertEquals(nickname(token, "13800000113"), text(card.getWindow().getDecorView(), R.id.nicknameView));
        // Takes the bitmap of the QR image view and decodes it with ZXing; PURE_BARCODE tells the
        // reader the image holds only the code.
        Bitmap qr = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.QRCodeView)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))), Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
        // The decoded link must end with the seller's own phone as tucode, and the message shows
        // the link when it doesn't.
        assertTrue(link, link.endsWith("share/index.html?tucode=13800000113"));

        ((Toolbar) find(card.getWindow().getDecorView(), Toolbar.class)).getMenu().performIdentifierAction(R.id.shareMenu, 0);
        // The share menu item opens a chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void followingACustomerOnTheProfileAddsThemToMyClientList() throws Exception {
        String token = paidSeller("13800000114", "abc123");
        customer("13700000014");
        Activity main = logIn("13800000114", "abc123");
        Activity profile = profileOf(main, "13700000014");
        profile.findViewById(R.id.followBtn).performClick();
        // The follow is stored before the team tile opens, so the client list loaded there
        // includes the customer.
        waitFor("the follow stored", () -> isFollowed(token, "13700000014"));

        Activity team = openTile(main, "appShowTeam");
        team.findViewById(R.id.txt_my_client).performClick();
        idle(100);
        assertTrue(shown(team) instanceof FragmentClientList);
        String name = nickname(token, "13700000014");
        waitFor("the followed customer listed", () -> allTexts(shown(team).getView()).contains(name + "|"));
        // Opening the followed customer from the client list leads to the same profile page as the
        // search.
        assertTrue(shown(tapClient(team, name)) instanceof FragmentPersonAccountDetail);
    }

    /** Taps the row of 我的客户 that shows this name and opens what it starts. */
    private Activity tapClient(Activity team, String name) throws Exception {
        // The PullListView wraps the real ListView, returned by pullView.
        ListView list = (ListView) ((PullListView) team.findViewById(R.id.list_client)).pullView();
        // Kept in an array so the lambda below can write it; -1 means no row found yet.
        int[] row = {-1};
        waitFor("the client " + name, () -> {
            // Builds each row with getView(i, null, list) instead of reading child views, so rows
            // not laid out still count; if several rows match, the last one wins.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                row[0] = allTexts(list.getAdapter().getView(i, null, list)).contains(name + "|") ? i : row[0];
            }
            return row[0] >= 0;
        });
        // Clicks the row at the found position with its adapter id, as a tap on the list would.
        list.performItemClick(list.getAdapter().getView(row[0], null, list), row[0], list.getAdapter().getItemId(row[0]));
        return next(team);
    }

    @Test
    public void aClientOnMyClientsOpensTheirProfileOnceTheirDataIsComplete() throws Exception {
        Activity main = mainOf("13800000116");
        // 13800000117 is a seller bound to this seller as inviter, so it appears among the
        // clients.
        call("v1.0/user/addVistUserCode", newSeller("13800000117", "abc123"), "code", "13800000116");
        call("v1.0/auth/getRegisterAuthCode", null, "phone", "13800000118");
        // 13800000118 registers through the SMS code the test server issued, without seller data,
        // then binds to the same inviter.
        call("v1.0/user/addVistUserCode", call("v1.0/auth/register", null, "phone", "13800000118", "code", server.smsCode("13800000118"),
                "pwd", "x").getJSONObject("data").getString("tokenID"), "code", "13800000116");
        Activity team = openTile(main, "appShowTeam");
        team.findViewById(R.id.txt_my_client).performClick();
        idle(100);
        Activity profile = tapClient(team, "店13800000117");
        // The seller's profile shows its account phone after loading.
        waitFor("the seller's account", () -> allTexts(profile.getWindow().getDecorView()).contains("兔兔商家账号：13800000117|"));

        tapClient(team, "13800000118"); // signed up, no seller information yet
        // Tapping a client without seller data shows a dialog about incomplete data instead of a
        // complete profile.
        assertTrue(allTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("资料不完整|"));
    }

    @Test
    public void theProfilesHeadImageOpensFullScreen() throws Exception {
        paidSeller("13800000115", "abc123");
        // The head image is served by the test server on its own port, so the full-screen view can
        // load it.
        String head = "http://127.0.0.1:" + server.port() + "/img/c13700000015.png";
        call(ApiClient.URL_UPDATE_HEAD_IMAGE, customer("13700000015"), "headImg", head);
        Activity profile = profileOf(logIn("13800000115", "abc123"), "13700000015");
        profile.findViewById(R.id.headImageView).performClick();
        Activity images = next(profile);
        assertTrue(images instanceof ActivityShowImages);
        assertTrue(shown(images) instanceof FragmentShowImages);
        ViewPager pager = images.findViewById(R.id.viewPager);
        assertEquals(1, pager.getAdapter().getCount());
        // A gone progress bar means the load ended; the drawable check then shows that it
        // succeeded.
        waitFor("the image shown", () -> pager.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertTrue(((ImageView) pager.findViewById(R.id.photoView)).getDrawable() instanceof BitmapDrawable);
    }

    /**
     * Turns any failure of the server call into an AssertionError, so callers such as the waitFor
     * conditions need no throws clause.
     */
    private boolean isFollowed(String token, String phone) {
        try {
            return call(ApiClient.URL_GET_USER_INFO, token, "userId", phone).getJSONObject("data").getJSONObject("user").getBooleanValue("isFollower");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aTextPostIsRefusedEmptyAndStoredWithText() throws Exception {
        String token = paidSeller("13800000104", "abc123");
        logIn("13800000104", "abc123");
        Activity post = open(new Intent(RuntimeEnvironment.getApplication(), ActivityPostTextDynamic.class));
        post.findViewById(R.id.postDynamic).performClick();
        // An empty post is refused with a toast before anything is sent.
        assertEquals(post.getString(R.string.please_input_content), ShadowToast.getTextOfLatestToast());

        ((EditText) post.findViewById(R.id.etDynamic)).setText("今日新品上架");
        post.findViewById(R.id.postDynamic).performClick();
        // The post activity finishes once the send succeeds, so waiting on isFinishing waits for
        // the server.
        waitFor("the post sent", post::isFinishing);
        // Page 1 of the seller's own posts must now hold the text, and the personal album must
        // show it too.
        assertTrue(call(ApiClient.URL_GET_MY_DYNAMIC, token, "pageIndex", "1").toJSONString().contains("今日新品上架"));
        Activity album = open(new Intent(RuntimeEnvironment.getApplication(), ActivityPersonalDynamic.class));
        waitFor("the post in the album", () -> allTexts(album.getWindow().getDecorView()).contains("今日新品上架|"));
    }

    @Test
    public void aWrongInviterCodeIsRefusedBeforeSending() throws Exception {
        paidSeller("13800000105", "abc123");
        Activity team = openTile(logIn("13800000105", "abc123"), "appShowTeam");
        // the team's answer closes every dialog of the screen, so the tap waits for it
        waitFor("the team loaded", () -> !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) team.findViewById(R.id.edit_phone_number)).setText("12345");
        // A five-digit code is refused locally, so the no-inviter layout stays visible and the
        // refusal dialog stays open.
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
        // The near seller sits 0.001° of latitude from the device, about 111 m since one degree is
        // about 111 km; the far one sits 0.05° away, about 5.6 km.
        call(ApiClient.URL_UPDATE_SELLER_MAP_LOCATION, near, "region", "北京市", "address", "近处", "lat", "39.901", "lon", "116.40");
        paidSeller("13800000108", "abc123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.90);
        here.setLongitude(116.40);
        // The provider is enabled and the location simulated before the tile opens, so the nearby
        // page finds a position.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(here);
        Activity nearby = openTile(logIn("13800000108", "abc123"), "appShowNear");
        assertTrue(shown(nearby) instanceof FragmentNearbyPerson);
        // The near seller's row shows the phone masked to its first three and last four digits.
        waitFor("the nearest seller first", () -> allTexts(nearby.getWindow().getDecorView()).contains("店138****0107|"));
        RecyclerView people = (RecyclerView) find(nearby.getWindow().getDecorView(), RecyclerView.class);
        assertTrue(people.getAdapter().getItemCount() >= 2); // not only the nearest: the far seller too
        // The first row holds the near seller with the distance 111m worked out above.
        assertTrue(texts(people.getChildAt(0)).contains("店138****0107|这个人很懒，什么都没写|111m|"));
    }

    @Test
    public void teamTileCountsMyClientsAndBindsTheInviterOnce() throws Exception {
        customer("13700000001");
        String token = paidSeller("13800000101", "abc123");
        // Only 13700000002 binds this seller as inviter; 13700000001 stays unbound, so the team
        // count is 1.
        call("v1.0/user/addVistUserCode", customer("13700000002"), "code", "13800000101");
        Activity main = logIn("13800000101", "abc123");
        Activity team = openTile(main, "appShowTeam");
        assertTrue(team instanceof ActivityMyClient);
        waitFor("the team count", () -> "1".equals(text(team.getWindow().getDecorView(), R.id.txt_client_number)));

        ((EditText) team.findViewById(R.id.edit_phone_number)).setText("13700000001");
        team.findViewById(R.id.btn_add_invitor).performClick();
        // The inviter layout appears only after the server accepts the code.
        waitFor("the inviter shown", () -> team.findViewById(R.id.layout_invitor).getVisibility() == View.VISIBLE);
        // The server's answer to getByViscode must name 13700000001 as vistCode, which shows that
        // the binding was stored.
        assertEquals("13700000001", call("v1.0/user/getByViscode", token, "code", "0")
                .getJSONObject("data").getString("vistCode"));
    }
}
