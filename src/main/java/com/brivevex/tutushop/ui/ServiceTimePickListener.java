/*
 * Takes the two times picked for the shop's service hours, stores them on the fragment and sends
 * them as one text range.
 */
package com.brivevex.tutushop.ui;

import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.ui.listener.OnDoubleTimePickListener;

class ServiceTimePickListener implements OnDoubleTimePickListener {
    final FragmentSellerAccountInfo fragment;

    ServiceTimePickListener(FragmentSellerAccountInfo fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onDoubleTimePick(long startTime, long endTime) {
        fragment.serviceStartTime = startTime;
        fragment.serviceEndTime = endTime;
        // Both ends use the HH:mm pattern, so 9:00 to 18:30 becomes "09:00-18:30".
        String serviceTime = TimeUtils.getFormatTime(startTime,
                "HH:mm")
                + "-" + TimeUtils.getFormatTime(endTime, "HH:mm");
        fragment.serviceTimeText = serviceTime;
        fragment.showLoading();
        // The text sent is the one just stored in serviceTimeText, and the fragment receives the
        // response.
        ApiClient.getHttpUtils().updateServiceTime(fragment.serviceTimeText, 100, fragment);
    }
}
