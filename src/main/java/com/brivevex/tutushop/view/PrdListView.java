/*
 * Shows a paged, pull-to-refresh list of goods for one category, or the off-shelf goods when
 * categoryId is -10000. getPrdList chooses the endpoint from categoryId and sends a GET. The reply
 * comes back in onRequestSuccess, which merges the page into goodsList, hands it to setDatas and
 * advances pageIndex. The loading flag blocks a second request until a reply or error arrives, and
 * loaded records that at least one page has arrived. In a normal category the first row is a
 * placeholder Goods that gets the add-item layout instead of a product row.
 */
package com.brivevex.tutushop.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.ImageOptionsUtils;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.model.Goods;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.network.BaseRequestHandler;
import com.brivevex.tutushop.network.VolleyHttpRequester;
import com.brivevex.tutushop.thirdparty.crashreport.CrashReporter;
import com.brivevex.tutushop.ui.customeview.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PrdListView extends PullToRefreshRecyclerView<Goods> implements BaseRequestHandler.RequestCallback {


    private VolleyHttpRequester request;

    private Context context;

    /**
     * Page to request next. refresh and onRefreshing reset it to 1, and each successful reply
     * increments it.
     */
    private int pageIndex = 1;

    /**
     * A value of 0 means no category has been set, and it blocks requests. A value of -10000
     * selects the off-shelf list, which has no add-item row.
     */
    private long categoryId = 0;

    /**
     * A single placeholder is kept across pages, so the header row is inserted once and can be
     * found again with contains.
     */
    private Goods addGoods;

    private ArrayList<Goods> goodsList = new ArrayList<>();

    class GoodsViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;

        private TextView salesView;

        private TextView priceView;

        private ImageView imageView;




        public GoodsViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.goodsNameView);
            salesView = (TextView) itemView.findViewById(R.id.salesCountView);
            priceView = (TextView) itemView.findViewById(R.id.priceView);
            imageView = (ImageView) itemView.findViewById(R.id.headImageView);
        }
    }



    public PrdListView(Context context) {
        super(context);
        init(context);
    }



    public PrdListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }



    /**
     * Runs the one-argument constructor first, so init has already run when categoryId is set.
     */
    public PrdListView(Context context, long cateId) {
        this(context);
        categoryId = cateId;
    }



    private void init(Context context) {

        addItemDecoration();
        this.context = context;
        // Replies are delivered to this view's onRequestSuccess and onRequestError.
        request = new VolleyHttpRequester(this);
    }



    public void refresh() {
        this.pageIndex = 1;

        getPrdList();
    }



    public void setCategoryId(long cateId) {
        categoryId = cateId;
    }



    private void getPrdListReq() {
        // With no category, the request is skipped and the missing id is reported to the crash
        // reporter instead.
        if (categoryId == 0) {
            CrashReporter.postCatchedException(new Throwable("产品类别Id赋值错误或未赋值"));
            return;
        }

        request.GET(3, true, "v1.0/goods/getGoodsList", new String[]{categoryId + "", pageIndex + ""});
    }



    private void getOffShelfPrdListReq() {
        request.GET(3, true, "v1.0/goods/getDownGoodsList", new String[]{pageIndex + ""});
    }



    private boolean loading = false;



    private void getPrdList() {
        if (!loading) {
            // -10000 表示下架商品列表
            if (categoryId == -10000L) {
                getOffShelfPrdListReq();
            } else {
                getPrdListReq();
            }

            // Marks a load in progress only when a request was actually sent. With categoryId 0
            // nothing was sent, so loading stays false and a later call can try again once the id
            // is set.
            loading = categoryId != 0;
        }
    }



    @Override
    public void onBindBaseViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Every row, including the add-item header, gets a click listener carrying its position.
        holder.itemView.setOnClickListener(new PrdItemClickListener(PrdListView.this, position));

        int type = getBaseItemViewType(position);

        // Only product rows are filled in here.
        if (type == 1 && holder instanceof GoodsViewHolder) {

            Goods goods = getDatas().get(position);

            GoodsViewHolder vh = (GoodsViewHolder) holder;
            vh.nameView.setText(goods.getGoodsName());
            vh.salesView.setText("销量 " + goods.getSales());

            // The price is shown in red, followed by a grey unit label, rendered from HTML.
            String html = "<font color=\"#e04545\"> " + goods.getPrice() + " </font><font color=\"#9A9A9A\">元/个</font>";
            vh.priceView.setText(Html.fromHtml(html));
            if (!StringUtils.isEmpty(goods.getImgs())) {
                ImageLoader.getInstance().displayImage(goods.getImgs() + "", vh.imageView, ImageOptionsUtils.getRoundCornerImageOptions(3));
            }
        }
    }



    @Override
    public RecyclerView.ViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 0) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_goodslist_add_item, parent, false);
            viewHolder = new PrdViewHolder(this, itemView);
        } else {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_prd_list, parent, false);
            viewHolder = new GoodsViewHolder(itemView);
        }
        return viewHolder;
    }



    @Override
    public int getBaseItemViewType(int position) {
        // For normal categories, position 0 is the add-item row; in the off-shelf list every row
        // is a product. Example: categoryId 5 gives types 0,1,1,...; categoryId -10000 gives
        // 1,1,1,...
        if ((-10000L != categoryId) && position <= 0) {
            return 0;
        } else {
            return 1;
        }
    }



    @Override
    public void onLoadMore() {
        getPrdList();
    }



    @Override
    public void onRefreshing() {
        // Ignored while a request is out, so a pull during a load does not reset the page in the
        // middle of a request.
        if (!loading) {
            pageIndex = 1;
            getPrdList();
        }
    }



    @Override
    public void onRequestSuccess(String url, ResObj resObj, boolean isSuccess) {
        // Replies are told apart by url, which must match the paths passed to GET in getPrdListReq
        // and getOffShelfPrdListReq.
        if ("v1.0/goods/getGoodsList".equals(url)) {
            if (VolleyHttpRequester.CODE_SUCCESS == resObj.getCode()) {
                List<Goods> goodses = null;
                if (resObj.getData() instanceof List) {
                    goodses = (List<Goods>) resObj.getData();

                    // A first-page reply replaces the list; later pages append to it.
                    if (pageIndex == 1) {
                        goodsList.clear();
                    }

                    if (!goodses.isEmpty())
                        goodsList.addAll(goodses);

                    // 加上添加产品列表头部
                    if (addGoods == null) {
                        addGoods = new Goods();
                        goodsList.add(0, addGoods);
                    } else {
                        // After a page-1 clear, the contains check fails and the existing
                        // placeholder goes back to index 0. On later pages it is already there and
                        // is not added twice.
                        if (!goodsList.contains(addGoods))
                            goodsList.add(0, addGoods);
                    }

                    setDatas(goodsList);
                    notifyDataSetChanged();
                }

                // Load-more stays on only while pages come back full, with 20 or more items. A
                // shorter page, or data that is not a List, turns it off.
                if (goodses != null && goodses.size() >= 20) {
                    setCanLoadMore(true);
                } else {
                    setCanLoadMore(false);
                }

                setRefreshing(false);
                // Advanced on any success code, even when the data was not a List.
                pageIndex++;
                loaded = true;
                loading = false;
            } else {
                // A failure code clears the spinner and the loading flag but keeps pageIndex, so
                // the next attempt asks for the same page.
                setRefreshing(false);
                loading = false;
            }
        }


        // The off-shelf reply is merged the same way but without the add-item placeholder.
        if ("v1.0/goods/getDownGoodsList".equals(url)) {
            if (VolleyHttpRequester.CODE_SUCCESS == resObj.getCode()) {
                List<Goods> goodses = null;
                if (resObj.getData() instanceof List) {
                    goodses = (List<Goods>) resObj.getData();

                    if (pageIndex == 1) {
                        goodsList.clear();
                    }

                    if (!goodses.isEmpty())
                        goodsList.addAll(goodses);

                    setDatas(goodsList);
                    notifyDataSetChanged();
                }

                if (goodses != null && goodses.size() >= 20) {
                    setCanLoadMore(true);
                } else {
                    setCanLoadMore(false);
                }

                setRefreshing(false);
                pageIndex++;
                loaded = true;
                loading = false;
            } else {
                setRefreshing(false);
                loading = false;
            }
        }
    }



    @Override
    public void onRequestError(String url, int statusCode, String error) {
        // Clearing the flag lets the next pull or load-more send a request. The url, status and
        // error text go to the crash reporter.
        loading = false;
        CrashReporter.postCatchedException(new Throwable(
                "url = " + url + "\n" +
                        "statusCode = " + statusCode + "\n" +
                        "error = " + error + "\n"
        ));
    }



    OnItemClickListener onItemClickListener;



    public static interface OnItemClickListener {

        public void onItemClick(PrdListView view, int position, int type);

    }



    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }



    private boolean loaded = false;



    /**
     * Becomes true once any successful reply has been handled; refresh does not reset it.
     */
    public boolean isLoadingCompleted() {
        return loaded;
    }



    public Goods getProduct(int position) {
        // A position past the end gives null instead of an exception.
        return position < getDatas().size() ? getDatas().get(position) : null;
    }
}
