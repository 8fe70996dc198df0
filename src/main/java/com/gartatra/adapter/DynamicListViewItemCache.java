/*
 * Holds the row view of a list item and hands out its child views, looking each one up by id with
 * findViewById on first request and keeping the result in a field so later calls skip the search.
 * Callers create one instance per row view and keep reusing it while that row view is recycled.
 * Every getter searches only the view passed to the constructor, so that layout must contain the
 * ids the getters ask for.
 */
package com.gartatra.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.custom.RoundImageView2;
import com.landavio.R;

/**
 * Item对应view的缓存类，实现一种view持有者模式提高性能。
 */
public class DynamicListViewItemCache {
	
	 /**
	  * The row view that every lookup searches; it is set once in the constructor and never
	  * replaced, so one cache serves exactly one row view.
	  */
	 private View myBaseView;
	 /**
	  * Each child field stays null until its getter runs; if the id is absent from the row layout,
	  * findViewById returns null, the field stays null and the search repeats on every later call.
	  */
	 ImageView sport_Type;
     RoundImageView2 discover_live_roundImageview;	 
     TextView factory_tv,location_tv;
	 TextView discover_live_nick,discover_live_time,discover_live_time2,discover_live_distance,discover_live_date;
	 TextView discover_live_date2,discover_live_push;
	 LinearLayout discover_live_user,history_record_detail;
     /**
	  * 在Adapter的getView中用convertView创建，并通过setTag/getTag复用；
	  * 各子view在第一次获取时才查找。
	  */
    public DynamicListViewItemCache(View view) {
      this.myBaseView = view;
    }

	public View getMyBaseView() {
		return myBaseView;
	}
    
    /**获取RoundImageView2*/
    public RoundImageView2 getRoundImageView() {
       // The cast throws ClassCastException if the view under this id is not a RoundImageView2;
       // the TextView, LinearLayout and ImageView casts in the other getters behave the same way.
       if (discover_live_roundImageview == null) {
    	   discover_live_roundImageview = (RoundImageView2) myBaseView.findViewById(R.id.discover_live_roundImageview);
       }
       return discover_live_roundImageview;
   }

    /**获取厂商的名字*/
	public TextView getDiscover_factory_tv() {
    	if(factory_tv==null)
    		factory_tv=(TextView)myBaseView.findViewById(R.id.factory_tv);
    	return factory_tv;
    }
	
	/**获取位置*/
	public TextView getDiscover_location_tv() {
    	if(location_tv==null)
    		location_tv=(TextView)myBaseView.findViewById(R.id.location_tv);
    	return location_tv;
    }
	
	/*用户昵称*/
	public TextView getDiscover_live_nick() {
		if(discover_live_nick==null)
			discover_live_nick=(TextView)myBaseView.findViewById(R.id.discover_live_nick);
    	return discover_live_nick;
    }
	
	/*跑步的时间*/
	public TextView getDiscover_live_time() {
    	if(discover_live_time==null)
    		discover_live_time=(TextView)myBaseView.findViewById(R.id.discover_live_time);
    	return discover_live_time;
    }
	
	public TextView getDiscover_live_time2() {
    	if(discover_live_time2==null)
    		discover_live_time2=(TextView)myBaseView.findViewById(R.id.discover_live_time2);
    	return discover_live_time2;
    }
	/*跑步的距离*/
	public TextView getDiscover_live_distance() {
		 if(discover_live_distance==null)
			 discover_live_distance=(TextView)myBaseView.findViewById(R.id.discover_live_distance);
		   return discover_live_distance;
	}
	/*跑步的完成时间*/
	public TextView getDiscover_live_date() {
    	if(discover_live_date==null)
    		discover_live_date=(TextView)myBaseView.findViewById(R.id.discover_live_date);
    	return discover_live_date;
    }
	/*跑步的完成时间*/
	public TextView getDiscover_live_date2() {
    	if(discover_live_date2==null)
    		discover_live_date2=(TextView)myBaseView.findViewById(R.id.discover_live_date2);
    	return discover_live_date2;
    }
	
	/*赞的数目*/
	public TextView getDiscover_live_push() {
    	if(discover_live_push==null)
    		discover_live_push=(TextView)myBaseView.findViewById(R.id.discover_live_push);
    	return discover_live_push;
    }
	
	public LinearLayout getDiscover_live_user() {
    	if(discover_live_user==null)
    		discover_live_user=(LinearLayout)myBaseView.findViewById(R.id.discover_live_user);
    	return discover_live_user;
    }
	
	/**跑步的详情*/
	public LinearLayout getDiscover_history_record_detail() {
    	// The field name and the id differ here: the lookup uses
    	// discovery_live_history_record_detail.
    	if(history_record_detail==null)
    		history_record_detail=(LinearLayout)myBaseView.findViewById(R.id.discovery_live_history_record_detail);
    	return history_record_detail;
    }
	
	public ImageView getSport_type() {
   	    if(sport_Type==null)
   		sport_Type=(ImageView)myBaseView.findViewById(R.id.sport_type);
   	    return sport_Type;
    }

}
