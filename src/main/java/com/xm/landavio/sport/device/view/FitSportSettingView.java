/*
 * Shows a two-level settings panel: a top list built from the stored sport settings and a detail
 * list of map settings, shown one at a time by swapping their visibility. Tapping the first top
 * row switches to the detail panel, and the back arrow switches back. Picking a detail row leaves
 * only that row checked and reports a number mapped from its position. Switch changes in the top
 * list and taps on the outer area are passed to the single SettingChangeListener; while none is
 * set, these events are dropped.
 */
package com.xm.landavio.sport.device.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.sport.adapter.SettingAdapter;

import com.landavio.R;
import com.xm.landavio.common.dao.FitSettingBeanDao;
import com.xm.landavio.sport.device.bean.FitSportSettingBean;

import java.util.List;

public class FitSportSettingView extends LinearLayout {

    private List<FitSportSettingBean> mapSettings;
    private List<FitSportSettingBean> allSettings;
    private SettingAdapter allAdapter;
    private FitSportSettingView.SettingChangeListener settingChangeListener;
    private ListView allSettingList;
    private ListView detailSettingList;
    private SettingAdapter detailAdapter;
    /**
     * Indexed by detail row position: row 0 reports 2, row 1 reports 3 and row 2 reports 1, so the
     * map settings list is expected to hold at most three rows.
     */
    private int[] detailValues = new int[]{2, 3, 1};

    public interface SettingChangeListener {
        void onCheckedChanged(boolean isChecked);

        void onDetailSelected(int value);

        void onSettingsClosed();
    }

    /**
     * Inflates no layout and wires no listeners, so every view and adapter field stays null; only
     * the two-argument constructor builds the panel.
     */
    public FitSportSettingView(Context context) {
        super(context);
    }

    public FitSportSettingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout to this view, so the findViewById
        // calls below search this panel.
        View v = LinearLayout.inflate(context, R.layout.sport_setting_layout, this);
        LinearLayout llOut = v.findViewById(R.id.ll_out);
        ConstraintLayout llDetail = v.findViewById(R.id.ll_detail);
        allSettings = FitSettingBeanDao.getSportSettingData(context);
        mapSettings = FitSettingBeanDao.getMapSettings(context);
        allAdapter = new SettingAdapter(allSettings, context);
        detailAdapter = new SettingAdapter(mapSettings, context);
        allSettingList = v.findViewById(R.id.lv_all_setting);
        detailSettingList = v.findViewById(R.id.lv_detail_setting);
        allSettingList.setAdapter(allAdapter);
        View left = v.findViewById(R.id.iv_back_right);
        left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                allSettingList.setVisibility(VISIBLE);
                llDetail.setVisibility(INVISIBLE);
            }
        });
        // Tapping the outer layout never changes visibility here; it only tells the listener to
        // close the settings.
        llOut.setOnClickListener(view -> onBackClicked(view));


        allSettingList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the first top row has a detail panel; taps on any other row do nothing.
                switch (position) {
                    case 0:
                        allSettingList.setVisibility(INVISIBLE);
                        llDetail.setVisibility(VISIBLE);
                        // The detail adapter is attached to its list only when the panel first
                        // opens, and it is reset on every later open.
                        detailAdapter.setSettings(mapSettings);
                        detailSettingList.setAdapter(detailAdapter);
                        detailAdapter.notifyDataSetChanged();
                        break;

                }
            }
        });

        detailSettingList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing every item before checking the tapped one keeps exactly one detail row
                // checked.
                mapSettings.stream().forEach(d -> d.setChecked(false));
                mapSettings.get(position).setChecked(true);
                detailAdapter.setSettings(mapSettings);
                detailAdapter.notifyDataSetChanged();
                if (settingChangeListener != null) {
                    settingChangeListener.onDetailSelected(detailValues[position]);
                }
            }
        });

        // A switch change on any row of the top list reaches the listener as a bare boolean, with
        // no row position.
        allAdapter.setListener(new SettingAdapter.OnSwitchChangedListener() {
            @Override
            public void onChanged(boolean isChecked) {
                if (settingChangeListener != null) {
                    settingChangeListener.onCheckedChanged(isChecked);
                }

            }
        });

    }

    public void setSettingChangeListener(FitSportSettingView.SettingChangeListener settingChangeListener) {
        this.settingChangeListener = settingChangeListener;
    }

    private void onBackClicked(View v) {
        if (settingChangeListener != null) {
            settingChangeListener.onSettingsClosed();
        }

    }
}
