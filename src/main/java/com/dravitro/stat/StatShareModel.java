/*
 * Serializable holder of one statistics summary for sharing: a ShowTy value, an int sport type,
 * and distance, time, calories, pace, speed, steps and choiseTime as strings.
 */
package com.dravitro.stat;

import com.dravitro.stat.StatFragment.ShowTy;

import java.io.Serializable;

public class StatShareModel implements Serializable {
	/**
	 * Java serialization writes showTy too, so ShowTy must itself be serializable or writing the
	 * model throws NotSerializableException.
	 */
	private ShowTy showTy;
	/**
	 * sportType is an int, so when unset it reads 0 rather than absent.
	 */
	private int sportType;
	private String distance;
	private String time;
	private String calories;
	private String pace;
	private String speed;
	private String steps;
	private String choiseTime;

	public void setShowTy(ShowTy showTy) {
		this.showTy = showTy;
	}

	public int getSportType() {
		return sportType;
	}

	public void setSportType(int sportType) {
		this.sportType = sportType;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getCalories() {
		return calories;
	}

	public void setCalories(String calories) {
		this.calories = calories;
	}

	public String getPace() {
		return pace;
	}

	public void setPace(String pace) {
		this.pace = pace;
	}

	public void setSpeed(String speed) {
		this.speed = speed;
	}

	public void setSteps(String steps) {
		this.steps = steps;
	}

	public String getChoiseTime() {
		return choiseTime;
	}

	public void setChoiseTime(String choiseTime) {
		this.choiseTime = choiseTime;
	}
}
