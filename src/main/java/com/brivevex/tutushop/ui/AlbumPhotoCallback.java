/*
 * Sends the first picked photo's path to ToBeOrderActivity.handler as a Message whose obj is that
 * path string; any further photos are ignored.
 */
package com.brivevex.tutushop.ui;

import android.os.Message;

import java.util.List;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

/**
 * 相册选图结果：把图片路径交给 activity.handler 压缩
 */
class AlbumPhotoCallback implements GalleryFinal.OnHanlderResultCallback {
    final ToBeOrderActivity activity;

    AlbumPhotoCallback(ToBeOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
        // A null or empty result sends nothing.
        if (resultList != null && !resultList.isEmpty()) {
            Message msg = Message.obtain();
            msg.obj = resultList.get(0).getPhotoPath();
            activity.handler.sendMessage(msg);
        }
    }

    @Override
    public void onHanlderFailure(int requestCode, String errorMsg) {
    }
}
