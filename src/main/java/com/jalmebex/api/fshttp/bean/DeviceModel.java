/*
 * Plain holder for one device entry: model, url, image, name, manufacturer, remark and params, all
 * strings that stay null until their setters run; it does no parsing or checking of them.
 */
package com.jalmebex.api.fshttp.bean;

public class DeviceModel {
	private String model;
	/**
	 * url is kept as the given text; nothing here checks its form.
	 */
	private String url;
	private String image;
	private String name;
	private String manufacturer;
	private String remark;
	private String params;

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getUrl() {
		return url;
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

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setParams(String params) {
		this.params = params;
	}
}
