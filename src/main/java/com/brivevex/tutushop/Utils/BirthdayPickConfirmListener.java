/*
 * Confirm button handler for the birthday picker: it reads the calendar chosen in
 * TimeUtils.birthdayPickDialog, formats it with BirthdayPickerDialog.getFormatTime, hands the
 * string to the listener and only then dismisses the dialog.
 */
package com.brivevex.tutushop.Utils;

import android.view.View;

import com.brivevex.tutushop.ui.listener.OnTimePickedListener;
import com.brivevex.tutushop.wigdet.BirthdayPickerDialog;

import java.util.Calendar;

final class BirthdayPickConfirmListener implements View.OnClickListener {
    final OnTimePickedListener listener;

    BirthdayPickConfirmListener(OnTimePickedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        Calendar c = TimeUtils.birthdayPickDialog.getSetCalendar();
        listener.onTimePicked(BirthdayPickerDialog.getFormatTime(c));
        TimeUtils.birthdayPickDialog.dismiss();
    }
}
