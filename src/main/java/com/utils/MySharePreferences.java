/*
 * Saves the state of one workout in a private preferences file so it can be rebuilt later.
 * Per-point values are kept as strings that grow by one ';'-terminated entry per insert: the
 * stored text is read, extended and written back with commit. The stringTo methods parse those
 * strings back into lists, while single values such as distance, sport type and times are simply
 * overwritten. The isOver flag written by insertData and reset by removeData decides what
 * isHaveData reports.
 */
package com.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;

public class MySharePreferences {
	public static final String DATABASE = "Database";
	/**
	 * Scratch buffer shared by latToString and listCircleToString.
	 */
	private String list = "";
	private Context context;
	private String isStopString = "";
	private String speedString = "";
	private String timeRunningList = "";
	SharedPreferences sp;

	public MySharePreferences(Context context) {
		super();
		this.context = context;
		// Every read and write below goes through this one file, opened with MODE_PRIVATE.
		sp = context.getSharedPreferences(DATABASE, Context.MODE_PRIVATE);
	}

	/**
	 * Appends the location to listCircle and the time plus ';' to timeRunning, saving both in one
	 * commit.
	 */
	public void inserDataEveryKm(LatLng aMapLocation, String time) {
		if (context != null) {
			Editor editor = sp.edit();
			editor.putString("listCircle", listCircleToString(aMapLocation));
			if (sp.getString("timeRunning", "") != null) {
				timeRunningList = sp.getString("timeRunning", "");
			}
			timeRunningList += time + ";";
			editor.putString("timeRunning", timeRunningList);
			editor.commit();
		}
	}

	/**
	 * Adds one entry to each of the location, isStop and speed strings in one commit, so the nth
	 * entries of the three strings belong to the same sample.
	 */
	public void insertData(LatLng aMapLocation, int isStop, float speed,
			int isOver) {
		if (context != null) {
			Editor editor = sp.edit();

			editor.putInt("isOver", isOver);
			editor.putString("aMapLocationList", latToString(aMapLocation));
			isStopString = "";
			if (sp.contains("isStop")) {
				isStopString = sp.getString("isStop", "");
			}
			isStopString += isStop + ";";
			editor.putString("isStop", isStopString);
			speedString = "";
			if (sp.contains("speed")) {
				speedString = sp.getString("speed", "");
			}
			speedString += speed + ";";
			editor.putString("speed", speedString);
			editor.commit();
		}
	}

	public void insertData(float distance, float markStartAltitude,
			int sportType) {
		if (context != null) {
			Editor editor = sp.edit();
			editor.putFloat("distance", distance);
			editor.putFloat("markStartAltitude", markStartAltitude);
			editor.putInt("sportType", sportType);
			editor.commit();
		}
	}

	public void insertSportData(String sportDataString) {
		Editor editor = sp.edit();
		editor.putString("sportDataTemp", sportDataString);
		editor.commit();
	}

	public void insertStopTime(long timeStopRunning) {
		if (context != null) {
			Editor editor = sp.edit();
			editor.putLong("timeStopRunning", timeStopRunning);
			editor.commit();
		}
	}

	public void inserStartTime(long timeStopRunning) {
		if (context != null) {
			Editor editor = sp.edit();
			editor.putLong("startTime", timeStopRunning);
			editor.commit();
		}
	}

	/**
	 * Returns -1 when no start time is stored, whereas getStopTime returns 0 in that case.
	 */
	public long getStartTime() {
		if (sp.contains("startTime")) {
			return sp.getLong("startTime", 0);
		}
		return -1;

	}

	public long getStopTime() {
		if (sp.contains("timeStopRunning")) {
			return sp.getLong("timeStopRunning", 0);
		}
		return 0;

	}

	public void insertDistance(float distance) {
		Editor editor = sp.edit();
		editor.putFloat("distance", distance);
		editor.commit();
	}

	/**
	 * Wipes every key, then writes isOver 0 so isHaveData reports false.
	 */
	public void removeData() {
		Editor editor = sp.edit();
		editor.clear();
		editor.putInt("isOver", 0);
		editor.commit();
	}

	/**
	 * True only when isOver is stored as 1; a missing key or any other value gives false.
	 */
	public boolean isHaveData() {
		if (sp.contains("isOver")) {
			if (sp.getInt("isOver", 0) == 1) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns, without saving, the stored string plus "lat,lng;": "1.5,2.5;" and a point (3, 4)
	 * give "1.5,2.5;3.0,4.0;".
	 */
	public String latToString(LatLng aMapLocation) {
		list = "";
		if (sp.contains("aMapLocationList")) {
			list = sp.getString("aMapLocationList", "");
		}
		return list + aMapLocation.latitude + "," + aMapLocation.longitude
				+ ";";
	}

	/**
	 * A null location returns the stored string unchanged.
	 */
	public String listCircleToString(LatLng aMapLocation) {
		if (sp.getString("listCircle", "") != null) {
			list = sp.getString("listCircle", "");
		}
		if (aMapLocation != null) {
			return list + aMapLocation.latitude + ","
					+ aMapLocation.longitude + ";";
		}
		return list;
	}

	/**
	 * split drops trailing empty pieces, and a piece with an empty latitude is skipped, so empty
	 * input gives an empty list.
	 */
	public ArrayList<LatLng> stringToLat(String str) {
		ArrayList<LatLng> aMapLocationList = new ArrayList<LatLng>();
		String[] strs = str.split(";");
		for (int i = 0; i < strs.length; i++) {
			if (!"".equals(strs[i].split(",")[0])) {
				aMapLocationList.add(new LatLng(Double.valueOf(strs[i]
						.split(",")[0]), Double.valueOf(strs[i].split(",")[1])));
			}
		}
		return aMapLocationList;
	}

	public ArrayList<LatLng> stringToListCircle(String str) {
		ArrayList<LatLng> aMapLocationList = new ArrayList<LatLng>();
		String[] strs = str.split(";");
		for (int i = 0; i < strs.length; i++) {
			if (!"".equals(strs[i].split(",")[0])) {
				aMapLocationList.add(new LatLng(Double.valueOf(strs[i]
						.split(",")[0]), Double.valueOf(strs[i].split(",")[1])));
			}
		}
		return aMapLocationList;
	}

	/**
	 * "1;0;" gives [1, 0]; a piece that is not an integer throws NumberFormatException.
	 */
	public ArrayList<Integer> stringToInt(String str) {
		ArrayList<Integer> aMapLocationList = new ArrayList<Integer>();
		String[] strs = str.split(";");
		for (int i = 0; i < strs.length; i++) {
			if (!"".equals(strs[i])) {
				aMapLocationList.add(Integer.valueOf(strs[i]));
			}
		}
		return aMapLocationList;
	}

	public ArrayList<Float> stringToFloat(String str) {
		ArrayList<Float> aMapLocationList = new ArrayList<Float>();
		String[] strs = str.split(";");
		for (int i = 0; i < strs.length; i++) {
			if (!"".equals(strs[i])) {
				aMapLocationList.add(Float.valueOf(strs[i]));
			}
		}
		return aMapLocationList;
	}

	/**
	 * Same parsing as stringToInt.
	 */
	public ArrayList<Integer> stringToTime(String str) {
		ArrayList<Integer> aMapLocationList = new ArrayList<Integer>();
		String[] strs = str.split(";");
		for (int i = 0; i < strs.length; i++) {
			if (!"".equals(strs[i])) {
				aMapLocationList.add(Integer.valueOf(strs[i]));
			}
		}
		return aMapLocationList;
	}
}
