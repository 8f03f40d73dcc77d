package com.brivevex.tutushop.Utils;

import com.brivevex.tutushop.model.LoginUser;
import com.brivevex.tutushop.preference.PreferenceStore;
import com.brivevex.tutushop.ui.ActivityBase;

/**
 * 登录状态
 */
public class LoginUtils {

    /**
     * 已完成登录(user_has_login)且缓存的登录用户有 tokenID 时为已登录
     */
    public static boolean isLogin() {
        LoginUser loginUser = LoginUtils2.getCachedLoginUser();
        return Boolean.TRUE.equals(PreferenceStore.sharedInstance().get("user_has_login"))
                && loginUser != null && loginUser.getUser() != null
                && !StringUtils.isEmpty(FileUtils.getStringFromInternalStorage("tokenID"));
    }

    /**
     * 退出登录: 清除缓存的登录信息和 token, 断开融云
     */
    public static void loginOut() {
        ActivityBase.clearLoginInfo();
    }
}
