/*
 * Runs after a fee payment succeeds. It finishes the current activity, stores user_has_login as
 * true in PreferenceStore, and opens ActivityMain with the pending order id, pay method 1 and the
 * refresh-status flag.
 */
package com.brivevex.tutushop.ui;

import android.content.Intent;

import com.brivevex.tutushop.preference.PreferenceStore;

class PayFeeSuccessRunnable implements Runnable {
    final FragmentPayFee fragment;

    PayFeeSuccessRunnable(FragmentPayFee fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null)
            fragment.getActivity().finish();
        PreferenceStore.sharedInstance().put("user_has_login", true);
        Intent intent = new Intent(fragment.context, ActivityMain.class);
        intent.putExtra("order_id", fragment.pendingText);
        intent.putExtra("pay_method_id", 1);
        intent.putExtra("need_refresh_order_status", true);
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing ActivityMain instance forward instead
        // of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // If the fragment no longer has an activity, the stored context starts the intent instead.
        // If both are null, nothing is opened.
        if (fragment.getActivity() != null)
            fragment.startActivity(intent);
        else if (fragment.context != null)
            fragment.context.startActivity(intent);
    }
}
