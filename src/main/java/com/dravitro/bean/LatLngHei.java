package com.dravitro.bean;

/**
 * One point of a route: where it is, its height, the distance run to it and the speed there.
 */
public class LatLngHei {
	private double latitude, longitude, height;
	private int pointDistance;
	private float speed;

	public LatLngHei(double latitude, double longitude, double height, int pointDistance, float speed) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.height = height;
		this.pointDistance = pointDistance;
		this.speed = speed;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public int getPointDistance() {
		return pointDistance;
	}
}
