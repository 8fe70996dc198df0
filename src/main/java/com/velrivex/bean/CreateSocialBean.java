/*
 * Pairs an integer code with a CreateSocialMessageBean result, held as plain fields with getters
 * and setters.
 */
package com.velrivex.bean;

public class CreateSocialBean {
	private int code;
	private CreateSocialMessageBean result;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public CreateSocialMessageBean getResult() {
		return result;
	}

	public void setResult(CreateSocialMessageBean result) {
		this.result = result;
	}
}
