/*
 * Formats dates for display: today's date as a string, and a week number turned into the
 * Monday-to-Sunday range of that week.
 */
package com.raltazo.iweight.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具。
 */
public class DateUtils {

    /**
     * 今天，格式 yyyy-MM-dd。
     */
    public static String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /**
     * 周的显示文字：该周周一到周日，格式 MM/dd-MM/dd。
     *
     * @param date 该周内的某天 yyyy/MM/dd，年份无法解析时原样返回
     * @param week 一年中的周序号（SQLite %W：第一个周一所在周为01，之前的天为00）
     * @param year date 按 "/" 分割的第一段，即年份
     */
    public static String getWeek(String date, int week, int year) {
        if (year <= 0) {
            return date;
        }
        Calendar calendar = Calendar.getInstance(Locale.US);
        calendar.clear();
        calendar.set(year, Calendar.JANUARY, 1);
        // 当年第一个周一
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Days forward to the first Monday: if January 1 is a Sunday, (2 - 1 + 7) % 7 = 1, giving
        // January 2; if it is a Monday, the offset is 0.
        calendar.add(Calendar.DAY_OF_MONTH, (Calendar.MONDAY - dayOfWeek + 7) % 7);
        // Week 1 is the first Monday itself; week 0 lands seven days earlier, so a year whose
        // January 1 is a Wednesday gives 12/30-01/05 for week 0.
        calendar.add(Calendar.DAY_OF_MONTH, (week - 1) * 7);
        SimpleDateFormat format = new SimpleDateFormat("MM/dd", Locale.US);
        String start = format.format(calendar.getTime());
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        return start + "-" + format.format(calendar.getTime());
    }
}
