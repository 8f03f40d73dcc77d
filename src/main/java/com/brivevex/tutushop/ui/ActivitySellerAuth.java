/*
 * Chooses which seller-authentication fragment fills the container: the first-time application
 * flow when no "sellerAuth" extra is passed or its apply status is -1, and the application result
 * page otherwise.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.model.UserSellerAuthInfo;

public class ActivitySellerAuth extends ActivityBase{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_seller_auth);
        // The "sellerAuth" extra must be a serialized UserSellerAuthInfo; when it is missing, the
        // user is treated as never having applied.
        UserSellerAuthInfo userSellerAuthInfo = (UserSellerAuthInfo) getIntent().getSerializableExtra("sellerAuth");
        if (userSellerAuthInfo == null || -1 == userSellerAuthInfo.getApplyStatus()){
            // 显示初次申请流程
            switchFragment(getBeingOpendFragment(Constants.FRAGMENT_IDS.SELLER_AUTH), R.id.activitySellerAuthContainer, false, false);
        }else{
            // 返回申请结果页
            switchFragment(getBeingOpendFragment(Constants.FRAGMENT_IDS.SELLER_AUTH_RESULT), R.id.activitySellerAuthContainer, false, false);
        }
    }
}
