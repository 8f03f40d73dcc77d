/*
 * Dialog button handler that, on the positive button, asks the server to delete the category at
 * the action listener's position and sends the reply to CategoryDeleteResponseListener. Any other
 * button only closes the dialog.
 */
package com.brivevex.tutushop.fragment.product;

import android.content.DialogInterface;

import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.ui.FragmentManageGoodsCategory;

class CategoryDeleteListener implements DialogInterface.OnClickListener {

    final CategoryActionListener categoryAdapter;

    CategoryDeleteListener(CategoryActionListener categoryAdapter) {
        this.categoryAdapter = categoryAdapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                final ApiClient httpApi = ApiClient.getHttpUtils();
                // The category id is read from the adapter list when the button is pressed, so
                // that position must still hold the intended category at that moment.
                httpApi.deleteGoodsCategory(FragmentManageGoodsCategory.class.getSimpleName(), categoryAdapter.adapter.categories.get(categoryAdapter.position).getDmId(), new CategoryDeleteResponseListener(this));
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                break;
        }
    }
}
