/*
 * Serializable holder for one scale record, every field a String: ids, datetime, weight, device,
 * state, setting, isupload and message, each null until set.
 */
package com.ixrivio.bean;

import java.io.Serializable;

/**
 * Being Serializable, it can go whole into an Intent extra or Bundle.
 */
public class ScaleBean implements Serializable {
	private String uid;
	private String id;
	private String datetime;
	/**
	 * weight and datetime are text with no unit or format fixed here; a reader that parses them
	 * must handle null and malformed values.
	 */
	private String weight;
	private String device;
	private String state;
	private String setting;
	private String isupload;
	private String message;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getDevice() {
		return device;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getSetting() {
		return setting;
	}

	public void setSetting(String setting) {
		this.setting = setting;
	}

	public String getIsupload() {
		return isupload;
	}

	public void setIsupload(String isupload) {
		this.isupload = isupload;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
