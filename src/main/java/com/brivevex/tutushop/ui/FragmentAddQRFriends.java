/*
 * Scans a QR code inside the page and opens the profile of the user it names. onActivityCreated
 * finds the barcode view, hides its status view, and wraps it in a capture manager that follows
 * the fragment's resume, pause and destroy. It then asks for a single decode. The scanned text is
 * cut to what follows its last '=' and sent to getUserInfo. On success the seller or person detail
 * screen opens after that screen's static userId is set, and this screen then closes.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.model.User;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.ui.customeview.qrcode_embedded.EmbeddedCaptureManager;
import com.brivevex.tutushop.ui.customeview.qrcode_embedded.MyCompoundBarcodeView;

import java.util.List;

/**
 * 扫一扫加好友：扫描二维码，查到对应用户后打开其资料页
 */
public class FragmentAddQRFriends extends FragmentBase implements BarcodeCallback {

    /**
     * Root view kept from onCreateView so that onActivityCreated can find the barcode view inside
     * it.
     */
    private View view;
    private EmbeddedCaptureManager captureManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return view = inflater.inflate(R.layout.fragment_tobe_order, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        toolbarConfig.middleTitle = "扫一扫";
        MyCompoundBarcodeView barcodeView = (MyCompoundBarcodeView) view.findViewById(R.id.barcodeView);
        barcodeView.getStatusView().setVisibility(View.GONE);
        captureManager = new EmbeddedCaptureManager(activity, barcodeView);
        captureManager.initializeFromIntent(activity.getIntent(), savedInstanceState);
        // decodeSingle hands one result to barcodeResult, and no further results follow from this
        // call.
        barcodeView.decodeSingle(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        captureManager.onResume();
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
    public void possibleResultPoints(List<ResultPoint> resultPoints) {
    }

    @Override
    public void barcodeResult(BarcodeResult result) {
        // 二维码内容为分享链接（...?tucode=xxx）或用户编码
        String code = result.getText();
        // Keeps the text after the last '='; for example "...?tucode=AB12" gives "AB12". With no
        // '=', lastIndexOf returns -1, so the whole text is used.
        ApiClient.getHttpUtils().getUserInfo(code.substring(code.lastIndexOf("=") + 1), 0, this);
    }

    @Override
    public void onNetworkResponse(int requestType, NetworkResponse response) {
        // A nonzero code only shows a toast; the decoder is not started again here.
        if (response.getCode() != 0) {
            ToastManager.getInstance().makeToast(activity, Constants.ERROR_MESSAGES.get(response.getCode()));
            return;
        }
        User user = response.getObject(response.getObjectString("user"), User.class);
        // Returns without navigating when no user was parsed or the fragment is not attached to an
        // activity.
        if (user == null || activity == null) return;
        // userType 2 opens the seller detail screen and any other value opens the person detail
        // screen. userId is set on the static field before the screen starts.
        if (user.getUserType() == 2) {
            FragmentSellerAccountDetail.userId = user.getDmId();
            activity.startActivity(Constants.FRAGMENT_IDS.SELLER_ACCOUNT_DETAIL, ActivityDaDongmen.class);
        } else {
            FragmentPersonAccountDetail.userId = user.getDmId();
            activity.startActivity(Constants.FRAGMENT_IDS.PERSON_ACCOUNT_DETAIL, ActivityDaDongmen.class);
        }
        // Closes the scanning screen once the profile screen has been launched.
        activity.onBackPressed();
    }
}
