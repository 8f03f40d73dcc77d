/*
 * Handles the buttons of the delete-category confirmation dialog. Any button dismisses the dialog.
 * Only the positive button shows a loading dialog and sends the delete request for the row's
 * category id. The reply goes to a DeleteCategoryResponseListener, which reaches the row's
 * category and position through this object's parent.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;

import com.brivevex.tutushop.network.ApiClient;

class DeleteCategoryDialogListener implements DialogInterface.OnClickListener {

    final GoodsCategoryClickListener parent;

    DeleteCategoryDialogListener(GoodsCategoryClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        dialogInterface.dismiss();
        switch (i) {
            case DialogInterface.BUTTON_POSITIVE:
                parent.adapter.fragment.showLoadingDialogWithTitle("");
                ApiClient.getHttpUtils().deleteGoodsCategory(FragmentManageGoodsCategory.class.getSimpleName(),
                        parent.category.getDmId(), new DeleteCategoryResponseListener(this));
                break;
            default:
                break;
        }
    }
}
