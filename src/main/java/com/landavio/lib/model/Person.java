/*
 * Holds the user's sixteen profile Strings plus a decoded photo Bitmap, all set and read through
 * plain accessors with no validation.
 */
package com.landavio.lib.model;

import android.graphics.Bitmap;

/**
 * The signed-in user, as the login reply and the profile screens fill it.
 */
public class Person {
	/**
	 * Values that look numeric or dated, such as height, weight and birthday, are Strings, so no
	 * unit, format or range is enforced and callers parse them.
	 */
	private String uid, username, nickname, photo, email, birthday, gender, height, weight, signature, summary, disease, interest, country, province, city;
	/**
	 * photo and photo_bitmap are separate: setting one never updates or clears the other, so they
	 * can disagree until both are set.
	 */
	private Bitmap photo_bitmap;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setDisease(String disease) {
		this.disease = disease;
	}

	public void setInterest(String interest) {
		this.interest = interest;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public Bitmap getPhoto_bitmap() {
		return photo_bitmap;
	}

	/**
	 * The Bitmap is stored by reference, so recycling it elsewhere affects what getPhoto_bitmap
	 * returns; keeping a Person keeps the Bitmap in memory.
	 */
	public void setPhoto_bitmap(Bitmap photo_bitmap) {
		this.photo_bitmap = photo_bitmap;
	}
}
