/*
 * Collects a record's display values in one Serializable object: device and model details, summary
 * numbers mostly as Strings, per-sample lists, map track data and dates. Nearly every member is a
 * plain getter or setter. The exceptions are getAvatar and getNickName, which ignore the avatar
 * and nickName fields and instead parse the cached user JSON from PrefsHelper on every call. List
 * fields start as empty ArrayLists, and setters replace them by reference without copying.
 * toString concatenates every field into one string.
 */
package com.xm.landavio.record.bean;

import app.prefs.PrefsHelper;
import app.sport.bean.CountListBean;
import app.sport.bean.HeartListBean;
import app.sport.bean.KmSpeedListBean;
import app.sport.bean.PaceListBean;
import app.sport.bean.SlopeListBean;
import app.util.JsonUtil;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.xm.landavio.common.bean.UserDataBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable so the whole object, lists included, can be written as one unit by Java
 * serialization. That only succeeds if every element held in the lists is itself serializable.
 */
public class ResultDataBean implements Serializable {

    /** 设备名称 */
    private String deviceName;
    /** 设备图片 */
    private String deviceImg;

    /** 机型名称 */
    private String modelName;
    /** 设备码 */
    private String modelId;
    /** 机型图片 */
    private String modelImage;
    /** 设备类型 */
    private int modelType;
    /**  运动类型  */
    private int sportType = 0;
    /**  平均步数  */
    private String averageStep;
    /**  昵称   */
    private String nickName;
    /**  标题名称  */
    private String titleName;
    /**  头像   */
    private String avatar;
    /**  系统时间  */
    private long startSystemTime;
    /**  平均速度  */
    private String avgSpeed;
    /**  平均配速   */
    private String avgPace;
    /** 平均踏频 */
    private String avgCount;
    /**
     * Independent of avgCount and countValueList; setting any one of the three leaves the others
     * unchanged.
     */
    private String resultCount;
    /**  运动距离  */
    private String resultDistance;
    /**  运动时间  */
    private String resultTime;
    /**  运动阻力  */
    private String resultResistance;
    /**  运动坡度   */
    private String resultSlope;
    /**  运动千卡   */
    private String resultCalories;
    /**  最大坡度   */
    private String maxSlope;
    /** 最大阻力 */
    private String maxResistance;
    /**  运动步数值   */
    private String resultSteps;
    /** 踏频 */
    private List<CountListBean> countValueList = new ArrayList<>();
    /** 配速 */
    private List<PaceListBean> paceValueList = new ArrayList<>();
    /** 速度 */
    private List<KmSpeedListBean> speedValueList = new ArrayList<>();
    /** 坡度 */
    private List<SlopeListBean> slopeValueList = new ArrayList<>();
    /** 心率 */
    private List<HeartListBean> heartValueList = new ArrayList<>();
    /** 阻力 */
    private List<SlopeListBean> resistanceList = new ArrayList<>();
    /** 运动心率 */
    private String resultHeartRate;
    /** 运动时间  */
    private String time;
    /** 运动千卡  */
    private float calories;
    /** 运动距离  */
    private float distance;
    /**  运动日期   */
    private String date;
    /**  运动日期  */
    private String dateTime;
    /**  运动时间  */
    private int runTime;
    /**  运动里程  */
    private int runDistance;

    /**
     * Track points held as LatLng objects, separate from polyLine and markerList, which use
     * LatLonPoint. Nothing in this class converts between the two point types.
     */
    private List<LatLng> points = new ArrayList<>();
    private List<LatLonPoint> polyLine = new ArrayList<>();
    private List<LatLonPoint> markerList = new ArrayList<>();
    /**
     * polyLineStr and markerStr are plain Strings set apart from the polyLine and markerList
     * lists. This class never builds one from the other, so a caller that changes a list must also
     * update the matching String if both are read.
     */
    private String polyLineStr;
    private String markerStr;

    /** 已登录时从本地缓存的用户资料中读取头像 */
    public String getAvatar() {
        // Returned unchanged when PrefsHelper.isUidEmpty() is true or when either null check below
        // fails, so those cases give "" rather than null.
        String avatarPath = "";
        // The avatar field plays no part here; the result comes only from the "userData"
        // preferences entry.
        if (!PrefsHelper.isUidEmpty()) {
            // Each of the three steps fetches the stored string again and parses it afresh, so one
            // call reads preferences three times and parses up to three times.
            if (JsonUtil.fromJson(PrefsHelper.getString2("userData"), UserDataBean.class) == null) {
                return avatarPath;
            }
            // A parsed UserDataBean whose data part is null also yields "". This check keeps the
            // later getData().getImage() chain from throwing NullPointerException.
            if (JsonUtil.fromJson(PrefsHelper.getString2("userData"), UserDataBean.class).getData() == null) {
                return avatarPath;
            }
            // Whatever getImage() returns is passed through without a further null check.
            avatarPath = JsonUtil.fromJson(PrefsHelper.getString2("userData"), UserDataBean.class).getData().getImage();
        }
        return avatarPath;
    }

