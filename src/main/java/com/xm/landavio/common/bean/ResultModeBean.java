/*
 * Holds the data for one workout's results page: a completion flag, the mode type, name and id, a
 * title, the route as LatLng points and as LatLonPoint points, and a map type. getInstance lazily
 * creates one static shared instance, which callers fill through the setters and reset with
 * clearData; the public constructor can still make separate instances. getPolyLineStr turns the
 * LatLng route into a JSON array of coordinate pairs.
 */
package com.xm.landavio.common.bean;

import com.alibaba.fastjson.JSONArray;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 结果页面的数据
 */
public class ResultModeBean implements Serializable {


    private int isComplete=0;//是否完成运动




    public ResultModeBean() {
       // A new instance starts with modelType "-1", while clearData sets it to the empty string,
       // so the two states can be told apart.
       modelType = "-1";//默认运动类型
    }
    private static ResultModeBean resultModeBean;//自己的单例对象


    private String modelType;//运动类型
    private String modelName;//模式昵称

    public String getModelId() {
        return modelId;
    }

    private String modelId;//模式id
    private String titleName;//标题名称

    public List<LatLng> getaPolyline() {
        return aPolyline;
    }

    /**
     * Null until setaPolyline or clearData assigns a list; getPolyLineStr calls size on it, so one
     * of those must run first.
     */
    private List<LatLng> aPolyline;
    private List<LatLonPoint> polyLines ;

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    private int mapType;

    /**
     * The first call creates the instance and later calls return that same object, so its fields
     * persist across calls until clearData runs.
     */
    public static ResultModeBean getInstance(){
        if (null == resultModeBean) {
            resultModeBean = new ResultModeBean();
        }
        return resultModeBean;
    }

    public int getIsComplete() {
        return isComplete;
    }



    /**
     * Returns this so that calls can be chained, unlike the other setters.
     */
    public ResultModeBean setModelId(String modelId) {
        this.modelId = modelId;
        return this;
    }

    /**
     * Assigns fresh empty lists rather than clearing the old ones, so lists passed in earlier
     * through the setters keep their contents.
     */
    public void clearData() {
        isComplete = 0;
        modelType = "";
        modelName = "";
        modelId = "";
        titleName = "";
        aPolyline = new ArrayList<>();
        polyLines = new ArrayList<LatLonPoint>();
        mapType=0;
    }
    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public void setIsComplete(int isComplete) {
        this.isComplete = isComplete;
    }


    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    /**
     * 将轨迹点转换为 [[经度,纬度],...] 形式的 JSON 字符串
     */
    public String getPolyLineStr(){
        List points = new ArrayList<LatLonPoint>();
        JSONArray jsonArray = new JSONArray( );
        JSONArray jsonArray2 = new JSONArray( );
        List<LatLng> latLngs = getaPolyline();
        // Each LatLng becomes a two-element array with longitude first: latitude 30.5 and
        // longitude 120.1 give [120.1,30.5]. An empty route gives "[]".
        for (int i = 0; i <latLngs.size() ; i++) {
            points.add(new LatLonPoint(latLngs.get(i).latitude, latLngs.get(i).longitude));
            jsonArray2.add(latLngs.get(i).longitude);
            jsonArray2.add(latLngs.get(i).latitude);
            // Adding a clone before clearing the reused pair lets each entry keep its own values;
            // adding jsonArray2 itself would leave every entry pointing at one array that is
            // emptied on each pass.
            jsonArray.add(jsonArray2.clone());

            jsonArray2.clear();

        }
        return jsonArray.toJSONString();
    }


    public List<LatLonPoint> getPolyLines() {
        return polyLines;
    }

    public void setPolyLines(List<LatLonPoint> polyLines) {
        this.polyLines = polyLines;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public  String getUnit(){return "";}

    public void setaPolyline(List<LatLng> aPolyline) {
        this.aPolyline = aPolyline;
    }


    @Override
    public String toString() {
        return "ResultModeBean{" +
                "isComplete=" + isComplete +
                ", modelType='" + modelType + '\'' +
                ", modelName='" + modelName + '\'' +
                ", modelId='" + modelId + '\'' +
                ", titleName='" + titleName + '\'' +
                ", aPolyline=" + aPolyline+
                ", polyLines=" + polyLines+
                ", mapType=" + mapType+
                '}';
    }
}
