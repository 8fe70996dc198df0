/*
 * Builds member-management rows: nickname, photo, a label shown only on the first row, and a
 * location line resolved from the member's city through the LocationUtils passed in. Rows reuse
 * views through a ViewHolder, so each bind resets the label visibility, photo and location text
 * instead of leaving an earlier member's values. The list is held and replaced as in
 * MembersListAdpter: resetData edits it in place and updateListView swaps the reference.
 */
package com.velrivex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.velrivex.bean.MembersListMembersSocialBean;
import com.custom.CiccularNetworkImageView;
import com.landavio.R;
import com.utils.LocationUtils;
import com.utils.NewUtitity;
import com.utils.Utils;

import java.util.List;

public class MembersManagementAdpter extends BaseAdapter {
	private Context mContext;
	private List<MembersListMembersSocialBean> itemlist;
	private LayoutInflater mLayoutInflater;
	private ImageLoader loader;
	/**
	 * Supplied by the caller and used only to turn a member's city value into displayed text.
	 */
	private LocationUtils locationUtils;

	public MembersManagementAdpter(Context con,
			List<MembersListMembersSocialBean> list, ImageLoader loader,
			LocationUtils locationUtils) {
		mContext = con;
		itemlist = list;
		this.loader = loader;
		this.locationUtils = locationUtils;
		mLayoutInflater = LayoutInflater.from(mContext);
	}

	/**
	 * Swaps the reference and refreshes; the previous list object is no longer read.
	 */
	public void updateListView(List<MembersListMembersSocialBean> list) {
		itemlist = list;
		notifyDataSetChanged();
	}

	/**
	 * Editing in place keeps the caller's list object in sync. A list that is the same object as
	 * itemlist would be cleared before it is copied, leaving no rows.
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
					R.layout.activity_membersmanagement_item, null);
			viewHolder = new ViewHolder();
			viewHolder.socialName = (TextView) convertView
					.findViewById(R.id.mysocial_name);
			viewHolder.socialPhoto = (CiccularNetworkImageView) convertView
					.findViewById(R.id.mysocial_photo);
			viewHolder.master_social = (TextView) convertView
					.findViewById(R.id.master_social);
			viewHolder.mysocial_location = (TextView) convertView
					.findViewById(R.id.mysocial_location);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Only position 0 shows master_social. Every other row hides it, including views recycled
		// from position 0.
		if (position == 0) {
			viewHolder.master_social.setVisibility(View.VISIBLE);
		} else {
			viewHolder.master_social.setVisibility(View.GONE);
		}
		viewHolder.socialName.setText(itemlist.get(position).getNickname());

		if (itemlist.get(position).getImage() != null
				&& !itemlist.get(position).getImage().equals("")) {
			viewHolder.socialPhoto.setImageUrl(
					NewUtitity.LoadMemberimageSocial
							+ itemlist.get(position).getImage(), loader);

		} else {
			// Null or empty image names fall back to icon1, with the URL cleared so a recycled row
			// shows no earlier member's photo.
			viewHolder.socialPhoto.setDefaultImageBitmap(Utils.readBitMap(mContext,
					R.drawable.icon1));
			viewHolder.socialPhoto.setImageUrl(null, loader);
		}
		// Location text is cleared, then filled only when city is non-empty and getCityInfo resolves
		// it. The text is the social_place string, two spaces, then the resolved city.
		viewHolder.mysocial_location.setText("");
		if (itemlist.get(position).getCity() != null
				&& !itemlist.get(position).getCity().equals("")) {
			// getCityInfo is called once to test for null and again for the text, so both calls
			// must resolve the same city.
			if (locationUtils.getCityInfo(itemlist.get(position).getCity()) != null) {
				viewHolder.mysocial_location.setText(mContext.getResources()
						.getString(R.string.social_place)
						+ "  "
						+ locationUtils.getCityInfo(itemlist.get(position)
								.getCity()));
			}
		}

		return convertView;
	}

	static class ViewHolder {
		CiccularNetworkImageView socialPhoto;
		TextView socialName;
		TextView master_social;
		TextView mysocial_location;
	}
}
