/*
 * Builds a bottom-sliding picker for the interface language. Its four entries are assembled in
 * code from string resources rather than from an array resource. Both buttons share the caller's
 * listener, and the caller reads the chosen position from the public sex_wheel. No position is
 * preselected, so a caller wanting the current language highlighted must set it after
 * construction.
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
 用户界面语言选择
 */
@SuppressLint("ViewConstructor")
public class LanguageSettingPopup extends PopupWindow  {
	private boolean timeChanged = false; 
	private boolean timeScrolled = false; 
	private View mMenuView;
	TextView return_but,ok_but,title_text;
	public WheelView sex_wheel;
	
	@SuppressWarnings("unused")
	public LanguageSettingPopup(Activity context,View.OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater)  context
			.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// 这里让我们自己定义的布局文件作为弹出框的Content
		mMenuView = inflater.inflate(R.layout.empty_layout, null);
		//初始化自己的ID
		return_but =(TextView)mMenuView.findViewById(R.id.return_but);
		ok_but =(TextView)mMenuView.findViewById(R.id.ok_but);
		title_text =(TextView)mMenuView.findViewById(R.id.title_text);//标头
		title_text.setText(mMenuView.getResources().getString(R.string.language_settings));
		//设置按钮监听
		return_but.setOnClickListener(itemsOnClick);
		ok_but.setOnClickListener(itemsOnClick);
		
		// The field keeps the name sex_wheel although it holds the language list here. Callers
		// reach it under that name.
		sex_wheel= (WheelView) mMenuView.findViewById(R.id.empty);
		sex_wheel.setVisibleItems(6); // Number of items 
		// The wheel reports positions, so the order defines the meaning: 0 is follow system, 1
		// simplified Chinese, 2 English, 3 traditional Chinese. Inserting or reordering entries
		// shifts every later index.
		String mString[]={context.getResources().getString(R.string.Follow_system),context.getResources().getString(R.string.Simplified_Chinese),context.getResources().getString(R.string.english),context.getResources().getString(R.string.traditional_Chinese)};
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
