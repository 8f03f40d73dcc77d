/*
 * Receives photos picked through GalleryFinal for the add-goods fragment. Each photo's path is
 * posted to the fragment's handler, tagged by pickMode as a main or description image. Picker
 * failures are ignored.
 */
package com.brivevex.tutushop.ui;

import android.os.Message;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.brivevex.tutushop.model.ImageVO;
import com.brivevex.tutushop.thirdparty.crashreport.CrashReporter;

import java.util.List;

class GalleryPhotoCallback implements GalleryFinal.OnHanlderResultCallback {
    final FragmentAddGoodsNew fragment;

    GalleryPhotoCallback(FragmentAddGoodsNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
        if(resultList != null && resultList.size() > 0) {
            for(int path = 0; path < resultList.size(); ++path) {
                ImageVO imageVO = ImageVO.copy(resultList.get(path));
                // A null copy stops the whole loop, so photos after it are dropped; the event is
                // sent to the crash reporter.
                if(imageVO == null) {
                    CrashReporter.postCatchedException(new Throwable("所选图片回调为空: " + imageVO));
                    return;
                }

                // mainImage is overwritten for every photo, so after the loop it holds the last
                // one.
                this.fragment.mainImage = imageVO;
                Message msg = new Message();
                if(this.fragment.pickMode == 1) {
                    msg.what = 1;
                } else if(this.fragment.pickMode == 2) {
                    msg.what = 2;
                }

                msg.obj = this.fragment.mainImage.getPath();
                this.fragment.handler.sendMessage(msg);
            }
        }

    }

    @Override
    public void onHanlderFailure(int requestCode, String errorMsg) {
    }
}
