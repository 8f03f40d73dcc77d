/*
 * Runnable that opens ActivitySellerTakeOutOrdersNew with orderType 1 and then finishes the
 * hosting activity. getActivity must be non-null when it runs.
 */
package com.brivevex.tutushop.ui;

import android.content.Intent;

class OpenTakeOutOrdersRunnable implements Runnable {
    final FragmentPaymentMode fragment;

    OpenTakeOutOrdersRunnable(FragmentPaymentMode fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Intent intent = new Intent(fragment.context, ActivitySellerTakeOutOrdersNew.class);
        intent.putExtra("orderType", 1);
        fragment.getActivity().startActivity(intent);
        fragment.getActivity().finish();
    }
}
