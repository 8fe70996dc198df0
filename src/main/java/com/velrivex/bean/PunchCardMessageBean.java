/*
 * Serializable wrapper around a single list of punch-card record entries, with a plain getter, a
 * setter and a toString.
 */
package com.velrivex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 社交打卡的bean
 */
public class PunchCardMessageBean implements Serializable {
	private List<PunchCardRecordsBean> records;

	public List<PunchCardRecordsBean> getRecords() {
		return records;
	}

	public void setRecords(List<PunchCardRecordsBean> records) {
		this.records = records;
	}

	@Override
	public String toString() {
		return "PunchCardMessageBean [records=" + records + "]";
	}

}
