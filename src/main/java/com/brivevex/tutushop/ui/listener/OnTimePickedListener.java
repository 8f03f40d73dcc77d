package com.brivevex.tutushop.ui.listener;

/**
 * 时间选择回调
 */
public interface OnTimePickedListener {
    /**
     * @param time the picked time in milliseconds
     */
    void onTimePicked(long time);
}
