/*
 * Holds summary totals (calories, runtime, distance, count) as strings. getAlldistance reformats
 * the distance on every read, switching to miles when the unit preference is "2". getAllruntime
 * truncates the runtime and writes the result back into the field. getEmptyStatisticsBean fills
 * all four totals with "0".
 */
package com.xm.landavio.recordlist.bean;

import app.util2.MathUtils;
import app.prefs.PrefsHelper;

public class StatisticsBean {

    private String allcalories; //全部卡路里
    private String allruntime;
    private String alldistance; //全部距离（公里）
    private String allcount;

    public static StatisticsBean getEmptyStatisticsBean() {
        StatisticsBean bean = new StatisticsBean();
        bean.setAllcalories("0");
        bean.setAllruntime("0");
        bean.setAlldistance("0");
        bean.setAllcount("0");
        return bean;
    }


    public String getAllcalories() {
        return allcalories;
    }

    public String getAllcount() {
        return allcount;
    }

    public String getAlldistance() {
        // A null distance passes through as null, skipping the parse below.
        if (alldistance == null) {
            return alldistance;
        }
        // Float.parseFloat throws NumberFormatException for non-numeric text. Example: a stored
        // "10" gives 10.0 and returns "10.0" in kilometres; with miles it becomes 10 × 0.621 =
        // 6.21 and returns "6.21".
        float processDistance = MathUtils.round(Float.parseFloat(alldistance), 2);
        // "2" selects miles
        if (PrefsHelper.getString("metric_mile").equals("2")) {
            processDistance = MathUtils.round(MathUtils.round(processDistance, 2) * 0.621F, 2);
        }
        return processDistance + "";
    }

    public String getAllruntime() {
        if (allruntime == null) {
            return allruntime;
        }
        // intValue truncates toward zero, not to the nearest value: "95.8" becomes 95. Because the
        // result is stored back, later reads return "95" without changing it further.
        int flatTime = Float.valueOf(allruntime).intValue();
        allruntime = flatTime + "";
        return allruntime;
    }

    public void setAllcalories(String allcalories) {
        this.allcalories = allcalories;
    }

    public void setAllcount(String allcount) {
        this.allcount = allcount;
    }

    public void setAlldistance(String alldistance) {
        this.alldistance = alldistance;
    }

    public void setAllruntime(String allruntime) {
        this.allruntime = allruntime;
    }
}
