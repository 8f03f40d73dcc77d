/*
 * Sends every server call through one Volley queue: each public method fixes a relative path, a
 * request code and parameter names, then passes alternating key/value arguments to get or post.
 * get turns the pairs into an encoded query string and post into a form map; both drop pairs whose
 * value is null and both end in send. send prefixes the current server domain, attaches the stored
 * token and client headers, sets the tag cancel uses, and hands the parsed reply or an error code
 * to the listener with the request code. The token is read again on each send, so login,
 * clearUserToken and later calls interact only through PreferenceStore.
 */
package com.brivevex.tutushop.network;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.brivevex.tutushop.Application;
import com.brivevex.tutushop.Utils.PackageUtils;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.preference.PreferenceStore;

import java.util.HashMap;
import java.util.List;

/**
 * 请求服务器的接口（单例）。每个请求的结果通过 NetworkResponseListener 回调，
 * requestId 为调用方传入的请求码（没有请求码的接口用固定值），在主线程回调。
 * tag 用于 cancel(tag)，没有 tag 的接口用回调对象的类名。
 */
public class ApiClient {
    /**
     * Paths are relative and send prefixes ServerEnvironment's current domain; most sit under
     * v1.0, while login uses v1.3.
     */
    public static final String URL_LOGIN = "v1.3/auth/login";
    public static final String URL_REGISTER = "v1.0/auth/register";
    public static final String URL_GET_REGISTER_AUTH_CODE = "v1.0/auth/getRegisterAuthCode";
    public static final String URL_FIND_PWD_AUTH_CODE = "v1.0/auth/findPwdAuthCode";
    public static final String URL_FIND_PWD = "v1.0/auth/findPwd";
    public static final String URL_RESET_PWD = "v1.0/auth/resetPwd";
    public static final String URL_LOGOUT = "v1.0/auth/logout";
    public static final String URL_SET_PAY_PASSWORD = "v1.0/wallet/setPayPassword";
    public static final String URL_GET_RONG_TOKEN = "v1.0/user/getRongToken";
    public static final String URL_GET_MY_USER_INFO = "v1.0/user/getMyUser";
    public static final String URL_UPDATE_USER_INFO = "v1.0/user/updateUserInfo";
    public static final String URL_UPDATE_HEAD_IMAGE = "v1.0/user/updateHeadImage";
    public static final String URL_UPDATE_NICKNAME = "v1.0/user/updateNickname";
    public static final String URL_UPDATE_SIGNATURE = "v1.0/user/updateSignature";
    public static final String URL_UPDATE_CONTACT_WAY = "v1.0/user/updateContactWay";
    public static final String URL_UPDATE_SEX = "v1.0/user/updateSex";
    public static final String URL_UPDATE_SERVICE_TIME = "v1.0/store/updateServiceTime";
    public static final String URL_UPDATE_TRADE = "v1.0/user/updateTrade";
    public static final String URL_UPDATE_SELLER_MAP_LOCATION = "v1.0/user/updateSellerMapLocation";
    public static final String URL_UPDATE_SELLER_MAP_LOCATION_DETAIL = "v1.0/user/updateSellerMapLocationDetail";
    public static final String URL_GET_ALL_CATETORY = "v1.0/category/getAllCatetory";
    public static final String URL_GET_REGION_NEW = "v1.0/config/getRegionNew";
    public static final String URL_GET_SUPPORTED_CARD_TYPE_LIST = "v1.0/wallet/getSupportedCardTypeList";
    public static final String URL_GET_SELLER_STORE_LIST = "v1.0/config/getSellerStoreList";
    public static final String URL_GET_ADVERTISEMENT_LIST = "v1.0/config/getAdvertisementList";
    public static final String URL_GET_SHOP_INFO = "v1.0/store/getShopInfo";
    public static final String URL_GET_YEAR_PAYMENT = "v1.0/ppService/getPpSellerStoreService";
    public static final String URL_SUB_SELLER_STORE_ORDER = "v1.0/ppServiceOrder/subSellerStoreOrder";
    public static final String URL_GET_SPLASH_IMAGE_PATH = "v1.0/config/getSplashImagePath";
    public static final String URL_GET_APP_UPDATE_INFO = "v1.0/config/getAppUpdateInfo";
    public static final String URL_GET_SERVER_TIME = "v1.0/config/getServerTime";
    /**
     * Ends in a fixed /1 segment and getGoodsCategory appends another, so userId 42 gives
     * v1.0/goods/category/getCategoryList/1/42.
     */
    public static final String URL_GET_GOODS_CATEGORY = "v1.0/goods/category/getCategoryList/1";
    public static final String URL_ADD_GOODS_CATEGORY = "v1.0/goods/category/addCategory";
    public static final String URL_MODIFY_GOODS_CATEGORY = "v1.0/goods/category/updateCategory";
    public static final String URL_DELETE_GOODS_CATEGORY = "v1.0/goods/category/deleteCategory";
    public static final String URL_ADD_GOODS_UNIT = "v1.0/goods/unit/addUnit";
    /**
     * getGoodsList appends category and page as path segments: category 7, page 2 gives
     * v1.0/goods/getGoodsList/7/2, with no query string.
     */
    public static final String URL_GET_GOODS_LIST = "v1.0/goods/getGoodsList";
    public static final String URL_MODIFY_GOODS_STATUS = "v1.0/goods/updateGoodsUpOrDown";
    public static final String URL_GET_PERSON_ORDER_LIST = "v1.0/order/getPersonOrderList";
    public static final String URL_TAKE_ORDER = "v1.0/order/receiveOrder";
    public static final String URL_CANCEL_ORDER = "v1.0/order/cancelOrder";
    public static final String URL_CONFIRM_ORDER = "v1.0/order/confirmOrder";
    public static final String URL_CANCEL_UNPAY_ORDER = "v1.0/order/cancelUnPayOrder";
    public static final String URL_APPLY_REFUND = "v1.0/order/applyRefund";
    public static final String URL_APPLY_REFUND_NEW = "v1.0/order/applyRefundNew";
    public static final String URL_GET_ORDER_STATUS_LOG = "v1.0/order/getOrderStatusLog";
    public static final String URL_GET_THIRD_PAY_PARAM = "v1.0/pay/getThirdPayParam";
    public static final String URL_GET_PROXY_WECHAT_PAY_PARAM = "v1.0/pay/getProxyWechatPayParam";
    /**
     * getCreditCardList appends its type as a path segment, so type 1 gives
     * v1.0/wallet/getBankList/1.
     */
    public static final String URL_GET_CREDIT_CARD_LIST = "v1.0/wallet/getBankList";
    public static final String URL_GET_WALLET_INFO = "v1.0/wallet/getWallet";
    public static final String URL_WITHDRAW_CASH = "v1.0/wallet/withdrawCash";
    public static final String URL_BIND_CREDIT_CARD = "v1.0/wallet/bindingBankBySeller";
    public static final String URL_DELETE_CREDIT_CARD = "v1.0/wallet/deleteBank";
    public static final String URL_GET_DAY_SECOND_BILL_TYPE_LIST = "v1.0/wallet/getDaySecondBillTypeList";
    public static final String URL_GET_POINT_DAY_BILL = "v1.0/wallet/getPointDayBill";
    public static final String URL_GET_SELLER_CREATE_COUPON_LIST = "v1.0/coupon/getSellerCreateCouponList";
    public static final String URL_GET_SELLER_COUPON_LIST = "v1.0/coupon/getSellerCouponList";
    public static final String URL_GET_COUPON_DETAIL = "v1.0/coupon/getCouponDetail";
    public static final String URL_CREATE_OR_UPDATE_COUPON = "v1.0/coupon/createOrUpdateCoupon";
    public static final String URL_CREATE_OR_UPDATE_DISCOUNT_COUPON = "v1.0/coupon/createOrUpdateDiscountCoupon";
    public static final String URL_CREATE_FREE_COUPON = "v1.0/coupon/createFreeCoupon";
    public static final String URL_CREATE_GIFT_COUPON = "v1.0/coupon/createGiftCoupon";
    public static final String URL_CREATE_KIND_COUPON = "v1.0/coupon/createKindCoupon";
    public static final String URL_GET_KIND_COUPON_USAGE = "v1.0/coupon/getKindCouponUsage";
    public static final String URL_PUBLISH_COUPON = "v1.0/coupon/publishCoupon";
    public static final String URL_WITHDRAW_COUPONS = "v1.0/coupon/withdrawCoupons";
    public static final String URL_GET_COUPON_DRAW_LIST = "v1.0/coupon/getCouponDrawList";
    public static final String URL_USER_GET_COUPON = "v1.0/coupon/userGetCoupon";
    public static final String URL_PULL_COUPON = "v1.0/coupon/pullCoupon";
    public static final String URL_USER_USE_COUPON = "v1.0/coupon/userUseCoupon";
    public static final String URL_GET_USER_COUPON_LIST = "v1.0/coupon/getUserCouponList";
    public static final String URL_UPLOAD_COUPON_DYNAMIC = "v1.0/dynamic/uploadCouponDynamic";
    /**
     * getUserInfo sends either a user id or a code under the single query name userId.
     */
    public static final String URL_GET_USER_INFO = "v1.0/user/getUserInfo";
    public static final String URL_GET_USERS_INFO = "v1.0/user/getUsersInfo";
    public static final String URL_FOLLOW_FRIEND = "v1.0/friend/followFriend";
    public static final String URL_REMOVE_FOLLOWER = "v1.0/friend/removeFollower";
    public static final String URL_ADD_CONTACTS_LIST = "v1.0/friend/addContactsList";
    public static final String URL_GET_NEARBY_PERSON = "v1.0/user/getNearbyPerson";
    public static final String URL_GET_TEAM_INFO = "v1.0/user/getTeamInfo";
    public static final String URL_GET_MY_DYNAMIC = "v1.0/dynamic/getMyDynamic";
    public static final String URL_UPLOAD_DYNAMIC = "v1.0/dynamic/uploadDynamic";
    public static final String URL_GET_FRIENDS_DYNAMIC = "v1.0/dynamic/getFriendsDynamic";

