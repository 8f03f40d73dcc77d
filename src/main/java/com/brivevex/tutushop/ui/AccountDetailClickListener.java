/*
 * Opens an account detail screen for the user behind a nearby-person item when it is clicked. The
 * type given at construction chooses between the person page and the seller page. The chosen
 * fragment reads its user id from a static field.
 */
package com.brivevex.tutushop.ui;

import android.view.View;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.model.User;

class AccountDetailClickListener implements View.OnClickListener {
    final int type;
    final User user;
    final FragmentNearbyPerson person;
    AccountDetailClickListener(FragmentNearbyPerson fragmentNearbyPerson, int type, User user) {
        this.person=fragmentNearbyPerson;
        this.type = type;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // Type 1 opens the person detail and type 2 the seller detail. Any other value does
        // nothing, and both branches skip silently when the fragment has no activity.
        switch (type) {
            case 1:
                if (person.activity!=null) {
                    // The static userId has to be written before startActivity, so the new detail
                    // fragment finds this user's id when it loads.
                    FragmentPersonAccountDetail.userId = user.getDmId();
                    person.activity.startActivity(Constants.FRAGMENT_IDS.PERSON_ACCOUNT_DETAIL, ActivityContacts.class);
                }
                break;
            case 2:
                if (person.activity!=null) {
                    FragmentSellerAccountDetail.userId = user.getDmId();
                    person.activity.startActivity(Constants.FRAGMENT_IDS.SELLER_ACCOUNT_DETAIL, ActivityContacts.class);
                }
                break;
            default:
                break;
        }
    }
}
