/*
 * Lists HistoryItemEntity records as selectable rows showing a sport-type icon, distance with its
 * unit, day, time of day and run time, and tracks which rows the user ticks. The selection lives
 * in the public isSelected map, keyed by list position. The constructor fills the map with false
 * for each position, and each row's checkbox click listener toggles its entry. getView reads the
 * map back to set the checkbox, and callers read the choice through getIsSelected.
 */
package com.velrivex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.landavio.R;
import com.landavio.lib.utils.SetupUtil;
import com.model.HistoryItemEntity;
import com.utils.Arith;
import com.utils.BaseApplication;
import com.utils.RuningUtil;
import com.utils.Utils;
import com.utils.VolleyHelper;

import java.util.HashMap;
import java.util.List;

/**
 * 打卡记录选择
 */
public class PunchCardAdpter extends BaseAdapter{
	private LayoutInflater mLayoutInflater;
	private Context mContext;
	private List<HistoryItemEntity> itemlist;
	private ImageLoader loader;

	/**
	 * isSelected must be created before initDate runs, because initDate writes into it through
	 * getIsSelected.
	 */
	@SuppressLint("UseSparseArrays")
	public PunchCardAdpter(Context mContext,List<HistoryItemEntity> itemlist){
		this.mContext=mContext;
		this.itemlist=itemlist;
		loader = VolleyHelper.getSingleton().getmImageLoader();
		mLayoutInflater = LayoutInflater.from(mContext);
		isSelected = new HashMap<Integer, Boolean>();
		initDate();
	}



	// 初始化isSelected的数据
	private void initDate() {
		// Stores false for each position from 0 to size-1 of the list given at construction;
		// positions added later have no entry until their checkbox is clicked.
		for (int i = 0; i < itemlist.size(); i++) {
			getIsSelected().put(i, false);
		}

	}

