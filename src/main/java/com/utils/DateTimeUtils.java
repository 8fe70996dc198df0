package com.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and times as the records, plans and feeds show and compare them ("yyyy-MM-dd" dates).
 */
public class DateTimeUtils {
	private static final String DAY = "yyyy-MM-dd";

	/** Now, as the server keeps times. */
	public static String getTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
	}

	/** Milliseconds as HH:mm:ss. */
	public static String formatTime(long ms) {
		long s = ms / 1000;
		return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
	}

	/** A pace in milliseconds per kilometre (or mile) as m'ss". */
	public static String NewformatTime(long ms) {
		long s = ms / 1000;
		return String.format(Locale.US, "%d'%02d\"", s / 60, s % 60);
	}

	/** When a feed entry was made: the time for today, month and day for this year; null before that. */
	public static String formatDate(Context context, Date date) {
		if (date == null) return null;
		Calendar then = Calendar.getInstance();
		then.setTime(date);
		Calendar now = Calendar.getInstance();
		if (then.get(Calendar.YEAR) != now.get(Calendar.YEAR)) return null;
		if (then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR))
			return new SimpleDateFormat("HH:mm", Locale.US).format(date);
		return new SimpleDateFormat("MM-dd HH:mm", Locale.US).format(date);
	}

	public static int getAge(String birthday) {
		Calendar born = calendar(birthday);
		if (born == null) return 0;
		Calendar now = Calendar.getInstance();
		int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
		if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH) || now.get(Calendar.MONTH) == born.get(Calendar.MONTH)
				&& now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH)) age--;
		return age;
	}

	/** The birth year of someone this many years old. */
	public static String getBirthDay(String age) {
		return String.valueOf(getYear() - Integer.parseInt(age.trim()));
	}

	public static long getStrToLong(String time, String pattern) {
		try {
			return new SimpleDateFormat(pattern, Locale.US).parse(time).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	public static int getYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	public static int getMouth() {
		return Calendar.getInstance().get(Calendar.MONTH) + 1;
	}

	public static int getDay() {
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}

	/** The week of the year, weeks running Monday to Sunday as the statistics' bars, the first holding January 1st. */
	public static int getWeekOfYear(String date) {
		Calendar calendar = calendar(date);
		calendar.setFirstDayOfWeek(Calendar.MONDAY);
		calendar.setMinimalDaysInFirstWeek(1);
		if (calendar.get(Calendar.MONTH) == Calendar.DECEMBER && calendar.get(Calendar.WEEK_OF_YEAR) == 1) {
			calendar.add(Calendar.DAY_OF_MONTH, -7); // the last days of December count on in their own year
			return calendar.get(Calendar.WEEK_OF_YEAR) + 1;
		}
		return calendar.get(Calendar.WEEK_OF_YEAR);
	}

	/** The day of the week, Sunday 1 to Saturday 7. */
	public static int getWeekByDateStr(String date) {
		return calendar(date).get(Calendar.DAY_OF_WEEK);
	}

	/** The days the first date comes after the second. */
	public static int getDateSubtractiveDays(String from, String to) {
		return (int) Math.round((double) (calendar(from).getTimeInMillis() - calendar(to).getTimeInMillis()) / (24L * 3600 * 1000));
	}

	/** The first day (Monday) of week index week (week of year minus one) of the year. */
	public static String getFirstDayOfWeek(String year, int week) {
		return dayOfWeek(year, week, 0);
	}

	public static String getLastDayOfWeek(String year, int week) {
		return dayOfWeek(year, week, 6);
	}

	private static String dayOfWeek(String year, int week, int day) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.setFirstDayOfWeek(Calendar.MONDAY);
		calendar.setMinimalDaysInFirstWeek(1);
		calendar.set(Calendar.YEAR, Integer.parseInt(year));
		calendar.set(Calendar.WEEK_OF_YEAR, week + 1);
		calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
		calendar.add(Calendar.DAY_OF_MONTH, day);
		return new SimpleDateFormat("MM/dd", Locale.US).format(calendar.getTime());
	}

	public static boolean isSameYesterday(String date) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, -1);
		return new SimpleDateFormat(DAY, Locale.US).format(day.getTime()).equals(date);
	}

	public static boolean isSameWeek(String date) {
		return weeksAgo(date, 0);
	}

	public static boolean isSameLastWeek(String date) {
		return weeksAgo(date, 1);
	}

	public static boolean isSameMonth(String date) {
		return monthsAgo(date, 0);
	}

	public static boolean isSameLastMonth(String date) {
		return monthsAgo(date, 1);
	}

	private static boolean weeksAgo(String date, int weeks) {
		Calendar then = calendar(date);
		Calendar now = Calendar.getInstance();
		now.add(Calendar.WEEK_OF_YEAR, -weeks);
		return then != null && then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
				&& then.get(Calendar.WEEK_OF_YEAR) == now.get(Calendar.WEEK_OF_YEAR);
	}

	private static boolean monthsAgo(String date, int months) {
		Calendar then = calendar(date);
		Calendar now = Calendar.getInstance();
		now.add(Calendar.MONTH, -months);
		return then != null && then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
				&& then.get(Calendar.MONTH) == now.get(Calendar.MONTH);
	}

	private static Calendar calendar(String date) {
		try {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(new SimpleDateFormat(DAY, Locale.US).parse(date));
			return calendar;
		} catch (Exception e) {
			return null;
		}
	}
}
