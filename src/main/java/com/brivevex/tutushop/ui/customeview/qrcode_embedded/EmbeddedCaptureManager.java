package com.brivevex.tutushop.ui.customeview.qrcode_embedded;

import android.app.Activity;
import android.widget.Toast;

import com.journeyapps.barcodescanner.CaptureManager;

/**
 * Runs the camera of a scan view embedded in a screen, following the screen's
 * onResume/onPause/onDestroy. The screen reads the codes itself; a camera that cannot be opened
 * is told with a toast instead of closing the screen.
 */
public class EmbeddedCaptureManager extends CaptureManager {

    private final Activity activity;

    public EmbeddedCaptureManager(Activity activity, MyCompoundBarcodeView barcodeView) {
        super(activity, barcodeView);
        this.activity = activity;
    }

    @Override
    protected void displayFrameworkBugMessageAndExit() {
        if (!activity.isFinishing()) {
            Toast.makeText(activity, "无法打开相机", Toast.LENGTH_SHORT).show();
        }
    }
}
