/*
 * Holds one record's distance, type, date-time and run time, each kept as raw text that is not
 * parsed or checked here.
 */
package com.me.bean;

public class HomePageRecordBean {
	private String distance;
	private String type;
	private String datetime;
	private String runtime;

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	public String getRuntime() {
		return runtime;
	}

	public void setRuntime(String runtime) {
		this.runtime = runtime;
	}
}
