/*
 * Holds a list of groups; each group has the string m and its list of RecordPageItem, both read
 * through getters.
 */
package com.xm.landavio.recordlist.bean;

import com.xm.landavio.recordlist.bean.page.RecordPageItem;

import java.util.List;

/**
 * A page of records grouped by month (record/getRecordDataNewPage2).
 */
public class NewSportRecordPageBean {
    private int code;
    private List<NewSportRecordPageItem> data;

    public List<NewSportRecordPageItem> getData() {
        return data;
    }

    public static class NewSportRecordPageItem {
        /**
         * m is the group's label as a string, and that group's records are in list.
         */
        private String m;
        private List<RecordPageItem> list;

        public String getM() {
            return m;
        }

        public List<RecordPageItem> getList() {
            return list;
        }
    }
}
