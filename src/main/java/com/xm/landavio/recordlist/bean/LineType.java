/*
 * Lists the four record periods, each with an integer code from 1 to 4.
 */
package com.xm.landavio.recordlist.bean;

public enum LineType {
    WEEK(1),
    MONTH(2),
    YEAR(3),
    ALL(4);

    LineType(int type) {
        lineType = type;
    }

    public final int lineType;
}
