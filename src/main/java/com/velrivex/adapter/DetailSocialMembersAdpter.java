/*
 * Shows at most seven group members as round photos and marks the first row with a badge image.
 * Photos load through the shared Volley image loader from a fixed service address plus
 * Utility.photo_url and the member's image name; missing names get a bundled icon.
 */
package com.velrivex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.velrivex.bean.DetailSocialMessageMembersBean;
import com.custom.CiccularNetworkImageView;
import com.landavio.R;
import com.landavio.lib.utils.Utility;
import com.utils.Utils;
import com.utils.VolleyHelper;

import java.util.List;

public class DetailSocialMembersAdpter extends BaseAdapter {
	private Context mContext;
	List<DetailSocialMessageMembersBean> itemlist;
	private LayoutInflater mLayoutInflater;
	private ImageLoader loader;

	public DetailSocialMembersAdpter(Context con,
			List<DetailSocialMessageMembersBean> list) {
		mContext = con;
		itemlist = list;
		loader = VolleyHelper.getSingleton().getmImageLoader();
		mLayoutInflater = LayoutInflater.from(mContext);
	}

	public List<DetailSocialMessageMembersBean> getItemlist() {
		return itemlist;
	}

	/**
	 * Replaces the list without calling notifyDataSetChanged, unlike updateListView.
	 */
	public void setItemlist(List<DetailSocialMessageMembersBean> itemlist) {
		this.itemlist = itemlist;
	}

	public void updateListView(List<DetailSocialMessageMembersBean> list) {
		itemlist = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Caps the rows at seven. A list of ten members shows only indices 0 to 6, while getItem
		// still accepts any index of the full list.
		if (itemlist.size() > 7) {
			return 7;
		}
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

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		DetailSocialMessageMembersBean member;
		member = itemlist.get(position);
		if (convertView == null) {
			convertView = mLayoutInflater
					.inflate(R.layout.activity_detailsocialmember_item, null);
			viewHolder = new ViewHolder();
			viewHolder.photo = (CiccularNetworkImageView) convertView
					.findViewById(R.id.photo);
			// The border width is set once per inflated view, and recycled views keep it.
			viewHolder.photo.setBorderWith(5);
			viewHolder.masterImage = (ImageView) convertView
					.findViewById(R.id.social_quanzhu);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Visibility is set on every bind because a recycled row may carry the badge state of
		// another position.
		if (position == 0) {
			viewHolder.masterImage.setVisibility(View.VISIBLE);
		} else {
			viewHolder.masterImage.setVisibility(View.GONE);
		}

		// "0.png", "" and "null" all count as no photo and get the default icon1 bitmap. The URL
		// is then cleared so a recycled row does not keep the previous member's photo URL.
		if (!itemlist.get(position).getImage().equals("0.png")
				&& !itemlist.get(position).getImage().equals("")
				&& !itemlist.get(position).getImage().equals("null")) {
			viewHolder.photo.setImageUrl("http://service.example/interface/"
					+ Utility.photo_url + "&image="
					+ itemlist.get(position).getImage(), loader);
		} else {
			viewHolder.photo.setDefaultImageBitmap(Utils.readBitMap(mContext,
					R.drawable.icon1));
			viewHolder.photo.setImageUrl(null, loader);
		}

		return convertView;
	}

	static class ViewHolder {

		CiccularNetworkImageView photo;
		ImageView masterImage;
	}
}
