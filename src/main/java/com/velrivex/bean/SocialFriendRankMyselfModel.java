/*
 * Holds four strings for one ranking row: a photo, a name, a distance and a rank. Each is set and
 * read back unchanged. Rank and distance are text, so ordering or summing them needs parsing
 * first.
 */
package com.velrivex.bean;

public class SocialFriendRankMyselfModel {
	private String photo;
	private String nickname;
	private String distance;
	private String rank;

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}
}
