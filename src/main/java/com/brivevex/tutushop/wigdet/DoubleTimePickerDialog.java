/*
 * Stacks a labelled start row and a labelled end row of hour and minute wheels in the picker
 * layout. create() builds each TimeWheels from its own Calendar, adds label, wheels, label, wheels
 * in that order, then sets the title and buttons. getStartCalendar() and getEndCalendar() read the
 * two rows back. Nothing here compares them, so an end before the start reaches the listener as
 * picked.
 */
package com.brivevex.tutushop.wigdet;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Picks a start and an end time of day (hour and minute each), e.g. a shop's service hours; the
 * positive button's listener reads getStartCalendar() and getEndCalendar().
 */
public class DoubleTimePickerDialog extends PickerDialogBase {

    /**
     * Both are set only in create(); the getters need a dialog from the builder.
     */
    private TimeWheels startWheels;
    private TimeWheels endWheels;

    DoubleTimePickerDialog(Context context) {
        super(context);
    }

    public Calendar getStartCalendar() {
        return startWheels.getCalendar();
    }

    public Calendar getEndCalendar() {
        return endWheels.getCalendar();
    }

    /**
     * the time of the calendar in milliseconds
     */
    public static long getFormatTime(Calendar calendar) {
        return calendar.getTimeInMillis();
    }

    public static class DoubleTimePickerDialogBuilder {
        private final Context context;
        private final Calendar startCalendar;
        private final Calendar endCalendar;
        private String title;
        private String positiveText;
        private String negativeText;
        private View.OnClickListener positiveListener;
        private View.OnClickListener negativeListener;

        public DoubleTimePickerDialogBuilder(Context context, Calendar startCalendar, Calendar endCalendar) {
            this.context = context;
            this.startCalendar = startCalendar;
            this.endCalendar = endCalendar;
        }

        public DoubleTimePickerDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DoubleTimePickerDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public DoubleTimePickerDialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public DoubleTimePickerDialog create() {
            DoubleTimePickerDialog dialog = new DoubleTimePickerDialog(context);
            // Only the hour and minute flags are on; one array serves both rows.
            boolean[] shown = {false, false, false, true, true};
            dialog.startWheels = new TimeWheels(context, startCalendar, shown);
            dialog.endWheels = new TimeWheels(context, endCalendar, shown);
            TextView startLabel = new TextView(context);
            startLabel.setText("开始时间");
            TextView endLabel = new TextView(context);
            endLabel.setText("结束时间");
            // addWheels appends to a vertical container, so this call order is the top-to-bottom
            // order on screen.
            dialog.addWheels(startLabel);
            dialog.addWheels(dialog.startWheels);
            dialog.addWheels(endLabel);
            dialog.addWheels(dialog.endWheels);
            dialog.setDialogTitle(title);
            // A null text keeps the default label and a null listener keeps the close-on-tap
            // default, so with no positive listener the picked times are never read.
            setButton(dialog.positiveButton, positiveText, positiveListener);
            setButton(dialog.negativeButton, negativeText, negativeListener);
            return dialog;
        }
    }
}
