/*
 * Rename dialog handler: on the positive button it reads the text from the InputDialog, validates
 * it and sends a rename request whose reply goes to CategoryRenameResponseListener. Any other
 * button just closes the dialog.
 */
package com.brivevex.tutushop.fragment.product;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.wigdet.InputDialog;

class CategoryRenameListener implements DialogInterface.OnClickListener {

    final CategoryActionListener categoryAdapter;

    CategoryRenameListener(CategoryActionListener categoryAdapter) {
        this.categoryAdapter = categoryAdapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The dialog is closed before validation, so after an empty or rejected name the user
            // has to open it again.
            dialog.dismiss();
            // The cast requires that this listener is only ever attached to an InputDialog.
            String s = ((InputDialog) dialog).getInputUserInfo();
            if (TextUtils.isEmpty(s)) {
                Toast.makeText(categoryAdapter.adapter.fragment.getActivity(), categoryAdapter.adapter.fragment.getString(R.string.input_catagory_name), Toast.LENGTH_SHORT).show();
            } else {
                // Allowed characters are ASCII letters, digits, underscore and CJK ideographs in
                // U+4E00 to U+9FA5. For example "Shoes_2" passes, while "a b" fails on the space.
                if (s.matches("[a-zA-Z0-9_\\u4e00-\\u9fa5]*")) {
                    ApiClient httpApi = ApiClient.getHttpUtils();
                    httpApi.modifyGoodsCatergory(getClass().getSimpleName(), categoryAdapter.adapter.categories.get(categoryAdapter.position).getDmId(), s, new CategoryRenameResponseListener(CategoryRenameListener.this));
                } else {
                    Toast.makeText(categoryAdapter.adapter.fragment.getContext(), "不能输入非法字符", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            dialog.dismiss();
        }
    }

}
