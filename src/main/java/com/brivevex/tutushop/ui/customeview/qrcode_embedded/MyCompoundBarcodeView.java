package com.brivevex.tutushop.ui.customeview.qrcode_embedded;

import android.content.Context;
import android.util.AttributeSet;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * The camera preview with the scan frame that a screen embeds to read QR codes
 * (decodeSingle / decodeContinuous with its own callback).
 */
public class MyCompoundBarcodeView extends DecoratedBarcodeView {

    public MyCompoundBarcodeView(Context context) {
        super(context);
    }

    public MyCompoundBarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCompoundBarcodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
