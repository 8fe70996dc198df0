/*
 * Holder for one praiser: a numeric uid, 0 until set, plus nickname and image strings.
 */
package com.gartatra.bean;

public class DiscoverDynamicPraiserBean {
	private int uid;
	private String nickname;
	private String image;

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
