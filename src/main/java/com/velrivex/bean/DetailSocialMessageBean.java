/*
 * Serializable holder that pairs a list of detail entries with a list of member entries. The
 * getters and setters store and return the lists as given, and toString prints both lists.
 */
package com.velrivex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 社交详细的类
 */
public class DetailSocialMessageBean implements Serializable {
	private List<DetailSocialMessageDetailBean> detail;
	private List<DetailSocialMessageMembersBean> members;

	public List<DetailSocialMessageDetailBean> getDetail() {
		return detail;
	}

	public void setDetail(List<DetailSocialMessageDetailBean> detail) {
		this.detail = detail;
	}

	public List<DetailSocialMessageMembersBean> getMembers() {
		return members;
	}

	public void setMembers(List<DetailSocialMessageMembersBean> members) {
		this.members = members;
	}

	@Override
	public String toString() {
		return "DetailSocialMessageBean [detail=" + detail + ", members="
				+ members + "]";
	}

}
