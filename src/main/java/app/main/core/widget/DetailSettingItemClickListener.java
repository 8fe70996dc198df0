/*
 * Makes the tapped option the only checked one among the options of the first map setting, saves
 * each option's checked state in preferences, refreshes the list and reports the new map type.
 */
package app.main.core.widget;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import app.prefs.PrefsHelper;
import com.xm.landavio.sport.device.bean.FitSportSettingBean;
import landavio.xm.landavio.wiget.FitSportSettingView;

import java.util.List;

/** A map type is picked: it alone is checked and saved, and the map is told. */
public class DetailSettingItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * The panel that holds the map settings and the map-type listener.
     */
    public final FitSportSettingView settingView;

    public DetailSettingItemClickListener(FitSportSettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The options always come from mapSettings entry 0, whichever setting opened the panel.
        List<FitSportSettingBean> options = settingView.mapSettings.get(0).getSettings();
        // Each option is set to checked only when its index is the tapped position. For example,
        // with 3 options and position 1 the states become false, true, false, and each value is
        // saved under that option's own key.
        for (int i = 0; i < options.size(); i++) {
            options.get(i).setChecked(i == position);
            PrefsHelper.putBoolean2(options.get(i).getSpKey(), i == position);
        }
        ((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
        // The listener is optional; it is notified after the loop, so getMapType runs on the
        // updated options.
        if (settingView.mapTypeListener != null) {
            settingView.mapTypeListener.onMapTypeChanged(settingView.getMapType());
        }
    }
}
