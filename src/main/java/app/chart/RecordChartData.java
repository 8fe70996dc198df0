/*
 * Turns a list of chart points into fixed-length series for a week, month or year view, or passes
 * the list through unchanged for the all-records view. Each series is built in three steps: every
 * label key in a static map is reset to "0", each point's y is written under its x, and one point
 * is emitted per label in label order, so missing labels read as "0". The three maps and xValues
 * are static, so every instance shares and overwrites them. A point counts only when its x equals
 * a label string exactly.
 */
package app.chart;

import android.content.Context;

import com.landavio.R;
import com.xm.landavio.recordlist.bean.LineBean;
import com.xm.landavio.recordlist.bean.LineType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

public class RecordChartData {
    public List<LineBean> lines;
    /**
     * Week keys matched against point x values; localizeWeekLabels overwrites them in place, after
     * which week points must carry the localized text.
     */
    public static String[] weekLabels = new String[]{"一", "二", "三", "四", "五", "六", "日"};
    public static int[] weekLabelIds = new int[]{R.string.k_week_mon, R.string.k_week_tues, R.string.k_week_wed, R.string.k_week_thur, R.string.k_week_fri, R.string.k_week_sat, R.string.k_week_sun};
    /**
     * Two-digit keys for a 31-day month, so a day point's x must be zero-padded, for example "03"
     * rather than "3".
     */
    public static String[] dayLabels = new String[]{"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31"};
    /**
     * One axis text per day, 31 in all, blank except at days 1, 5, 10, 15, 20, 25 and 30.
     */
    public static String[] dayTickLabels = new String[]{"1", "", "", "", "5", "", "", "", "", "10", "", "", "", "", "15", "", "", "", "", "20", "", "", "", "", "25", "", "", "", "", "30", ""};
    public static String[] monthLabels = new String[]{"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
    public static String[] monthNumbers = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};
    public static Map<String, String> weekValues;
    public static boolean weekInitialized = true;
    public static Map<String, String> monthValues;
    public static boolean monthInitialized = true;
    public static Map<String, String> yearValues;
    public static boolean yearInitialized = true;
    /**
     * Set only by getLineBeans for the all view: each point's x followed by one empty string.
     */
    public static String[] xValues;

    public RecordChartData(List<LineBean> lines) {
        this.lines = lines;
    }

    private void resetMonth(String day) {
        this.getMonthMap().put(day, "0");
    }

    private void resetWeek(String week) {
        this.getWeekMap().put(week, "0");
    }

    private void resetYear(String month) {
        this.getYearMap().put(month, "0");
    }

    /**
     * Reads the seven string resources in Monday-to-Sunday order. A week map that already exists
     * gains the new keys on its next reset, and the keys from the old labels stay in it.
     */
    public static void localizeWeekLabels(Context context) {
        IntStream.range(0, 7).forEach((index) -> {
            weekLabels[index] = context.getString(weekLabelIds[index]);
        });
    }

    /**
     * Needs a non-null lines. Example: points with x "a" and "b" give {"a", "b", ""}, with the
     * blank slot after the last point.
     */
    public String[] getXValues() {
        String[] values = new String[this.lines.size() + 1];

        for(int i = 0; i < this.lines.size(); ++i) {
            values[i] = this.lines.get(i).getX();
        }

        values[this.lines.size()] = "";
        return values;
    }

    /**
     * A null list gives null. ALL refreshes the static xValues and returns this same list object
     * rather than a copy. A null or unhandled type gives null.
     */
    public List<LineBean> getLineBeans(LineType lineType) {
        if (this.lines == null) {
            return null;
        } else if (lineType == LineType.WEEK) {
            return this.getWeekBeans();
        } else if (lineType == LineType.MONTH) {
            return this.getMonthBeans();
        } else if (lineType == LineType.YEAR) {
            return this.getYearBeans();
        } else {
            if (lineType == LineType.ALL) {
                xValues = this.getXValues();
            }

            return lineType == LineType.ALL ? this.lines : null;
        }
    }

