/*
 * Builds a bottom-sliding picker titled with R.string.interest whose wheel lists
 * R.array.interest_name. It starts at the position current_interest gives. Both buttons share the
 * caller's click listener, and the selected position is read from the public Interest_wheel when
 * confirming.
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
 * 兴趣弹出框
 */
@SuppressLint("ViewConstructor")
public class InterestPopup  extends PopupWindow  {
	private View mMenuView;
	TextView return_but,ok_but,title_text;
	public WheelView Interest_wheel;
	/**
	 * current_interest is a zero-based index into interest_name; 1 preselects the second interest.
	 */
	public InterestPopup(Activity context,View.OnClickListener itemsOnClick,int current_interest) {
		super(context);
		LayoutInflater inflater = (LayoutInflater)  context
			.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// 这里让我们自己定义的布局文件作为弹出框的Content
		mMenuView = inflater.inflate(R.layout.empty_layout, null);
		
		//初始化自己的ID
		return_but =(TextView)mMenuView.findViewById(R.id.return_but);
		ok_but =(TextView)mMenuView.findViewById(R.id.ok_but);
		title_text =(TextView)mMenuView.findViewById(R.id.title_text);//标头
		title_text.setText(mMenuView.getResources().getString(R.string.interest));
		//设置按钮监听
		return_but.setOnClickListener(itemsOnClick);
		ok_but.setOnClickListener(itemsOnClick);
		
		Interest_wheel= (WheelView) mMenuView.findViewById(R.id.empty);
		Interest_wheel.setVisibleItems(6); // Number of items 
		// The list comes from a string array resource, so the wheel positions follow the resource
		// order. Reordering the array changes which interest each stored index means.
		ArrayWheelAdapter<String> adapter =new ArrayWheelAdapter<String>(context,mMenuView.getResources().getStringArray(R.array.interest_name));
		Interest_wheel.setViewAdapter(adapter);
		Interest_wheel.setCurrentItem(current_interest);
		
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
