/*
 * Holds one route's detail: start and end names, distance, time, the completion count, the path as
 * lists of coordinate strings, the crossings, the per-stretch parameters and a rank list. The
 * fields are public and the getters read them. Two helpers turn distance and time into display
 * text; the distance helper adds the user's unit from PrefsHelper. MyRouteDetailBean reuses this
 * shape unchanged.
 */
package com.xm.landavio.sport.mapmode.bean;

import app.prefs.PrefsHelper;

import java.util.List;

/**
 * The reply of a route's detail (maproute/getHotRouteDetail, maproute/getMapModelDetail).
 */
public class PopularRouteDetailBean {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String start_name;
        public String end_name;
        /** 米 */
        public int distance;
        /** 秒 */
        public int time;
        public int complete_num;
        /**
         * Each inner list holds the strings of one point of the path.
         */
        public List<List<String>> long_lat_params;
        public List<String> road_crossing;
        /**
         * All four values of a stretch are strings, including t, so they need parsing; v has no
         * getter and is read as a field.
         */
        public List<RouteParamsBean> route_params;
        public List<RankBean> rank;

        public String getStart_name() {
            return start_name;
        }

        public String getEnd_name() {
            return end_name;
        }

        public int getDistance() {
            return distance;
        }

        public int getComplete_num() {
            return complete_num;
        }

        public List<List<String>> getLong_lat_params() {
            return long_lat_params;
        }

        public List<String> getRoad_crossing() {
            return road_crossing;
        }

        public List<RouteParamsBean> getRoute_params() {
            return route_params;
        }

        public List<RankBean> getRank() {
            return rank;
        }

        /** The distance in the user's unit, from metres. */
        public String getDistanceStr() {
            // Metres become kilometres as float text before formatting: 2500 gives "2.5" and 1000
            // gives "1.0".
            return PrefsHelper.formatDistance(distance / 1000f + "");
        }

        public String getDistanceUnit() {
            return PrefsHelper.getDistanceUnit();
        }

        /** 分钟 */
        public String getTimeStr() {
            // Integer division drops the remainder: 150 seconds give "2" and 59 give "0".
            return time / 60 + "";
        }

        /** One stretch of the route: its time t (seconds), slope p, resistance r and speed v. */
        public static class RouteParamsBean {
            public String p;
            public String r;
            public String t;
            public String v;

            public String getP() {
                return p;
            }

            public String getR() {
                return r;
            }

            public String getT() {
                return t;
            }
        }

        public static class RankBean {
            public String image;
            public String nickname;
            public String runtime;

            public String getImage() {
                return image;
            }

            public String getNickname() {
                return nickname;
            }

            public String getRuntime() {
                return runtime;
            }
        }
    }
}
