package com.brivevex.tutushop.thirdparty.rongcloud.event;

/**
 * 聊天界面中选择优惠券发送的事件
 */
public class SelectCouponEvent {
}
