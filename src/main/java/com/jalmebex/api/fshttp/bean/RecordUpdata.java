/*
 * Carries an err String and a rid String through plain accessors; both stay null until set.
 */
package com.jalmebex.api.fshttp.bean;

public class RecordUpdata {
	private String err;
	private String rid;

	public String getErr() {
		return err;
	}

	public void setErr(String err) {
		this.err = err;
	}

	public String getRid() {
		return rid;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}
}
