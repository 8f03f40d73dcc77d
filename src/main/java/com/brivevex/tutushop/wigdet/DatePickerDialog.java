/*
 * Shows up to five wheels, year, month, day, hour and minute, all on by default, and lets the
 * builder switch each off. create() makes the TimeWheels from the Calendar and the flags, adds
 * them to the picker layout and fills in the title and buttons. When no positive listener is
 * given, DateConfirmListener takes the positive button: it closes the dialog and passes the wheel
 * values to the OnDateChangedListener. With a positive listener supplied, that listener takes its
 * place and OnDateChangedListener is never called from the button.
 */
package com.brivevex.tutushop.wigdet;

import android.content.Context;
import android.view.View;

import java.util.Calendar;

/**
 * Picks a date and time on wheels (which wheels show is set on the builder). The positive
 * button's listener reads getSetCalendar(); without one, the positive button reports the picked
 * date to the OnDateChangedListener and closes the dialog.
 */
public class DatePickerDialog extends PickerDialogBase {

    public interface OnDateChangedListener {
        /**
         * @param month 1 to 12
         */
        void onDateChanged(int year, int month, int day, int hour, int minute);
    }

    private TimeWheels wheels;
    /**
     * Read at click time, so it may be set before or after create(); null means the confirm tap
     * only closes the dialog.
     */
    private OnDateChangedListener dateChangedListener;

    DatePickerDialog(Context context) {
        super(context);
    }

    public Calendar getSetCalendar() {
        return wheels.getCalendar();
    }

    public void setOnDateChangedListener(OnDateChangedListener listener) {
        this.dateChangedListener = listener;
    }

    /**
     * the time of the calendar in milliseconds
     */
    public static long getFormatTime(Calendar calendar) {
        return calendar.getTimeInMillis();
    }

    class DateConfirmListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Closing comes before the callback, so the listener sees the dialog already
            // dismissed.
            dismiss();
            if (dateChangedListener != null) {
                dateChangedListener.onDateChanged(wheels.getYear(), wheels.getMonth(), wheels.getDay(),
                        wheels.getHour(), wheels.getMinute());
            }
        }
    }

    public static class TimePickerDialogBuilder {
        private final Context context;
        private final Calendar calendar;
        /**
         * Index order is year, month, day, hour, minute, matching the five show methods below.
         */
        private final boolean[] shown = {true, true, true, true, true};
        private String title;
        private String positiveText;
        private String negativeText;
        private View.OnClickListener positiveListener;
        private View.OnClickListener negativeListener;

        public TimePickerDialogBuilder(Context context) {
            // Starts the wheels at the current time in the default time zone and locale.
            this(context, Calendar.getInstance());
        }

        public TimePickerDialogBuilder(Context context, Calendar calendar) {
            this.context = context;
            this.calendar = calendar;
        }

        public TimePickerDialogBuilder showYear(boolean show) {
            shown[0] = show;
            return this;
        }

        public TimePickerDialogBuilder showMonth(boolean show) {
            shown[1] = show;
            return this;
        }

        public TimePickerDialogBuilder showDay(boolean show) {
            shown[2] = show;
            return this;
        }

        public TimePickerDialogBuilder showHour(boolean show) {
            shown[3] = show;
            return this;
        }

        public TimePickerDialogBuilder showMinute(boolean show) {
            shown[4] = show;
            return this;
        }

        public TimePickerDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public TimePickerDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public TimePickerDialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public DatePickerDialog create() {
            DatePickerDialog dialog = new DatePickerDialog(context);
            // The builder's flag array itself goes to the wheels.
            dialog.wheels = new TimeWheels(context, calendar, shown);
            dialog.addWheels(dialog.wheels);
            dialog.setDialogTitle(title);
            setButton(dialog.positiveButton, positiveText,
                    positiveListener != null ? positiveListener : dialog.new DateConfirmListener());
            // A null negative listener keeps the close-on-tap default from the base class.
            setButton(dialog.negativeButton, negativeText, negativeListener);
            return dialog;
        }
    }
}
