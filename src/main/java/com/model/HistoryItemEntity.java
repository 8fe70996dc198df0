/*
 * Holds one sport history record as plain fields with getters and setters, and is Serializable so
 * an instance can be passed whole through Java serialization. Most fields are package-private, so
 * classes in this package can read or write them without the accessors. The only computed value is
 * getShowDistance, which converts the stored distance according to a unit setting read from the
 * application on each call. The stored showDistabce and isEnglishFilter fields are set and read
 * independently of that method. The Bitmap field is transient, so it is dropped on serialization
 * and comes back null.
 */
package com.model;

import android.graphics.Bitmap;

import com.landavio.lib.utils.SetupUtil;
import com.utils.BaseApplication;

import java.io.Serializable;

public class HistoryItemEntity implements Serializable {

	/**
	 * The id is fixed explicitly, so adding fields does not change the stream identity. When
	 * reading a stream written before a field existed, that field keeps its Java default (0, null
	 * or false), not the initializer written here, because deserialization does not run these
	 * initializers.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Holds a fixed default string until setmTitle replaces it.
	 */
	String mTitle = "2016" ;
	String score;
	int distance = 0;
	int maxPulse = 0;
	int maxIncline = 0;
	int sportCount = 0;
	/**
	 * This stored value is what getShowDistabce returns. getShowDistance neither reads nor writes
	 * it.
	 */
	int showDistabce;
	String rid;
	int mid;
	int calories;
	int steps;
	String type;
	String serial;
	String model;
	String sportData;
	int runtime;
	String week;
	int is_upload;
	int uid;
	String username;
	/**
	 * Serialization skips this field, so a deserialized copy has null here and callers must set it
	 * again.
	 */
	transient Bitmap userImage;
	String datetime;
	public int getMaxIncline() {
		return maxIncline;
	}
	public void setMaxIncline(int maxIncline) {
		this.maxIncline = maxIncline;
	}
	public int getSportCount() {
		return sportCount;
	}
	public void setSportCount(int sportCount) {
		this.sportCount = sportCount;
	}
	public Bitmap getUserImage() {
		return userImage;
	}
	public void setUserImage(Bitmap userImage) {
		this.userImage = userImage;
	}
	int speed_hour;
	String YY_MM_DD;
	int time_count;
	int distance_count;
	public int getMaxPulse() {
		return maxPulse;
	}
	public void setMaxPulse(int maxPulse) {
		this.maxPulse = maxPulse;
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
	int mapid;
	int refid;
	/**
	 * The flag is only stored and returned. Nothing in this class sets it from the unit setting or
	 * checks it before converting distances.
	 */
	boolean isEnglishFilter = false;
	public int getTime_count() {
		return time_count;
	}
	public void setTime_count(int time_count) {
		this.time_count = time_count;
	}
	public int getDistance_count() {
		return distance_count;
	}
	public void setDistance_count(int distance_count) {
		this.distance_count = distance_count;
	}
	public String getSportData() {
		return sportData;
	}
	public void setSportData(String sportData) {
		this.sportData = sportData;
	}
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public String getYY_MM_DD() {
		return YY_MM_DD;
	}
	/**
	 * The parameter differs from the field only in letter case, so the assignment needs no this
	 * prefix.
	 */
	public void setYY_MM_DD(String yY_MM_DD) {
		YY_MM_DD = yY_MM_DD;
	}
	String year;
	String month;
	String day;
	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
	}
	public String getMonth() {
		return month;
	}
	public void setMonth(String month) {
		this.month = month;
	}
	public String getDay() {
		return day;
	}
	public void setDay(String day) {
		this.day = day;
	}
	/**
	 * A static accessor for the class's serialization id, callable without an instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public int getIs_upload() {
		return is_upload;
	}
	public void setIs_upload(int is_upload) {
		this.is_upload= is_upload;
	}
	public String getWeek() {
		return week;
	}
	public void setWeek(String week) {
		this.week = week;
	}
	public String getmTitle() {
		return mTitle;
	}
	public void setmTitle(String mTitle) {
		this.mTitle = mTitle;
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
	/**
	 * The parameter is named string, but it holds the value assigned to serial.
	 */
	public void setSerial(String string) {
		this.serial = string;
	}
	public String getModel() {
		return model;
	}
	public int getDistance() {
		return distance;
	}
	/**
	 * A new SetupUtil is built on each call from BaseApplication.getInstance(), so the result
	 * follows the setting at call time. When the setting is on, distance is divided by 1.6093 and
	 * cast to int, which truncates toward zero: 1000 gives 621.39 and returns 621, and 1 returns
	 * 0. Otherwise the stored value is returned unchanged.
	 */
	public int getShowDistance() {
		if (new SetupUtil(BaseApplication.getInstance()).isEnglishUnit()) {
			return (int) ((distance)/1.6093);
		} else {
			return distance;
		}

	}
	public void setDistance(int distance) {
		this.distance = distance;
	}

