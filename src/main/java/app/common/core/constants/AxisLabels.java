package app.common.core.constants;

import android.content.Context;

import com.landavio.R;

/**
 * The x-axis labels of the record charts: the days of a week, the months of a year, the days of a month, and the bars
 * of the all-time chart.
 */
public class AxisLabels {
    public static String[] WEEK_DAYS = new String[7];
    public static String[] MONTHS = new String[12];
    public static String[] monthDayLabels = new String[31];
    public static String[] allLabels = new String[0];

    public static void init(Context context) {
        // Monday first, as the week's bars come (RecordChartData.weekLabels)
        int[] days = {R.string.monday, R.string.tuesday, R.string.wednesday, R.string.thursday, R.string.friday,
                R.string.saturday, R.string.sunday};
        for (int i = 0; i < days.length; i++) {
            WEEK_DAYS[i] = context.getString(days[i]);
        }
        for (int i = 0; i < MONTHS.length; i++) {
            MONTHS[i] = String.valueOf(i + 1);
        }
        for (int i = 0; i < monthDayLabels.length; i++) {
            monthDayLabels[i] = String.valueOf(i + 1);
        }
        // The week chart's bars are looked up by the shared chart data's day names: in the app's language too.
        app.chart.RecordChartData.localizeWeekLabels(context);
    }
}
