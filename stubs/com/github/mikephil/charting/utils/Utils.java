// Stand-in for MPAndroidChart: number formatting for labels.
package com.github.mikephil.charting.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Utils {
    /** The SDK level the app runs on. */
    public static int getSDKInt() {
        return android.os.Build.VERSION.SDK_INT;
    }

    /** number rounded to digitCount decimals, with "," between thousands when separateThousands. */
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        DecimalFormat format = new DecimalFormat(separateThousands ? "#,##0" : "0", DecimalFormatSymbols.getInstance(Locale.US));
        format.setMinimumFractionDigits(digitCount);
        format.setMaximumFractionDigits(digitCount);
        return format.format(new BigDecimal(Float.toString(number)).setScale(digitCount, RoundingMode.HALF_UP));
    }
}
