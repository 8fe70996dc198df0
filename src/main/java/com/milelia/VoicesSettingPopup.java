/*
 * Builds, without showing it, a bottom sheet for choosing how often voice announcements are made,
 * as a distance. A flag passed to the constructor picks mile or kilometre labels for one wheel.
 * The caller's listener gets both the return and ok clicks, reads the index from the public
 * sex_wheel, and dismisses the window.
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
 * @Description:语音播报频率选择弹出框(英制/公制距离)
 */
@SuppressLint("ViewConstructor")
public class VoicesSettingPopup extends PopupWindow {
    private View mMenuView;
    private boolean timeChanged = false;
    private boolean timeScrolled = false;
    /**
     * Holds the labels for the chosen unit; it is filled by the constructor.
     */
    private String[] stature = null;
    TextView return_but;
    TextView ok_but;
    TextView title_text;
    /**
     * Public so the caller can read the index; it holds distances even though its name says
     * otherwise.
     */
    public WheelView sex_wheel;

    /**
     * distanceUnitis selects the label set; the index meanings are the same in both units.
     */
    public VoicesSettingPopup(Activity context, View.OnClickListener itemsOnClick, boolean distanceUnitis) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates the shared empty_layout, whose wheel id is empty.
        mMenuView = inflater.inflate(R.layout.empty_layout, null);

        /*************** 标题栏初始化 *************/
        return_but = (TextView) mMenuView.findViewById(R.id.return_but);
        ok_but = (TextView) mMenuView.findViewById(R.id.ok_but);
        title_text = (TextView) mMenuView.findViewById(R.id.title_text);
        title_text.setText(mMenuView.getResources().getString(R.string.Voice_frequency));
        return_but.setOnClickListener(itemsOnClick);
        // One listener for both buttons, so it has to compare views.
        ok_but.setOnClickListener(itemsOnClick);
        /*************** 声音频率 *************/
        sex_wheel = (WheelView) mMenuView.findViewById(R.id.empty);
        sex_wheel.setVisibleItems(6);
        if (distanceUnitis) {
            // A true flag gives mile labels; for example, index 2 is "1Mile".
            stature = new String[]{"0.4Mile", "0.5Mile", "1Mile", "2Mile", "5Mile"};
        } else {
            // Same five steps in kilometres, so index 2 is "1km" and the caller's index-to-step
            // handling works for either unit.
            stature = new String[]{"0.4km", "0.5km", "1km", "2km", "5km"};
        }
        if (stature != null) {
            // The wheel has five entries whichever unit was chosen.
            ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(context, stature);
            sex_wheel.setViewAdapter(adapter);

        }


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
