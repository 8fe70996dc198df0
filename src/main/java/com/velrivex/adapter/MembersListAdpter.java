/*
 * Builds one row per member with nickname, photo and a border colour chosen by gender, reusing
 * recycled views through a ViewHolder. SocialMembersActivity hands over its own member list, which
 * it fills after construction and reads by index on clicks.
 */
package com.velrivex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.velrivex.bean.MembersListMembersSocialBean;
import com.custom.CiccularNetworkImageView;
import com.landavio.R;
import com.utils.NewUtitity;
import com.utils.Utils;

import java.util.List;

public class MembersListAdpter extends BaseAdapter {
	private Context mContext;
	/**
	 * Held by reference. resetData changes this same object in place, while updateListView and
	 * setItemlist swap in a different one, after which the caller's list no longer backs the rows.
	 */
	private List<MembersListMembersSocialBean> itemlist;
	private LayoutInflater mLayoutInflater;
	private ImageLoader loader;

	public MembersListAdpter(Context con,
			List<MembersListMembersSocialBean> list, ImageLoader loader) {
		mContext = con;
		itemlist = list;
		this.loader = loader;
		mLayoutInflater = LayoutInflater.from(mContext);
	}

	public void updateListView(List<MembersListMembersSocialBean> list) {
		itemlist = list;
		notifyDataSetChanged();
	}

	/**
	 * Clears and refills in place. Passing the adapter's own list would empty it first and then
	 * add nothing.
	 */
	public void resetData(List<MembersListMembersSocialBean> list) {
		itemlist.clear();
		itemlist.addAll(list);
		notifyDataSetChanged();
	}

	public List<MembersListMembersSocialBean> getItemlist() {
		return itemlist;
	}

	public void setItemlist(List<MembersListMembersSocialBean> itemlist) {
		this.itemlist = itemlist;
	}

	@Override
	public int getCount() {
		return itemlist.size();
	}

	@Override
	public Object getItem(int position) {
		return itemlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(
					R.layout.activity_members_item, null);
			viewHolder = new ViewHolder();
			viewHolder.socialName = (TextView) convertView
					.findViewById(R.id.mysocial_name);
			viewHolder.socialPhoto = (CiccularNetworkImageView) convertView
					.findViewById(R.id.mysocial_photo);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.socialName.setText(itemlist.get(position).getNickname());
		// Gender "0" gives a blue border (31, 89, 249) and any other value red (249, 62, 33), the
		// same colours as the activity's first-member header.
		if (itemlist.get(position).getGender().equals("0")) {
			viewHolder.socialPhoto.setBorderOutsideColor(Color.rgb(31, 89, 249));
		} else {
			viewHolder.socialPhoto
					.setBorderOutsideColor(Color.rgb(249, 62, 33));
		}

		// A null or empty image name shows icon1 and clears the URL, so a recycled row drops the
		// previous member's photo URL.
		if (itemlist.get(position).getImage() != null
				&& !itemlist.get(position).getImage().equals("")) {
			viewHolder.socialPhoto.setImageUrl(
					NewUtitity.LoadMemberimageSocial
							+ itemlist.get(position).getImage(), loader);

		} else {

			viewHolder.socialPhoto.setDefaultImageBitmap(Utils.readBitMap(mContext,
					R.drawable.icon1));
			viewHolder.socialPhoto.setImageUrl(null, loader);
		}

		return convertView;
	}

	static class ViewHolder {
		CiccularNetworkImageView socialPhoto;
		TextView socialName;
	}
}
