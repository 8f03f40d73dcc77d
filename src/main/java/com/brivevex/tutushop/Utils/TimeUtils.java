/*
 * Opens the app's date, birthday and two-time picker dialogs, and formats timestamps as absolute
 * dates or relative labels. Each show method builds a dialog, stores it in a package-level static
 * field and shows it; the matching confirm and cancel listener classes read that field when
 * clicked, so they act on the dialog most recently stored there. Both showTimePickDialog overloads
 * share timePickDialog. The formatting methods keep no state and use the default time zone and
 * locale.
 */
package com.brivevex.tutushop.Utils;

import android.content.Context;
import android.text.TextUtils;

import com.brivevex.tutushop.ui.listener.OnDoubleTimePickListener;
import com.brivevex.tutushop.ui.listener.OnTimePickedListener;
import com.brivevex.tutushop.wigdet.BirthdayPickerDialog;
import com.brivevex.tutushop.wigdet.DatePickerDialog;
import com.brivevex.tutushop.wigdet.DoubleTimePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    /**
     * Package-private so the listener classes in this package can reach the dialog; each is
     * overwritten by the next show call of its kind and is never cleared here.
     */
    static DatePickerDialog timePickDialog;
    static BirthdayPickerDialog birthdayPickDialog;
    static DoubleTimePickerDialog doublePickDialog;

    /**
     * 显示包含年、月、日的时间选择对话框
     */
    public static void showTimePickDialog(final Context context, final OnTimePickedListener listener) {

        // Starts at the current time; the listener receives the string made by
        // DatePickerDialog.getFormatTime.
        timePickDialog = new DatePickerDialog.TimePickerDialogBuilder(context, Calendar.getInstance())
                .setPositiveButton("确定", new TimePickConfirmListener(listener))
                .setNegativeButton("取消", new TimePickCancelListener()).setTitle("选择日期")
                .create();
        timePickDialog.show();
    }

    public static void showBirthdayPickDialog(final Context context, Calendar calendar, String title, final OnTimePickedListener listener) {
        birthdayPickDialog = new BirthdayPickerDialog.BirthdayPickerDialogBuilder(context, calendar)
                .setPositiveButton("确定", new BirthdayPickConfirmListener(listener))
                .setNegativeButton("取消", new BirthdayPickCancelListener()).setTitle("选择日期")
                .setTitle(title).create();
        birthdayPickDialog.show();
    }

    public static void showDoubleHoursAndMinutesPickDialog(final Context context, Calendar startCalendar, Calendar endCalendar, String title, final OnDoubleTimePickListener listener) {
        doublePickDialog = new DoubleTimePickerDialog.DoubleTimePickerDialogBuilder(context, startCalendar, endCalendar)
                .setPositiveButton("确定", new DoubleTimePickConfirmListener(listener))
                .setNegativeButton("取消", new DoubleTimePickCancelListener()).setTitle("选择日期")
                .setTitle(title).create();
        doublePickDialog.show();
    }

    /**
     * 显示包含年、月、日的时间选择对话框
     *
     * @param calendar 带初始化时间的Calendar对象
     * @param title    标题
     */
    public static void showTimePickDialog(final Context context, Calendar calendar, String title, final OnTimePickedListener listener) {
        timePickDialog = new DatePickerDialog.TimePickerDialogBuilder(context, calendar)
                .setPositiveButton("确定", new TimePickWithTitleConfirmListener(listener))
                .setNegativeButton("取消", new TimePickWithTitleCancelListener())
                .setTitle(title).create();
        timePickDialog.show();
    }

    /**
     * 根据时间戳,输出指定格式的时间
     *
     * @param timeInMillis 时间戳
     * @param format       转换到指定格式
     * @return 指定的时间格式 如 yyyy-mm-dd 或者 yyyy年mm月dd日等多种格式
     */
    public static String getFormatTime(long timeInMillis, String format) {
        Date date = new Date(timeInMillis);
        // A new SimpleDateFormat is built on each call, so format can be any SimpleDateFormat
        // pattern, such as yyyy-MM-dd.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    public static boolean timeExpired(long time) {
        // A time equal to now already counts as expired.
        return System.currentTimeMillis() >= time;
    }

    /**
     * 格式化时间
     */
    public static String format(long time) {
        long now = new Date().getTime();
        long s = now - time;
        // Under 1 minute shows seconds, under 45 minutes minutes, under 24 hours hours, under 48
        // hours 昨天, and anything older shows month and day without zero padding. Counts are
        // truncated and raised to at least 1, so 50 minutes ago gives 1小时前 instead of 0, and a
        // future time gives 1秒前.
        if (s < 60 * 1000) {
            long value = toSeconds(s);
            return (value > 0 ? value : 1) + "秒前";
        }
        if (s < 45 * 60 * 1000) {
            long value = toMinutes(s);
            return (value > 0 ? value : 1) + "分钟前";
        }
        if (s < 24 * 60 * 60 * 1000) {
            long value = toHours(s);
            return (value > 0 ? value : 1) + "小时前";
        }
        // 48 hours is 172,800,000 ms, which still fits in an int, so these constant products do
        // not overflow.
        if (s < 48 * 60 * 60 * 1000) {
            return "昨天";
        } else {
            return getFormatTime(time, "M月d日");
        }
    }

    /**
     * The unit helpers chain and truncate at each step: 5,400,000 ms is 5,400 s, then 90 min, then
     * 1 h.
     */
    private static long toSeconds(long time) {
        return time / 1000;
    }

    private static long toMinutes(long time) {
        return toSeconds(time) / 60;
    }

    private static long toHours(long time) {
        return toMinutes(time) / 60;
    }


    /**
     * 给Calendar设置时间
     */
    public static void setCalendar(Calendar calendar, long timeInMills) {
        calendar.setTime(new Date(timeInMills));
    }


    //动态发布时间显示
    public static String formatDynamicListTime(long times) {
        String formatTime;
        long currentMillis = System.currentTimeMillis() - times;
        // Anything under a minute, including a future timestamp, shows 1分钟前. From 1 to 24 hours
        // inclusive, whole hours are shown, so exactly 24 hours gives 24小时前. Anything older falls
        // back to the zero-padded MM月dd日, unlike format().
        if (currentMillis < 60 * 1000) {
            formatTime = "1分钟前";
        } else if (currentMillis < 1 * 60 * 60 * 1000 && currentMillis >= 60 * 1000) {
            formatTime = currentMillis / (60 * 1000) + "分钟前";
        } else if (currentMillis >= 1 * 60 * 60 * 1000 && currentMillis <= 24 * 60 * 60 * 1000) {
            formatTime = currentMillis / (60 * 60 * 1000) + "小时前";
        } else {
            formatTime = TimeUtils.getFormatTime(times, "MM月dd日");
        }
        return formatTime;
    }

    public static long getAge(long birthMills){
        // Counts 365-day years since birth, truncates, then adds 1: someone born 400 days ago gets
        // 1 + 1 = 2, and a newborn gets 1.
        return 1 + (System.currentTimeMillis() - birthMills)/ 1000 / 60 / 60 / 24 / 365;
    }

    /**
     * 时间转换格式
     */
    public static String convertFormat(String time,String formatBefore,String formatAfter){
        // Returns "" when any argument is empty or when time does not parse with formatBefore;
        // parse errors are only printed. Example: "12:30" with HH:mm and H点m分 gives 12点30分.
        if(!TextUtils.isEmpty(time)&&!TextUtils.isEmpty(formatBefore)&&!TextUtils.isEmpty(formatAfter)){
            final SimpleDateFormat outFormat = new SimpleDateFormat(formatBefore);
            try {
                Date date = outFormat.parse(time);
                final SimpleDateFormat sdf = new SimpleDateFormat(formatAfter);
                return sdf.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

}
