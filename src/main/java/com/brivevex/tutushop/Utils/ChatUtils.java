/*
 * Wraps chat-library calls behind one shared RongCloudUtils instance. It covers init with the
 * application context, opening a private or system conversation, disconnecting while connected,
 * and refreshing a user's cached name and avatar. Opening a conversation sets ActivityMessage's
 * static page state and then starts that activity.
 */
package com.brivevex.tutushop.Utils;

import android.content.Intent;

import com.brivevex.tutushop.Application;
import com.brivevex.tutushop.model.User;
import com.brivevex.tutushop.services.RongCloudMessageService;
import com.brivevex.tutushop.ui.ActivityBase;
import com.brivevex.tutushop.ui.ActivityMessage;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * 聊天(融云)工具类
 */
public class ChatUtils {

    /**
     * Created eagerly when the class loads; the holder keeps no state, so all callers can share
     * it.
     */
    private static final RongCloudUtils rongCloudUtils = new RongCloudUtils();

    public static RongCloudUtils getRongCloudUtils() {
        return rongCloudUtils;
    }

    public static class RongCloudUtils {

        /**
         * 初始化融云
         */
        public void initRongCloud() {
            RongIM.init(Application.sharedInstance());
        }

        /**
         * 打开与某个用户的单聊界面
         */
        public void startPrivateChat(ActivityBase activity, String targetId) {
            // The static page state is set before startActivity. That order matters whenever the
            // started activity reads the state on creation.
            ActivityMessage.setCurrentPage(1, targetId);
            activity.startActivity(new Intent(activity, ActivityMessage.class));
        }

        /**
         * 打开系统消息会话界面
         */
        public void startSystemChat(ActivityBase activity, String targetId) {
            ActivityMessage.setCurrentPage(1, targetId, Conversation.ConversationType.SYSTEM);
            activity.startActivity(new Intent(activity, ActivityMessage.class));
        }

        /**
         * 断开融云连接
         */
        public void disConnectRongCloud() {
            // Disconnects only when a client instance exists and its status is anything other than
            // DISCONNECTED, so a repeated call does nothing.
            if (RongIMClient.getInstance() != null && RongIMClient.getInstance().getCurrentConnectionStatus()
                    != RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED) {
                RongIMClient.getInstance().disconnect();
            }
        }

        /**
         * 刷新聊天界面上该用户的头像和昵称
         */
        public void setUserInfoProvider(User user) {
            UserInfo userInfo = RongCloudMessageService.userToUserInfo(user);
            // A null conversion result skips the cache refresh.
            if (userInfo != null) {
                RongIM.getInstance().refreshUserInfoCache(userInfo);
            }
        }
    }
}
