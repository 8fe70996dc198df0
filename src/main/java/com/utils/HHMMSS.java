/*
 * Formats a count of seconds as zero-padded clock text, with or without the seconds.
 */
package com.utils;

/**
 * Seconds as clock text.
 */
public class HHMMSS {
	public static String secToTime(int time) {
		// 3725 gives 3725/3600 = 1, 3725/60 % 60 = 2 and 3725 % 60 = 5, so "01:02:05". Hours do
		// not wrap at 24.
		return String.format("%02d:%02d:%02d", time / 3600, time / 60 % 60, time % 60);
	}

	public static String secToHour(int time) {
		return String.format("%02d:%02d", time / 3600, time / 60 % 60);
	}
}
