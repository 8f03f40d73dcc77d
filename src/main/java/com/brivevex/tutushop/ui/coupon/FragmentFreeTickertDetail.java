/*
 * Detail screen for a free coupon, with a tilted expired label, a give button and a toolbar menu.
 * The label animation and the click listener are set up once the activity exists. onResume sets
 * the toolbar title, hides the toolbar divider and inflates the coupon menu. Choosing any menu
 * item opens ActivityCouponMessage.
 */
package com.brivevex.tutushop.ui.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.ui.FragmentBase;

public class FragmentFreeTickertDetail extends FragmentBase implements View.OnClickListener {
    private TextView giveCouponText;
    private TextView expiredText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_free_tickert_detail, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        giveCouponText = (TextView) rootView.findViewById(R.id.tvGiveCoupon);
        expiredText = (TextView) rootView.findViewById(R.id.tvCouponExpired);
        startRotateAnimation();
        bindListeners();
    }

    private void bindListeners() {
        giveCouponText.setOnClickListener(this);
    }

    private void startRotateAnimation() {
        Animation rotateAnimation = AnimationUtils.loadAnimation(activity, R.anim.rotate_right_45dp_no_duration_anim);
        // Keeps the label in its final rotated pose after the animation ends instead of returning
        // to the start.
        rotateAnimation.setFillAfter(true);
        expiredText.setAnimation(rotateAnimation);
    }

    @Override
    public void onResume() {
        activity.setToolbarMiddleTitle("霸王券");
        activity.setToolbarDividerVisibility(false);
        // Runs on every resume and inflates the menu into the activity's toolbar.
        activity.toolbar.inflateMenu(R.menu.menu_fragment_coupon);
        super.onResume();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Every menu item opens the same screen; the item is not inspected.
        Intent intent = new Intent(activity, ActivityCouponMessage.class);
        startActivity(intent);
        return super.onMenuItemClick(item);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvGiveCoupon:
                // Only shows a short toast.
                ToastManager.getInstance().makeText(activity, "赠送", Toast.LENGTH_SHORT);
                break;
        }
    }
}
