package io.rong.imkit;

import android.view.View;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import io.rong.imlib.model.UserInfo;

/**
 * Stand-in for RongCloud's io.rong.imkit.RongContext: what the chat screens share - the current
 * user, the user-info cache and provider, and the listeners set through RongIM.
 */
public class RongContext {

    private static final RongContext instance = new RongContext();

    private UserInfo currentUserInfo;
    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    RongIM.UserInfoProvider userInfoProvider;
    RongIM.OnSendMessageListener sendMessageListener;
    RongIM.ConversationBehaviorListener conversationBehaviorListener;
    RongIM.LocationProvider locationProvider;
    final Map<String, View.OnClickListener> inputPlugins = new LinkedHashMap<>();

    public static RongContext getInstance() {
        return instance;
    }

    public UserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
        putUserInfo(userInfo);
    }

    synchronized void putUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            userInfoCache.put(userInfo.getUserId(), userInfo);
        }
    }

    /** The cached user, else the one the user-info provider gives (then cached); null if neither knows. */
    public UserInfo getUserInfoFromCache(String userId) {
        UserInfo userInfo;
        synchronized (this) {
            userInfo = userInfoCache.get(userId);
        }
        if (userInfo == null && userInfoProvider != null) {
            userInfo = userInfoProvider.getUserInfo(userId);
            putUserInfo(userInfo);
        }
        return userInfo;
    }

    public RongIM.OnSendMessageListener getOnSendMessageListener() {
        return sendMessageListener;
    }

    public RongIM.ConversationBehaviorListener getConversationBehaviorListener() {
        return conversationBehaviorListener;
    }

    public RongIM.LocationProvider getLocationProvider() {
        return locationProvider;
    }

    /** The app's buttons for the chat screen's input bar, by title. */
    public synchronized Map<String, View.OnClickListener> getInputPlugins() {
        return new LinkedHashMap<>(inputPlugins);
    }
}
