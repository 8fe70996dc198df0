/*
 * Carries a list of course items. Each item has an id, a title, an image, text fields for time,
 * distance and calories, and the ints level and scan. Values are only read through getters;
 * nothing here sets them, and code has no getter.
 */
package com.xm.landavio.find.bean;

import java.util.List;

/**
 * A list of video courses or scenery videos (course/getCourseList, getMyCourse, getNaturalScenery1).
 */
public class CourseItemBean {
    private int code;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private String image;
        /**
         * time, distance and calories are kept as strings, so callers must parse them before any
         * arithmetic.
         */
        private String time;
        private String distance;
        private String calories;
        private int level;
        private int scan;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getTime() {
            return time;
        }

        public String getDistance() {
            return distance;
        }

        public String getCalories() {
            return calories;
        }

        public int getLevel() {
            return level;
        }

        public int getScan() {
            return scan;
        }
    }
}
