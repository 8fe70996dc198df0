/*
 * Plain holder for one plan choice: id, name, image and type strings, each null until its setter
 * runs.
 */
package com.dorlaria.bean;

public class ChoosePlanBean {
	private String id;
	private String name;
	private String image;
	private String type;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public void setType(String type) {
		this.type = type;
	}
}
