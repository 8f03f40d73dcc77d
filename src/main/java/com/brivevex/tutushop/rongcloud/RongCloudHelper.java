/*
 * Lazily created singleton whose only method registers the signed-in user's id, name and portrait
 * as RongCloud's current user.
 */
package com.brivevex.tutushop.rongcloud;

import android.content.Context;
import android.net.Uri;

import io.rong.imkit.RongContext;
import io.rong.imlib.model.UserInfo;

/**
 * 融云帮助类
 */
public class RongCloudHelper {

    private static RongCloudHelper instance;

    public static synchronized RongCloudHelper getInstance() {
        if (instance == null) {
            instance = new RongCloudHelper();
        }
        return instance;
    }

    /**
     * 登记登录用户在融云中的身份（id、昵称、头像）。
     * token 本身由 RongCloudMessageService 向服务器获取并用来连接。
     */
    public void getRongcloudToken(Context context, String userId, String name, String portraitUri) {
        // A null portrait string leaves the UserInfo without a portrait Uri instead of being
        // parsed.
        Uri portrait = portraitUri == null ? null : Uri.parse(portraitUri);
        RongContext.getInstance().setCurrentUserInfo(new UserInfo(userId, name, portrait));
    }
}
