/*
 * Shows activity detail text with one line per row, in a list view that is also its own adapter.
 * The strings come from the "items" string list in the fragment arguments and are added to the
 * adapter's own data list. Loading more is switched off because the whole list arrives up front.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivevex.tutushop.R;

import java.util.List;

/**
 * 活动详情：逐行显示活动说明
 */
public class FragmentActivityDetail extends FragmentBase {

    /**
     * Same list object the adapter renders, so adding to it fills the rows.
     */
    List<String> items;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ActivityDetailAdapter detailView = new ActivityDetailAdapter(this, inflater.getContext());
        items = detailView.getDatas();
        // Either the arguments or the "items" entry may be missing, and then the list stays empty.
        if (getArguments() != null && getArguments().getStringArrayList("items") != null) {
            items.addAll(getArguments().getStringArrayList("items"));
        }
        detailView.setCanLoadMore(false);
        return detailView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        toolbarConfig.middleTitle = "活动详情";
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        final TextView itemText;

        ItemViewHolder(View view) {
            super(view);
            itemText = (TextView) view.findViewById(R.id.itemText);
        }
    }
}
