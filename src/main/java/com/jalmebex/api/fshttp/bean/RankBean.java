/*
 * Holds one ranking entry: rank, res, uid, gender and state as ints that default to 0, and
 * nickname and image as Strings that default to null, all set without checks.
 */
package com.jalmebex.api.fshttp.bean;

public class RankBean {
	/**
	 * rank and res are independent; nothing here derives one from the other.
	 */
	private int rank;
	private int res;
	private int uid;
	private String nickname;
	private int gender;
	private String image;
	private int state;

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public int getRes() {
		return res;
	}

	public void setRes(int res) {
		this.res = res;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
}
