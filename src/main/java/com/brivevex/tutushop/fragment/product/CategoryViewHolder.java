/*
 * View holder for a category row that keeps the owning CategoryAdapter next to its item view.
 */
package com.brivevex.tutushop.fragment.product;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class CategoryViewHolder extends RecyclerView.ViewHolder {

    final FragmentProductMgr.CategoryAdapter adapter;

    CategoryViewHolder(final FragmentProductMgr.CategoryAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

}
