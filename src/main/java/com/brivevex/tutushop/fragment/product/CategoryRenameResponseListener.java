/*
 * Handles the server reply to a category rename. Code 0 shows a success toast and reloads the
 * category list through the fragment's getCategoryInfo. Any other code shows the server message,
 * or the Constants.ERROR_MESSAGES text for that code when the message is null.
 */
package com.brivevex.tutushop.fragment.product;

import android.widget.Toast;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;

class CategoryRenameResponseListener implements ApiClient.NetworkResponseListener {

    final CategoryRenameListener renameListener;

    CategoryRenameResponseListener(CategoryRenameListener renameListener) {
        this.renameListener = renameListener;
    }

    @Override
    public void onNetworkResponse(int requestId, NetworkResponse response) {
        int code = response.getCode();

        if (code == 0) {
            Toast.makeText(renameListener.categoryAdapter.adapter.fragment.getActivity(), "修改成功", Toast.LENGTH_SHORT).show();
            // pageNumber is reset to 1 before getCategoryInfo, so the reload begins at the first
            // page rather than the last loaded one.
            renameListener.categoryAdapter.adapter.fragment.pageNumber = 1;
            // The list is fetched again rather than edited in place, so the renamed entry shows
            // the server's data.
            renameListener.categoryAdapter.adapter.fragment.getCategoryInfo();
        } else {
            if (response.getMsg() != null)
                Toast.makeText(renameListener.categoryAdapter.adapter.fragment.getActivity(), response.getMsg(), Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(renameListener.categoryAdapter.adapter.fragment.getActivity(), Constants.ERROR_MESSAGES.get(code), Toast.LENGTH_SHORT).show();
        }
    }

}
