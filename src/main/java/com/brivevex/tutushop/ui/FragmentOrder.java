/*
 * Hosts the seller order list, made by FragmentSellerOrderList.newInstance(0), as a child fragment
 * in an empty FrameLayout titled 订单.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 订单：显示全部订单列表
 */
public class FragmentOrder extends FragmentBase {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        // The generated id is what the child replace transaction targets through
        // getView().getId().
        layout.setId(View.generateViewId());
        return layout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        toolbarConfig.middleTitle = "订单";
        // replace removes any child already in the container, so running this again does not stack
        // a second list.
        getChildFragmentManager().beginTransaction()
                .replace(getView().getId(), FragmentSellerOrderList.newInstance(0)).commitAllowingStateLoss();
    }
}
