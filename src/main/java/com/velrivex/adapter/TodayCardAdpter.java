/*
 * Shows TodayCardRecordBean records as fragment_todaycard_item rows with nickname, run time,
 * distance, the time part of the record's datetime and a member photo. Photos load through the
 * shared Volley ImageLoader from VolleyHelper. The unit setting is read from a new SetupUtil on
 * every bind. Views are cached in a ViewHolder tag and rewritten on each getView call.
 * updateListView adopts a new list by reference and resetData copies rows into the current one;
 * both notify observers.
 */
package com.velrivex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.velrivex.bean.TodayCardRecordBean;
import com.custom.CiccularNetworkImageView;
import com.landavio.R;
import com.landavio.lib.utils.SetupUtil;
import com.utils.BaseApplication;
import com.utils.HHMMSS;
import com.utils.NewUtitity;
import com.utils.Utils;
import com.utils.VolleyHelper;

import java.util.List;

@SuppressLint("SimpleDateFormat") 
public class TodayCardAdpter extends BaseAdapter {
	private Context mContext;  
    private ImageLoader loader;//图片缓存
	private List<TodayCardRecordBean> itemlist;
	private LayoutInflater mLayoutInflater;
	public TodayCardAdpter(Context mContext ,List<TodayCardRecordBean> itemlist) {
		super();
		this.mContext = mContext;
		this.itemlist = itemlist;
		loader = VolleyHelper.getSingleton().getmImageLoader();
		mLayoutInflater = LayoutInflater.from(mContext);
	}
	/**
	 * Adopts the given list itself, so a later resetData clears and refills that caller's list.
	 */
	public void updateListView(List<TodayCardRecordBean> list){
		itemlist = list;
		notifyDataSetChanged();
	}
	/**
	 * Keeps the same list object and refills it in place.
	 */
	public void resetData(List<TodayCardRecordBean> dataList) { 
		itemlist.clear(); 
		itemlist.addAll(dataList);
		notifyDataSetChanged();
	}
	public List<TodayCardRecordBean> getItemlist() {
		return itemlist;
	}
	public void setItemlist(List<TodayCardRecordBean> itemlist) {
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
	    ViewHolder holder;  
	    if (convertView == null) {  
	       convertView = mLayoutInflater.inflate(R.layout.fragment_todaycard_item, null);
	       holder = new ViewHolder();  
	        
	       holder.today_name = (TextView) convertView.findViewById(R.id.today_name);
	       holder.today_runtime = (TextView) convertView.findViewById(R.id.today_runtime);
	       holder.today_distance = (TextView) convertView.findViewById(R.id.today_distance);
	       holder.today_time = (TextView) convertView.findViewById(R.id.today_time);
	       holder.today_photo = (CiccularNetworkImageView) convertView.findViewById(R.id.today_photo);
	       convertView.setTag(holder);  
	    }else {  
	        holder = (ViewHolder) convertView.getTag();  
	    }
	    
	    holder.today_name.setText(itemlist.get(position).getNickname());
	    // Runtime is parsed as an int and formatted by HHMMSS.secToTime; a non-numeric string
	    // makes Integer.valueOf throw NumberFormatException.
	    holder.today_runtime.setText(HHMMSS.secToTime(Integer.valueOf(itemlist.get(position).getRuntime())));
	    // Converts metres to km, then to miles by 1.6093, and formats two decimals in the default
	    // locale with the unit appended and no space. "3000" gives "3.00" with the km string or
	    // "1.86" with the mile string.
	    if (new SetupUtil(BaseApplication.getInstance()).isEnglishUnit()) {
	    	holder.today_distance.setText(String.format("%.2f",((Float.valueOf(itemlist.get(position).getDistance())/1000)/1.6093))+mContext.getResources().getString(R.string.Mi_en)); 
		}else {
			holder.today_distance.setText(String.format("%.2f", (Float.valueOf(itemlist.get(position).getDistance())/1000))+mContext.getResources().getString(R.string.km));
		}
	    
	    if (itemlist.get(position).getDatetime()!=null&&!itemlist.get(position).getDatetime().equals("")) {
	    	// Drops the first 10 and the last 3 characters, so a value shaped like yyyy-MM-dd
	    	// HH:mm:ss leaves a leading space and HH:mm. Values shorter than 13 characters make
	    	// substring throw.
	    	holder.today_time.setText(itemlist.get(position).getDatetime().substring(10,itemlist.get(position).getDatetime().length()-3));
			
		}else {
			holder.today_time.setText("");
		}
	    // A missing photo falls back to the default icon, and the null URL clears any image still
	    // loading on a recycled row.
	    if (itemlist.get(position).getImage()!=null&&!itemlist.get(position).getImage().equals("")) {
	    	holder.today_photo.setImageUrl(NewUtitity.LoadMemberimageSocial+itemlist.get(position).getImage(),loader);
		}else{  
			holder.today_photo.setDefaultImageBitmap(Utils.readBitMap(mContext, R.drawable.icon1));
			holder.today_photo.setImageUrl(null, loader);
		}
		return convertView;
	}	
	
    static class ViewHolder {  
        TextView today_name;
        TextView today_runtime;
        CiccularNetworkImageView today_photo;
        TextView today_time;
        TextView today_distance;
    }  
}
