/*
 * Resets a forgotten password using the phone number, an SMS code and a new password. On creation
 * it binds TimerService for the resend countdown and attaches one text watcher to all three
 * inputs. The code button checks the phone and calls findPwdAuthCode with request type 1. The next
 * button validates every field, clears the user token and calls findPwd with request type 2. Both
 * replies come back through onNetworkResponse, which starts or resumes the timer for type 1 and,
 * for type 2, stores the phone and returns to the previous fragment. The service is unbound in
 * onDestroy.
 */
package com.brivevex.tutushop.ui;

import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.PreferenceUtils;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.services.TimerService;

/**
 * 找回密码
 */
public class FragmentFindPwd extends FragmentBase {
    /**
     * Used as the button label right after a successful code request. onResume reads the remaining
     * time from the binder instead.
     */
    private static int countdownSeconds = 60; // 倒计时时长
    private EditText phoneInput, verifyCodeInput, newPwdInput;
    Button authCodeButton, nextStepButton;
    /**
     * Checked for null before every use, since it is absent until the bound service connects.
     */
    TimerService.TimerBinder timerBinder;
    private FragmentLogin loginFragment;
    /**
     * True only between onPause and the next onResume, which reads it and then resets it.
     */
    private boolean resumingAfterPause;

    /**
     * Created with the fragment so that the same connection object is passed to bindService in
     * onActivityCreated and to unbindService in onDestroy.
     */
    private ServiceConnection serviceConnection = new TimerServiceConnection(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView = inflater.inflate(R.layout.fragment_find_pwd, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Intent serviceIntent = new Intent(activity, TimerService.class);
        // BIND_AUTO_CREATE creates the service if needed for this binding.
        activity.bindService(serviceIntent, serviceConnection, Service.BIND_AUTO_CREATE);

        phoneInput = (EditText) rootView.findViewById(R.id.mobileInputView);
        verifyCodeInput = (EditText) rootView.findViewById(R.id.verifyCodeView);
        authCodeButton = (Button) rootView.findViewById(R.id.getAuthCodeBtn);
        newPwdInput = (EditText) rootView.findViewById(R.id.newPwdView);
        nextStepButton = (Button) rootView.findViewById(R.id.nextStepBtn);

        authCodeButton.setOnClickListener(this);
        nextStepButton.setOnClickListener(this);
        phoneInput.addTextChangedListener(textWatcher);
        verifyCodeInput.addTextChangedListener(textWatcher);
        newPwdInput.addTextChangedListener(textWatcher);
    }

    /**
     * One watcher instance, given this fragment, is attached to all three inputs.
     */
    TextWatcher textWatcher = new InputTextWatcher(this);

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && toolbarConfig != null) {
            toolbarConfig.showTitle = true;
            toolbarConfig.title = getString(R.string.findPwd);

            toolbarConfig.showBackIcon = true;
            toolbarConfig.backIconColor = 0xFF000000;

            toolbarConfig.showLeftMenu = false;
            toolbarConfig.showSearchView = false;

            toolbarConfig.showRightMenu = true;
            toolbarConfig.rightMenuText = getString(R.string.login);

            toolbarConfig.showRightMenu = false;
            toolbarConfig.backgroundColorRes = R.color.white;
            toolbarConfig.showDivider = false;

            // All inputs are cleared each time the page becomes visible, except when resuming after a pause.
            if (!resumingAfterPause) {
                phoneInput.setText("");
                verifyCodeInput.setText("");
                newPwdInput.setText("");
            }

            setToolbar();
        }
        // 倒计时进行中时保持获取验证码按钮不可用
        if (timerBinder != null && timerBinder.getTimerServiceState() == 1) {
            authCodeButton.setEnabled(false);
            // The label shows the seconds left according to the binder, so a countdown that ran
            // while the page was paused is shown correctly.
            authCodeButton.setText("剩余" + timerBinder.getRemainTime() + "秒");
        }
        // Cleared after use, so the next onResume wipes the inputs unless another onPause happens
        // first.
        resumingAfterPause = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumingAfterPause = true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.login:
                // Returns to the fragment that opened this one. The base class still receives the
                // click afterwards.
                if (previousFragment != null) {
                    showFragment(previousFragment, true);
                }
                break;
        }
        return super.onMenuItemClick(item);
    }

    @Override
    public boolean onBackPressed() {
        // Going back to the previous fragment consumes the press. Without one, the base class
        // decides.
        if (previousFragment != null) {
            showFragment(previousFragment, true);
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onNetworkResponse(int requestType, NetworkResponse response) {
        super.onNetworkResponse(requestType, response);
        final int code = response.getCode();
        // Returns before touching any view or toast when detached. The base class has already seen
        // the response.
        if (activity == null) {
            return;
        }

        // Code 0 counts as success. Any other code on a type-1 request shows the message looked up
        // by that code in Constants.errorMessages.
        if (code == 0) {
            switch (requestType) {
                case 1:
                    dismissLoadingDialog();
                    ToastManager.getInstance().makeText(activity, "验证码获取成功", Toast.LENGTH_SHORT);
                    if (timerBinder != null) {
                        // A timer in state 2 is resumed and any other state starts a new one. The
                        // label is then set to the full countdown length.
                        if (timerBinder.getTimerServiceState() == 2) {
                            timerBinder.resumeTimerService();
                        } else {
                            timerBinder.startTimerService();
                        }
                        authCodeButton.setText("剩余" + countdownSeconds + "秒");
                        authCodeButton.setTextSize(9);
                        timerBinder.setOnRemainTimeChangeListener(new TimerRemainListener(this));
                    }
                    break;
                case 2:
                    // The phone number is saved to preferences only after a successful reset.
                    PreferenceUtils.put("phone_number", "phone_number", phoneInput.getText().toString());
                    // 找回成功
                    nextStepButton.setEnabled(true);
                    nextStepButton.setText(R.string.finish);
                    ToastManager.getInstance().makeText(activity, activity.getString(R.string.resetPwdSucceed), Toast.LENGTH_SHORT);

                    if (previousFragment != null) {
                        showFragment(previousFragment, true);
                        // The previous fragment is shown before this one is removed, so something
                        // stays visible throughout.
                        removeFragmentWithNoAnim(this);
                    }
                    break;
            }
        } else {
            switch (requestType) {
                case 1:
                    // Re-enabled only on failure. After a successful request the button stays
                    // disabled from the click handler.
                    authCodeButton.setEnabled(true);
                    dismissLoadingDialog();
                    // 获取验证码失败
                    ToastManager.getInstance().makeText(activity, Constants.errorMessages.get(code), Toast.LENGTH_SHORT);
                    break;
                case 2:
                    // 找回密码失败
                    nextStepButton.setEnabled(true);
                    nextStepButton.setText(R.string.finish);
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // unbindService throws IllegalArgumentException when the connection is not bound, so the
        // error is only logged and onDestroy still completes.
        try {
            activity.unbindService(serviceConnection);
        } catch (Exception e) {
            LogUtils.e(logTag, "解绑服务出错……" + e.getMessage());
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // All three fields are read on every click, even for the code button, which needs only the
        // phone.
        String phone = phoneInput.getText().toString(),
                verifyCode = verifyCodeInput.getText().toString(),
                newPwd = newPwdInput.getText().toString();
        switch (v.getId()) {
            case R.id.getAuthCodeBtn:
                if (StringUtils.isValidatePhoneNumber(phone)) {
                    showLoadingDialogWithTitle("验证码获取中...");
                    authCodeButton.setEnabled(false);
                    ApiClient.getHttpUtils().findPwdAuthCode(phone, 1, this);
                } else {
                    phoneInput.setError("请输入正确的手机号码");
                }
                break;
            case R.id.nextStepBtn:
                // Checks run in order and stop at the first bad field. For example, "12345678"
                // passes the length check but is under 9 characters and all digits, so it is
                // rejected. "123456789" is all digits yet long enough to pass.
                if (!StringUtils.isValidatePhoneNumber(phone)) {
                    phoneInput.setError("请输入正确的手机号码");
                } else if (!StringUtils.isValidateVerifyCode(verifyCode)) {
                    verifyCodeInput.setError("请输入正确的验证码");
                } else if (newPwd.length() < 6) {
                    newPwdInput.setError(getString(R.string.tip_pwd_cant_more_than_six));
                } else if (newPwd.length() < 9 && StringUtils.isAllNumber(newPwd)) {
                    newPwdInput.setError(getString(R.string.tip_pwd_cant_all_number));
                } else if (newPwd.contains(" ")) {
                    newPwdInput.setError(getString(R.string.tip_pwd_cant_contains_space));
                } else {
                    nextStepButton.setEnabled(false);
                    nextStepButton.setText("密码重置中...");
                    ApiClient.getHttpUtils().clearUserToken();
                    ApiClient.getHttpUtils().findPwd(phone, verifyCode, newPwd, 2, this);
                }
                break;
            // With no previous fragment, an earlier login fragment is reused. Otherwise one is
            // created once and added to the login container. Both paths link it with
            // setFragmentNext first.
            case R.id.toolbarRightMenu:
                // 回到上一页或登录页
                if (previousFragment != null) {
                    showFragment(previousFragment, true);
                } else if (loginFragment != null) {
                    setFragmentNext(loginFragment);
                    showFragment(loginFragment, true);
                } else {
                    loginFragment = new FragmentLogin();
                    setFragmentNext(loginFragment);
                    addFragment(R.id.activityLoginContainer, loginFragment);

                }
                break;
        }
    }

    /**
     * 判断手机框、验证码框和新密码框内的内容是否都不为空
     */
    final boolean hasAllInputs() {
        // A field counts as filled when its text is non-empty, so whitespace alone still counts.
        return !TextUtils.isEmpty(phoneInput.getText().toString()) &&
                !TextUtils.isEmpty(verifyCodeInput.getText().toString()) &&
                !TextUtils.isEmpty(newPwdInput.getText().toString());
    }
}
