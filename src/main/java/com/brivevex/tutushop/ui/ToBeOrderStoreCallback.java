/*
 * Stores the store details used for the order discount once the store request succeeds; the price
 * watcher reads them from activity.storeResult.
 */
package com.brivevex.tutushop.ui;

import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.model.response.StoreResult;
import com.brivevex.tutushop.network.BaseRequestHandler;
import com.brivevex.tutushop.network.VolleyHttpRequester;

class ToBeOrderStoreCallback implements BaseRequestHandler.RequestCallback {
    final ToBeOrderActivity activity;

    ToBeOrderStoreCallback(ToBeOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(String requestTag, ResObj resObj, boolean toastMsg) {
        // Both the success code and a StoreResult payload are required; otherwise storeResult
        // keeps its previous value, possibly null, and the price watcher leaves amount unchanged.
        if (resObj.getCode() == VolleyHttpRequester.CODE_SUCCESS
                && resObj.getData() instanceof StoreResult) {
            activity.storeResult = (StoreResult) resObj.getData();
        }
    }

    /**
     * Errors are ignored and have the same effect.
     */
    @Override
    public void onRequestError(String requestTag, int errCode, String errMsg) {
    }
}
