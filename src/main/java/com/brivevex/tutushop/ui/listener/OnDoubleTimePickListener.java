/*
 * Receives the start and the end of a picked time range in one call.
 */
package com.brivevex.tutushop.ui.listener;

/**
 * 起止时间选择回调
 */
public interface OnDoubleTimePickListener {
    void onDoubleTimePick(long startTime, long endTime);
}
