/*
 * Binds a list of MyCircleResultBean records into list rows, inflating one
 * fragment_mysocial_my_item layout per row. The caller supplies the list and a LocationUtils that
 * turns each record's city value into display text. Images load through the shared Volley
 * ImageLoader taken from VolleyHelper. getView reuses recycled rows through a ViewHolder tag and
 * then rewrites every field, so each branch with nothing to show still clears its view. resetData
 * refills the same list object and notifies observers.
 */
package com.velrivex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.velrivex.bean.MyCircleResultBean;
import com.custom.RoundNetworkImageView;
import com.landavio.R;
import com.landavio.lib.utils.SetupUtil;
import com.utils.Arith;
import com.utils.BaseApplication;
import com.utils.LocationUtils;
import com.utils.NewUtitity;
import com.utils.VolleyHelper;

import java.util.List;

public class RecommendSociaMyselfAdpter extends BaseAdapter {
	private Context mContext;  
    private ImageLoader loader;//图片缓存
	private List<MyCircleResultBean> itemlist;
	private LayoutInflater mLayoutInflater;
	/**
	 * Resolves each row's city value to display text; a null result from getCityInfo leaves the
	 * location blank.
	 */
	private LocationUtils  locationUtils;
	/**
	 * Built once from the application instance; only its English-unit flag is read, and it is read
	 * on every bind.
	 */
	private SetupUtil setupUtil;
	public RecommendSociaMyselfAdpter(Context mContext ,List<MyCircleResultBean> itemlist,LocationUtils locationUtils) {
		super();
		this.mContext = mContext;
		this.itemlist = itemlist;
		this.locationUtils = locationUtils;
		setupUtil =  new SetupUtil(BaseApplication.getInstance());
		loader = VolleyHelper.getSingleton().getmImageLoader();
		mLayoutInflater = LayoutInflater.from(mContext);
	}
	/**
	 * Empties and refills the existing list instead of replacing the reference, so the
	 * constructor's list and the one from getItemlist stay the same instance.
	 */
	public void resetData(List<MyCircleResultBean> dataList) {
		itemlist.clear();
		itemlist.addAll(dataList);
		notifyDataSetChanged();
	}
	public List<MyCircleResultBean> getItemlist() {
		return itemlist;
	}
	/**
	 * Swaps the reference without calling notifyDataSetChanged, so the view refreshes only when
	 * something else notifies.
	 */
	public void setItemlist(List<MyCircleResultBean> itemlist) {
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
		// The position doubles as the id, so ids do not follow a record across resetData.
		return position;
	} 
	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    ViewHolder holder;  
	    
	    // Child views are looked up once per inflated row; recycled rows carry their ViewHolder in
	    // the tag, which is why every branch below sets its view explicitly.
	    if (convertView == null) {  
	       convertView = mLayoutInflater.inflate(R.layout.fragment_mysocial_my_item, null);
	       holder = new ViewHolder();  
	        
	       holder.socialName = (TextView) convertView.findViewById(R.id.mysocial_name);
	       holder.socialType = (TextView) convertView.findViewById(R.id.mysocial_type);
	       holder.detail_slogan = (TextView) convertView.findViewById(R.id.mysocial_slogan);
	       holder.detail_distance = (TextView) convertView.findViewById(R.id.mysocial_distance);
	       holder.socialNumber = (TextView) convertView.findViewById(R.id.mysocial_number);
	       holder.socialPhoto = (RoundNetworkImageView) convertView.findViewById(R.id.mysocial_photo);
	       holder.socialLocation = (TextView) convertView.findViewById(R.id.mysocial_location);
	       convertView.setTag(holder);  
	    }else {  
	        holder = (ViewHolder) convertView.getTag();  
	    }
	
		// A missing or empty name also clears the photo with a null URL, so a recycled row does
		// not keep the previous record's name or image.
		if (itemlist.get(position).getName()!=null&& !itemlist.get(position).getName().equals("")) {
			holder.socialName.setText(itemlist.get(position).getName());
			Log.i("iiiii", position+"---"+itemlist.get(position).getImage());
			holder.socialPhoto.setImageUrl(NewUtitity.LoadimageSocial+itemlist.get(position).getImage(),loader);
		}else {
			holder.socialName.setText("");
			holder.socialPhoto.setImageUrl(null,loader);
		}
		// Shows the member count after a localized label and a space, or blank text.
		if (itemlist.get(position).getMember()!=null&&!itemlist.get(position).getMember().equals("")) {
			holder.socialNumber.setText(mContext.getResources().getString(R.string.menber_social)+" "+itemlist.get(position).getMember());
		}else {
			holder.socialNumber.setText("");
		}   
		   