    /**
     * Example: the single point ("03", "5") yields 31 points, with "03" carrying "5" and every
     * other day "0". With duplicate x values the last point's y wins, and a point whose y is null
     * gives that day a null y.
     */
    public final List<LineBean> getMonthBeans() {
        List<LineBean> monthBeans = new ArrayList<>();
        this.resetMonthValues();
        Map<String, String> valuesMap = this.getMonthMap();

        // Keys that are not in dayLabels are stored as well but never emitted, and resets leave
        // them in the shared map.
        int i;
        for(i = 0; i < this.lines.size(); ++i) {
            valuesMap.put(this.lines.get(i).getX(), this.lines.get(i).getY());
        }

        Arrays.asList(dayLabels).stream().forEach((day) -> {
            LineBean lineBean = new LineBean();
            String x = day + "";
            lineBean.setX(x);
            String y = valuesMap.get(day + "");
            lineBean.setY(y);
            monthBeans.add(lineBean);
        });
        return monthBeans;
    }

    public Map<String, String> getMonthMap() {
        synchronized(this) {
            // Created on first use; clearing monthInitialized keeps the map from being built
            // again.
            if (monthValues == null & monthInitialized) {
                monthInitialized = false;
                monthValues = new HashMap<>();
                Arrays.asList(dayLabels).stream().forEach((day) -> {
                    monthValues.put(day + "", "0");
                });
            }
        }

        return monthValues;
    }

    /**
     * Uses the same reset, overlay and emit steps as getMonthBeans over weekLabels, so the result
     * always has seven points in weekLabels order.
     */
    public final List<LineBean> getWeekBeans() {
        List<LineBean> weekBeans = new ArrayList<>();
        this.resetWeekValues();

        int i;
        for(i = 0; i < this.lines.size(); ++i) {
            this.getWeekMap().put(this.lines.get(i).getX(), this.lines.get(i).getY());
        }

        for(i = 0; i < weekLabels.length; ++i) {
            LineBean lineBean = new LineBean();
            lineBean.setX(weekLabels[i]);
            lineBean.setY(this.getWeekMap().get(weekLabels[i]));
            weekBeans.add(lineBean);
        }

        return weekBeans;
    }

    public Map<String, String> getWeekMap() {
        synchronized(this) {
            if (weekValues == null && weekInitialized) {
                weekInitialized = false;
                weekValues = new HashMap<>();
                Arrays.asList(weekLabels).stream().forEach((weekLabel) -> {
                    weekValues.put(weekLabel, "0");
                });
            }
        }

        return weekValues;
    }

    /**
     * Produces twelve points keyed "01" to "12", so month x values must be zero-padded like the
     * labels.
     */
    public final List<LineBean> getYearBeans() {
        List<LineBean> yearBeans = new ArrayList<>();
        this.resetYearValues();

        int i;
        for(i = 0; i < this.lines.size(); ++i) {
            this.getYearMap().put(this.lines.get(i).getX(), this.lines.get(i).getY());
        }

        for(i = 0; i < monthLabels.length; ++i) {
            LineBean lineBean = new LineBean();
            lineBean.setX(monthLabels[i]);
            lineBean.setY(this.getYearMap().get(monthLabels[i]));
            yearBeans.add(lineBean);
        }

        return yearBeans;
    }

    /**
     * Lazily creates the shared twelve-month map with every value set to "0".
     */
    public Map<String, String> getYearMap() {
        synchronized(this) {
            if (yearValues == null && yearInitialized) {
                yearValues = new HashMap<>();
                Arrays.asList(monthLabels).stream().forEach((monthLabel) -> {
                    yearValues.put(monthLabel, "0");
                });
            }
        }

        return yearValues;
    }

    /**
     * Writes "0" under each day label through getMonthMap, so the first call also creates that
     * map.
     */
    public final void resetMonthValues() {
        Arrays.asList(dayLabels).stream().forEach((day) -> {
            this.resetMonth(day);
        });
    }

    public final void resetWeekValues() {
        Arrays.asList(weekLabels).stream().forEach((weekLabel) -> {
            this.resetWeek(weekLabel);
        });
    }

    public final void resetYearValues() {
        Arrays.asList(monthLabels).stream().forEach((monthLabel) -> {
            this.resetYear(monthLabel);
        });
    }
}
