/*
 * Gives a wheel one item per array element, written with String.valueOf.
 */
package com.custom.wheel.adapters;

import android.content.Context;

/**
 * The wheel's items from an array.
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
	private T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		super(context);
		this.items = items;
	}

	@Override
	public CharSequence getItemText(int index) {
		// An out-of-range index gives an empty string; a null element shows as the text null.
		return index >= 0 && index < items.length ? String.valueOf(items[index]) : "";
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}
}
