/*
 * Drives the seller's chat features end to end. Customers are signed up through the backend
 * replacement, and their messages are handed to the IM client as if the server had delivered them.
 * The message centre, the chat screen, the official notices and the custom chat page are then
 * checked by the texts they show. seller logs in a paid seller, runs the IM service the main
 * screen started and waits for CONNECTED, so every test calls it before a message is received or
 * sent (except the custom page, which opens from its intent). The view helpers search the window's
 * tree parent first and answer null when nothing matches.
 */
package com.brivevex.tutushop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivevex.tutushop.Utils.ChatUtils;
import com.brivevex.tutushop.Utils.PackageUtils;
import com.brivevex.tutushop.activity.map.ActivityMapAddrSelector;
import com.brivevex.tutushop.activity.map.ActivityMapPosition;
import com.brivevex.tutushop.ui.ActivityBase;
import com.brivevex.tutushop.ui.ActivityDaDongmen;
import com.brivevex.tutushop.ui.ActivityMessage;
import com.brivevex.tutushop.ui.ActivityShowImages;
import com.brivevex.tutushop.ui.FragmentBase;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.preference.PreferenceStore;

import org.junit.Test;

import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

/** The message centre, chat with a customer, the IM connection and the custom chat page. */
public class ChatTest extends AppTestCase {

    /**
     * The one password each seller of this class signs up and logs in with.
     */
    static final String PWD = "abc123";

    /** A customer (user type 1); answers the customer's user id. */
    String customer(String phone) throws Exception {
        com.alibaba.fastjson.JSONObject signUp = newCustomer(phone);
        // Sets the customer's head image through the app's own endpoint, using the token the
        // sign-up answered.
        call(ApiClient.URL_UPDATE_HEAD_IMAGE, signUp.getString("tokenID"), "headImg", "http://img.shop.example/" + phone + ".jpg");
        // The user's dmId is the id the IM conversations use for this customer; receive passes it
        // as both target and sender.
        return signUp.getJSONObject("user").getString("dmId");
    }

    /** A seller whose store the test's own calls opened, logged in, with the IM service the main screen started run as Android would. */
    @SuppressWarnings("unchecked")
    Activity seller(String phone) throws Exception {
        paidSeller(phone, PWD);
        Activity main = logIn(phone, PWD);
        // Robolectric records started services without running them. Each service the login's main
        // screen started is built here, created and sent a start command (flags 0, start id 1), as
        // the system would. The loop drains the queue until getNextStartedService answers null.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            Robolectric.buildService((Class<? extends Service>) Class.forName(i.getComponent().getClassName()), i).create().startCommand(0, 1);
        }
        // newProcess disconnected the IM client, so this waits, within waitFor's ten seconds, for
        // the connection the service opens for this seller.
        waitFor("the IM connection", () -> RongIMClient.getInstance().getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        return main;
    }

    /** A text the customer sends, as the IM server delivers it. */
    static void receive(String from, String text) {
        // In a private chat seen from the seller's side the conversation's target is the customer,
        // so the sender's id is used for both.
        Message message = Message.obtain(from, Conversation.ConversationType.PRIVATE, TextMessage.obtain(text));
        message.setSenderUserId(from);
        RongIMClient.getInstance().receiveMessage(message);
    }

    /**
     * Checks the view itself before its children, depth first, and answers the first match or
     * null.
     */
    static View first(View v, Predicate<View> wanted) {
        if (wanted.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = first(((ViewGroup) v).getChildAt(i), wanted);
            if (found != null) return found;
        }
        return null;
    }

    /** The shown view with this text. */
    static View find(Activity a, String text) {
        // Unlike the base class's find, only shown views count, so hidden views with the same text
        // are skipped.
        return first(a.getWindow().getDecorView(), v -> v.isShown() && v instanceof TextView && ((TextView) v).getText().toString().equals(text));
    }

    /** The message centre's row that shows this text. */
    static View row(Activity main, String text) {
        // Climbs from the shown text through its parents to the view with id swipeLayout. It
        // answers null when the text isn't shown or no such parent exists.
        View v = find(main, text);
        while (v != null && v.getId() != R.id.swipeLayout) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        return v;
    }

