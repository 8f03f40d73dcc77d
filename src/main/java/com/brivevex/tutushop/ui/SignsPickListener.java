/*
 * Checks the tags chosen in the category dialog before the fragment saves them.
 */
package com.brivevex.tutushop.ui;

import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.model.SignsBean;
import com.brivevex.tutushop.wigdet.CategoryTagDialog;

import java.util.ArrayList;

class SignsPickListener implements CategoryTagDialog.OnTagClickListener {
    final FragmentShopSetting fragment;

    SignsPickListener(FragmentShopSetting fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositionClick(ArrayList<SignsBean> signsBeen, CategoryTagDialog dialog) {
        // Exactly two tags must be chosen. Any other count shows a toast and returns early,
        // leaving the dialog open; SignsSaveCallback relies on indexes 0 and 1.
        if (signsBeen.size() != 2) {
            ToastManager.getInstance().
                    showToast(fragment.getActivity(), "请选择2个店铺标签！");
            return;
        }
        fragment.saveCategoryTags(signsBeen, dialog);
    }
}
