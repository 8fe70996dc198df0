/*
 * Builds a bottom-sliding numeric picker titled with R.string.min_punchcard_distance, with a wheel
 * running from 0 to 5. Both buttons go to the caller's listener. The picked position is read from
 * the public weight_wheel, which keeps that name although it holds distances.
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
public class MinDistanceToCardPopup  extends PopupWindow  {
	private boolean timeChanged = false; 
	private boolean timeScrolled = false; 
	private View mMenuView;
	TextView return_but,ok_but,title_text;
	public WheelView weight_wheel;
	public MinDistanceToCardPopup(Activity context,View.OnClickListener itemsOnClick,boolean is_english) {
		super(context);
		LayoutInflater inflater = (LayoutInflater)  context
			.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// 这里让我们自己定义的布局文件作为弹出框的Content
		mMenuView = inflater.inflate(R.layout.empty_layout, null);
		
		//初始化自己的ID
		return_but =(TextView)mMenuView.findViewById(R.id.return_but);
		ok_but =(TextView)mMenuView.findViewById(R.id.ok_but);
		title_text =(TextView)mMenuView.findViewById(R.id.title_text);//标头
		title_text.setText(context.getResources().getString(R.string.min_punchcard_distance));
		//设置按钮监听
		return_but.setOnClickListener(itemsOnClick);
		ok_but.setOnClickListener(itemsOnClick);
		
		// No current item is set here. A caller that wants the saved distance preselected must
		// call setCurrentItem on weight_wheel after construction.
		weight_wheel= (WheelView) mMenuView.findViewById(R.id.empty);
		weight_wheel.setVisibleItems(6); // Number of items 
		
			// If both ends are included, the range holds six values, which matches the six visible
			// rows, so every choice is on screen at once. If the adapter counts from its minimum,
			// position 3 means 3.
			NumericWheelAdapter hourAdapter = new NumericWheelAdapter(context,0, 5);
			weight_wheel.setViewAdapter(hourAdapter);
	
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
