/*
 * Supplies rows for the friends-dynamic RecyclerParallaxView from the fragment's dynamics list.
 * onCreateViewHolder inflates dynamic_item_layout into a DynamicViewHolder. onBindViewHolder fills
 * the holder by the item's publish type: either an ordinary post with avatar, text, name, time and
 * image grid, or a coupon card. Every bind also attaches a DynamicItemClickListener to the row.
 * getItemCount reads the list size directly, so the list must be non-null whenever the view asks
 * for a count.
 */
package com.brivevex.tutushop.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.adapter.ImageGridAdapter;
import com.brivevex.tutushop.model.Coupon;
import com.brivevex.tutushop.model.User;
import com.brivevex.tutushop.model.UserDynamic;
import com.brivevex.tutushop.ui.customeview.RecyclerParallaxView;

/**
 * 好友动态列表的适配器回调
 */
class FriendsDynamicAdapter implements RecyclerParallaxView.ItemAdapterCallback {
    /**
     * Fragment that owns the data list, the activity used for inflating, and the image-grid fields
     * written during binding.
     */
    final FragmentFriendsDynamic dynamicFragment;

    FriendsDynamicAdapter(FragmentFriendsDynamic dynamicFragment) {
        this.dynamicFragment = dynamicFragment;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FragmentFriendsDynamic.DynamicViewHolder dynamicHolder = (FragmentFriendsDynamic.DynamicViewHolder) holder;

        // With a null or empty list the row is left unfilled, but the click listener below is
        // still set.
        if (dynamicFragment.dynamics != null && dynamicFragment.dynamics.size() > 0) {
            UserDynamic dy = dynamicFragment.dynamics.get(position);
            if (dy != null) {

                // Publish 0 or 1 is an ordinary post and 3 is a coupon. Any other value leaves the
                // recycled views exactly as the previous item left them.
                int type = dy.getPublish();
                // 一般动态信息
                if (type == 1 || type == 0) {
                    // The coupon block is hidden explicitly because a recycled holder may have
                    // shown it for a type-3 item.
                    dynamicHolder.couponLayout.setVisibility(View.GONE);

                    ImageLoader.getInstance().displayImage(dy.getUser().getHeadimg(), dynamicHolder.headImage);
                    dynamicHolder.contentText.setText(dy.getContent());
                    dynamicHolder.nameText.setText(dy.getUser().getNickname());

                    dynamicHolder.timeText.setText(TimeUtils.getFormatTime(dy.getCrtime(), "yyyy.MM.dd HH.mm"));
                    String[] imageUrls = dy.getImgs();
                    if (imageUrls != null && imageUrls.length > 0) {
                        // The fragment's images and imageGridAdapter fields are overwritten on
                        // each bind, so they hold the data of the last row bound, not of any
                        // chosen item.
                        dynamicFragment.images = imageUrls;
                        dynamicFragment.imageGridAdapter = new ImageGridAdapter(dynamicFragment.activity, dynamicFragment.images, 0);
                        dynamicHolder.imageList.setAdapter(dynamicFragment.imageGridAdapter);
                    } else {
                        // Clearing the adapter keeps a recycled holder from showing another post's
                        // images.
                        dynamicHolder.imageList.setAdapter(null);
                    }
                } else if (type == 3) {
                    Coupon coupon = dy.getCoupon();
                    // A type-3 item with no coupon leaves the coupon block in whatever visibility
                    // the holder already had.
                    if (coupon != null) {
                        dynamicHolder.couponLayout.setVisibility(View.VISIBLE);
                        dynamicHolder.couponName.setText(StringUtils.getString(coupon.getName()));

                        User user = coupon.getUser();
                        if (user != null) {
                            ImageLoader.getInstance().displayImage(user.getHeadimg(), dynamicHolder.couponHead);
                            dynamicHolder.couponAddress.setText(StringUtils.getString(user.getAddress()));
                        }

                    }
                }

            }
        }


        // A fresh listener on each bind carries the holder being shown at this position.
        dynamicHolder.itemLayout.setOnClickListener(new DynamicItemClickListener(this, dynamicHolder));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(dynamicFragment.activity).inflate(
                R.layout.dynamic_item_layout, parent, false);
        return new FragmentFriendsDynamic.DynamicViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return dynamicFragment.dynamics.size();
    }
}
