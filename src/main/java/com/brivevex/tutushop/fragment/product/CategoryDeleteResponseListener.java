/*
 * Handles the server reply to a category delete. Code 0 shows a success toast, removes the
 * category from the adapter's list and redraws the fragment's category adapter. Any other code
 * shows the server message, or the Constants.ERROR_MESSAGES text for that code when the message is
 * null. Nothing happens once the fragment is detached.
 */
package com.brivevex.tutushop.fragment.product;

import android.widget.Toast;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;

class CategoryDeleteResponseListener implements ApiClient.NetworkResponseListener {

    final CategoryDeleteListener deleteListener;

    CategoryDeleteResponseListener(CategoryDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onNetworkResponse(int requestId, NetworkResponse response) {
        if (!deleteListener.categoryAdapter.adapter.fragment.isDetached()) {
            int code = response.getCode();

            if (code == 0) {
                Toast.makeText(deleteListener.categoryAdapter.adapter.fragment.getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                // Removal is by index, so the position captured when the delete dialog opened must
                // still point at the same category, or a different entry disappears from the list.
                deleteListener.categoryAdapter.adapter.categories.remove(deleteListener.categoryAdapter.position);
                deleteListener.categoryAdapter.adapter.fragment.categoryAdapter.notifyDataSetChanged();
            } else {
                if (response.getMsg() != null)
                    Toast.makeText(deleteListener.categoryAdapter.adapter.fragment.getActivity(), response.getMsg(), Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(deleteListener.categoryAdapter.adapter.fragment.getActivity(), Constants.ERROR_MESSAGES.get(code), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
