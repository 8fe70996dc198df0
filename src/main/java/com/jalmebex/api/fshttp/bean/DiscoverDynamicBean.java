/*
 * Serializable holder for one discover feed item, so it can travel whole in an Intent extra or
 * Bundle. Text fields start null, while the int fields and isPraise start at 0 and false, so an
 * unset number cannot be told from a real zero.
 */
package com.jalmebex.api.fshttp.bean;

import java.io.Serializable;

public class DiscoverDynamicBean implements Serializable {
	private boolean isPraise;
	private String nickname;
	private String image;
	private String logo;
	/**
	 * uid and rid are ints, so matching them against ids held as strings, as in ScaleBean or
	 * TraningListBean, needs a conversion.
	 */
	private int uid;
	private int rid;
	/**
	 * datetime stays text; no format is fixed here.
	 */
	private String datetime;
	/**
	 * distance and runtime are plain ints with no unit fixed here; the caller decides how to show
	 * them.
	 */
	private int distance;
	private int runtime;
	/**
	 * praise is a count kept apart from the isPraise flag; changing one does not update the other.
	 */
	private int praise;
	private String settings;
	private String model;
	private int type;
	private String country;
	private String province;
	private String city;
	private String factory;
	private String name;

	public boolean isPraise() {
		return isPraise;
	}

	public void setIsPraise(boolean isPraise) {
		this.isPraise = isPraise;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public int getRid() {
		return rid;
	}

	public void setRid(int rid) {
		this.rid = rid;
	}

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public int getRuntime() {
		return runtime;
	}

	public void setRuntime(int runtime) {
		this.runtime = runtime;
	}

	public int getPraise() {
		return praise;
	}

	public void setPraise(int praise) {
		this.praise = praise;
	}

	public String getSettings() {
		return settings;
	}

	public void setSettings(String settings) {
		this.settings = settings;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setFactory(String factory) {
		this.factory = factory;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
