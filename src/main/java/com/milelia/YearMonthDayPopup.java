/*
 * A bottom-anchored birthday picker with cyclic year, month and day wheels. Years run from 1920 to
 * the year before the current one. Whenever scrolling stops on the year or month wheel,
 * scrollListener rebuilds the day wheel so its length matches that month. The caller's listener
 * handles both buttons and reads the public year, month and day wheels.
 */
package com.milelia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.landavio.R;
import com.custom.wheel.views.OnWheelScrollListener;
import com.custom.wheel.views.WheelView;
import com.custom.wheel.adapters.NumericWheelAdapter;

import java.util.Calendar;

@SuppressLint("ViewConstructor")
public class YearMonthDayPopup extends PopupWindow {
	private View mMenuView;
	public WheelView year;
	public WheelView month;
	public WheelView day;
	TextView title_text, return_but, ok_but; // 标题控件 和 控件取消和确定
	private boolean timeChanged = false;
	private boolean timeScrolled = false;
	Calendar cal;
	private Context context;
	/**
	 * These defaults size the first day wheel for January 1986; they do not move the wheels to
	 * that date.
	 */
	private int mYear = 1986, mMonth = 0, mDay = 1;
	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
		@Override
		public void onScrollingStarted(WheelView wheel) {

		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			// Wheel positions are zero-based indexes, so year index 0 is 1920 and month index 0 is
			// January.
			int n_year = year.getCurrentItem() + 1920;// 年份从1920年开始，所以要加1920
			int n_month = month.getCurrentItem() + 1;
			initDay(n_year, n_month);
		}
	};

	@SuppressWarnings("deprecation")
	public YearMonthDayPopup(Context context, View.OnClickListener onClickListener) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.year_monther_day_layout, null);
		int n_year = mYear;
		int n_month = mMonth + 1;
		cal = Calendar.getInstance();
		// Only the month is changed here; the year bound below reads the current year, so the last
		// choice is one year earlier.
		cal.set(Calendar.MONTH, 8);
		return_but = (TextView) mMenuView.findViewById(R.id.return_but);
		ok_but = (TextView) mMenuView.findViewById(R.id.ok_but);
		title_text = (TextView) mMenuView.findViewById(R.id.title_text);
		title_text.setText(mMenuView.getResources().getString(R.string.birtoday));
		return_but.setOnClickListener(onClickListener);
		ok_but.setOnClickListener(onClickListener);
		// 年
		year = (WheelView) mMenuView.findViewById(R.id.year);
		NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(
				context, 1920, cal.get(Calendar.YEAR) - 1);
		year.setViewAdapter(numericWheelAdapter1);
		year.setVisibleItems(6); // 设置可见范围
		year.setCyclic(true);
		year.addScrollingListener(scrollListener);
		// 月
		month = (WheelView) mMenuView.findViewById(R.id.month);
		NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(
				context, 1, 12);
		month.setViewAdapter(numericWheelAdapter2);
		month.setVisibleItems(6); // 设置可见范围
		month.setCyclic(true);
		month.addScrollingListener(scrollListener);
		// 日
		day = (WheelView) mMenuView.findViewById(R.id.day);
		day.setVisibleItems(6);
		day.setCyclic(true);
		// With the defaults this builds a 31-day wheel for January 1986; it must run after the day
		// wheel is found.
		initDay(n_year, n_month);
		this.setContentView(mMenuView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		ColorDrawable dw = new ColorDrawable(0xfcfcfc);
		this.setBackgroundDrawable(dw);
	}

	/**
	 * 初始化日
	 * 
	 * @param year
	 * @param month
	 */
	private void initDay(int year, int month) {
		// The day wheel always starts at 1, and "%02d" pads single digits, so 5 shows as "05".
		NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(
				context, 1, getDay(year, month), "%02d");
		day.setViewAdapter(numericWheelAdapter);
	}

	/**
	 * 根据年月计算当前月份的最大天数
	 * 
	 * @param year
	 * @param month
	 * @return
	 */
	private int getDay(int year, int month) {
		// Any year divisible by 4 counts as a leap year. For example, month 2 of 1988 gives 29,
		// month 2 of 1986 gives 28, and month 4 gives 30.
		int day = 30;
		boolean flag = false;
		switch (year % 4) { // 判断闰年
		case 0:
			flag = true;
			break;
		default:
			flag = false;
			break;
		}
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			day = 31;
			break;
		case 2:
			day = flag ? 29 : 28;
			break;
		default:
			day = 30;
			break;
		}
		return day;
	}
}
