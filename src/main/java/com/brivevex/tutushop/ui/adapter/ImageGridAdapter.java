/*
 * Shows a grid of image paths, where each cell is a WebImageView that reports clicks by position
 * to a chooser listener. For each cell getView first clears any recycled image, then tries a local
 * 80x80 thumbnail. If that yields nothing, it shows the default goods drawable and then attempts
 * either a remote load for http or https paths or a drawable resource id when the path has no
 * slash.
 */
package com.brivevex.tutushop.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.ImageOptionsUtils;
import com.brivevex.tutushop.Utils.ImageUtils;
import com.brivevex.tutushop.ui.FragmentAddGoodsNew;
import com.brivevex.tutushop.view.WebImageView;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

    private List<String> imagePaths = null;
    private Context context;
    private int itemWidth;
    private int itemHeight;
    /**
     * Package-private so GridImageClickListener can read it at click time. It must be non-null by
     * the time a cell is clicked.
     */
    GridImageChooseListener listener;

    public ImageGridAdapter(Context context, List<String> imagePaths, int itemWidth, int itemHeight, FragmentAddGoodsNew.MainImageChooseListener listener){
        this.context = context;
        this.imagePaths = imagePaths;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.listener = listener;
    }


    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return imagePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GridImageViewHolder gridImageViewHolder;
        if(convertView == null){
            gridImageViewHolder = new GridImageViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.upload_image_item,null);
            gridImageViewHolder.image = (WebImageView)convertView.findViewById(R.id.iv_img);
            convertView.setTag(gridImageViewHolder);
        } else {
            gridImageViewHolder = (GridImageViewHolder)convertView.getTag();
        }
        // Clearing first keeps a recycled cell from showing its previous picture while the new one
        // is resolved.
        gridImageViewHolder.image.setImageBitmap(null);
        String path = imagePaths.get(position);
        if(!TextUtils.isEmpty(path)){
            Bitmap bitmap =  ImageUtils.loadImgThumbnail(path,80,80);
            // A non-null thumbnail is shown directly and skips every fallback branch.
            if(bitmap == null){
                gridImageViewHolder.image.setImageResource(R.drawable.iv_default_goods);
                // The scheme is matched anywhere in the string, not only as a prefix. The default
                // drawable set above stays until ImageLoader replaces it. It also stays for a path
                // that has a slash but no scheme.
                if(path.indexOf("http://") != -1 || path.indexOf("https://") != -1) {
                    ImageLoader.getInstance().displayImage(path, gridImageViewHolder.image, ImageOptionsUtils.getRoundCornerImageOptions(3));
                }else if(path.indexOf("/") == -1){
                    // a path without "/" is taken as a drawable resource id
                    try {
                        // A path such as "123" is parsed to 123 and used as a drawable id.
                        // Non-numeric text or an unknown id throws, and the catch falls back to
                        // the default drawable.
                        int drawableId = Integer.parseInt(path);
                        gridImageViewHolder.image.setImageDrawable(context.getResources().getDrawable(drawableId));
                    }catch (Exception e){
                        gridImageViewHolder.image.setImageResource(R.drawable.iv_default_goods);
                    }
                }
            } else {
                gridImageViewHolder.image.setImageBitmap(bitmap);
            }

        } else {
            gridImageViewHolder.image.setImageResource(R.drawable.iv_default_goods);
        }
        gridImageViewHolder.image.setAdjustViewBounds(true);
        // A new listener is attached on each call, so a recycled cell reports its current position
        // and not the one it was built for.
        gridImageViewHolder.image.setOnClickListener(new GridImageClickListener(this,position));
        return convertView;
    }

    public static class GridImageViewHolder {
        public WebImageView image;
    }

    public interface GridImageChooseListener{
        void chooseImage(int position);
    }
}
