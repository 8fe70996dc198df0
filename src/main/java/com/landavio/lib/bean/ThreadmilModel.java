/*
 * A mutable holder of seven Strings set one at a time with no checks or conversion; each stays
 * null until its setter runs.
 */
package com.landavio.lib.bean;

/**
 * 机器信息（treadmil 表的一行）
 */
public class ThreadmilModel {
	private String model;
	private String url;
	private String image;
	private String name;
	private String manufacturer;
	private String remark;
	/**
	 * params is kept as one opaque String; nothing here parses it.
	 */
	private String params;

	public void setModel(String model) {
		this.model = model;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getManufacturer() {
		return manufacturer;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setParams(String params) {
		this.params = params;
	}
}
