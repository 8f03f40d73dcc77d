/*
 * Applies the server's reply to a category delete. Code 0 removes the row at the stored position
 * and redraws the list. It also tells the fragment's change listener (type 3) and posts an
 * EditProductEvent of type 1 carrying the deleted id. Any other code shows the matching text from
 * Constants.errorMessages. In both cases the loading view is hidden at the end.
 */
package com.brivevex.tutushop.ui;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.model.eventbus.EditProductEvent;

import io.rong.eventbus.EventBus;

class DeleteCategoryResponseListener implements ApiClient.NetworkResponseListener {
    final DeleteCategoryDialogListener parent;

    DeleteCategoryResponseListener(DeleteCategoryDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onNetworkResponse(int requestId, NetworkResponse response) {

        // A detached fragment is left as is, so the loading view is not hidden in that case
        // either.
        if (parent.parent.adapter.fragment.isDetached()) {
            return;
        }

        int code = response.getCode();
        if (code == 0) {

            // Removal uses the position captured when the row was bound, not a lookup of the
            // category in the list.
            parent.parent.adapter.fragment.categoryList.getDatas().remove(parent.parent.position);
            parent.parent.adapter.fragment.categoryList.notifyDataSetChanged();

            if (parent.parent.adapter.fragment.categoryChangeListener != null) {
                parent.parent.adapter.fragment.categoryChangeListener.onGoodsCategoryChanged(parent.parent.category, 3);
            }

            EditProductEvent event = new EditProductEvent();
            event.setEventType(1);
            event.setCurrCategoryId(parent.parent.category.getDmId());
            EventBus.getDefault().post(event);

        } else {
            ToastManager.getInstance().makeToast(parent.parent.adapter.getContext(),
                    Constants.errorMessages.get(code));
        }

        parent.parent.adapter.fragment.activity.showLoadingView(false);
    }
}
