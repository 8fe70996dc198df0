/*
 * Holds a reply code and the list of the user's programs, each with id, title, image, time,
 * calories, speed and distance. The fields are public and can also be read through getters.
 */
package com.xm.landavio.sport.indoor.bean;

import java.util.List;

/**
 * The reply of maproute/getDefinedModelList: the user's own programs.
 */
public class CustomProgramListBean {
    public int code;
    public List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public int id;
        public String title;
        public String image;
        /**
         * time and calories are ints while speed and distance are strings, so the latter need
         * parsing before any arithmetic.
         */
        public int time;
        public int calories;
        public String speed;
        public String distance;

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

        public int getCalories() {
            return calories;
        }

        public String getSpeed() {
            return speed;
        }

        public String getDistance() {
            return distance;
        }
    }
}
