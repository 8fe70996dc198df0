/*
 * Supplies one right-aligned text cell per label string, all in the single colour given at
 * construction.
 */
package com.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The labels under a record chart's x axis, one cell each, in the chart's colour.
 */
public class MyBaseAdapter extends BaseAdapter {
	private final Context context;
	private final int color;
	private final List<String> labels;

	public MyBaseAdapter(Context context, int color, List<String> labels) {
		this.context = context;
		this.color = color;
		this.labels = labels;
	}

	@Override
	public int getCount() {
		return labels.size();
	}

	@Override
	public Object getItem(int position) {
		return labels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the recycled view when it is a TextView, otherwise makes a new one; gravity,
		// colour and text are set every time because a reused cell keeps what it last showed.
		TextView label = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		label.setGravity(Gravity.RIGHT);
		label.setTextColor(color);
		label.setText(labels.get(position));
		return label;
	}
}
