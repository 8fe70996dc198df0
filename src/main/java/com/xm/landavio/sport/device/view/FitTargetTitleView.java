/*
 * Builds the top bar of the target screen: a heart-wave indicator, a title, a progress bar, a
 * screen-orientation icon and a settings icon. A tap on the heart reports wear state false through
 * WearListener, and a tap on the settings icon reports AllSetting through ClickListener. setCount
 * switches the heart between its connected and not-connected looks, and setMax and setProgress
 * drive the bar. settingType is only stored and returned for callers.
 */
package com.xm.landavio.sport.device.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.landavio.R;

public class FitTargetTitleView extends LinearLayout {

    private FitHeartWaveView heartWaveView;
    private WearListener wearListener;
    private ClickListener clickListener;

    public interface WearListener {
        void onWearStateChanged(boolean isWear);
    }

    public interface ClickListener {
        void onSettingTypeSelected(SettingType  type);
    }

    public enum SettingType {
        BlueTooth,
        TV,
        AllSetting;
    }

    private int max;

    private TextView titleView;
    private ProgressBar progressBar;
    private ImageView screenOrientationView;


    /**
     * Inflates nothing, so heartWaveView, titleView and progressBar stay null; the setters below
     * depend on the two-argument constructor.
     */
    public FitTargetTitleView(Context context) {
        super(context);
    }

    public FitTargetTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View v = LinearLayout.inflate(context, R.layout.target_top_view, this);
        heartWaveView = v.findViewById(R.id.fit_heart_view);
        heartWaveView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The heart tap always reports false and never true.
                if (wearListener != null) wearListener.onWearStateChanged(false);
            }
        });
        this.titleView = v.findViewById(R.id.tv_target_title);
        this.progressBar = v.findViewById(R.id.top_progress_bar);
        this.screenOrientationView = v.findViewById(R.id.iv_screen_orientation);
        ImageView map_level_iv = v.findViewById(R.id.map_level_iv);
        map_level_iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This icon only ever reports AllSetting; BlueTooth and TV are never sent from
                // this class.
                if (clickListener != null) clickListener.onSettingTypeSelected(SettingType.AllSetting);
            }
        });
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setCount(int count) {
        heartWaveView.setCount(count);
        // A count of zero means not connected: setCount(0) stops the wave and shows
        // heart_not_connect, while setCount(72) starts the wave and shows the normal heart.
        if(count==0){
            heartWaveView.stopWave();
            heartWaveView.setImageResource(R.mipmap.heart_not_connect);
        }else {
            heartWaveView.startWave();
            heartWaveView.setImageResource(R.mipmap.heart);
            heartWaveView.setCount(count);
        }
    }

    public void setImageResource(@DrawableRes int resId) {
        heartWaveView.setImageResource(resId);
    }

    /**
     * Despite the name, the value goes to the heart view, not the title.
     */
    public void setTextColor(int resId) {
        heartWaveView.setTextColor(resId);
    }

    public void hideTitle() {
        // INVISIBLE keeps the title's space in the layout, so the bar does not shift.
        this.titleView.setVisibility(INVISIBLE);
    }

    public void showProgress() {
        this.progressBar.setVisibility(VISIBLE);
    }

    public void showTitleAndProgress() {
        this.titleView.setVisibility(VISIBLE);
        this.progressBar.setVisibility(VISIBLE);
    }

    public int getMax() {
        return max;
    }

    public ImageView getIvScreenOrientation() {
        return screenOrientationView;
    }

    public void setMax(int max) {
        // The value is kept in a field, so getMax returns it without reading the progress bar.
        this.max = max;
        this.progressBar.setMax(this.max);
    }

    public void setProgress(int value) {
        progressBar.setProgress(value);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    private SettingType settingType;

    public void setSettingType(SettingType settingType) {
        this.settingType = settingType;
    }

    public SettingType getSettingType() {
        return settingType;
    }

    public WearListener getWearListener() {
        return wearListener;
    }

    public void setWearListener(WearListener wearListener) {
        this.wearListener = wearListener;
    }
}
