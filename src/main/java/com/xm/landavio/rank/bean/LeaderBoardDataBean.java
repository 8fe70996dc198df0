/*
 * Holds a reply code, msg and one DataBean with two parts: the ranked list userRank and the single
 * row my. Both row types carry image, nickname and a double value; they differ in their position
 * field. Everything is read through getters.
 */
package com.xm.landavio.rank.bean;

import java.util.List;

/**
 * The leaderboard reply of record/getUserRank: the ranked users and the signed-in user's row.
 */
public class LeaderBoardDataBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<UserRankBean> userRank;
        private MyBean my;

        public List<UserRankBean> getUserRank() {
            return userRank;
        }

        public MyBean getMy() {
            return my;
        }

        public static class UserRankBean {
            private int index;
            private String image;
            private String nickname;
            /**
             * value is a double in both row types, so any display must choose its own rounding.
             */
            private double value;

            public String getImage() {
                return image;
            }

            public String getNickname() {
                return nickname;
            }

            public double getValue() {
                return value;
            }
        }

        public static class MyBean {
            /**
             * number is the position field of the signed-in user's row, read by getNumber; the
             * ranked rows keep index instead.
             */
            private int number;
            private String image;
            private String nickname;
            private double value;

            public int getNumber() {
                return number;
            }

            public String getImage() {
                return image;
            }

            public String getNickname() {
                return nickname;
            }

            public double getValue() {
                return value;
            }
        }
    }
}
