/*
 * Serializable value holder that pairs an rid with a walk value and a datetime, all stored as
 * plain strings with no parsing or checks; toString prints all three fields together.
 */
package com.me.bean;

import java.io.Serializable;

public class HomePageWalkBean implements Serializable{
	
	
	private String rid;
	private String walk;
	private String datetime;
	
	public String getRid() {
		return rid;
	}
	public void setRid(String rid) {
		this.rid = rid;
	}
	public String getWalk() {
		return walk;
	}
	public void setWalk(String walk) {
		this.walk = walk;
	}
	public String getDatetime() {
		return datetime;
	}
	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}
	
	@Override
	public String toString() {
		return "HomePageWalkBean [rid=" + rid + ", walk=" + walk
				+ ", datetime=" + datetime + "]";
	}
	

}
