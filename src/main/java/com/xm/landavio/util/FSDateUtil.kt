/*
 * Computes calendar boundaries around a given day and returns them as yyyyMMdd strings in a
 * HashMap keyed by the constants below: the Sunday-to-Saturday week, the month, and a shifted
 * year, each with a display title and neighbouring days. String inputs go through strToDate. Each
 * calculation builds its own calendar and SimpleDateFormat, so nothing is shared between calls.
 * Further helpers format the current time as yyyy-MM-dd HH:mm:ss, give the zone offset in seconds,
 * and compare a day with now or with a stored registration date.
 */
package com.xm.landavio.util

import androids.indira.ktx.ext.toStoreString
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.HashMap
import java.util.TimeZone

object FSDateUtil {
    const val TITLE = "title" // 标题
    const val PREVIOUS_MONTH_LAST_DAY = "previousMonthLastDay" // 上一个月最后一天
    const val NEXT_MONTH_FIRST_DAY = "nextMonthFirstDay" // 下一个月第一天
    /**
     * Holds the same string as PREVIOUS_MONTH_LAST_DAY, so both names address one map entry;
     * getYearLastDay stores its previous-year result under that key.
     */
    const val PREVIOUS_YEAR_LAST_DAY =
        "previousMonthLastDay" // 上一年最后一天
    /**
     * Likewise equals the string of NEXT_MONTH_FIRST_DAY, so the two names address one map entry.
     */
    const val NEXT_YEAR_FIRST_DAY = "nextMonthFirstDay" // 下一年最后一天
    const val NEXT_WEEK_FIRST_DAY = "nextWeekFirstDay" // 下周第一天
    const val PREVIOUS_WEEK_LAST_DAY = "previousWeekLastDay" // 上周最后一天
    const val FIRST_DAY = "firstDay" // 第一天
    const val LAST_DAY = "lastDay" // 最后一天
    const val MONTH_DAY_COUNT = "monthDayCount" // 月天数

    fun getGMT(): String {
        val cal: Calendar = Calendar.getInstance(TimeZone.getDefault());
        // The offset now, daylight saving included, returned in seconds; UTC+8 gives "28800".
        val offset: Int = cal.getTimeZone().getOffset(System.currentTimeMillis());
        return (offset / 1000).toString()
    }

    fun getCurrentDate(): String {
        // Formats in the default time zone with a 24-hour clock; strToDateSeMi parses this same
        // pattern.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return sdf.format(Date(System.currentTimeMillis()))
    }

    /**
     * 获取当前日期所在周的第一天、最后一天、上一周的最后一天、下一周的第一天、标题日期 (Sunday-Saturday)
     *
     * @param date
     * @return 上一周最后一天、下一周第一天、标题日期
     */
    fun getWeekLastAndFirstDay(date: Date): Map<String, String> {
        val map = HashMap<String, String>()
        val sdf = SimpleDateFormat("yyyyMMdd")
        val calendar = getCalendar(date)
        // With Sunday as the first day, the DAY_OF_WEEK sets below resolve within the
        // Sunday-to-Saturday week that contains date.
        calendar.firstDayOfWeek = Calendar.SUNDAY

        // 设置当前时间为周第一天
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getMinimum(Calendar.DAY_OF_WEEK))
        // getMinimum is SUNDAY (1) and the getMaximum below is SATURDAY (7), so firstDay and
        // lastDay are this week's Sunday and Saturday.
        val firstDay = sdf.format(calendar.time)
        map.put(FIRST_DAY, firstDay)

