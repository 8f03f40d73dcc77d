/*
 * Submits the nickname typed in the edit dialog on a positive click. Progress is shown first. A
 * null or empty input then hides progress and shows a tip, while any other input is sent to the
 * server with a NicknameResponseListener handling the reply.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.wigdet.EditDialog;

class NicknameDialogListener implements android.content.DialogInterface.OnClickListener {
    final FragmentSellerAccountInfo info;

    NicknameDialogListener(FragmentSellerAccountInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every button dismisses the dialog; only the positive one submits.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
            info.showProgress();
            String input = ((EditDialog) dialog).getInputUserInfo();
            // TextUtils.isEmpty rejects both null and an empty string, so neither reaches the
            // server.
            if (TextUtils.isEmpty(input)) {
                info.hideProgress();
                ToastManager.getInstance().makeText(info.getContext(), info.getString(R.string.nickNameTip), Toast.LENGTH_LONG);
            } else {
                ApiClient.getHttpUtils().updateNickname(1, input, 1000, new NicknameResponseListener(this, input));
            }
        } else {
            dialog.dismiss();
        }
    }
}
