/*
 * Edits the logged-in user's signature and sends it to the server. onActivityCreated fills the
 * field from the stored login user and reads the operation type from the arguments, and onResume
 * adds a done action to the toolbar. Clicking done checks the text, goes straight back when it is
 * unchanged, and otherwise disables the action, shows a loading dialog and calls updateSignature
 * with signatureMode. onNetworkResponse re-enables the action; on success it copies the text into
 * the login user, saves it and goes back.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;

public class FragmentUpdateSignature extends FragmentBase{

    private EditText signatureEdit;
    /**
     * A constant, so it can serve as a case label when onNetworkResponse matches the request type.
     */
    private final int signatureMode=1;
    /**
     * Taken from the "opearType" argument and sent unchanged with the update.
     */
    private int operateType;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView = inflater.inflate(R.layout.fragment_update_signature,container,false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        signatureEdit = (EditText) rootView.findViewById(R.id.signatureView);
        loginUser = getLoginUser();
        signatureEdit.setText(loginUser.getUser().getSignat());
        // Casting and unboxing the argument throws if the key is missing.
        operateType = (Integer) getArguments().get("opearType");
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.setToolbarMiddleTitle("修改个性签名");
        // The done action added here is handled in onMenuItemClick.
        activity.toolbar.inflateMenu(R.menu.fragment_menu_update_sinature);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()){
            case R.id.done:
                loginUser = getLoginUser();
                // Returning true here consumes the click without calling super.
                if(loginUser==null || loginUser.getUser()==null)
                    return true;

                String userInputSignature = signatureEdit.getText().toString();
                // An empty entry shows an error on the field, and no request is sent.
                if(StringUtils.isEmpty(userInputSignature)){
                    signatureEdit.setError("个性签名不能为空");
                    break;
                }
                // unchanged signature: nothing to send
                if(loginUser!=null && loginUser.getUser()!=null && userInputSignature.equals(loginUser.getUser().getSignat())){
                    hideSoftKeyboard();
                    ToastManager.getInstance().makeText( activity, "个性签名修改成功", Toast.LENGTH_SHORT);
                    if(activity!=null)
                        activity.onBackPressed();
                    break;
                }
                hideSoftKeyboard();

                // Stays disabled until a response re-enables it, so the action cannot send a
                // second request while one is pending.
                item.setEnabled(false);
                showLoadingDialog();
                ApiClient.getHttpUtils().updateSignature(operateType, userInputSignature, signatureMode, this);
                break;
        }
        return super.onMenuItemClick(item);
    }

    @Override
    public void onNetworkResponse(int requestType, NetworkResponse response) {
        super.onNetworkResponse(requestType, response);
        int errorCode = response.getCode();
        // With no activity, nothing is updated and the loading dialog is not hidden.
        if(activity == null)
            return;
        if(errorCode==0){
            switch (requestType){
                case signatureMode:
                    hideLoadingDialog();
                    loginUser = getLoginUser();
                    if(loginUser==null || loginUser.getUser()==null)
                        return;

                    // getItem(0) assumes the done action is the toolbar menu's first item.
                    toolbar.getMenu().getItem(0).setEnabled(true);
                    ToastManager.getInstance().makeText( activity, "个性签名修改成功", Toast.LENGTH_SHORT);
                    // The local copy changes only after the server confirms, and saveLoginUser
                    // then persists it.
                    if(loginUser!=null && loginUser.getUser()!=null)
                        loginUser.getUser().setSignat(signatureEdit.getText().toString());
                    saveLoginUser();
                    if(activity!=null)
                        activity.onBackPressed();
                    break;
            }
            return;
        }

        // On failure the dialog is hidden and the action enabled again, so the user can retry.
        switch (requestType){
            case signatureMode:
                hideLoadingDialog();
                toolbar.getMenu().getItem(0).setEnabled(true);
                ToastManager.getInstance().makeText( activity, "个性签名修改失败", Toast.LENGTH_SHORT);
                break;
        }
    }

}
