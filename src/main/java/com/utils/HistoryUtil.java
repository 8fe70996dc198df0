/*
 * Formats sport-history strings for display: date-time text such as "2012-12-06 08:30:00", a
 * distance and a runtime in seconds. Every method is static and keeps no state. Input is parsed
 * with split, substring and Integer.valueOf, so text in another shape throws instead of giving a
 * fallback. The month helpers return "" for numbers outside 1 to 12.
 */
package com.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import com.landavio.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class HistoryUtil {
	
	public static String time_title(String str_time) {
		// Keeps the date before the first space and cuts its last three characters. For example,
		// "2012-12-06 08:30:00" becomes "2012-12-06" and then "2012-12"; the day must have two
		// digits for only the month part to remain.
		String[] timeStrs = str_time.split(" ");
		str_time = timeStrs[0];
		str_time = str_time.substring(0, str_time.length() - 3);
		return str_time;
	}
	public static String time_title_plan(String str_time) {
		// The first seven characters, for example "2012-12-06" gives "2012-12"; shorter input
		// throws.
		return str_time.substring(0,7);
	}

	/**
	 * 将 2012-12-6 转换成 2012年12月
	 */
	public static String time_titleCn(String str_time) {
		String[] timeStrs = str_time.split("-");
		// The month is kept as written, so "2012-06-01" gives "2012年06月"; the input needs at least
		// two '-' separated parts.
		str_time = timeStrs[0] + "年" + timeStrs[1] + "月";

		return str_time;
	}
	public static String time_Day(String time,Context context,String language){
		// 今天
		if (DateTimeUtils.getYear() == Integer.valueOf(time.split("-")[0])
				&& DateTimeUtils.getMouth() == Integer.valueOf(time.split("-")[1])
				&& DateTimeUtils.getDay() == Integer.valueOf(time.split(" ")[0].split("-")[2])) {
			return context.getResources().getString(R.string.sport_stat_today);
		}else if(DateTimeUtils.isSameYesterday(time.split(" ")[0])){
			return context.getResources().getString(R.string.sport_stat_yesterday);
		}else{
			// "zh" and "zh_rTW" give the same result. For example, "2012-12-06 ..." gives "06日",
			// while any other language gives "06" plus the December abbreviation.
			if(language.equals("zh")){
				return time.split(" ")[0].split("-")[2]+"日";
			}else if(language.equals("zh_rTW")){
				return time.split(" ")[0].split("-")[2]+"日";
			}else{
				return time.split(" ")[0].split("-")[2]+" "+monthNum2EnAcronym(context,Integer.valueOf(time.split("-")[1]));
			}
		}
	}
	
	/**
	 * Maps 1 to 12 to localized month abbreviations; any other number returns "".
	 */
	public static String monthNum2EnAcronym(Context context,int Month){
		String ret = "";
		switch (Month) {
		case 1:
			ret = context.getResources().getString(R.string.JanuaryAcronym);
			break;

		case 2:
			ret = context.getResources().getString(R.string.FebuaryAcronym);
			break;

		case 3:
			ret = context.getResources().getString(R.string.MarchAcronym);
			break;

		case 4:
			ret = context.getResources().getString(R.string.AprilAcronym);
			break;

		case 5:
			ret = context.getResources().getString(R.string.MayAcronym);
			break;

		case 6:
			ret = context.getResources().getString(R.string.JuneAcronym);
			break;

		case 7:
			ret = context.getResources().getString(R.string.JulyAcronym);
			break;

		case 8:
			ret = context.getResources().getString(R.string.AugustAcronym);
			break;

		case 9:
			ret = context.getResources().getString(R.string.SeptemberAcronym);
			break;

		case 10:
			ret = context.getResources().getString(R.string.OctoberAcronym);
			break;

		case 11:
			ret = context.getResources().getString(R.string.NovemberAcronym);
			break;

		case 12:
			ret = context.getResources().getString(R.string.DecemberAcronym);
			break;
		default:
			break;
		}
		
		return ret;
	}

	/**
	 * 将 2012-12-6 转换成 December 2012
	 */
	public static String time_titleEn(String str_time) {
		String[] timeStrs = str_time.split("-");
		// Integer.valueOf drops a leading zero, so "2012-06-01" gives "June 2012".
		str_time =  monthNum2En(Integer.valueOf(timeStrs[1]) ) + " " + timeStrs[0];

		return str_time;
	}

	@SuppressLint("NewApi")
	public static String speed_hour(String str_distance, String str_runtime) {
		String str_speed = "0.00";
		float speed = Float.valueOf(str_distance);
		speed = speed / 1000;
		int value_runtime = Integer.valueOf(str_runtime);
		if (value_runtime == 0) {
			return str_speed;
		}
		speed = speed / value_runtime * 3600;
		DecimalFormat df = new DecimalFormat();
		df.setMaximumFractionDigits(2);
		df.setGroupingSize(0);
		df.setRoundingMode(RoundingMode.FLOOR);
		str_speed = df.format(speed);
		return str_speed;
	}

	public static String datetime(String str_datetime) {
		// Text before the first space; a string with no space is returned whole.
		String[] timeStrs = str_datetime.split(" ");
		String date="";
		date=timeStrs[0];
		return date;
	}

	/**
	 * Seconds become h:mm:ss, for example 3725 gives "1:02:05". Minutes and seconds are padded to
	 * two digits by writing tens and units separately; hours are not padded and are not capped at
	 * 24.
	 */
	public static String runtime(String str_runtime) {
		String ret = "0:00:00";
		int int_second = 0;
		int int_min = 0;
		int int_hour = 0;
		int int_runtime = Integer.valueOf(str_runtime);
		int_second = int_runtime % 60;
		int_min = int_runtime / 60;
		int_hour = int_min / 60;
		int_min = int_min % 60;
		ret = int_hour + ":" + int_min / 10 + int_min % 10 + ":" + int_second
				/ 10 + int_second % 10;
		return ret;
	}

	/**
	 * Returns "" for any number outside 1 to 12.
	 */
	public static String monthNum2CN(int Month) {
		String ret = "";
		switch (Month) {
		case 1:
			ret = "1月";
			break;

		case 2:
			ret = "2月";
			break;

		case 3:
			ret = "3月";
			break;

		case 4:
			ret = "4月";
			break;

		case 5:
			ret = "5月";
			break;

		case 6:
			ret = "6月";
			break;

		case 7:
			ret = "7月";
			break;

		case 8:
			ret = "8月";
			break;

		case 9:
			ret = "9月";
			break;

		case 10:
			ret = "10月";
			break;

		case 11:
			ret = "11月";
			break;

		case 12:
			ret = "12月";
			break;
		default:
			break;
		}
		return ret;

	}

	/**
	 * Full English month names; "" outside 1 to 12, which time_titleEn then puts before the year.
	 */
	public static String monthNum2En(int Month) {
		String ret = "";
		switch (Month) {
		case 1:
			ret = "January";
			break;

		case 2:
			ret = "February";
			break;

		case 3:
			ret = "March";
			break;

		case 4:
			ret = "April";
			break;

		case 5:
			ret = "May";
			break;

		case 6:
			ret = "June";
			break;

		case 7:
			ret = "July";
			break;

		case 8:
			ret = "August";
			break;

		case 9:
			ret = "September";
			break;

		case 10:
			ret = "October";
			break;

		case 11:
			ret = "November";
			break;

		case 12:
			ret = "December";
			break;
		default:
			break;
		}
		return ret;
		
		
	}
}
