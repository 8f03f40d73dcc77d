/*
 * Posted by FragmentPay to the UI thread after a successful Alipay result. It finishes the
 * fragment's activity, stores the login flag, then opens the main activity with the order id, pay
 * method 1 and a refresh flag. The intent is started through the fragment while it still has an
 * activity, otherwise through hostActivity.
 */
package com.brivevex.tutushop.fragment.pay;

import android.content.Intent;

import com.brivevex.tutushop.preference.PreferenceStore;
import com.brivevex.tutushop.ui.ActivityMain;

class PaySuccessRunnable implements Runnable {
    final FragmentPay payFragment;

    PaySuccessRunnable(FragmentPay payFragment){
        this.payFragment = payFragment;
    }
    @Override
    public void run() {

        if( null != payFragment.getActivity() )
            payFragment.getActivity().finish();

        PreferenceStore.sharedInstance().put("user_has_login", true);

        // hostActivity serves as the intent's context, since getActivity may already be gone after
        // finish.
        Intent intent = new Intent(payFragment.hostActivity, ActivityMain.class);
        intent.putExtra("order_id",payFragment.orderId);
        intent.putExtra("pay_method_id", 1);
        intent.putExtra("need_refresh_order_status", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (null != payFragment.getActivity())
            payFragment.startActivity(intent);
        else if (payFragment.hostActivity != null)
            payFragment.hostActivity.startActivity(intent);
    }
}
