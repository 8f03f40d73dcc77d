/*
 * Caches each user's own store info in PreferenceStore under a key built from the user id, and
 * reads its open state back.
 */
package com.brivevex.tutushop.Utils;

import com.brivevex.tutushop.model.StoreInfo;
import com.brivevex.tutushop.preference.PreferenceStore;

/**
 * 我的店铺信息的缓存
 */
public class StoreUtils {

    public static void saveMyStoreInfo(long userId, StoreInfo storeInfo) {
        PreferenceStore.sharedInstance().put("my_store_info_" + userId, storeInfo);
    }

    /**
     * 缓存的店铺为启用状态(isStop 为 0)时为true
     */
    public static boolean isStoreOpen(long userId) {
        Object storeInfo = PreferenceStore.sharedInstance().get("my_store_info_" + userId);
        // False when nothing is cached for that user.
        return storeInfo instanceof StoreInfo && ((StoreInfo) storeInfo).getIsStop() == 0;
    }
}
