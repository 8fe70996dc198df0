/*
 * Builds a picker window that slides in from the bottom. Its wheel lists the strings of
 * R.array.disease_name and starts at the index the caller passes. One caller-supplied listener
 * handles both the return and the confirm button, so it must tell them apart by the clicked view.
 * The chosen position is read back from the public Disease_wheel, and the caller is left to show
 * the window.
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
 * 病史暑症弹出框
 */
@SuppressLint("ViewConstructor")
public class DiseasePopup extends PopupWindow {
	private View mMenuView;
	TextView return_but, ok_but, title_text;
	public WheelView Disease_wheel;

	/**
	 * currentItem_disease is a zero-based position in the disease_name array; for example, 2
	 * preselects its third entry.
	 */
	public DiseasePopup(Activity context, View.OnClickListener itemsOnClick,
			int currentItem_disease) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// 这里让我们自己定义的布局文件作为弹出框的Content
		mMenuView = inflater.inflate(R.layout.empty_layout, null);

		// 初始化自己的ID
		return_but = (TextView) mMenuView.findViewById(R.id.return_but);
		ok_but = (TextView) mMenuView.findViewById(R.id.ok_but);
		title_text = (TextView) mMenuView.findViewById(R.id.title_text);// 标头
		title_text.setText(mMenuView.getResources().getString(
				R.string.medical_history));
		// 设置按钮监听
		return_but.setOnClickListener(itemsOnClick);
		ok_but.setOnClickListener(itemsOnClick);

		// The wheel comes from the shared empty_layout under id empty. setCurrentItem follows
		// setViewAdapter so that the index refers to an entry of the array just loaded.
		Disease_wheel = (WheelView) mMenuView.findViewById(R.id.empty);
		Disease_wheel.setVisibleItems(6); // Number of items
		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(
				context, mMenuView.getResources().getStringArray(
						R.array.disease_name));
		Disease_wheel.setViewAdapter(adapter);
		Disease_wheel.setCurrentItem(currentItem_disease);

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
