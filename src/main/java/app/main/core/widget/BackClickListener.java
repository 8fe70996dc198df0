/*
 * Goes back from a setting's options to the list of all settings by swapping which of the two
 * views is visible, which undoes what AllSettingItemClickListener shows.
 */
package app.main.core.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import landavio.xm.landavio.wiget.FitSportSettingView;

/** Back from a setting's options to the list of all settings. */
public class BackClickListener implements View.OnClickListener {
    /**
     * Kept with the context but not needed for the swap itself.
     */
    public final FitSportSettingView settingView;
    public final Context context;
    /**
     * The list of all settings, made visible again.
     */
    public final ListView allList;
    /**
     * The options container, hidden with GONE so it takes no space.
     */
    public final LinearLayout detailLayout;

    public BackClickListener(FitSportSettingView settingView, Context context, ListView allList, LinearLayout detailLayout) {
        this.settingView = settingView;
        this.context = context;
        this.allList = allList;
        this.detailLayout = detailLayout;
    }

    @Override
    public void onClick(View v) {
        // Only visibility changes, so the detail adapter and the chosen title stay as they are
        // until the next open.
        allList.setVisibility(View.VISIBLE);
        detailLayout.setVisibility(View.GONE);
    }
}
