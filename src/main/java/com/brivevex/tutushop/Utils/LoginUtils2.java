package com.brivevex.tutushop.Utils;

import com.alibaba.fastjson.JSON;
import com.brivevex.tutushop.model.LoginUser;
import com.brivevex.tutushop.thirdparty.crashreport.CrashReporter;

public class LoginUtils2 {
	
	/**
	 * Returns null when nothing is cached or the JSON cannot be parsed. Parse errors are reported
	 * to the crash reporter instead of being thrown.
	 */
	public static LoginUser getCachedLoginUser() {
		String loginUserJson = FileUtils.getStringFromInternalStorage("loginUser");
		LoginUser loginUser = null;
		if (!StringUtils.isEmpty(loginUserJson)) {
			try {
				loginUser = JSON.parseObject(loginUserJson, LoginUser.class);
			} catch (Exception e) {
				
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
		if (loginUser != null && loginUser.getUser()!= null && !StringUtils.isEmpty(loginUser.getUser().getPwd())&& !StringUtils.isEmpty(FileUtils.getStringFromInternalStorage("tokenID"))) {
			isLogIn = true;
		}
		return isLogIn;
	}
}
