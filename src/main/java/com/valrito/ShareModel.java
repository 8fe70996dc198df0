/*
 * Carries the content of one share: a title, text, a link, and a picture given as a file path, a
 * bitmap or a web address. SharePopupWindow.initShareParams copies these into the share
 * parameters, and copies the three picture fields only when the picture is wanted.
 */
package com.valrito;

import android.graphics.Bitmap;

public class ShareModel {
	private String imagePath;
	private String title;
	private String text;
	private String url;
	private Bitmap imageBitmap;
	private String imageUrl;

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Bitmap getImageBitmap() {
		return imageBitmap;
	}

	public void setImageBitmap(Bitmap imageBitmap) {
		this.imageBitmap = imageBitmap;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
