package com.torrilia;

/**
 * A downloaded picture kept in picture_db: its name and its bytes.
 */
public class MyImageBean {
	private String imageName;
	private byte[] image;

	public String getImageName() {
		return imageName;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public byte[] getImage() {
		return image;
	}

	public void setImage(byte[] image) {
		this.image = image;
	}
}
