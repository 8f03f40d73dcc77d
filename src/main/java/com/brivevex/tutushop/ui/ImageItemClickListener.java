/*
 * Handles taps in the image library grid: position 0 is the camera entry, and any other position
 * picks that image. The camera path checks the camera permission first, then either offers a
 * dialog that leads to settings or asks for the permission directly; it opens the camera only once
 * the permission is granted. Picking an image notifies the static selection listener if one is
 * set, then returns the image URI as the activity result and closes the browser.
 */
package com.brivevex.tutushop.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.AdapterView;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.PermissionUtils2;

class ImageItemClickListener implements AdapterView.OnItemClickListener {

    final ActivityImageLibraryBrowser browser;

    ImageItemClickListener(ActivityImageLibraryBrowser browser) {
        this.browser = browser;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            if (!PermissionUtils2.isGranted(browser, Manifest.permission.CAMERA)) {
                // When a rationale should be shown, the user is sent toward the app settings page
                // instead of a new prompt; otherwise the system prompt is raised with request code
                // 1.
                if (ActivityCompat.shouldShowRequestPermissionRationale(browser, Manifest.permission.CAMERA)) {
                    browser.showYesNoDialog(browser.getString(R.string.to_setting), browser.getString(R.string.cancel), browser.getString(R.string.tip_grant_camera_permission), new OpenSettingsClickListener(this));
                } else {
                    ActivityCompat.requestPermissions(browser, new String[]{Manifest.permission.CAMERA}, 1);
                }
            } else {
                browser.takePictureByCamera();
            }
        } else {
            if (ActivityImageLibraryBrowser.pictureSelectedListener != null) {
                ActivityImageLibraryBrowser.Image image = (ActivityImageLibraryBrowser.Image) parent.getItemAtPosition(position);
                LogUtils.println("本地图片路径：  " + image.getImgPath() + "  Uri : " + image.imgUriStr);
                ActivityImageLibraryBrowser.pictureSelectedListener.onPictureSelected(image);
            }
            // The result is set even when no listener is registered, so a caller that started this
            // for a result always receives the chosen URI under imageUri.
            Intent data = new Intent();
            data.putExtra("imageUri", ((ActivityImageLibraryBrowser.Image) parent.getItemAtPosition(position)).imgUriStr);
            browser.setResult(Activity.RESULT_OK, data);
            browser.finish();
        }
    }
}
