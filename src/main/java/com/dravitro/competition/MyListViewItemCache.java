/*
 * Caches the child views of one list row so each is looked up from the row's root view only until
 * a lookup succeeds. Every getter checks its field, calls findViewById with a fixed id on first
 * use, casts the result to the expected widget type, and afterwards returns the stored reference.
 */
package com.dravitro.competition;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.landavio.R;

@SuppressLint("ResourceAsColor")
public class MyListViewItemCache
{
	private TextView competitonName = null;// 名字
	private ImageView   isAdd = null;

	private TextView distance = null;
	
	private ProgressBar loadBar = null;

	private MyImageView imageView = null;
	
	private TextView typeImg = null;//类型
	
	private TextView map_who_type_img = null;//谁的PK
	private TextView map_sum_peple = null;
	private TextView map_add_ed = null;
	
	private View myBaseView = null;

	/**
	 * The root must be the inflated row layout that holds these ids. If an id is absent,
	 * findViewById returns null, the field stays null and the lookup repeats on every call.
	 */
	public MyListViewItemCache(View paramBaseView)
	{
		this.myBaseView = paramBaseView;
	}


	
	public TextView getCompetitonName()
	{
		if (competitonName == null)
		{
			competitonName = (TextView) myBaseView
					.findViewById(R.id.competiton_name);
		}
		return competitonName;
	}


	public ImageView getIsAdd()
	{
		if (isAdd == null)
		{
			isAdd = (ImageView) myBaseView
					.findViewById(R.id.map_btn_add);
		}
		return isAdd;
	}

	public TextView getDistance()
	{
		if (distance == null)
		{
			distance = (TextView) myBaseView
					.findViewById(R.id.map_sum_distance);
		}
		return distance;
	}

	public ProgressBar getLoadingBar()
	{
		if (loadBar == null)
		{
			loadBar = (ProgressBar) myBaseView.findViewById(R.id.loading_map);
		}
		return loadBar;
	}
	
	public MyImageView getImageView()
	{
		if (imageView == null)
		{
			// The cast to MyImageView throws a ClassCastException if the layout puts a different
			// view type under this id.
			imageView = (MyImageView) myBaseView
					.findViewById(R.id.competiton_imageView);
		}
		return imageView;
	}
	
	

	public TextView getTypeImg()
	{
		if (typeImg == null)
		{
			typeImg = (TextView) myBaseView
					.findViewById(R.id.map_type_img);
		}
		return typeImg;
	}
	

	public TextView getWhoTypeImg()
	{
		if (map_who_type_img == null)
		{
			map_who_type_img = (TextView) myBaseView
					.findViewById(R.id.map_who_type_img);
		}
		return map_who_type_img;
	}
	
	public TextView getMap_sum_peple()
	{
		if (map_sum_peple == null)
		{
			map_sum_peple = (TextView) myBaseView
					.findViewById(R.id.map_sum_peple);
		}
		return map_sum_peple;
	}

	public TextView getMap_add_ed()
	{
		if (map_add_ed == null)
		{
			map_add_ed = (TextView) myBaseView
					.findViewById(R.id.map_add_ed);
		}
		return map_add_ed;
	}
	
	
	
}
