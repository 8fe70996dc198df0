/*
 * Pairs an integer code with a DetailSocialMessageBean result, held as plain fields with getters
 * and setters.
 */
package com.velrivex.bean;

public class DetailSocialBean {
	private int code;
	private DetailSocialMessageBean result;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public DetailSocialMessageBean getResult() {
		return result;
	}

	public void setResult(DetailSocialMessageBean result) {
		this.result = result;
	}
}
