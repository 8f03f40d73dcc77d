/*
 * Shows a pull-to-refresh ListView of goods for one category, or the off-shelf goods when
 * categoryId is -10000. Tapping a row starts ActivityAddGoodsNew with that goods id. The view is
 * its own pull listener, item click listener and request callback: onRefresh restarts at page 1,
 * and onLoadMore asks for pageIndex. onRequestSuccess merges each reply into goodsList and tells
 * PullListView whether the refresh or load finished. When built with a FragmentBaseCompat, the
 * view registers as that fragment's lifecycle delegate, and of those callbacks only onDestroyView
 * does any work, finishing and dropping the requester.
 */
package com.brivevex.tutushop.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.ImageOptionsUtils;
import com.brivevex.tutushop.Utils.PackageUtils;
import com.brivevex.tutushop.activity.ActivityBaseCompat;
import com.brivevex.tutushop.activity.product.ActivityAddGoodsNew;
import com.brivevex.tutushop.fragment.FragmentBaseCompat;
import com.brivevex.tutushop.fragment.lifecycle.FragmentLifecycleListener;
import com.brivevex.tutushop.model.Goods;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.network.BaseRequestHandler;
import com.brivevex.tutushop.network.VolleyHttpRequester;
import com.brivevex.tutushop.ui.customeview.LineView;
import com.brivevex.tutushop.view.pullView.PullListView;

import java.util.ArrayList;
import java.util.List;

