/*
 * Date helpers that pass through to Utils' parse and format methods. getNextPrev chains three of
 * them: it parses the string, shifts a Calendar, and formats the result back in the same pattern.
 */
package com.talvavel.dirghdiamond.utils;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    public static String millisToDate(long millis, String format) {
        return Utils.parseTime(millis, format);
    }

    public static String convertDateStringToString(String date, String ipFormat, String opFormat) {
        return Utils.parseTime(date, ipFormat, opFormat);
    }

    public static Date convertStringToDate(String date, String format) {
        return Utils.parseTime(date, format);
    }

    public static Calendar dateToCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * The date (in format) days after date; a negative days goes back.
     */
    public static String getNextPrev(String format, int days, String date) {
        Calendar calendar = dateToCalendar(convertStringToDate(date, format));
        // Adding to Calendar.DATE rolls over month and year ends. For example, day 30 of a 31-day
        // month plus 2 lands on day 1 of the next month, and a negative count crosses back the
        // same way.
        calendar.add(Calendar.DATE, days);
        return Utils.parseCalendarFormat(calendar, format);
    }
}
