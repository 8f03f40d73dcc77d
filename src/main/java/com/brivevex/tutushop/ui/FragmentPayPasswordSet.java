/*
 * Lets the user enter a six-digit payment password and submit it together with a verification
 * code, or shows a success screen instead, depending on the showType argument. newInstance stores
 * the arguments, onCreate reads them into fields, and onActivityCreated hides one of the two
 * containers and wires the next button only in input mode. onClick checks the digits, hashes them
 * with SHA-256 and sends them with verifyCode. On success onNetworkResponse either shows a confirm
 * dialog or swaps this fragment for a success-mode instance, then posts a SetPwdEvent; on failure
 * it re-enables the button and shows the server error.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.Utils.ViewAnimationUtils;
import com.brivevex.tutushop.fragment.me.FragmentWithDraw;
import com.brivevex.tutushop.model.eventbus.SetPwdEvent;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.wigdet.payment.GridPasswordView;

import io.rong.eventbus.EventBus;

public class FragmentPayPasswordSet extends FragmentBase {

    private GridPasswordView passwordView;

    private Button nextButton;

    /**
     * Sent with the hashed password; in input mode an empty value hides the whole view.
     */
    private String verifyCode;

    /**
     * Set to -1 from the arguments when the key is absent, which onActivityCreated treats as "show
     * nothing".
     */
    private int showType ;

    /**
     * 1 表示显示的是输入密码的界面
     * 2 表示显示的是设置密码成功的界面，提醒用户可去进行自己想要进行的操作
     */
    public static FragmentPayPasswordSet newInstance(int showType,String verifyCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("showType", showType);
        // verifyCode may be null for success mode, as onNetworkResponse does when it creates the
        // follow-up instance.
        bundle.putString("verifyCode",verifyCode);
        FragmentPayPasswordSet fragment = new FragmentPayPasswordSet();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            showType = bundle.getInt("showType", -1);
            verifyCode = bundle.getString("verifyCode");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pay_password_set_pwd, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        if (!this.isHidden() && toolbarConfig != null) {
            toolbarConfig.title = "新密码";
        }
        super.onResume();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View succeedContainer = rootView.findViewById(R.id.payPasswordSucceedContainer);
        View setPwdContainer = rootView.findViewById(R.id.setPayPasswordContainer);
        // A missing showType hides the root view and skips the fade-in.
        if (showType == -1) {
            rootView.setVisibility(View.GONE);
        } else {
            switch (showType) {
                case 1:
                    // Input mode needs a verify code; without one the view is hidden and the
                    // button never gets its listener.
                    if (StringUtils.isEmpty(verifyCode)) {
                        rootView.setVisibility(View.GONE);
                        return;
                    }
                    succeedContainer.setVisibility(View.GONE);
                    passwordView = (GridPasswordView) rootView.findViewById(R.id.payPasswordView);
                    nextButton = (Button) rootView.findViewById(R.id.nextStepBtn);
                    // Only input mode registers this listener, so onClick reaches passwordView and
                    // nextButton only when they were found here.
                    nextButton.setOnClickListener(this);

                    break;
                case 2:
                    setPwdContainer.setVisibility(View.GONE);
                    break;
            }

            ViewAnimationUtils.afterLoadingAnim(rootView, 0.9F, 800);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.nextStepBtn:
                String pwd = passwordView.getPassWord();
                // Accepts exactly six characters 0-9, e.g. "123456"; "12345" or "12a456" only
                // shows the toast and sends nothing.
                if (pwd.matches("^\\d{6}$")) {
                    // Disabled so repeated taps can't send duplicate requests; only the failure
                    // branch of onNetworkResponse enables it again.
                    nextButton.setEnabled(false);
                    pwd = StringUtils.encodeToSHA256(pwd);
                    ApiClient.getHttpUtils().setPayPassword(getClass().getSimpleName(), pwd, verifyCode, this);
                } else {
                    ToastManager.getInstance().makeToast(activity, "无效的密码,密码由六个数字组成");
                }
                break;
        }
    }


    @Override
    public void onNetworkResponse(int requestCode, NetworkResponse response) {
        super.onNetworkResponse(requestCode, response);
        int code = response.getCode();
        if (code == 0) {
            switch (requestCode) {
                case 19:
                    // When the hosting activity was opened from the withdraw page, a dialog
                    // confirms and its listener removes this fragment; otherwise a success-mode
                    // instance is added and this one removed.
                    if(FragmentWithDraw.class.getName().equals(getActivity().getIntent().getStringExtra("page_from"))){
                        showConfirmDialog(R.string.pwd_set_ok,R.string.i_know,new SetPwdFinishDialogListener());
                    }else{
                        addFragment(R.id.activityPayPasswordContainer,newInstance(2,null));
                        removeFragmentWithNoAnim(FragmentPayPasswordSet.this);
                    }
                    //发送事件通知
                    SetPwdEvent setPwdEvent = new SetPwdEvent();
                    setPwdEvent.setSetPwd(true);
                    EventBus.getDefault().post(setPwdEvent);
                    break;
            }
        } else {
            // Failure for any request code re-enables the button so the user can retry, and looks
            // up the message by the returned code.
            nextButton.setEnabled(true);
            ToastManager.getInstance().makeToast(activity, Constants.ERROR_MESSAGES.get(code));
        }
    }

    private class SetPwdFinishDialogListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int position) {
            // Dismisses the dialog first, then removes this fragment without animation, ending the
            // flow started from the withdraw page.
            dialog.dismiss();
            removeFragmentWithNoAnim(FragmentPayPasswordSet.this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