public class ProductListView extends PullListView implements AdapterView.OnItemClickListener,
        FragmentLifecycleListener, BaseRequestHandler.RequestCallback, PullListView.PullListener {

    /**
     * Next page to ask for. refresh sets it to 1, and each success reply increments it.
     */
    private int pageIndex = 1;

    private List<Goods> goodsList;

    private VolleyHttpRequester request = new VolleyHttpRequester(this);

    /**
     * A value of -10000 selects the off-shelf endpoint; any other value is sent as the category
     * id.
     */
    private long categoryId = -1;

    private ProductAdapter adapter;

    /**
     * Lets startLoading call autoRefresh only on its first call; later calls do nothing.
     */
    private boolean firstLoad = true;

    private Context context;

    public ProductListView(Context context, Object fragment, long categoryId) {
        super(context);
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.setBackgroundColor(Color.WHITE);
        // Pauses image loading while the list scrolls and while it flings.
        this.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
        ((ListView) (pullView())).setDividerHeight(0);
        ((ListView) (pullView())).setDivider(null);

        this.context = context;
        this.categoryId = categoryId;
        goodsList = new ArrayList<>();
        setOnPullListener(this);
        setOnItemClientListener(this);
        // Other fragment types are not registered, so onDestroyView is never called on this view
        // for them.
        if (fragment instanceof FragmentBaseCompat) {
            ((FragmentBaseCompat) fragment).addDelegate(this);
        }
    }

    public void getProductList() {
        if (categoryId == -10000L) { // 商品下架
            // The off-shelf call sends only the page index; the category call sends the category
            // id, then the page.
            request.GET("v1.0/goods/getDownGoodsList", true, new String[]{pageIndex + ""});
        } else {
            request.GET("v1.0/goods/getGoodsList", true, new String[]{categoryId + "", pageIndex + ""});
        }
    }

    private void refresh() {
        pageIndex = 1;
        getProductList();
    }


    public void startLoading() {
        if (firstLoad) {
            autoRefresh();
            firstLoad = false;
        }
    }

    @Override
    public void onAttach(Context context) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroyView() {
        if (request != null) {
            // After this the requester is null, so no list request may be made once the fragment's
            // view is destroyed.
            request.finish();
            request = null;
        }
    }

    @Override
    public void onFragmentDestroy() {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public void onRefresh(ListView pullView) {
        refresh();
    }

    @Override
    public void onLoadMore(ListView pullView) {
        getProductList();
    }

    @Override
    public void onRequestSuccess(String url, ResObj resObj, boolean isSuccess) {
        // Both endpoints share this handler; the url is not checked.
        if (ResObj.CODE_SUCCESS == resObj.getCode()) {
            if (pageIndex == 1) {
                goodsList.clear();
            }
            // Kept to tell whether this page added any goods.
            int sizeBefore = goodsList.size();
            // Data that is not an ArrayList adds nothing, but it still counts as a handled page.
            if (resObj.getData() instanceof ArrayList) {
                ArrayList<Goods> goodses = (ArrayList<Goods>) resObj.getData();
                goodsList.addAll(goodses);
            }
            if (adapter == null) {
                // The adapter is created on the first success and holds the same goodsList
                // instance, so later replies only need notifyDataSetChanged.
                adapter = new ProductAdapter(goodsList);
                setAdapter(adapter);
            } else {
                adapter.setProductList(goodsList);
                adapter.notifyDataSetChanged();
            }

            // The first page ends the refresh. On later pages, the flag passed is true only when
            // this page added no goods.
            if (pageIndex <= 1) {
                // 刷新
                onRefreshComplete();
            } else {
                // Example: 20 goods before and 20 after passes true; 20 before and 40 after passes
                // false.
                onLoadComplete(goodsList.size() <= sizeBefore);
            }
            // Advanced even when a later page added nothing.
            pageIndex++;
        } else {
            // A failure code ends the refresh state whatever the page. It shows the server message
            // if one came back and leaves pageIndex as it was.
            onRefreshComplete();
            if (null != resObj.getMsg()) {
                Toast.makeText(context, resObj.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRequestError(String url, int statusCode, String error) {
        // When the host context is an ActivityBaseCompat, the error is passed on to it.
        if (context instanceof ActivityBaseCompat)
            ((ActivityBaseCompat) context).doRequestError(url, statusCode, error);
        // A load-more failure passes the load_more_err text to onLoadError. A first-page failure
        // gets no further handling here.
        if (pageIndex > 1) {
            onLoadError(context.getString(R.string.load_more_err));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used directly as the index into goodsList. The goods id goes to
        // ActivityAddGoodsNew as a string extra named goodsId.
        if (goodsList.size() > 0 && goodsList != null) {
            Intent intent = new Intent(context, ActivityAddGoodsNew.class);
            intent.putExtra("goodsId", goodsList.get(position).getDmId() + "");
            context.startActivity(intent);
        }
    }

    class ProductViewHolder {

        private TextView nameView;

        private TextView salesView;

        private TextView priceView;

        private TextView unitView;

        private WebImageView imageView;

        private LineView divider;

        ProductViewHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.txt_product_name);
            salesView = (TextView) view.findViewById(R.id.txt_sale_number);
            priceView = (TextView) view.findViewById(R.id.txt_price);
            unitView = (TextView) view.findViewById(R.id.txt_unit);
            imageView = (WebImageView) view.findViewById(R.id.img_product);
            divider = (LineView) view.findViewById(R.id.bottom_line);
        }
    }

    /**
     * Adapter over the list it is given, which is the view's goodsList. It keeps that reference,
     * and setProductList swaps it.
     */
    class ProductAdapter extends BaseAdapter {

        private List<Goods> goodsList = new ArrayList<>();

        public ProductAdapter(List<Goods> list) {
            goodsList = list;
        }

        @Override
        public int getCount() {
            return goodsList.size();
        }

        @Override
        public Object getItem(int position) {
            return goodsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they change when rows shift.
            return position;
        }

        public void setProductList(List<Goods> list) {
            this.goodsList = list;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ProductViewHolder holder = null;

            // Reuses a recycled row's ProductViewHolder from its tag, inflating and tagging only
            // new rows.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_product_list, parent, false);
                holder = new ProductViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ProductViewHolder) convertView.getTag();
            }

            holder.nameView.setText(goodsList.get(position).getGoodsName());

            // The resource holds a "#number" placeholder, which is replaced with the sales figure.
            holder.salesView.setText(getResources().getString(R.string.place_holder_sale_number).replace("#number", goodsList.get(position).getSales() + ""));

            holder.priceView.setText("￥" + PackageUtils.interceptDecimal(goodsList.get(position).getPrice()));

            // Goods without a unit show "/件".
            if (null != goodsList.get(position).getGoodsUnit()) {
                holder.unitView.setText("/" + goodsList.get(position).getGoodsUnit().getUnit());
            } else {
                holder.unitView.setText("/件");
            }

            String imags = goodsList.get(position).getImgs();
            if (!TextUtils.isEmpty(imags)) {
                // imgs may list several URLs separated by commas, and only the first is shown.
                // Example: "a.jpg,b.jpg" loads "a.jpg".
                if (imags.contains(",")) {
                    String[] urls = imags.split(",");
                    ImageLoader.getInstance().displayImage(urls[0], holder.imageView, ImageOptionsUtils.getRoundCornerImageOptions(3));
                } else {
                    ImageLoader.getInstance().displayImage(imags, holder.imageView, ImageOptionsUtils.getRoundCornerImageOptions(3));
                }
            } else {
                holder.imageView.setUri("drawable://" + R.drawable.iv_default_goods, ImageOptionsUtils.getRoundCornerImageOptions(3));
            }

            // The divider is hidden under the last row. INVISIBLE still keeps its space in the
            // layout.
            if (position == getCount() - 1) {
                holder.divider.setVisibility(View.INVISIBLE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
            return convertView;
        }
    }

}
