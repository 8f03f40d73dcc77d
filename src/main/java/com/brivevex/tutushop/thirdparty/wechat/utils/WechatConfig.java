/*
 * Process-wide static WeChat settings: a counter starting at zero, and the app id that AppRegister
 * registers.
 */
package com.brivevex.tutushop.thirdparty.wechat.utils;

public class WechatConfig {
     public static int registerCount = 0;
     public static String appId;
}
