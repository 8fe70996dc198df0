/*
 * Nine String fields with getters and setters: gid, uid, name, image, city, country, province,
 * type and member. They match the first nine fields of CreateSocialGroupsBean, which adds
 * signature, distance and summary. Every field is null until its setter is called, and no value is
 * parsed or checked, so counts such as member stay text.
 */
package com.velrivex.bean;

public class CreateSocialMyselfBean {
	private String gid;
	private String uid;
	private String name;
	private String image;
	private String city;
	private String country;
	private String province;
	private String type;
	private String member;

	public String getGid() {
		return gid;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMember() {
		return member;
	}

	public void setMember(String member) {
		this.member = member;
	}
}