    /**
     * Single shared instance, created lazily by getHttpUtils; nothing here resets it.
     */
    private static ApiClient httpUtils;
    /**
     * One queue for every call; cancel and send both use it, so tags from different screens share
     * one namespace.
     */
    private RequestQueue requestQueue;

    private ApiClient() {
        // Built from the application context rather than a caller's context, so the queue is not
        // bound to any one screen.
        requestQueue = Volley.newRequestQueue(Application.sharedInstance().getApplicationContext());
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ApiClient getHttpUtils() {
        if (httpUtils == null) {
            httpUtils = new ApiClient();
        }
        return httpUtils;
    }

    public interface NetworkResponseListener {
        /**
         * Fields in an interface are implicitly static and final, so every implementer sees this
         * constant.
         */
        String TAG = NetworkResponseListener.class.getSimpleName();

        /**
         * Called for success and failure alike: requestId is the code the calling method passed to
         * send, and failures carry code -2 or -3 with null data.
         */
        void onNetworkResponse(int requestId, NetworkResponse response);
    }

    /**
     * Stores null under the same token key that send reads, so every later request goes out
     * without a token header until a new token is stored.
     */
    public void clearUserToken() {
        PreferenceStore.sharedInstance().put("token", null);
    }

    /**
     * Hands the tag to Volley's cancelAll, which matches each request's tag by reference (==); the
     * tag is the explicit one, the context class name from tagOf, or the listener class name.
     */
    public void cancel(String tag) {
        requestQueue.cancelAll(tag);
    }

    /**
     * Builds a GET URL from alternating key/value arguments; keys are appended as they are, while
     * values go through Uri.encode.
     */
    private void get(String tag, String url, int requestId, NetworkResponseListener listener, Object... params) {
        String query = "";
        // Stepping by two and stopping at i + 1 < length keeps pairs together, so with three
        // arguments only the first pair is used and the trailing key is ignored.
        for (int i = 0; i + 1 < params.length; i += 2) {
            // A null value drops the whole pair, so ("type", 2, "keyword", null) yields ?type=2.
            if (params[i + 1] != null) {
                // The first kept pair starts with ? and later ones with &; a value such as 1,2 is
                // sent encoded as 1%2C2.
                query += (query.length() == 0 ? "?" : "&") + params[i] + "=" + Uri.encode(String.valueOf(params[i + 1]));
            }
        }
        // GET passes a null form, so send sets no body parameters.
        send(Request.Method.GET, tag, url + query, requestId, listener, null);
    }

    /**
     * Builds a POST form from the same alternating pairs, turning both keys and values into text
     * with String.valueOf.
     */
    private void post(String tag, String url, int requestId, NetworkResponseListener listener, Object... params) {
        HashMap<String, String> form = new HashMap<String, String>();
        for (int i = 0; i + 1 < params.length; i += 2) {
            // Null values are skipped, but zero primitives are still sent, for example a long 0
            // becomes "0".
            if (params[i + 1] != null) {
                // A repeated key keeps only its last value, because HashMap.put replaces the
                // earlier entry.
                form.put(String.valueOf(params[i]), String.valueOf(params[i + 1]));
            }
        }
        // The form is never null here, so a call with no pairs, such as logout, still posts an
        // empty form.
        send(Request.Method.POST, tag, url, requestId, listener, form);
    }

    /**
     * 与 VolleyHttpRequester 相同的地址前缀、请求头和表单编码
     */
    private void send(int method, String tag, String url, final int requestId, final NetworkResponseListener listener, HashMap<String, String> form) {
        // Plain concatenation, so the domain value has to supply any separator; the relative paths
        // here have no leading slash.
        String fullUrl = ServerEnvironment.sharedInstance().currServDomainName() + url;
        ParamStringRequest request = new ParamStringRequest(method, fullUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Success bodies go to NetworkResponse.parse as raw text; the listener decides
                // what the parsed code means.
                listener.onNetworkResponse(requestId, NetworkResponse.parse(response));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // -2 没有网络连接，-3 其他网络错误（调用方会稍后重试）
                int code = error instanceof NoConnectionError ? -2 : -3;
                // error.getMessage() can be null and is passed on unchanged as the message.
                listener.onNetworkResponse(requestId, new NetworkResponse(code, error.getMessage(), null));
            }
        });
        // With no tag the listener's class name is used, so a null tag together with a null
        // listener throws here before anything is queued.
        request.setTag(tag != null ? tag : listener.getClass().getSimpleName());
        // Turns off Volley's response cache so each call reaches the server.
        request.setShouldCache(false);
        // 30000 ms initial timeout with zero retries, so Volley attempts each request, posts
        // included, only once before reporting an error.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Read per request, so a token stored after login applies to the next call without
        // rebuilding anything.
        String token = (String) PreferenceStore.sharedInstance().get("token");
        // Null and empty tokens both skip the header, so after clearUserToken no token header is
        // sent.
        if (!TextUtils.isEmpty(token)) {
            request.addHeaders("token", token);
        }
        request.addHeaders("platform", "Android");
        // Concatenating with "" turns the version values into header text.
        request.addHeaders("versionName", "" + PackageUtils.getVersionName());
        request.addHeaders("versionCode", "" + PackageUtils.getVersionCode());
        request.addHeaders("sdkVersion", "" + Build.VERSION.SDK_INT);
        // GET calls pass null and set no params; POST always passes a map, possibly empty.
        if (form != null) {
            request.setParams(form);
        }
        // Queued last so the tag, retry policy, headers and params are all in place before Volley
        // can start the request.
        requestQueue.add(request);
    }

    /**
     * A null context yields a null tag, which send then replaces with the listener's class name.
     */
    private static String tagOf(Context context) {
        return context == null ? null : context.getClass().getSimpleName();
    }

    // ---------------- 登录 / 账号 ----------------

    public void login(int clientType, String mobile, String password, NetworkResponseListener listener) {
        // Hashes the password with SHA256 before posting; clientType goes as decimal text under
        // userType, with fixed request code 2 and no tag.
        post(null, URL_LOGIN, 2, listener, "phone", mobile, "pwd", StringUtils.encodeToSHA256(password), "userType", clientType);
    }

    public void register(Context context, String mobile, String authCode, String password, NetworkResponseListener listener) {
        // The tag comes from the context class, so cancel with that name can drop it; the password
        // is hashed as in login.
        post(tagOf(context), URL_REGISTER, 1, listener, "phone", mobile, "code", authCode, "pwd", StringUtils.encodeToSHA256(password));
    }

    public void getRegisterAuthCode(Context context, String mobile, NetworkResponseListener listener) {
        // Only the phone is sent, with fixed request code 3.
        post(tagOf(context), URL_GET_REGISTER_AUTH_CODE, 3, listener, "phone", mobile);
    }

    public void findPwdAuthCode(String phone, int requestId, NetworkResponseListener listener) {
        // The caller picks the request code; with no tag, cancel needs the listener's class name.
        post(null, URL_FIND_PWD_AUTH_CODE, requestId, listener, "phone", phone);
    }

    public void findPwd(String phone, String code, String newPwd, int requestId, NetworkResponseListener listener) {
        // Only the new password is hashed; phone and code go as given.
        post(null, URL_FIND_PWD, requestId, listener, "phone", phone, "code", code, "pwd", StringUtils.encodeToSHA256(newPwd));
    }

    public void resetPwd(String newPwd, String oldPwd, int requestId, NetworkResponseListener listener) {
        // Both passwords are hashed before sending, so neither is posted as plain text.
        post(null, URL_RESET_PWD, requestId, listener, "newPwd", StringUtils.encodeToSHA256(newPwd), "oldPwd", StringUtils.encodeToSHA256(oldPwd));
    }

    public void logout(int requestId, NetworkResponseListener listener) {
        // No pairs, so an empty form is posted; the stored token is left in place and only
        // clearUserToken removes it.
        post(null, URL_LOGOUT, requestId, listener);
    }

    /**
     * @param pwd 已经 SHA256 的支付密码
     */
    public void setPayPassword(String tag, String pwd, String smsCode, NetworkResponseListener listener) {
        // Unlike login, no hashing happens here, so the value is sent exactly as passed; fixed
        // request code 19.
        post(tag, URL_SET_PAY_PASSWORD, 19, listener, "pwd", pwd, "code", smsCode);
    }

    /**
     * No pairs, so the GET path is used unchanged.
     */
    public void getRongToken(int requestId, NetworkResponseListener listener) {
        get(null, URL_GET_RONG_TOKEN, requestId, listener);
    }

    // ---------------- 个人资料 ----------------

    public void getMyUserInfo(int requestId, NetworkResponseListener listener) {
        get(null, URL_GET_MY_USER_INFO, requestId, listener);
    }

    /**
     * Sends every profile field in one call; only the String arguments are dropped when null,
     * while type, sex, birthday, provinceId and cityId are always sent, even as 0.
     */
    public void updateUserInfo(int type, String headImg, String nickname, String signat, int sex, String region,
                               long birthday, long provinceId, long cityId, int requestId, NetworkResponseListener listener) {
        post(null, URL_UPDATE_USER_INFO, requestId, listener, "type", type, "headImg", headImg, "nickname", nickname,
                "signat", signat, "sex", sex, "region", region, "birthday", birthday, "provinceId", provinceId, "cityId", cityId);
    }

    public void updateHeadImage(String headImg, int requestId, NetworkResponseListener listener) {
        // Sends only headImg, so a null value posts an empty form.
        post(null, URL_UPDATE_HEAD_IMAGE, requestId, listener, "headImg", headImg);
    }

    public void updateNickname(int type, String nickname, int requestId, NetworkResponseListener listener) {
        // type is sent alongside the new nickname, as in the other single-field updates that take
        // it.
        post(null, URL_UPDATE_NICKNAME, requestId, listener, "type", type, "nickname", nickname);
    }

    public void updateSignature(int type, String signat, int requestId, NetworkResponseListener listener) {
        post(null, URL_UPDATE_SIGNATURE, requestId, listener, "type", type, "signat", signat);
    }

    public void updateContactWay(int type, String contactWay, int requestId, NetworkResponseListener listener) {
        post(null, URL_UPDATE_CONTACT_WAY, requestId, listener, "type", type, "contactWay", contactWay);
    }

    /**
     * Both ints are always sent, so sex 0 is posted as "0".
     */
    public void updateSex(int type, int sex, int requestId, NetworkResponseListener listener) {
        post(null, URL_UPDATE_SEX, requestId, listener, "type", type, "sex", sex);
    }

    public void updateServiceTime(String serviceTime, int requestId, NetworkResponseListener listener) {
        post(null, URL_UPDATE_SERVICE_TIME, requestId, listener, "serviceTime", serviceTime);
    }

    /**
     * Sends the long categoryId as decimal text; the caller supplies the request code.
     */
    public void updateTrade(long categoryId, int requestId, NetworkResponseListener listener) {
        post(null, URL_UPDATE_TRADE, requestId, listener, "categoryId", categoryId);
    }

    public void updateSellerMapLocation(String region, String address, double lat, double lon, int requestId, NetworkResponseListener listener) {
        // Doubles become text through String.valueOf, so 31.25 gives "31.25" but a small value
        // such as 0.0001 gives "1.0E-4".
        post(null, URL_UPDATE_SELLER_MAP_LOCATION, requestId, listener, "region", region, "address", address, "lat", lat, "lon", lon);
    }

    public void updateSellerMapLocationDetail(String address, int requestId, NetworkResponseListener listener) {
        // Posts only the address, without the region or coordinates that updateSellerMapLocation
        // sends.
        post(null, URL_UPDATE_SELLER_MAP_LOCATION_DETAIL, requestId, listener, "address", address);
    }

    /**
     * Fixed request code 1026 whatever the type, so callers tell these replies apart by listener
     * rather than by code.
     */
    public void getAllCatetory(int type, NetworkResponseListener listener) {
        get(null, URL_GET_ALL_CATETORY, 1026, listener, "type", type);
    }

    public void getRegionNew(NetworkResponseListener listener) {
        get(null, URL_GET_REGION_NEW, 34, listener);
    }

    /**
     * No parameters, with fixed request code 33.
     */
    public void getSupportedCardTypeList(NetworkResponseListener listener) {
        get(null, URL_GET_SUPPORTED_CARD_TYPE_LIST, 33, listener);
    }

    // ---------------- 首页 / 店铺 / 配置 ----------------

    public void getSellerStoreList(int userType, NetworkResponseListener listener) {
        get(null, URL_GET_SELLER_STORE_LIST, 1017, listener, "userType", userType);
    }

    /**
     * Both ints are always sent as query values; fixed request code 1019.
     */
    public void getAdvertisementList(int type, int userType, NetworkResponseListener listener) {
        get(null, URL_GET_ADVERTISEMENT_LIST, 1019, listener, "type", type, "userType", userType);
    }

    /**
     * Tag supplied by the caller; when it is null, send falls back to the listener class name.
     */
    public void getShopInfo(String tag, NetworkResponseListener listener) {
        get(tag, URL_GET_SHOP_INFO, 4, listener);
    }

    public void getYearPayment(String tag, NetworkResponseListener listener) {
        get(tag, URL_GET_YEAR_PAYMENT, 1025, listener);
    }

    /**
     * Posts type, pgId and payType with fixed code 1027; passing the same tag as getYearPayment
     * lets one cancel drop both.
     */
    public void subSellerStoreOrder(String tag, int type, long pgId, int payType, NetworkResponseListener listener) {
        post(tag, URL_SUB_SELLER_STORE_ORDER, 1027, listener, "type", type, "pgId", pgId, "payType", payType);
    }

    public void getSplashImagePath(int type, int requestId, NetworkResponseListener listener) {
        get(null, URL_GET_SPLASH_IMAGE_PATH, requestId, listener, "type", type);
    }

    public void getAppUpdateInfo(int requestId, NetworkResponseListener listener) {
        get(null, URL_GET_APP_UPDATE_INFO, requestId, listener);
    }

    /**
     * Tag from the caller, fixed code 10 and no query.
     */
    public void getServerTime(String tag, NetworkResponseListener listener) {
        get(tag, URL_GET_SERVER_TIME, 10, listener);
    }

    // ---------------- 商品 / 分类 / 单位 ----------------

    public void getGoodsCategory(String tag, long userId, NetworkResponseListener listener) {
        get(tag, URL_GET_GOODS_CATEGORY + "/" + userId, 6, listener);
    }

    /**
     * Category add, modify and delete and unit add all report with request code 0, so one listener
     * handling several of them cannot tell the replies apart by code.
     */
    public void addGoodsCatergory(String tag, String categoryName, NetworkResponseListener listener) {
        post(tag, URL_ADD_GOODS_CATEGORY, 0, listener, "categoryName", categoryName);
    }

    public void modifyGoodsCatergory(String tag, long categoryId, String categoryName, NetworkResponseListener listener) {
        // categoryId is always sent; a null categoryName is dropped rather than sent empty.
        post(tag, URL_MODIFY_GOODS_CATEGORY, 0, listener, "categoryId", categoryId, "categoryName", categoryName);
    }

    public void deleteGoodsCategory(String tag, long categoryId, NetworkResponseListener listener) {
        post(tag, URL_DELETE_GOODS_CATEGORY, 0, listener, "categoryId", categoryId);
    }

    public void addGoodsUnit(String tag, String unit, NetworkResponseListener listener) {
        post(tag, URL_ADD_GOODS_UNIT, 0, listener, "unit", unit);
    }

    /**
     * Category and page go into the path, not the query, and no pairs follow; request code 0 is
     * fixed.
     */
    public void getGoodsList(String tag, long categoryId, int page, NetworkResponseListener listener) {
        get(tag, URL_GET_GOODS_LIST + "/" + categoryId + "/" + page, 0, listener);
    }

    /**
     * @param status 目标状态：0 上架，1 下架
     */
    public void modifyGoodsStatus(String tag, long categoryId, long goodsId, int status, NetworkResponseListener listener) {
        // goodsId goes under the plural name goodsIds and status under operType, one id per call
        // from this method.
        post(tag, URL_MODIFY_GOODS_STATUS, 13, listener, "goodsCategoryId", categoryId, "goodsIds", goodsId, "operType", status);
    }

    // ---------------- 订单 / 支付 ----------------

    public void getPersonOrderList(String tag, int page, int orderStatus, int orderType, NetworkResponseListener listener) {
        get(tag, URL_GET_PERSON_ORDER_LIST, 1009, listener, "pageIndex", page, "orderStatus", orderStatus, "orderType", orderType);
    }

    public void takeOrder(String tag, long orderId, NetworkResponseListener listener) {
        // isAccept is always 0 from this method; code 15.
        post(tag, URL_TAKE_ORDER, 15, listener, "orderId", orderId, "isAccept", 0);
    }

    public void cancelOrder(String tag, long orderId, NetworkResponseListener listener) {
        post(tag, URL_CANCEL_ORDER, 16, listener, "orderId", orderId);
    }

    public void confirmOrder(String tag, long orderId, NetworkResponseListener listener) {
        // confirmOrder, cancelUnPayOrder, applyRefund and applyRefundNew all report with code 0.
        post(tag, URL_CONFIRM_ORDER, 0, listener, "orderId", orderId);
    }

    public void cancelUnPayOrder(String tag, long orderId, NetworkResponseListener listener) {
        post(tag, URL_CANCEL_UNPAY_ORDER, 0, listener, "orderId", orderId);
    }

    public void applyRefund(String tag, long orderId, String reason, NetworkResponseListener listener) {
        // A null reason is dropped from the form rather than sent.
        post(tag, URL_APPLY_REFUND, 0, listener, "orderId", orderId, "reason", reason);
    }

    public void applyRefundNew(String tag, long orderId, String reason, String type, NetworkResponseListener listener) {
        // Same as applyRefund plus a type string; a null reason or type is omitted.
        post(tag, URL_APPLY_REFUND_NEW, 0, listener, "orderId", orderId, "reason", reason, "type", type);
    }

    /**
     * Tag from the context class name through tagOf; fixed code 1011.
     */
    public void getOrderStatusLog(Context context, long orderId, NetworkResponseListener listener) {
        get(tagOf(context), URL_GET_ORDER_STATUS_LOG, 1011, listener, "orderId", orderId);
    }

    public void getThirdPayParam(Context context, long orderId, int payType, NetworkResponseListener listener) {
        // Posts orderId and payType with code 1100; a null context falls back to the listener
        // class name as tag.
        post(tagOf(context), URL_GET_THIRD_PAY_PARAM, 1100, listener, "orderId", orderId, "payType", payType);
    }

    public void getProxyWechatPayParam(Context context, long orderId, NetworkResponseListener listener) {
        // Only orderId is sent, with code 1028.
        post(tagOf(context), URL_GET_PROXY_WECHAT_PAY_PARAM, 1028, listener, "orderId", orderId);
    }

    // ---------------- 钱包 / 银行卡 ----------------

    public void getCreditCardList(String tag, int type, NetworkResponseListener listener) {
        get(tag, URL_GET_CREDIT_CARD_LIST + "/" + type, 20, listener);
    }

    public void getWalletInfo(String tag, NetworkResponseListener listener) {
        get(tag, URL_GET_WALLET_INFO, 24, listener);
    }

    /**
     * @param pwd 已经 SHA256 的支付密码
     */
    public void withdrawCash(String tag, String cardId, String amount, String pwd, NetworkResponseListener listener) {
        // cardId is sent as bankId and amount as price, both as given strings; pwd is sent
        // unchanged, with code 25.
        post(tag, URL_WITHDRAW_CASH, 25, listener, "bankId", cardId, "price", amount, "pwd", pwd);
    }

    public void bindCreditCard(String tag, String cardNum, String bankName, NetworkResponseListener listener) {
        // Sends only cardNum and bankName, with code 22.
        post(tag, URL_BIND_CREDIT_CARD, 22, listener, "cardNum", cardNum, "bankName", bankName);
    }

    public void deleteCreditCard(String tag, String cardId, NetworkResponseListener listener) {
        // cardId goes under bankId, the same name withdrawCash uses.
        post(tag, URL_DELETE_CREDIT_CARD, 23, listener, "bankId", cardId);
    }

    public void getDaySecondBillTypeList(String tag, int type, NetworkResponseListener listener) {
        get(tag, URL_GET_DAY_SECOND_BILL_TYPE_LIST, 47, listener, "type", type);
    }

    /**
     * date goes under dateQuery and page under pageIndex; a null date is dropped while the ints
     * are always sent.
     */
    public void getPointDayBill(String tag, String date, int page, int type, NetworkResponseListener listener) {
        get(tag, URL_GET_POINT_DAY_BILL, 52, listener, "dateQuery", date, "pageIndex", page, "type", type);
    }

    // ---------------- 优惠券 ----------------

    public void getSellerCreateCouponList(int page, int requestId, NetworkResponseListener listener) {
        get(null, URL_GET_SELLER_CREATE_COUPON_LIST, requestId, listener, "pageIndex", page);
    }

    /**
     * type and page are always sent as query values, with page under pageIndex like the other list
     * calls.
     */
    public void getSellerCouponList(int type, int page, int requestId, NetworkResponseListener listener) {
        get(null, URL_GET_SELLER_COUPON_LIST, requestId, listener, "type", type, "pageIndex", page);
    }

    public void getCouponDetail(long couponId, int requestId, NetworkResponseListener listener) {
        get(null, URL_GET_COUPON_DETAIL, requestId, listener, "couponId", couponId);
    }

    /**
     * couponId is always sent as dmId, even when 0; notes becomes one JSON array string through
     * fastjson, so {"a","b"} is sent as ["a","b"].
     */
    public void createOrUpdateCoupon(long couponId, String name, String creatNum, String astrictNum, String monetary,
                                     String favorableMoney, long startTime, long endTime, String measure, String[] notes,
                                     int requestId, NetworkResponseListener listener) {
        post(null, URL_CREATE_OR_UPDATE_COUPON, requestId, listener, "dmId", couponId, "name", name, "creatNum", creatNum,
                "astrictNum", astrictNum, "monetary", monetary, "favorableMoney", favorableMoney, "startTime", startTime,
                "endTime", endTime, "measure", measure, "notes", JSON.toJSONString(notes));
    }

    /**
     * Same fields as createOrUpdateCoupon minus favorableMoney, but the argument order differs:
     * monetary and measure come before creatNum and astrictNum.
     */
    public void createOrUpdateDiscountCoupon(long couponId, String name, String monetary, String measure, String creatNum,
                                             String astrictNum, long startTime, long endTime, String[] notes,
                                             int requestId, NetworkResponseListener listener) {
        post(null, URL_CREATE_OR_UPDATE_DISCOUNT_COUPON, requestId, listener, "dmId", couponId, "name", name,
                "monetary", monetary, "measure", measure, "creatNum", creatNum, "astrictNum", astrictNum,
                "startTime", startTime, "endTime", endTime, "notes", JSON.toJSONString(notes));
    }

    /**
     * measure is a double here and is sent through String.valueOf, where the other coupon calls
     * take it as a String.
     */
    public void createFreeCoupon(long couponId, String name, String creatNum, String astrictNum, double measure,
                                 long startTime, long endTime, String[] notes, int requestId, NetworkResponseListener listener) {
        post(null, URL_CREATE_FREE_COUPON, requestId, listener, "dmId", couponId, "name", name, "creatNum", creatNum,
                "astrictNum", astrictNum, "measure", measure, "startTime", startTime, "endTime", endTime,
                "notes", JSON.toJSONString(notes));
    }

    /**
     * giftPrice is posted under measure and gift under gift; the rest follows
     * createOrUpdateCoupon.
     */
    public void createGiftCoupon(long couponId, String name, String monetary, String gift, String giftPrice, String creatNum,
                                 String astrictNum, long startTime, long endTime, String[] notes, int requestId,
                                 NetworkResponseListener listener) {
        post(null, URL_CREATE_GIFT_COUPON, requestId, listener, "dmId", couponId, "name", name, "monetary", monetary,
                "gift", gift, "measure", giftPrice, "creatNum", creatNum, "astrictNum", astrictNum,
                "startTime", startTime, "endTime", endTime, "notes", JSON.toJSONString(notes));
    }

    /**
     * No coupon id and no notes; every field is a String, and null ones are omitted.
     */
    public void createKindCoupon(String name, String price, String count, String expireTime, String usage, int requestId,
                                 NetworkResponseListener listener) {
        post(null, URL_CREATE_KIND_COUPON, requestId, listener, "name", name, "price", price, "count", count,
                "expireTime", expireTime, "usage", usage);
    }

    /**
     * No parameters; the caller's request code is used.
     */
    public void getKindCouponUsage(int requestId, NetworkResponseListener listener) {
        get(null, URL_GET_KIND_COUPON_USAGE, requestId, listener);
    }

    /**
     * Here the id goes under couponId, not dmId as in the create calls.
     */
    public void publishCoupon(long couponId, int requestId, NetworkResponseListener listener) {
        post(null, URL_PUBLISH_COUPON, requestId, listener, "couponId", couponId);
    }

    public void withdrawCoupons(long couponId, int requestId, NetworkResponseListener listener) {
        post(null, URL_WITHDRAW_COUPONS, requestId, listener, "couponId", couponId);
    }

    public void getCouponDrawList(long couponId, int page, int requestId, NetworkResponseListener listener) {
        get(null, URL_GET_COUPON_DRAW_LIST, requestId, listener, "couponId", couponId, "pageIndex", page);
    }

    /**
     * couponId, type and count are primitives, so all three are always posted.
     */
    public void userGetCoupon(long couponId, int type, int count, int requestId, NetworkResponseListener listener) {
        post(null, URL_USER_GET_COUPON, requestId, listener, "couponId", couponId, "type", type, "count", count);
    }

    public void pullCoupon(long couponId, int type, int requestId, NetworkResponseListener listener) {
        post(null, URL_PULL_COUPON, requestId, listener, "couponId", couponId, "type", type);
    }

    public void userUseCoupon(String couponCode, int requestId, NetworkResponseListener listener) {
        // couponCode is posted under the name code.
        post(null, URL_USER_USE_COUPON, requestId, listener, "code", couponCode);
    }

    public void getUserCouponList(int page, int requestId, NetworkResponseListener listener) {
        get(null, URL_GET_USER_COUPON_LIST, requestId, listener, "pageIndex", page);
    }

    public void uploadCouponDynamic(String content, long couponId, int requestId, NetworkResponseListener listener) {
        post(null, URL_UPLOAD_COUPON_DYNAMIC, requestId, listener, "content", content, "couponId", couponId);
    }

    // ---------------- 用户 / 好友 / 动态 ----------------

    public void getUserInfo(String userIdOrCode, int requestId, NetworkResponseListener listener) {
        get(null, URL_GET_USER_INFO, requestId, listener, "userId", userIdOrCode);
    }

    /**
     * userIds is one string sent after encoding, so a list has to be joined by the caller first.
     */
    public void getUsersInfo(String userIds, int requestId, NetworkResponseListener listener) {
        get(null, URL_GET_USERS_INFO, requestId, listener, "userIds", userIds);
    }

    public void followFriend(String userId, int requestId, NetworkResponseListener listener) {
        post(null, URL_FOLLOW_FRIEND, requestId, listener, "userId", userId);
    }

    public void removeFollower(String userId, int requestId, NetworkResponseListener listener) {
        post(null, URL_REMOVE_FOLLOWER, requestId, listener, "userId", userId);
    }

    public void addContactsList(String phones, int requestId, NetworkResponseListener listener) {
        // phones is a single string whose format the caller builds.
        post(null, URL_ADD_CONTACTS_LIST, requestId, listener, "phones", phones);
    }

    /**
     * Sends lon before lat with fixed code 0; keyword is dropped when null and every other value
     * is always sent.
     */
    public void getNearbyPerson(int page, double lon, double lat, String keyword, int sex, int pageSize, NetworkResponseListener listener) {
        get(null, URL_GET_NEARBY_PERSON, 0, listener, "pageIndex", page, "lon", lon, "lat", lat, "keyword", keyword,
                "sex", sex, "pageSize", pageSize);
    }

    /**
     * Level and page are always sent; code 1024 is fixed.
     */
    public void getTeamInfo(String tag, int level, int page, NetworkResponseListener listener) {
        get(tag, URL_GET_TEAM_INFO, 1024, listener, "level", level, "pageIndex", page);
    }

    public void getMyDynamic(int page, int requestId, NetworkResponseListener listener) {
        get(null, URL_GET_MY_DYNAMIC, requestId, listener, "pageIndex", page);
    }

    /**
     * Same shape as getMyDynamic on a different path.
     */
    public void getFriendsDynamic(int page, int requestId, NetworkResponseListener listener) {
        get(null, URL_GET_FRIENDS_DYNAMIC, requestId, listener, "pageIndex", page);
    }

    public void uploadDynamic(String content, List<String> imgs, int type, int requestId, NetworkResponseListener listener) {
        // imgs is joined with commas through TextUtils.join, so [a.jpg, b.jpg] gives a.jpg,b.jpg;
        // a null list yields null and the field is left out.
        post(null, URL_UPLOAD_DYNAMIC, requestId, listener, "content", content,
                "imgs", imgs == null ? null : TextUtils.join(",", imgs), "type", type);
    }
}
