/*
 * Runs image compression off the UI thread for ToBeOrderActivity and posts the resulting file path
 * to the activity's imageHandler, which displays it. When the result is empty, it shows a
 * parse-failure toast instead.
 */
package com.brivevex.tutushop.ui;

import android.os.Message;
import android.text.TextUtils;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.Utils.BitmapUtils.BitmapCompressor;

import java.io.File;

class ToBeOrderCompressThread extends Thread {
    final ToBeOrderActivity activity;
    final File file;

    ToBeOrderCompressThread(ToBeOrderActivity activity, File file) {
        super();
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void run() {
        // Passes 400 and 400 as the size arguments; a null or empty returned path counts as
        // failure.
        String compressedImagePath = BitmapCompressor.compressBitmap(file.getPath(), 400, 400);
        if (!TextUtils.isEmpty(compressedImagePath)) {
            // message.obj carries the compressed path as a String, which the handler casts back.
            Message message = new Message();
            message.what = 1;
            message.obj = compressedImagePath;
            // The view update goes to imageHandler with what = 1, which ToBeOrderImageHandler expects.
            activity.imageHandler.sendMessage(message);
        } else {
            ToastManager.getInstance().showToast(activity, R.string.image_parse_fail);
        }
    }
}