    @Test
    public void aCustomersMessageShowsInTheMessageCentreWithItsBadgeAndTheConversationDeletes() throws Exception {
        Activity main = seller("13800000001");
        String customer = customer("13900000001");
        // The message centre is opened before the message arrives, so the row has to appear while
        // the screen is showing.
        main.findViewById(R.id.messageTab).performClick();
        idle(100);
        receive(customer, "有货吗");
        waitFor("the conversation", () -> row(main, "有货吗") != null);
        View row = row(main, "有货吗");
        // The row's texts end with the customer's phone, the message, the time label 刚刚 and an
        // unread count of 1.
        assertTrue(texts(row), texts(row).endsWith("13900000001|有货吗|刚刚|1|"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.newMessageView).getVisibility());

        // Deleting has to remove both the row on screen and the conversation the IM client holds.
        row.findViewById(R.id.deleteView).performClick();
        idle(100);
        assertEquals(null, find(main, "有货吗"));
        assertTrue(RongIMClient.getInstance().getConversationList().isEmpty());
    }

    @Test
    public void theSellerAnswersInTheChatAndTheAnswerShowsThereAndInTheMessageCentreAndThePortraitOpensTheProfile() throws Exception {
        Activity main = seller("13800000002");
        String customer = customer("13900000002");
        // Here the message arrives before the tab opens, so the row has to come from the
        // conversations already held.
        receive(customer, "有货吗");
        main.findViewById(R.id.messageTab).performClick();
        waitFor("the conversation", () -> row(main, "有货吗") != null);
        row(main, "有货吗").performClick();
        Activity chat = next(main);
        assertTrue(chat instanceof ActivityMessage);
        waitFor("the chat", () -> find(chat, "有货吗") != null);
        assertTrue(screen(chat), screen(chat).contains("13900000002|"));

        ((EditText) first(chat.getWindow().getDecorView(), v -> v instanceof EditText)).setText("有的");
        find(chat, "发送").performClick();
        waitFor("the answer in the chat", () -> find(chat, "有的") != null);
        Message sent = RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, customer, 1).get(0);
        assertEquals(Message.MessageDirection.SEND, sent.getMessageDirection());
        waitFor("the answer in the message centre", () -> row(main, "有的") != null);
        // An answer the seller sent leaves the row with its unread count hidden.
        assertEquals(View.GONE, row(main, "有的").findViewById(R.id.unreadMessageCountView).getVisibility());

