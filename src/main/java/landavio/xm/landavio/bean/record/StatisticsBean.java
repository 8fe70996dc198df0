/*
 * Carries aggregate totals (calories, runtime, distance, count) as strings and converts some of
 * them as they are read. The distance getter scales kilometres-style values when the "metric_mile"
 * preference is "2". The runtime getter truncates the stored value to whole units.
 */
package landavio.xm.landavio.bean.record;

import common.support.base.util.MathUtil;
import app.prefs.PrefsHelper;

public class StatisticsBean {

    public String allcalories;
    public String allruntime;
    public String alldistance;
    public String allcount;


    /**
     * 获取空数据
     */
    public static StatisticsBean getEmptyStatisticsBean() {
        // Every total starts as "0", so the parsing getters below never see null on an empty bean.
        StatisticsBean temp = new StatisticsBean();
        temp.setAllcalories("0");
        temp.setAllruntime("0");
        temp.setAlldistance("0");
        temp.setAllcount("0");
        return temp;
    }

    public String getAllcalories() {
        return allcalories;
    }

    public String getAllcount() {
        return allcount;
    }

    public String getAlldistance() {
        // A null total is passed through unchanged rather than parsed.
        if (alldistance == null) return alldistance;
        // Float.valueOf throws NumberFormatException if the stored text is not numeric.
        float temp = Float.valueOf(alldistance);
        if (PrefsHelper.getString("metric_mile").equals("2")) {
            temp = MathUtil.round(temp, 2);
            // Rounds before and after scaling, e.g. "10" stays 10.0, times 0.621 gives 6.21, and
            // "6.21" is returned.
            temp = temp * 0.621f;
            temp = MathUtil.round(temp, 2);
            // converted for display only, the field keeps the original value
            return temp + "";
        }
        return alldistance;
    }

    public String getAllruntime() {
        // Null is returned as is; otherwise the text must parse as a float.
        if (allruntime == null) return allruntime;
        float temp = Float.valueOf(allruntime);
        // Truncates and writes back into the field, so "12.7" is stored and returned as "12" from
        // the first read on.
        allruntime = "" + (int) temp;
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
