/*
 * Pull-to-refresh adapter for the goods list of one CategoryList page. Except on the off-shelf
 * page, position 0 is an add row of type -1, and GoodsListCallback puts a blank Goods at data
 * index 0 for it, so data indexes and row positions line up. The other rows are bound from
 * owner.listView's data. Pull-down resets the page index to 1 before loading, while load-more
 * keeps the current index; both leave the reply to GoodsListCallback.
 */
package com.brivevex.tutushop.fragment.product;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.ImageOptionsUtils;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.model.Goods;
import com.brivevex.tutushop.ui.customeview.PullToRefreshRecyclerView;

class GoodsListAdapter extends PullToRefreshRecyclerView<Goods> {

    final CategoryList.CategoryPage owner;

    private final int ADD_VIEW_TYPE=-1;

    GoodsListAdapter(CategoryList.CategoryPage categoryPage, Context context) {
        super(context);
        this.owner=categoryPage;
    }

    @Override
    public void onBindBaseViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Every row gets its click listener first, so the add row and rows past the end of the
        // data still react to taps.
        holder.itemView.setOnClickListener(new GoodsClickListener(this, position));
        // Binding stops for the add row and for any position not covered by the data.
        if((position==0&&!owner.offShelfPage)||position>=owner.listView.getDatas().size()) {
            return;
        }
        LogUtils.i(owner.categoryList.TAG,"onBindBaseViewHolder : position = "+position+String.valueOf(owner.listView.getDatas()));
        Goods goods=owner.listView.getDatas().get(position);
        if(goods==null) return;
        CategoryList.GoodsViewHolder goodsViewHolder=(CategoryList.GoodsViewHolder) holder;
        goodsViewHolder.nameView.setText(goods.getGoodsName());
        goodsViewHolder.salesCountView.setText("销量 "+goods.getSales());
        // The price is shown as HTML, with the amount in red and the unit text in grey; for
        // example, a price of 12.5 appears as " 12.5 " followed by the unit.
        String price="<font color=\"#e04545\"> "+goods.getPrice()+" </font>" + "<font color=\"#9A9A9A\">元/个</font>";
        goodsViewHolder.priceView.setText(Html.fromHtml(price));
        // The image loads only when the goods has a non-empty image string.
        if(!StringUtils.isEmpty(goods.getImgs())) {
            String url=goods.getImgs();
            ImageLoader.getInstance().displayImage(url + "", goodsViewHolder.headImageView, ImageOptionsUtils.getDisplayImageOptions());
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder=null;
        // Type -1 gets the add-row layout; every other type gets the goods row layout.
        if(viewType==ADD_VIEW_TYPE) {
            View view = LayoutInflater.from(GoodsListAdapter.this.getContext()).inflate(R.layout.fragment_goodslist_add_item, parent, false);
            viewHolder=new AddGoodsHolder(this, view);
        }else {
            View view = LayoutInflater.from(GoodsListAdapter.this.getContext()).inflate(R.layout.item_prd_list, parent, false);
            viewHolder=owner.categoryList.new GoodsViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public int getBaseItemViewType(int position) {
        // Ordinary rows use their own position as the type, so positions 1, 2 and 3 get types 1, 2
        // and 3. On the off-shelf page, position 0 is type 0.
        return position==0&&!owner.offShelfPage?ADD_VIEW_TYPE:position;
    }

    @Override
    public void onLoadMore() {
        owner.autoLoadGoods(false);
    }

    @Override
    public void onRefreshing() {
        // The reset to page 1 makes GoodsListCallback replace the data instead of appending to it.
        owner.pageIndex=1;
        owner.autoLoadGoods(false);
    }
}
