/*
 * Holds one history item as twenty-four String fields and two int fields, each reached through a
 * matching getter and setter that store and return the value unchanged. Values that look numeric,
 * such as runtime, calories, distance, steps, count and the scores, are kept as Strings. Any
 * arithmetic or comparison therefore needs a parse step in the caller, and that step can fail on
 * null or non-numeric text. Nothing ties the fields to each other or checks them.
 */
package com.jalmebex.api.fshttp.bean;

public class HistoryItemNetEntity {
	private String rid;
	private String mid;
	private String uid;
	private String model;
	private String runtime;
	private String calories;
	/**
	 * datetime and timestamp are separate raw Strings; neither is derived from the other and no
	 * format is checked.
	 */
	private String datetime;
	private String type;
	private String serial;
	private String distance;
	private String steps;
	/**
	 * sportdata is one String; any structure inside it is left to whoever reads it.
	 */
	private String sportdata;
	/**
	 * mapid and refid are primitives, so an unset value reads as 0 rather than null, unlike the
	 * String fields, and it can't be told apart from a real 0.
	 */
	private int mapid;
	private int refid;
	private String gid;
	private String state;
	private String device;
	private String freetime;
	private String count;
	private String timestamp;
	private String datatype;
	/**
	 * The four scores are independent Strings with no ordering or range enforced between them.
	 */
	private String score1;
	private String score2;
	private String score3;
	private String score4;
	/**
	 * ip is stored as given, with no address format check.
	 */
	private String ip;

	public String getRid() {
		return rid;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getRuntime() {
		return runtime;
	}

	public void setRuntime(String runtime) {
		this.runtime = runtime;
	}

	public String getCalories() {
		return calories;
	}

	public void setCalories(String calories) {
		this.calories = calories;
	}

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getSteps() {
		return steps;
	}

	public void setSteps(String steps) {
		this.steps = steps;
	}

	public String getSportdata() {
		return sportdata;
	}

	public void setSportdata(String sportdata) {
		this.sportdata = sportdata;
	}

	public int getMapid() {
		return mapid;
	}

	public void setMapid(int mapid) {
		this.mapid = mapid;
	}

	public int getRefid() {
		return refid;
	}

	public void setRefid(int refid) {
		this.refid = refid;
	}

	public String getGid() {
		return gid;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getDevice() {
		return device;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public String getFreetime() {
		return freetime;
	}

	public void setFreetime(String freetime) {
		this.freetime = freetime;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getDatatype() {
		return datatype;
	}

	public void setDatatype(String datatype) {
		this.datatype = datatype;
	}

	public String getScore1() {
		return score1;
	}

	public void setScore1(String score1) {
		this.score1 = score1;
	}

	public String getScore2() {
		return score2;
	}

	public void setScore2(String score2) {
		this.score2 = score2;
	}

	public String getScore3() {
		return score3;
	}

	public void setScore3(String score3) {
		this.score3 = score3;
	}

	public String getScore4() {
		return score4;
	}

	public void setScore4(String score4) {
		this.score4 = score4;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}
}
