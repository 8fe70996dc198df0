package com.xm.landavio.sport.mapmode.bean;

import app.prefs.PrefsHelper;

import java.util.List;

/**
 * A page of route cards (maproute/getHotRouteList, maproute/getMapModelList).
 */
public class RouteBean {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public int id;
        public String start_name;
        public String end_name;
        public String image;
        /** 公里 (the route lists' rows are in kilometres, the route pages' in metres) */
        public double distance;
        /** 秒 */
        public int time;
        /** How many times the route was completed (the hot routes' rows) */
        public int complete_num;

        public int getId() {
            return id;
        }

        public String getStart_name() {
            return start_name;
        }

        public String getEnd_name() {
            return end_name;
        }

        public String getImage() {
            return image;
        }

        public int getTime() {
            return time;
        }

        public int getComplete_num() {
            return complete_num;
        }

        /** The distance in the user's unit, from kilometres. */
        public String getDistanceStr() {
            return PrefsHelper.formatDistance(distance + "");
        }
    }
}
