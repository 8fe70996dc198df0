/*
 * Holds an update description as four text fields: a date, a version name, the update text and a
 * file; none is parsed or checked here.
 */
package com.model;

public class UpdateModel {
	private String date;
	private String versionName;
	private String update;
	private String file;

	public void setDate(String date) {
		this.date = date;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getUpdate() {
		return update;
	}

	public void setUpdate(String update) {
		this.update = update;
	}

	public void setFile(String file) {
		this.file = file;
	}
}
