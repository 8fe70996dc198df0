/*
 * Outermost wrapper of a ranking reply. It holds the current user's own entry and the ranking
 * list, and both use the SocialFriendRankMyselfModel type. Unlike the other beans, it does not
 * implement Serializable.
 */
package com.velrivex.bean;

import java.util.List;

/**
 * 返回排行榜用户最外层的包裹
 */
public class SocialFriendRankModel {
	private SocialFriendRankMyselfModel myself;
	private List<SocialFriendRankMyselfModel> ranking;

	public SocialFriendRankMyselfModel getMyself() {
		return myself;
	}

	public void setMyself(SocialFriendRankMyselfModel myself) {
		this.myself = myself;
	}

	public List<SocialFriendRankMyselfModel> getRanking() {
		return ranking;
	}

	public void setRanking(List<SocialFriendRankMyselfModel> ranking) {
		this.ranking = ranking;
	}

	@Override
	public String toString() {
		return "SocialFriendRankModel [myself=" + myself + ", ranking="
				+ ranking + "]";
	}

}
