/*
 * Serializable holder for two lists: entries about the current user (myself) and group entries
 * (groups). The getters and setters store and return the lists exactly as given, and toString
 * prints both.
 */
package com.velrivex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 创建组用户信息的中转站
 */
public class CreateSocialMessageBean implements Serializable {
	private List<CreateSocialMyselfBean> myself;
	private List<CreateSocialGroupsBean> groups;

	public List<CreateSocialMyselfBean> getMyself() {
		return myself;
	}

	public void setMyself(List<CreateSocialMyselfBean> myself) {
		this.myself = myself;
	}

	public List<CreateSocialGroupsBean> getGroups() {
		return groups;
	}

	public void setGroups(List<CreateSocialGroupsBean> groups) {
		this.groups = groups;
	}

	@Override
	public String toString() {
		return "CreateSocialMessageBean [myself=" + myself + ", groups="
				+ groups + "]";
	}

}
