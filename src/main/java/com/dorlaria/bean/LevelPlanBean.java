/*
 * Plain holder for one plan level: id, name and summary strings, each null until set, with no
 * checks on what is stored.
 */
package com.dorlaria.bean;

public class LevelPlanBean {
	private String id;
	private String name;
	private String summary;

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

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}
}
