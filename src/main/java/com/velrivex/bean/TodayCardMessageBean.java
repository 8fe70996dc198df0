/*
 * Pairs a sign string with a list of TodayCardRecordBean rows; the setter keeps the given list
 * reference, null until set.
 */
package com.velrivex.bean;

import java.util.List;

public class TodayCardMessageBean {
	private String sign;
	private List<TodayCardRecordBean> record;

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public List<TodayCardRecordBean> getRecord() {
		return record;
	}

	public void setRecord(List<TodayCardRecordBean> record) {
		this.record = record;
	}
}
