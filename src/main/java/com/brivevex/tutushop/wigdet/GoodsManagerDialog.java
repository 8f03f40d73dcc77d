/*
 * Shows a bottom dialog for batch shelf actions on goods, loading pages from one of two endpoints
 * chosen by categoryId, where -10000 selects the off-shelf list. The pull list view calls
 * onRefresh and onLoadMore, and the requester answers through onRequestSuccess or onRequestError.
 * Both read the single pageIndex counter to decide whether a response replaces or appends to
 * goods. The adapter renders that same goods list, and the row and select-all listeners write into
 * checkedIds, which getView reads back so selections survive reloads. The action button joins
 * checkedIds into an id string, reports it to the listener and dismisses.
 */
package com.brivevex.tutushop.wigdet;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.ImageOptionsUtils;
import com.brivevex.tutushop.model.Goods;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.network.BaseRequestHandler;
import com.brivevex.tutushop.network.VolleyHttpRequester;
import com.brivevex.tutushop.view.WebImageView;
import com.brivevex.tutushop.view.pullView.PullListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：商品批量管理的弹窗
 */
@SuppressWarnings("deprecation")
public class GoodsManagerDialog extends Dialog implements View.OnClickListener,
        BaseRequestHandler.RequestCallback, PullListView.PullListener {

    private PullListView listView;
    private Context context;
    private ImageView cancelIcon;
    private TextView titleText;
    private CheckBox allCheckBox;
    private Button removeButton;

    private VolleyHttpRequester requester;
    /**
     * Next page to request; success handlers advance it, and refresh resets it to 1.
     */
    private int pageIndex;
    private long categoryId;
    private String title;

    List<Goods> goods = new ArrayList<Goods>();
    /**
     * Selected goods keyed by dmId, with the same id as a string for building the comma-joined id
     * list.
     */
    HashMap<Long, String> checkedIds = new HashMap<Long, String>();
    TextView numberText;
    GoodsAdapter adapter;
    /**
     * Stays null when built by the two constructors without a listener; the button handler checks
     * for that.
     */
    private GoodsManagerListener listener;

    /**
     * categoryId stays 0, so this loads the on-shelf list of category "0". title, listener and
     * the check listener start unset.
     */
    public GoodsManagerDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        setupViews();
    }

    public GoodsManagerDialog(Context context, long categoryId,
                              GoodsManagerListener listener, String title) {
        // Uses the full_dialog style, and a categoryId of -10000 switches the dialog to the
        // off-shelf list and the button label.
        super(context, R.style.full_dialog);
        this.listener = listener;
        this.context = context;
        this.categoryId = categoryId;
        this.title = title;
        setupViews();
    }

    public GoodsManagerDialog(Context context, List<Goods> goods) {
        super(context);
        this.context = context;
        // The list is kept by reference, so the clear and addAll in onRequestSuccess change the
        // caller's list too.
        this.goods = goods;
        setupViews();
    }

    public GoodsManagerDialog(Context context, List<Goods> goods,
                              GoodsManagerListener listener, String title) {
        super(context, R.style.full_dialog);
        this.listener = listener;
        this.goods = goods;
        this.context = context;
        this.title = title;
        setupViews();
    }

    /**
     * index 0 means the off-shelf list (categoryId -10000) and 1 means any other list. ids is a
     * comma-joined list of dmIds.
     */
    public interface GoodsManagerListener {
        public void onGoodsManagerClicks(int index, String ids);
    }

    /**
     * 初始化控件信息
     */
    private void setupViews() {
        // Runs last in each constructor because it reads title and categoryId and sends the first
        // request.
        setContentView(R.layout.dialog_goods_manager);
        listView = (PullListView) findViewById(R.id.listview);
        // Pull-down and load-more gestures call back into onRefresh and onLoadMore on this dialog.
        listView.setOnPullListener(this);
        // Pauses image loading while the list scrolls or flings.
        listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader
                .getInstance(), true, true));
        allCheckBox = (CheckBox) findViewById(R.id.rb_goods_all);
        numberText = (TextView) findViewById(R.id.tv_goods_number);
        titleText = (TextView) findViewById(R.id.tv_goods_title);
        cancelIcon = (ImageView) findViewById(R.id.iv_goods_manager_cancel);
        removeButton = (Button) findViewById(R.id.btn_removed_goods);
        removeButton.setOnClickListener(this);
        cancelIcon.setOnClickListener(this);
        titleText.setText(title);

        getWindow().setWindowAnimations(R.style.DialogAnimation);
        // The attributes below then fix the width to the display and the height to 70% of it, e.g.
        // 1920 px tall gives 1344.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        p.height = (int) (d.getHeight() * 0.7);
        getWindow().setAttributes(p);
        // Responses come back to onRequestSuccess or onRequestError with the path string, which is
        // how the handlers tell the two lists apart.
        requester = new VolleyHttpRequester(this);
        // -10000 marks the list of goods that are off the shelf
        if (categoryId == -10000L) {
            removeButton.setText("上架");
            // The off-shelf request sends the current pageIndex, which is still 0 here, and its
            // response counts as page 1. The on-shelf request sends categoryId and a fixed page
            // "1".
            requester.GET("v1.0/goods/getDownGoodsList", true, pageIndex
                    + "");
            pageIndex = 1;
        } else {
            removeButton.setText("下架");
            pageIndex = 1;
            requester.GET("v1.0/goods/getGoodsList", true, categoryId + "", "1");
        }
    }

    /**
     * The select-all box has no listener until this runs, and onRefresh is its only caller here.
     * On a later call the earlier listener is still attached, so unchecking a checked box also
     * runs its clear branch and empties checkedIds.
     */
    public void initData() {
        for (int i = 0; i < goods.size(); i++) {
            goods.get(i).setCheckStatus(false);
        }
        allCheckBox.setChecked(false);
        // Attached after the uncheck, so on the first call setting the box to false does not fire
        // it.
        allCheckBox.setOnCheckedChangeListener(new GoodsCheckedListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_goods_manager_cancel:
                dismiss();
                break;
            case R.id.btn_removed_goods:
                // Toast duration 1 is Toast.LENGTH_LONG.
                if (checkedIds.size() == 0) {
                    Toast.makeText(getContext(), "\u8fd8\u672a\u9009\u4e2d\u5546\u54c1", 1)
                            .show();
                } else {
                    // Joins the selected ids in HashMap order, not selection order, and strips the
                    // trailing comma; values "12" and "34" give "12,34," and then "12,34".
                    StringBuffer buffer = new StringBuffer();
                    for (String id : checkedIds.values()) {
                        buffer.append(id + ",");
                    }
                    buffer.toString();
                    String goodsIds = buffer.substring(0, buffer.length() - 1);
                    Log.e("goodsIds", "" + buffer.toString());
                    if (buffer.toString().equals("null")) {
                        Toast.makeText(getContext(), "\u8fd8\u672a\u9009\u4e2d\u5546\u54c1", 1)
                                .show();
                    } else {
                        if (categoryId == -10000L) {
                            removeButton.setText("上架");
                            // Without a listener nothing is reported. The selection is not cleared
                            // before dismissing.
                            if (listener != null) {
                                listener.onGoodsManagerClicks(0, goodsIds);
                            }
                        } else {
                            removeButton.setText("下架");
                            if (listener != null) {
                                listener.onGoodsManagerClicks(1, goodsIds);
                            }
                        }
                    }
                    // Dismisses whichever branch ran, once at least one id was selected.
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void onRefresh(ListView view) {
        // Reset before the request so the success handler treats the response as page 1 and
        // replaces the list.
        pageIndex = 1;
        if (categoryId == -10000L) {
            requester.GET("v1.0/goods/getDownGoodsList", true,
                    pageIndex + "");
        } else {
            requester.GET("v1.0/goods/getGoodsList", true, categoryId + "",
                    pageIndex + "");
        }
        initData();
    }

    @Override
    public void onLoadMore(ListView view) {
        // pageIndex already points past the last loaded page, because each success advanced it.
        if (categoryId == -10000L) {
            requester.GET("v1.0/goods/getDownGoodsList", true,
                    pageIndex + "");
        } else {
            requester.GET("v1.0/goods/getGoodsList", true, categoryId + "",
                    pageIndex + "");
        }
    }

    @Override
    public void onRequestSuccess(String url, ResObj response, boolean isFromCache) {

        // The two url checks are separate ifs, but a url matches at most one of them.
        if ("v1.0/goods/getGoodsList".equals(url)) {
            if (ResObj.CODE_SUCCESS == response.getCode()) {
                // Only page 1 replaces the list. The first on-shelf response arrives with pageIndex
                // 1, so it replaces whatever the list already holds.
                if (pageIndex == 1) {
                    goods.clear();
                }
                // Data of any other type is skipped, but the completion calls and the counter step
                // below still run.
                if (response.getData() instanceof ArrayList) {
                    goods.addAll((ArrayList<Goods>) response.getData());
                }
                // Created on the first successful page and bound to the dialog's goods list, so
                // later pages only need a redraw.
                if (adapter == null) {
                    adapter = new GoodsAdapter(goods);
                    listView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                if (pageIndex <= 1) {
                    listView.onRefreshComplete();
                } else {
                    // Passes true only when the whole list is empty, not when this page was.
                    listView.onLoadComplete(!(goods != null && goods.size() > 0));
                }
                // Advances even when the page was empty.
                pageIndex++;
            } else if (pageIndex > 1) {
                listView.onLoadError("加载失败");
            }
        }
        if ("v1.0/goods/getDownGoodsList".equals(url)) {
            if (ResObj.CODE_SUCCESS == response.getCode()) {
                if (pageIndex == 1) {
                    goods.clear();
                    // Redraws right after clearing, because an empty response below neither
                    // redraws nor creates the adapter.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                if (response.getData() instanceof ArrayList) {
                    if (((ArrayList<Goods>) response.getData()).size() > 0) {
                        goods.addAll((ArrayList<Goods>) response.getData());
                        if (adapter == null) {
                            adapter = new GoodsAdapter(goods);
                            listView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                if (pageIndex <= 1) {
                    listView.onRefreshComplete();
                } else {
                    listView.onLoadComplete(!(goods != null && goods.size() > 0));
                }
                // Advances only when the page had items, so the next load-more asks for the same
                // page again.
                if (response.getData() instanceof ArrayList
                        && ((ArrayList<Goods>) response.getData()).size() > 0) {
                    pageIndex++;
                }
                // Refreshed here because rows in checkedIds stay selected after the list is
                // reloaded.
                numberText.setText("(\u5df2\u9009" + checkedIds.size() + ")");
            } else if (pageIndex > 1) {
                listView.onLoadError("加载失败");
            }
        }
    }

    @Override
    public void onRequestError(String url, int errorCode, String errorMsg) {
        // A failure while loading more shows the load error, and any other failure just ends the
        // refresh indicator.
        if (pageIndex > 1) {
            listView.onLoadError("加载失败");
        } else {
            listView.onRefreshComplete();
        }
    }

    /**
     * Holds the same list object as the dialog, so changes the dialog makes to goods show after
     * notifyDataSetChanged.
     */
    class GoodsAdapter extends BaseAdapter {

        // gives the item click listener access to the dialog
        final GoodsManagerDialog outer = GoodsManagerDialog.this;

        List<Goods> goods;

        public GoodsAdapter(List<Goods> goods) {
            this.goods = goods;
        }

        @Override
        public int getCount() {
            return goods.size();
        }

        @Override
        public Object getItem(int position) {
            return goods.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, so they change when the list is reloaded.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Row views are reused, so every field below is set on each bind, including both check
            // states and both visibilities.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.bottom_goods_manager_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.nameText.setText(goods.get(position).getGoodsName());
            // The sale and price strings are resource templates with "#number" and "#price"
            // placeholders; the price template is HTML, hence fromHtml.
            String str_sale_to_be_replaced = context.getResources().getString(R.string.place_holder_sale_number);
            String str_sale_replaced = str_sale_to_be_replaced.replace("#number", goods.get(position).getSelectCount() + "");
            holder.saleText.setText(str_sale_replaced);

            String str_price_to_be_replaced = context.getResources().getString(R.string.place_holder_product_price);
            String str_price_replaced = str_price_to_be_replaced.replace("#price", goods.get(position).getPrice() + "");
            holder.priceText.setText(Html.fromHtml(str_price_replaced));

            String urlStr = goods.get(position).getImgs();
            if (!TextUtils.isEmpty(urlStr)) {
                // Imgs may hold several comma-separated URLs; only the first is shown, so
                // "a.jpg,b.jpg" loads a.jpg.
                if (urlStr.contains(",")) {
                    String[] url = urlStr.split(",");
                    ImageLoader.getInstance().displayImage(url[0],
                            holder.productImage,
                            ImageOptionsUtils.getRoundCornerImageOptions(3));
                } else {
                    ImageLoader.getInstance().displayImage(urlStr,
                            holder.productImage,
                            ImageOptionsUtils.getRoundCornerImageOptions(3));
                }
            } else {
                // With no image URL the default goods drawable is loaded through the same
                // rounded-corner options.
                holder.productImage.setUri("drawable://" + R.drawable.iv_default_goods,
                        ImageOptionsUtils.getRoundCornerImageOptions(3));
            }

            if (goods.get(position).isCheckStatus()) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }

            // A display message of "y" hides the check box, keeping its space, and shows the
            // empty-category layout. Any other message shows the box like an empty one, though
            // select-all still skips such rows.
            if (!TextUtils.isEmpty(goods.get(position).getDisplayMsg())) {
                if (goods.get(position).getDisplayMsg().equals("y")) {
                    holder.checkBox.setVisibility(View.INVISIBLE);
                    holder.emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.checkBox.setVisibility(View.VISIBLE);
                    holder.emptyLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.emptyLayout.setVisibility(View.INVISIBLE);
            }

            // Re-marks rows whose dmId is in checkedIds, so a reloaded item object picks up its
            // earlier selection. This loop only ever checks, never unchecks.
            for (String id : checkedIds.values()) {
                if (("" + goods.get(position).getDmId()).equals(id)) {
                    holder.checkBox.setChecked(true);
                    goods.get(position).setCheckStatus(true);
                }
            }

            // A fresh listener carries this bind's position because the view may have served
            // another row. It listens for clicks, not check changes, so the setChecked calls above
            // do not trigger it.
            holder.checkBox.setOnClickListener(new GoodsItemClickListener(this, position));
            return convertView;
        }
    }

    /**
     * Caches the row's child views in the view's tag so reused rows skip the lookups.
     */
    class ViewHolder {
        private WebImageView productImage;
        private TextView nameText;
        private TextView saleText;
        private TextView priceText;
        private CheckBox checkBox;
        private LinearLayout emptyLayout;

        ViewHolder(View v) {
            nameText = (TextView) v.findViewById(R.id.txt_product_name);
            saleText = (TextView) v.findViewById(R.id.txt_sale_number);
            priceText = (TextView) v.findViewById(R.id.txt_price);
            productImage = (WebImageView) v.findViewById(R.id.img_product);
            checkBox = (CheckBox) v.findViewById(R.id.ck_goods);
            emptyLayout = (LinearLayout) v.findViewById(R.id.ll_goods_empty_category);
        }
    }

}
