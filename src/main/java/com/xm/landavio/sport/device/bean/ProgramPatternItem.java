/*
 * Models one segment of a timed program. Its length comes from the segment's minute value, and its
 * place on the timeline comes from startSecond. Slope and speed are parsed from text. The started
 * and last-one flags track progress through the sequence.
 */
package com.xm.landavio.sport.device.bean;

import app.util2.MathUtils;

import com.xm.landavio.sport.training.bean.ProgramDetailBean;

public class ProgramPatternItem {
    private boolean started = false, isLastOne;
    private String title = "", value = "", speedStr;
    private int startSecond, index, slope = 0, seconds, speed = 0;

    /**
     * A null bean leaves seconds at 0. Otherwise T is parsed as whole minutes, so "5" gives 300. A
     * non-integer such as "2.5" throws NumberFormatException.
     */
    public ProgramPatternItem(ProgramDetailBean.DataBeanX.DataBean bean) {
        if (bean != null) {
            seconds = Integer.parseInt(bean.getT()) * 60;
        }
    }

    /**
     * For example, startSecond 300 and seconds 300 give 600, which is where a following segment
     * would start.
     */
    public int getEndSecond() {
        return startSecond + seconds;
    }

    public int getIndex() {
        return index;
    }

    public int getSeconds() {
        return seconds;
    }

    public int getSlope() {
        return slope;
    }

    public int getSpeed() {
        return speed;
    }

    public String getSpeedStr() {
        return speedStr;
    }

    public int getStartSecond() {
        return startSecond;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public boolean isLastOne() {
        return isLastOne;
    }

    public boolean isStarted() {
        return started;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIsLastOne(boolean lastOne) {
        isLastOne = lastOne;
    }

    /**
     * Accepts only integer text; "3" gives 3, and "3.5" throws NumberFormatException.
     */
    public void setSlope(String slopeStr) {
        this.slope = Integer.parseInt(slopeStr);
    }

    /**
     * The value is rounded to one decimal and then cast to int, which drops the fraction, so "7.5"
     * stores 7. speedStr keeps the original text for display.
     */
    public void setSpeed(String speed) {
        this.speed = (int) MathUtils.round(Float.valueOf(speed), 1);
        this.speedStr = speed;
    }

    public void setStartSecond(int startSecond) {
        this.startSecond = startSecond;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
