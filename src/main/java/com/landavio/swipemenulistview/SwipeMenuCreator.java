/*
 * Callback that fills a SwipeMenu with items through its single create method.
 */
package com.landavio.swipemenulistview;

public interface SwipeMenuCreator {

	void create(SwipeMenu menu);
}
