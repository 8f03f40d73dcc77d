/*
 * Hosts FragmentTeamList as a child fragment inside an empty FrameLayout titled 我的群组.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 我的群组：显示我的团队成员
 */
public class FragmentMyGroup extends FragmentBase {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        // A generated id is needed because the child transaction targets this container through
        // getView().getId().
        layout.setId(View.generateViewId());
        return layout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        toolbarConfig.middleTitle = "我的群组";
        // commitAllowingStateLoss lets the replace go ahead even after state has been saved.
        getChildFragmentManager().beginTransaction()
                .replace(getView().getId(), new FragmentTeamList()).commitAllowingStateLoss();
    }
}
