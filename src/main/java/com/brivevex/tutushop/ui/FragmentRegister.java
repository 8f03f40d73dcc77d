/*
 * Runs the registration screen, where the user types a phone number, verification code and
 * password and ticks an agreement box before sending. Both server calls (requesting a code and
 * registering) go through ApiClient with this fragment as listener, and their results come back
 * through onNetworkResponse, told apart by request id. A successful registration stores the user,
 * token and storage buckets and opens the business-entry fragment. A bound TimerService drives the
 * countdown text on the code button. It is bound in onActivityCreated and unbound in onDestroy, so
 * those two calls must stay paired.
 */
package com.brivevex.tutushop.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.activity.web.Browser;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.model.LoginUser;
import com.brivevex.tutushop.model.User;
import com.brivevex.tutushop.network.ServerEnvironment;
import com.brivevex.tutushop.preference.PreferenceStore;
import com.brivevex.tutushop.services.TimerService;
import com.brivevex.tutushop.thirdparty.crashreport.CrashReporter;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.OssUtils;
import com.brivevex.tutushop.Utils.PreferenceUtils;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.ToastManager;

/**
 * Serves as its own click and network callback, so all views and both requests report back into
 * onClick and onNetworkResponse.
 */
public class FragmentRegister extends FragmentBase implements ApiClient.NetworkResponseListener {

    private EditText mobileInput;
    private EditText verifyCodeInput;
    private EditText passwordInput;
    Button nextStepButton;
    Button authCodeButton;
    private CheckBox agreeCheckBox;
    private FragmentLogin mLoginFragment;
    /**
     * Static, so all instances share it. It only sets the button label when a countdown starts;
     * the remaining time shown in onResume comes from timerService instead.
     */
    private static int countdownSeconds = 60;
    /**
     * Both onResume and onDestroy check this for null before use, since the binder may not be
     * there yet.
     */
    TimerService.TimerBinder timerService;
    /**
     * Kept in one final field so the same connection object passed to bindService is later passed
     * to unbindService.
     */
    private final ServiceConnection serviceConnection = new TimerServiceConnection2(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_register, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // BIND_AUTO_CREATE starts the service if it is not running, so the countdown survives
        // while the fragment is bound to it.
        Intent serviceIntent = new Intent(activity, TimerService.class);
        activity.bindService(serviceIntent, serviceConnection, Activity.BIND_AUTO_CREATE);
        mobileInput = (EditText) rootView.findViewById(R.id.mobileInputView);
        passwordInput = (EditText) rootView.findViewById(R.id.passwordInputView);
        nextStepButton = (Button) rootView.findViewById(R.id.nextStepBtn);
        verifyCodeInput = (EditText) rootView.findViewById(R.id.verifyCodeView);
        authCodeButton = (Button) rootView.findViewById(R.id.getAuthCodeBtn);
        agreeCheckBox = (CheckBox) rootView.findViewById(R.id.checkBoxBtn);

        // One watcher instance is shared by all three text fields, so any edit re-runs the same
        // form check.
        TextWatcher watcher = new FormTextWatcher(this);
        mobileInput.addTextChangedListener(watcher);
        passwordInput.addTextChangedListener(watcher);
        verifyCodeInput.addTextChangedListener(watcher);

        View privacyBtn = rootView.findViewById(R.id.privacyView);
        privacyBtn.setOnClickListener(this);

        View toLogin = rootView.findViewById(R.id.txt_tologin);
        toLogin.setOnClickListener(this);
        authCodeButton.setOnClickListener(this);
        nextStepButton.setOnClickListener(this);
        LogUtils.println(TAG + "  onActivityCreated()   " + toolbarConfig);

        agreeCheckBox.setOnCheckedChangeListener(new SubmitEnableListener(this));
    }

    private void submitRegister() {

        String mobile = mobileInput.getText().toString();
        String password = passwordInput.getText().toString();
        String authCode = verifyCodeInput.getText().toString();
        // Checks run in a fixed order and stop at the first failure, which gets an inline error;
        // no request is sent until every check and the agreement box pass.
        if (!StringUtils.isValidatePhoneNumber(mobile)) {
            mobileInput.setError("请输入正确的手机号码");
        } else if (!StringUtils.isValidateVerifyCode(authCode)) {
            verifyCodeInput.setError("验证码错误");
        } else if (!StringUtils.isValidatePassword(password)) {
            passwordInput.setError("无效的密码\n长度为6-16个字符，不能包含空格，不能是9位以下纯数字");
        } else if (!agreeCheckBox.isChecked()) {
            ToastManager.getInstance().makeText(activity, getActivity().getResources().getString(R.string.agree_l), Toast.LENGTH_SHORT);
        } else {
            hideSoftKeyboard();
            showLoading();
            // The loading indicator shown just before stays up until onNetworkResponse handles
            // request id 1.
            ApiClient.getHttpUtils().register(context, mobile, authCode, password, this);
        }
    }

