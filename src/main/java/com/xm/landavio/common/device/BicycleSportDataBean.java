/*
 * Holds live and summary figures for bicycle-style machines on top of SportData, and turns them
 * into display strings by row index. getTitle and getValue share that row index into
 * BicycleItemsDao.bicycleTitles, so row order there must match the switch cases. The configuration
 * value drives units: 1 or 3 makes isMile true, divides distances by 0.621f and asks PrefsHelper
 * for the mile-style speed unit. Resistance history and the animation file are worked out when
 * their getters are called, and reset returns the fields to a start state for a new session.
 */
package com.xm.landavio.common.device;

import android.content.Context;

import app.sport.bean.ResistanceListBean;
import app.sport.data.SportData;
import app.sport.util.SportUtils;
import app.prefs.PrefsHelper;

import com.landavio.R;
import com.mob.tools.utils.Strings;
import com.xm.landavio.common.dao.graph.BicycleItemsDao;

import java.io.Serializable;
import java.util.ArrayList;

public class BicycleSportDataBean extends SportData implements Serializable {
    /**
     * Shared by every instance; BoatSportDataBean declares its own array of the same name, which
     * its overridden getTitle reads instead.
     */
    private static int[] stringTitles = BicycleItemsDao.bicycleTitles;

    public int resistance;//阻力
    public int paragraph;
    public int maxResistance;//最大阻力
    public int minResistance;//最小阻力
    public int deviceParagraph;
    public int configuration;
    public int frequency;
    public int watt;

    public ArrayList<ResistanceListBean> resistanceValueList = new ArrayList<>();

    public int recordResistance;//记录的阻力值

    public boolean animationFirst = true;
    /**
     * record holds the resistance last appended to resistanceValueList and recordMax the highest
     * resistance seen by getRecordResistance; both change only inside those getters or reset.
     */
    public int record = 0;
    public int recordMax = 0;

    //取第一组数据
    public void setByteData1(byte[] b) {

    }

    //取第二组数据
    public void setByteData2(byte[] b) {

    }

    public String getTitle(Context context, int index) {
        // Indexes past the end fall back to the last title, e.g. index 12 with nine titles returns
        // title 8; negative indexes are not clamped and throw.
        if (index >= stringTitles.length) {
            index = stringTitles.length - 1;
        }
        return context.getString(stringTitles[index]);
    }

    /**
     * type is the display row: 0..8 map to the cases below, and any other value returns an empty
     * string.
     */
    public String getValue(int type) {
        String value = "";
        switch (type) {
            case 0://总距离
                value = disPlayDistance();//距离
                break;
            case 1://使用时间
                value = this.getTimeStr();
                break;
            case 2://每分钟踏板转速
                value = "" + this.getFrequency();
                break;
            case 3://分速
                value = this.getSpeedStr();
                break;
            case 4://使用消耗
                value = this.getCaloriesStr();
                break;
            case 5://每分钟块
                value = this.getPace();
                break;
            case 6://平均速度
                value = String.valueOf(getAvgSpeed());
                break;
            case 7://坡度
                //划船显示的是频率不是坡度
                if (getDeviceType() == 3) {
                    value = String.valueOf(getFrequency());
                } else {
                    value = String.valueOf(getSlope());
                }
                break;
            case 8://瓦数
                value = String.valueOf(this.getWatt());
                break;
        }
        return value;
    }

    @Override
    public String disPlayDistance() {
        String disStr = getDistanceStr();
        if (disStr.length() >= 4) {
            disStr = disStr.substring(0, 4);
        } else if (disStr.length() == 3) {
            disStr = disStr + "0";
        }
        return disStr;
    }

    @Override
    public int getDistance() {
        // Example: a stored 1000 in configuration 1 or 3 returns (int)(1000 / 0.621f) = 1610;
        // other configurations return the stored value.
        if (getConfiguration() == 3 || getConfiguration() == 1) {
            return (int) (super.getDistance() / 0.621f);
        }
        return super.getDistance();
    }

    public String getDistanceUnit() {
        // The "metric_mile" preference alone picks the unit here, whatever the configuration; the
        // result is also kept in the inherited distanceUnit field.
        if (PrefsHelper.getString2("metric_mile").equals("2")) {
            distanceUnit = Strings.getString(R.string.mile);
        } else {
            distanceUnit = Strings.getString(R.string.kilometers);
        }
        return distanceUnit;
    }

    public String getSpeedUnit() {
        // Passes true for configurations 1 and 3, the same pair that isMile reports.
        if (getConfiguration() == 3 || getConfiguration() == 1) {
            return PrefsHelper.getSpeedUnit(true);
        }
        return PrefsHelper.getSpeedUnit(false);
    }

