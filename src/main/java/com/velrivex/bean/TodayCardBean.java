/*
 * Wraps an int code and one TodayCardMessageBean result; they stay 0 and null until set.
 */
package com.velrivex.bean;

public class TodayCardBean {
	private int code;
	private TodayCardMessageBean result;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public TodayCardMessageBean getResult() {
		return result;
	}

	public void setResult(TodayCardMessageBean result) {
		this.result = result;
	}
}
