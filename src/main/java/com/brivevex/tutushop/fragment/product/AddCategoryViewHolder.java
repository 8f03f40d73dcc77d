/*
 * Row holder that keeps a reference to the owning category adapter alongside its item view.
 */
package com.brivevex.tutushop.fragment.product;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 分类列表末尾"添加分类"一行的 ViewHolder
 */
class AddCategoryViewHolder extends RecyclerView.ViewHolder {
    final CategoryList.CategoryAdapter adapter;

    AddCategoryViewHolder(CategoryList.CategoryAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
