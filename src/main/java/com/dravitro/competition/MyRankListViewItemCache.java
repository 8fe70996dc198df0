/*
 * Caches the child views of one ranking list row, looking each up from the stored root view on
 * first request and reusing it after that. The getters all work the same way: a null field
 * triggers findViewById with the matching id and a cast, and then the field is returned.
 * getMyBaseView hands back the root itself.
 */
package com.dravitro.competition;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.custom.CircularImageView;
import com.landavio.R;
import com.utils.Utils;

@SuppressLint("ResourceAsColor")
public class MyRankListViewItemCache
{
	private TextView maponline_item_ranking_num = null;// 排名

	private TextView maponline_item_ranking_nickname = null;// 昵称
	
	private TextView maponline_item_ranking_time = null;// 时间

	private CircularImageView maponline_item_ranking_img = null;// 头像
	
	private TextView maponline_item_ranking_address = null;// 地点千米数
	
	private TextView maponline_item_device = null;// 来自那个手环

	
	private View myBaseView = null;

	/**
	 * paramBaseView must be the inflated ranking row. The cache never replaces it, so one instance
	 * serves one row view.
	 */
	public MyRankListViewItemCache(View paramBaseView)
	{
		this.myBaseView = paramBaseView;
	}
	
	public View getMyBaseView()
	{
		return myBaseView;
	}
	
	public TextView getMaponline_item_ranking_num()
	{
		if (maponline_item_ranking_num == null)
		{
			maponline_item_ranking_num = (TextView) myBaseView
					.findViewById(R.id.maponline_item_ranking_num);
		}
		return maponline_item_ranking_num;
	}


	public TextView getMaponline_item_ranking_nickname()
	{
		if (maponline_item_ranking_nickname == null)
		{
			maponline_item_ranking_nickname = (TextView) myBaseView
					.findViewById(R.id.maponline_item_ranking_nickname);
		}
		return maponline_item_ranking_nickname;
	}
	
	public TextView getMaponline_item_ranking_time()
	{
		if (maponline_item_ranking_time == null)
		{
			maponline_item_ranking_time = (TextView) myBaseView
					.findViewById(R.id.maponline_item_ranking_time);
			// Utils.setTextType runs inside the null check, so it is applied once when the view is
			// first found and not on every call.
			Utils.setTextType(maponline_item_ranking_time);
		}
		return maponline_item_ranking_time;
	}
	
	public CircularImageView getMaponline_item_ranking_img()
	{
		if (maponline_item_ranking_img == null)
		{
			// Casting to CircularImageView throws a ClassCastException if the layout holds another
			// view type under this id.
			maponline_item_ranking_img = (CircularImageView) myBaseView
					.findViewById(R.id.maponline_item_ranking_img);
		}
		return maponline_item_ranking_img;
	}
	
	/**
	 * 地点，千米
	 */
	public TextView getMaponline_item_ranking_address()
	{
		if (maponline_item_ranking_address == null)
		{
			maponline_item_ranking_address = (TextView) myBaseView
					.findViewById(R.id.maponline_item_ranking_address);
		}
		return maponline_item_ranking_address;
	}
	
	
	public TextView getMaponline_item_device()
	{
		if (maponline_item_device == null)
		{
			maponline_item_device = (TextView) myBaseView
					.findViewById(R.id.maponline_item_device);
		}
		return maponline_item_device;
	}
}
