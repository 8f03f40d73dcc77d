/*
 * Handles a tap on a team-list member: depending on type, it opens a person or a seller account
 * detail screen inside ActivityContacts, or shows an incomplete-data dialog. The member's dmId
 * travels through a static userId field that is set just before the screen starts.
 */
package com.brivevex.tutushop.ui;

import android.view.View;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.model.User;

class AccountDetailClickListener2 implements View.OnClickListener {
    final FragmentTeamList fragment;
    final int type;
    final User user;

    AccountDetailClickListener2(FragmentTeamList list, int i, User user) {
        this.fragment = list;
        this.type = i;
        this.user = user;
    }

    @Override
    public void onClick(View v) {

        // When a check fails, control falls through to the next case
        switch (type) {
            case 1:
                if (fragment.activity != null && user.getSteps() == 2) {
                    // The id is handed over through a static field, so it is assigned before the
                    // screen is started.
                    FragmentPersonAccountDetail.userId = user.getDmId();
                    LogUtils.i(fragment.logTag, "商家用户:" + user.getSteps());
                    fragment.activity.startActivity(Constants.FRAGMENT_IDS.PERSON_ACCOUNT_DETAIL, ActivityContacts.class);
                    break;
                }

            case 2:
                if (fragment.activity != null && user.getSteps() == 2) {

                    FragmentSellerAccountDetail.userId = user.getDmId();
                    LogUtils.i(fragment.logTag, "商家用户:" + user.getDmId());
                    fragment.activity.startActivity(Constants.FRAGMENT_IDS.SELLER_ACCOUNT_DETAIL, ActivityContacts.class);
                    break;

                }

            // Also reached from either case when its check fails: for example, type 1 with steps 1
            // fails case 1, fails the same test in case 2, and lands here.
            default:
                fragment.showConfirmDialog(fragment.getString(R.string.tip_data_incomplete), fragment.getString(R.string.i_know), null);
                break;
        }
    }
}