		// Type codes "0" to "3" pick the badge background and label; any other code falls back to
		// the same look as "0", and every branch sets white text.
		if (itemlist.get(position).getType().equals("0")) {
			holder.socialType.setBackground(ContextCompat.getDrawable(mContext, R.drawable.social_running_bg));
			holder.socialType.setText(mContext.getResources().getString(R.string.select_runnning));
			holder.socialType.setTextColor(mContext.getResources().getColor(R.color.white));
		}else if (itemlist.get(position).getType().equals("1")) {
			holder.socialType.setBackground(ContextCompat.getDrawable(mContext, R.drawable.social_riding_bg));
			holder.socialType.setText(mContext.getResources().getString(R.string.select_riding));
			holder.socialType.setTextColor(mContext.getResources().getColor(R.color.white));
		}else if (itemlist.get(position).getType().equals("2")) {
			holder.socialType.setBackground(ContextCompat.getDrawable(mContext, R.drawable.social_walking_bg));
			holder.socialType.setText(mContext.getResources().getString(R.string.select_walking));
			holder.socialType.setTextColor(mContext.getResources().getColor(R.color.white));
		}else if (itemlist.get(position).getType().equals("3")) {
			holder.socialType.setBackground(ContextCompat.getDrawable(mContext, R.drawable.social_climbing_bg));
			holder.socialType.setText(mContext.getResources().getString(R.string.select_mountaineering));
			holder.socialType.setTextColor(mContext.getResources().getColor(R.color.white));
		}else {
			holder.socialType.setBackground(ContextCompat.getDrawable(mContext, R.drawable.social_running_bg));
			holder.socialType.setText(mContext.getResources().getString(R.string.select_runnning));
			holder.socialType.setTextColor(mContext.getResources().getColor(R.color.white));
		}
		
		
		// The distance string is taken as metres: /1000 gives km and a further /1.6093 gives
		// miles, so "5000" becomes about 3.107 before Arith.saveTwoPoint rounds it.
		if (setupUtil.isEnglishUnit()) {
			holder.detail_distance.setText(Arith.saveTwoPoint(2,(Double.valueOf(itemlist.get(position).getDistance()) / 1000 / 1.6093)) +" "+mContext.getResources().getString(R.string.unit_f_mile));
		}else {
			// In kilometres the first argument to Arith.saveTwoPoint shrinks as the raw string
			// grows: 8 or more characters pass 0, exactly 7 pass 1, shorter values pass 2. For
			// example "1234567" gives 1234.567 with 1. The literal "0" skips the arithmetic and
			// shows "0" plus the km unit.
			if (itemlist.get(position).getDistance().length()>=8) {
				holder.detail_distance.setText(Arith.saveTwoPoint(0,(Double.valueOf(itemlist.get(position).getDistance()) / 1000)) +" "+mContext.getResources().getString(R.string.unit_f_km));
			}else if (itemlist.get(position).getDistance().length()>=7&&itemlist.get(position).getDistance().length()<8) {
				holder.detail_distance.setText(Arith.saveTwoPoint(1,(Double.valueOf(itemlist.get(position).getDistance()) / 1000)) +" "+mContext.getResources().getString(R.string.unit_f_km));
			}else if (itemlist.get(position).getDistance().equals("0")) {
				holder.detail_distance.setText("0"+" "+mContext.getResources().getString(R.string.unit_f_km));
			}else {
				holder.detail_distance.setText(Arith.saveTwoPoint(2,(Double.valueOf(itemlist.get(position).getDistance()) / 1000)) +" "+mContext.getResources().getString(R.string.unit_f_km));
			}
		} 
		
		// An empty signature shows a placeholder string resource instead of blank text.
		if (itemlist.get(position).getSignature()!=null&&!itemlist.get(position).getSignature().equals("")) {
			holder.detail_slogan.setText(itemlist.get(position).getSignature());
		}else {
			holder.detail_slogan.setText(mContext.getResources().getString(R.string.social_ntroduce_no));
		}
		
		// City text appears only when the record has a city and LocationUtils resolves it; either
		// failure leaves the field empty.
		if (itemlist.get(position).getCity()!=null&&!itemlist.get(position).getCity().equals("")) {
			if (locationUtils.getCityInfo(itemlist.get(position).getCity())!=null) {
				holder.socialLocation.setText(locationUtils.getCityInfo(itemlist.get(position).getCity()));
			}else{
				holder.socialLocation.setText("");
			}
		}else {
			holder.socialLocation.setText("");
		}
		return convertView;
	}	
	
    /**
     * Holds the row's child views so findViewById runs once per inflated row.
     */
    static class ViewHolder {  
    	TextView socialLocation;
    	TextView socialNumber;
    	TextView detail_slogan;
        TextView detail_distance;
        TextView socialName;
        RoundNetworkImageView socialPhoto;
        TextView socialType;
    }  
    
    
}
