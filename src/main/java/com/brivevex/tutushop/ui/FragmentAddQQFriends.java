/*
 * Screen with one button that shares an invite for the logged-in user through ShareManager. A tap
 * with no cached user does nothing. Otherwise it shows a loading dialog and starts a share with
 * the user's dmId, and both share callbacks dismiss that dialog. The listener is removed from the
 * ShareManager singleton in onDestroy.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.brivevex.tutushop.Utils.ShareManager;

/**
 * 邀请QQ好友：分享邀请链接
 */
public class FragmentAddQQFriends extends FragmentBase implements ShareManager.ShareListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        Button inviteButton = new Button(inflater.getContext());
        inviteButton.setText("邀请QQ好友");
        inviteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns quietly when no login user or inner user is cached, so no loading dialog
                // is left open.
                if (getCachedLoginUser() == null || getCachedLoginUser().getUser() == null) return;
                showLoadingDialog();
                // Passes this fragment as the listener, so the outcome arrives in
                // onShareSuccessListener or onShareFailListener.
                ShareManager.getInstance().startShare(String.valueOf(getCachedLoginUser().getUser().getDmId()), 0,
                        FragmentAddQQFriends.this);
            }
        });
        layout.addView(inviteButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        toolbarConfig.middleTitle = "添加QQ好友";
    }

    @Override
    public void onShareSuccessListener() {
        dismissLoadingDialog();
    }

    @Override
    public void onShareFailListener() {
        dismissLoadingDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ShareManager is reached through getInstance(), so its listener is cleared here to stop
        // it calling back into this fragment after destruction.
        ShareManager.getInstance().removeListener();
    }
}