        View messages = first(chat.getWindow().getDecorView(), v -> v instanceof android.widget.ListView);
        // The phone is searched for inside the message list, not in the chat's title, and tapping
        // it opens the profile.
        first(messages, v -> v instanceof TextView && ((TextView) v).getText().toString().equals("13900000002")).performClick();
        Activity profile = next(chat);
        assertTrue(profile instanceof ActivityDaDongmen);
        waitFor("the customer's profile", () -> screen(profile).contains("0002|"));
    }

    @Test
    public void theOfficialNoticesShowWhatTheServerHolds() throws Exception {
        Activity main = seller("13800000003");
        // Two notices for this seller; the second one is sent last.
        server.sendInformation("13800000003", "开业通知", "欢迎入驻");
        server.sendInformation("13800000003", "维护通知", "今晚十点维护");
        main.findViewById(R.id.messageTab).performClick();
        idle(100);
        // The message centre's summary shows the body of the notice sent last.
        waitFor("the latest notice", () -> "今晚十点维护".equals(((TextView) main.findViewById(R.id.txt_message)).getText().toString()));
        main.findViewById(R.id.layout_official_message).performClick();
        Activity notices = next(main);
        assertTrue(notices instanceof ActivityDaDongmen);
        waitFor("the notices", () -> screen(notices).contains("欢迎入驻"));
        // The regex fixes the order: the later notice comes first, as its body, a text starting
        // with four digits and a dash, then its title; the earlier notice follows.
        assertTrue(screen(notices), screen(notices).matches(".*今晚十点维护\\|\\d{4}-.*\\|维护通知\\|.*欢迎入驻\\|.*开业通知.*"));
    }

    @Test
    public void aPlaceSentAndAPhotoReceivedInTheChatOpenAndAPickerWithoutAPlaceIsReported() throws Exception {
        Activity main = seller("13800000004");
        String customer = customer("13900000004");
        // Opens the chat directly rather than through the message centre, with no conversation
        // held yet.
        ChatUtils.getRongCloudUtils().startPrivateChat((ActivityBase) main, customer);
        Activity chat = next(main);
        waitFor("the chat", () -> find(chat, "位置") != null);
        find(chat, "位置").performClick();
        // The location button starts the map picker for a result, which the test answers three
        // times.
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(ActivityMapAddrSelector.class.getName(), picker.getComponent().getClassName());
        // A cancelled pick and an OK result with no data are reported by different toasts.
        shadowOf(chat).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, null);
        assertEquals("位置信息获取失败", ShadowToast.getTextOfLatestToast());

        Activity selector = open(picker);
        EditText area = (EditText) first(selector.getWindow().getDecorView(), v -> v instanceof EditText);
        // The first EditText takes the area and its sibling at index 1 takes the street. Saving
        // sets the picker's result, which is then handed back to the chat by hand.
        area.setText("北京市");
        ((EditText) ((ViewGroup) area.getParent()).getChildAt(1)).setText("长安街1号");
        selector.findViewById(R.id.toolbarRightMenu).performClick();
        shadowOf(chat).receiveResult(picker, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        waitFor("the place in the chat", () -> find(chat, "[位置] 北京市长安街1号") != null);
        // Tapping the place shown in the chat opens the map screen with the same address.
        find(chat, "[位置] 北京市长安街1号").performClick();
        Activity map = next(chat);
        assertTrue(map instanceof ActivityMapPosition);
        assertTrue(screen(map), screen(map).contains("北京市长安街1号"));

        // An image message from the customer built from two Uris. The preview must be given the
        // second one, the local file.
        Message photo = Message.obtain(customer, Conversation.ConversationType.PRIVATE,
                ImageMessage.obtain(Uri.parse("http://img.shop.example/a.jpg"), Uri.parse("file:///sdcard/a.jpg")));
        photo.setSenderUserId(customer);
        RongIMClient.getInstance().receiveMessage(photo);
        waitFor("the photo in the chat", () -> find(chat, "[图片]") != null);
        find(chat, "[图片]").performClick();
        Intent preview = shadowOf(chat).getNextStartedActivity();
        assertEquals(ActivityShowImages.class.getName(), preview.getComponent().getClassName());
        assertEquals("file:///sdcard/a.jpg", preview.getStringExtra("imageUrls"));
    }

    @Test
    public void theImConnectsAsTheSellerWithTheBackendsTokenAndLoggingOutDisconnects() throws Exception {
        Activity main = seller("13800000005");
        String id = RongIMClient.getInstance().getCurrentUserId();
        // The IM user id is the logged-in user's dmId as text.
        assertEquals("" + FragmentBase.getLoginUser().getUser().getDmId(), id);
        String token = (String) PreferenceStore.sharedInstance().get("token");
        // The token the app holds for that user must equal the one the backend hands out for the
        // seller's token.
        assertEquals(call(ApiClient.URL_GET_RONG_TOKEN, token).getJSONObject("data").getString("rtoken"),
                PackageUtils.getRongCloudToken(id).getTokenID());

        main.findViewById(R.id.setTab).performClick();
        idle(100);
        // Logging out from the settings tab has to close the IM connection.
        main.findViewById(R.id.logoutView).performClick();
        idle(100);
        assertEquals(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED, RongIMClient.getInstance().getCurrentConnectionStatus());
    }

    @Test
    public void theCustomChatPageLoadsItsMessagesAndSendsWhatIsTyped() throws Exception {
        // nothing in the code opens this page: it opens from its intent
        Activity host = open(new Intent(RuntimeEnvironment.getApplication(), ActivityDaDongmen.class)
                .putExtra("beingOpenedFragmentID", Constants.FRAGMENT_IDS.CUSTOME_MESSAGE));
        // Lets the main thread run what falls due within 1.1 s. By then the page's messages must
        // show, with 10s followed by item 3.
        idle(1100);
        assertTrue(screen(host), screen(host).contains("|10s|item 3|"));
        Button more = (Button) host.findViewById(R.id.chatMoreBtn);
        // With the input empty, this button opens the extra panel. Once text is typed, the same
        // button sends it and clears the input.
        more.performClick();
        assertEquals(View.VISIBLE, host.findViewById(R.id.chatMoreLayout).getVisibility());
        ((EditText) host.findViewById(R.id.chatMessageET)).setText("你好");
        more.performClick();
        idle(100);
        assertTrue(screen(host), screen(host).contains("|你好|"));
        assertEquals("", ((EditText) host.findViewById(R.id.chatMessageET)).getText().toString());
    }
}
