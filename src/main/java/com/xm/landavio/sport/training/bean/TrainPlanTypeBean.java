/*
 * Mirrors a list reply of selectable plan options: code and msg report on the request, and each
 * DataBean gives an option's id, title, image and int type, read through getters only.
 */
package com.xm.landavio.sport.training.bean;

import java.util.List;

/**
 * The reply of plan/selectPlan (the kinds of plan) and plan/selectPlanLevel (a plan's levels).
 */
public class TrainPlanTypeBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * getData returns the list as parsed; it stays null if data was never set.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private int type;
        private String image;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getImage() {
            return image;
        }
    }
}
