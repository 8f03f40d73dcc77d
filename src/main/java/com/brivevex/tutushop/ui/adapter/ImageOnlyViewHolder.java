/*
 * RecyclerView row holder that looks up the row's single image view once, so bind code can reuse
 * it.
 */
package com.brivevex.tutushop.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.brivevex.tutushop.R;

public class ImageOnlyViewHolder extends RecyclerView.ViewHolder {

    public ImageView image;

    public ImageOnlyViewHolder(View view) {
        super(view);
        this.image = (ImageView) view.findViewById(R.id.image);
    }
}
