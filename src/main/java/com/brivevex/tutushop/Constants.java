/*
 * Holds app-wide constants: the page size, a table from client and server error codes to
 * user-facing prompt text, enum lists of fragment ids and coupon states, and static fields for a
 * merchant registration's upload info. The error table is filled once in a static initializer when
 * the class loads. A lookup by a code that was never put returns null, as HashMap.get does.
 */
package com.brivevex.tutushop;

import java.util.HashMap;
import java.util.Map;

public class Constants {

    /** 分页时每页的条数 */
    public static final int PAGE_SIZE = 10;

    /** 服务端及客户端的错误码对应的提示文字 */
    public static final Map<Integer, String> ERROR_MESSAGES = new HashMap<Integer, String>();
    /**
     * These four aliases and ERROR_MESSAGES all reference the same HashMap instance, so a put
     * through any name is seen through every other. The references are final but the map itself
     * stays mutable.
     */
    public static final Map<Integer, String> errorMessages = ERROR_MESSAGES;
    public static final Map<Integer, String> ERROR_CODE_MESSAGES = ERROR_MESSAGES;
    public static final Map<Integer, String> CODE_MESSAGES = ERROR_MESSAGES;
    public static final Map<Integer, String> codeMessages = ERROR_MESSAGES;

    static {
        // 客户端网络错误(VolleyErrorListener)
        ERROR_MESSAGES.put(-1, "网络未连接,请检查网络设置");
        // Keys skip -3, so get(-3) returns null like any other unlisted code.
        ERROR_MESSAGES.put(-2, "网络连接超时,请稍后重试");
        ERROR_MESSAGES.put(-4, "网络异常,请稍后重试");
        ERROR_MESSAGES.put(-5, "身份验证失败,请重新登录");
        ERROR_MESSAGES.put(-6, "请求被重定向,请稍后重试");
        ERROR_MESSAGES.put(-7, "请求失败,请稍后重试");
        // 服务端错误码
        ERROR_MESSAGES.put(1, "参数错误");
        ERROR_MESSAGES.put(2, "用户名或密码错误");
        ERROR_MESSAGES.put(3, "验证码错误");
        ERROR_MESSAGES.put(4, "用户不存在");
        ERROR_MESSAGES.put(5, "手机号码已经被注册,请直接登录");
        ERROR_MESSAGES.put(6, "数据不存在");
        ERROR_MESSAGES.put(7, "没有权限进行此操作");
        ERROR_MESSAGES.put(8, "余额不足");
        ERROR_MESSAGES.put(9, "支付密码错误");
        ERROR_MESSAGES.put(10, "订单未支付");
        ERROR_MESSAGES.put(11, "优惠券已使用");
        ERROR_MESSAGES.put(12, "优惠券已失效");
        ERROR_MESSAGES.put(13, "不是本店的优惠券");
        ERROR_MESSAGES.put(14, "优惠券已发布或已撤销");
        ERROR_MESSAGES.put(15, "优惠券未发布或已失效");
        ERROR_MESSAGES.put(16, "优惠券已领完");
        ERROR_MESSAGES.put(17, "已达到每人领取上限");
        ERROR_MESSAGES.put(18, "请先下架该分类内所有商品再进行删除分类");
        ERROR_MESSAGES.put(19, "订单状态已改变");
        // HTTP status values 404 and 500 share the table with business codes, so both kinds are
        // looked up the same way.
        ERROR_MESSAGES.put(404, "请求的地址不存在");
        ERROR_MESSAGES.put(500, "服务器繁忙,请稍后再试");
        ERROR_MESSAGES.put(100027, "数据已存在");
        ERROR_MESSAGES.put(110001, "登录已失效,请重新登录");
        ERROR_MESSAGES.put(110002, "身份验证失败,请重新登录");
        ERROR_MESSAGES.put(333333, "积分不足");
    }

    /**
     * Ordinals follow declaration order. Inserting or reordering a constant shifts the ordinal of
     * every constant after it, which matters wherever ordinals are stored or compared.
     */
    public enum FRAGMENT_IDS {
        ABOUT, ACCOUNTSECURITY, ACRIVITY_DETAIL, ADD_CONTACTS_FRIENDS, ADD_FRIENDS, ADD_QQ_FRIENDS,
        ADD_QR_FRIEDNS, ADD_QR_ORDER, ALL_FREE, CHOOSE_TRADE, CLIENT_MANAGE, COIN_LIST, CONTACTS_SEARCH,
        COUPON_DETAIL_ONE, COUPON_DETAIL_TWO, COUPON_PACKAGE, CREATE_FREE_TICKETS, CREDIT_CARD_ADD,
        FREE_TICKETS, FREE_TICKET_DETAIL, FRIENDS_DYNAMIC, FRIENDS_DYNAMIC_NEW, GET_COUPON_DETAIL,
        INDUSTRY_CATERGORY, LOGIN, MESSAGE_MAIN, MY_ACCOUNT_INFO, MY_COUPON, MY_GROUP, MY_QR, MY_SHOP_MANAGE,
        NEARBY_PERSON, ORDER, PAYMENT_MODE, PAY_FEE, PERSON_ACCOUNT_DETAIL, PHOTO_ALBUM,
        POST_PIC_AND_TEXT_DYNAMIC, POST_TEXT_DYNAMIC, REGISTER, REGISTER3BUSINESS, REGIST_SPLASH,
        SELLER_ACCOUNT_DETAIL, SELLER_ACCOUNT_INFO, SELLER_AUTH, SELLER_AUTH_RESULT, SELLER_TAKEOUT_ORDER,
        SELLER_TIE, SETTING, SHOP_INFO, SHOW_IMAGES, TEAM_LIST, UPDATE_HEAD_IMAGE, UPDATE_SELLER_ACCOUNT,
        UPDATE_SELLER_NICK_NAME, UPDATE_SELLER_SIGNATURE, UPDATE_USER_ACCOUNT, UPDATE_USER_NICK_NAME,
        UPDATE_USER_SIGNATURE, VERIFY_COUPON,
        CUSTOME_MESSAGE, DISCOVERY, INSTALMENTS_BILL, ORDER_DETAIL, PAY_YEAR_FEE, TEXT_SWITCHER
    }

    /** 优惠券的使用状态, 与服务端的 useStatus 数值(序号)对应: 0=未使用, 1=已使用, 同 UserCoupon */
    public enum COUPON_STATUS {
        /**
         * Ordinals are 0 for UNUSED, 1 for USED and 2 for APPLY_USE, so a server value n matches
         * values()[n].
         */
        UNUSED, USED, APPLY_USE
    }

    /** 注册商家时上传的头像信息 */
    public static class RegisterInfo {
        /**
         * These static fields are shared across the whole process. Values from one registration
         * stay set until they are overwritten.
         */
        public static String ossKey;
        public static String phoneNum;
        public static String uploadPath;
    }
}
