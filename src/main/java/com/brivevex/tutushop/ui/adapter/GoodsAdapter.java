/*
 * Shows the goods of one order as list rows, each with a thumbnail, name, unit price, quantity and
 * an optional distribution icon. The constructor builds one image-options object that every row
 * shares. It decodes as RGB_565, caches in memory and on disk, and falls back to the default goods
 * drawable when a URI is empty or a load fails. getView loads only the first entry of a
 * comma-separated image list, and decides whether to show the icon from the two flag strings
 * passed to the constructor.
 */
package com.brivevex.tutushop.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.ImageOptionsUtils;
import com.brivevex.tutushop.model.OrderGoods;
import com.brivevex.tutushop.view.WebImageView;

import java.util.List;

/**
 * 功能 订单--商品
 */
public class GoodsAdapter extends BaseAdapter {
    private List<OrderGoods> goods;
    private Context context;
    //显示配送图标
    private String showDistribution;
    //订单状态
    private String orderStatus;

    /**
     * Built once in the constructor, so every getView call reuses the same options object.
     */
    private DisplayImageOptions imageOptions;
    public GoodsAdapter(List<OrderGoods> goods, Context context, String showDistribution,String orderStatus) {
        this.goods = goods;
        this.context = context;
        this.orderStatus = orderStatus;
        this.showDistribution = showDistribution;
        imageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageForEmptyUri(R.drawable.iv_default_goods)
                .showImageOnFail(R.drawable.iv_default_goods)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_goods_item, parent, false);
            holder = new GoodsViewHolder();
            holder.goodsImage = (WebImageView)convertView.findViewById(R.id.iv_goods_image);
            holder.goodsName = (TextView)convertView.findViewById(R.id.tv_goods_name);
            holder.goodsPrice = (TextView)convertView.findViewById(R.id.tv_goods_price);
            holder.goodsNum = (TextView)convertView.findViewById(R.id.tv_goods_numbers);
            holder.distributionIcon = (ImageView) convertView.findViewById(R.id.iv_distribution_icon);
            convertView.setTag(holder);
        } else {
            holder = (GoodsViewHolder) convertView.getTag();
        }
        String imgPath = goods.get(position).getImgs();
        if(TextUtils.isEmpty(imgPath) == false){
            // For "a.jpg,b.jpg" only "a.jpg" is loaded through ImageLoader. A path without commas
            // is loaded whole.
            if (imgPath.contains(",")) {
                String[] strs = imgPath.split(",");
                ImageLoader.getInstance().displayImage(strs[0],holder.goodsImage, imageOptions);
            } else {
                ImageLoader.getInstance().displayImage(imgPath,holder.goodsImage, imageOptions);
            }
        } else {
            // An empty or null path shows the default goods drawable through the view's own
            // setUri, not through ImageLoader.
            holder.goodsImage.setUri("drawable://" + R.drawable.iv_default_goods, ImageOptionsUtils.getRoundCornerImageOptions(3));
        }
        // The leading "" forces string conversion, so a null name shows as the text "null" instead
        // of throwing.
        holder.goodsName.setText("" + goods.get(position).getGoodsName());
        holder.goodsPrice.setText("￥" + goods.get(position).getGoodsPrice());
        holder.goodsNum.setText("x" + goods.get(position).getGoodsNum());
        // The icon appears only on the first row, and only when orderStatus is exactly "4" and
        // showDistribution is exactly "1". Every other case sets GONE, which also hides an icon a
        // recycled row may still show. orderStatus must be non-null here, and so must
        // showDistribution whenever orderStatus is "4", or equals throws.
        if(orderStatus.equals("4") && showDistribution.equals("1")){
            if(position == 0){
                holder.distributionIcon.setVisibility(View.VISIBLE);
            } else {
                holder.distributionIcon.setVisibility(View.GONE);
            }
        } else {
            holder.distributionIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class GoodsViewHolder {
        WebImageView goodsImage; //商品图片
        TextView goodsName; //商品名称
        TextView goodsPrice; //商品价格
        TextView goodsNum; //商品数量
        ImageView distributionIcon; //配送图标
    }
}
