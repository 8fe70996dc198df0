package com.dravitro.bean;

/**
 * Which value (a SportDataChangeActivity.CHANGE_* code) each of the run screen's five data slots shows. Slots start at
 * distance, time, pace, calories and heart rate (codes 1 to 5), which the run screens keep where they set no other.
 */
public class MyUnitChange {
	public int one = 1, two = 2, three = 3, four = 4, five = 5;

	public void setOne(int one) {
		this.one = one;
	}

	public void setTwo(int two) {
		this.two = two;
	}

	public void setThree(int three) {
		this.three = three;
	}

	public void setFour(int four) {
		this.four = four;
	}

	public void setFive(int five) {
		this.five = five;
	}
}
