/*
 * Shows a list of integers as centred text cells, one per number, for a gallery using the
 * IWGalleryAdapter contract.
 */
package com.custom.wgallery.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.custom.wgallery.IWGalleryAdapter;

import java.util.ArrayList;

/**
 * The target values (watts or beats a minute) to pick from, one number each.
 */
public class WGalleryAdapter extends BaseAdapter implements IWGalleryAdapter {
	private ArrayList<Integer> data = new ArrayList<Integer>();

	/**
	 * The given list is used as is, not copied.
	 */
	public void setData(ArrayList<Integer> data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Integer getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView value = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
		// Each cell gets the same id that getChangeAlphaViewId returns, so a lookup by that id
		// finds it.
		value.setId(getChangeAlphaViewId());
		value.setGravity(Gravity.CENTER);
		value.setText(String.valueOf(data.get(position)));
		return value;
	}

	@Override
	public int getChangeAlphaViewId() {
		return android.R.id.text1;
	}
}
