/*
 * Groups record items under one integer m, with list holding the items. Both are plain get/set
 * properties.
 */
package com.xm.landavio.recordlist.bean;

import java.util.List;

public class RecordData {
    private int m;
    private List<RecordDataItem> list;  //数据

    public List<RecordDataItem> getList() {
        return list;
    }

    public int getM() {
        return m;
    }

    public void setList(List<RecordDataItem> list) {
        this.list = list;
    }

    public void setM(int m) {
        this.m = m;
    }
}
