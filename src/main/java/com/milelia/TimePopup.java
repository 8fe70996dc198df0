/*
 * Builds, without showing it, a bottom sheet for choosing a do-not-disturb period. It uses its own
 * timepup_layout with two wheels that each take bounds 0 and 23, one for the start hour (year) and
 * one for the end hour (monther). The caller's listener gets both the return and ok clicks, reads
 * the two public wheels, and dismisses the window.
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

import java.util.Calendar;

/**
 * @Description:免打扰时间段选择弹出框
 */
@SuppressLint("ViewConstructor")
public class TimePopup extends PopupWindow {
    private View mMenuView;

    private boolean timeChanged = false;
    private boolean timeScrolled = false;
    TextView return_but;
    TextView ok_but;
    TextView title_text;
    /**
     * End-hour wheel, public so the caller can read it.
     */
    public WheelView monther;
    /**
     * Start-hour wheel, also public; nothing here checks that the start comes before the end.
     */
    public WheelView year;
    Calendar cal;

    /**
     * The Activity supplies the inflater, the resources and the adapter contexts.
     */
    public TimePopup(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Unlike the single-wheel pickers, this inflates timepup_layout, which must contain the
        // ids year and monther as well as the title-bar ids.
        mMenuView = inflater.inflate(R.layout.timepup_layout, null);
        cal = Calendar.getInstance();
        cal.set(Calendar.MONTH, 8);
        /*************** 标题栏初始化 *************/
        return_but = (TextView) mMenuView.findViewById(R.id.return_but);
        ok_but = (TextView) mMenuView.findViewById(R.id.ok_but);
        title_text = (TextView) mMenuView.findViewById(R.id.title_text);
        title_text.setText(mMenuView.getResources().getString(R.string.messageNotDisturb));
        return_but.setOnClickListener(itemsOnClick);
        // One listener serves both buttons and has to check which view was clicked.
        ok_but.setOnClickListener(itemsOnClick);
        /*************** user开始时间选择 *************/
        year = (WheelView) mMenuView.findViewById(R.id.year);
        // Bounds 0 and 23 cover the hours of a day.
        year.setViewAdapter(new NumericWheelAdapter(context, 0, 23));
        year.setVisibleItems(6); // Number of items
        /*************** user结束时间选择 *************/
        monther = (WheelView) mMenuView.findViewById(R.id.monther);
        // Same bounds as the start wheel, so both wheels map positions to hours in the same way.
        monther.setViewAdapter(new NumericWheelAdapter(context, 0, 23));
        monther.setVisibleItems(6); // Number of items


        // 设置弹出窗体的View
        this.setContentView(mMenuView);

        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0xfcfcfc);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }

}
