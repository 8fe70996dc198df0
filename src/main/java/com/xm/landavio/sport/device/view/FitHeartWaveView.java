/*
 * Pairs a WaveView animation with a heart-rate number and a heart icon, inflated from
 * heart_wave_cl. The two-argument constructor sets the wave to a 6-second duration, filled style
 * and a LinearOutSlowIn interpolator, then starts it at once. Callers can stop and restart the
 * wave and change the number, icon and text colour.
 */
package com.xm.landavio.sport.device.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.landavio.R;
import com.xm.landavio.widget.WaveView;

public class FitHeartWaveView extends ConstraintLayout {

    public WaveView waveView;
    public TextView heartRateText;
    public ImageView heartIcon;
    public FitHeartWaveView(Context context) {
        super(context);
    }

    public FitHeartWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View rootView = ViewGroup.inflate(context, R.layout.heart_wave_cl, this);

        waveView = rootView.findViewById(R.id.wv_heart_rate);
        heartRateText = rootView.findViewById(R.id.tv_heart_rate);
        heartIcon = rootView.findViewById(R.id.iv_heart);

        waveView.setDuration(6000L);
        waveView.setColor(getResources().getColor(R.color.menu_color));
        waveView.setStyle(Paint.Style.FILL);
        waveView.setInterpolator(new LinearOutSlowInInterpolator());
        waveView.start();
        heartIcon.setImageResource(R.mipmap.heart);
    }

    public void startWave() {
        // waveView is assigned only by the two-argument constructor; this check makes start a
        // no-op otherwise.
        if (waveView != null) {
            waveView.start();
        }
    }

    public void stopWave() {
        if (waveView != null) {
            waveView.stop();
        }
    }

    public void setCount(int count) {
        // The count is shown as a plain integer with no unit.
        heartRateText.setText(count + "");
    }

    public void setImageResource(int res) {
        heartIcon.setImageResource(res);
    }

    public void setTextColor(int color) {
        heartRateText.setTextColor(color);
    }
}
