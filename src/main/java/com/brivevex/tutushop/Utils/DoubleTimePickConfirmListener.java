/*
 * Confirm button handler for the two-value time picker: it reads the start and end calendars from
 * TimeUtils.doublePickDialog, formats both with DoubleTimePickerDialog.getFormatTime and passes
 * them to the listener with the start value first and the end value second, then dismisses the
 * dialog.
 */
package com.brivevex.tutushop.Utils;

import android.view.View;

import com.brivevex.tutushop.ui.listener.OnDoubleTimePickListener;
import com.brivevex.tutushop.wigdet.DoubleTimePickerDialog;

import java.util.Calendar;

final class DoubleTimePickConfirmListener implements View.OnClickListener {
    final OnDoubleTimePickListener listener;

    DoubleTimePickConfirmListener(OnDoubleTimePickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        Calendar hoursAndMinutesCalendar = TimeUtils.doublePickDialog.getStartCalendar();
        Calendar dateCalendar = TimeUtils.doublePickDialog.getEndCalendar();

        listener.onDoubleTimePick(DoubleTimePickerDialog.getFormatTime(hoursAndMinutesCalendar),
                DoubleTimePickerDialog.getFormatTime(dateCalendar));
        TimeUtils.doublePickDialog.dismiss();
    }
}
