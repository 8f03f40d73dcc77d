/*
 * Started service that keeps the RongCloud IM connection for the logged-in user. connectRC starts
 * it with the user id. onStartCommand registers it on EventBus, then connects with a cached token
 * (decoded first) or asks the server for one through RongCloudTokenCallback. On success,
 * RongConnectCallback sets the user info provider and calls registerRongListeners. If the token is
 * rejected, the callback posts reconnectWhat to handler after a delay, and handleMessage then
 * requests a new token. disconnectRC and RECONNECT_RC events reach onEventMainThread through
 * EventBus. Static helpers turn a User into RongCloud UserInfo and insert text messages.
 */
package com.brivevex.tutushop.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.brivevex.tutushop.Utils.BitmapUtils;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.PackageUtils;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.model.User;
import com.brivevex.tutushop.thirdparty.crashreport.CrashReporter;
import com.brivevex.tutushop.thirdparty.rongcloud.CouponPluginClickListener;
import com.brivevex.tutushop.thirdparty.rongcloud.MessageEvent;
import com.brivevex.tutushop.thirdparty.rongcloud.RongCloudToken;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.RongIMClientWrapper;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

public class RongCloudMessageService extends Service implements Handler.Callback{

    final String TAG = RongCloudMessageService.class.getSimpleName();

    /**
     * RongConnectCallback sends the literal 1 for a token retry, so this value must stay 1.
     */
    private final int reconnectWhat = 1;

    /**登陆用户ID*/
    String loginUserId;

