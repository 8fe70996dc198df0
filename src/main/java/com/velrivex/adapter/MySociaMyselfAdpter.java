/*
 * Binds a list of MyCircleResultBean records to list rows showing name, photo, activity-type
 * badge, distance, slogan, member count and city. getView inflates fragment_mysocial_my_item only
 * when no recycled row is offered and caches the children in a ViewHolder tag. It then rewrites
 * each field from the bean at that position. The photo is handed to a RoundNetworkImageView as a
 * URL together with the shared Volley ImageLoader, so the adapter keeps no request handles itself.
 * Distance units follow SetupUtil.isEnglishUnit, and city text comes from the caller's
 * LocationUtils.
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

/**
 * 我的社交
 */
public class MySociaMyselfAdpter extends BaseAdapter{
	private LayoutInflater mLayoutInflater;
	private Context mContext;
	private List<MyCircleResultBean> itemlist;
	/**
	 * Shared Volley image loader from VolleyHelper, passed to the photo view with every URL.
	 */
	private ImageLoader loader;
	/**
	 * Supplied by the caller and used only to turn a bean's city value into display text.
	 */
	private LocationUtils locationUtils;
	/**
	 * Built once on the application instance; isEnglishUnit is read on every getView, so a unit
	 * change shows on the next redraw.
	 */
	private SetupUtil setupUtil;
	/**
	 * The list is kept by reference, not copied, so the caller's later changes appear once
	 * notifyDataSetChanged runs.
	 */
	public MySociaMyselfAdpter(Context mContext,List<MyCircleResultBean> itemlist,LocationUtils locationUtils){
		this.mContext=mContext;
		this.itemlist=itemlist;
		this.locationUtils=locationUtils;
		setupUtil = new SetupUtil(BaseApplication.getInstance());
		loader = VolleyHelper.getSingleton().getmImageLoader();
		mLayoutInflater = LayoutInflater.from(mContext);
	}
	/**
	 * Empties the current list and copies list's elements into it, so the list given at
	 * construction is changed in place and must be modifiable. list must be a different object
	 * from itemlist, because it would otherwise be cleared before the copy.
	 */
	public void resetData(List<MyCircleResultBean> list){
		itemlist.clear();
		itemlist.addAll(list);
		notifyDataSetChanged();
	}
	public List<MyCircleResultBean> getItemlist() {
		return itemlist;
	}
	/**
	 * Replaces the list without notifying, so the caller must call notifyDataSetChanged before the
	 * rows reflect it.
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
		// Ids are positions, so the same id refers to a different record once the list changes.
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertview, ViewGroup parent) {
		ViewHolder holder;
		View view;
		// Inflates and caches children only when no recycled row is offered; otherwise reuses the
		// holder stored on the recycled row.
		if(convertview==null){
			view=mLayoutInflater.inflate(R.layout.fragment_mysocial_my_item, null);
			holder=new ViewHolder();
			holder.socialName=(TextView) view.findViewById(R.id.mysocial_name);
			holder.socialType=(TextView) view.findViewById(R.id.mysocial_type);
			holder.detail_slogan = (TextView) view.findViewById(R.id.mysocial_slogan);
			holder.detail_distance = (TextView) view.findViewById(R.id.mysocial_distance);
			holder.socialNumber=(TextView) view.findViewById(R.id.mysocial_number);
			holder.socialPhoto=(RoundNetworkImageView) view.findViewById(R.id.mysocial_photo);
			holder.socialLocation=(TextView) view.findViewById(R.id.mysocial_location);
			view.setTag(holder);
		}else{
			view=convertview;
			holder=(ViewHolder) view.getTag();
		}
		// Rows with a non-empty name pass NewUtitity.LoadimageSocial followed by the image value,
		// together with the shared loader, to the photo view, which does its own loading. Rows
		// without a name pass a null URL and get an empty name.
		if(itemlist.get(position).getName()!=null && !itemlist.get(position).getName().equals("")) {
			holder.socialName.setText(itemlist.get(position).getName());
			// Logs the position and the image value at info level on every bind.
			Log.i("iiiii", position+"---"+itemlist.get(position).getImage());
			holder.socialPhoto.setImageUrl(NewUtitity.LoadimageSocial + itemlist.get(position).getImage(), loader);
		}else{
			holder.socialName.setText("");
			holder.socialPhoto.setImageUrl(null, loader);
		}
		// The member count follows the menber_social label after a single space; an empty or
		// missing count blanks the field.
		if(itemlist.get(position).getMember()!=null && !itemlist.get(position).getMember().equals("")) {
			holder.socialNumber.setText(mContext.getResources().getString(R.string.menber_social) + " " + itemlist.get(position).getMember());
		}else{
			holder.socialNumber.setText("");
		}
		// Type codes "0" to "3" each pick their own badge background and label, and any other code
		// gets the "0" look. Every branch sets white text, and getType() must not return null.
		if(itemlist.get(position).getType().equals("0")){
			holder.socialType.setBackground(ContextCompat.getDrawable(mContext,R.drawable.social_running_bg));
			holder.socialType.setText(mContext.getResources().getString(R.string.select_runnning));
			holder.socialType.setTextColor(mContext.getResources().getColor(R.color.white));
		}else if(itemlist.get(position).getType().equals("1")){
			holder.socialType.setBackground(ContextCompat.getDrawable(mContext,R.drawable.social_riding_bg));
			holder.socialType.setText(mContext.getResources().getString(R.string.select_riding));
			holder.socialType.setTextColor(mContext.getResources().getColor(R.color.white));
		}else if(itemlist.get(position).getType().equals("2")){
			holder.socialType.setBackground(ContextCompat.getDrawable(mContext,R.drawable.social_walking_bg));
			holder.socialType.setText(mContext.getResources().getString(R.string.select_walking));
			holder.socialType.setTextColor(mContext.getResources().getColor(R.color.white));
		}else if(itemlist.get(position).getType().equals("3")){
			holder.socialType.setBackground(ContextCompat.getDrawable(mContext,R.drawable.social_climbing_bg));
			holder.socialType.setText(mContext.getResources().getString(R.string.select_mountaineering));
			holder.socialType.setTextColor(mContext.getResources().getColor(R.color.white));
		}else{
			holder.socialType.setBackground(ContextCompat.getDrawable(mContext,R.drawable.social_running_bg));
			holder.socialType.setText(mContext.getResources().getString(R.string.select_runnning));
			holder.socialType.setTextColor(mContext.getResources().getColor(R.color.white));
		}
		// In English units the distance string is divided by 1000 and then by 1.6093 before the
		// mile label is added. A non-numeric string makes Double.valueOf throw
		// NumberFormatException.
		if(setupUtil.isEnglishUnit()) {
			holder.detail_distance.setText(Arith.saveTwoPoint(2, Double.valueOf(itemlist.get(position).getDistance())/ 1000 /1.6093) + " " + mContext.getResources().getString(R.string.unit_f_mile));
		}else{
			// In kilometres, the first argument to Arith.saveTwoPoint depends on the string's
			// length: 8 or more characters pass 0, exactly 7 pass 1, and shorter strings pass 2.
			// For example, "12345678" has 8 characters, so 12345.678 goes in with 0.
			if(itemlist.get(position).getDistance().length()>=8){
				holder.detail_distance.setText(Arith.saveTwoPoint(0, Double.valueOf(itemlist.get(position).getDistance())/ 1000) + " " + mContext.getResources().getString(R.string.unit_f_km));
			}else if(itemlist.get(position).getDistance().length()>=7 && itemlist.get(position).getDistance().length()<8){
				holder.detail_distance.setText(Arith.saveTwoPoint(1, Double.valueOf(itemlist.get(position).getDistance())/ 1000) + " " + mContext.getResources().getString(R.string.unit_f_km));
			}else {
				// Only the exact string "0" is shown as a bare 0; any other short value, such as
				// "0.0", goes through the two-decimal path.
				if(itemlist.get(position).getDistance().equals("0")){
					holder.detail_distance.setText("0" + " " + mContext.getResources().getString(R.string.unit_f_km));
				}else {
					holder.detail_distance.setText(Arith.saveTwoPoint(2, Double.valueOf(itemlist.get(position).getDistance()) / 1000) + " " + mContext.getResources().getString(R.string.unit_f_km));
				}
			}
		}
		// An empty or missing signature shows the social_ntroduce_no string, so a recycled row
		// never keeps its previous item's slogan.
		if(itemlist.get(position).getSignature()!=null && !itemlist.get(position).getSignature().equals("")) {
			holder.detail_slogan.setText(itemlist.get(position).getSignature());
		}else{
			holder.detail_slogan.setText(mContext.getResources().getString(R.string.social_ntroduce_no));
		}
		// getCityInfo is called twice with the same city, once to test for null and once for the
		// text. A null result or an empty or missing city blanks the field.
		if(itemlist.get(position).getCity()!=null && !itemlist.get(position).getCity().equals("")) {
			if(locationUtils.getCityInfo(itemlist.get(position).getCity())!=null) {
				holder.socialLocation.setText(locationUtils.getCityInfo(itemlist.get(position).getCity()));
			}else{
				holder.socialLocation.setText("");
			}
		}else{
			holder.socialLocation.setText("");
		}
		return view;
	}
	/**
	 * Unlike the group adapter's holder, this one keeps no request handle, because the photo view
	 * manages its own loading.
	 */
	static class ViewHolder{
		TextView socialName,socialType,socialNumber,detail_slogan,detail_distance,socialLocation;
		RoundNetworkImageView socialPhoto;
	}
}
