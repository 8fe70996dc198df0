/*
 * Builds, without showing it, a bottom sheet for choosing a riding target: a title bar with return
 * and ok buttons and one numeric wheel. The caller passes one listener for both buttons, reads the
 * chosen position from the public height_wheel, and is the one who dismisses the window.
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
public class SportRidingTargetPopup extends PopupWindow {
    private View mMenuView;

    private boolean timeChanged = false;
    private boolean timeScrolled = false;
    TextView return_but;
    TextView ok_but;
    TextView title_text;
    /**
     * Exposed publicly; the caller turns its position into the target value.
     */
    public WheelView height_wheel;

    /**
     * The Activity supplies the inflater, the title string and the adapter's context.
     */
    public SportRidingTargetPopup(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates the shared empty_layout, whose wheel id is empty.
        mMenuView = inflater.inflate(R.layout.empty_layout, null);

        /*************** 标题栏初始化 *************/
        return_but = (TextView) mMenuView.findViewById(R.id.return_but);
        ok_but = (TextView) mMenuView.findViewById(R.id.ok_but);
        title_text = (TextView) mMenuView.findViewById(R.id.title_text);
        title_text.setText(context.getResources().getString(R.string.Set_target));
        return_but.setOnClickListener(itemsOnClick);
        // Both buttons report to itemsOnClick, which tells them apart by view.
        ok_but.setOnClickListener(itemsOnClick);
        /*************** 目标选择 *************/
        height_wheel = (WheelView) mMenuView.findViewById(R.id.empty);
        height_wheel.setVisibleItems(6);
        // Bounds 1 and 50 are the same as for the climbing and walking targets, so a position read
        // here means the same value there.
        height_wheel.setViewAdapter(new NumericWheelAdapter(context, 1, 50));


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