    private void requestAuthCode() {

        String mobile = mobileInput.getText().toString();
        if (StringUtils.isValidatePhoneNumber(mobile)) {

            showProgress("验证码获取中...");
            // Disabled before sending so the code cannot be requested twice; it is re-enabled only
            // by the failure branch for request id 3, and on success it stays disabled while the
            // countdown runs.
            authCodeButton.setEnabled(false);
            ApiClient.getHttpUtils().getRegisterAuthCode(context, mobile, this);
        } else {
            mobileInput.setError("请输入正确的手机号码");
        }
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first, and the switch below then adds this screen's own
        // actions.
        super.onClick(view);
        switch (view.getId()) {

            case R.id.nextStepBtn:
                submitRegister();
                break;
            case R.id.getAuthCodeBtn:
                requestAuthCode();
                break;
            case R.id.privacyView:
                Intent browserOpen = new Intent(getContext(), Browser.class);
                browserOpen.putExtra("default_url", ServerEnvironment.sharedInstance().currServDomainName()+getString(R.string.privacy));
                browserOpen.putExtra("default_title", getString(R.string.ppsh_service_items));
                startActivity(browserOpen);
                break;
            case R.id.txt_tologin://已有账号登录
                onBackPressed();
                break;
            case R.id.toolbarRightMenu:
                switchToLogin();
                break;
        }
    }

