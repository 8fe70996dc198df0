package app.common.core.ui.sport.widget;

import android.view.View;

import landavio.xm.landavio.ui.newsport.widget.FitTargetTitleView;

/** The setting icon of the goal title tapped: the listener is told to show all settings. */
public class MapLevelClickListener implements View.OnClickListener {
    public final FitTargetTitleView view;

    public MapLevelClickListener(FitTargetTitleView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        FitTargetTitleView.OnSettingTypeListener listener = FitTargetTitleView.getClickListener(view);
        if (listener != null) {
            listener.onSettingTypeChanged(FitTargetTitleView.SettingType.AllSetting);
        }
    }
}
