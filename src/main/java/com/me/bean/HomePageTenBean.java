/*
 * Serializable value holder that pairs an rid with a ten value and a datetime, all stored as plain
 * strings with no parsing or checks; toString prints all three.
 */
package com.me.bean;

import java.io.Serializable;

public class HomePageTenBean implements Serializable{
	
	
	private String rid;
	private String ten;
	private String datetime;
	
	public String getRid() {
		return rid;
	}
	public void setRid(String rid) {
		this.rid = rid;
	}
	public String getTen() {
		return ten;
	}
	public void setTen(String ten) {
		this.ten = ten;
	}
	public String getDatetime() {
		return datetime;
	}
	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}
	@Override
	public String toString() {
		return "HomePageTenBean [rid=" + rid + ", ten=" + ten + ", datetime="
				+ datetime + "]";
	}

}
