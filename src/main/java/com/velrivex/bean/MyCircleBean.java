/*
 * Pairs an int code with a list of MyCircleResultBean entries; the setter keeps the list reference
 * it is given, null until set.
 */
package com.velrivex.bean;

import java.util.List;

public class MyCircleBean {
	private int code;
	private List<MyCircleResultBean> result;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public List<MyCircleResultBean> getResult() {
		return result;
	}

	public void setResult(List<MyCircleResultBean> result) {
		this.result = result;
	}
}
