/*
 * Opens the shop screen and fetches the shop information for the logged-in user. onCreate shows
 * the loading view, sets storeOpen when StoreUtils reports the cached user's store as open, and
 * requests the shop info under a tag equal to the class's simple name. onNetworkResponse saves a
 * returned StoreInfo that has a validity time under the user's dmId, and otherwise reports a
 * caught exception with the response as JSON. onDestroy cancels requests under the same tag.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.JsonUtils;
import com.brivevex.tutushop.Utils.StoreUtils;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.model.LoginUser;
import com.brivevex.tutushop.model.StoreInfo;
import com.brivevex.tutushop.thirdparty.crashreport.CrashReporter;

public class ActivityShop extends ActivityBase {

    /**
     * Stays false unless a cached user with a user record exists and StoreUtils reports that
     * user's store as open.
     */
    private boolean storeOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_shop);
        showLoadingView(true);
        setToolbarMiddleTitle("");

        LoginUser loginUser = getCachedLoginUser();
        if(loginUser != null && loginUser.getUser() != null) {
            if(StoreUtils.isStoreOpen(loginUser.getUser().getDmId())) {
                storeOpen = true;
            }
        }
        // The class's simple name is used as the request tag so that onDestroy can cancel with the
        // same string.
        ApiClient.getHttpUtils().getShopInfo(this.getClass().getSimpleName(), this);
    }

    @Override
    public void onNetworkResponse(int what, NetworkResponse response) {
        // The superclass sees the response first. Here, only code 0 is handled.
        super.onNetworkResponse(what, response);
        if (response.getCode() == 0) {
            switch (what) {
                // Only responses whose what value is 4 are handled. Other values are ignored here.
                case 4:
                    StoreInfo storeInfo = response.getObject(StoreInfo.class);
                    // Info without a validity time is treated like missing info and goes to the
                    // crash report instead of being saved.
                    if(storeInfo != null && !StringUtils.isEmpty(storeInfo.getValidityTime())) {
                        LoginUser loginUser = getCachedLoginUser();
                        if(loginUser != null && loginUser.getUser() != null) {
                            StoreUtils.saveMyStoreInfo(loginUser.getUser().getDmId(), storeInfo);
                        }
                        if(!storeOpen) {
                        }
                    } else {
                        CrashReporter.postCatchedException(ActivityShop.class, "onNetworkResponse", "请求商店店铺信息成功，但是返回的结果为空：" + JsonUtils.object2Json(response));
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the request tagged in onCreate before the superclass tears the activity down.
        ApiClient.getHttpUtils().cancel(this.getClass().getSimpleName());
        super.onDestroy();
    }
}
