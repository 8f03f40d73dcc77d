/*
 * Opens an account detail screen in the contacts activity when a client view is clicked: type 1
 * opens the person detail and type 2 the seller detail, and any other type does nothing. The user
 * id reaches the detail screen through a static userId field set just before the activity starts,
 * and nothing happens while the fragment has no activity.
 */
package com.brivevex.tutushop.ui;

import android.view.View;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.model.User;

class ClientAccountClickListener implements View.OnClickListener {

  final FragmentClientManage fragment;
  final int type;
  final User user;

  ClientAccountClickListener(FragmentClientManage fragment, int type, User user) {
    this.fragment = fragment;
    this.type = type;
    this.user = user;
  }

  @Override
  public void onClick(View v) {
    switch (type) {
      case 1:
        if (fragment.activity != null) {
          FragmentPersonAccountDetail.userId = user.getDmId();
          fragment.activity.startActivity(Constants.FRAGMENT_IDS.PERSON_ACCOUNT_DETAIL, ActivityContacts.class);
        }
        break;
      case 2:
        if (fragment.activity != null) {
          FragmentSellerAccountDetail.userId = user.getDmId();
          fragment.activity.startActivity(Constants.FRAGMENT_IDS.SELLER_ACCOUNT_DETAIL, ActivityContacts.class);
        }
        break;
    }
  }
}
