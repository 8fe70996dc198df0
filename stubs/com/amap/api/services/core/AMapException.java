// Stand-in for AMap search SDK: a search failure, and the result codes the searches report.
package com.amap.api.services.core;

public class AMapException extends Exception {

    public static final int CODE_AMAP_SUCCESS = 1000;
    /** The query lacks a point or a keyword. */
    public static final int CODE_AMAP_INVALID_PARAMETER = 1901;
    /** Nothing was found (no geocoder on this device, or no match). */
    public static final int CODE_AMAP_NO_RESULT = 1902;

    public AMapException(String message) {
        super(message);
    }
}
