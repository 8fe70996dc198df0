/*
 * Smooths float series. kalmanData runs a one-dimensional Kalman filter whose estimate and
 * covariance (x_last, p_last) carry over between calls until reset, and kalman applies it across
 * an array in place. linear and quadratic instead smooth whole arrays in place from a copy, and
 * quadratic runs linear first.
 */
package com.dravitro.indoor;

public class Filtering {

	public Filtering() {
		b_first = true;
		Q = 0;
		R = 1;
	}

	public void reset() {
		x_last = 0;
		p_last = 0;
		b_first = true;
	}

	/**
	 * Later calls predict the previous estimate, weight the new input by kg = p_mid / (p_mid + R)
	 * and shrink the covariance; for example p_mid 1 and R 1 give kg 0.5, so estimate 10 and input
	 * 20 yield 15.
	 */
	public float kalmanData(float input) // 输入滤波前的数据
	{
		float x_mid;
		float x_now;

		float p_mid;
		float p_now;

		float kg;

		if (b_first) {// 判断是否是第一次进入该函数
			b_first = false;
			x_last = input;
		} else {
			x_mid = this.x_last; // x_last = x(k-1|k-1),x_mid = x(k|k-1)
			p_mid = this.p_last + Q; // p_mid = p(k|k-1),p_last = p(k-1|k-1)
			// Q为系统噪声
			kg = p_mid / (p_mid + R); // kg为kalman filter,R为噪声
			x_now = x_mid + kg * (input - x_mid); // 估计出的最优值
			p_now = (1 - kg) * p_mid; // 最优值对应的covariance
			p_last = p_now; // 更新covariance值
			x_last = x_now; // 更新系统状态值
		}
		return x_last;
	}

	public void kalman(float inputOutputSeriesData[], int length) {
		for (int i = 0; i < length; i++) {
			inputOutputSeriesData[i] = kalmanData(inputOutputSeriesData[i]);
		}
	}

	/**
	 * Middle points become the mean of five neighbours read from the unmodified copy, so 1,2,3,4,5
	 * gives 3 at index 2; the two points at each end use weights that sum to their divisor, so a
	 * constant series stays unchanged.
	 */
	public void linear(float[] orgData, int length) {
		if (orgData == null || length < 5) {
			return;
		}
		float[] temp = new float[length];

		for (int i = 0; i < length; i++) {
			temp[i] = orgData[i];
		}
		// 头两个点
		orgData[0] = (3 * temp[0] + 2 * temp[1] + temp[2] - temp[4]) / 5;
		orgData[1] = (4 * temp[0] + 3 * temp[1] + 2 * temp[2] + temp[3]) / 10;
		// 中间的点
		for (int i = 2; i <= length - 3; i++) {
			orgData[i] = (temp[i - 2] + temp[i - 1] + temp[i] + temp[i + 1] + temp[i + 2]) / 5;
		}
		// 末尾两个点
		orgData[length - 2] = (4 * temp[length - 1] + 3 * temp[length - 2] + 2 * temp[length - 3] + temp[length - 4]) / 10;
		orgData[length - 1] = (3 * temp[length - 1] + 2 * temp[length - 2] + temp[length - 3] - temp[length - 5]) / 5;
	}

	public void quadratic(float[] orgData, int length) {
		if (orgData == null || length < 5) {
			return;
		}
		linear(orgData, length);
		float[] temp = new float[length];
		for (int i = 0; i < length; i++) {
			temp[i] = orgData[i];
		}

		// 头两个点
		orgData[0] = (31 * temp[0] + 9 * temp[1] - 3 * temp[2] - 5 * temp[3] + 3 * temp[4]) / 35;
		orgData[1] = (9 * temp[0] + 13 * temp[1] + 12 * temp[2] + 6 * temp[3] - 5 * temp[4]) / 35;
		// 中间的点
		for (int i = 2; i <= length - 3; i++) {
			// The weights -3, 12, 17, 12, -3 sum to 35, so a constant series passes through
			// unchanged.
			orgData[i] = (-3 * (temp[i - 2] + temp[i + 2]) + 12 * (temp[i - 1] + temp[i + 1]) + 17 * temp[i]) / 35;
		}
		// 末尾两个点
		orgData[length - 2] = (9 * temp[length - 1] + 13 * temp[length - 2] + 12 * temp[length - 3] + 6 * temp[length - 4] - 5 * temp[length - 5]) / 35;
		orgData[length - 1] = (31 * temp[length - 1] + 9 * temp[length - 2] - 3 * temp[length - 3] - 5 * temp[length - 4] + 3 * temp[length - 5]) / 35;
	}

	boolean b_first;
	float x_last;
	float p_last;
	float Q;
	float R;
}
