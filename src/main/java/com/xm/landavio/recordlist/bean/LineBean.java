package com.xm.landavio.recordlist.bean;

/**
 * One point of a record chart: the label x (a weekday, day or month) and the value y.
 */
public class LineBean {
    private String x;
    private String y;

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }
}
