/*
 * Static helpers for the running screens: converting a bitmap to grey, looking up screen size and
 * density, and formatting strings. The formatters turn seconds into h:m:s or pace text, and date
 * strings into Chinese month/day/time or weekday labels. The helpers keep no state; the only call
 * between them is secToTime padding fields with unitFormat.
 */
package com.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class RuningUtil {
	public static Bitmap convertToBlackWhite(Bitmap bmp) {
		int width = bmp.getWidth(); // 获取位图的宽
		int height = bmp.getHeight(); // 获取位图的高
		int[] pixels = new int[width * height]; // 通过位图的大小创建像素点数组

		bmp.getPixels(pixels, 0, width, 0, 0, width, height);
		// Every output pixel is fully opaque, so any input alpha is dropped.
		int alpha = 0xFF << 24;
		for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) {
				int grey = pixels[width * i + j];

				int red = ((grey & 0x00FF0000) >> 16);
				int green = ((grey & 0x0000FF00) >> 8);
				int blue = (grey & 0x000000FF);

				// Weighted luminance; for example RGB (200,100,50) gives 60+59+5.5 = 124.5,
				// truncated to 124 and copied into all three channels.
				grey = (int) (red * 0.3 + green * 0.59 + blue * 0.11);
				grey = alpha | (grey << 16) | (grey << 8) | grey;
				pixels[width * i + j] = grey;
			}
		}
		Bitmap newBmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		newBmp.setPixels(pixels, 0, width, 0, 0, width, height);
		Bitmap resizeBmp = ThumbnailUtils.extractThumbnail(newBmp, width,
				height);
		return resizeBmp;
	}

	public static int getScreenWidth(Context context) {
		return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getWidth();
	}

	public static int getScreenHeight(Context context) {
		return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getHeight();
	}
	 public static float getScreenDensity(Context context) {
	        try {
	            DisplayMetrics dm = new DisplayMetrics();
	            WindowManager mWm =(WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	            mWm.getDefaultDisplay().getMetrics(dm);
	            return dm.density;
	        } catch (Exception e) {
	        }
	        // Returned when the density lookup throws.
	        return 1; 
	    }
	
	/**
	 * 秒转换时分秒 
	 * 
	 * @param time 秒数
	 * @return String
	 */
	public static String secToTime(int time) {
		String timeStr = null;
		int hour = 0;
		int minute = 0;
		int second = 0;
		// Zero or negative input gives all zeros.
		if (time <= 0)
			return "00:00:00";
		else {
			minute = time / 60;
			if (minute < 60) {
				second = time % 60;
				timeStr = "00:" + unitFormat(minute) + ":" + unitFormat(second);
			} else {
				hour = minute / 60;
				minute = minute % 60;
				// For example 3725 s gives minute 62, then hour 1, minute 2 and second 5, which is
				// "01:02:05".
				second = time - hour * 3600 - minute * 60;
				// More than 99 hours is capped at "99:59:59".
				if(hour>99){
					return "99:59:59";
				}
				if (hour<10){
					timeStr = "0" + hour + ":" + unitFormat(minute) + ":" + unitFormat(second);
				}else{
					timeStr = hour + ":" + unitFormat(minute) + ":" + unitFormat(second);
				}	
			}
		}
		return timeStr;
	}

	public static String paceToTime(int s){
		//转为分钟'秒''
		int hour =((s*1000)/60000);
		String a = hour+"";
		// The remaining milliseconds are left-padded to five digits; the first two are then the
		// seconds. For example, 325 s gives 5 minutes and 25000 ms, which is "05'25''", and 65 s
		// gives 5000, padded to "05000", which is "01'05''".
		int min = ((s*1000)%60000);
		String b=min+"";
		
		if(a.length()<2){
			a="0"+hour;
		}else{
			a=hour+"";
		}
		
		if(b.length()==4){
			b="0"+min;
		}else if(b.length()==3){
			b="00"+min;
		}else if(b.length()==2){
			b="000"+min;
		}else if(b.length()==1){
			b="0000"+min;
		}
		b = b.trim().substring(0, 2);
		b = a+"'"+b+"''";
			
		return b;
		
	}

	/**
	 * Pads 0 to 9 with a leading zero; negative numbers and numbers of 10 or more are returned
	 * unchanged.
	 */
	public static String unitFormat(int i) {
		String retStr = null;
		if (i >= 0 && i < 10)
			retStr = "0" + Integer.toString(i);
		else
			retStr = "" + i;
		return retStr;
	}
	/**
	 * yyyy-MM-dd HH:mm:ss
	 * ××月××日××时 xx分
	 * @param dateString
	 * @return
	 */
	public static String DateStrYYMMDDHHSSmm(String dateString){
		
		String s = dateString; 
		
		// Splits on the first and last '-', the last space and the first and last ':'.
		// Integer.valueOf drops leading zeros, so "08" becomes 8.
		String a = s.substring(s.indexOf("-")+1, s.lastIndexOf("-"));
		String b = s.substring(s.lastIndexOf("-")+1, s.lastIndexOf(" "));
		String c =s.substring(s.lastIndexOf(" ")+1, s.indexOf(":"));
		String d=s.substring(s.indexOf(":")+1,s.lastIndexOf(":"));
		String ss= Integer.valueOf(a)+"月"+Integer.valueOf(b)+"日"+Integer.valueOf(c)+"时"+Integer.valueOf(d)+"分";
		return ss;
	
	}
	@SuppressLint("SimpleDateFormat")
	public static String getWeek(String pTime){

	String Week = "";

	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

	Calendar c = Calendar.getInstance(); 
	try {
		try {
			// Parses only the yyyy-MM-dd part; any failure to parse returns null.
			c.setTime(format.parse(pTime));
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	} catch (android.net.ParseException e) {
		e.printStackTrace();
		return null;
	}   
	// Calendar numbers the days 1 for Sunday through 7 for Saturday, and each value is mapped to
	// its Chinese weekday name.
	if (c.get(Calendar.DAY_OF_WEEK) == 1) {
		Week += "星期天";
	}  
	if (c.get(Calendar.DAY_OF_WEEK) == 2) {
		Week += "星期一";
	}  
	if (c.get(Calendar.DAY_OF_WEEK) == 3) {
		Week += "星期二";
	}  
	if (c.get(Calendar.DAY_OF_WEEK) == 4) {
		Week += "星期三";
	}  
	if (c.get(Calendar.DAY_OF_WEEK) == 5) {
		Week += "星期四";
	}  
	if (c.get(Calendar.DAY_OF_WEEK) == 6) {
		Week += "星期五";
	}  
	if (c.get(Calendar.DAY_OF_WEEK) == 7) {
		Week += "星期六";
	}  
	return Week;

	}  
	
}
