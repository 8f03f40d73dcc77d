/*
 * Forwards a click on the attached view to the seller-auth fragment's submit method and passes
 * nothing else.
 */
package com.brivevex.tutushop.ui;

import android.view.View;

class AuthClickListener implements View.OnClickListener {
    final FragmentSellerAuth fragment;

    AuthClickListener(FragmentSellerAuth fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        fragment.submit();
    }
}
