/*
 * Plain holder for two strings, count and rids, each with a getter and setter; both start as null.
 */
package com.jalmebex.api.fshttp.bean;

public class RecordSyncData {
    private String count;
    private String rids;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getRids() {
        return rids;
    }

    public void setRids(String rids) {
        this.rids = rids;
    }
}
