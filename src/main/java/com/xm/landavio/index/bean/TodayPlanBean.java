/*
 * Holds a reply code and one DataBean for the day's task: its id, pid, title, image, distance,
 * time and calories, all read through getters. code has a getter, so the reply code can be checked
 * before getData is used.
 */
package com.xm.landavio.index.bean;

/**
 * Today's task of the user's training plan (plan/todayPlan); code 30002 when there is none.
 */
public class TodayPlanBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private int pid;
        private String title;
        private String image;
        private String distance;
        /**
         * distance arrives as a string while time is an int and calories a double, so each needs
         * its own formatting.
         */
        private int time;
        private double calories;

        public int getId() {
            return id;
        }

        public int getPid() {
            return pid;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getDistance() {
            return distance;
        }

        public int getTime() {
            return time;
        }

        public double getCalories() {
            return calories;
        }
    }
}
