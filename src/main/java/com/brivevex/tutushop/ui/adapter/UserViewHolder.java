/*
 * RecyclerView row holder for a user entry. The constructor looks up the avatar image and the five
 * text views once, so bind code can reuse them.
 */
package com.brivevex.tutushop.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivevex.tutushop.R;

/**
 * 功能 兑换券记录--用户viewHolder
 */
public class UserViewHolder extends RecyclerView.ViewHolder {

    /**
     * These fields are final and set only in the constructor, so a holder always refers to the
     * views of the row it was created for.
     */
    public final ImageView headImage;
    public final TextView nameText;
    public final TextView userTag;
    public final TextView distance;
    public final TextView time;
    public final TextView couponStatus;

    public UserViewHolder(View userView) {
        super(userView);

        headImage = (ImageView)userView.findViewById(R.id.headImage);
        nameText = (TextView)userView.findViewById(R.id.tvName);
        userTag = (TextView)userView.findViewById(R.id.userTag);
        distance = (TextView)userView.findViewById(R.id.distance);
        time = (TextView)userView.findViewById(R.id.time);
        couponStatus = (TextView)userView.findViewById(R.id.couponStatus);
    }

}
