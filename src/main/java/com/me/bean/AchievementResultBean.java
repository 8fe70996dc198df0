/*
 * Serializable wrapper that holds a list of AchievementBean entries under the name result;
 * toString includes each entry's own string form.
 */
package com.me.bean;

import java.io.Serializable;
import java.util.List;

public class AchievementResultBean implements Serializable{

	List<AchievementBean> result;

	public List<AchievementBean> getResult() {
		return result;
	}

	public void setResult(List<AchievementBean> result) {
		this.result = result;
	}

	@Override
	public String toString() {
		return "AchievementResultBean [result=" + result + "]";
	}
	
}
