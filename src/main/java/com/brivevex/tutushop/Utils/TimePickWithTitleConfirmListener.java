/*
 * Confirm button handler for the titled date picker: it formats the calendar from the shared
 * TimeUtils.timePickDialog with DatePickerDialog.getFormatTime, passes the string to the listener
 * and then dismisses the dialog.
 */
package com.brivevex.tutushop.Utils;

import android.view.View;

import com.brivevex.tutushop.ui.listener.OnTimePickedListener;
import com.brivevex.tutushop.wigdet.DatePickerDialog;

import java.util.Calendar;

final class TimePickWithTitleConfirmListener implements View.OnClickListener {
    final OnTimePickedListener listener;

    TimePickWithTitleConfirmListener(OnTimePickedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        Calendar c = TimeUtils.timePickDialog.getSetCalendar();
        listener.onTimePicked(DatePickerDialog.getFormatTime(c));
        TimeUtils.timePickDialog.dismiss();
    }
}