    /**
     * Created on the first start and set to null in onDestroy. RongConnectCallback checks it for
     * null before queuing a retry.
     */
    Handler handler;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start command can arrive many times for one instance, so the service registers only
        // once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (handler == null) {
            handler = new Handler(this);
        }

        // A null intent only stops the connect when no id is remembered. With an id kept from an
        // earlier start, the service connects again using it.
        if (intent == null && StringUtils.isEmpty(loginUserId)) {
            LogUtils.e(TAG, "开启服务时没有传入itent");
        } else {
            // An id already held wins over the one in the intent, so a later start with another id
            // does not replace it until onDestroy clears it.
            if (StringUtils.isEmpty(loginUserId)) {
                loginUserId = intent.getStringExtra("loginUserID");
            }
            if (!StringUtils.isEmpty(loginUserId)) {
                //本地缓存的token
                RongCloudToken rcToken = PackageUtils.getRongCloudToken(loginUserId);

                if (rcToken != null && !StringUtils.isEmpty(rcToken.getTokenID())) {
                    LogUtils.i(TAG, "本地缓存的融云Token……");
                    // The cached token is stored encoded and has to be decoded before it can be
                    // used to connect.
                    String decodeToken = BitmapUtils.ParamDecoder.decode(rcToken.getTokenID());
                    connectRongIm(decodeToken);
                } else {
                    //向服务器请求融云token
                    LogUtils.i(TAG, "服务器获取融云Token……");
                    requestRongToken();
                }
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 供融云客户端连接的 Token
     */
    final void connectRongIm(String token) {
        if (!StringUtils.isEmpty(token)) {
            // Passed to RongConnectCallback so it can log how many milliseconds the connect took.
            long startTime = System.currentTimeMillis();
            try {
                RongIM.connect(token, new RongConnectCallback(this, startTime));
            } catch (Exception e) {
                // Exceptions thrown by connect are reported and swallowed, so a failed connect
                // does not crash the service.
                CrashReporter.postCatchedException(e);
            }
        }
    }

    /**注册融云消息监听，消息的发送等*/
    final void registerRongListeners() {
        //监听融云的消息接收
        if (RongIM.getInstance() != null) {
            //设置接收消息和连接状态监听器
            if (RongIM.getInstance().getRongIMClient() != null) {
                // RongConnectCallback.onSuccess calls this after each successful connect, so every
                // reconnect installs new listener objects.
                RongIMClientWrapper.setOnReceiveMessageListener(new RongMessageListener(this));
                RongIMClientWrapper.setConnectionStatusListener(new RongCloudConnectionListener(this));
            }
        } else {
            LogUtils.i(TAG, "RongIM.getInstance() == null");
        }

        //设置融云发送消息监听
        RongIM.getInstance().setSendMessageListener(new RongSendMessageListener(this));
        //聊天输入栏的优惠券按钮
        RongIM.getInstance().setInputPlugin("优惠券", new CouponPluginClickListener());
    }

    /**设置聊天消息用户信息*/
    public static void setUserInfo() {

        RongIM.setUserInfoProvider(new RongUserInfoProvider(), true);
    }

    /**
     * 填充融云的 UserInfo
     * @param user
     * @return
     */
    public static UserInfo userToUserInfo(User user) {
        UserInfo rcUser = null;
        // Returns null when the user is null or has no head image, even if a nickname exists, and
        // both callers below then leave the current info unchanged. The id is dmId as text, so
        // dmId 42 becomes "42".
        if (user != null && !StringUtils.isEmpty(user.getHeadimg())) {
            //融云设置当前用户信息
            String nickname = user.getNickname();
            Uri signPhoto = Uri.parse(user.getHeadimg());
            rcUser = new UserInfo("" + user.getDmId(), nickname, signPhoto);
        }
        return rcUser;
    }

    /**
     * 刷新融云中的用户信息
     * @param user
     */
    public static void refreshUserInfo(User user) {
        // Same steps as setCurrentUser: it builds the UserInfo and sets it only when both the info
        // and RongContext exist.
        UserInfo userInfo = userToUserInfo(user);
        if (userInfo != null) {
            RongContext rc = RongContext.getInstance();
            if (rc != null) {
                rc.setCurrentUserInfo(userInfo);
            }
        }
    }

    /**
     * 设置当前登录用户到融云系统
     * @param user
     */
    public static void setCurrentUser(User user) {
        UserInfo userInfo = userToUserInfo(user);
        if (userInfo != null) {
            RongContext rc = RongContext.getInstance();
            if (rc != null) {
                rc.setCurrentUserInfo(userInfo);
            }
        }
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Only the token retry code is handled. Returning false lets the Handler run its own
        // handling as well.
        switch (msg.what) {
            case reconnectWhat: {
                requestRongToken();
            }
            break;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The event reaches onEventMainThread while this service is still registered, since
        // unregister comes last. That is where the IM client disconnects and the cached token is
        // cleared.
        disconnectRC();
        loginUserId = null;
        handler = null;
        LogUtils.e(TAG, "RongCloudMessageService2 被销毁……");

        EventBus.getDefault().unregister(this);
    }



    /**
     * 请求融云TOKEN
     */
    private void requestRongToken() {
        // The answer goes to RongCloudTokenCallback, which holds this service.
        ApiClient.getHttpUtils().getRongToken(0, new RongCloudTokenCallback(this));
    }

    public void onEventMainThread(MessageEvent event) {
        if (event != null) {
            MessageEvent.EVENT_TYPE eventType = event.getEventType();
            LogUtils.i(TAG, "融云消息事件： " + eventType);

            // Disconnects unless the client is already disconnected, clears the cached token, then
            // stops the service. The token is kept when there is no RongIMClient instance.
            if (event.getEventType() == MessageEvent.EVENT_TYPE.DISCONNECT_RC) {
                if (RongIMClient.getInstance() != null) {
                    if (RongIMClient.getInstance().getCurrentConnectionStatus() !=
                            RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED) {
                        RongIMClient.getInstance().disconnect();
                    }
                    PackageUtils.clearRongCloudToken();
                }
                stopSelf();
            } else if (event.getEventType() == MessageEvent.EVENT_TYPE.RECONNECT_RC) {
                // Restarts through a start command with the stored id. connectRC does nothing when
                // loginUserId is empty.
                connectRC(this,  loginUserId);
            }
        }
    }

    /**
     * Can be called from anywhere, and the event reaches each RongCloudMessageService that is
     * registered on EventBus at that moment.
     */
    public static void disconnectRC() {
        MessageEvent event = new MessageEvent(MessageEvent.EVENT_TYPE.DISCONNECT_RC);
        EventBus.getDefault().post(event);
    }


    /**
     * Does nothing when the context is null or the id is empty. Otherwise it sends a start command
     * that carries the id under "loginUserID".
     */
    public static void connectRC(Context fromContext, String loginID) {
        if (fromContext != null && !StringUtils.isEmpty(loginID)) {
            Intent intent = new Intent(fromContext,  RongCloudMessageService.class);
            intent.putExtra("loginUserID", loginID);
            fromContext.startService(intent);
        }
    }


    public static RongIMClient.ConnectionStatusListener.ConnectionStatus getRCConnectionStatus() {
        return RongIMClient.getInstance().getCurrentConnectionStatus();
    }

    //发送文本消息
    public static void sendTextMessage(Conversation.ConversationType conversationType,
                                       String text, String targetID,
                                       String resendMessageTitle, String resendMessageTargetID) {
        // Empty text inserts nothing.
        if (!StringUtils.isEmpty(text)) {
            //创建消息内容
            TextMessage extraMessage = TextMessage.obtain(text);

            RongIMClientWrapper iml = RongIM.getInstance().getRongIMClient();
            if (iml != null) {
                // Inserts the message into the conversation with targetID, as sent by the current
                // user id, with a MessageResender built from resendMessageTitle as the callback.
                // Nothing happens when there is no client wrapper.
                iml.insertMessage(conversationType, targetID, iml.getCurrentUserId(), extraMessage,
                        new MessageResender(resendMessageTitle));
            }

        }
    }

}
