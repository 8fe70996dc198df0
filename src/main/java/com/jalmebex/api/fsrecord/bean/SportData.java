/*
 * Holds one sport sample in boxed types, so each field can be null to mean unset instead of
 * defaulting to zero as a primitive would.
 */
package com.jalmebex.api.fsrecord.bean;

public class SportData {
	private Double speed;
	private Double incline;
	/**
	 * stepVelocity is a Float while speed and incline are Doubles; mixing them in arithmetic
	 * widens to double.
	 */
	private Float stepVelocity;
	private Integer pulse;
	private Integer time;
	private Integer distance;
	private Double latitude;
	private Double longitude;

	public Double getSpeed() {
		return speed;
	}

	public void setSpeed(Double speed) {
		this.speed = speed;
	}

	public Double getIncline() {
		return incline;
	}

	public void setIncline(Double incline) {
		this.incline = incline;
	}

	public Float getStepVelocity() {
		return stepVelocity;
	}

	public void setStepVelocity(Float stepVelocity) {
		this.stepVelocity = stepVelocity;
	}

	public Integer getPulse() {
		return pulse;
	}

	public void setPulse(Integer pulse) {
		this.pulse = pulse;
	}

	/**
	 * Unboxing a null from getTime or getDistance into an int throws NullPointerException, so
	 * check for null first.
	 */
	public Integer getTime() {
		return time;
	}

	public void setTime(Integer time) {
		this.time = time;
	}

	public Integer getDistance() {
		return distance;
	}

	public void setDistance(Integer distance) {
		this.distance = distance;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}
}
