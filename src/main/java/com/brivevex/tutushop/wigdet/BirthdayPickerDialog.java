/*
 * Shows a year, month and day wheel set, with the hour and minute wheels off, in the shared picker
 * layout. Callers go through BirthdayPickerDialogBuilder: create() builds the wheels from the
 * given Calendar, adds them, sets the title and installs the button texts and listeners. The
 * picked date is read back through getSetCalendar(), usually from inside the positive listener.
 */
package com.brivevex.tutushop.wigdet;

import android.content.Context;
import android.view.View;

import java.util.Calendar;

/**
 * Picks a date (year, month, day) on wheels; the positive button's listener reads
 * getSetCalendar().
 */
public class BirthdayPickerDialog extends PickerDialogBase {

    /**
     * Set only by the builder's create(); a dialog made any other way has no wheels for
     * getSetCalendar() to read.
     */
    private TimeWheels wheels;

    BirthdayPickerDialog(Context context) {
        super(context);
    }

    public Calendar getSetCalendar() {
        return wheels.getCalendar();
    }

    /**
     * the time of the calendar in milliseconds
     */
    public static long getFormatTime(Calendar calendar) {
        return calendar.getTimeInMillis();
    }

    public static class BirthdayPickerDialogBuilder {
        private final Context context;
        private final Calendar calendar;
        private String title;
        private String positiveText;
        private String negativeText;
        private View.OnClickListener positiveListener;
        private View.OnClickListener negativeListener;

        public BirthdayPickerDialogBuilder(Context context, Calendar calendar) {
            this.context = context;
            this.calendar = calendar;
        }

        public BirthdayPickerDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public BirthdayPickerDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public BirthdayPickerDialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public BirthdayPickerDialog create() {
            BirthdayPickerDialog dialog = new BirthdayPickerDialog(context);
            // The flags run year, month, day, hour, minute, the order DatePickerDialog's show
            // methods index, so only the date wheels appear.
            dialog.wheels = new TimeWheels(context, calendar, new boolean[]{true, true, true, false, false});
            dialog.addWheels(dialog.wheels);
            dialog.setDialogTitle(title);
            // A null text keeps the base label and a null listener keeps the close-on-tap default.
            setButton(dialog.positiveButton, positiveText, positiveListener);
            setButton(dialog.negativeButton, negativeText, negativeListener);
            return dialog;
        }
    }
}
