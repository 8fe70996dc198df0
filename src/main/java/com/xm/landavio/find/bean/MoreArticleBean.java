/*
 * Holds one list of articles, each with id, title, image and the two counts scan and zan, all read
 * through getters. code has no getter, so only the list is reachable.
 */
package com.xm.landavio.find.bean;

import java.util.List;

/**
 * A page of articles of one column (article/getArticleList).
 */
public class MoreArticleBean {
    private int code;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private String image;
        private int scan;
        private int zan;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public int getScan() {
            return scan;
        }

        public int getZan() {
            return zan;
        }
    }
}
