/*
 * RecyclerView row holder that looks up the row's single label text view once, so bind code can
 * reuse it.
 */
package com.brivevex.tutushop.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brivevex.tutushop.R;

public class TextViewHolder extends RecyclerView.ViewHolder {

    public TextView label;

    public TextViewHolder(View itemView) {
        super(itemView);
        this.label = (TextView) itemView.findViewById(R.id.text);
    }


}
