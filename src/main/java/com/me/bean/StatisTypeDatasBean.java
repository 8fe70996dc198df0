package com.me.bean;

/**
 * Holds the totals for one sport type: the type code, summed distance, summed time and number of
 * sessions. All are plain ints that default to 0 and are never checked.
 */
public class StatisTypeDatasBean {

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSumTypeDistance() {
        return sumTypeDistance;
    }

    public void setSumTypeDistance(int sumTypeDistance) {
        this.sumTypeDistance = sumTypeDistance;
    }

    public int getSportCount() {
        return sportCount;
    }

    public void setSportCount(int sportCount) {
        this.sportCount = sportCount;

    }

    public int getSumTypeTime() {
        return sumTypeTime;
    }

    public void setSumTypeTime(int sumTypeTime) {
        this.sumTypeTime = sumTypeTime;
    }

    //各个运动类型的公里，时间数
    int type;

    int sumTypeDistance;
    int sumTypeTime;
    int sportCount;

}
