/*
 * Shows a grid of uploaded or chosen image paths, where each cell is a WebImageView whose clicks
 * report the cell position to an ImageChooseListener. Each getView clears the recycled image and
 * tries an 80x80 local thumbnail first. When no thumbnail comes back, the default goods drawable
 * is shown and then replaced by a remote load for http or https paths, or by a drawable resource
 * id for paths without a slash.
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

public class ImageUploadAdapter extends BaseAdapter {

    private List<String> imagePaths = null;
    private Context context;
    private int itemWidth;
    private int itemHeight;
    /**
     * Package-private so ImageClickListener can read it at click time. It must be non-null once
     * any cell is clicked.
     */
    ImageChooseListener listener;

    public ImageUploadAdapter(Context context, List<String> imagePaths, int itemWidth, int itemHeight, FragmentAddGoodsNew.DescImageChooseListener listener){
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
        UploadImageViewHolder uploadImageViewHolder;
        if(convertView == null){
            uploadImageViewHolder = new UploadImageViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.upload_image_item,null);
            uploadImageViewHolder.image = (WebImageView)convertView.findViewById(R.id.iv_img);
            convertView.setTag(uploadImageViewHolder);
        } else {
            uploadImageViewHolder = (UploadImageViewHolder)convertView.getTag();
        }
        // Clearing first stops a recycled cell from showing the previous image while this one is
        // resolved.
        uploadImageViewHolder.image.setImageBitmap(null);
        String path = imagePaths.get(position);
        if(!TextUtils.isEmpty(path)){
            Bitmap bitmap =  ImageUtils.loadImgThumbnail(path,80,80);
            // A non-null thumbnail from ImageUtils is displayed directly and none of the fallbacks
            // below run.
            if(bitmap == null){
                uploadImageViewHolder.image.setImageResource(R.drawable.iv_default_goods);
                // http or https may appear anywhere in the path. A path that has a slash but no
                // scheme matches neither branch and keeps the default drawable set just above.
                if(path.indexOf("http://") != -1 || path.indexOf("https://") != -1) {
                    ImageLoader.getInstance().displayImage(path, uploadImageViewHolder.image, ImageOptionsUtils.getRoundCornerImageOptions(3));
                }else if(path.indexOf("/") == -1){
                    // a path without "/" is taken as a drawable resource id
                    try {
                        // For a path like "123", parseInt gives 123, which is used as a drawable
                        // id. Text that is not a number, or an id with no resource, throws and
                        // falls back to the default drawable.
                        int drawableId = Integer.parseInt(path);
                        uploadImageViewHolder.image.setImageDrawable(context.getResources().getDrawable(drawableId));
                    }catch (Exception e){
                        uploadImageViewHolder.image.setImageResource(R.drawable.iv_default_goods);
                    }
                }
            } else {
                uploadImageViewHolder.image.setImageBitmap(bitmap);
            }

        } else {
            uploadImageViewHolder.image.setImageResource(R.drawable.iv_default_goods);
        }
        uploadImageViewHolder.image.setAdjustViewBounds(true);
        // A new listener per call binds the current position, so recycled cells report the right
        // index.
        uploadImageViewHolder.image.setOnClickListener(new ImageClickListener(this,position));
        return convertView;
    }

    public static class UploadImageViewHolder {
        public WebImageView image;
    }

    public interface ImageChooseListener{
        void chooseImage(int position);
    }
}
