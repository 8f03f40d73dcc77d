/*
 * Compresses a picked image on a background thread. On success it sends the fragment's handler a
 * message with what=1 and the compressed file path as obj. An empty path from the compressor shows
 * an image parse failure toast instead.
 */
package com.brivevex.tutushop.ui;

import android.os.Message;
import android.text.TextUtils;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.BitmapUtils;
import com.brivevex.tutushop.Utils.ToastManager;

import java.io.File;

class ImageCompressThread2 extends Thread {
    final FragmentMyAccountInfo accountFragment;
    final File file;

    ImageCompressThread2(FragmentMyAccountInfo fragmentMyAccountInfo, File file) {
        this.accountFragment = fragmentMyAccountInfo;
        this.file = file;
    }

    @Override
    public void run() {
        String targetPath = BitmapUtils.BitmapCompressor.compressBitmap(file.getPath(),200,200);
        if (!TextUtils.isEmpty(targetPath)) {
            Message message = new Message();
            message.what = 1;
            message.obj = targetPath;
            accountFragment.handler.sendMessage(message);
        } else {
            ToastManager.getInstance().showToast(accountFragment.activity,R.string.image_parse_fail);
        }
    }
}
