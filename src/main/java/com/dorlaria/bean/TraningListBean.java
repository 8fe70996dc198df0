/*
 * Plain holder for one training in a list: ids, name, level, image, type and the training,
 * distance, endtime, count and state values, all kept as strings and each null until set.
 */
package com.dorlaria.bean;

public class TraningListBean {
	private String uid;
	private String id;
	private String name;
	private String level;
	private String image;
	private String type;
	private String training;
	/**
	 * distance, endtime and count arrive as text with no unit or format fixed here; parse them
	 * with a guard, since null and non-numeric values throw.
	 */
	private String distance;
	private String endtime;
	private String count;
	private String state;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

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

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTraining() {
		return training;
	}

	public void setTraining(String training) {
		this.training = training;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
