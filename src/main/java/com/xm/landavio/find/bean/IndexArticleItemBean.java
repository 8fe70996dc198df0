/*
 * Two nested lists: the outer data holds one DataBeanX per column, with its name and the int
 * recommend. Each DataBeanX holds its own data list of articles. The inner DataBean has the same
 * fields as MoreArticleBean.DataBean.
 */
package com.xm.landavio.find.bean;

import java.util.List;

/**
 * The article columns of article/getArticleIndex, each with its first articles.
 */
public class IndexArticleItemBean {
    private int code;
    private List<DataBeanX> data;

    public List<DataBeanX> getData() {
        return data;
    }

    public static class DataBeanX {
        private String column;
        private int recommend;
        /**
         * Shares its name with the outer data field but sits one level down: this list holds the
         * column's articles.
         */
        private List<DataBean> data;

        public String getColumn() {
            return column;
        }

        public int getRecommend() {
            return recommend;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private int id;
            private String title;
            private String image;
            /**
             * scan and zan are plain ints, so a missing value reads as 0, not null.
             */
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
}
