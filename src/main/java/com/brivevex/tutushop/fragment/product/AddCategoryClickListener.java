/*
 * Click handler that opens a fresh FragmentManageGoodsCategory in the R.id.container view, running
 * the transaction through the fragment held by the given CategoryAdapter.
 */
package com.brivevex.tutushop.fragment.product;

import android.view.View;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.ui.FragmentManageGoodsCategory;

class AddCategoryClickListener implements View.OnClickListener {

    final FragmentProductMgr.CategoryAdapter adapter;

    AddCategoryClickListener(FragmentProductMgr.CategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // A new fragment is built on every click, so repeated clicks never reuse an earlier
        // instance.
        FragmentManageGoodsCategory fragment = new FragmentManageGoodsCategory();
        adapter.fragment.openFragment(R.id.container, fragment);
    }

}
