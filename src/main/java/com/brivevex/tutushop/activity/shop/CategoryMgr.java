/*
 * Hosts the category management fragment in a full-screen FrameLayout created in code. The
 * container gets R.id.container, and containerId reports the same id, so pages pushed later land
 * in the same view.
 */
package com.brivevex.tutushop.activity.shop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.activity.FragmentActivityBase;
import com.brivevex.tutushop.fragment.product.FragmentCategoryManager;

/**
 * 商品分类管理
 */
public class CategoryMgr extends FragmentActivityBase {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.setId(R.id.container);
        setContentView(container);

        // After a restore, the fragment manager brings back the fragments it already had, so
        // adding the first page again would stack a duplicate.
        if (savedInstanceState == null) {
            showFragment(FragmentCategoryManager.class);
        }
    }

    @Override
    public int containerId() {
        return R.id.container;
    }
}
