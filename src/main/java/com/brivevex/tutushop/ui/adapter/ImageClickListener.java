/*
 * Click handler for one upload cell. It keeps the adapter and the cell position, and on click it
 * passes that position to the listener the adapter holds at that moment.
 */
package com.brivevex.tutushop.ui.adapter;

import android.view.View;

class ImageClickListener implements View.OnClickListener{

    final ImageUploadAdapter adapter;
    final int position;

    ImageClickListener(ImageUploadAdapter adapter,int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.chooseImage(position);
    }
}
