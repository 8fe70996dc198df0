/*
 * Shows a record ranking from a list of RankModel: the nickname, a formatted run time, an avatar
 * loaded through Volley's ImageLoader, and the rank. Ranks "1" to "3" are drawn as images, and any
 * other rank is drawn as text. updateListView replaces the list and redraws, while setItemlist
 * only swaps the reference without notifying. Every count, item and row read goes straight to
 * itemlist, so it must be set before the list view asks for rows.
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
import com.landavio.lib.utils.Utility;
import com.model.RankModel;
import com.utils.DateTimeUtils;
import com.utils.ImageUtil;
import com.utils.Utils;
import com.utils.VolleyHelper;

import java.util.List;

/**
 * 纪录排行榜adapter
 */
public class RecordRankAdpter extends BaseAdapter {
	private Context mContext;
	List<RankModel> itemlist;
	private float distance;
	private ImageLoader loader;
	private LayoutInflater mLayoutInflater;

	public RecordRankAdpter(Context mContext, List<RankModel> itemlist,Float distance) {
		super();
		this.mContext = mContext;
		this.itemlist = itemlist;
		// The Float argument is unboxed here, so passing null throws.
		this.distance = distance;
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
			// The row view is inflated once, and its holder is kept in the tag for reuse.
			convertView = mLayoutInflater.inflate(R.layout.activity_record_rank_item, null);
			holder = new ViewHolder();
			holder.username = (TextView) convertView
					.findViewById(R.id.username_text);
			holder.photo = (CiccularNetworkImageView) convertView.findViewById(R.id.photo);
			holder.photo.setBorderWith(5);
			holder.rank_id = (TextView) convertView.findViewById(R.id.rank_id);
			holder.runtime = (TextView) convertView
					.findViewById(R.id.runtime_text);
			Utils.setTextType(holder.runtime);
			holder.rankNumberphoto = (ImageView) convertView
					.findViewById(R.id.rankNumberphoto);
			// The rank image starts hidden, and is shown only for a top-three rank.
			holder.rankNumberphoto.setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both branches of the condition give the full nickname, so length does not change what is
		// shown.
		holder.username.setText(model.getNickname().length() > 12 ? model
				.getNickname() : model.getNickname());
		// The run time is multiplied by 1000 before formatting, so 75 becomes 75000 when passed to
		// DateTimeUtils.formatTime.
		holder.runtime
		.setText(DateTimeUtils.formatTime(model.getRuntime() * 1000));
		// "0.png", an empty string and the text "null" all mean no avatar, and the URL is cleared
		// so the default image shows.
		if (itemlist.get(position).getImage().equals("0.png")
				|| itemlist.get(position).getImage().length() == 0 ||itemlist.get(position).getImage().equals("null")) {
			// The default icon is decoded at the photo view's current width and height, not at
			// full resource size.
			holder.photo.setDefaultImageBitmap(ImageUtil.decodeSampledBitmapFromResource(mContext.getResources(),
					R.drawable.icon1,holder.photo.getWidth(),holder.photo.getHeight()));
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
		// row always shows exactly one of them.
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
		TextView runtime;
		CiccularNetworkImageView photo;
		TextView rank_id;
		ImageView rankNumberphoto;
	}
}