        // 设置当前时间为周最后一天
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getMaximum(Calendar.DAY_OF_WEEK))
        val lastDay = sdf.format(calendar.time)
        map.put(LAST_DAY, lastDay)
        val year = firstDay.substring(0, 4)
        val month = firstDay.substring(4, 6)
        val day1 = firstDay.substring(6, 8)
        val day2 = lastDay.substring(6, 8)
        // Year and month come from the Sunday and only the day from the Saturday, so a week
        // running from the 29th to the 4th of the next month reads yyyy.MM.29~04 with the earlier
        // month.
        val title = year + "." + month + "." + day1 + "~" + day2
        map.put(TITLE, title)

        // 设置天数向后位移一天，得到下周第一天
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        // One day after the Saturday is the next week's Sunday.
        val nextWeekFirstDay = sdf.format(calendar.time)
        map.put(NEXT_WEEK_FIRST_DAY, nextWeekFirstDay)

        // 以上三个数据都是基于上方取到的"当前周最后一天“，向前位移7天，得到上周最后一天
        calendar.add(Calendar.DAY_OF_YEAR, -8)
        val previousWeekLastDay = sdf.format(calendar.time)
        map.put(PREVIOUS_WEEK_LAST_DAY, previousWeekLastDay)
        return map
    }

    fun getCurrentWeekLastDay(): String? {
        // Uses the current moment, so the result is this week's Saturday as yyyyMMdd.
        val lastDay = getWeekLastAndFirstDay(Date())[LAST_DAY]
        return lastDay
    }

    fun getWeekLastAndFirstDay(dateStr: String?): Map<String, String> {
        return getWeekLastAndFirstDay(strToDate(dateStr))
    }

    fun getYearLastAndFirstDay(dateStr: String?, count: Int): Map<String, String> {
        return getYearLastDay(strToDate(dateStr), count)
    }

    fun isFurther(dateStr: String?): Boolean {
        val date = strToDate(dateStr)
        // The parsed day is set to local midnight, so today's date already returns false and only
        // tomorrow onward returns true.
        return Date().time < date.time
    }

    fun isEarlierThanRegisterDate(currentDate: String?): Boolean {
        // An empty stored value means there is no registration date, and the check returns false.
        val register_Date = "register_Date".toStoreString()
        if (register_Date.isNotEmpty()) {
            val date = strToDate(currentDate)
            // A value with both '-' and ':' is read as yyyy-MM-dd HH:mm:ss, anything else as
            // yyyyMMdd; because currentDate is set to midnight, the registration day itself passes
            // the <= test.
            return if (register_Date.contains("-") && register_Date.contains(":")) {
                date.time <= strToDateSeMi(register_Date).time
            } else {
                date.time <= strToDate(register_Date).time
            }
        }
        return false

    }

    fun getMonthLastAndFirstDay(dateStr: String?): Map<String, String> {
        return getMonthLastAndFirstDay(strToDate(dateStr))
    }

    fun getCurrentYear(): Int {
        val millis = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(millis)
        return calendar.get(Calendar.YEAR)
    }

    /**
     * 获取有+-的对应一年的最后一天及前后年份的最后一天
     *
     * @param date  当前日期
     * @param count 年份偏移量
     * @return 标题日期、一年最后一天、前后对应年份的最后一天
     */
    fun getYearLastDay(date: Date, count: Int): Map<String, String> {
        val sdf = SimpleDateFormat("yyyyMMdd")
        val calendar = getCalendar(date)
        // Shifts from the year Y of date to Y+count first; getActualMaximum then gives that year's
        // last day of year, so the calendar sits on its December 31.
        calendar.add(Calendar.YEAR, count)
        calendar.set(Calendar.DAY_OF_YEAR, calendar.getActualMaximum(Calendar.DAY_OF_YEAR))
        val map = HashMap<String, String>()
        // TITLE and LAST_DAY receive the same yyyyMMdd string.
        val title = sdf.format(calendar.time)
        map.put(TITLE, title)
        val lastDay = sdf.format(calendar.time)
        map.put(LAST_DAY, lastDay)

        // Lands on year Y+count-1.
        calendar.add(Calendar.YEAR, -1)
        calendar.set(Calendar.DAY_OF_YEAR, calendar.getActualMaximum(Calendar.DAY_OF_YEAR))
        val previousMonthLastDay = sdf.format(calendar.time)
        map.put(PREVIOUS_MONTH_LAST_DAY, previousMonthLastDay)
        // Lands on year Y+count+1, and the entry holds that year's last day, not its first.
        calendar.add(Calendar.YEAR, 1 + 1)
        calendar.set(Calendar.DAY_OF_YEAR, calendar.getActualMaximum(Calendar.DAY_OF_YEAR))
        val nextMonthFirstDay = sdf.format(calendar.time)
        map.put(NEXT_MONTH_FIRST_DAY, nextMonthFirstDay)
        return map
    }

    /**
     * 根据当前日期，获得所在月的第一天和最后一天日期
     * @param date 当前日期
     * @return 当前日期所在月的第一天和最后一天日期
     */
    fun getMonthLastAndFirstDay(date: Date): Map<String, String> {
        val sdf = SimpleDateFormat("yyyyMMdd")
        val calendar = getCalendar(date)
        //当前月第一天
        calendar.add(Calendar.MONTH, 0)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        val firstDay = sdf.format(calendar.time)

        //当前月最后一天
        val calendar1 = getCalendar(date)
        calendar1.set(Calendar.DAY_OF_MONTH, calendar1.getActualMaximum(Calendar.DAY_OF_MONTH))
        val lastDay = sdf.format(calendar1.time)

        val calendar2 = getCalendar(date)
        //上个月最后一天
        calendar2.add(Calendar.MONTH, -1)
        // The month moves before the day is set: the add clamps a day such as the 31st to the
        // previous month's length, and the set then picks that month's real last day.
        calendar2.set(Calendar.DAY_OF_MONTH, calendar2.getActualMaximum(Calendar.DAY_OF_MONTH))
        val previousMonthLastDay = sdf.format(calendar2.time)

        //下月第一天
        val calendar3 = getCalendar(date)
        // From the 31st of January, adding a month clamps to the end of February, and setting day
        // 1 then gives the 1st of February.
        calendar3.add(Calendar.MONTH, 1)
        calendar3.set(Calendar.DAY_OF_MONTH, 1)
        val nextMonthFirstDay = sdf.format(calendar3.time)

        val map = HashMap<String, String>()
        map.put(FIRST_DAY, firstDay)
        map.put(LAST_DAY, lastDay)
        // The day count is the day part of lastDay, so a lastDay ending in 30 gives "30".
        map.put(MONTH_DAY_COUNT, "" + getMonthDaysCount(lastDay))
        map.put(PREVIOUS_MONTH_LAST_DAY, previousMonthLastDay)
        map.put(NEXT_MONTH_FIRST_DAY, nextMonthFirstDay)
        val year = firstDay.substring(0, 4)
        val month = firstDay.substring(4, 6)
        val title = year + "." + month
        map.put(TITLE, title)
        return map
    }

    private fun getCalendar(date: Date): Calendar {
        // Uses the default time zone and locale, so the results follow the device settings.
        val calendar = GregorianCalendar()
        calendar.time = date
        return calendar
    }

    private fun strToDate(strDate: String?): Date {
        val formatter = SimpleDateFormat("yyyyMMdd")
        // Parsing starts at index 0 and may stop early, so characters after a valid yyyyMMdd
        // prefix are ignored; the result is at local midnight.
        return formatter.parse(strDate, ParsePosition(0))
    }


    fun getMonthDaysCount(strDate: String): Int {
        // Any length other than eight gives 0; otherwise the last two characters are parsed, and
        // non-digits there throw NumberFormatException.
        if (strDate.length != 8) {
            return 0
        }
        val day = strDate.substring(6, 8)
        return Integer.parseInt(day)
    }


    fun strToDateSeMi(strDate: String?): Date {
        // Reads the same pattern that getCurrentDate and getDateFormat write.
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return formatter.parse(strDate, ParsePosition(0))
    }

    fun getDateFormat(): String {
        // Produces the same output as getCurrentDate.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return sdf.format(Date(System.currentTimeMillis()))
    }

    /**
     * 根据当前日期，计算所在周的开始日期和结束日期
     *
     * @param date 当前日期
     */
    fun getChineseWeekLastAndFirstDay(date: Date?) {
        val map = HashMap<String, String>()
        val sdf = SimpleDateFormat("yyyyMMdd")
        // Unlike getWeekLastAndFirstDay, firstDayOfWeek stays at the default locale's value, and
        // that value decides which week the two DAY_OF_WEEK sets resolve in.
        val calendar = GregorianCalendar()
        calendar.time = date

        // 设置当前时间为周第一天
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getMinimum(Calendar.DAY_OF_WEEK))
        // 向后移动一天，得到周一
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        val start = sdf.format(calendar.time)
        map.put("start", start)

        // 设置当前时间为周最后一天
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getMaximum(Calendar.DAY_OF_WEEK))
        val end = sdf.format(calendar.time)
        map.put("end", end)
    }

}
