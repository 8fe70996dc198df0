/*
 * A recommended-friend entry: picture, user id, nickname, a date-time, distance and times, each
 * kept as text. Values are stored exactly as given, with no parsing or checks.
 */
package com.velmerio.bean;

public class RecommendFriendBean {
	private String image;
	private String uid;
	private String nickname;
	private String datetime;
	private String distance;
	private String times;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setTimes(String times) {
		this.times = times;
	}
}
