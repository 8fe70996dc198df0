package com.xm.landavio.rank.bean;

import java.util.List;

/**
 * The device types of dobyget/getDeviceType; a rank tab is offered for each open one.
 */
public class RankDeviceListBean {
    private int code;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int isOpen;
        private String title;

        public int getIsOpen() {
            return isOpen;
        }

        public String getTitle() {
            return title;
        }
    }
}
