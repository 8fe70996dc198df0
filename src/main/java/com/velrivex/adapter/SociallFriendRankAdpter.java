/*
 * Fills a ranking list from SocialFriendRankMyselfModel records, one
 * frangment_social_friend_rank_item row each. Each row shows an avatar, a nickname, a distance in
 * km or miles, and a rank drawn either as a badge image or as text. The ImageLoader and
 * LocationUtils come from the caller, and the unit choice is read from a fresh SetupUtil on each
 * bind. Rows are recycled through a ViewHolder tag, so getView resets every view it touches.
 * updateListView replaces the list reference and notifies observers.
 */
package com.velrivex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.velrivex.bean.SocialFriendRankMyselfModel;
import com.custom.CiccularNetworkImageView;
import com.landavio.R;
import com.landavio.lib.utils.SetupUtil;
import com.landavio.lib.utils.Utility;
import com.utils.BaseApplication;
import com.utils.LocationUtils;
import com.utils.Utils;

import java.util.List;

public class SociallFriendRankAdpter extends BaseAdapter {
	private Context mContext; 
	private List<SocialFriendRankMyselfModel> itemlist;
	private LayoutInflater mLayoutInflater;
	private LocationUtils  locationUtils;
	private ImageLoader loader;

	public SociallFriendRankAdpter(Context mContext ,List<SocialFriendRankMyselfModel> itemlist,LocationUtils locationUtils,ImageLoader loader) {
		super();
		this.mContext = mContext;
		this.itemlist = itemlist;
		this.locationUtils = locationUtils;
		this.loader = loader ;
		mLayoutInflater = LayoutInflater.from(mContext);
	}	
	public List<SocialFriendRankMyselfModel> getItemlist() {
		return itemlist;
	}
	public void setItemlist(List<SocialFriendRankMyselfModel> itemlist) {
		this.itemlist = itemlist;
	}
	/**
	 * Keeps the caller's list itself, so later changes to that list show up after the next notify.
	 */
	public void updateListView(List<SocialFriendRankMyselfModel> list){
		itemlist = list;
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
		return position;
	} 
	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    ViewHolder holder;  
	    if (convertView == null) {  
	       convertView = mLayoutInflater.inflate(R.layout.frangment_social_friend_rank_item, null);
	       holder = new ViewHolder();  
	        
	       holder.nickname = (TextView) convertView.findViewById(R.id.nickname_text);
	       holder.distance_text = (TextView) convertView.findViewById(R.id.distance_text);
	       holder.photo = (CiccularNetworkImageView) convertView.findViewById(R.id.photo);
	       // Border width is set once at inflation and kept when the row is recycled.
	       holder.photo.setBorderWith(5);
	       
	       holder.rank_id = (TextView) convertView.findViewById(R.id.rank_id);
	       holder.unit_text = (TextView) convertView.findViewById(R.id.unit_text);
	       holder.rankNumberphoto = (ImageView) convertView.findViewById(R.id.rankNumberphoto);
	       // The badge starts hidden; the rank branches below set the visibility of both badge and
	       // text on every bind.
	       holder.rankNumberphoto.setVisibility(View.GONE);
	       convertView.setTag(holder);  
	    }else {  
	        holder = (ViewHolder) convertView.getTag();  
	    }
		
		
		Utils.setTextType(holder.distance_text);
		
		
		
		// "0.png", an empty string and the literal text "null" all count as no photo. The default
		// icon is set, and a null URL stops any earlier load on a recycled row.
		if (itemlist.get(position).getPhoto().equals("0.png")||itemlist.get(position).getPhoto().length()==0||itemlist.get(position).getPhoto().equals("null")) {
			holder.photo.setDefaultImageBitmap(Utils.readBitMap(mContext, R.drawable.icon1));
			holder.photo.setImageUrl(null, loader);
		}else{  
			// The avatar URL joins a fixed base, Utility.photo_url and the photo value as a photo
			// query parameter.
			holder.photo.setImageUrl("http://app.example/interface/"+Utility.photo_url+"&photo="+itemlist.get(position).getPhoto(),loader); 
		}
		
		if (itemlist.get(position).getNickname()!=null&&!itemlist.get(position).getNickname().equals("")) {
			holder.nickname.setText(itemlist.get(position).getNickname());
		}else {
			holder.nickname.setText("");
		}
		// Distance is in metres: /1000 gives km and a further /1.6093 gives miles, so "1500" shows
		// "1.50" km or "0.93" mi. String.format uses the default locale, so the decimal separator
		// can be a comma.
		if (itemlist.get(position).getDistance()!=null&&!itemlist.get(position).getDistance().equals("")) {
			// A new SetupUtil is built on every bind, so a changed unit setting applies to the
			// next row drawn.
			if (new SetupUtil(BaseApplication.getInstance()).isEnglishUnit()) {
				holder.distance_text.setText(String.format("%.2f", ((Float.valueOf(itemlist.get(position).getDistance())/1000)/1.6093)));
				holder.unit_text.setText(mContext.getResources().getString(R.string.mi));
			}else {
				holder.distance_text.setText(String.format("%.2f", (Float.valueOf(itemlist.get(position).getDistance())/1000)));
				holder.unit_text.setText(mContext.getResources().getString(R.string.km));
			}
		}else {
			holder.distance_text.setText("");
			holder.unit_text.setText("");
		}
		// Ranks "1" to "3" replace the text with a badge image; any other value, including numbers
		// above 3, is shown as text.
		if (itemlist.get(position).getRank().equals("1")) {
			holder.rank_id.setVisibility(View.GONE);
			holder.rankNumberphoto.setVisibility(View.VISIBLE);
			holder.rankNumberphoto.setImageBitmap(Utils.readBitMap(mContext, R.drawable.yi));
		}else if (itemlist.get(position).getRank().equals("2")) {
			holder.rank_id.setVisibility(View.GONE);
			holder.rankNumberphoto.setVisibility(View.VISIBLE);
			holder.rankNumberphoto.setImageBitmap(Utils.readBitMap(mContext, R.drawable.er));
		}else if (itemlist.get(position).getRank().equals("3")) {
			holder.rank_id.setVisibility(View.GONE);
			holder.rankNumberphoto.setVisibility(View.VISIBLE);
			holder.rankNumberphoto.setImageBitmap(Utils.readBitMap(mContext, R.drawable.san));
		}else {
			holder.rank_id.setVisibility(View.VISIBLE);
			holder.rank_id.setText(itemlist.get(position).getRank());
			holder.rankNumberphoto.setVisibility(View.GONE);
		}
		
		
		return convertView;
	}	
	
    static class ViewHolder {  
    	CiccularNetworkImageView photo;
    	TextView nickname;
        TextView distance_text;
        ImageView rankNumberphoto;
        TextView rank_id;
        TextView unit_text;
    }  
}
