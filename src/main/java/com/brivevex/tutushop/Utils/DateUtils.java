/*
 * Computes the number of days in a given calendar month.
 */
package com.brivevex.tutushop.Utils;

import java.util.Calendar;

/**
 * 日期工具类
 */
public class DateUtils {

    /**
     * 某年某月(1-12)的天数
     */
    public static int numberOfDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields so only the set date counts. Month is shifted to
        // Calendar's 0-based form, so February of a leap year gives 29.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
