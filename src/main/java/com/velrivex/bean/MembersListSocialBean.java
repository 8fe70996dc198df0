/*
 * Pairs an int code with one nested MembersListMessageSocialBean result; code reads 0 and result
 * null until set.
 */
package com.velrivex.bean;

public class MembersListSocialBean {
	private int code;
	private MembersListMessageSocialBean result;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public MembersListMessageSocialBean getResult() {
		return result;
	}

	public void setResult(MembersListMessageSocialBean result) {
		this.result = result;
	}
}