	public String getRid() {
		return rid;
	}
	public void setRid(String rid) {
		this.rid = rid;
	}
	public int getMid() {
		return mid;
	}
	public void setMid(int mid) {
		this.mid = mid;
	}
	public int getCalories() {
		return calories;
	}
	public void setCalories(int calories) {
		this.calories = calories;
	}
	public int getSteps() {
		return steps;
	}
	public void setSteps(int steps) {
		this.steps = steps;
	}
	public int getRuntime() {
		return runtime;
	}
	public void setRuntime(int runtime) {
		this.runtime = runtime;
	}
	public int getUid() {
		return uid;
	}
	public void setUid(int uid) {
		this.uid = uid;
	}
	public int getSpeed_hour() {
		return speed_hour;
	}
	public void setSpeed_hour(int speed_hour) {
		this.speed_hour = speed_hour;
	}
	public void setModel(String model) {
		this.model = model;
	}
	int mark;
	public int getMark() {
		return mark;
	}
	public void setMark(int mark) {
		this.mark = mark;
	}
	public int getShowDistabce() {
		return showDistabce;
	}
	public void setShowDistabce(int showDistabce) {
		this.showDistabce = showDistabce;
	}
	public boolean isEnglishFilter() { // 是否筛选过英制单位
		return isEnglishFilter;
	}
	public void setEnglishFilter(boolean isEnglishFilter) {
		this.isEnglishFilter = isEnglishFilter;
	}
	/**
	 * Unlike the other String fields, these start as "0" rather than null, so each getter of a new
	 * instance reports "0" until it is set. A deserialized instance whose stream lacks them holds
	 * null instead.
	 */
	private String gid = "0";
	private String state = "0";
	private String device = "0";
	private String freetime =  "0";
	private String count = "0";
	private String timestamp = "0";
	private String datatype = "0";
	private String is_calculated = "0";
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
	public String getIs_calculated() {
		return is_calculated;
	}
	public void setIs_calculated(String is_calculated) {
		this.is_calculated = is_calculated;
	}
	/**
	 * These seven Strings start null and are left out of toString.
	 */
	String score1, score2, score3, score4, ip, speed, incline;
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
	public String getSpeed() {
		return speed;
	}
	public void setSpeed(String speed) {
		this.speed = speed;
	}
	public String getIncline() {
		return incline;
	}
	public void setIncline(String incline) {
		this.incline = incline;
	}
	@Override
	public String toString() {
		// Concatenates every other field, including userImage through its own toString. Null
		// fields print as "null" rather than failing.
		return "HistoryItemEntity [mTitle=" + mTitle + ", score=" + score + ", distance=" + distance + ", maxPulse="
				+ maxPulse + ", maxIncline=" + maxIncline + ", sportCount=" + sportCount + ", showDistabce="
				+ showDistabce + ", rid=" + rid + ", mid=" + mid + ", datetime=" + datetime + ", calories=" + calories
				+ ", steps=" + steps + ", type=" + type + ", serial=" + serial + ", model=" + model + ", sportData="
				+ sportData + ", runtime=" + runtime + ", week=" + week + ", is_upload=" + is_upload + ", uid=" + uid
				+ ", username=" + username + ", userImage=" + userImage + ", speed_hour=" + speed_hour + ", YY_MM_DD="
				+ YY_MM_DD + ", time_count=" + time_count + ", distance_count=" + distance_count + ", isEnglishFilter="
				+ isEnglishFilter + ", year=" + year + ", month=" + month + ", day=" + day + ", mapid=" + mapid
				+ ", refid=" + refid + ", gid=" + gid + ", state=" + state + ", device=" + device + ", freetime="
				+ freetime + ", count=" + count + ", timestamp=" + timestamp + ", datatype=" + datatype
				+ ", is_calculated=" + is_calculated + ", mark=" + mark + "]";
	}


}
