/*
 * Recomputes the order form's payable price each time the price field changes. The trimmed price
 * text is stored in storeId, a discounted amount is derived from storeResult's cash scale, and
 * etRelprice shows either that amount or the raw price, depending on cbIsrangli.
 */
package com.brivevex.tutushop.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.brivevex.tutushop.Utils.LoginUtils;

class ToBeOrderPriceWatcher implements TextWatcher {
    final ToBeOrderActivity activity;

    ToBeOrderPriceWatcher(ToBeOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.storeId = activity.etPrice.getText().toString().trim();
        if (!TextUtils.isEmpty(activity.storeId)) {
            // The cached login user is loaded lazily on the first non-empty input.
            if (activity.loginUser == null) {
                activity.loginUser = LoginUtils.getCachedLoginUser();
            }
            if (activity.storeResult != null) {
                try {
                    // amount = price × (1 − cashScale / 10), passed through priceFormat; for
                    // example, price 100 with cash scale 5 gives 100 × 0.5 = 50.0. Without
                    // storeResult, amount keeps its old value.
                    activity.amount = Double
                            .valueOf(activity.priceFormat.format(Double
                                    .valueOf(activity.storeId)
                                    * (1 - (Double.valueOf(activity.storeResult
                                    .getCashScale()) / 10))));
                } catch (NumberFormatException ignored) {
                    // A partial number leaves amount at its previous value.
                }
            }

            if (activity.cbIsrangli.isChecked()) {
                activity.etRelprice.setText(activity.amount + "");
            } else {
                activity.etRelprice.setText(activity.storeId);
            }

        } else {
            // An empty field shows 0.0 and leaves amount unchanged.
            activity.etRelprice.setText("0.0");
        }
    }
}
