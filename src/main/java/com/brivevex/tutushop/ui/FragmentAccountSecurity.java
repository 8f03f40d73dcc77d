/*
 * Builds a one-row account security screen whose only row opens the change-password screen. The
 * row's click handler creates the change-password fragment on the first tap, links it as the next
 * fragment and adds it into this fragment's own container. Later taps show the kept instance
 * again, and onActivityCreated sets the toolbar title.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivevex.tutushop.Utils.DimenUtils;

/**
 * 账户安全：进入修改登录密码
 */
public class FragmentAccountSecurity extends FragmentBase {

    /**
     * Created on the first tap and then kept, so later taps reuse the same instance instead of
     * adding new ones.
     */
    private FragmentChangePwd changePwdFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView changePwdView = new TextView(inflater.getContext());
        changePwdView.setText("修改登录密码");
        changePwdView.setTextSize(16);
        changePwdView.setGravity(Gravity.CENTER_VERTICAL);
        changePwdView.setPadding((int) DimenUtils.dp2px(15), 0, 0, 0);
        changePwdView.setMinHeight((int) DimenUtils.dp2px(48));
        changePwdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (changePwdFragment == null) {
                    changePwdFragment = new FragmentChangePwd();
                    setFragmentNext(changePwdFragment);
                    // getId() is the id of this fragment's container, so the new screen is added
                    // into the same container that holds this one.
                    addFragment(getId(), changePwdFragment);
                } else {
                    // Only reached once the instance exists, so no second fragment is ever added.
                    showFragment(changePwdFragment, false);
                }
            }
        });
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.addView(changePwdView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return layout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        toolbarConfig.middleTitle = "账户安全";
    }
}
