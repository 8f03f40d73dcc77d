/*
 * Opens the client manage screen, hosted by ActivityMyAccount, through the nearby-person
 * fragment's activity when the view is clicked.
 */
package com.brivevex.tutushop.ui;

import android.view.View;

import com.brivevex.tutushop.Constants;

class ClientManageClickListener implements View.OnClickListener {
    ClientManageClickListener(FragmentNearbyPerson fragmentNearbyPerson) {
        this.person=fragmentNearbyPerson;
    }

    final FragmentNearbyPerson person;
    @Override
    public void onClick(View v) {
        person.activity.startActivity(Constants.FRAGMENT_IDS.CLIENT_MANAGE, ActivityMyAccount.class);
    }
}
