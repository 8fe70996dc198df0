package com.dravitro.bean;

/**
 * Which value (a SportDataChangeActivity.CHANGE_* code) each of the run screen's five data slots shows.
 */
public class MyUnitChange {
	public int one, two, three, four, five;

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
