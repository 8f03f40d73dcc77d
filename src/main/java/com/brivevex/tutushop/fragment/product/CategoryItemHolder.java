/*
 * View holder for a category row in CategoryList's adapter; it keeps that adapter as its owner.
 */
package com.brivevex.tutushop.fragment.product;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class CategoryItemHolder extends RecyclerView.ViewHolder{

    final CategoryList.CategoryAdapter owner;

    CategoryItemHolder(CategoryList.CategoryAdapter adapter, View itemView) {
        super(itemView);
        this.owner=adapter;
    }
}
