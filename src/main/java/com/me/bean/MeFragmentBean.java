/*
 * Serializable wrapper around a list of MeFragmentPrecordBean records named information; the list
 * starts null until the setter is called, and toString shows it.
 */
package com.me.bean;

import java.io.Serializable;
import java.util.List;

public class MeFragmentBean implements Serializable{

	private List<MeFragmentPrecordBean> information;

	public List<MeFragmentPrecordBean> getInformation() {
		return information;
	}

	public void setInformation(List<MeFragmentPrecordBean> information) {
		this.information = information;
	}

	@Override
	public String toString() {
		return "MeFragmentBean [information=" + information + "]";
	}

	
	
}