	/**
	 * Swaps the list and redraws but leaves isSelected as it was, so the entries stay tied to
	 * positions rather than to records.
	 */
	public void updateListView(List<HistoryItemEntity> itemlist){
        this.itemlist = itemlist;
        notifyDataSetChanged();
    }
	/**
	 * Empties the current list and copies list's elements into it, so the list must be modifiable
	 * and list must be a different object from itemlist. isSelected is left unchanged.
	 */
	public void resetData(List<HistoryItemEntity> list){
		itemlist.clear();
		itemlist.addAll(list);
		notifyDataSetChanged();
	}
	public List<HistoryItemEntity> getItemlist() {
		return itemlist;
	}
	/**
	 * Replaces the list without notifying, so the caller must call notifyDataSetChanged before the
	 * rows reflect it.
	 */
	public void setItemlist(List<HistoryItemEntity> itemlist) {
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
	public View getView(final int position, View convertview, ViewGroup parent) {
		ViewHolder holder;
		// Inflates and caches children only when no recycled row is offered; otherwise reuses the
		// holder stored on the row.
		if(convertview==null){
			convertview=mLayoutInflater.inflate(R.layout.activity_punchcard_item, null);
			holder=new ViewHolder();
			holder.mCheckBox = (CheckBox) convertview.findViewById(R.id.punch_card_CustomCheckbox);
			holder.distance_unite = (TextView)convertview.findViewById(R.id.distance_unite);
			holder.datetime_hour=(TextView) convertview.findViewById(R.id.datetime2);
			holder.datetime_day=(TextView) convertview.findViewById(R.id.datetime);
			holder.distance=(TextView) convertview.findViewById(R.id.distance);
			holder.runtime=(TextView) convertview.findViewById(R.id.runtime);
			convertview.setTag(holder);
		}else{
			holder=(ViewHolder) convertview.getTag();
		}
		Utils.setTextType(holder.distance);
		// Looked up on every bind, not once at inflation like the other children.
		holder.sportTypeImage = (ImageView) convertview.findViewById(R.id.sportTypeImage);
		// getDistance must be a numeric string; it is divided by 1000 for kilometres, and further
		// by 1.6093 for miles.
		double distancec =  Double.valueOf(itemlist.get(position).getDistance());
		// Type codes 0, 12, 10, 17 and 2 each pick their own icon, while 11 and any other code
		// show huwai. getType must parse as an integer, or Integer.valueOf throws
		// NumberFormatException.
		if(Integer.valueOf(itemlist.get(position).getType())==0){
			holder.sportTypeImage.setImageResource(R.drawable.shinei);
		}else if(Integer.valueOf(itemlist.get(position).getType())==12){
			holder.sportTypeImage.setImageResource(R.drawable.qixing_1);
		}else if(Integer.valueOf(itemlist.get(position).getType())==10){
			holder.sportTypeImage.setImageResource(R.drawable.huwai_buxing);
		}else if(Integer.valueOf(itemlist.get(position).getType())==17){
			holder.sportTypeImage.setImageResource(R.drawable.huwai_dengshan);
		}else if(Integer.valueOf(itemlist.get(position).getType())==2){
			holder.sportTypeImage.setImageResource(R.drawable.shinei_jianshenche);
		}else if(Integer.valueOf(itemlist.get(position).getType())==11){
			holder.sportTypeImage.setImageResource(R.drawable.huwai);
		}else{
			holder.sportTypeImage.setImageResource(R.drawable.huwai);
		}

		// A new SetupUtil is built on each bind, so the unit setting is read fresh every time;
		// both branches pass 2 to Arith.saveTwoPoint. For example, a distance of 5000 goes in as
		// 5.0 in kilometres or about 3.107 in miles.
		if (new SetupUtil(BaseApplication.getInstance()).isEnglishUnit()){
			holder.distance_unite.setText(R.string.mi);
				holder.distance.setText(""+Arith.saveTwoPoint(2, distancec /1000/1.6093 ));
		}else {
			holder.distance_unite.setText(R.string.km);
			holder.distance.setText(""+Arith.saveTwoPoint(2, distancec /1000));}
		// For a 19-character value in the yyyy-MM-dd HH:mm:ss layout, the hour text is characters
		// 10 to 15 (a space followed by HH:mm) and the day text is characters 5 to 10 (MM-dd
		// followed by a space). A shorter string throws StringIndexOutOfBoundsException.
		holder.datetime_hour.setText(itemlist.get(position).getDatetime().substring(10, itemlist.get(position).getDatetime().length() - 3));
		holder.datetime_day.setText(itemlist.get(position).getDatetime().substring(5, itemlist.get(position).getDatetime().length() - 8));
		// getRuntime is parsed as an integer and formatted by RuningUtil.secToTime.
		String time = "" + RuningUtil.secToTime(Integer.valueOf(itemlist.get(position).getRuntime()));
		holder.runtime.setText(time.toString());
		// A new listener is set on every bind so it captures this row's current position. A
		// missing entry counts as unticked, so the first click stores true, and setIsSelected
		// receives the same map it already holds.
		holder.mCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Boolean.TRUE.equals(isSelected.get(position))) {
					isSelected.put(position, false);
					setIsSelected(isSelected);
				} else {
					isSelected.put(position, true);
					setIsSelected(isSelected);
				}
			}
		});
		// Only positions that have a map entry update the checkbox's checked state.
		if (getIsSelected().get(position) != null) {
			holder.mCheckBox.setChecked(getIsSelected().get(position));
		}
		return convertview;
	}
	
	static class ViewHolder{
		CheckBox mCheckBox;
		TextView distance_unite;
		TextView datetime_hour;
		TextView datetime_day;
		TextView distance;
		TextView runtime;
		ImageView sportTypeImage;
	}
	
	/**
	 * Selection state keyed by list position; the field is public, and getIsSelected hands out
	 * this same map rather than a copy.
	 */
	public HashMap<Integer, Boolean> isSelected;

	public HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	public void setIsSelected(HashMap<Integer, Boolean> isSelected) {
		this.isSelected = isSelected;
	}
}
