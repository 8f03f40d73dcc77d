/*
 * View holder for the add-goods row of a goods list; it keeps the GoodsListAdapter that created
 * it.
 */
package com.brivevex.tutushop.fragment.product;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class AddGoodsHolder extends RecyclerView.ViewHolder{

    final GoodsListAdapter adapter;

    AddGoodsHolder(GoodsListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter=adapter;
    }
}
