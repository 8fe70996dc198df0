/*
 * Static helpers for text and numbers: joining and splitting '&'-separated strings, clock and
 * duration text from seconds, age from a birthday, date parsing and formatting, hex text from
 * bytes, and cutting floats to a number of decimals. The only state is a lazily made
 * DecimalFormat.
 */
package app.util2;

import com.landavio.R;
import com.xm.landavio.FsApplication;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 数学工具类 - 提供时间格式化、日期计算、字符串处理等数学和格式化功能
 */
public class MathUtils {

    public static DecimalFormat doubleToString;

    /**
     * Trims each value and joins them with "&", so ["a ", " b"] gives "a&b". The list needs at
     * least one element, since the trailing separator is removed by cutting one character off the
     * end.
     */
    public static String joinStrings(List<String> values) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < values.size(); i++) {
            sb.append(values.get(i).trim() + "&");
        }
        return sb.substring(0, sb.length() - 1);
    }

    /**
     * Reverses joinStrings without trimming; String.split drops trailing empty parts, so "a&b&"
     * gives ["a","b"], while an empty string gives one empty element.
     */
    public static List<String> splitStrings(String values) {
        List<String> list = new ArrayList<String>();
        String[] s1 = values.split("&");
        for (int i = 0; i < s1.length; i++) {
            list.add(s1[i]);
        }
        return list;
    }

    /**
     * Formats seconds as HH:MM:SS with two-digit padding; hours are not wrapped at 24 and may run
     * past two digits. Example: 3725 gives hour 1, remainder 125 so minute 2, and 3725 % 60 = 5,
     * making "01:02:05".
     */
    public static String formatClock(int distanceCount) {
        int hour = distanceCount / 3600;
        String hourString = hour > 9 ? hour + "" : "0" + hour;

        int minuteCount = distanceCount % 3600;

        int minutes = minuteCount / 60;
        String minuteString = minutes > 9 ? minutes + "" : "0" + minutes;

        int seconds = distanceCount % 60;
        String secondString = seconds > 9 ? seconds + "" : "0" + seconds;

        String mClockCount = hourString + ":" + minuteString + ":" + secondString;

        return mClockCount;
    }

    /**
     * Counts full years between the birthday and today, taking one off when this year's birthday
     * has not come yet; null, or a birthday in the future, gives 0. Example: a year difference of
     * 10 with the birth month one later than the current month gives 9.
     */
    public static int calculateAge(Date myBirthday) {
        int age = 0;

        if (myBirthday != null) {
            Calendar now = Calendar.getInstance();
            int myYear = now.get(Calendar.YEAR);
            int myMonth = now.get(Calendar.MONTH) + 1;
            int myDay = now.get(Calendar.DAY_OF_MONTH);

            now.setTime(myBirthday);
            int birthYear = now.get(Calendar.YEAR);
            int birthMonth = now.get(Calendar.MONTH) + 1;
            int birthDay = now.get(Calendar.DAY_OF_MONTH);

            int diffYear = myYear - birthYear;
            int diffMonth = myMonth - birthMonth;
            int diffDay = myDay - birthDay;

            age = diffYear > 0 ? diffYear : 0;

            if (diffMonth < 0 || (diffMonth == 0 && diffDay < 0)) {
                age--;
            }

            if (age < 0) {
                age = 0;
            }
        }
        return age;
    }

    /**
     * 获取当前日期转换为 yyyy-MM-dd HH:mm:ss 格式
     */
    public static String currentDateTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 将秒数转化为 小时+分钟 文本
     */
    public static String formatDurationText(int durationSeconds) {
        if (doubleToString == null) {
            doubleToString = new DecimalFormat("00");
        }
        // Example: 3900 seconds gives hour 1 and minute 5, shown as "1", the hour text, "5", the
        // minute text; leftover seconds are dropped, and under an hour only minutes are shown.
        int hour = durationSeconds / 3600;
        int minute = durationSeconds % 3600 / 60;
        String hourText = FsApplication.getAppContext().getString(R.string.hour);
        String minText = FsApplication.getAppContext().getString(R.string.minutes);
        if (hour > 0) {
            return hour + hourText + minute + minText;
        }
        return minute + minText;
    }

    /**
     * 时间字符串转时间类型
     */
    public static Date parseDate(String dateString, int formatType) {
        // Only format types 1 to 4 set a format, so formatType must be one of them. An unparsable
        // string prints the stack trace and returns null.
        SimpleDateFormat sdf = null;
        switch (formatType) {
            case 1:
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                break;
            case 2:
                sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                break;
            case 3:
                sdf = new SimpleDateFormat("yyyy年MM月dd日HH:mm:ss");
                break;
            case 4:
                sdf = new SimpleDateFormat("yyyy-MM-dd");
                break;
        }
        Date date = null;
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Each byte becomes two uppercase hex digits with no separator, negatives shown as their
     * unsigned value, so {0x0A, (byte) 0xFF} gives "0AFF". Null or empty input returns null, not
     * an empty string.
     */
    public static String bytesToHex(byte[] bytes) {
        String hexString = null;
        if (bytes != null && bytes.length > 0) {
            StringBuffer stringBuffer = new StringBuffer(bytes.length);
            String temp = null;
            for (byte b : bytes) {
                temp = String.format("%02X", b);
                stringBuffer.append(temp);
            }
            hexString = stringBuffer.toString();
        }
        return hexString;
    }


    /**
     * Cuts the value to the given decimals by truncating toward zero rather than rounding: 2.678
     * with 2 gives 267.8, cast to 267, then 2.67. Products outside the int range are clamped by
     * the cast. round and f below return the same result.
     */
    public static float roundTo(float value, int decimals) {
        int multiplier = 1;
        for (int i = 0; i < decimals; i++) {
            multiplier *= 10;
        }
        return (float) (int) (value * multiplier) / (float) multiplier;
    }

    public static float round(float value, int decimals) {
        return roundTo(value, decimals);
    }

    public static float f(float value, int decimals) {
        return roundTo(value, decimals);
    }
}
