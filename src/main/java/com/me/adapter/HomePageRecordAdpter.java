/*
 * List adapter for home-page records. Each row shows a sport-type icon, the distance in km or
 * miles, a day and hour taken from the datetime, the runtime and the pace, all parsed from string
 * fields of HomePageRecordBean. Rows are recycled through a ViewHolder stored as the view tag.
 * updateListView replaces the list by reference and redraws, while setItemlist replaces it without
 * a redraw.
 */
package com.me.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.landavio.R;
import com.landavio.lib.utils.SetupUtil;
import com.me.bean.HomePageRecordBean;
import com.utils.BaseApplication;
import com.utils.RuningUtil;

import java.util.List;

public class HomePageRecordAdpter extends BaseAdapter {
	private Context mContext;
	/**
	 * Held by reference, not copied; getCount and getView read it directly, so a null list fails
	 * in getCount.
	 */
	List<HomePageRecordBean> itemlist;
	private LayoutInflater mLayoutInflater;
	public HomePageRecordAdpter(Context mContext,
			List<HomePageRecordBean> itemlist) {
		super();
		this.mContext = mContext;
		this.itemlist = itemlist;
		mLayoutInflater = LayoutInflater.from(this.mContext);
	}
	public List<HomePageRecordBean> getItemlist() {
		return itemlist;
	}
	public void setItemlist(List<HomePageRecordBean> itemlist) {
		// Does not call notifyDataSetChanged; unlike updateListView, the caller must trigger the
		// redraw.
		this.itemlist = itemlist;
	}
	public void updateListView(List<HomePageRecordBean> itemlist) {
		this.itemlist=itemlist;		  
		notifyDataSetChanged();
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
		// The position doubles as the id, so ids follow list order rather than the records.
		return position;
	}
	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row inflates the layout and caches its text views in a holder; a recycled row
		// reuses the holder from its tag.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.activity_homepage_list_item,null);
			holder = new ViewHolder();
			holder.pace = (TextView) convertView.findViewById(R.id.pace_textView);
			holder.datetime_day = (TextView) convertView.findViewById(R.id.datetime);
			holder.datetime_hour = (TextView) convertView.findViewById(R.id.datetime2);
			holder.distance= (TextView) convertView.findViewById(R.id.distance);
			holder.runtime = (TextView) convertView.findViewById(R.id.runtime);
			holder.distance_unite = (TextView) convertView.findViewById(R.id.distance_unite);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The unit setting is read again for every row, so a change shows on the next bind.
		SetupUtil mSetupUtil = new SetupUtil(BaseApplication.getInstance());
		if (mSetupUtil.isEnglishUnit()) {
			holder.distance_unite.setText(R.string.mi);
		} else {
			holder.distance_unite.setText(R.string.km);
		}
		// The icon view is looked up on every bind, recycled or not, and then stored in the
		// holder.
		holder.sportTypeImage = (ImageView) convertView.findViewById(R.id.sportTypeImage);
		
		// Distance is parsed from a string; a non-numeric value throws NumberFormatException, and
		// so does a non-numeric type or runtime below.
		float distance=Float.valueOf(itemlist.get(position).getDistance());
		// Type codes 0, 12, 10, 17 and 2 each pick their own icon; code 11 and every other code
		// share the same image.
		if (Integer.valueOf(itemlist.get(position).getType()) == 0) {
			holder.sportTypeImage.setImageResource(R.drawable.shinei);
		}else if (Integer.valueOf(itemlist.get(position).getType()) == 12) {
			holder.sportTypeImage.setImageResource(R.drawable.qixing_1);
		}else if (Integer.valueOf(itemlist.get(position).getType()) == 10) {
			holder.sportTypeImage.setImageResource(R.drawable.huwai_buxing);
		}else if (Integer.valueOf(itemlist.get(position).getType()) == 17) {
			holder.sportTypeImage.setImageResource(R.drawable.huwai_dengshan);
		}else if (Integer.valueOf(itemlist.get(position).getType()) == 2) {
			holder.sportTypeImage.setImageResource(R.drawable.shinei_jianshenche);
		}else if (Integer.valueOf(itemlist.get(position).getType()) == 11) {
			holder.sportTypeImage.setImageResource(R.drawable.huwai);
		}else{
			holder.sportTypeImage.setImageResource(R.drawable.huwai);
		}
		
		// Divides by 1000 (then converts to miles for English units) and shows two decimals plus a space, e.g. 5230 gives "5.23 ".
		holder.distance.setText(""+String.format("%.2f ", mSetupUtil.isEnglishUnit() ? distance/1000*0.621371f : distance/1000));
		// The day and hour rely on fixed offsets: index 5 to length-8, and index 10 to length-3.
		// For a string shaped like yyyy-MM-dd HH:mm:ss, this gives MM-dd with a trailing space and
		// HH:mm with a leading space.
		holder.datetime_day.setText(itemlist.get(position).getDatetime().substring(5, itemlist.get(position).getDatetime().length()-8));
		holder.datetime_hour.setText(itemlist.get(position).getDatetime().substring(10, itemlist.get(position).getDatetime().length()-3));
		String str=RuningUtil.secToTime(Integer.valueOf(itemlist.get(position).getRuntime()));
		holder.runtime.setText(""+str);
		
		// Runtime divided by distance/1000 in float, e.g. 1800 and 5000 give 360. A distance of 0
		// or less gives a pace of 0.
		String paceStr=RuningUtil.paceToTime(distance > 0 ? (int) (Integer.valueOf(itemlist.get(position).getRuntime())/(distance/1000)) : 0);
		holder.pace.setText(""+paceStr);
		
		return convertView;
	}

	
	/**
	 * Holds one row's views so findViewById runs only when a row is first inflated, apart from the
	 * icon.
	 */
	static class ViewHolder {
		ImageView sportTypeImage;
		TextView datetime_day;
		TextView datetime_hour;
		TextView distance;
		TextView runtime;
		TextView pace;
		TextView distance_unite;
	}

}
