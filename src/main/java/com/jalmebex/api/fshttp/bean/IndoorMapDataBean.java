/*
 * Serializable holder for one indoor map: uploader and map ids, map data text, image URL and raw
 * image bytes, total length in metres, two name fields and several integer flags. Values are set
 * through the full constructor or the individual setters.
 */
package com.jalmebex.api.fshttp.bean;

import java.io.Serializable;

public class IndoorMapDataBean implements Serializable {
    /**
     * Fixed at 1L; changing it makes instances serialized with the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    private int uid;//上传者uid
    private int mid;//地图id
    private String mapData;//地图数据
    private String imageUrl;
    private int sumDistance;//地图总长度，米
    private String mapName;
    private String mapNameEn;
    private int type;
    private int hot;
    /**
     * The constructor and setter store the caller's array reference and the getter returns it, so
     * edits to that array change this bean.
     */
    private byte[] mapImg;//地图图片
    private int drawerType;//用于区分绘画地图
    private int member;

    /**
     * Leaves every int at 0 and every reference null until the setters run.
     */
    public IndoorMapDataBean() {
    }

    /**
     * Arguments map to fields by position. The runs of adjacent ints (uid, mid; type, hot;
     * drawerType, member) and the two name strings can be swapped without a compile error.
     */
    public IndoorMapDataBean(int uid, int mid, String mapData, String imageUrl,
                             int sumDistance, String mapName,String mapNameEn,int type, int hot, byte[] mapImg,int drawerType,int member) {
        this.uid = uid;
        this.mid = mid;
        this.mapData = mapData;
        this.imageUrl = imageUrl;
        this.sumDistance = sumDistance;
        this.mapName = mapName;
        this.mapNameEn = mapNameEn;
        this.type = type;
        this.hot = hot;
        this.mapImg = mapImg;
        this.drawerType=drawerType;
        this.member = member;

    }

    public int getDrawerType() {
        return drawerType;
    }

    public void setDrawerType(int drawerType) {
        this.drawerType = drawerType;
    }

    public byte[] getMapImg() {
        return mapImg;
    }

    public void setMapImg(byte[] mapImg) {
        this.mapImg = mapImg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getHot() {
        return hot;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }


    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public String getMapData() {
        return mapData;
    }

    public void setMapData(String mapData) {
        this.mapData = mapData;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getSumDistance() {
        return sumDistance;
    }

    public void setSumDistance(int sumDistance) {
        this.sumDistance = sumDistance;
    }

    public String getMapName() {
        return mapName;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public String getMapNameEn() {
        return mapNameEn;
    }

    public void setMapNameEn(String mapNameEn) {
        this.mapNameEn = mapNameEn;
    }

    public int getMember() {
        return member;
    }

    public void setMember(int member) {
        this.member = member;
    }
}
