package com.custom.wheel.views;

/**
 * Wheel scrolled listener interface.
 * <p>
 * The onScrollingStarted() method is called when the wheel starts scrolling <li>
 * The onScrollingFinished() method is called when the wheel stops scrolling
 */
public interface OnWheelScrollListenerVertical {
	
	/**
	 * Callback method to be invoked when scrolling started.
	 * 
	 * @param wheel
	 *            the wheel view whose state has changed.
	 */
	void onScrollingStarted(WheelViewVertical wheel);

	/**
	 * Callback method to be invoked when scrolling ended.
	 * 
	 * @param wheel
	 *            the wheel view whose state has changed.
	 */
	void onScrollingFinished(WheelViewVertical wheel);
}
