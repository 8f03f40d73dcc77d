/*
 * Shows a camera barcode scanner. The scanner view is made a square as wide as the screen and its
 * status text is hidden. An EmbeddedCaptureManager is built around it and receives the resume,
 * pause, destroy and save-state calls. decodeContinuous sends each decode to barcodeResult and
 * candidate points to possibleResultPoints.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.brivevex.tutushop.Application;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.ui.customeview.qrcode_embedded.EmbeddedCaptureManager;
import com.brivevex.tutushop.ui.customeview.qrcode_embedded.MyCompoundBarcodeView;

import java.util.List;

public class ActivityQRScanner extends ActivityBase implements BarcodeCallback {

    private EmbeddedCaptureManager capture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_activity_qrscanner);

        MyCompoundBarcodeView barcodeView = (MyCompoundBarcodeView) findViewById(R.id.barcodeView);
        int size = Application.instance.getScreentSize().getWidth();
        // Width and height are both the screen width, which gives a square preview.
        barcodeView.setLayoutParams(new RelativeLayout.LayoutParams(size, size));
        barcodeView.getStatusView().setVisibility(View.GONE);
        capture = new EmbeddedCaptureManager(this, barcodeView);
        // Reads the scanner settings from the launching intent and any saved state.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        barcodeView.decodeContinuous(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null checks cover lifecycle calls that arrive before onCreate has created the
        // manager.
        if (capture != null){
            capture.onResume();
        }
        setToolbarMiddleTitle("二维码好友");
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (capture != null){
            capture.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (capture != null){
            capture.onDestroy();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (capture != null) {
            capture.onSaveInstanceState(outState);
        }
    }

    /**
     * The persistable variant forwards to the manager the same way as the single-bundle one.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        if (capture != null) {
            capture.onSaveInstanceState(outState);
        }
    }

    @Override
    public void barcodeResult(BarcodeResult result) {

    }

    @Override
    public void possibleResultPoints(List<ResultPoint> resultPoints) {

    }
}
