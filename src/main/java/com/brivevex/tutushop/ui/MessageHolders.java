/*
 * Each holder looks up its view once, at construction, so binding can reuse it for every recycled
 * row. The time layout must contain R.id.timeText and the video layout R.id.image, or the field is
 * null.
 */
package com.brivevex.tutushop.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivevex.tutushop.R;

/**
 * 聊天列表中时间戳和视频消息的 ViewHolder（其余类型见 ui.adapter）
 */
final class MessageHolders {

    static class TimeStampViewHolder extends RecyclerView.ViewHolder {
        final TextView timeLabel;

        TimeStampViewHolder(View itemView) {
            super(itemView);
            timeLabel = (TextView) itemView.findViewById(R.id.timeText);
        }
    }

    static class VideoViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;

        VideoViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.image);
        }
    }
}
