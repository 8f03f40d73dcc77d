/*
 * Handles the server reply to an add-category request from the category-manager dialog. On result
 * code 0 it shows a success toast, resets the manager fragment to page 1, reloads its categories
 * and posts a ProductEventBus event. On any other code it toasts the server message, or the text
 * Constants.ERROR_MESSAGES maps to that code when the message is null.
 */
package com.brivevex.tutushop.fragment.product;

import android.widget.Toast;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.model.eventbus.ProductEventBus;

import org.greenrobot.eventbus.EventBus;

class AddCategoryCallback implements ApiClient.NetworkResponseListener{
    final AddCategoryDialogListener listener;
    AddCategoryCallback(AddCategoryDialogListener listener) {
        this.listener=listener;
    }

    @Override
    public void onNetworkResponse(int code, NetworkResponse response) {
        int resCode=response.getCode();
        if (resCode == 0) {
            Toast.makeText(listener.fragment.getActivity(), "添加分类成功", Toast.LENGTH_SHORT).show();
            // The page number goes back to 1 before getCategoryInfo, so the reload starts from the
            // first page.
            listener.fragment.pageNumber=1;
            listener.fragment.getCategoryInfo();
            EventBus.getDefault().post(new ProductEventBus());
        } else {
            if (response.getMsg() != null) {
                Toast.makeText(listener.fragment.getActivity(), response.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                String alert = Constants.ERROR_MESSAGES.get(Integer.valueOf(resCode));
                Toast.makeText(listener.fragment.getActivity(), alert, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
