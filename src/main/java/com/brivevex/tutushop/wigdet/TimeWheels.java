/*
 * Builds five NumberPicker wheels in a row from a copy of a starting calendar and reads the chosen
 * date and time back as a new Calendar. Every wheel exists, but only those flagged in shown are
 * added with a unit label, so a hidden one keeps its starting value. A year or month change resets
 * the day wheel's maximum to that month's length.
 */
package com.brivevex.tutushop.wigdet;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Number wheels for year, month, day, hour and minute of a Calendar (the picker dialogs' body).
 * Hidden wheels keep the calendar's value.
 */
class TimeWheels extends LinearLayout {

    /**
     * Private copy of the starting time; getCalendar clones it, so fields no wheel covers, such as
     * the time zone, carry over.
     */
    private final Calendar calendar;
    private final NumberPicker year, month, day, hour, minute;

    /**
     * shown needs at least five entries, in the order year, month, day, hour, minute.
     */
    TimeWheels(Context context, Calendar initial, boolean[] shown) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        calendar = (Calendar) (initial == null ? Calendar.getInstance() : initial).clone();
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        year = wheel(thisYear - 100, thisYear + 20, calendar.get(Calendar.YEAR), "年", shown[0]);
        // Calendar months run 0 to 11 while the wheel shows 1 to 12, hence +1 here and -1 when
        // read back.
        month = wheel(1, 12, calendar.get(Calendar.MONTH) + 1, "月", shown[1]);
        day = wheel(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), calendar.get(Calendar.DAY_OF_MONTH), "日", shown[2]);
        hour = wheel(0, 23, calendar.get(Calendar.HOUR_OF_DAY), "时", shown[3]);
        minute = wheel(0, 59, calendar.get(Calendar.MINUTE), "分", shown[4]);
        NumberPicker.OnValueChangeListener dayFix = new DayRangeListener();
        year.setOnValueChangedListener(dayFix);
        month.setOnValueChangedListener(dayFix);
    }

    private NumberPicker wheel(int min, int max, int value, String unit, boolean shown) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        if (shown) {
            addView(picker);
            TextView label = new TextView(getContext());
            label.setText(unit);
            addView(label);
        }
        return picker;
    }

    /**
     * the picked time; seconds and milliseconds are 0
     */
    Calendar getCalendar() {
        Calendar c = (Calendar) calendar.clone();
        c.set(year.getValue(), month.getValue() - 1, 1, hour.getValue(), minute.getValue(), 0);
        c.set(Calendar.MILLISECOND, 0);
        // Day 1 was set first so the month cannot roll over; the day is then clamped, e.g. day 31
        // picked for February of a non-leap year gives 28.
        c.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    int getYear() {
        return year.getValue();
    }

    int getMonth() {
        return month.getValue();
    }

    int getDay() {
        return day.getValue();
    }

    int getHour() {
        return hour.getValue();
    }

    int getMinute() {
        return minute.getValue();
    }

    class DayRangeListener implements NumberPicker.OnValueChangeListener {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            Calendar c = Calendar.getInstance();
            c.set(year.getValue(), month.getValue() - 1, 1);
            day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
    }
}
