/*
 * Compresses a chosen image file on a background thread and hands the resulting path to the
 * add-goods fragment's handler, using the same message form as GalleryPhotoCallback. If
 * compression returns no path, an image-parse-failure toast is shown instead.
 */
package com.brivevex.tutushop.ui;

import android.os.Message;
import android.text.TextUtils;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.Utils.BitmapUtils;
import com.brivevex.tutushop.model.ImageVO;

import java.io.File;

class ImageCompressThread extends Thread {
    final FragmentAddGoodsNew fragment;
    final File imageFile;

    ImageCompressThread(FragmentAddGoodsNew fragment, File imageFile) {
        this.fragment = fragment;
        this.imageFile = imageFile;
    }

    @Override
    public void run() {
        // 400 and 400 are passed to BitmapUtils as the target size; an empty or null result counts
        // as failure.
        String pathName = BitmapUtils.compressBitmap(this.imageFile.getPath(), 400, 400);
        if(!TextUtils.isEmpty(pathName)) {
            ImageVO imageVO = new ImageVO();
            imageVO.setPath(pathName);
            this.fragment.mainImage = imageVO;
            Message msg = new Message();
            if(this.fragment.pickMode == 1) {
                msg.what = 1;
            } else if(this.fragment.pickMode == 2) {
                msg.what = 2;
            }

            msg.obj = this.fragment.mainImage.getPath();
            this.fragment.handler.sendMessage(msg);
        } else {
            ToastManager.getInstance().showToast(this.fragment.getActivity(), R.string.image_parse_fail);
        }

    }
}
