package com.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic and the number formats the screens show.
 */
public class Arith {
	private static final int DEF_DIV_SCALE = 10;

	public static double div(double v1, double v2) {
		return div(v1, v2, DEF_DIV_SCALE);
	}

	public static double div(double v1, double v2, int scale) {
		return new BigDecimal(Double.toString(v1)).divide(new BigDecimal(Double.toString(v2)), scale, RoundingMode.HALF_UP).doubleValue();
	}

	public static double round(double v, int scale) {
		return new BigDecimal(Double.toString(v)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
	}

	/** The value cut (not rounded) to the given number of decimals, as text. */
	public static String saveTwoPoint(int scale, double v) {
		return new BigDecimal(Double.toString(v)).setScale(scale, RoundingMode.DOWN).toPlainString();
	}

	public static String saveRealTwoPoint(double v) {
		return saveTwoPoint(2, v);
	}

	public static String saveZeroPoint(double v) {
		return new BigDecimal(Double.toString(v)).setScale(0, RoundingMode.HALF_UP).toPlainString();
	}

	/** A distance that came as text ("1234" or "1234.5"), as whole metres. */
	public static int integerValueof(String v) {
		return (int) Double.parseDouble(v);
	}
}
