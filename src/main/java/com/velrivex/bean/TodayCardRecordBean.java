/*
 * Holds five strings for one row in the record list of TodayCardMessageBean, each stored by its
 * setter and returned unchanged.
 */
package com.velrivex.bean;

public class TodayCardRecordBean {
	private String nickname;
	/**
	 * Runtime, distance and datetime stay raw text; nothing here parses them or checks their
	 * format.
	 */
	private String runtime;
	private String distance;
	private String datetime;
	private String image;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getRuntime() {
		return runtime;
	}

	public void setRuntime(String runtime) {
		this.runtime = runtime;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
