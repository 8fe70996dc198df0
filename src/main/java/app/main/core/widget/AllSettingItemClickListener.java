/*
 * Opens the options of a setting in the settings panel: when a row in the list of all settings has
 * options, its title and an adapter over those options are shown, and the full list is hidden in
 * favour of the detail layout. BackClickListener does the reverse.
 */
package app.main.core.widget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.sport.adapter.SettingAdapter;
import com.landavio.R;
import com.xm.landavio.sport.device.bean.FitSportSettingBean;
import landavio.xm.landavio.wiget.FitSportSettingView;

/** A setting with options (the map type) opens its options under its title. */
public class AllSettingItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * The panel whose mapSettings supplies the rows and whose layout holds the detail list.
     */
    public final FitSportSettingView settingView;
    /**
     * Header that shows the chosen setting's right-hand title.
     */
    public final TextView title;
    public final Context context;
    /**
     * The list of all settings, hidden while options are shown.
     */
    public final ListView allList;
    /**
     * The container of the options list, shown in place of allList.
     */
    public final LinearLayout detailLayout;

    public AllSettingItemClickListener(FitSportSettingView settingView, TextView title, Context context, ListView allList, LinearLayout detailLayout) {
        this.settingView = settingView;
        this.title = title;
        this.context = context;
        this.allList = allList;
        this.detailLayout = detailLayout;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position is used as an index into mapSettings, so the list's rows must be in
        // the same order as mapSettings.
        FitSportSettingBean setting = settingView.mapSettings.get(position);
        // A setting without options ignores the tap and the panel stays on the full list.
        if (setting.getSettings() == null) {
            return;
        }
        title.setText(setting.getRightTitle());
        ListView detailList = settingView.findViewById(R.id.lv_detail_setting);
        // A new SettingAdapter is built on every open, so the options list shows the current
        // option objects each time.
        detailList.setAdapter(new SettingAdapter(setting.getSettings(), context));
        // The lists are swapped by visibility only; nothing is removed, so BackClickListener can
        // swap them back.
        allList.setVisibility(View.GONE);
        detailLayout.setVisibility(View.VISIBLE);
    }
}
