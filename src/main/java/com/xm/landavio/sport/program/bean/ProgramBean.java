/*
 * Mirrors one page of preset programs as the server sends it: data holds one DataBean per program,
 * and each getter returns its public field unchanged, so getData gives null until data is set.
 */
package com.xm.landavio.sport.program.bean;

import java.util.List;

/**
 * A page of maproute/getModelList: the preset programs.
 */
public class ProgramBean {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public int id;
        public String title;
        public String image;
        public int level;
        public int time;
        public int calories;
        /**
         * distance is text while time and calories are ints, so it needs parsing before any
         * arithmetic.
         */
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

        public int getLevel() {
            return level;
        }

        public int getTime() {
            return time;
        }

        public int getCalories() {
            return calories;
        }

        public String getDistance() {
            return distance;
        }
    }
}
