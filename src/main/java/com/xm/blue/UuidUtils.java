/*
 * Builds a 128-bit Bluetooth UUID string by padding a short one with fixed text; the input's
 * length is never checked.
 */
package com.xm.blue;

public class UuidUtils {
    /**
     * 16位UUID转128位：fff0 → 0000fff0-0000-1000-8000-00805f9b34fb
     */
    public static String uuid16To128(String uuid16) {
        return "0000" + uuid16 + "-0000-1000-8000-00805f9b34fb";
    }
}
