/*
 * Scans a single QR code, takes the text after its last '=' as a user id, and asks the server for
 * that user. onActivityCreated creates captureManager, and each later lifecycle callback forwards
 * to it, so that setup must run first. barcodeResult sends getUserInfo with this fragment as
 * listener. onNetworkResponse opens ToBeOrderActivity only for a user of type 1, passing the user
 * through the static currentUser field; other outcomes show a toast. Unless the activity is gone
 * on a successful reply, the response then hides the loading dialog and goes back.
 */
package com.brivevex.tutushop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.brivevex.tutushop.Application;
import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.model.User;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.ui.customeview.qrcode_embedded.EmbeddedCaptureManager;
import com.brivevex.tutushop.ui.customeview.qrcode_embedded.MyCompoundBarcodeView;

import java.util.List;

public class FragmentToBeOrder extends FragmentBase implements BarcodeCallback {

    private final int orderMode=1;
    /**
     * Built in onActivityCreated; onResume, onPause, onDestroy and onSaveInstanceState call it
     * without a null check.
     */
    private EmbeddedCaptureManager captureManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView = inflater.inflate(R.layout.fragment_tobe_order, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MyCompoundBarcodeView mMyCompoundBarcodeView = (MyCompoundBarcodeView) rootView.findViewById(R.id.barcodeView);
        // The scanner becomes a square as wide as the screen, so a 1080-pixel-wide screen gives a
        // 1080 by 1080 view.
        int mBarcodeSize = Application.instance.getScreentSize().getWidth();
        mMyCompoundBarcodeView.setLayoutParams(new FrameLayout.LayoutParams(mBarcodeSize, mBarcodeSize));
        mMyCompoundBarcodeView.getStatusView().setVisibility(View.GONE);
        captureManager = new EmbeddedCaptureManager(activity, mMyCompoundBarcodeView);
        captureManager.initializeFromIntent(activity.getIntent(), savedInstanceState);
        // Only a single decode is requested with this fragment as callback, and nothing here
        // starts decoding again after a result.
        mMyCompoundBarcodeView.decodeSingle(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        captureManager.onResume();
        activity.setToolbarMiddleTitle("扫一扫");
    }

    @Override
    public void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    public void possibleResultPoints(List<ResultPoint> resultPoints) {

    }

    @Override
    public void barcodeResult(BarcodeResult result) {
        String url = result.getText();
        // For "a?id=42" this keeps "42"; with no '=' lastIndexOf gives -1, so substring(0) keeps
        // the whole text, and on any exception url keeps the raw scan.
        try {
           // the user id is the value after the last '='
           url =  url.substring(url.lastIndexOf("=")+1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Request type 0 is passed, but onNetworkResponse does not look at the type.
        ApiClient.getHttpUtils().getUserInfo(url,0,this);

    }

    @Override
    public void onNetworkResponse(int requestType, NetworkResponse response) {
        super.onNetworkResponse(requestType, response);
        int errorCode = response.getCode();
        // Code 0 means success; any other code is turned into a message through
        // Constants.ERROR_MESSAGES.
        if(errorCode == 0) {
            // The user arrives as a JSON string under "user", which is then parsed into a User.
            String userObject = response.getObjectString("user");
            User user = response.getObject(userObject, User.class);
            // This return also skips hideLoadingDialog and onBackPressed below.
            if (activity == null) {
                return;
            }
            // A null user or any type other than 1 falls through to the toast.
            if (user != null && user.getUserType() == 1) {
                if(activity!=null) {
                    // Set before startActivity so the new activity can read the scanned user from
                    // the static field.
                    ToBeOrderActivity.currentUser = user;
                    startActivity(new Intent(getActivity(), ToBeOrderActivity.class));
                }
            } else {
                if(activity!=null)
                    ToastManager.getInstance().makeText(activity, "请扫描示例应用个人版二维码！", Toast.LENGTH_SHORT);
            }

        }else {
            ToastManager.getInstance().makeText(activity, Constants.ERROR_MESSAGES.get(errorCode), Toast.LENGTH_SHORT);
        }
        // Both the success and the error path end here, so the fragment leaves after one lookup.
        hideLoadingDialog();
        if(activity!=null)
        activity.onBackPressed();
    }
}
