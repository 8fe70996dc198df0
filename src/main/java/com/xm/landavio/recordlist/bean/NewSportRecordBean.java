/*
 * Models a sport-record response: a code and message, plus a data part holding a start date
 * string, summary totals, line entries and groups of records. getEmptySportRecordBean builds one
 * whose data has all-"0" totals and empty line and record lists, so those parts are non-null; its
 * code stays 0, its msg and sdate stay null.
 */
package com.xm.landavio.recordlist.bean;

import app.prefs.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewSportRecordBean {

    private int code;  //返回码
    private String msg;  //返回码描述
    private DataBean data;


    public static NewSportRecordBean getEmptySportRecordBean() {
        NewSportRecordBean bean = new NewSportRecordBean();
        bean.setData(DataBean.getEmpytDateBean());
        return bean;
    }


    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        /**
         * Raw start date text; getBeginningDate parses it again on every call and caches nothing.
         */
        private String sdate;
        private StatisticsBean statistics;
        private List<LineBean> line;
        private List<RecordData> data1; //数据

        /**
         * Each call makes new lists, so a caller that adds entries to one empty bean does not
         * change another.
         */
        public static DataBean getEmpytDateBean() {
            DataBean bean = new DataBean();
            bean.setStatistics(StatisticsBean.getEmptyStatisticsBean());
            ArrayList<LineBean> lines = new ArrayList<>();
            ArrayList<RecordData> records = new ArrayList<>();
            bean.setLine(lines);
            bean.setData1(records);
            return bean;
        }

        public Date getBeginningDate() {
            return DateUtils.parseDateTime(sdate);
        }

        public List<RecordData> getData1() {
            return data1;
        }

        public List<LineBean> getLine() {
            return line;
        }

        public String getSdate() {
            return sdate;
        }

        public StatisticsBean getStatistics() {
            return statistics;
        }

        public void setData1(List<RecordData> data1) {
            this.data1 = data1;
        }

        public void setLine(List<LineBean> line) {
            this.line = line;
        }

        public void setSdate(String sdate) {
            this.sdate = sdate;
        }

        public void setStatistics(StatisticsBean statistics) {
            this.statistics = statistics;
        }
    }
}
