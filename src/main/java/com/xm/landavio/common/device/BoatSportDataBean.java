/*
 * Reuses the bicycle bean for rowing data but swaps in BoatItemsDao.boatTitles and its own row
 * order, where row 0 is getCount. The static getSTitle and getValue pair formats any
 * BicycleSportDataBean with this layout, while the instance overrides format this object. reset
 * clears the inherited display strings and counters on top of the parent reset.
 */
package com.xm.landavio.common.device;

import android.content.Context;

import app.prefs.PrefsHelper;

import com.xm.landavio.common.dao.graph.BoatItemsDao;

public class BoatSportDataBean extends BicycleSportDataBean {

    /**
     * Hides the parent's static array; only code in this class reads the boat titles.
     */
    private static int[] stringTitles = BoatItemsDao.boatTitles;

    public BoatSportDataBean() {
        super();
    }

    /**
     * No index clamp here, unlike the parent getTitle: an index at or past boatTitles.length
     * throws ArrayIndexOutOfBoundsException; the instance getTitle below behaves the same.
     */
    public static String getSTitle(Context context, int index) {
        return context.getString(stringTitles[index]);
    }

    /**
     * Static so any bicycle bean can be shown in boat layout; calls still dispatch to the passed
     * object's overrides. Unlike the instance getValue, it also serves row 7 (watts).
     */
    public static String getValue(BicycleSportDataBean bicycleSportDataBean, int type) {
        String value = "";
        switch (type) {
            case 0://桨数
                value = bicycleSportDataBean.getCount() + "";
                break;
            case 1://使用时间
                value = bicycleSportDataBean.getTimeStr();
                break;
            case 2://距离
                value = bicycleSportDataBean.getDistanceStr() + "";//距离
                break;
            case 3://每分钟踏板转速
                value = bicycleSportDataBean.getFrequency() + "";
                break;
            case 4://使用消耗
                value = bicycleSportDataBean.getCaloriesStr();
                break;
            case 5://分速
                // Speed text goes through PrefsHelper.formatDistance with 1 as the second argument
                // before display.
                value = PrefsHelper.formatDistance(bicycleSportDataBean.getSpeedStr(), 1);
                break;
            case 6://平均速度
                value = String.valueOf(bicycleSportDataBean.getAvgSpeed());
                break;
            case 7://瓦数
                String watts = bicycleSportDataBean.getWatt() + "";
                value = watts;
                break;


            default:
                break;
        }
        return value;
    }

    @Override
    public String getTitle(Context context, int index) {
        return context.getString(stringTitles[index]);
    }

    @Override
    public String getValue(int type) {
        String value = "";
        switch (type) {
            case 0://桨数
                value = this.getCount() + "";
                break;
            case 1://使用时间
                value = this.getTimeStr();
                break;
            case 2://距离
                value = this.getDistanceStr() + "";//距离
                break;
            case 3://每分钟踏板转速
                value = this.getFrequency() + "";
                break;
            case 4://使用消耗
                value = this.getCaloriesStr();
                break;
            case 5://分速
                value = PrefsHelper.formatDistance(this.getSpeedStr(), 1);
                break;
            case 6://平均速度
                value = String.valueOf(this.getAvgSpeed());
                break;

            default:
                break;
        }
        return value;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public void reset() {
        // Runs after the parent reset, which already zeroes distance; timeStr restarts at
        // "00:00:00" rather than empty.
        super.reset();
        caloriesStr = "";
        speed = 0;
        speedStr = "";

        setCount(0);
        distance = 0;
        distanceStr = "";
        timeStr = "00:00:00";
    }
}
