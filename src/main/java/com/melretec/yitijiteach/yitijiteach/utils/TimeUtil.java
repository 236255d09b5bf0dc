package com.melretec.yitijiteach.yitijiteach.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and clock helpers.
 */
public class TimeUtil {

    public static final String dateFormatYMD = "yyyy-MM-dd";
    public static final String dateFormatHM = "HH:mm";

    private static final String[] WEEK_ZH = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private static final String[] WEEK_EN = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};

    public static String getCurrentDay(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /** The weekday of a date written in the given pattern, in the chosen language; "" if it does not parse. */
    public static String getWeekNumber(String date, String pattern) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat(pattern, Locale.getDefault()).parse(date));
            int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            return GlobalUtils.languageIsZh() ? WEEK_ZH[day] : WEEK_EN[day];
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    /** True when the clock now lies between begin and end (both inclusive), on the same day. */
    public static boolean isCurrentInTimeScope(int beginHour, int beginMin, int endHour, int endMin) {
        Calendar now = Calendar.getInstance();
        int current = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        return current >= beginHour * 60 + beginMin && current <= endHour * 60 + endMin;
    }
}
