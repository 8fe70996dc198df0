package com.xm.landavio.sport.training.bean;

import app.prefs.PrefsHelper;

import java.io.Serializable;
import java.util.List;

/**
 * Response envelope for a program detail. The models post it to observers only when code is 1.
 */
public class ProgramDetailBean implements Serializable {

    private int code;
    private DataBeanX data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBeanX getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Nested classes must also be Serializable, or serializing the outer bean throws
     * NotSerializableException.
     */
    public static class DataBeanX implements Serializable {

        private String title;
        private String image;
        private int level;
        private int time;
        private String distance;
        private double calories;
        private List<DataBean> data;
        private int state;

        public double getCalories() {
            return calories;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * The formatted string is written back into the field, so each call formats the result of
         * the previous call.
         */
        public String getDistance() {
            // A null distance is returned as null and is never passed to the formatter.
            if (distance != null) {
                distance = PrefsHelper.formatDistance(distance, 2);
            }

            return distance;
        }

        public String getImage() {
            return image;
        }

        public int getLevel() {
            return level;
        }

        public int getState() {
            return state;
        }

        public int getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public void setCalories(double calories) {
            this.calories = calories;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Prints the raw distance field, which holds the formatted value only after getDistance
         * has been called.
         */
        @Override
        public String toString() {
            return "DataBeanX{" +
                    "title='" + title + '\'' +
                    ", image='" + image + '\'' +
                    ", level=" + level +
                    ", time=" + time +
                    ", distance='" + distance + '\'' +
                    ", calories=" + calories +
                    ", data=" + data +
                    ", state=" + state +
                    '}';
        }

        /**
         * One row of the program. Distance here is a double, while the program-level distance is a
         * string.
         */
        public static class DataBean implements Serializable {
            // Field names match the JSON keys: t = elapsed time, p = pace, v = speed

            private String title;
            private String t;
            private double calories;
            private double distance;
            private String p;
            private String v;

            public double getCalories() {
                return calories;
            }

            public double getDistance() {
                return distance;
            }

            public String getP() {
                return p;
            }

            /**
             * Returns v as received, without formatting. Use getV for the formatted form.
             */
            public String getRP() {
                return v;
            }

            public String getT() {
                return t;
            }

            public String getTitle() {
                return title;
            }

            /**
             * Unlike getDistance, the result is not stored, so v stays raw and repeated calls
             * return the same value. A null v is returned as null.
             */
            public String getV() {
                if (v != null) {
                    return PrefsHelper.formatDistance(v, 1);
                }
                return v;
            }

            public void setCalories(double calories) {
                this.calories = calories;
            }

            public void setDistance(double distance) {
                this.distance = distance;
            }

            public void setP(String p) {
                this.p = p;
            }

            public void setT(String t) {
                this.t = t;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setV(String v) {
                this.v = v;
            }
        }

    }
}
