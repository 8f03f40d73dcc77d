/*
 * RecyclerView row holder that looks up the row's single result text view once, so bind code can
 * reuse it.
 */
package com.brivevex.tutushop.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brivevex.tutushop.R;

public class ResultViewHolder extends RecyclerView.ViewHolder {
    public TextView resultText;

    public ResultViewHolder(View resView) {
        super(resView);
        resultText = (TextView)resView.findViewById(R.id.resultReturned);
    }
}
