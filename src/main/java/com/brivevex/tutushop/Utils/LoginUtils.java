/*
 * Works out the login state from internal storage, where the login user's JSON is kept under
 * "loginUser" and the token under "tokenID". isLogin also needs the "user_has_login" preference,
 * while isUserLogin needs a stored pwd instead.
 */
package com.brivevex.tutushop.Utils;

import com.alibaba.fastjson.JSON;
import com.brivevex.tutushop.model.LoginUser;
import com.brivevex.tutushop.preference.PreferenceStore;
import com.brivevex.tutushop.thirdparty.crashreport.CrashReporter;
import com.brivevex.tutushop.ui.ActivityBase;

/**
 * 登录状态
 */
public class LoginUtils {

    /**
     * 已完成登录(user_has_login)且缓存的登录用户有 tokenID 时为已登录
     */
    public static boolean isLogin() {
        LoginUser loginUser = getCachedLoginUser();
        // Boolean.TRUE.equals gives false for a missing (null) flag as well as for false.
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

	public static LoginUser getCachedLoginUser() {
		String loginUserJson = FileUtils.getStringFromInternalStorage("loginUser");
		LoginUser loginUser = null;
		if (!StringUtils.isEmpty(loginUserJson)) {
			try {
				loginUser = JSON.parseObject(loginUserJson, LoginUser.class);
			} catch (Exception e) {
				
				// Malformed JSON is reported with its message only, and loginUser stays null, so
				// callers treat it as logged out.
				CrashReporter.postCatchedException(new Throwable(e.getMessage()));
			}
		}
		return loginUser;
	}
	
	/**
	 * 判断用户是否已经登陆
	 * @return true 已登陆 false 未登陆
	 */
	public static boolean isUserLogin(){
		boolean isLogIn = false;
		LoginUser loginUser = getCachedLoginUser();
		// A cached user with an empty pwd counts as logged out, even if a token is stored.
		if (loginUser != null && loginUser.getUser()!= null && !StringUtils.isEmpty(loginUser.getUser().getPwd())&& !StringUtils.isEmpty(FileUtils.getStringFromInternalStorage("tokenID"))) {
			isLogIn = true;
		}
		return isLogIn;
	}
}
