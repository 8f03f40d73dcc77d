/*
 * Starts the gallery picker for photos as soon as the activity is created and turns the picker's
 * callback into this activity's result. On success the first returned photo is copied into an
 * ImageVO under "selected_image" with RESULT_OK. On failure, or when the list is empty, the
 * activity finishes without setting a result, so the caller gets the default cancelled result.
 */
package com.brivevex.tutushop.activity.image;

import android.content.Intent;
import android.os.Bundle;

import com.brivevex.tutushop.Utils.CommonUtils;
import com.brivevex.tutushop.model.ImageVO;
import com.brivevex.tutushop.ui.ActivityBase;

import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

/**
 * 选择一张图片，以 "selected_image"（ImageVO）返回
 */
public class ImageSelector extends ActivityBase implements GalleryFinal.OnHanlderResultCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtils.getPhotos(1, new ArrayList<PhotoInfo>(), this);
    }

    @Override
    public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
        if (resultList != null && !resultList.isEmpty()) {
            setResult(RESULT_OK, new Intent().putExtra("selected_image", ImageVO.copy(resultList.get(0))));
        }
        // finish runs on both paths, so the activity never stays open behind the picker.
        finish();
    }

    @Override
    public void onHanlderFailure(int requestCode, String errorMsg) {
        finish();
    }
}
