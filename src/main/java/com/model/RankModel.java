/*
 * Holds one entry of a ranking as plain fields. Most are text, including rank itself, which
 * therefore compares as text rather than as a number. distance and myself are ints that read 0
 * until set.
 */
package com.model;

public class RankModel {
	private String rank;
	/**
	 * An Integer rather than an int, so it is null until set, and unboxing an unset value to int
	 * throws NullPointerException.
	 */
	private Integer runtime;
	private String image;
	private String gender;
	private String city;
	private String name;
	private String device;
	/**
	 * A plain int, 0 when never set.
	 */
	private int distance;
	private String uid;
	private String mid;
	private String nickname;
	private String country;
	private String province;
	private int myself;

	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public Integer getRuntime() {
		return runtime;
	}

	public void setRuntime(Integer runtime) {
		this.runtime = runtime;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDevice() {
		return device;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setMyself(int myself) {
		this.myself = myself;
	}
}
