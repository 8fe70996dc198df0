/*
 * Holds one statistics summary: its kind from StatFragment.ShowTy, a title time string,
 * per-sport-type entries, and the total distance and time. Both lists start empty rather than
 * null, but their setters replace them with whatever is passed, including null.
 */
package com.me.bean;

import com.dravitro.stat.StatFragment;

import java.util.ArrayList;
import java.util.List;

public class StatisDatasBean {

    //统计类型
    StatFragment.ShowTy showTy;
    //统计标题时间
    String dataTime;
    //各个运动类型数据list
    List<StatisTypeDatasBean> typeDatasBeans = new ArrayList<StatisTypeDatasBean>();
    //总的运动距离
    int sumDistance;
    //总的运动时间
    int sumTime;
    /**
     * An integer series that no method of this class uses. Like typeDatasBeans, it starts empty,
     * and its getter returns the live list, so callers can add to it directly.
     */
    List<Integer> dataIntegers = new ArrayList<>();
    public StatFragment.ShowTy getShowTy() {
        return showTy;
    }

    public void setShowTy(StatFragment.ShowTy showTy) {
        this.showTy = showTy;
    }

    public String getDataTime() {
        return dataTime;
    }

    public void setDataTime(String dataTime) {
        this.dataTime = dataTime;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * object.
     */
    public List<StatisTypeDatasBean> getTypeDatasBeans() {
        return typeDatasBeans;
    }

    public void setTypeDatasBeans(List<StatisTypeDatasBean> typeDatasBeans) {
        this.typeDatasBeans = typeDatasBeans;
    }

    public int getSumDistance() {
        return sumDistance;
    }

    public void setSumDistance(int sumDistance) {
        this.sumDistance = sumDistance;
    }

    public int getSumTime() {
        return sumTime;
    }

    public void setSumTime(int sumTime) {
        this.sumTime = sumTime;
    }

    public List<Integer> getDataIntegers() {
        return dataIntegers;
    }

    public void setDataIntegers(List<Integer> dataIntegers) {
        this.dataIntegers = dataIntegers;
    }
}
