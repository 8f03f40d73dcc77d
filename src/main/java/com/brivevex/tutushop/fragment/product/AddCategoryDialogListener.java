/*
 * Checks the name typed into an InputDialog when its positive button is pressed. If the name
 * passes, it sends an add-category request whose reply goes to AddCategoryCallback, which reaches
 * the FragmentCategoryManager through this listener's fragment field.
 */
package com.brivevex.tutushop.fragment.product;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.wigdet.InputDialog;

class AddCategoryDialogListener implements DialogInterface.OnClickListener{
    final FragmentCategoryManager fragment;

    AddCategoryDialogListener(FragmentCategoryManager f) {
        this.fragment=f;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other button than the positive one only dismisses.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The cast assumes this listener is only attached to an InputDialog.
            String categoryName = ((InputDialog) dialog).getInputUserInfo();
            // On empty or rejected input the dialog is not dismissed, so the user can correct the
            // name.
            if (TextUtils.isEmpty(categoryName)) {
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.input_catagory_name), Toast.LENGTH_SHORT).show();
            } else if (!categoryName.matches("[a-zA-Z0-9_\u4e00-\u9fa5]*")) {
                Toast.makeText(fragment.getContext(), "不能输入非法字符", Toast.LENGTH_SHORT).show();
            } else {
                ApiClient.getHttpUtils().addGoodsCatergory(this.getClass().getSimpleName(), categoryName, new AddCategoryCallback(this));
                dialog.dismiss();
            }
        } else {
            dialog.dismiss();
        }
    }
}
