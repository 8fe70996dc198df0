/*
 * Nested plain holders: SportDataBean wraps a status code and message around the month list,
 * MonthBean holds one month's DataBean entries, and each DataBean keeps its values as strings
 * except id and runtime, which are ints.
 */
package landavio.xm.landavio.bean;

import java.util.List;

/**
 * A page of the user's workout records (record/getRecordDataNewPage2 groups them by month: "m" and its "list").
 */
public class SportDataBean {
    public int code;
    public String msg;
    public List<MonthBean> data;

    public static class MonthBean {
        public String m;
        public List<DataBean> list;
    }

    public static class DataBean {
        public int id;
        public String typeText;
        public String distance;
        public String speed;
        public String calories;
        public String dateTimeFormat;
        public String image;
        private int runtime;

        public int getId() {
            return id;
        }

        public String getTypeText() {
            return typeText;
        }

        public String getDistance() {
            return distance;
        }

        public String getSpeed() {
            return speed;
        }

        public String getCalories() {
            return calories;
        }

        public String getDateTimeFormat() {
            return dateTimeFormat;
        }

        public String getImage() {
            return image;
        }

        /** Seconds. */
        public int getRuntime() {
            return runtime;
        }

        /** The server gives the time as hh:mm:ss. */
        public void setRuntime(String time) {
            // Reset first, so a second call replaces the old total instead of adding to it.
            runtime = 0;
            for (String part : time.split(":")) {
                // Each part shifts the total up by sixty: "01:02:03" gives (1*60+2)*60+3 = 3723,
                // and "5:30" gives 330. A null time or a non-numeric part throws.
                runtime = runtime * 60 + Integer.parseInt(part.trim());
            }
        }
    }
}
