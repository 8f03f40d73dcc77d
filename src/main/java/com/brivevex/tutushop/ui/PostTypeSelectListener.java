/*
 * Maps the row picked in the post-type dialog to a fragment switch inside
 * R.id.activityDiscoveryContainer. Position 0 opens the picture-and-text post screen and position
 * 1 the text-only one. Position 2 reloads the static FragmentBase.loginUser, then opens MY_COUPON
 * when the user type is 1 and COUPON_PACKAGE otherwise. Other positions do nothing, and each
 * switch passes the same flags, true then false.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;

import com.brivevex.tutushop.Constants.FRAGMENT_IDS;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.LogUtils;

class PostTypeSelectListener implements DialogInterface.OnClickListener {

    final PostTypeClickListener parent;

    PostTypeSelectListener(PostTypeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        LogUtils.i(parent.fragment.tag, "点击的位置为： " + i);
        switch (i) {
            case 0:
                // 跳转到图文动态
                parent.fragment.activity.switchFragment(parent.fragment.activity.getBeingOpendFragment(
                        FRAGMENT_IDS.POST_PIC_AND_TEXT_DYNAMIC), R.id.activityDiscoveryContainer, true, false);
                break;
            case 1:
                // 跳转到纯文本动态
                parent.fragment.activity.switchFragment(parent.fragment.activity.getBeingOpendFragment(
                        FRAGMENT_IDS.POST_TEXT_DYNAMIC), R.id.activityDiscoveryContainer, true, false);
                break;
            case 2:
                // 跳转到优惠券
                FragmentBase.loginUser = FragmentBase.getLoginUser();
                if (FragmentBase.loginUser.getUser().getUserType() == 1) {
                    parent.fragment.activity
                            .switchFragment(parent.fragment.activity.getBeingOpendFragment(
                                    FRAGMENT_IDS.MY_COUPON), R.id.activityDiscoveryContainer, true, false);
                } else {
                    parent.fragment.activity
                            .switchFragment(
                                    parent.fragment.activity.getBeingOpendFragment(FRAGMENT_IDS.COUPON_PACKAGE), R.id.activityDiscoveryContainer, true, false);
                }

                break;
            default:
                break;
        }

    }
}
