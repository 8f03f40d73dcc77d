/*
 * Pull-to-refresh list of goods categories shown by FragmentManageGoodsCategory. Each bound row
 * shows the category name and its goods count in parentheses. Both its delete and modify buttons
 * share one GoodsCategoryClickListener that holds the category and the row position. A pull-down
 * refresh reloads the categories through the fragment. Load-more does nothing, and every row uses
 * view type 0.
 */
package com.brivevex.tutushop.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.model.GoodsCategory;
import com.brivevex.tutushop.ui.customeview.PullToRefreshRecyclerView;

import java.util.List;

class GoodsCategoryAdapter extends PullToRefreshRecyclerView<GoodsCategory> {
    final FragmentManageGoodsCategory fragment;

    GoodsCategoryAdapter(FragmentManageGoodsCategory fragment, Context context) {
        super(context);
        this.fragment = fragment;

    }

    @Override
    public void onBindBaseViewHolder(RecyclerView.ViewHolder holder, int position) {
        List<GoodsCategory> list = getDatas();
        // Positions outside the data list are left unbound.
        if (list != null && position < list.size()) {

            GoodsCategory category = list.get(position);
            GoodsCategoryClickListener listener = new GoodsCategoryClickListener(this, category, position);

            FragmentManageGoodsCategory.GoodsCategoryViewHolder categoryHolder = (FragmentManageGoodsCategory.GoodsCategoryViewHolder) holder;
            categoryHolder.nameView.setText(category.getCategoryName());
            categoryHolder.leftView.setText("(" + category.getGoodsNum() + ")");
            categoryHolder.deleteButton.setOnClickListener(listener);
            categoryHolder.modifyButton.setOnClickListener(listener);

            // Deletion is allowed only for categories with a goods count below 1. A count of 0
            // enables the delete button and a count of 3 disables it. The two colours swap, so the
            // delete button gets the theme colour when enabled and the count label gets it
            // otherwise.
            if (category.getGoodsNum() < 1) {
                // 允许删除
                categoryHolder.deleteButton.setEnabled(true);

                categoryHolder.leftView.setTextColor(getResources().getColor(R.color.lightDividerBG));
                categoryHolder.deleteButton.setTextColor(getResources().getColor(R.color.theme_text_color));
            } else {
                //禁止删除
                categoryHolder.deleteButton.setEnabled(false);

                categoryHolder.deleteButton.setTextColor(getResources().getColor(R.color.lightDividerBG));
                categoryHolder.leftView.setTextColor(getResources().getColor(R.color.theme_text_color));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_manage_goods_category_item, parent, false);
        // The holder is an inner class of the fragment, so it must be created through the fragment
        // instance.
        return fragment.new GoodsCategoryViewHolder(view);
    }

    @Override
    public int getBaseItemViewType(int position) {
        return 0;
    }

    @Override
    public void onRefreshing() {
        fragment.loadGoodsCategories();
    }

    @Override
    public void onLoadMore() {

    }
}
