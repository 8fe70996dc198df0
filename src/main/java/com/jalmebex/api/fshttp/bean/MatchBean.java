/*
 * Holds one match's values, mostly primitives that default to 0 plus name and image Strings. It is
 * Serializable, so a whole instance can go through Java serialization. It can be built empty and
 * filled through setters, or filled at once through the ten-argument constructor.
 */
package com.jalmebex.api.fshttp.bean;

import java.io.Serializable;

public class MatchBean implements Serializable {
	private int mid;
	private String name;
	/**
	 * starttime and endtime are longs; nothing checks that endtime is not before starttime.
	 */
	private long starttime;
	private long endtime;
	private int type;
	private int value;
	private int state;
	private String image;
	private int bool;
	private int member;

	public MatchBean() {
	}

	/**
	 * Parameters don't follow the field order: state comes before type, and image, member, value
	 * and bool come last, so positional callers must follow this signature.
	 */
	public MatchBean(int mid, String name, long starttime, long endtime, int state, int type, String image, int member, int value, int bool) {
		this.mid = mid;
		this.name = name;
		this.starttime = starttime;
		this.endtime = endtime;
		this.state = state;
		this.type = type;
		this.image = image;
		this.member = member;
		this.value = value;
		this.bool = bool;
	}

	public int getMid() {
		return mid;
	}

	public void setMid(int mid) {
		this.mid = mid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getStarttime() {
		return starttime;
	}

	public void setStarttime(long starttime) {
		this.starttime = starttime;
	}

	public long getEndtime() {
		return endtime;
	}

	public void setEndtime(long endtime) {
		this.endtime = endtime;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setBool(int bool) {
		this.bool = bool;
	}

	public int getMember() {
		return member;
	}

	public void setMember(int member) {
		this.member = member;
	}
}
