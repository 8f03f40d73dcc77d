/*
 * Posts a new SelectCouponEvent on the default EventBus for each click; it keeps no state and
 * opens nothing itself.
 */
package com.brivevex.tutushop.thirdparty.rongcloud;

import android.view.View;

import com.brivevex.tutushop.thirdparty.rongcloud.event.SelectCouponEvent;

import io.rong.eventbus.EventBus;

/**
 * 聊天输入栏的“优惠券”按钮：发出 SelectCouponEvent，由聊天界面打开优惠券选择
 */
public class CouponPluginClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new SelectCouponEvent());
    }
}
