/*
 * Holds a record result as plain data: an outer object with an int code, a String msg and a
 * DataBean payload. DataBean carries a record's summary values, mostly as Strings, along with
 * several lists of per-entry objects and a nested list of Double lists. Every method is a bare
 * getter or setter with no checks, conversion or copying, so values pass through exactly as set
 * and lists are shared by reference between whoever sets and reads them. Unset object fields read
 * as null and unset numeric fields as zero. DataBean also declares five small nested classes, each
 * pairing two numeric fields.
 */
package com.xm.landavio.record.bean;

import app.sport.bean.CountListBean;
import app.sport.bean.HeartListBean;
import app.sport.bean.KmSpeedListBean;
import app.sport.bean.PaceListBean;
import app.sport.bean.SlopeListBean;

import java.util.List;

/**
 * The status pair code and msg sits beside the payload, and data stays null until setData is
 * called, so callers of getData() must handle null.
 */
public class RecordResultBean {

    /**
     * Starts at 0 when never set, so from this class alone a zero code cannot be told apart from
     * an unset one.
     */
    private int code;
    private String msg;
    /**
     * Written with the qualified name RecordResultBean.DataBean, which resolves to the same static
     * nested class declared below.
     */
    private RecordResultBean.DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public RecordResultBean.DataBean getData() {
        return data;
    }

