/*
 * Shows a heart-rate number beside a heart image over a filled wave animation. The animation
 * starts as soon as the view is built with attributes, and callers only update the number, its
 * colour and the image.
 */
package landavio.xm.landavio.ui.newsport.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.landavio.R;

import com.xm.landavio.widget.WaveView;

public class FitHeartWaveView extends ConstraintLayout {
    public TextView heartRateText;
    public ImageView heartImage;

    public FitHeartWaveView(Context context) {
        super(context);
    }

    /**
     * The wave is configured and started here, so callers need no start call. The one-argument
     * constructor inflates nothing and leaves both fields null.
     */
    public FitHeartWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = inflate(context, R.layout.heart_wave_cl, this);
        WaveView waveView = view.findViewById(R.id.wv_heart_rate);
        heartRateText = view.findViewById(R.id.tv_heart_rate);
        heartImage = view.findViewById(R.id.iv_heart);

        waveView.setDuration(6000);
        waveView.setColor(getResources().getColor(R.color.menu_color));
        waveView.setStyle(Paint.Style.FILL);
        waveView.setInterpolator(new LinearOutSlowInInterpolator());
        waveView.start();
        heartImage.setImageResource(R.mipmap.heart);
    }

    public void setCount(int count){
        // Appending an empty string turns the int into text, so 128 shows as "128". Passing the
        // int straight to setText would make Android read it as a string resource id.
        heartRateText.setText(count + "");
    }

    public void setImageResource(int id){
        heartImage.setImageResource(id);
    }

    public void setTextColor(int color){
        heartRateText.setTextColor(color);
    }
}
