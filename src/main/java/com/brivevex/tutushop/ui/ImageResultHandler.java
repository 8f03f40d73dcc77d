/*
 * Applies image paths from the picker and compression steps to the add-goods fragment's two image
 * lists, then refreshes the matching adapter. It runs on the handler's thread. The selected index
 * fields decide between appending and replacing, and a replace resets the index to -1.
 */
package com.brivevex.tutushop.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class ImageResultHandler extends Handler {
    final FragmentAddGoodsNew fragment;

    ImageResultHandler(FragmentAddGoodsNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        String path;
        // what == 1: main image, what == 2: description image; index -1 appends, otherwise replaces
        if(msg.what == 1 && msg.obj != null) {
            path = (String)msg.obj;
            Log.e("currentPosition", this.fragment.selectedMainIndex + "," + this.fragment.mainImagePaths.size());
            if(this.fragment.selectedMainIndex == -1) {
                this.fragment.mainImagePaths.add(path);
                this.fragment.mainImageAdapter.notifyDataSetChanged();
            } else {
                // Replacing is a remove followed by an insert at the same index. For example,
                // index 2 in [a,b,c,d] with e gives [a,b,e,d].
                this.fragment.mainImagePaths.remove(this.fragment.selectedMainIndex);
                this.fragment.mainImagePaths.add(this.fragment.selectedMainIndex, path);
                this.fragment.mainImageAdapter.notifyDataSetChanged();
                this.fragment.selectedMainIndex = -1;
            }
        }

        if(msg.what == 2 && msg.obj != null) {
            path = (String)msg.obj;
            Log.e("currentPosition--", this.fragment.selectedDescIndex + "," + this.fragment.descImagePaths.size());
            if(this.fragment.selectedDescIndex == -1) {
                // A new description image is inserted before the last entry, so that entry stays
                // at the end: [x,y,last] becomes [x,y,new,last].
                this.fragment.descImagePaths.add(this.fragment.descImagePaths.size() - 1, path);
                this.fragment.descImageAdapter.notifyDataSetChanged();
            } else {
                this.fragment.descImagePaths.remove(this.fragment.selectedDescIndex);
                this.fragment.descImagePaths.add(this.fragment.selectedDescIndex, path);
                this.fragment.descImageAdapter.notifyDataSetChanged();
                this.fragment.selectedDescIndex = -1;
            }
        }

    }
}
