/*
 * Sends a pay-password verification code to the user's stored phone, checks the entered code with
 * the server, then opens FragmentPayPasswordSet with that code. The get-code button starts a
 * countdown and posts sendPayPwdCode, and a successful answer sets codeSent. The next button
 * requires codeSent and a well-formed code before anything else. While verifyState is -1 it posts
 * the code for verification, and a successful answer leads to goToSetPassword. Answers come back
 * through onRequestSuccess, matched by URL, and onDestroyView releases the requester and the
 * timer.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.PreferenceUtils;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.network.VolleyHttpRequester;
import com.brivevex.tutushop.model.request.CheckAuthCodeReqObj;
import com.brivevex.tutushop.model.request.ReqObj;
import com.brivevex.tutushop.model.response.ResObj;

public class FragmentPayPasswordSendCode extends FragmentBase {
    @Bind(R.id.phoneView)
    TextView txtPhoneNumber;

    @Bind(R.id.authCodeView)
    EditText authCodeEdit;

    @Bind(R.id.getCodeBtn)
    Button authCodeButton;

    @Bind(R.id.nextStepBtn)
    Button nextStepButton;

    /**
     * Becomes true only after a successful sendPayPwdCode answer; until then the next button
     * rejects any input.
     */
    private boolean codeSent;

    private CountDownTimer countDownTimer;
    private FragmentPayPasswordSet payPasswordFragment;

    private final int typeSendPwd = 1;
    private final int typeVerify = 2;

    /**
     * -1 means the current code still has to be verified by the server. In onClick, 2 rejects the
     * code locally, and any other value goes straight to the set-password step.
     */
    int verifyState = -1;

    /**
     * Gives a countdown of 30 * 1000 = 30000 ms, ticking once per 1000 ms.
     */
    private int countdownSeconds = 30;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_password_send_code, container, false);
        ButterKnife.bind(this, view);
        // The phone number read from preferences replaces the #phone token in the display
        // template.
        String phoneNumber = PreferenceUtils.get("phone_number", "phone_number");
        txtPhoneNumber.setText(
                getString(R.string.place_holder_phone)
                        .replace("#phone", "" + phoneNumber));
        return view;
    }

    private VolleyHttpRequester requestSender;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Results of requests sent through this requester arrive in onRequestSuccess and
        // onRequestError on this fragment.
        requestSender = new VolleyHttpRequester(this);
        authCodeEdit.addTextChangedListener(new AuthCodeTextWatcher(this));
        authCodeButton.setOnClickListener(this);
        nextStepButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        if (!isHidden()) {
            if (toolbarConfig != null) {
                toolbarConfig.title = "设置密码";
            }
        }
        super.onResume();
    }

    private void startCountdown() {
        authCodeButton.setEnabled(false);
        // The timer is created once and restarted on later presses; the button is disabled when
        // the countdown starts.
        if (countDownTimer == null) {
            countDownTimer = new AuthCodeCountDownTimer(this, countdownSeconds * 1000, 1000L);
        }
        countDownTimer.start();
    }

    private void goToSetPassword() {
        if (payPasswordFragment == null) {
            // The first visit creates the fragment with show type 1 and the entered code. Later
            // visits overwrite both values in its existing arguments bundle and show it again.
            payPasswordFragment = FragmentPayPasswordSet.newInstance(1, authCodeEdit.getText().toString());
            setFragmentNext(payPasswordFragment);
            addFragment(R.id.activityPayPasswordContainer, payPasswordFragment);
        } else {
            payPasswordFragment.getArguments().putInt("showType", 1);
            payPasswordFragment.getArguments().putString("verifyCode", authCodeEdit.getText().toString());
            showFragment(payPasswordFragment, false);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.getCodeBtn:
                // Resetting to -1 makes the next press verify the new code with the server again.
                verifyState = -1;
                // The countdown starts before the request answers, so the button stays disabled
                // even if sending fails.
                startCountdown();
                showProgress();
                requestSender.POST("v1.0/wallet/sendPayPwdCode", new ReqObj());
                break;

            case R.id.nextStepBtn:
                final String code = authCodeEdit.getText().toString();
                if (!codeSent) {
                    authCodeEdit.setError(getString(R.string.auth_code_err));
                    return;
                }

                // The format check runs only after a code has been sent, so both failures show the
                // same error on the input field.
                if (!StringUtils.isValidateVerifyCode(code)) {
                    authCodeEdit.setError(getString(R.string.auth_code_err));
                    return;
                }

                if (-1 == verifyState) {
                    showProgress();

                    CheckAuthCodeReqObj checkAuthCodeReqObj = new CheckAuthCodeReqObj();
                    checkAuthCodeReqObj.setCode(code);

                    requestSender.POST("v1.0/userwallet/verificationCode", checkAuthCodeReqObj);

                } else {
                    if (2 == verifyState) {
                        authCodeEdit.setError(getString(R.string.auth_code_err));
                        return;
                    } else {
                        goToSetPassword();
                    }
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestSuccess(String url, ResObj resObj, boolean local) {
        super.onRequestSuccess(url, resObj, local);
        // A failed send leaves codeSent unchanged, so the next button keeps rejecting input until
        // a send succeeds.
        if ("v1.0/wallet/sendPayPwdCode".equals(url)) {
            hideProgress();
            if (ResObj.CODE_SUCCESS == resObj.getCode()) {
                codeSent = true;
                showTipDialog(R.string.get_auth_code_ok);
            }
        }

        if ("v1.0/userwallet/verificationCode".equals(url)) {
            hideProgress();
            if (ResObj.CODE_SUCCESS == resObj.getCode()) {
                goToSetPassword();
            } else {
                authCodeEdit.setError(getString(R.string.auth_code_err));
            }
        }
    }

    // The verification result is shown on the input field, so the default handling is skipped for it
    @Override
    protected boolean shouldShowError(int statusCode, String url, int errorCode, String errorMsg) {
        if ("v1.0/userwallet/verificationCode".equals(url)) {
            return false;
        }
        return super.shouldShowError(statusCode, url, errorCode, errorMsg);
    }

    @Override
    public void onRequestError(String url, int statusCode, String errorMsg) {
        super.onRequestError(url, statusCode, errorMsg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // finish releases the requester, and the timer is cancelled so no ticks reach the button
        // after the view is gone.
        if (null != requestSender) {
            requestSender.finish();
            requestSender = null;
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

}
