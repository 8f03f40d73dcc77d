/*
 * Opens the account page of the user whose avatar was tapped, and does nothing when there is no
 * user or the fragment has no activity.
 */
package com.brivevex.tutushop.ui.coupon;

import android.view.View;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.model.User;
import com.brivevex.tutushop.ui.ActivityDaDongmen;
import com.brivevex.tutushop.ui.FragmentPersonAccountDetail;

/**
 * 点击领取人的头像打开其资料页
 */
class AvatarClickListener implements View.OnClickListener {
    final FragmentGetTickertDetail fragment;
    final User user;

    AvatarClickListener(FragmentGetTickertDetail fragment, User user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if (user == null || fragment.activity == null) return;
        // The id is handed over through a static field, so it has to be set before the page is
        // started.
        FragmentPersonAccountDetail.userId = user.getDmId();
        fragment.activity.startActivity(Constants.FRAGMENT_IDS.PERSON_ACCOUNT_DETAIL, ActivityDaDongmen.class);
    }
}