    @Override
    public String getDistanceStr() {
        // Uses the raw distance field, so unlike getDistance no configuration adjustment applies;
        // a distance of 1500 gives "1.5".
        float cm = SportUtils.round(this.distance, 2);
        float callbackm = cm / 1000;
        callbackm = SportUtils.round(callbackm, 2);
        return "" + callbackm;
    }

    @Override
    public String getSpeedStr() {
        // getSpeed is divided by 100 before rounding to one place, so 1250 shows as "12.5".
        return "" + SportUtils.round(((float) getSpeed() / 100.f), 1);
    }

    public int getMinResistance() {
        return minResistance;
    }

    public void setMinResistance(int minResistance) {
        this.minResistance = minResistance;
    }

    public int getMaxResistance() {
        return maxResistance;
    }

    public void setMaxResistance(int maxResistance) {
        this.maxResistance = maxResistance;
    }

    public int getResistance() {
        return resistance;
    }

    public void setResistance(int resistance) {
        this.resistance = resistance;
    }

    public int getParagraph() {
        return paragraph;
    }

    public void setParagraph(int paragraph) {
        this.paragraph = paragraph;
    }

    public int getDeviceParagraph() {
        return deviceParagraph;
    }

    public void setDeviceParagraph(int deviceParagraph) {
        this.deviceParagraph = deviceParagraph;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public int getWatt() {
        return watt;
    }

    public void setWatt(int watt) {
        this.watt = watt;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setConfiguration(int configuration) {
        this.configuration = configuration;
    }

    public int getConfiguration() {
        return configuration;
    }

    @Override
    public void reset() {
        super.reset();
        maxResistance = 0;
        minResistance = 0;
        deviceParagraph = 0;
        // -1 matches neither 1 nor 3, so isMile is false until a configuration is set.
        configuration = -1;
        frequency = 0;
        resistance = 0;
        watt = 0;
        paragraph = 0;
        resistanceValueList = new ArrayList<>();
        recordResistance = 0;
        // A new instance starts with animationFirst true, but after reset it is false.
        animationFirst = false;

        record = 0;//阻力记录
        recordMax = 0;//阻力记录


        distance = 0;
    }

    public boolean isMile() {
        if (getConfiguration() == 3 || getConfiguration() == 1) {
            return true;
        }
        return false;
    }

    public int getRecordResistance() {
        // Keeps a running maximum that only rises between resets; resistances 4, 7, 5 read in turn
        // return 4, 7, 7.
        if (resistance > recordMax) {
            recordMax = resistance;
        }
        return recordMax;
    }

    public ArrayList<ResistanceListBean> getResistanceValueList() {
        // Appends one entry per change of resistance, paired with getDistance() divided by 1000:
        // with record 0 and resistance 5 it adds (5, distance) and sets record to 5, and a second
        // call at 5 adds nothing. Because record starts at 0, a resistance of 0 is not added until
        // it changes.
        if (resistance != record) {
            float cm = SportUtils.round(this.getDistance(), 2);
            float callbackm = cm / 1000;
            callbackm = SportUtils.round(callbackm, 2);
            resistanceValueList.add(new ResistanceListBean(resistance, callbackm));
            record = resistance;
        }
        return resistanceValueList;
    }

    public String getResultDistance() {
        float cm = SportUtils.round(this.distance, 2);
        float callbackM = cm / 1000;
        callbackM = SportUtils.round(callbackM, 2);
        String distancM = "" + callbackM;
        // For configurations 1 and 3 the two-place value is divided by 0.621f and rounded again,
        // so 1.5 becomes about 2.42.
        if (this.getConfiguration() == 3 || this.getConfiguration() == 1) {
            float resultM = callbackM / 0.621f;
            distancM = SportUtils.round(resultM, 2) + "";
        }
        return distancM;
    }

    public float getAnimationSpeed() {
        // Stationary gives 0; otherwise 1 plus 0.03 per full 100 of speed, so 250 gives 1.06 and
        // 99 gives 1.0.
        if (this.speed == 0) {
            return 0;
        }
        // 整数除法：每满 100 递增一次
        return 1F + (this.speed / 100) * 0.03F;
    }

    public String getAnimationJson(boolean bicycle) {
        // Device type 3 gets a boat file, using boatOffBankData.json only when stopped and bicycle
        // is true; type 1 and all other types each get one fixed file.
        if (getDeviceType() == 3) {
            if (this.getAnimationSpeed() == 0 && bicycle) {
                return "boatOffBankData.json";
            } else {
                return "boatRowingData.json";
            }

        } else if (getDeviceType() == 1) {
            return "tuoyuanjiData.json";
        } else {
            return "bicycleData.json";
        }
    }
}
