/*
 * Shows ranking rows from a list of RankModel: the nickname, the distance in kilometres or miles,
 * an avatar loaded through Volley's ImageLoader, and the rank. Ranks "1" to "3" are drawn as
 * images, and any other rank is drawn as text. updateListView replaces the list and redraws, while
 * setItemlist only replaces the reference. Every count, item and row read goes straight to
 * itemlist, so it must not be null when the list view asks for rows.
 */
package com.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.custom.CiccularNetworkImageView;
import com.landavio.R;
import com.landavio.lib.utils.SetupUtil;
import com.landavio.lib.utils.Utility;
import com.model.RankModel;
import com.utils.BaseApplication;
import com.utils.Utils;
import com.utils.VolleyHelper;

import java.util.List;

/**
 * 排行榜adapter
 */
public class RankAdpter extends BaseAdapter {
	private Context mContext;
	List<RankModel> itemlist;
	private ImageLoader loader;

	private LayoutInflater mLayoutInflater;

	public RankAdpter(Context mContext, List<RankModel> itemlist) {
		super();
		this.mContext = mContext;
		this.itemlist = itemlist;
		// One ImageLoader taken from the VolleyHelper singleton serves all rows.
		loader = VolleyHelper.getSingleton().getmImageLoader();
		this.mLayoutInflater = LayoutInflater.from(this.mContext);
	}

	public List<RankModel> getItemlist() {
		return itemlist;
	}

	public void setItemlist(List<RankModel> itemlist) {
		this.itemlist = itemlist;
	}

	public void updateListView(List<RankModel> items) {
		this.itemlist = items;
		this.notifyDataSetChanged();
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

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		RankModel model = itemlist.get(position);
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.new_activity_rank_item, null);
			holder = new ViewHolder();
			holder.username = (TextView) convertView
					.findViewById(R.id.username_text);
			holder.distance = (TextView) convertView
					.findViewById(R.id.distance_text);
			Utils.setTextType(holder.distance);
			holder.distanceUnit = (TextView) convertView.findViewById(R.id.distance_unit);
			holder.photo = (CiccularNetworkImageView) convertView.findViewById(R.id.photo);
			// Sets the avatar border width to 5, and the rank image starts hidden until a
			// top-three rank shows it.
			holder.photo.setBorderWith(5);
			holder.rank_id = (TextView) convertView.findViewById(R.id.rank_id);
			holder.rankNumberphoto = (ImageView) convertView
					.findViewById(R.id.rankNumberphoto);
			holder.rankNumberphoto.setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both branches of the condition give the full nickname, so names longer than 12
		// characters appear the same as shorter ones.
		holder.username.setText(model.getNickname().length() > 12 ? model
				.getNickname() : model.getNickname());
		// The distance string is divided by 1000, and by 1.6093 as well for miles. "16093" gives
		// 16.093 km, or 10.00 mi. String.format uses the default locale, so the decimal separator
		// may be a comma.
		if (new SetupUtil(BaseApplication.getInstance()).isEnglishUnit()) {
			holder.distance.setText(String.format("%.2f",Float.valueOf(model.getDistance()) / 1000f / 1.6093f));
			holder.distanceUnit.setText(mContext.getString(R.string.Mi_en));
		} else {
			holder.distance.setText(String.format("%.2f",Float.valueOf(model.getDistance()) / 1000f));
			holder.distanceUnit.setText(mContext.getString(R.string.Km_en));
		}
		// "0.png", an empty string and the text "null" all mean no avatar. In that case the
		// default icon is set, and a null URL makes the loader show it.
		if (itemlist.get(position).getImage().equals("0.png")
				|| itemlist.get(position).getImage().length() == 0 ||itemlist.get(position).getImage().equals("null")) {
			holder.photo.setDefaultImageBitmap(Utils
					.readBitMap(mContext, R.drawable.icon1));
			holder.photo.setImageUrl(null, loader);
		} else {
			// The avatar URL joins the server address, Utility.photo_url and the image name.
			holder.photo
					.setImageUrl(
							"http://rankserver.example/interface/"
									+ Utility.photo_url
									+ "&photo="
									+ itemlist.get(position)
											.getImage(), loader);
		}
		// Each branch sets the visibility of both the rank text and the rank image, so a recycled
		// row never shows both or neither.
		if (model.getRank().equals("1")) {
			holder.rank_id.setVisibility(View.GONE);
			holder.rankNumberphoto.setVisibility(View.VISIBLE);
			holder.rankNumberphoto.setImageBitmap(Utils.readBitMap(mContext,
					R.drawable.yi));
		} else if (model.getRank().equals("2")) {
			holder.rank_id.setVisibility(View.GONE);
			holder.rankNumberphoto.setVisibility(View.VISIBLE);
			holder.rankNumberphoto.setImageBitmap(Utils.readBitMap(mContext,
					R.drawable.er));
		} else if (model.getRank().equals("3")) {
			holder.rank_id.setVisibility(View.GONE);
			holder.rankNumberphoto.setVisibility(View.VISIBLE);
			holder.rankNumberphoto.setImageBitmap(Utils.readBitMap(mContext,
					R.drawable.san));
		} else {
			holder.rank_id.setVisibility(View.VISIBLE);
			holder.rank_id.setText(model.getRank());
			holder.rankNumberphoto.setVisibility(View.GONE);
		}
		return convertView;
	}

	static class ViewHolder {
		TextView username;
		TextView distance;
		TextView distanceUnit;
		CiccularNetworkImageView photo;
		TextView rank_id;
		ImageView rankNumberphoto;
	}
}
