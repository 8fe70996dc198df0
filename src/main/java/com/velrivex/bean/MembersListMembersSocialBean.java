/*
 * Carries five plain strings, each stored by its setter and returned as is by its getter. Nothing
 * is checked, parsed or converted, so a field never set reads back as null, and uid and gender
 * stay text rather than numbers.
 */
package com.velrivex.bean;

public class MembersListMembersSocialBean {
	private String uid;
	private String nickname;
	private String gender;
	private String image;
	private String city;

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

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
