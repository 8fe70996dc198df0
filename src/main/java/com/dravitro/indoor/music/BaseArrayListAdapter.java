/*
 * Subclasses write only getView; count and items come from the list, and each row's id is its
 * position.
 */
package com.dravitro.indoor.music;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * A list adapter over an ArrayList that the subclass draws in getView.
 */
public abstract class BaseArrayListAdapter<T> extends BaseAdapter {
	protected Context context;
	private ArrayList<T> list = new ArrayList<T>();

	public BaseArrayListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Keeps the caller's list itself and redraws; null would make getCount throw.
	 */
	public void setList(ArrayList<T> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
