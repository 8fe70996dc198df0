/*
 * Holds a list reply: an int code and a list of DataBean course entries, of which only the list is
 * exposed. Each DataBean offers getters over an id, text and counts. Int fields default to 0 and
 * strings to null when absent.
 */
package com.xm.landavio.course.bean;

import java.util.List;

/**
 * The user's courses (course/getMyCourse).
 */
public class MyCourseBean {
    private int code;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private String image;
        private int time;
        /**
         * Distance and calories are strings while time, level and members are ints, so only the
         * ints work in arithmetic directly.
         */
        private String distance;
        private String calories;
        private int level;
        private int members;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public int getTime() {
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

        public int getMembers() {
            return members;
        }
    }
}
