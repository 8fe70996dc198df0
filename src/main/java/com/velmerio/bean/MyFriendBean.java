/*
 * A friend-list entry held as plain String fields with getters and setters: picture, user id,
 * nickname, user name, distance, times and myUid. Nothing here converts or checks a value, so
 * numbers such as distance stay text and callers parse them.
 */
package com.velmerio.bean;

public class MyFriendBean {
	private String image;
	private String uid;
	private String nickname;
	private String username;
	private String distance;
	private String times;
	private String myUid;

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

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getTimes() {
		return times;
	}

	public void setTimes(String times) {
		this.times = times;
	}

	public String getMyUid() {
		return myUid;
	}

	public void setMyUid(String myUid) {
		this.myUid = myUid;
	}
}
