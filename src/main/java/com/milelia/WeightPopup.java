/*
 * A bottom-anchored popup with a numeric wheel for choosing a weight. The range is 66 to 551 when
 * isEnglish is set and 30 to 250 otherwise. The caller's listener handles both the cancel and
 * confirm buttons and reads the choice from the public weight_wheel.
 */
package com.milelia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.landavio.R;
import com.custom.wheel.views.WheelView;
import com.custom.wheel.adapters.NumericWheelAdapter;

@SuppressLint("ViewConstructor")
public class WeightPopup extends PopupWindow {

	private boolean timeChanged = false;
	private boolean timeScrolled = false;
	private View mMenuView;
	public WheelView weight_wheel;
	TextView title_text, return_but, ok_but;     //标题控件 和 控件取消和确定 
	/**
	 * Both buttons share onClickListener, so the caller tells them apart by view id.
	 */
	public WeightPopup(Activity context, View.OnClickListener onClickListener,boolean isEnglish) {
		super(context);	
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.empty_layout, null);
		return_but = (TextView) mMenuView.findViewById(R.id.return_but);
		ok_but = (TextView) mMenuView.findViewById(R.id.ok_but);
		title_text = (TextView) mMenuView.findViewById(R.id.title_text);
		title_text.setText(context.getResources().getString(R.string.weight));
		return_but.setOnClickListener(onClickListener);
		ok_but.setOnClickListener(onClickListener);
		weight_wheel = (WheelView) mMenuView.findViewById(R.id.empty);
		weight_wheel.setVisibleItems(6);
		if(isEnglish)
		{
			// The wheel is built with 66 and 551 in English units, and with 30 and 250 otherwise.
			weight_wheel.setViewAdapter(new NumericWheelAdapter(context,66, 551));
		}else{
			weight_wheel.setViewAdapter(new NumericWheelAdapter(context, 30, 250));
		}
		this.setContentView(mMenuView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		// 0xfcfcfc has a zero alpha byte, so this background drawable is fully transparent.
		ColorDrawable dw = new ColorDrawable(0xfcfcfc);
		this.setBackgroundDrawable(dw);
	}
}
