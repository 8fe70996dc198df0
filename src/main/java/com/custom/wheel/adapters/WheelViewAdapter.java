package com.custom.wheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Interface for Wheel View Adapter.
 */
public interface WheelViewAdapter {

	/**
	 * Register an observer that is called when changes happen to the data used
	 * by this adapter.
	 * 
	 * @param observer
	 *            the object that gets notified when the data set changes
	 */
	void registerDataSetObserver(DataSetObserver observer);

	/**
	 * Unregister an observer that has previously been registered with this
	 * adapter via {@link #registerDataSetObserver}.
	 * 
	 * @param observer
	 *            the object to unregister
	 */
	void unregisterDataSetObserver(DataSetObserver observer);

	/**
	 * Get an View for the wheel
	 * 
	 * @param index
	 *            the item index
	 * @param cachedView
	 *            the old view to reuse if possible. {@code null} if there is no
	 *            suitable view to reuse
	 * @param parent
	 *            the parent wheel
	 * @return the wheel item View
	 */
	View getItem(int index, View cachedView, ViewGroup parent);

	/**
	 * Gets wheel items count
	 * 
	 * @return the count of wheel items
	 */
	int getItemsCount();

	/**
	 * Get an View for an empty item
	 * 
	 * @param cachedView
	 *            the old view to reuse if possible. {@code null} if there is no
	 *            suitable view to reuse
	 * @param parent
	 *            the parent wheel
	 * @return the empty item View
	 */
	View getEmptyItem(View cachedView, ViewGroup parent);
}