    private void switchToLogin() {

        // Picks among three cases: reuse the fragment already set as next, show a cached login
        // fragment, or create one, record it as next and add it to the login container.
        if (nextFragment != null) {
            showFragment(nextFragment, true);
        } else if (mLoginFragment != null) {
            showFragment(mLoginFragment, false);

        } else {
            mLoginFragment = new FragmentLogin();
            setFragmentNext(mLoginFragment);
            addFragment(R.id.activityLoginContainer, mLoginFragment);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while the fragment is hidden or has no toolbar config, so a hidden register page
        // does not overwrite another page's toolbar.
        if (!isHidden() && toolbarConfig != null){
            toolbarConfig.showBackButton = false;
            toolbarConfig.backgroundColorRes = R.color.white;
            toolbarConfig.title = getString(R.string.register);
            toolbarConfig.visibility = Color.TRANSPARENT;
            toolbarConfig.showRightIcon = false;
            toolbarConfig.showSearchBar = false;
            toolbarConfig.showLeftText = false;
            toolbarConfig.showBottomLine = false;
            toolbarConfig.rightMenuText = getString(R.string.login);
            toolbarConfig.showRightMenu = false;
            toolbarConfig.titleColor = Color.BLACK;
            toolbarConfig.visibility = View.GONE;
            setToolbar();
            LogUtils.println(TAG + "  onResume()   " + toolbarConfig);
        }

        // state 1: countdown running
        if (timerService != null && timerService.getTimerServiceState() == 1) {
            // Restores the countdown label after returning to the screen, reading the remaining
            // seconds from the service instead of the static start value.
            authCodeButton.setEnabled(false);
            authCodeButton.setText("剩余" + timerService.getRemainTime() + "秒");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {

        activity.setOnBackPressedListener(null);
        super.onStop();
    }

    @Override
    public void onDestroy() {

        // The timer is stopped before unbinding, while the binder is still usable.
        if (timerService != null)
            timerService.destroyTimerService();
        activity.unbindService(serviceConnection);
        super.onDestroy();
    }

    /******************************************
     *  Network response: Http Response Event
     * ******************************************/
    @Override
    public void onNetworkResponse(int requestId, NetworkResponse response) {
        super.onNetworkResponse(requestId, response);
        int responseCode = response.getCode();
        // Zero is the only success code; every other code goes to the error switch below.
        if (responseCode == 0) {
            switch (requestId) {
                case 1:
                    loginUser = response.getObject(LoginUser.class);
                    if (loginUser != null && loginUser.getUser() != null) {
                        PreferenceUtils.put("user_id", loginUser.getUser().getDmId());

                        if (!TextUtils.isEmpty(loginUser.getTokenID()) && getContext() != null) {
                            try {
                                // The token is used as the push alias. Any exception is reported
                                // rather than rethrown, so registration goes on even if alias
                                // setup fails.
                                JPushInterface.setAlias(getContext(), loginUser.getTokenID(), null);
                            } catch (Exception e) {
                                CrashReporter.postCatchedException(new Throwable("" + e.getMessage()));
                            }
                        }
                        // The typed phone and password are copied into the returned user before
                        // saveLoginUser, so the saved login holds them as entered.
                        loginUser.getUser().setMphonenum(mobileInput.getText().toString());
                        loginUser.getUser().setPwd(passwordInput.getText().toString());
                        PreferenceUtils.put("phone_number", "phone_number", mobileInput.getText().toString());

                        if (loginUser.getAliOos() != null) {
                            PreferenceStore.sharedInstance().put("bucket_one", loginUser.getAliOos().getBucketOne());
                            PreferenceStore.sharedInstance().put("bucket_two", loginUser.getAliOos().getBucketTwo());
                        }
                        if (!TextUtils.isEmpty(loginUser.getTokenID()))
                            PreferenceStore.sharedInstance().put("token", loginUser.getTokenID());

                        saveLoginUser();
                        // Runs after the bucket names and token have been written to
                        // PreferenceStore just above.
                        OssUtils.initAliyunOSS();
                        LogUtils.i(TAG, " 当前注册用户： " + loginUser + "  " + loginUser.getAliOos());
                        hideLoading();
                        //跳转到商家入驻页面
                        FragmentRegister3Business businessFragment = new FragmentRegister3Business();
                        setFragmentNext(businessFragment);
                        addFragment(R.id.activityLoginContainer, businessFragment);
                    }
                    break;

                case 3:
                    hideLoading();
                    ToastManager.getInstance().makeText(activity, "验证码获取成功", Toast.LENGTH_SHORT);
                    // state 2: countdown paused
                    if(timerService.getTimerServiceState() == 2) {
                        // A paused countdown is resumed rather than restarted, and the
                        // remaining-time listener is registered again on each success.
                        timerService.resumeTimerService();
                    } else {
                        timerService.startTimerService();
                    }
                    // The first label always uses countdownSeconds (60), for example "剩余60秒";
                    // later updates arrive through the listener set below.
                    authCodeButton.setText("剩余" + countdownSeconds + "秒");
                    authCodeButton.setTextSize(9);
                    timerService.setOnRemainTimeChangeListener(new RemainTimeListener(this));
                    break;
            }

        } else {

            switch (requestId) {
                case 1:
                    hideLoading();
                    // The phone number is saved even when registration fails, so it can be reused
                    // on the login screen.
                    PreferenceUtils.put("phone_number", "phone_number", mobileInput.getText().toString());
                    // Re-enables the submit button and resets its text so the user can try again.
                    nextStepButton.setEnabled(true);
                    nextStepButton.setText(R.string.register);
                    // For codes 48, 12 and 5 the typed phone and password are saved as a fresh
                    // LoginUser and the screen switches to login; code 5 gets a different toast
                    // from the other two.
                    if (responseCode == 48 || responseCode == 12 || responseCode == 5) {
                        loginUser = new LoginUser();
                        User user = new User();
                        user.setMphonenum(mobileInput.getText().toString());
                        user.setPwd(passwordInput.getText().toString());
                        loginUser.setUser(user);
                        saveLoginUser();
                        switchToLogin();
                        if (responseCode == 5) {
                            ToastManager.getInstance().makeText(activity, "手机号码已经被注册,请直接登录", Toast.LENGTH_SHORT);
                        } else {
                            ToastManager.getInstance().makeText(activity, "注册成功，请直接登录", Toast.LENGTH_SHORT);
                        }
                    } else {
                        // Any other code shows the message that Constants.errorMessages maps to
                        // that code.
                        ToastManager.getInstance().makeText(activity, Constants.errorMessages.get(response.getCode())
                                , Toast.LENGTH_SHORT);
                    }
                    break;

                case 3:
                    hideLoading();
                    ToastManager.getInstance().makeText(activity, Constants.errorMessages.get(response.getCode()), Toast.LENGTH_SHORT);
                    // Re-enabled here only, so a failed request lets the user ask for a new code.
                    authCodeButton.setEnabled(true);
                    break;
            }
        }
    }

    /**
     * Only checks that the three fields are non-empty and the box is ticked; the format rules are
     * applied later in submitRegister.
     */
    final boolean isFormComplete() {

        String mobile = mobileInput.getText().toString();
        String authCode = verifyCodeInput.getText().toString();
        String password = passwordInput.getText().toString();

        return !TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(authCode) && !TextUtils.isEmpty(password) && agreeCheckBox.isChecked();
    }
}
