/*
 * Caches users as JSON strings in the "user_cache" SharedPreferences file, one entry per dmId, and
 * turns them back into User objects.
 */
package com.brivevex.tutushop.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.brivevex.tutushop.Application;
import com.brivevex.tutushop.model.User;
import com.brivevex.tutushop.model.UserDBModel;

/**
 * 本地缓存的用户信息, 按用户 id 保存
 */
public class UserUtils {

    private static SharedPreferences getPreferences() {
        return Application.sharedInstance().getSharedPreferences("user_cache", Context.MODE_PRIVATE);
    }

    public static void save(User user) {
        UserDBModel model = new UserDBModel(JSON.toJSONString(user), user.getDmId());
        // The key is the dmId as text; saving the same id again replaces the earlier entry.
        getPreferences().edit().putString("" + model.getDmId(), model.getUserJson()).apply();
    }

    public static User findUser(String dmId) {
        // Null when nothing was saved for this id; a null dmId looks up the key "null".
        String userJson = getPreferences().getString("" + dmId, null);
        if (userJson == null) {
            return null;
        }
        return new UserDBModel(userJson, 0).getUser();
    }
}
