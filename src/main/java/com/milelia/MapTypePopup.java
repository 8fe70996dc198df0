/*
 * Builds a bottom-sliding picker titled with R.string.indoor_map_model_map that offers two map
 * types. Both buttons share the caller's listener, and the chosen position is read from the public
 * sex_wheel. No current item is set here, so the wheel does not reflect the active map type unless
 * the caller sets it.
 */
package com.milelia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.landavio.R;
import com.custom.wheel.views.WheelView;
import com.custom.wheel.adapters.ArrayWheelAdapter;

/**
 地图模式
 */
@SuppressLint("ViewConstructor")
public class MapTypePopup  extends PopupWindow  {
	private boolean timeChanged = false; 
	private boolean timeScrolled = false; 
	private View mMenuView;
	TextView return_but,ok_but,title_text;
	public WheelView sex_wheel;
	
	 
	public MapTypePopup(Activity context,View.OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater)  context
			.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// 这里让我们自己定义的布局文件作为弹出框的Content
		mMenuView = inflater.inflate(R.layout.empty_layout, null);
		//初始化自己的ID
		return_but =(TextView)mMenuView.findViewById(R.id.return_but);
		ok_but =(TextView)mMenuView.findViewById(R.id.ok_but);
		title_text =(TextView)mMenuView.findViewById(R.id.title_text);//标头
		title_text.setText(mMenuView.getResources().getString(R.string.indoor_map_model_map));
		//设置按钮监听
		return_but.setOnClickListener(itemsOnClick);
		ok_but.setOnClickListener(itemsOnClick);
		
		sex_wheel= (WheelView) mMenuView.findViewById(R.id.empty);
		sex_wheel.setVisibleItems(6); // Number of items 
		// Position 0 is the standard map and position 1 the satellite map. Whoever reads sex_wheel
		// depends on this order.
		String mString[]={context.getResources().getString(R.string.map_type_standard),context.getResources().getString(R.string.map_type_satellite)};
		// The entries are built from strings at construction time, so they follow the current
		// resource configuration, such as the locale.
		ArrayWheelAdapter<?> adapter =new ArrayWheelAdapter<Object>(context, mString);
		sex_wheel.setViewAdapter(adapter);
		
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable dw = new ColorDrawable(0x00FCFCFC);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
	}

}
