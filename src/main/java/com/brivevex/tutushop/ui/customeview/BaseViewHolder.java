package com.brivevex.tutushop.ui.customeview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * ViewHolder base for the rows of PullToRefreshRecyclerView lists.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
