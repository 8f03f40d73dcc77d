/*
 * RecyclerView row holder for an audio item. The constructor looks up the play button and the
 * length label once, so bind code can reuse them without searching the row again.
 */
package com.brivevex.tutushop.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivevex.tutushop.R;

public class AudioViewHolder extends RecyclerView.ViewHolder {

    public ImageView playButton;
    public TextView lengthLabel;

    public AudioViewHolder(View itemView) {
        super(itemView);
        playButton = (ImageView) itemView.findViewById(R.id.audioPlayBtn);
        lengthLabel = (TextView) itemView.findViewById(R.id.audioLengthTV);
    }

}
