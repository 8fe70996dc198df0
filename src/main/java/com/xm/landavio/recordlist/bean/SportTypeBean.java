package com.xm.landavio.recordlist.bean;

import java.util.List;

/**
 * The sport types the user has records of (record/getSportsType).
 */
public class SportTypeBean {
    private int code;
    private List<Integer> data;

    public List<Integer> getData() {
        return data;
    }
}
