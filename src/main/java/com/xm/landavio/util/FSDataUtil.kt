/*
 * Formatting helpers for device data: bytes to hex, seconds to clock or pace text, clock text back
 * to seconds, average pace and float truncation. convertedTime and convertedPace share one
 * DecimalFormat, created on first use and kept in numberFormat.
 */
package com.xm.landavio.util

import java.text.DecimalFormat

object FSDataUtil {

    private var numberFormat: DecimalFormat? = null

    /**
     * 字节数组转16进制字符串
     *
     * @param bytes 字节数组
     * @return
     */
    fun toHexString(bytes: ByteArray?): String? {

        var ret: String? = null
        // Null or empty input returns null, not an empty string. %02X prints a negative byte as
        // unsigned, so the bytes 0x0A and -1 give "0AFF".
        if (bytes != null && bytes.size > 0) {
            val stringBuilder = StringBuffer(bytes.size)
            var sTemp: String
            for (b in bytes) {
                sTemp = String.format("%02X", b)
                stringBuilder.append(sTemp)
            }
            ret = stringBuilder.toString()
        }
        return ret
    }

    /**
     * 秒数转为时间
     *
     * @param second 秒数
     * @return
     */

    fun convertedTime(second: Int): String {
        if (numberFormat == null) {
            numberFormat = DecimalFormat("00")
        }
        // For 3725 seconds this gives 01, 02 and 05, so the result is "01:02:05". Hours above 99
        // print with more digits.
        val hh = numberFormat!!.format(second / 3600)

        val mm = numberFormat!!.format(second % 3600 / 60)
        val ss = numberFormat!!.format(second % 60)
        return "$hh:$mm:$ss"
    }

    /**
     * 转为秒
     *
     * @param time 时间
     * @return
     */
    fun timeToSeconds(time: String): Int {
        // Text without a colon, or without exactly three parts, returns 1. Non-numeric parts make
        // Integer.valueOf throw.
        if (!time.contains(":")) {
            return 1
        }
        val times = time.split(":")
        return if (times.size == 3) {
            Integer.valueOf(times[0]) * 3600 + Integer.valueOf(times[1]) * 60 + Integer.valueOf(
                times[2]
            )
        } else {
            1
        }
    }

    fun convertedPace(second: Int): String {
        if (numberFormat == null) {
            numberFormat = DecimalFormat("00")
        }
        val hh = numberFormat!!.format(second / 3600)
        val mm = numberFormat!!.format(second % 3600 / 60)
        val ss = numberFormat!!.format(second % 60)
        // Only minutes and seconds within the hour appear: 330 gives 05"30' and 3900 gives 05"00'.
        return "" + mm + "\"" + ss + "\'"
    }

    fun getPace(gpsList: List<Int>): String {
        var speeds = 0.0

        for (j in 0 until gpsList.size) {
            speeds += gpsList[j].toDouble()
        }
        // For example, [30, 36] averages 33, and dividing by 6 gives "5.50". An empty list gives
        // NaN.
        val time =
            (speeds / gpsList.size) / 6

        val decimalFormat = DecimalFormat(".00")
        return decimalFormat.format(time)

    }

    fun getFloat(f: Float, a: Int): Float {
        var mValue = 1
        if (a > 0) {
            for (i in 0 until a) {
                mValue *= 10
            }
        }

        // The value is truncated toward zero: 3.14159 with a = 2 gives 314 / 100 = 3.14. An a of
        // zero or less keeps only the whole part.
        return (f * mValue).toInt() / mValue.toFloat()
    }


}
