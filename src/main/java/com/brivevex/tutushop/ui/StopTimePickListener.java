/*
 * Writes the chosen stop-business date range into the shop-setting text view.
 */
package com.brivevex.tutushop.ui;

import com.bigkoo.pickerview.OptionsPickerView;
import com.brivevex.tutushop.R;

class StopTimePickListener implements OptionsPickerView.OnOptionsSelectListener {
    final FragmentShopSetting fragment;

    StopTimePickListener(FragmentShopSetting fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onOptionsSelect(int options1, int option2, int options3) {
        // options1 picks the start from dates and also picks the row of dayOptions. option2 picks
        // the end within that row, and options3 is ignored.
        String begin = fragment.dates.get(options1);
        String end = fragment.dayOptions.get(options1).get(option2);
        // Both strings get a "20" prefix before they are shown.
        fragment.txtStopTime.setText("20" + begin + " " + fragment.getString(R.string.to) + " 20" + end);
    }
}
