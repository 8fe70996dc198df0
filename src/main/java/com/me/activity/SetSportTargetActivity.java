/*
 * Lets the user pick an indoor-run target on a wheel and stores it in a static BLEUtility field.
 * BLEUtility.INDOORRUN_MODE chooses distance, time or calories, and with it the title, the unit,
 * the list of values and a default index. The change listener keeps selectText in step with the
 * wheel and enlarges the centred label. Save converts selectText into the stored unit and returns
 * result code 1.
 */
package com.me.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.custom.wheel.adapters.GoalTextAdapter;
import com.custom.wheel.views.OnWheelChangedListener;
import com.custom.wheel.views.OnWheelScrollListener;
import com.custom.wheel.views.WheelView;
import com.landavio.R;
import com.landavio.lib.utils.BLEUtility;
import com.utils.DisplayUtil;

import java.util.ArrayList;

public class SetSportTargetActivity extends Activity implements View.OnClickListener {

    private TextView mTitle, mUnit;
    private WheelView mWheelView;
    private GoalTextAdapter mTargetAdapter;
    private int maxTextSize = 48;
    private int minTextSize = 38;
    private int current = 360;
    private String selectText = null;
    private ArrayList<String> data = new ArrayList<>();

    /**
     * Start index into data for the wheel; it must point at the same value that selectText holds
     * by default.
     */
    private int mCurrentItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_activity_sporttarget);
        DisplayUtil.initSystemBar(this);
        initUI();
        initData();
    }

    private void initData() {
        // For any mode other than 1 to 3, data stays empty and selectText null, and saving writes
        // no field.
        if (BLEUtility.INDOORRUN_MODE == 1) {
            mTitle.setText(getResources().getString(R.string.indoor_sport_target_set_distance));
            mUnit.setText(getResources().getString(R.string.unit_f_km));
            selectText = "1.0";
            for (int i = 1; i <= 200; i++) {
                // Integer i*5 is divided by 10.0, giving 0.5, 1.0, up to 100.0 in 200 steps.
                data.add(i * 5 / 10.0 + "");
            }
            // Index 1 is i=2, the value "1.0", which matches the default selectText.
            mCurrentItem = 1;
        } else if (BLEUtility.INDOORRUN_MODE == 2) {
            mTitle.setText(getResources().getString(R.string.indoor_sport_target_set_time));
            mUnit.setText(getResources().getString(R.string.indoor_running_minutes));
            selectText = "30";
            for (int i = 5; i <= 360; i++) {
                data.add(i + "");
            }
            // The list runs from 5 to 360 minutes, so index 25 is "30".
            mCurrentItem = 25;
        } else if (BLEUtility.INDOORRUN_MODE == 3) {
            mTitle.setText(getResources().getString(R.string.indoor_sport_target_set_calories));
            mUnit.setText(getResources().getString(R.string.indoor_map_calorie));
            selectText = "100";
            for (int i = 5; i <= 200; i++) {
                data.add(i * 10 + "");
            }
            // The list holds 50, 60, up to 2000, so index 5 is i=10, the value "100".
            mCurrentItem = 5;

        }
        setData();
    }

    private void initUI() {
        findViewById(R.id.save_set).setOnClickListener(this);
        findViewById(R.id.back_btn).setOnClickListener(this);
        mTitle = (TextView) findViewById(R.id.title_text);
        mUnit = (TextView) findViewById(R.id.set_unit);
        mWheelView = (WheelView) findViewById(R.id.wheelView1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.save_set:
                if (BLEUtility.INDOORRUN_MODE == 1) {
                    // Kilometres become a whole number of metres: "1.5" gives 1500.
                    BLEUtility.INDOORRUN_DISTANCE_DATA = (int) (Double.valueOf(selectText) * 1000);
                } else if (BLEUtility.INDOORRUN_MODE == 2) {
                    // Minutes become seconds: "30" gives 1800.
                    BLEUtility.INDOORRUN_TIME_DATA = Integer.valueOf(selectText) * 60;
                } else if (BLEUtility.INDOORRUN_MODE == 3) {
                    BLEUtility.INDOORRUN_CALORIE_DATA = Integer.valueOf(selectText);
                }
                setResult(1);
                finish();
                break;
        }
    }


    private void setData() {

        mTargetAdapter = new GoalTextAdapter(SetSportTargetActivity.this, data, mCurrentItem, maxTextSize, minTextSize);
        mWheelView.setVisibleItems(current);
        mWheelView.setViewAdapter(mTargetAdapter);
        mWheelView.setCurrentItem(mCurrentItem);
        changeListener();
    }

    private void changeListener() {
        mWheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Only this listener updates selectText, so saving without scrolling keeps the
                // default set in initData.
                String currentText = (String) mTargetAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, mTargetAdapter);
                setSelect(currentText);
            }
        });
        mWheelView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Re-applies the label sizes once scrolling stops, without changing selectText.
                String currentText = (String) mTargetAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, mTargetAdapter);
            }
        });
    }

    /**
     * Labels are matched by their text, which works because each list holds distinct values. The
     * match gets maxTextSize and all others get minTextSize.
     */
    public void setTextviewSize(String currentText, GoalTextAdapter goalTextAdapter) {
        ArrayList<View> arrayList = goalTextAdapter.getTestViews();
        int size = arrayList.size();
        String textvauleString;
        for (int i = 0; i < size - 0; i++) {
            TextView textView = (TextView) arrayList.get(i);
            textvauleString = textView.getText().toString();
            if (currentText.equals(textvauleString)) {
                textView.setTextSize(maxTextSize);
            } else {
                textView.setTextSize(minTextSize);
            }
        }
    }


    public void setSelect(String selectText) {
        this.selectText = selectText;
    }
}
