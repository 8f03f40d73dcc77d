/*
 * Reads this app's version from PackageManager and keeps small pieces of session data on the
 * device. The RongCloud token goes through PreferenceUtils (SharedPreferences), store info through
 * StoreUtils, and the other values through PreferenceStore. Readers return 0, "" or null when
 * nothing usable is stored, so callers need no earlier save. getRongCloudToken can only return a
 * token after saveRongCloudToken has written both the user id and the token.
 */
package com.brivevex.tutushop.Utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.brivevex.tutushop.Application;
import com.brivevex.tutushop.model.AppUpdateInfo;
import com.brivevex.tutushop.model.LocationDetails;
import com.brivevex.tutushop.model.StoreInfo;
import com.brivevex.tutushop.model.UserSeller;
import com.brivevex.tutushop.preference.PreferenceStore;
import com.brivevex.tutushop.thirdparty.rongcloud.RongCloudToken;

import java.math.BigDecimal;

/**
 * 应用信息及本地缓存的配置
 */
public class PackageUtils {

    /**
     * One shared instance, handed out by getSystemConfigUtils.
     */
    private static final SystemConfigUtils systemConfigUtils = new SystemConfigUtils();

    /**
     * Looks up the running package through the application context; returns null if the package
     * manager cannot find it.
     */
    private static PackageInfo getPackageInfo() {
        Context context = Application.sharedInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : info.versionName;
    }

    public static String getVersionStr() {
        // For example versionName "1.2.0" with versionCode 12 gives "1.2.0(12)"; if the package
        // info is unreadable the parts fall back to "" and 0.
        return getVersionName() + "(" + getVersionCode() + ")";
    }

    public static boolean isPkgInstalled(Context context, String packageName) {
        try {
            // NameNotFoundException means the package is not installed, so it is reported as
            // false.
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 保留两位小数, 多余的位数直接舍去
     */
    public static String interceptDecimal(double value) {
        // new BigDecimal(double) holds the exact binary value, so the value is first rounded
        // half-up to four places and only then cut to two. A double stored as 0.28999999999999998
        // becomes 0.2900 and then "0.29" rather than "0.28", while 1.2399 gives "1.23".
        return new BigDecimal(value).setScale(4, BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_DOWN).toPlainString();
    }

    /**
     * 只缓存当前登录用户的融云token
     */
    public static void saveRongCloudToken(RongCloudToken token) {
        // Storing the owner's user id with the token lets getRongCloudToken refuse a token left by
        // another account; a new save overwrites the old pair.
        PreferenceUtils.put("rongcloud_token_user", token.getUserId());
        PreferenceUtils.put("rongcloud_token_id", token.getTokenID());
    }

    public static RongCloudToken getRongCloudToken(String loginUserId) {
        String tokenId = PreferenceUtils.getString("rongcloud_token_id");
        // Null when no token is stored, no user id is given, or the stored token belongs to a
        // different user.
        if (tokenId == null || loginUserId == null || !loginUserId.equals(PreferenceUtils.getString("rongcloud_token_user"))) {
            return null;
        }
        return new RongCloudToken(loginUserId, tokenId);
    }

    public static void clearRongCloudToken() {
        // Putting a null string into SharedPreferences removes the key, so both entries are gone
        // afterwards.
        PreferenceUtils.put("rongcloud_token_user", (String) null);
        PreferenceUtils.put("rongcloud_token_id", (String) null);
    }

    /**
     * 注册时选择的行业分类
     */
    public static void saveTradeSelectInfo(long categoryId, String categoryName) {
        PreferenceStore.sharedInstance().put("trade_select_id", categoryId);
        PreferenceStore.sharedInstance().put("trade_select_name", categoryName);
    }

    public static long getTradeSelectInfo() {
        Object categoryId = PreferenceStore.sharedInstance().get("trade_select_id");
        // 0 when nothing was saved or the stored value is not a number.
        return categoryId instanceof Number ? ((Number) categoryId).longValue() : 0;
    }

    public static void saveUserSeller(UserSeller userSeller) {
        PreferenceStore.sharedInstance().put("user_seller", userSeller);
    }

    public static void saveMyStoreInfo(long userId, StoreInfo storeInfo) {
        StoreUtils.saveMyStoreInfo(userId, storeInfo);
    }

    /**
     * 注册时选择的分润比例
     */
    public static void saveScale(float scale) {
        PreferenceStore.sharedInstance().put("scale", scale);
    }

    public static float getScale() {
        Object scale = PreferenceStore.sharedInstance().get("scale");
        return scale instanceof Number ? ((Number) scale).floatValue() : 0;
    }

    public static void saveAppUpdateInfo(AppUpdateInfo info) {
        PreferenceStore.sharedInstance().put("app_update_info", info);
    }

    public static AppUpdateInfo getAppUpdateInfo() {
        Object info = PreferenceStore.sharedInstance().get("app_update_info");
        // Null unless an AppUpdateInfo object was saved.
        return info instanceof AppUpdateInfo ? (AppUpdateInfo) info : null;
    }

    public static SystemConfigUtils getSystemConfigUtils() {
        return systemConfigUtils;
    }

    public static class SystemConfigUtils {

        public void saveUserLocation(LocationDetails locationDetails) {
            PreferenceStore.sharedInstance().put("user_location", locationDetails);
        }
    }
}
