/*
 * Builds a bottom-sliding numeric picker titled with R.string.height. Its range depends on
 * is_english: 262 to 820 when true, 80 to 250 otherwise. Both buttons go to the caller's listener,
 * and the picked position is read from the public height_wheel.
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
import com.custom.wheel.adapters.NumericWheelAdapter;

@SuppressLint("ViewConstructor")
public class HeightPopup  extends PopupWindow  {
	private boolean timeChanged = false; 
	private boolean timeScrolled = false; 
	private View mMenuView;
	TextView return_but,ok_but,title_text;
	public WheelView height_wheel;
	
	public HeightPopup(Activity context,View.OnClickListener itemsOnClick,boolean is_english) {
		super(context);
		LayoutInflater inflater = (LayoutInflater)  context
			.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// 这里让我们自己定义的布局文件作为弹出框的Content
		mMenuView = inflater.inflate(R.layout.empty_layout, null);
		
		//初始化自己的ID
		return_but =(TextView)mMenuView.findViewById(R.id.return_but);
		ok_but =(TextView)mMenuView.findViewById(R.id.ok_but);
		title_text =(TextView)mMenuView.findViewById(R.id.title_text);//标头
		title_text.setText(context.getResources().getString(R.string.height));
		//设置按钮监听
		return_but.setOnClickListener(itemsOnClick);
		ok_but.setOnClickListener(itemsOnClick);
		
		// No setCurrentItem call follows here. A caller that wants a preset height must set it on
		// height_wheel after construction.
		height_wheel= (WheelView) mMenuView.findViewById(R.id.empty);
		height_wheel.setVisibleItems(6); // Number of items 
		// Only the adapter range differs between the branches. If the adapter numbers its items
		// from its minimum, the caller must add the same lower bound back. For example, position
		// 10 means 90 in the 80 to 250 range and 272 in the 262 to 820 range.
		if(is_english){
			NumericWheelAdapter hourAdapter = new NumericWheelAdapter(context,262, 820);
			height_wheel.setViewAdapter(hourAdapter);
		}else{
			NumericWheelAdapter hourAdapter = new NumericWheelAdapter(context,80, 250);
			height_wheel.setViewAdapter(hourAdapter);
		}
		
		
		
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
