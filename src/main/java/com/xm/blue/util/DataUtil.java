/*
 * Static helpers for the Bluetooth code: seconds turned into timer and pace text, hex text to
 * bytes and back, little-endian byte pairs to ints, and four-byte control frames built from the
 * command constants. It also parses and formats dates in the default time zone and reports the
 * default locale's language tag. The only state kept is the lazily built two-digit formatter.
 */
package com.xm.blue.util;

import android.text.TextUtils;

import com.xm.blue.constant.cmd.BicycleCMDS;
import com.xm.blue.constant.cmd.TreadCMDs;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DataUtil {
    /**
     * Built on first use by the converted* methods and then shared; "00" pads each field to at
     * least two digits.
     */
    private static DecimalFormat numb ;
    public static String convertedMinute(int seconde){
        if(numb==null){
            numb = new DecimalFormat("00");
        }

        // Hours are dropped: 3725 seconds leaves 125 after % 3600, which prints as "02:05".
        return numb.format(seconde%3600/60)+":"+numb.format(seconde%60);
    }
    public static float toMinuteFloat(int second){
        // Whole minutes plus the leftover seconds as a fraction truncated to two places: 150 gives
        // 2 + 0.5 = 2.5.
        return second/60+getFloat(second%60/60f,2);
    }
    public static String convertedPM(int seconde){
        if(numb==null){
            numb = new DecimalFormat("00");
        }
        String t = numb.format(seconde%3600/60);
        // Without this case a full hour would show as 00, since 3600 % 3600 is 0; it becomes
        // "60'00″" instead.
        if(seconde==3600){
            t = "60";
        }
        return t+"'"+new DecimalFormat("00").format(seconde%60)+"″";
    }

    /**
     * Returns the text between the first preStr and the first afterStr after it. A missing marker yields a
     * message string, not an exception.
     */
    public static String subString(String bigStr, String preStr, String afterStr){
        String destStr;
        int start = bigStr.indexOf(preStr);
        int end = bigStr.indexOf(afterStr, start + preStr.length());
        if (start < 0) {
            destStr = "字符串 :---->" + bigStr + "<---- 中不存在 "+preStr+", 无法截取目标字符串";
        }
        else if (end < 0) {
            destStr = "字符串 :---->" + bigStr + "<---- 中不存在 "+afterStr+", 无法截取目标字符串";
        }
        else {
            // Cuts from the start of preStr up to afterStr, then drops preStr itself: "a[b]c" with
            // "[" and "]" gives "b".
            destStr = bigStr.substring(start, end);
            destStr = destStr.substring(preStr.length());
        }
        return destStr;
    }

    public static String convertHexToString(String hex){

        // Each hex pair becomes one char code, so "4142" gives "AB"; a trailing odd digit is
        // ignored.
        StringBuilder sb = new StringBuilder();

        //49204c6f7665204a617661 split into two characters 49, 20, 4c...
        for( int i=0; i<hex.length()-1; i+=2 ){

            //grab the hex in pairs
            String output = hex.substring(i, (i + 2));
            //convert hex to decimal
            int decimal = Integer.parseInt(output, 16);
            //convert the decimal to character
            sb.append((char)decimal);
        }

        return sb.toString();
    }

    public static byte[] toByteArray(String hexString) {

        if (TextUtils.isEmpty(hexString)) {
            throw new IllegalArgumentException("this hexString must not be empty");
        }

        hexString = hexString.toLowerCase();
        // An odd length drops the last digit. "1aF0" becomes {0x1A, 0xF0}, with the high digit
        // first.
        final byte[] byteArray = new byte[hexString.length() / 2];
        int k = 0;
        for (int i = 0; i < byteArray.length; i++) {//因为是16进制，最多只会占用4位，转换成字节需要两个16进制的字符，高位在先
            byte high = (byte) (Character.digit(hexString.charAt(k), 16) & 0xff);
            byte low = (byte) (Character.digit(hexString.charAt(k + 1), 16) & 0xff);
            byteArray[i] = (byte) (high << 4 | low);
            k += 2;
        }
        return byteArray;
    }

    public static String toHexString(byte[] bytes) {
        String result = null;
        // Null or empty input returns null; otherwise each byte becomes two uppercase digits, the
        // reverse of toByteArray.
        if (bytes != null && bytes.length > 0) {
            StringBuffer stringBuffer = new StringBuffer(bytes.length);
            for (byte byteChar : bytes) {
                stringBuffer.append(String.format("%02X", byteChar));
            }
            result = stringBuffer.toString();
        }
        return result;
    }
    public static String convertedTime(int seconde){
        if(numb==null){
            numb = new DecimalFormat("00");
        }
        return numb.format(seconde/3600)+":"+numb.format(seconde%3600/60)+":"+numb.format(seconde%60);
    }
    public static String convertedPace(int seconde){
        if(numb==null){
            numb = new DecimalFormat("00");
        }
        String h = numb.format(seconde/3600);

        // Minutes, then seconds, with a double quote between and a single quote after: 125 gives
        // 02"05'. Hours are dropped.
        return numb.format(seconde%3600/60)+"\""+numb.format(seconde%60)+"'";
    }

    public static String getPace(List<Integer> list){
        int size = list.size();
        double total = 0;
        for(int i=0;i<list.size();i++){
            total+=list.get(i);
        }
        // The mean is divided by 6 and shown with exactly two decimals and no leading zero below
        // 1: values 30 and 36 give "5.50", and 3 gives ".50". An empty list makes the mean NaN.
        double average = total/list.size();
        double pace = average/6;
        DecimalFormat decimalFormat = new DecimalFormat(".00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        String p=decimalFormat.format(pace);//format 返回的是字符串
        return p;
    }



    public static int getAgeFromBirthTime(Date birthDay) {
        int age = 0;
        if(birthDay!=null){
            Calendar cal = Calendar.getInstance();
            int yearNow = cal.get(Calendar.YEAR);
            int monthNow = cal.get(Calendar.MONTH) + 1;
            int dayOfMonthNow = cal.get(Calendar.DATE);



            // The same Calendar first supplies today's fields and only then is set to the birth
            // date, so this order matters.
            cal.setTime(birthDay);
            int yearBirth = cal.get(Calendar.YEAR);
            int monthBirth = cal.get(Calendar.MONTH) + 1;
            int dayOfMonthBirth = cal.get(Calendar.DATE);

            int yearMinus = yearNow - yearBirth;
            int monthMinus = monthNow - monthBirth;
            int dayOfMonthMinus = dayOfMonthNow - dayOfMonthBirth;

            if (yearMinus > 0) {
                age = yearMinus;
            }


            // 再按月、日排除岁数
            if (monthMinus < 0) {
                age--;
            }else if ((monthMinus == 0 && dayOfMonthMinus < 0)) {
                age--;
            }
            // The result counts the current year of life: a birth date earlier today gives 1, one
            // exactly a year ago gives 2, and null gives 0.
            age++;

        }
        return  age;
    }

    public static Date toDateTime(String source,int type){
        SimpleDateFormat sdf = null;
        // Type 4 has no break but falls into an empty default, so it keeps its pattern. Any other
        // type leaves sdf null, and parse then throws NullPointerException; a ParseException is
        // printed and null is returned.
        switch(type){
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
            default:

        }
        Date date = null;
        try {
            date = sdf.parse(source);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String getLanguageEnv() {

        Locale l = Locale.getDefault();
        String language = l.getLanguage();
        String country = l.getCountry().toLowerCase();
        // Only Chinese and Portuguese get a region suffix, and only for the four countries
        // checked. Any other locale returns the bare language code, such as "zh" for a Hong Kong
        // locale.
        if ("zh".equals(language)) {
            if ("cn".equals(country)) {
                language = "zh-CN";
            } else if ("tw".equals(country)) {
                language = "zh-TW";
            }
        }

        if ("pt".equals(language)) {
            if ("br".equals(country)) {
                language = "pt-BR";
            } else if ("pt".equals(country)) {
                language = "pt-PT";
            }
        }
        return language;
    }

    public static String getDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }

    public static String getCurrentTimeUTC() throws Exception{
        Calendar cal = Calendar.getInstance();
        long timOne = cal.getTimeInMillis();
        return String.valueOf(timOne);
    }

    public static String getPace(float pace){
       int min = (int) pace;
       // The fraction becomes seconds without padding: 5.25 gives 5'15" followed by a space.
       int communtesPace = (int)(pace*60%60);

       return min+"'"+communtesPace+"\" ";
    }
    /**
     * 将毫秒时间格式化为字符串
     */
    public static String getDateToString(long milSecond) {
        Date date = new Date(milSecond);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    public static byte[] intToByte(int currentSpeed,int currentInclne) {
        byte[] data = new byte[4];
        data[0] = TreadCMDs.SYS_CONTROL;
        data[1] = TreadCMDs.CONTROL_RUN;
        // Speed and incline are cast to byte, so only their low 8 bits survive. The frame is
        // [SYS_CONTROL, CONTROL_RUN, speed, incline].
        data[2] = (byte)currentSpeed;
        data[3] = (byte)currentInclne;

        return data;
    }
    public static byte[] intBicycleToByte(int target,int type) {
        byte[] data = new byte[4];
        data[0] = BicycleCMDS.CarTableControl;
        data[1] = BicycleCMDS.CarTableControlParam;
        data[2] = (byte)target;
        data[3] = (byte)type;

        return data;
    }

    public static int dataAdd(byte a,byte b){
        // Little-endian unsigned 16-bit value: a=0x34 and b=0x12 give 0x1234 (4660). dataAdd256
        // computes the same value with a multiply.
        return (a&0xFF)+((b&0xFF)<<8);
    }
    public static int dataAdd256(byte a,byte b){
        return (a&0xFF)+((b&0xFF)*256);
    }
    public static byte[] decimalToHexByte(int num){
        byte[] bytes = new byte[2];
        // Big-endian, the reverse of dataAdd: 0x1234 gives {0x12, 0x34}. Bits above 16 are
        // dropped, and the byte cast keeps only the low 8 bits of the second mask.
        bytes[0]=(byte)((num&0xFF00)>>8);
        bytes[1]=(byte)(num&0XFFF);
        return  bytes;
    }

    public static int getData(byte a){
        return (a&0xFF);
    }
    public static int getDataInByte(byte a){
        // The cast back to byte undoes the mask, so this returns the signed value: (byte)0xF0
        // gives -16, where getData gives 240.
        return (byte)(a&0xFF);
    }

    public static float getFloat(float vlue,int ax)//保留的小数
    {
        int t=1;
        for(int i=0;i<ax;i++)
        {
            t=t*10;
        }
        // Truncates toward zero rather than rounding: 2.678 with ax 2 gives (int)267.8 = 267,
        // which becomes 2.67.
        return (float)(int)(vlue*t)/t;//保留小数前ax位
    }
}
