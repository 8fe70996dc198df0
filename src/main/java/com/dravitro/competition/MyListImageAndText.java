/*
 * Holds the display data for one list entry as plain fields with getters and setters; no method
 * does more than read or write its field. Two constructors fill it: the long one sets every field
 * except hot and drawerType, and the short one sets only the map id, image, names, type, distance,
 * hot and drawerType. Any field a constructor does not set keeps the Java default, null for
 * strings and 0 for ints, so readers must handle both.
 */
package com.dravitro.competition;

public class MyListImageAndText {
    /**
     * Set by both filling constructors and by setMapid, so it is present however the entry was
     * built.
     */
    private int mapid;
	private String competitonName;// 名字		
	private String competitonNameEn;// 英文字
	private int type;//类型
	private String image;// 图片
	private String status;// 状态
	private String sportdata;// 运动数据 里程/km
	private String joinNum;// 参加的人数
	/**
	 * Kept as an int while the other sport figures such as sportdata and calories are strings;
	 * both filling constructors set it.
	 */
	private int distance;
	private String calories;// 能量/kcal
	private String altitude;// 海拔/m
	private String champion;// 冠军
	private String timeOrChampion;// 时间或者冠军
	private String stime;// 开始时间
	private String etime;// 结束时间
	private String summary;// 介绍
	/**
	 * member is an int count while joinNum is a string, and the long constructor takes them as
	 * separate arguments, so nothing keeps the two in step.
	 */
	private int member;// 参加人数
	
    /**
     * hot and drawerType are set only by the short constructor or their setters; the long
     * constructor leaves both at 0.
     */
    private int hot;
    
    private int drawerType;
    
	public int getDrawerType() {
		return drawerType;
	}
	public void setDrawerType(int drawerType) {
		this.drawerType = drawerType;
	}
	public int getHot() {
		return hot;
	}
	public void setHot(int hot) {
		this.hot = hot;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	
	/**
	 * Fills every field but hot and drawerType. The many String arguments are positional and share
	 * one type, so two swapped arguments still compile.
	 */
	public MyListImageAndText(int mapid, String competitonName,
			String competitonNameEn, int type, String image,
			String status, String sportdata, String joinNum, int distance,
			String calories, String altitude, String champion,
			String timeOrChampion, String stime, String etime, String summary,
			int member) {
		super();
		this.mapid = mapid;
		this.competitonName = competitonName;
		this.competitonNameEn = competitonNameEn;
		this.type = type;
		this.image = image;
		this.status = status;
		this.sportdata = sportdata;
		this.joinNum = joinNum;
		this.distance = distance;
		this.calories = calories;
		this.altitude = altitude;
		this.champion = champion;
		this.timeOrChampion = timeOrChampion;
		this.stime = stime;
		this.etime = etime;
		this.summary = summary;
		this.member = member;
	}
	/**
	 * Leaves every field at its default, for callers that fill the entry through the setters.
	 */
	public MyListImageAndText(){
		
	}
	

	/**
	 * Takes image before the names, unlike the long constructor, which takes the names first; the
	 * remaining strings stay null and the remaining ints stay 0.
	 */
	public MyListImageAndText(int mapid, String image,
			String competitonName, String competitonNameEn,
			int type,int distance,int hot,int drawerType) {
		super();
		this.mapid = mapid;
		this.image = image;
		this.competitonName = competitonName;
		this.competitonNameEn = competitonNameEn;
		this.type = type;
		this.distance = distance;
		this.hot = hot;
		this.drawerType = drawerType;
	}
	
	public int getMapid() {
		return mapid;
	}
	public void setMapid(int mapid) {
		this.mapid = mapid;
	}
	public String getCompetitonName() {
		return competitonName;
	}
	public void setCompetitonName(String competitonName) {
		this.competitonName = competitonName;
	}
	public String getCompetitonNameEn() {
		return competitonNameEn;
	}
	public void setCompetitonNameEn(String competitonNameEn) {
		this.competitonNameEn = competitonNameEn;
	}
	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}



	public String getStatus() {
		return status;
	}



	public void setStatus(String status) {
		this.status = status;
	}



	public String getSportdata() {
		return sportdata;
	}



	public void setSportdata(String sportdata) {
		this.sportdata = sportdata;
	}



	public String getJoinNum() {
		return joinNum;
	}



	public void setJoinNum(String joinNum) {
		this.joinNum = joinNum;
	}



	public int getDistance() {
		return distance;
	}



	public void setDistance(int distance) {
		this.distance = distance;
	}



	public String getCalories() {
		return calories;
	}



	public void setCalories(String calories) {
		this.calories = calories;
	}



	public String getAltitude() {
		return altitude;
	}



	public void setAltitude(String altitude) {
		this.altitude = altitude;
	}



	public String getChampion() {
		return champion;
	}



	public void setChampion(String champion) {
		this.champion = champion;
	}



	public String getTimeOrChampion() {
		return timeOrChampion;
	}



	public void setTimeOrChampion(String timeOrChampion) {
		this.timeOrChampion = timeOrChampion;
	}



	public String getStime() {
		return stime;
	}



	public void setStime(String stime) {
		this.stime = stime;
	}



	public String getEtime() {
		return etime;
	}



	public void setEtime(String etime) {
		this.etime = etime;
	}



	public int getMember() {
		return member;
	}



	public void setMember(int member) {
		this.member = member;
	}
}
