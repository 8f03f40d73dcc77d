/*
 * Opens a used-coupon user's account detail inside ActivityDaDongmen, choosing the person or
 * seller fragment by the user type captured when the row was bound.
 */
package com.brivevex.tutushop.ui.coupon;

import android.view.View;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.model.User;
import com.brivevex.tutushop.ui.ActivityDaDongmen;
import com.brivevex.tutushop.ui.FragmentPersonAccountDetail;
import com.brivevex.tutushop.ui.FragmentSellerAccountDetail;

class CouponUserClickListener implements View.OnClickListener {
    private final CouponUsedAdapter adapter;
    private final int type;
    private final User user;

    CouponUserClickListener(CouponUsedAdapter adapter,int type,User user){
        this.adapter=adapter;
        this.type=type;
        this.user=user;
    }
    @Override
    public void onClick(View v) {
        // User type 1 goes to the person detail; any other value goes to the seller detail.
        if (type== 1) {
            // The id is handed over through a static field on the fragment class, so it must be
            // set before the screen starts.
            FragmentPersonAccountDetail.userId =user.getDmId();
            adapter.activity.startActivity(Constants.FRAGMENT_IDS.PERSON_ACCOUNT_DETAIL, ActivityDaDongmen.class);
        } else {
            FragmentSellerAccountDetail.userId =user.getDmId();
            adapter.activity.startActivity(Constants.FRAGMENT_IDS.SELLER_ACCOUNT_DETAIL, ActivityDaDongmen.class);
        }
    }
}
