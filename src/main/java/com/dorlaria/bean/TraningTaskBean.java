/*
 * Serializable string holder for one training task, so an instance can be put whole into an Intent
 * extra or Bundle; each field is a String, which keeps the whole object serializable.
 */
package com.dorlaria.bean;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java computes one from the class's shape, so adding or
 * changing a field makes earlier serialized copies unreadable.
 */
public class TraningTaskBean implements Serializable {
	private String uid;
	private String id;
	private String name;
	private String state;
	private String v;
	private String p;
	private String time;
	private String signature;
	private String t;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getV() {
		return v;
	}

	public void setV(String v) {
		this.v = v;
	}

	public String getP() {
		return p;
	}

	public void setP(String p) {
		this.p = p;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getT() {
		return t;
	}

	public void setT(String t) {
		this.t = t;
	}
}
