/*
 * Holds a list of banners, each an image and a redirect_url, read only through getters. getData
 * returns null while no list has been filled.
 */
package com.xm.landavio.find.bean;

import java.util.List;

/**
 * The banners of article/getArticleBanner.
 */
public class FindBannerBean {
    private int code;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String image;
        private String redirect_url;

        public String getImage() {
            return image;
        }

        public String getRedirect_url() {
            return redirect_url;
        }
    }
}
