/*
 * Serializable wrapper around one list of member entries. Its getter and setter store and return
 * that list as given.
 */
package com.velrivex.bean;

import java.io.Serializable;
import java.util.List;

public class MembersListMessageSocialBean implements Serializable {
	private List<MembersListMembersSocialBean> members;

	public List<MembersListMembersSocialBean> getMembers() {
		return members;
	}

	public void setMembers(List<MembersListMembersSocialBean> members) {
		this.members = members;
	}

	@Override
	public String toString() {
		return "MembersListMessageSocialBean [members=" + members + "]";
	}

}
