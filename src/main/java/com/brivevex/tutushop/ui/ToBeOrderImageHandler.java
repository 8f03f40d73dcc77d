/*
 * Receives compressed image paths and shows them in the order form's imgPic view, storing the path
 * on the activity for later upload.
 */
package com.brivevex.tutushop.ui;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.brivevex.tutushop.Utils.ToastManager;

class ToBeOrderImageHandler extends Handler {
    final ToBeOrderActivity activity;

    ToBeOrderImageHandler(ToBeOrderActivity activity) {
        // The no-argument Handler constructor binds to the Looper of the constructing thread, so
        // this must be created on the main thread for the view update to run there.
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // imagePath is stored before display is tried, so it stays set even when the error
                // toast is shown.
                activity.imagePath = (String) msg.obj;
                try {
                    activity.imgPic.setImageURI(Uri.parse(activity.imagePath));
                } catch (Exception e) {
                    ToastManager.getInstance().showToast(activity, "图片选择失败, 请重试");
                }
                break;

            default:
                break;
        }
    }
}