    public void setData(RecordResultBean.DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an outer RecordResultBean instance. Most
     * summary values are Strings and the rest are int, long or double, and any parsing of the
     * String values happens outside this class.
     */
    public static class DataBean {

        private int uid;
        private long device;
        private String averageStep;
        private String calories;
        /**
         * Lowercase-s field read and written only through getType and setType. It is separate from
         * the camel-case sportsType field below, so the two can hold different values at once.
         */
        private int sportstype;
        private String heartRare;
        private int create_time;
        private int overseas;
        private String maxSlope;
        private String averagePace;
        private String deviceimg;
        private String m_name;
        private String model_id;
        private String devicename;
        private String slowestPace;
        /**
         * A double, unlike the String-typed averagePace, averageSpeed and similar summary values,
         * so it can be used in arithmetic without parsing.
         */
        private double distance;
        private int model_type;
        private String date;
        private String fastestPace;
        private String model_image;
        /**
         * Has its own getter and setter. Writing through setType never changes this field, and
         * writing here never changes what getType returns.
         */
        private int sportsType;
        private String time;
        private String averageSpeed;
        private String brand;
        private String times;
        private int stepcount;
        /**
         * These five typed lists and lineArr start as null, not empty, until their setters run, so
         * callers iterating them must check for null first.
         */
        private List<CountListBean> stepArr;
        private List<SlopeListBean> slopeArr;
        private List<PaceListBean> paceArr;
        private List<KmSpeedListBean> speedArr;
        private List<HeartListBean> heartRateArr;
        /**
         * Each inner list is one entry of Double values. This class imposes no length on the inner
         * lists, so readers must check the size before indexing.
         */
        private List<List<Double>> lineArr;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public long getDevice() {
            return device;
        }

        public void setDevice(long device) {
            this.device = device;
        }

        public String getAverageStep() {
            return averageStep;
        }

        public void setAverageStep(String averageStep) {
            this.averageStep = averageStep;
        }

        public String getCalories() {
            return calories;
        }

        public void setCalories(String calories) {
            this.calories = calories;
        }

        /**
         * Returns sportstype, not sportsType. For example, after setType(2) and setSportsType(5),
         * getType() yields 2 and getSportsType() yields 5.
         */
        public int getType() {
            return sportstype;
        }

        public void setType(int type) {
            this.sportstype = type;
        }

        public String getHeartRare() {
            return heartRare;
        }

        public void setHeartRare(String heartRare) {
            this.heartRare = heartRare;
        }

        public int getCreate_time() {
            return create_time;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public int getOverseas() {
            return overseas;
        }

        public void setOverseas(int overseas) {
            this.overseas = overseas;
        }

        public String getMaxSlope() {
            return maxSlope;
        }

        public void setMaxSlope(String maxSlope) {
            this.maxSlope = maxSlope;
        }

        public String getAveragePace() {
            return averagePace;
        }

        public void setAveragePace(String averagePace) {
            this.averagePace = averagePace;
        }

        public String getDeviceimg() {
            return deviceimg;
        }

        public void setDeviceimg(String deviceimg) {
            this.deviceimg = deviceimg;
        }

        public String getM_name() {
            return m_name;
        }

        public void setM_name(String m_name) {
            this.m_name = m_name;
        }

        public String getModel_id() {
            return model_id;
        }

        public void setModel_id(String model_id) {
            this.model_id = model_id;
        }

        public String getDevicename() {
            return devicename;
        }

        public void setDevicename(String devicename) {
            this.devicename = devicename;
        }

        public String getSlowestPace() {
            return slowestPace;
        }

        public void setSlowestPace(String slowestPace) {
            this.slowestPace = slowestPace;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public int getModel_type() {
            return model_type;
        }

        public void setModel_type(int model_type) {
            this.model_type = model_type;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getFastestPace() {
            return fastestPace;
        }

        public void setFastestPace(String fastestPace) {
            this.fastestPace = fastestPace;
        }

        public String getModel_image() {
            return model_image;
        }

        public void setModel_image(String model_image) {
            this.model_image = model_image;
        }

        public int getSportsType() {
            return sportsType;
        }

        public void setSportsType(int sportsType) {
            this.sportsType = sportsType;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getAverageSpeed() {
            return averageSpeed;
        }

        public void setAverageSpeed(String averageSpeed) {
            this.averageSpeed = averageSpeed;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        /**
         * Returns the held list itself, so adding to or clearing the result also changes this
         * bean's stepArr.
         */
        public List<CountListBean> getStepArr() {
            return stepArr;
        }

        /**
         * The int stepcount is kept apart from the stepArr list; setting either one leaves the
         * other unchanged.
         */
        public void setStepcount(int stepcount) {
            this.stepcount = stepcount;
        }

        public int getStepcount() {
            return stepcount;
        }

        public void setStepArr(List<CountListBean> stepArr) {
            this.stepArr = stepArr;
        }

        public List<SlopeListBean> getSlopeArr() {
            return slopeArr;
        }

        public void setSlopeArr(List<SlopeListBean> slopeArr) {
            this.slopeArr = slopeArr;
        }

        public List<PaceListBean> getPaceArr() {
            return paceArr;
        }

        public void setPaceArr(List<PaceListBean> paceArr) {
            this.paceArr = paceArr;
        }

        public List<KmSpeedListBean> getSpeedArr() {
            return speedArr;
        }

        public void setSpeedArr(List<KmSpeedListBean> speedArr) {
            this.speedArr = speedArr;
        }

        public List<HeartListBean> getHeartRateArr() {
            return heartRateArr;
        }

        public void setHeartRateArr(List<HeartListBean> heartRateArr) {
            this.heartRateArr = heartRateArr;
        }

        public List<List<Double>> getLineArr() {
            return lineArr;
        }

        public void setLineArr(List<List<Double>> lineArr) {
            this.lineArr = lineArr;
        }

        /**
         * Pairs an int time with an int step value; both read as 0 until set.
         */
        public static class StepArrBean {

            private int time;
            private int step;

            public int getTime() {
                return time;
            }

            public void setTime(int time) {
                this.time = time;
            }

            public int getStep() {
                return step;
            }

            public void setStep(int step) {
                this.step = step;
            }
        }

        /**
         * Both distance and slope are ints, so this class holds whole-number slopes only.
         */
        public static class SlopeArrBean {

            private int distance;
            private int slope;

            public int getDistance() {
                return distance;
            }

            public void setDistance(int distance) {
                this.distance = distance;
            }

            public int getSlope() {
                return slope;
            }

            public void setSlope(int slope) {
                this.slope = slope;
            }
        }

        /**
         * Unlike its siblings, it stores pace as a double while distance stays an int.
         */
        public static class PaceArrBean {

            private int distance;
            private double pace;

            public int getDistance() {
                return distance;
            }

            public void setDistance(int distance) {
                this.distance = distance;
            }

            public double getPace() {
                return pace;
            }

            public void setPace(double pace) {
                this.pace = pace;
            }
        }

        /**
         * Holds speed and distance as ints, both 0 until set; the declaration order of the fields
         * has no effect on behavior.
         */
        public static class SpeedArrBean {
            private int speed;

            private int distance;

            public int getDistance() {
                return distance;
            }

            public void setDistance(int distance) {
                this.distance = distance;
            }

            public int getSpeed() {
                return speed;
            }

            public void setSpeed(int speed) {
                this.speed = speed;
            }
        }

        public static class HeartRateArrBean {

            /**
             * The time here is a double, while StepArrBean keeps time as an int, so moving a value
             * between the two needs a conversion.
             */
            private double time;
            private int heart;

            public double getTime() {
                return time;
            }

            public void setTime(double time) {
                this.time = time;
            }

            public int getHeart() {
                return heart;
            }

            public void setHeart(int heart) {
                this.heart = heart;
            }
        }
    }
}
