/*
 * Click handler for one grid cell. It keeps the adapter and the cell position, and on click it
 * passes that position to the listener the adapter holds at that moment.
 */
package com.brivevex.tutushop.ui.adapter;

import android.view.View;

class GridImageClickListener implements View.OnClickListener{

    final ImageGridAdapter adapter;
    final int position;

    GridImageClickListener(ImageGridAdapter adapter,int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.chooseImage(position);
    }
}