    public String getAverageStep() {
        return averageStep;
    }

    public String getAvgCount() {
        return avgCount;
    }

    public String getAvgPace() {
        return avgPace;
    }

    public String getAvgSpeed() {
        return avgSpeed;
    }

    /**
     * The float calories is independent of the String resultCalories; setting either one leaves
     * the other unchanged, so both must be filled if both are read.
     */
    public float getCalories() {
        return calories;
    }

    /**
     * Returns the live list. Because the field starts as an empty ArrayList, the result is never
     * null unless setCountValueList was given null.
     */
    public List<CountListBean> getCountValueList() {
        return countValueList;
    }

    public String getDate() {
        return date;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getDeviceImg() {
        return deviceImg;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * One of three separate distance values, alongside the String resultDistance and the int
     * runDistance; none is derived from another here.
     */
    public float getDistance() {
        return distance;
    }

    public List<HeartListBean> getHeartValueList() {
        return heartValueList;
    }

    public List<LatLonPoint> getMarkerList() {
        return markerList;
    }

    public String getMarkerStr() {
        return markerStr;
    }

    public String getMaxResistance() {
        return maxResistance;
    }

    public String getMaxSlope() {
        return maxSlope;
    }

    public String getModelId() {
        return modelId;
    }

    public String getModelImage() {
        return modelImage;
    }

    public String getModelName() {
        return modelName;
    }

    public int getModelType() {
        return modelType;
    }

    /** 已登录时从本地缓存的用户资料中读取昵称 */
    public String getNickName() {
        // Follows the same steps as getAvatar, except the preferences string is read once into
        // userJson and then parsed up to three times.
        String nickNamePath = "";
        if (!PrefsHelper.isUidEmpty()) {
            String userJson = PrefsHelper.getString2("userData");
            if (JsonUtil.fromJson(userJson, UserDataBean.class) == null) {
                return nickNamePath;
            }
            // Both null checks must pass before the getData().getNickname() chain runs; for
            // example, stored JSON whose data part parses to null returns "" here.
            if (JsonUtil.fromJson(userJson, UserDataBean.class).getData() == null) {
                return nickNamePath;
            }
            // The nickName field is not read here, so toString can print a different value than
            // this getter returns.
            nickNamePath = JsonUtil.fromJson(userJson, UserDataBean.class).getData().getNickname();
        }
        return nickNamePath;
    }

    public List<PaceListBean> getPaceValueList() {
        return paceValueList;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public List<LatLonPoint> getPolyLine() {
        return polyLine;
    }

    public String getPolyLineStr() {
        return polyLineStr;
    }

    /**
     * Uses SlopeListBean, the same element type as slopeValueList, yet it is kept as a separate
     * list.
     */
    public List<SlopeListBean> getResistanceList() {
        return resistanceList;
    }

    public String getResultCalories() {
        return resultCalories;
    }

    public String getResultCount() {
        return resultCount;
    }

    public String getResultDistance() {
        return resultDistance;
    }

    public String getResultHeartRate() {
        return resultHeartRate;
    }

    public String getResultResistance() {
        return resultResistance;
    }

    public String getResultSlope() {
        return resultSlope;
    }

    public String getResultSteps() {
        return resultSteps;
    }

    public String getResultTime() {
        return resultTime;
    }

    public int getRunDistance() {
        return runDistance;
    }

    /**
     * An int kept apart from the String values resultTime and time; setting one never updates the
     * others.
     */
    public int getRunTime() {
        return runTime;
    }

    public List<SlopeListBean> getSlopeValueList() {
        return slopeValueList;
    }

    public List<KmSpeedListBean> getSpeedValueList() {
        return speedValueList;
    }

    /**
     * Returns 0 when never set, from the explicit field initializer.
     */
    public int getSportType() {
        return sportType;
    }

    /**
     * A long that reads as 0 until setStartSystemTime is called.
     */
    public long getStartSystemTime() {
        return startSystemTime;
    }

    public String getTime() {
        return time;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setAverageStep(String averageStep) {
        this.averageStep = averageStep;
    }

    public void setAvgCount(String avgCount) {
        this.avgCount = avgCount;
    }

    public void setAvgPace(String avgPace) {
        this.avgPace = avgPace;
    }

    public void setAvgSpeed(String avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    /**
     * Replaces the list reference rather than copying its elements, so later changes to the
     * caller's list show up here. A null argument is stored as given.
     */
    public void setCountValueList(List<CountListBean> countValueList) {
        this.countValueList = countValueList;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setDeviceImg(String deviceImg) {
        this.deviceImg = deviceImg;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setHeartValueList(List<HeartListBean> heartValueList) {
        this.heartValueList = heartValueList;
    }

    public void setMarkerList(List<LatLonPoint> markerList) {
        this.markerList = markerList;
    }

    public void setMarkerStr(String markerStr) {
        this.markerStr = markerStr;
    }

    public void setMaxResistance(String maxResistance) {
        this.maxResistance = maxResistance;
    }

    public void setMaxSlope(String maxSlope) {
        this.maxSlope = maxSlope;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public void setModelImage(String modelImage) {
        this.modelImage = modelImage;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    public void setPaceValueList(List<PaceListBean> paceValueList) {
        this.paceValueList = paceValueList;
    }

    public void setPoints(List<LatLng> points) {
        this.points = points;
    }

    public void setPolyLine(List<LatLonPoint> polyLine) {
        this.polyLine = polyLine;
    }

    public void setPolyLineStr(String polyLineStr) {
        this.polyLineStr = polyLineStr;
    }

    public void setResistanceList(List<SlopeListBean> resistanceList) {
        this.resistanceList = resistanceList;
    }

    public void setResultCalories(String resultCalories) {
        this.resultCalories = resultCalories;
    }

    public void setResultCount(String resultCount) {
        this.resultCount = resultCount;
    }

    public void setResultDistance(String resultDistance) {
        this.resultDistance = resultDistance;
    }

    public void setResultHeartRate(String resultHeartRate) {
        this.resultHeartRate = resultHeartRate;
    }

    public void setResultResistance(String resultResistance) {
        this.resultResistance = resultResistance;
    }

    public void setResultSlope(String resultSlope) {
        this.resultSlope = resultSlope;
    }

    public void setResultSteps(String resultSteps) {
        this.resultSteps = resultSteps;
    }

    public void setResultTime(String resultTime) {
        this.resultTime = resultTime;
    }

    public void setRunDistance(int runDistance) {
        this.runDistance = runDistance;
    }

    public void setRunTime(int runTime) {
        this.runTime = runTime;
    }

    public void setSlopeValueList(List<SlopeListBean> slopeValueList) {
        this.slopeValueList = slopeValueList;
    }

    public void setSpeedValueList(List<KmSpeedListBean> speedValueList) {
        this.speedValueList = speedValueList;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public void setStartSystemTime(long startSystemTime) {
        this.startSystemTime = startSystemTime;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    /**
     * Prints the avatar and nickName fields directly rather than calling getAvatar or getNickName,
     * so no preferences are read here. Lists appear through their own toString, so how their
     * elements print depends on the element classes.
     */
    @Override
    public String toString() {
        return "ResultDataBean{" +
                "deviceName='" + deviceName + '\'' +
                ", deviceImg='" + deviceImg + '\'' +
                ", modelName='" + modelName + '\'' +
                ", modelId='" + modelId + '\'' +
                ", modelImage='" + modelImage + '\'' +
                ", modelType=" + modelType +
                ", sportType=" + sportType +
                ", averageStep='" + averageStep + '\'' +
                ", nickName='" + nickName + '\'' +
                ", titleName='" + titleName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", startSystemTime=" + startSystemTime +
                ", avgSpeed='" + avgSpeed + '\'' +
                ", avgPace='" + avgPace + '\'' +
                ", avgCount='" + avgCount + '\'' +
                ", resultCount='" + resultCount + '\'' +
                ", resultDistance='" + resultDistance + '\'' +
                ", resultTime='" + resultTime + '\'' +
                ", resultResistance='" + resultResistance + '\'' +
                ", resultSlope='" + resultSlope + '\'' +
                ", resultCalories='" + resultCalories + '\'' +
                ", maxSlope='" + maxSlope + '\'' +
                ", maxResistance='" + maxResistance + '\'' +
                ", resultSteps='" + resultSteps + '\'' +
                ", countValueList=" + countValueList +
                ", paceValueList=" + paceValueList +
                ", speedValueList=" + speedValueList +
                ", slopeValueList=" + slopeValueList +
                ", heartValueList=" + heartValueList +
                ", resistanceList=" + resistanceList +
                ", resultHeartRate='" + resultHeartRate + '\'' +
                ", time='" + time + '\'' +
                ", calories=" + calories +
                ", distance=" + distance +
                ", date='" + date + '\'' +
                ", dateTime='" + dateTime + '\'' +
                ", runTime=" + runTime +
                ", runDistance=" + runDistance +
                ", points=" + points +
                ", polyLine=" + polyLine +
                ", markerList=" + markerList +
                ", polyLineStr='" + polyLineStr + '\'' +
                ", markerStr='" + markerStr + '\'' +
                '}';
    }
}
