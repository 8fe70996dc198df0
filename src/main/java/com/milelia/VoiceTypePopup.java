/*
 * Builds, without showing it, a bottom sheet for choosing a voice type, with a title bar and one
 * wheel of two localized strings. The caller supplies one listener for the return and ok buttons,
 * reads the index from the public sex_wheel, and dismisses the window.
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
import com.custom.wheel.adapters.ArrayWheelAdapter;

/**
 * @Description:语音类型选择弹出框
 */
@SuppressLint("ViewConstructor")
public class VoiceTypePopup extends PopupWindow {
    private View mMenuView;
    private boolean timeChanged = false;
    private boolean timeScrolled = false;
    TextView return_but;
    TextView ok_but;
    TextView title_text;
    /**
     * Public so the caller can read the selected index; it holds voice types even though its name
     * says otherwise.
     */
    public WheelView sex_wheel;

    /**
     * The Activity is used for the inflater, the voice strings and the adapter.
     */
    public VoiceTypePopup(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Uses the shared empty_layout, whose wheel id is empty.
        mMenuView = inflater.inflate(R.layout.empty_layout, null);

        /*************** 标题栏初始化 *************/
        return_but = (TextView) mMenuView.findViewById(R.id.return_but);
        ok_but = (TextView) mMenuView.findViewById(R.id.ok_but);
        title_text = (TextView) mMenuView.findViewById(R.id.title_text);
        title_text.setText(mMenuView.getResources().getString(R.string.Voice_type));
        return_but.setOnClickListener(itemsOnClick);
        // Both buttons go to itemsOnClick, which tells them apart by view.
        ok_but.setOnClickListener(itemsOnClick);
        /*************** 语音类型 *************/
        sex_wheel = (WheelView) mMenuView.findViewById(R.id.empty);
        sex_wheel.setVisibleItems(6);
        // The order is the reverse of SexPopup: index 0 is the female voice and index 1 the male
        // voice, so the two wheels' positions must not be treated alike.
        String[] provience = {context.getResources().getString(R.string.female_voice), context.getResources().getString(R.string.men_voice)};
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(context, provience);
        // The wheel gets exactly the two entries of the array.
        sex_wheel.setViewAdapter(adapter);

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
