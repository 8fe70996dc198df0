package com.custom.wheel.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The goal wheel's items, the chosen one in the large size; keeps the item views so the screen
 * can resize them as the wheel turns.
 */
public class GoalTextAdapter extends AbstractWheelTextAdapter {
	private ArrayList<String> list;
	private ArrayList<View> arrayList = new ArrayList<View>();
	private int currentItem, maxsize, minsize;

	public GoalTextAdapter(Context context, ArrayList<String> list, int currentItem, int maxsize, int minsize) {
		super(context);
		this.list = list;
		this.currentItem = currentItem;
		this.maxsize = maxsize;
		this.minsize = minsize;
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		TextView view = (TextView) super.getItem(index, convertView, parent);
		view.setTextSize(index == currentItem ? maxsize : minsize);
		if (!arrayList.contains(view)) arrayList.add(view);
		return view;
	}

	@Override
	public CharSequence getItemText(int index) {
		return list.get(index);
	}

	@Override
	public int getItemsCount() {
		return list.size();
	}

	public ArrayList<View> getTestViews() {
		return arrayList;
	}
}
