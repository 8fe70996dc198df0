/*
 * Header strip for a target workout. The two-argument constructor inflates a heart wave view, a
 * title, a progress bar and a map level icon, and the setters cache their values while forwarding
 * them to those children. Taps on the icon go to a MapLevelClickListener built with this view,
 * which can read clickListener through the static getClickListener.
 */
package landavio.xm.landavio.ui.newsport.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.landavio.R;

import app.common.core.ui.sport.widget.MapLevelClickListener;
import com.xm.landavio.sport.device.view.FitHeartWaveView;

public class FitTargetTitleView extends LinearLayout {
    /**
     * Inflates nothing, so the child views stay null and the hide methods and forwarding setters
     * would throw NullPointerException.
     */
    public FitTargetTitleView(Context context) {

        super(context);

    }

    /**
     * The three setting kinds stored in settingType and passed to onSettingTypeChanged.
     */
    public enum SettingType{
        BlueTooth, TV, AllSetting,
    };
    public FitHeartWaveView heartWaveView;
    public TextView titleView;
    public ProgressBar progressBar;
    public String title;
    public int max;
    public int progress;
    public SettingType settingType;
    public SettingType getSettingType() {
        return settingType;
    }

    public void hideProgress(){
        // INVISIBLE keeps the bar's layout space, unlike GONE.
        progressBar.setVisibility(View.INVISIBLE);
    }

    public void hideTitle(){
        titleView.setVisibility(View.INVISIBLE);
    }

    public void setSettingType(SettingType settingType) {
        this.settingType = settingType;
    }

    /**
     * Static accessor for a view's listener. It returns null until setClickListener has been
     * called.
     */
    public static OnSettingTypeListener getClickListener(FitTargetTitleView view) {
        return view.clickListener;
    }

    public OnSettingTypeListener clickListener;
    public void setClickListener(OnSettingTypeListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnSettingTypeListener{
        void onSettingTypeChanged(SettingType t);
    }

    public FitTargetTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = inflate(context, R.layout.target_top_view,this);
        heartWaveView = view.findViewById(R.id.fit_heart_view);
        titleView = view.findViewById(R.id.tv_target_title);
        progressBar = view.findViewById(R.id.top_progress_bar);
        ImageView ivMapLevelSetting = view.findViewById(R.id.map_level_iv);
        ivMapLevelSetting.setOnClickListener(new MapLevelClickListener(this));

    }

    public void setCount(int count) {
        heartWaveView.setCount(count);
    }

    public void setTextColor(int color) {
        heartWaveView.setTextColor(Color.WHITE);
    }

    /**
     * Keeps the max field and the bar in step. ProgressBar clamps progress to its current max, so
     * set max before progress.
     */
    public void setMax(int max) {
        this.max = max;
        progressBar.setMax(max);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        progressBar.setProgress(progress);
    }

    public void setImageResource(@DrawableRes int id) {
        heartWaveView.setImageResource(id);
    }

    public void setTitle(String title) {
        this.title = title;
        titleView.setText(title);
    }
}
