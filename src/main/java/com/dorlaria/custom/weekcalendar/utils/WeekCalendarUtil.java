/*
 * Parses and counts weeks with Calendar.getInstance(), so week numbering follows the device's
 * default locale.
 */
package com.dorlaria.custom.weekcalendar.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Weeks of a year, for the plan calendar ("yyyy-MM-dd" dates).
 */
public class WeekCalendarUtil {
	public static int getWeekOfYear(String date) {
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
		} catch (Exception e) {
			// Unparseable text gives 0; real weeks start at 1.
			return 0;
		}
		return calendar.get(Calendar.WEEK_OF_YEAR);
	}

	public static int getWeekNumByYear(int year) {
		Calendar calendar = Calendar.getInstance();
		// clear drops leftover time fields so only the set year and day count.
		calendar.clear();
		calendar.set(year, Calendar.DECEMBER, 31);
		return calendar.getActualMaximum(Calendar.WEEK_OF_YEAR);
	}
}
