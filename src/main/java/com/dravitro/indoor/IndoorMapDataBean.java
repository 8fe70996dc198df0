/*
 * Holds one indoor map record as a plain serializable value: two ids, a map data string, an image
 * URL and raw image bytes, a total distance, a name and an English name, and several integer
 * fields. Each field is read and written through its own getter and setter with no checks.
 */
package com.dravitro.indoor;

import java.io.Serializable;

public class IndoorMapDataBean implements Serializable {

	/**
	 * Fixed at 1, so the stream id stays the same across recompiles; changing it makes copies
	 * serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private int uid;
	private int mid;
	private String mapData;
	private String imageUrl;
	private int sumDistance;
	private String mapName;
	private String mapNameEn;
	private int member;
	private int type;
	private int hot;
	/**
	 * The setter and constructor keep the caller's array itself, so later changes to that array
	 * show through getMapImg.
	 */
	private byte[] mapImg;
	private int drawerType;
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
	/**
	 * Leaves every int at 0 and every reference at null.
	 */
	public IndoorMapDataBean() {
		super();
	}
	
	/**
	 * Parameter order differs from field order: type, hot, mapImg and drawerType come before
	 * member, which is last, so a positional call with the ints swapped still compiles.
	 */
	public IndoorMapDataBean(int uid, int mid, String mapData,
			String imageUrl, int sumDistance, String mapName, String mapNameEn,
			int type,int hot,byte[] mapImg,int drawerType,int member) {
		super();
		this.uid = uid;
		this.mid = mid;
		this.mapData = mapData;
		this.imageUrl = imageUrl;
		this.sumDistance = sumDistance;
		this.mapName = mapName;
		this.mapNameEn = mapNameEn;
		this.type = type;
		this.hot=hot;
		this.mapImg=mapImg;
		this.drawerType=drawerType;
		this.member=member;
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
