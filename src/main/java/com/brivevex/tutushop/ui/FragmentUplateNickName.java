/*
 * Edits the logged-in user's nickname and sends it to the server. The field starts with the stored
 * nickname, and the done action is added to the toolbar on each resume. Clicking done checks the
 * text with StringUtils.isValidateNickname, skips the request when it is unchanged, and otherwise
 * disables the action and calls updateNickname with nicknameMode. onNetworkResponse re-enables the
 * action; on success it stores the new nickname and goes back, and on failure it shows the error
 * message mapped from the response code.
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

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;

public class FragmentUplateNickName extends FragmentBase{

    private EditText nicknameEdit;
    /**
     * A constant, so it can be a case label in onNetworkResponse; it is the request type sent with
     * updateNickname.
     */
    private final int nicknameMode=1;
    private int operateType;
    @Nullable
    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView = inflater.inflate(R.layout.fragment_uplate_nick_name,container,false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        nicknameEdit = (EditText) rootView.findViewById(R.id.editView);
        loginUser = getLoginUser();
        if(loginUser!=null && loginUser.getUser()!=null)
            nicknameEdit.setText(loginUser.getUser().getNickname());
        // "opearType" is the key ActivityBase.getBeingOpendFragment sets. If it is absent,
        // unboxing null throws NullPointerException.
        operateType = (Integer) getArguments().get("opearType");
    }

    @Override
    public void onResume() {
        super.onResume();

        activity.setToolbarMiddleTitle("修改昵称");
        activity.toolbar.inflateMenu(R.menu.fragment_menu_update_nickname);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()){
            case R.id.done:
                // An invalid nickname only gets a field error and sends nothing.
                String nickname = nicknameEdit.getText().toString();
                if(!StringUtils.isValidateNickname(nickname)){
                    nicknameEdit.setError(getString(R.string.nickname_error));
                    break;
                }
                // unchanged nickname: nothing to send
                if(nickname.equals(getLoginUser().getUser().getNickname())){
                    hideSoftKeyboard();
                    ToastManager.getInstance().makeText( activity, "昵称修改成功", Toast.LENGTH_SHORT);
                    if(activity!=null)
                        activity.onBackPressed();
                    break;
                }
                hideSoftKeyboard();
                // The action stays disabled until onNetworkResponse enables it again.
                item.setEnabled(false);
                showLoadingDialog();
                ApiClient.getHttpUtils().updateNickname(operateType, nickname, nicknameMode, this);
                break;
        }
        return super.onMenuItemClick(item);
    }

    @Override
    public void onNetworkResponse(int requestType, NetworkResponse response) {
        super.onNetworkResponse(requestType, response);
        int errorCode = response.getCode();
        // Code 0 is success; any other code is looked up in Constants.ERROR_MESSAGES for the toast
        // text.
        if(errorCode==0){
            switch (requestType){
                case nicknameMode:
                    // The action is re-enabled before the user check, so it is enabled again even
                    // when no login user is stored.
                    toolbar.getMenu().getItem(0).setEnabled(true);
                    loginUser = getLoginUser();

                    // Storing the name, hiding the dialog, the toast and going back all happen
                    // only when a login user with a User is present.
                    if(loginUser!=null && loginUser.getUser()!=null) {
                        loginUser.getUser().setNickname(nicknameEdit.getText().toString());
                        saveLoginUser();

                        hideLoadingDialog();
                        ToastManager.getInstance().makeText( activity, "昵称修改成功", Toast.LENGTH_SHORT);
                        if(activity!=null)
                            activity.onBackPressed();
                    }
                    break;
            }
        }else {
            switch (requestType){
                case nicknameMode:
                    hideLoadingDialog();
                    toolbar.getMenu().getItem(0).setEnabled(true);
                    ToastManager.getInstance().makeText( activity, Constants.ERROR_MESSAGES.get(errorCode), Toast.LENGTH_SHORT);
                    break;
            }
        }
    }
}
