/*
 * Static helpers for workout numbers: time formatting, hex text for byte arrays, and the decimal
 * truncation that SportData uses everywhere.
 */
package app.sport.util;

import java.text.DecimalFormat;

/**
 * 
 * 运动相关的辅助类
 * 
 */
public class SportUtils {

	/** 2位整形数字格式化 */
	public static DecimalFormat twoDigitFormat;

	/**
	 * 获取运动时长，格式化为“01:25:00”
	 * 
	 * @param duration
	 *            时长（秒）
	 */
	public static String formatDuration(int duration) {
		// The shared formatter is created on first use; 5100 s gives 01:25:00.
		if(twoDigitFormat == null) {
			twoDigitFormat = new DecimalFormat("00");
		}
		return twoDigitFormat.format(duration / 3600) + ":" + twoDigitFormat.format((duration % 3600) / 60) + ":"
				+ twoDigitFormat.format(duration % 60);
	}

	/** 将一位数组转成16进制String数据，空数组返回null */
	public static String toHex(byte[] bytes) {
		if(bytes != null && bytes.length > 0) {
			StringBuffer sb = new StringBuffer(bytes.length);
			int length = bytes.length;
			for(int i = 0; i < length; i++) {
				// Each byte becomes two uppercase hex digits, negatives included: -1 gives FF.
				sb.append(String.format("%02X", bytes[i]));
			}
			return sb.toString();
		} else {
			return null;
		}
	}

	/** 截断（不四舍五入）保留指定位数的小数 */
	public static float round(float f, int i) {
		int x = 1;
		for(int j = 0; j < i; j++) {
			x *= 10;
		}
		// Truncates toward zero: round(1.239f, 2) gives 123 / 100 = 1.23, and -1.239 gives -1.23.
		return (int)(f * x) / (float)x;
	}
}
