/*
 * Plain holder for one entry of a plan list; every value, counts and states included, is a String,
 * so readers compare text with equals rather than numbers or ==.
 */
package com.dorlaria.bean;

public class PlanListBean {
	private String uid;
	private String id;
	private String name;
	private String level;
	private String state;
	private String count;
	private String training;
	private String finish;
	private String endtime;
	private String jump;
	private String reset;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	/**
	 * count is text as delivered; a null or non-numeric value makes Integer.parseInt throw, so
	 * callers that parse it must guard.
	 */
	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setTraining(String training) {
		this.training = training;
	}

	public String getFinish() {
		return finish;
	}

	public void setFinish(String finish) {
		this.finish = finish;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getJump() {
		return jump;
	}

	public void setJump(String jump) {
		this.jump = jump;
	}

	public String getReset() {
		return reset;
	}

	public void setReset(String reset) {
		this.reset = reset;
	}
}
