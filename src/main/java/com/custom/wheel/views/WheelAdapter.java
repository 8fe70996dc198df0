package com.custom.wheel.views;

/**
 * Wheel adapter interface.
 */
public interface WheelAdapter {

	/**
	 * Converts string for an item in the wheel
	 * 
	 * @param index
	 *            the item index
	 * @return the item for given index
	 */
	String getItem(int index);

	/**
	 * Gets count of items in the wheel
	 * 
	 * @return the count of items in the wheel
	 */
	int getItemsCount();

	/**
	 * Gets maximum item length. It is used to determine the wheel width. If -1
	 * is returned there will be no custom width for wheel and an implicit width
	 * will be used
	 * 
	 * @return the maximum item length or -1
	 */
	int getMaximumLength();
}
