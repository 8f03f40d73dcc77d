/*
 * Merchant login screen. onCreateView binds the views and inflates the server-address selector
 * stub, and onActivityCreated adds click listeners and a shared text watcher. A login click
 * validates the phone and password, clears the token and calls ApiClient login with clientType 2;
 * onNetworkResponse handles the reply under id 2. On success it stores user, seller, store and
 * token values in PreferenceUtils and PreferenceStore, sets a push alias and initializes OSS. It
 * then either shows a dialog asking the user to complete store details when there is no seller
 * record, or marks the user as logged in and opens ActivityMain.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.OssUtils;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.PreferenceUtils;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.model.LoginUser;
import com.brivevex.tutushop.model.User;
import com.brivevex.tutushop.network.ServerEnvironment;
import com.brivevex.tutushop.preference.PreferenceStore;
import com.brivevex.tutushop.thirdparty.crashreport.CrashReporter;
import com.brivevex.tutushop.view.WarningDialog;

public class FragmentLogin extends FragmentBase implements ApiClient.NetworkResponseListener {
    @Bind(R.id.mobileInputView)
    EditText mobileInputView;
    @Bind(R.id.passwordInputView)
    EditText passwordInputView;
    @Bind(R.id.nextStepBtn)
    Button nextStepBtn;
    @Bind(R.id.findPwdView)
    TextView findPwdView;
    @Bind(R.id.registPwd)
    TextView registPwdView;
    /**
     * Inflated once in setupViews during each onCreateView; its inner views are looked up by hand
     * rather than bound.
     */
    @Bind(R.id.view_stub_ip_selector)
    ViewStub ipSelectorViewStub;
    /**
     * Both live in the inflated selector layout and are assigned in setupViews.
     */
    private TextView envLabel;
    private EditText serverAddrInput;

    /**
     * Cached so repeated register clicks show the same instance instead of adding another one.
     */
    private FragmentRegister registerFragment;
    private FragmentFindPwd findPwdFragment;

    private WarningDialog confirmDialog;

    /**
     * One watcher instance is shared by both input fields and is given this fragment.
     */
    private TextWatcher inputWatcher = new LoginInputWatcher(this);
    // 登录的用户类型: 2 商家
    int clientType = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_login, container, false);
        // Binding must come first because setupViews uses ipSelectorViewStub.
        ButterKnife.bind(this, rootView);
        setupViews();
        return rootView;
    }

    private void setupViews() {
        View ipSelector = ipSelectorViewStub.inflate();
        envLabel = (TextView) ipSelector.findViewById(R.id.txt_curr_env);
        serverAddrInput = (EditText) ipSelector.findViewById(R.id.edt_server_addr);
        // The selector's three buttons all route to this fragment's onClick.
        ipSelector.findViewById(R.id.btn_sure).setOnClickListener(this);
        ipSelector.findViewById(R.id.btn_reset).setOnClickListener(this);
        ipSelector.findViewById(R.id.txt_switch_to_prd_env).setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findPwdView.setOnClickListener(this);
        nextStepBtn.setOnClickListener(this);
        registPwdView.setOnClickListener(this);
        mobileInputView.addTextChangedListener(inputWatcher);
        passwordInputView.addTextChangedListener(inputWatcher);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.nextStepBtn) {
            final String mobile = mobileInputView.getText().toString();
            final String password = passwordInputView.getText().toString();
            // Phone is checked before password; each failure marks its field with an error and
            // returns without sending a request.
            if (!StringUtils.isValidatePhoneNumber(mobile)) {
                mobileInputView.setError("请输入正确的手机号码");
                return;
            }
            if (!StringUtils.isValidatePasswordByLogin(password)) {
                passwordInputView.setError(getString(R.string.passwordRule));
                return;
            }
            hideSoftKeyboard();
            showLoadingDialog();
            // The stored user token is cleared before each login call and also before opening
            // find-password.
            ApiClient.getHttpUtils().clearUserToken();
            // The reply comes back to onNetworkResponse and is handled under id 2.
            ApiClient.getHttpUtils().login(clientType, mobile, password, this);
        } else if (R.id.findPwdView == v.getId()) {
            ApiClient.getHttpUtils().clearUserToken();
            findPwdFragment = new FragmentFindPwd();
            setFragmentNext(findPwdFragment);
            addFragment(R.id.activityLoginContainer, findPwdFragment);
        } else if (R.id.registPwd == v.getId()) {
            // Order of choice: return to previousFragment if set, else re-show the cached register
            // fragment, else create and add a new one; onMenuItemClick repeats this.
            if (previousFragment != null) {
                showFragment(previousFragment, true);
            } else if (registerFragment != null) {
                showFragment(registerFragment, false);
            } else {
                registerFragment = new FragmentRegister();
                setFragmentNext(registerFragment);
                addFragment(R.id.activityLoginContainer, registerFragment);
            }
        } else if (R.id.btn_sure == v.getId()) {
            String serverAddr = serverAddrInput.getText().toString();
            // Strips every trailing slash, e.g. "host:8080//" becomes "host:8080", so the stored
            // value ends in exactly one slash.
            while (serverAddr.endsWith("/")) {
                serverAddr = serverAddr.substring(0, serverAddr.length() - 1);
            }
            // The stored value gets a trailing slash, while the label shows the address without
            // one.
            PreferenceStore.sharedInstance().put("curr_server_addr", ServerEnvironment.sharedInstance().getScheme() + serverAddr + "/");
            envLabel.setText(getString(R.string.place_holder_curr_env)
                    .replace("#ipAddr", ServerEnvironment.sharedInstance().getScheme() + serverAddr));
        } else if (R.id.btn_reset == v.getId()) {
            serverAddrInput.setText("");
        } else if (R.id.txt_switch_to_prd_env == v.getId()) {
            // The label shows the product_env string instead of an address.
            ServerEnvironment.sharedInstance().switchToProductEnv();
            envLabel.setText(getString(R.string.place_holder_curr_env)
                    .replace("#ipAddr", getString(R.string.product_env)));
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.register:
                if (previousFragment != null) {
                    showFragment(previousFragment, true);
                    LogUtils.e(logTag, previousFragment.getClass().getSimpleName() + "  登录的前一个视图");
                } else if (registerFragment != null) {
                    showFragment(registerFragment, false);
                } else {
                    registerFragment = new FragmentRegister();
                    setFragmentNext(registerFragment);
                    addFragment(R.id.activityLoginContainer, registerFragment);
                }
                break;
            default:
                break;
        }
        // The base handler runs for every item, including register.
        return super.onMenuItemClick(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning early here also skips restoring the saved credentials.
        if (isHidden() || toolbarOptions == null) {
            return;
        }

        toolbarOptions.showIcon = false;
        toolbarOptions.showTitle = true;
        toolbarOptions.title = getString(R.string.login);
        toolbarOptions.showNavigation = false;
        toolbarOptions.titleColor = Color.BLACK;
        toolbarOptions.showSearch = false;
        toolbarOptions.showRightMenu = true;
        toolbarOptions.showLeftMenu = false;
        toolbarOptions.backgroundColor = R.color.white;
        toolbarOptions.showRightMenu = false;
        toolbarOptions.iconVisibility = View.GONE;

        setToolbar();
        // Saved credentials are refilled on each visible resume, after the toolbar is applied.
        restoreSavedCredentials();
    }

    @Override
    public void onStop() {
        if (activity != null) {
            // Clears the activity's back-press listener before the base onStop runs.
            activity.setOnBackPressedListener(null);
        }
        super.onStop();
    }

    private void restoreSavedCredentials() {
        // These preference file and key pairs are the ones written after a successful login; empty
        // values leave the fields as they are.
        String username = PreferenceUtils.get("phone_number", "phone_number");
        String pwd = PreferenceUtils.get("sp_login_pwd", "key_login_pwd");
        if (!TextUtils.isEmpty(username)) {
            mobileInputView.setText(username);
        }

        if (!TextUtils.isEmpty(pwd)) {
            passwordInputView.setText(pwd);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both hide and show, so the fields are refilled either way.
        restoreSavedCredentials();
    }

    @Override
    public boolean onBackPressed() {
        // Back always goes home, and returning true consumes the event.
        goToHome();
        return true;
    }

    @Override
    public void onNetworkResponse(int id, NetworkResponse response) {
        super.onNetworkResponse(id, response);
        // Replies that arrive after detach, or with no activity or response, are dropped.
        if (isDetached()) {
            return;
        }
        if (activity == null || response == null) {
            return;
        }
        // Any non-zero code ends a login attempt: the dialog is dismissed, the button text reset,
        // and the message mapped from the code is shown; other ids are ignored.
        if (response.getCode() != 0) {
            switch (id) {
                case 2: // login request
                    dismissLoadingDialog();
                    nextStepBtn.setText(activity.getString(R.string.login));
                    ToastManager.getInstance().makeText(activity, Constants.errorMessages.get(response.getCode()), Toast.LENGTH_SHORT);
                    break;
                default:
                    break;
            }
            return;
        }
        // Shown only when the code is 0 but the reply holds no user.
        String desc = "登录失败";
        switch (id) {
            case 2: // login request
                dismissLoadingDialog();
                LoginUser result = response.getObject(LoginUser.class);
                if (result != null && result.getUser() != null) {
                    loginUser = result;
                    User user = loginUser.getUser();
                    // FragmentInstalmentsBillWeb reads this value to build its page query.
                    PreferenceUtils.put("user_id", user.getDmId());
                    if (user.getUserSeller() != null) {
                        PreferenceUtils.put("sellerid", user.getUserSeller().getDmId());
                    }
                    //实现极光推送的别名
                    if (!TextUtils.isEmpty(loginUser.getTokenID())) {
                        if (getContext() != null) {
                            try {
                                // The alias is set only when the token id is non-empty and a
                                // context exists; any exception is reported as a new Throwable
                                // carrying only the message.
                                JPushInterface.setAlias(getContext(), loginUser.getTokenID(), new JPushAliasCallback(this));
                            } catch (Exception e) {
                                CrashReporter.postCatchedException(new Throwable("" + e.getMessage()));
                            }
                        }
                    }
                    // Saved under the keys restoreSavedCredentials reads, so the fields are
                    // refilled on the next resume.
                    PreferenceUtils.put("phone_number", "phone_number", mobileInputView.getText().toString());
                    PreferenceUtils.put("sp_login_pwd", "key_login_pwd", passwordInputView.getText().toString());
                    // 店铺状态
                    PreferenceStore.sharedInstance().put("store_status", loginUser.getUser().getIsStore());
                    PreferenceStore.sharedInstance().put("store_name", loginUser.getUser().getNickname());
                    if (user.getUserSeller() != null && user.getUserSeller().getBusinessLicenseName() != null) {
                        PreferenceStore.sharedInstance().put("business_lincenes_name", user.getUserSeller().getBusinessLicenseName());
                    }
                    // Stays -1 when the server sends no value; store_expired is true only for
                    // exactly 0, e.g. 5 stores false and 5, null stores false and -1.
                    int daysLeft = -1;
                    if (loginUser.getSellerStoreRemainingDays() != null) {
                        daysLeft = loginUser.getSellerStoreRemainingDays();
                        PreferenceStore.sharedInstance().put("store_expired", daysLeft == 0);
                    } else {
                        PreferenceStore.sharedInstance().put("store_expired", false);
                    }
                    PreferenceStore.sharedInstance().put("remain_days_to_renew", daysLeft);
                    if (loginUser.getUser().getUserSeller() != null) {
                        PreferenceStore.sharedInstance().put("apply_status", loginUser.getUser().getUserSeller().getApplyStatus());
                        PreferenceStore.sharedInstance().put("card_holder", "" + loginUser.getUser().getUserSeller().getName());
                        PreferenceStore.sharedInstance().put("key_card_holder_pno", "" + loginUser.getUser().getUserSeller().getPersno());
                    }
                    if (user.getLoc() != null) {
                        PreferenceStore.sharedInstance().put("seller_latlon", user.getLoc());
                    }
                    if (loginUser.getAliOos() != null) {
                        PreferenceStore.sharedInstance().put("bucket_one", loginUser.getAliOos().getBucketOne());
                        PreferenceStore.sharedInstance().put("bucket_two", loginUser.getAliOos().getBucketTwo());
                    }
                    if(!TextUtils.isEmpty(loginUser.getUser().getVistUserCode())){
                        PreferenceStore.sharedInstance().put("invitor_code", loginUser.getUser().getVistUserCode());
                    }
                    if(!TextUtils.isEmpty(loginUser.getTokenID())){
                        PreferenceStore.sharedInstance().put("token", loginUser.getTokenID());
                    }
                    // The bucket names are stored above before initAliyunOSS runs.
                    saveLoginUser();
                    OssUtils.initAliyunOSS();
                    //用户没有完善信息的时候，提示先完善店铺信息
                    if (user.getUserSeller() == null) {
                        if(activity != null){
                            if (confirmDialog != null && confirmDialog.isShowing()) {
                                    confirmDialog.dismiss();
                            }
                            showWarningDialog(R.drawable.dialog_icon_5, getString(R.string.re_perfect), null, "欢迎宝宝的加入，请先完善店铺基本信息，完善信息后用户才能看到店铺哦", new RegisterClickListener(this));
                        }
                    } else {
                        PreferenceStore.sharedInstance().put("user_has_login", true);
                        goToMain();
                    }

                    // Returning here keeps a successful login from reaching the failure toast.
                    return;
                } else {
                    ToastManager.getInstance().makeToast(activity, desc);
                }
                break;
            default:
                break;
        }
    }

    //完善信息的弹窗
    private void showWarningDialog(int icon, String positionBtnTxt, String negativeBtnTxt, String content, DialogInterface.OnClickListener clickListener) {
        // The dialog is built once and reused; the setters below refresh its contents on each
        // call, and it is shown only if not already showing.
        if (confirmDialog == null) {
            confirmDialog = new WarningDialog.WarningDialogBuilder(getActivity())
                    .icon(icon)
                    .setNegativeButton(positionBtnTxt)
                    .setNegativeButton(negativeBtnTxt)
                    .content(content)
                    .onClickListener(clickListener)
                    .cancelable(false)
                    .create();
        }
        confirmDialog.setIcon(icon);
        confirmDialog.setPositiveButton(positionBtnTxt);
        confirmDialog.setNegativeButton(negativeBtnTxt);
        confirmDialog.setContent(content);
        confirmDialog.setOnClickListener(clickListener);
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }


    /**
     * 登录成功后
     */

    private void goToMain() {
        if (activity != null) {
            Intent intent = new Intent(activity, ActivityMain.class);
            // NEW_TASK with CLEAR_TOP starts ActivityMain, and finish then closes the login
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            nextStepBtn.setText(activity.getString(R.string.login));
            activity.finish();
        }
    }

    /**
     * True only when both the mobile and password fields hold text.
     */
    final boolean hasInputFilled() {
        if (TextUtils.isEmpty(mobileInputView.getText().toString())
                || TextUtils.isEmpty(passwordInputView.getText().toString()))
            return false;
        return true;
    }
}
