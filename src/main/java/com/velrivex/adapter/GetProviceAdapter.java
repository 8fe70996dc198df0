/*
 * Adapts a list of names to list rows, one plain TextView per row, and reuses a row view the list
 * hands back.
 */
package com.velrivex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The rows of the country, province and city pickers: one name each.
 */
public class GetProviceAdapter extends BaseAdapter {
	private Context context;
	private List<String> list;

	/**
	 * The list is kept by reference, not copied, so changes to it appear once the adapter is told
	 * the data changed.
	 */
	public GetProviceAdapter(Context context, List<String> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused only if it is a TextView. Padding, size and text are all set
		// again because it may still hold another row's values.
		TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		// Padding is given in pixels and the text size in sp.
		textView.setPadding(40, 30, 40, 30);
		textView.setTextSize(16);
		textView.setText(list.get(position));
		return textView;
	}
}
