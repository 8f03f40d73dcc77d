/*
 * Opens details for a clicked search result. User type 1 sets the static userId on the person
 * detail and starts it in another activity. Any other type sets the seller detail's static userId
 * and shows a new seller detail fragment in the search container. Both open nothing while the
 * fragment has no activity.
 */
package com.brivevex.tutushop.ui;

import android.view.View;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.model.User;

class ContactSearchClickListener implements View.OnClickListener {

  final ContactsSearchAdapter parent;
  final User user;

  ContactSearchClickListener(ContactsSearchAdapter parent, User user) {
    this.parent = parent;
    this.user = user;
  }

  @Override
  public void onClick(View v) {
    if (user.getUserType() == 1) {
      FragmentPersonAccountDetail.userId = user.getDmId();
      if (parent.fragment.activity != null) {
        parent.fragment.activity.startActivity(Constants.FRAGMENT_IDS.PERSON_ACCOUNT_DETAIL, ActivityDaDongmen.class);
      }
    } else {
      if (parent.fragment.activity != null) {
        FragmentSellerAccountDetail sellerAccountDetail = new FragmentSellerAccountDetail();
        FragmentSellerAccountDetail.userId = user.getDmId();
        parent.fragment.showFragment(R.id.activityContactsSearchContainer, sellerAccountDetail);
      }
    }
  }
}
