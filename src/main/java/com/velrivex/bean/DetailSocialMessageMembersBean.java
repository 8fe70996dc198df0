/*
 * Holds a single image string that its setter stores and its getter returns unchanged.
 */
package com.velrivex.bean;

public class DetailSocialMessageMembersBean {
	private String image;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
