package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;

/**
 * Stand-in for RongCloud's io.rong.imkit.RongIM, the chat kit over the local IM
 * (io.rong.imlib.RongIMClient). startPrivateChat / startConversation open the chat screen as the
 * SDK does: an ACTION_VIEW intent with the data Uri
 * rong://&lt;app package&gt;/conversation/&lt;type lower-case&gt;?targetId=..&amp;title=.., which the
 * app's conversation activity declares in its manifest.
 */
public class RongIM {

    public enum SentMessageErrorCode {
        UNKNOWN
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface OnSendMessageListener {
        Message onSend(Message message);

        boolean onSent(Message message, SentMessageErrorCode sentMessageErrorCode);
    }

    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public interface LocationProvider {
        interface LocationCallback {
            void onSuccess(LocationMessage message);

            void onFailure(String msg);
        }

        void onStartLocation(Context context, LocationCallback callback);
    }

    private static final RongIM instance = new RongIM();
    private final RongIMClientWrapper client = new RongIMClientWrapper();

    public static RongIM getInstance() {
        return instance;
    }

    /** The local IM keeps everything in the process, so there is nothing to set up. */
    public static void init(Context context) {
    }

    /** The local IM keeps message objects as they are, so any MessageContent type can be sent. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public RongIMClientWrapper getRongIMClient() {
        return client;
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        RongContext.getInstance().userInfoProvider = provider;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongContext.getInstance().putUserInfo(userInfo);
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        RongContext.getInstance().sendMessageListener = listener;
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        RongContext.getInstance().conversationBehaviorListener = listener;
    }

    public static void setLocationProvider(LocationProvider provider) {
        RongContext.getInstance().locationProvider = provider;
    }

    /** Adds (or replaces) a button of the chat screen's input bar, e.g. one that sends a coupon. */
    public void setInputPlugin(String title, View.OnClickListener listener) {
        synchronized (RongContext.getInstance()) {
            RongContext.getInstance().inputPlugins.put(title, listener);
        }
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Sends as the chat screen does: the send listener sees the message before and after it is sent. */
    public void sendMessage(Message message, String pushContent, String pushData,
                            RongIMClient.SendMessageCallback callback) {
        OnSendMessageListener listener = RongContext.getInstance().sendMessageListener;
        if (listener != null) {
            message = listener.onSend(message);
            if (message == null) {
                return;
            }
        }
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, callback);
        if (listener != null) {
            listener.onSent(message, null);
        }
    }
}
