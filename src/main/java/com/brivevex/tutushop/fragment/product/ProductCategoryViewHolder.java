/*
 * View holder for a product category row that keeps the owning CategoryAdapter next to its item
 * view.
 */
package com.brivevex.tutushop.fragment.product;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ProductCategoryViewHolder extends RecyclerView.ViewHolder {

    final FragmentProductMgr.CategoryAdapter adapter;

    ProductCategoryViewHolder(final FragmentProductMgr.CategoryAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

}
