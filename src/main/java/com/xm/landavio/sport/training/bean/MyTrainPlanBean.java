/*
 * Mirrors the plan/getMyPlan reply: code and msg report on the request, and data lists one
 * DataBean per plan. Every field is private with a getter and no setter, so nothing in this class
 * changes the values after parsing.
 */
package com.xm.landavio.sport.training.bean;

import java.util.List;

/**
 * The reply of plan/getMyPlan: the user's plans, each with its totals and whether all its days are done (state 1).
 */
public class MyTrainPlanBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int pid;
        private String title;
        private String image;
        private int level;
        /**
         * distance is kept as text, unlike the int time and calories, so callers parse it before
         * doing sums.
         */
        private String distance;
        private int time;
        private int calories;
        private int state;

        public int getPid() {
            return pid;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public int getLevel() {
            return level;
        }

        public String getDistance() {
            return distance;
        }

        public int getTime() {
            return time;
        }

        public int getCalories() {
            return calories;
        }

        public int getState() {
            return state;
        }
    }
}
