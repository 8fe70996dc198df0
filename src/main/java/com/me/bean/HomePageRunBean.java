/*
 * Serializable value holder that pairs an rid with a run value and a datetime, all stored as plain
 * strings with no parsing or checks; toString prints all three.
 */
package com.me.bean;

import java.io.Serializable;

public class HomePageRunBean implements Serializable{
	
	
	private String rid;
	private String run;
	private String datetime;
	
	public String getRid() {
		return rid;
	}
	public void setRid(String rid) {
		this.rid = rid;
	}
	public String getRun() {
		return run;
	}
	public void setRun(String run) {
		this.run = run;
	}
	public String getDatetime() {
		return datetime;
	}
	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}
	@Override
	public String toString() {
		return "HomePageRunBean [rid=" + rid + ", run=" + run + ", datetime="
				+ datetime + "]";
	}
	
	

}
