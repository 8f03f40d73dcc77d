/*
 * Verifies a coupon code that is either typed in or read by a barcode view that keeps decoding, by
 * calling userUseCoupon with couponMode. inputNotEmpty links the two inputs: afterTextChanged sets
 * it whenever the field holds text, fades the scanner and enables verify, and barcodeResult
 * ignores scans while it is set. A scan writes its text into the field and then submits through
 * onClick with the verify button. A Handler message posted after 400 ms reveals the content.
 * Success shows a toast and finishes the activity; failure re-enables verify and shows the error
 * message mapped from the response code.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.brivevex.tutushop.Application;
import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.Utils.ViewAnimationUtils;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.ui.customeview.qrcode_embedded.EmbeddedCaptureManager;
import com.brivevex.tutushop.ui.customeview.qrcode_embedded.MyCompoundBarcodeView;

import java.util.List;

public class FragmentVerifyCoupon extends FragmentBase implements TextWatcher, BarcodeCallback {

    /**
     * The request type sent with userUseCoupon; onNetworkResponse does not check it.
     */
    private final int couponMode=1;
    private EditText couponInput;
    private View contentContainer;
    private View cancelButton;
    private Handler handler;
    MyCompoundBarcodeView barcodeView;
    private int barcodeSize;
    private EmbeddedCaptureManager captureManager;
    /**
     * True while the field holds text; while it is true, barcodeResult drops every scan.
     */
    private boolean inputNotEmpty;
    private View couponInputParent;
    private View verifyButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView = inflater.inflate(R.layout.fragment_verify_coupon, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This fragment is the Handler's callback, so the delayed message arrives in
        // handleMessage.
        handler = new Handler(this);
        contentContainer = rootView.findViewById(R.id.viewContainer);
        // The content stays hidden until handleMessage runs.
        contentContainer.setVisibility(View.INVISIBLE);
        barcodeView = (MyCompoundBarcodeView) rootView.findViewById(R.id.barcodeView);
        barcodeSize = Application.instance.getScreentSize().getWidth();
        barcodeView.setLayoutParams(new LinearLayout.LayoutParams(barcodeSize, barcodeSize));
        barcodeView.getStatusView().setVisibility(View.GONE);
        captureManager = new EmbeddedCaptureManager(activity, barcodeView);
        captureManager.initializeFromIntent(activity.getIntent(), savedInstanceState);
        // Continuous decoding keeps delivering results, which is why barcodeResult checks
        // inputNotEmpty.
        barcodeView.decodeContinuous(this);

        cancelButton = rootView.findViewById(R.id.cancelView);
        cancelButton.setOnClickListener(this);
        couponInput = (EditText) rootView.findViewById(R.id.couponInputView);
        couponInputParent = rootView.findViewById(R.id.couponInputViewParent);
        couponInput.addTextChangedListener(this);
        verifyButton = rootView.findViewById(R.id.verifyView);
        verifyButton.setOnClickListener(this);
        // Disabled until afterTextChanged sees text.
        verifyButton.setEnabled(false);

        // reveal the content after a short delay
        handler.sendEmptyMessageDelayed(0, 400);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Any message reveals the content; only message 0 is ever sent.
        contentContainer.setVisibility(View.VISIBLE);
        ViewAnimationUtils.afterLoadingAnim(contentContainer);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar is set up only while the fragment is shown and has a toolbar config.
        if (!isHidden() && toolbarConfig != null) {
            toolbarConfig.showNavigation = true;
            toolbarConfig.showMiddleTitle = true;
            toolbarConfig.showMenu = false;
            toolbarConfig.middleTitle = getString(R.string.verifyCoupon);
            toolbarConfig.showRightTitle = false;
            toolbarConfig.showLeftTitle = false;
            setToolbar();

            // A scanner that is no longer visible is not resumed.
            if (barcodeView.getVisibility() == View.VISIBLE) {
                captureManager.onResume();
            }
        }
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
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.cancelView:
                // Clearing the text runs afterTextChanged's empty branch, which shows the scanner
                // again and allows new scans.
                couponInput.setText("");
                break;
            case R.id.verifyView:
                showLoadingDialogWithTitle("优惠券验证中");
                // The request uses whatever the field holds right now.
                ApiClient.getHttpUtils().userUseCoupon(couponInput.getText().toString(), couponMode, this);
                break;
        }
    }

    @Override
    public void onNetworkResponse(int requestType, NetworkResponse response) {
        super.onNetworkResponse(requestType, response);
        if(activity == null)
            return;
        // The dialog is hidden before the code is checked, so both outcomes close it.
        hideLoadingDialog();
        int code = response.getCode();
        if(code==0){
            ToastManager.getInstance().makeText( activity, "优惠券验证成功", Toast.LENGTH_SHORT);
            // On success the whole host activity is finished, not only this fragment.
            if(activity!=null)
                activity.finish();
        }else {
            verifyButton.setEnabled(true);
            ToastManager.getInstance().makeText( activity, Constants.ERROR_MESSAGES.get(code), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    public void barcodeResult(BarcodeResult result) {
        if (inputNotEmpty) {
            return;
        }
        // Fades the scanner to half opacity over 500 ms; CouponHideAnimatorListener receives the
        // animation callbacks.
        ViewCompat.animate(barcodeView).alpha(0.5f).setDuration(500).setListener(new CouponHideAnimatorListener(this)).start();

        // setText runs afterTextChanged at once, which sets inputNotEmpty and enables verify
        // before onClick submits.
        couponInput.setText(result.getText());
        onClick(verifyButton);
    }

    @Override
    public void possibleResultPoints(List<ResultPoint> resultPoints) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text makes the scanner fully visible again, hides the cancel button and disables
        // verify.
        if(StringUtils.isEmpty(s.toString())){
            inputNotEmpty=false;
            barcodeView.setVisibility(View.VISIBLE);
            ViewCompat.setAlpha(barcodeView, 1f);
            cancelButton.setVisibility(View.INVISIBLE);
            verifyButton.setEnabled(false);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
            // The same 500 ms fade as in barcodeResult, with a different listener, runs only while
            // the scanner is visible.
            if (barcodeView.getVisibility() == View.VISIBLE) {
                ViewCompat.animate(barcodeView).alpha(0.5f).setDuration(500).setListener(new CouponHideAnimatorListenerCopy(this)).start();
            }
            inputNotEmpty=true;
            verifyButton.setEnabled(true);
        }
    }
}
