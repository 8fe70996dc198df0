/*
 * Converts between Date, Calendar and "yyyyMMdd" or "yyyy-MM-dd HH:mm:ss" strings, and derives
 * calendar ranges from a day: the month and week that contain it, the neighbouring month and week
 * boundaries, and a year's last day. The range helpers take a yyyyMMdd string and parse it through
 * parseDate. They then work on fresh GregorianCalendar copies in the default time zone and format
 * the results back to yyyyMMdd. Each method builds its own SimpleDateFormat, so no formatter
 * instance is shared; the only shared state is the static timeZoneOffset string.
 */
package app.prefs;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class DateUtils {
    /**
     * Raw offset of the default time zone in seconds, as a string, ignoring daylight saving; for
     * UTC+8 it holds "28800".
     */
    public static String timeZoneOffset;

    static {
        new SimpleDateFormat("yyyyMMdd");
        // Fills timeZoneOffset when the class loads, so it is set before any call; a later zone
        // change shows only after getTimeZoneOffset runs again.
        timeZoneOffset = getTimeZoneOffset();
    }

    public static Calendar toCalendar(Date date) {
        // Uses the default time zone and locale, so day and week fields follow device settings.
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        return calendar;
    }

    public static String getCurrentDateTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        return format.format(date);
    }

    public static String getTimeZoneOffset() {
        // Stores the result in the static field as a side effect before returning it. getRawOffset
        // is in milliseconds, so dividing by 1000 gives seconds: -18000000 becomes "-18000".
        timeZoneOffset = TimeZone.getDefault().getRawOffset()/1000 + "";
        return timeZoneOffset;
    }

    public static int getDayOfMonth(String yyyyMMdd) {
        // Any length other than 8 returns 0. Non-digits in the last two places make parseInt throw
        // NumberFormatException. "20240229" gives 29.
        if(yyyyMMdd.length() != 8)
            return 0;

        return Integer.parseInt(yyyyMMdd.substring(6,8));
    }

    public static Map<String,String> getMonthInfo(String yyyyMMdd) {
        return buildMonthInfo(parseDate(yyyyMMdd));
    }

    public static Map<String,String> buildMonthInfo(Date nowDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        String firstDay, lastDay;

        //firstDay
        Calendar calendar = toCalendar(nowDate);
        // Adding zero months leaves the calendar unchanged; the first day comes only from setting
        // the day of month to 1.
        calendar.add(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        firstDay = format.format(calendar.getTime());


        //lastDay
        calendar = toCalendar(nowDate);
        int lastDayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, lastDayOfMonth);
        lastDay = format.format(calendar.getTime());

        //previousMonthLastDay
        calendar = toCalendar(nowDate);
        // Calendar.add pins the day to the target month's end when it would overflow, so 20240331
        // steps to 20240229 rather than rolling into March.
        calendar.add(Calendar.MONTH, -1);
        lastDayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, lastDayOfMonth);
        String previousMonthLastDay = format.format(calendar.getTime());

        //nextMonthFirstDay
        calendar = toCalendar(nowDate);
        // From 20240131, add gives 20240229, and setting the day to 1 then gives 20240201.
        calendar.add(Calendar.MONTH, 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        String nextMonthFirstDay = format.format(calendar.getTime());

        Map<String,String> map = new HashMap<>();
        map.put("firstDay",firstDay);
        map.put("lastDay",lastDay);
        map.put("monthDayCount","" + getDayOfMonth(lastDay));
        map.put("previousMonthLastDay",previousMonthLastDay);
        map.put("nextMonthFirstDay",nextMonthFirstDay);
        // For 20240315 the map holds 20240301, 20240331, "31", 20240229, 20240401 and the title
        // "2024.03".
        map.put("title", firstDay.substring(0, 4) + "." + firstDay.substring(4,6));

        return map;
    }

    public static Map<String, String> getWeekInfo(String yyyyMMdd) {
        return buildWeekInfo(parseDate(yyyyMMdd));
    }

    public static Map<String,String> buildWeekInfo(Date nowDate) {
        Map<String,String> retMap = new HashMap<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");

        //firstDay
        Calendar calendar = toCalendar(nowDate);
        // Fixes Sunday as the week start whatever the locale. Under a Monday-first locale, setting
        // DAY_OF_WEEK to Sunday would land on the Sunday that ends the week.
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        // Sets the minimum (Sunday), later the maximum (Saturday), of DAY_OF_WEEK. With the
        // week starting on Sunday, 20240306 gives 20240303 to 20240309.
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getMinimum(Calendar.DAY_OF_WEEK));

        String firstDay = format.format(calendar.getTime());
        retMap.put("firstDay", firstDay);

        //lastDay
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getMaximum(Calendar.DAY_OF_WEEK));

        String lastDay = format.format(calendar.getTime());
        retMap.put("lastDay", lastDay);

        // Only the last day's day-of-month is appended, so a week spanning months, such as
        // 20240225 to 20240302, is titled "2024.02.25~02".
        retMap.put("title", firstDay.substring(0, 4) + "." + firstDay.substring(4,6) + "." + firstDay.substring(6,8)
                + "~" + lastDay.substring(6,8));

        //nextWeekFirstDay
        calendar.add(Calendar.DAY_OF_YEAR,1);

        String nextWeekFirstDay = format.format(calendar.getTime());
        retMap.put("nextWeekFirstDay",nextWeekFirstDay);

        //previousWeekLastDay
        calendar.add(Calendar.DAY_OF_YEAR,-8);

        String previousWeekLastDay = format.format(calendar.getTime());
        retMap.put("previousWeekLastDay",previousWeekLastDay);

        return retMap;
    }

    public static String getLastDayOfYear(Date nowDate,int yearOffset) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");

        Calendar calendar = toCalendar(nowDate);
        calendar.add(Calendar.YEAR, yearOffset);

        // The actual maximum is 365 or 366, so from any day in 2024, offset 0 gives "20241231" and
        // -1 gives "20231231".
        calendar.set(Calendar.DAY_OF_YEAR, calendar.getActualMaximum(Calendar.DAY_OF_YEAR));

        String lastDayOfYear = format.format(calendar.getTime());
        return lastDayOfYear;
    }

    public static boolean isBeforeDate(Date nowDate,String yyyyMMdd) {
        // The parsed day is local midnight, so today's date counts as before and tomorrow's does
        // not.
        Date date = parseDate(yyyyMMdd);
        if(date.getTime() <= nowDate.getTime()) {
            return true;
        }

        return false;
    }

    public static boolean isFutureDate(String yyyyMMdd) {
        Date date = parseDate(yyyyMMdd);
        // Strictly later than now; a parsed day is its midnight, so today's date returns false and
        // tomorrow's returns true.
        if(new Date().getTime() < date.getTime()) {
            return true;
        }

        return false;
    }

    public static Date parseDate(String yyyyMMdd) {
        SimpleDateFormat parser = new SimpleDateFormat("yyyyMMdd");
        ParsePosition pos = new ParsePosition(0);
        // Parsing with a ParsePosition returns null instead of throwing when the text does not
        // match, and trailing characters are ignored. The formatter is lenient by default, so
        // "20240230" becomes 1 March 2024.
        Date date = parser.parse(yyyyMMdd, pos);

        return date;
    }

    public static Date parseDateTime(String yyyy_MM_DD_HH_MM_SS) {
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ParsePosition pos = new ParsePosition(0);
        // Same null-on-mismatch and leniency as parseDate; the pattern matches
        // getCurrentDateTime's output.
        Date date = parser.parse(yyyy_MM_DD_HH_MM_SS, pos);

        return date;
    }
}
