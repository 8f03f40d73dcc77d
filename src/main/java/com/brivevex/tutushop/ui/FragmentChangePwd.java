/*
 * Form for changing the logged-in user's password, with fields for the current, new and confirmed
 * password, plus the stored phone number. Views are found in onActivityCreated, and one
 * PwdTextWatcher listens to all three fields. Tapping done checks the new password locally,
 * disables the button and sends resetPwd with request type 1. onNetworkResponse then either saves
 * the new password into the stored login user and returns to the previous fragment, or re-enables
 * the button on a non-zero code.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.PreferenceUtils;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;

public class FragmentChangePwd extends FragmentBase {

    private EditText currentPwdView;
    private EditText passwordInputView;
    private EditText ensurePwdView;
    private TextView phoneView;
    Button doneButton;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_change_pwd, container, false);
        // contentView is the base-class field that onActivityCreated searches for the views, so it
        // must be set here.
        return contentView = rootView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        passwordInputView = (EditText) contentView.findViewById(R.id.passwordInputView);
        ensurePwdView = (EditText) contentView.findViewById(R.id.ensurePwdView);
        currentPwdView = (EditText) contentView.findViewById(R.id.currentPwdView);
        phoneView = (TextView) contentView.findViewById(R.id.phoneView);
        doneButton = (Button) contentView.findViewById(R.id.doneBtn);
        doneButton.setOnClickListener(this);

        // A single watcher instance serves all three fields.
        PwdTextWatcher pwdTw = new PwdTextWatcher(this);
        passwordInputView.addTextChangedListener(pwdTw);
        ensurePwdView.addTextChangedListener(pwdTw);
        currentPwdView.addTextChangedListener(pwdTw);
    }


    /**
     * True when any of the three fields is empty.
     */
    final boolean isInputEmpty(){
        return TextUtils.isEmpty(currentPwdView.getText().toString())
                || TextUtils.isEmpty(passwordInputView.getText().toString())
                || TextUtils.isEmpty(ensurePwdView.getText().toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbarNavigation:
                if (previousFragment != null) {
                    showFragment(previousFragment, true);
                } else {
                    super.onClick(v);
                }
                break;
            case R.id.doneBtn:
                String pwd = passwordInputView.getText().toString();
                String ensurePwd = ensurePwdView.getText().toString();
                String cuPwd = currentPwdView.getText().toString();

                // Checks run in order and stop at the first failure. "12345" is too short.
                // "12345678" is all digits and under 9 characters. "123456789" passes the digit
                // rule. A mismatch puts the error on the confirm field instead.
                if(pwd.length()<6){
                    passwordInputView.setError(getString(R.string.tip_pwd_cant_more_than_six));
                    return ;
                }else if (pwd.length()<9 && StringUtils.isAllNumber(pwd)){
                    passwordInputView.setError(getString(R.string.tip_pwd_cant_all_number));
                    return;
                }else if (pwd.contains(" ")){
                    passwordInputView.setError(getString(R.string.tip_pwd_cant_contains_space));
                    return;
                }else if(!pwd.equals(ensurePwd)){
                    ensurePwdView.setError(getString(R.string.tip_pwd_not_same_twice));
                    return;
                }
                // The button stays disabled until a response arrives, which blocks repeated
                // submissions.
                doneButton.setEnabled(false);
                doneButton.setText("密码重置中...");
                // Request type 1 is the case handled in onNetworkResponse.
                ApiClient.getHttpUtils().resetPwd(pwd,cuPwd, 1, this);
                break;
        }
    }

    @Override
    public void onNetworkResponse(int requestType, NetworkResponse response) {
        super.onNetworkResponse(requestType, response);
        // Ignores responses that arrive after the fragment has left its activity.
        if(attachedActivity == null) return; // detach from activity
        if (0 == response.getCode()) {
            switch (requestType) {
                case 1:
                    // Without a stored user it returns with no toast and no navigation.
                    if (getLoginUser() == null || getLoginUser().getUser() == null) {
                        return;
                    }
                    loginUser = getLoginUser();
                    // The saved password is re-read from the field when the response arrives, not
                    // taken from the value that was sent.
                    loginUser.getUser().setPwd(passwordInputView.getText().toString());
                    saveLoginUser();
                    ToastManager.getInstance().makeText(attachedActivity, "密码重置成功", Toast.LENGTH_SHORT);
                    showFragment(previousFragment, true);
                    break;
            }
        } else {
            switch (requestType) {
                case 1:
                    // Restores the button label and enables it again, so the user can retry.
                    doneButton.setText(R.string.finish);
                    doneButton.setEnabled(true);
                    break;
            }
        }
    }

    /**
     * Always consumes back. With no previous fragment, pressing back does nothing.
     */
    @Override
    public boolean onBackPressed() {
        if (previousFragment != null) {
            showFragment(previousFragment, false);
            removeFragment(FragmentChangePwd.this);
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Toolbar setup is skipped while hidden or when the base class has no config.
        if (!isHidden() && toolbarConfig != null) {
            toolbarConfig.showNavigation = true;
            toolbarConfig.showMenu = false;
            toolbarConfig.showTitle = true;
            toolbarConfig.showRightText = false;
            toolbarConfig.title = (getString(R.string.changePwd));
            setToolbar();
        }
        // The phone number is re-read from preferences on every resume.
        String s = PreferenceUtils.get("phone_number","phone_number");
        phoneView.setText(s);
    }
}
