package app.main.core.widget;

import android.content.Context;

import app.sport.adapter.SettingAdapter;
import landavio.xm.landavio.wiget.FitSportSettingView;

/** The music switch is flipped: the sport screen is told to play or stop its music. */
public class AdapterItemCallback implements SettingAdapter.OnSwitchChangedListener {
    public final FitSportSettingView settingView;
    public final Context context;

    public AdapterItemCallback(FitSportSettingView settingView, Context context) {
        this.settingView = settingView;
        this.context = context;
    }

    @Override
    public void onChanged(boolean isChecked) {
        if (settingView.musicTypeListener != null) {
            settingView.musicTypeListener.onMusicTypeChanged(isChecked ? 1 : 0);
        }
    }
}
