/*
 * Forwards a click on its view to the register fragment's submitRegister, with no checks of its
 * own.
 */
package com.brivevex.tutushop.ui;

import android.view.View;

class BusinessClickListener
        implements android.view.View.OnClickListener {
    final FragmentRegister3Business business;

    BusinessClickListener(FragmentRegister3Business business) {
        this.business = business;
    }

    @Override
    public void onClick(View view) {
        business.submitRegister();
    }
}
