/*
 * Opens the person account detail for the user attached to the order in FragmentOrderDetailNew.
 * The user id is passed through FragmentPersonAccountDetail's static field, which must be set
 * before the screen starts.
 */
package com.brivevex.tutushop.ui;

import android.view.View;

import com.brivevex.tutushop.Constants;

class OrderAccountDetailClickListener implements View.OnClickListener {
    final FragmentOrderDetailNew fragment;
    OrderAccountDetailClickListener(
            FragmentOrderDetailNew fragmentOrderDetailNew) {
        this.fragment=fragmentOrderDetailNew;
    }

    @Override
    public void onClick(View v) {
        FragmentPersonAccountDetail.userId = fragment.orderInfo.getUser().getDmId();
        fragment.activity.startActivity(Constants.FRAGMENT_IDS.PERSON_ACCOUNT_DETAIL, ActivityContacts.class);
    }
}
