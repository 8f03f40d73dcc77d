/*
 * Chooses the fragment from the page_from extra: when it equals AddProduct's class name, category
 * management is shown; otherwise product management is shown.
 */
package com.brivevex.tutushop.activity.product;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.activity.BaseContainerActivity;
import com.brivevex.tutushop.fragment.product.FragmentProductMgr;
import com.brivevex.tutushop.ui.FragmentManageGoodsCategory;

public class ActivityProductMgr extends BaseContainerActivity {
    @Override
    public void switchToFragment() {
        String fromPage = getIntent().getStringExtra("page_from");
        //来自添加商品页面时管理商品分类
        if (AddProduct.class.getName().equals(fromPage)) {
            replaceFragment(new FragmentManageGoodsCategory(), R.id.container, false, false);
        } else {
            replaceFragment(new FragmentProductMgr(), R.id.container, false, false);
        }
    }
}
