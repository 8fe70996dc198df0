/*
 * Shows one saved workout record as a detail screen. initData reads a HistoryItemEntity from the
 * hosting activity's intent extra "data". It works out which comma-separated columns of the
 * record's sport data hold speed, distance and altitude. It then relabels one shared set of views
 * by the record's numeric type and fills in time, calories, steps and pulse. setData and
 * setDataEnglishUnit each parse the per-sample sport data to find a maximum speed, then fill
 * distance, speed and pace in kilometre or mile/foot units. The device picture comes from a local
 * device table, or, when the table has no entry, from a download whose result arrives in
 * onSuccessfully or onFailure.
 */
package com.dravitro.record;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrilia.CompetitionAsyncImageLoader;
import com.landavio.R;
import com.landavio.lib.bean.ThreadmilModel;
import com.landavio.lib.db.Treadmil_db;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.SetupUtil;
import com.landavio.lib.utils.Utility;
import com.jalmebex.api.base.BaseFragment;
import com.jalmebex.api.fshttp.bean.DeviceModel;
import com.model.HistoryItemEntity;
import com.jalmebex.api.fshttp.fsinterface.DowanloadDeviceCallback;
import com.jalmebex.api.fshttp.request.FsDeviceManager;
import com.jalmebex.api.utils.Event;
import com.jalmebex.api.utils.LogUtils;
import com.utils.Arith;
import com.utils.DateTimeUtils;
import com.utils.NewUtitity;
import com.utils.Utils;

/**
 * 历史记录
 */
public class RecordSportDetailFragment extends BaseFragment implements DowanloadDeviceCallback {

    /**
     * Replaced in initData by the Serializable extra "data" of the activity's intent. Every later
     * method reads from it, and getDataNum may overwrite its max incline with ten times the peak
     * altitude.
     */
    private HistoryItemEntity historyItemEntity = new HistoryItemEntity();
    private TextView record_detail_time_tittle;
    private TextView record_detail_time;
    private TextView record_detail_speed, record_detail_average_speed;
    private TextView record_detail_calories_tittle;
    private TextView record_detail_pace, record_detail_average_pace;
    private TextView record_detail_steps_tittle, record_detail_steps;
    private TextView record_detail_rate, record_detail_max_speed;
    private TextView record_detail_Slope, record_detail_calories;
    private TextView record_detail_distance;
    private RelativeLayout record_detail_watt_layout, record_detail_steps_layout, record_detail_max_speed_layout;
    private TextView record_detail_step_speed_unit, record_detail_watt, record_detail_step_speed;
    private TextView record_detail_steps_unit, record_detail_high;
    private TextView record_detail_first_unit, record_detail_second_unit, record_detail_four_unit;
    private TextView record_detail_average_speed_unit, record_detail_max_speed_data_unit;
    private TextView record_detail_high_unit, record_detail_pulse;
    private ImageView record_detail_sporttype_img, record_detail_watt_img, record_detail_steps_img,
            record_detail_step_speed_img, record_detail_max_speed_img;
    private TextView record_detail_calories_data_unit, record_detail_pulse_unit;
    private View record_detail_watt_view, record_detail_steps_view, record_detail_max_speed_line;
    private CompetitionAsyncImageLoader competitionAsyncImageLoader;
    private SetupUtil setupUtil;
    private NetConnect mConnect;
    /**
     * Column layout of one sport-data sample. "0" selects the default indexes; any other value is
     * a comma list of column tags read by getDataNum.
     */
    private String mDatatype = "0";
    /**
     * Column indexes for altitude, speed and distance within one sample. The initial values match
     * the "0" layout, and a tag list without "v" or "l" keeps these defaults for that column.
     */
    private int mAltitudeNum = 1, mSpeedNum = 0, mDistanceNum = 5;
    /**
     * Set by getDataNum only when the layout has an altitude column ("0", or an "h" tag). Only
     * then is the record's max incline replaced by the peak altitude.
     */
    private boolean mHasAltitude = false;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment. onSuccessfully uses it to change views on that thread.
     */
    private Handler handler = new Handler();

    /**
     * Layout for this screen; initView looks up every view it uses through mView.
     */
    @Override
    protected int setLayoutResouceById() {
        return R.layout.record_detail;
    }

    /**
     * Only looks views up and reads nothing from the record. Value views go through
     * Utils.setTextType; titles and unit labels do not. Many slots are reused for different
     * quantities depending on the workout type, so a field name describes a place in the layout,
     * not always what ends up shown there.
     */
    @Override
    protected void initView() {
        super.initView();
        record_detail_watt_view = mView.findViewById(R.id.record_detail_watt_view);
        record_detail_steps_view = mView.findViewById(R.id.record_detail_steps_view);
        record_detail_max_speed_line = mView.findViewById(R.id.record_detail_max_speed_line);
        record_detail_watt_layout = (RelativeLayout) mView.findViewById(R.id.record_detail_watt_layout);
        record_detail_steps_layout = (RelativeLayout) mView.findViewById(R.id.record_detail_steps_layout);
        record_detail_max_speed_layout = (RelativeLayout) mView.findViewById(R.id.record_detail_max_speed_layout);
        record_detail_watt_img = (ImageView) mView.findViewById(R.id.record_detail_watt_img);
        record_detail_steps_img = (ImageView) mView.findViewById(R.id.record_detail_steps_img);
        record_detail_step_speed_img = (ImageView) mView.findViewById(R.id.record_detail_step_speed_img);
        record_detail_sporttype_img = (ImageView) mView.findViewById(R.id.record_detail_sporttype_img);
        record_detail_max_speed_img = (ImageView) mView.findViewById(R.id.record_detail_max_speed_img);
        record_detail_time_tittle = (TextView) mView.findViewById(R.id.record_detail_time_tittle);
        record_detail_speed = (TextView) mView.findViewById(R.id.record_detail_speed);
        record_detail_pace = (TextView) mView.findViewById(R.id.record_detail_pace);
        record_detail_calories_tittle = (TextView) mView.findViewById(R.id.record_detail_calories_tittle);
        record_detail_distance = (TextView) mView.findViewById(R.id.record_detail_distance);
        Utils.setTextType(record_detail_distance);
        record_detail_time = (TextView) mView.findViewById(R.id.record_detail_time);
        Utils.setTextType(record_detail_time);
        record_detail_average_speed = (TextView) mView.findViewById(R.id.record_detail_average_speed);
        Utils.setTextType(record_detail_average_speed);
        record_detail_average_pace = (TextView) mView.findViewById(R.id.record_detail_average_pace);
        Utils.setTextType(record_detail_average_pace);
        record_detail_max_speed = (TextView) mView.findViewById(R.id.record_detail_max_speed);
        Utils.setTextType(record_detail_max_speed);
        record_detail_calories = (TextView) mView.findViewById(R.id.record_detail_calories);
        Utils.setTextType(record_detail_calories);
        record_detail_watt = (TextView) mView.findViewById(R.id.record_detail_watt);
        Utils.setTextType(record_detail_watt);
        record_detail_steps = (TextView) mView.findViewById(R.id.record_detail_steps);
        Utils.setTextType(record_detail_steps);
        record_detail_step_speed = (TextView) mView.findViewById(R.id.record_detail_step_speed);
        Utils.setTextType(record_detail_step_speed);
        record_detail_step_speed_unit = (TextView) mView.findViewById(R.id.record_detail_step_speed_unit);
        record_detail_steps_tittle = (TextView) mView.findViewById(R.id.record_detail_steps_tittle);
        record_detail_rate = (TextView) mView.findViewById(R.id.record_detail_rate);
        record_detail_Slope = (TextView) mView.findViewById(R.id.record_detail_Slope);
        record_detail_steps_unit = (TextView) mView.findViewById(R.id.record_detail_steps_unit);
        record_detail_high = (TextView) mView.findViewById(R.id.record_detail_high);
        Utils.setTextType(record_detail_high);
        record_detail_pulse = (TextView) mView.findViewById(R.id.record_detail_pulse);
        Utils.setTextType(record_detail_pulse);
        record_detail_first_unit = (TextView) mView.findViewById(R.id.record_detail_first_unit);
        record_detail_average_speed_unit = (TextView) mView.findViewById(R.id.record_detail_average_speed_unit);
        record_detail_max_speed_data_unit = (TextView) mView.findViewById(R.id.record_detail_max_speed_data_unit);
        record_detail_high_unit = (TextView) mView.findViewById(R.id.record_detail_high_unit);
        record_detail_second_unit = (TextView) mView.findViewById(R.id.record_detail_second_unit);
        record_detail_four_unit = (TextView) mView.findViewById(R.id.record_detail_four_unit);
        record_detail_calories_data_unit = (TextView) mView.findViewById(R.id.record_detail_calories_data_unit);
        record_detail_pulse_unit = (TextView) mView.findViewById(R.id.record_detail_pulse_unit);
    }

    @Override
    protected void initData(Intent savedInstanceState) {
        super.initData(savedInstanceState);
        // setDeviceImg uses mConnect to decide whether a device download may be attempted.
        mConnect = new NetConnect(mActivity);
        competitionAsyncImageLoader = new CompetitionAsyncImageLoader(getActivity());
        Intent intent = getActivity().getIntent();
        // The extra must be present and hold a HistoryItemEntity, because mDatatype and every
        // branch below read from it straight away.
        historyItemEntity = (HistoryItemEntity) intent.getSerializableExtra("data");
        mDatatype = historyItemEntity.getDatatype();

        // Must run before the type branches. It fixes the column indexes that setData uses, and
        // for layouts with altitude it rewrites max incline, which types 0 and 2 display below.
        getDataNum();

        // Each numeric type relabels the same slots in its own way. For example, types 3, 5 and 10
        // show a count in the distance slot and runtime in the average-speed slot, while types 0,
        // 1, 2 and 11 keep runtime in the time slot. A type outside 0, 1, 2, 3, 5, 10, 11 and 12
        // keeps the layout's own labels here and only gets the device image.
        if (Integer.valueOf(historyItemEntity.getType()) == 0) {
            // run
            record_detail_step_speed_unit.setText(getResources().getString(R.string.record_steps_rate_unit));
            record_detail_steps_tittle.setText(getResources().getString(R.string.indoor_map_step));
            record_detail_rate.setText(getResources().getString(R.string.indoor_record_detail_average_step));
            record_detail_Slope.setText(getResources().getString(R.string.record_max_incline));
            record_detail_steps_unit.setText(getResources().getString(R.string.record_steps_unit));

            // getDataNum stores ten times the peak altitude, so a peak of 12.34 becomes 123 and
            // the value shown here is 123 / 10.
            record_detail_high.setText(historyItemEntity.getMaxIncline() / 10 + "");
            // Step rate per minute. The class treats runtime as seconds (×1000 for formatTime,
            // /60.0 per minute, /3600.0 per hour), so 3000 steps over 1200 s gives 3000 / 20.0 =
            // 150, passed to Arith.saveTwoPoint with 0 as the first argument.
            record_detail_step_speed.setText(Arith.saveTwoPoint(0,
                    (historyItemEntity.getSteps() / (historyItemEntity.getRuntime() / 60.0))));
            // Runtime seconds become milliseconds for DateTimeUtils.formatTime; 1800 becomes
            // 1800000.
            record_detail_time.setText(DateTimeUtils.formatTime(historyItemEntity.getRuntime() * 1000));
            record_detail_calories.setText(historyItemEntity.getCalories() + "");
            record_detail_steps.setText(historyItemEntity.getSteps() + "");
            record_detail_pulse.setText(historyItemEntity.getMaxPulse() + "");

        } else if (Integer.valueOf(historyItemEntity.getType()) == 2) {
            // bicycle
            record_detail_watt_layout.setVisibility(View.VISIBLE);
            record_detail_watt_img.setVisibility(View.VISIBLE);
            record_detail_watt_view.setVisibility(View.VISIBLE);
            record_detail_max_speed_img.setVisibility(View.VISIBLE);
            record_detail_max_speed_line.setVisibility(View.VISIBLE);
            record_detail_max_speed_layout.setVisibility(View.VISIBLE);

            record_detail_step_speed_unit.setText(getResources().getString(R.string.indoor_bicycle_steps_rate_unit));
            record_detail_steps_tittle.setText(getResources().getString(R.string.change_zhuansu));
            record_detail_rate.setText(getResources().getString(R.string.record_bick_steps_rate));
            record_detail_Slope.setText(getResources().getString(R.string.indoor_bicycle_max_nowel));
            record_detail_steps_unit.setText(getResources().getString(R.string.record_steps_bick_unit));
            // The watt figure is derived from calories and runtime by calories2Watt.
            record_detail_watt.setText(calories2Watt(historyItemEntity.getCalories(), historyItemEntity.getRuntime())
                    + "");
            record_detail_high.setText(historyItemEntity.getMaxIncline() / 10 + "");
            record_detail_step_speed.setText(Arith.saveTwoPoint(0,
                    (historyItemEntity.getSteps() / (historyItemEntity.getRuntime() / 60.0))));
            record_detail_time.setText(DateTimeUtils.formatTime(historyItemEntity.getRuntime() * 1000));
            record_detail_calories.setText(historyItemEntity.getCalories() + "");
            record_detail_steps.setText(historyItemEntity.getSteps() + "");
            record_detail_pulse.setText(historyItemEntity.getMaxPulse() + "");
            record_detail_high_unit.setText(getResources().getString(R.string.record_detail_incline_level));
        } else if (Integer.valueOf(historyItemEntity.getType()) == 3) {
            // row
            record_detail_time_tittle.setText(getResources().getString(R.string.record_pace_distance));
            record_detail_speed.setText(getResources().getString(R.string.record_pace_runtime));
            record_detail_pace.setText(getResources().getString(R.string.stat_average_pace));
            record_detail_calories_tittle.setText(getResources().getString(R.string.record_pace_chart_average_pace));
            record_detail_steps_tittle.setText(getResources().getString(R.string.indoor_sport_target_set_calories));
            record_detail_rate.setText(getResources().getString(R.string.change_avpinlv));
            record_detail_Slope.setText(getResources().getString(R.string.indoor_bicycle_max_nowel));
            record_detail_step_speed_unit.setText(getResources().getString(
                    R.string.indoor_record_detail_maximum_heartrate_unit));
            record_detail_first_unit.setText(getResources().getString(R.string.record_detail_times));

            record_detail_distance.setText(historyItemEntity.getSteps() + "");
            record_detail_average_speed.setText(DateTimeUtils.formatTime(historyItemEntity.getRuntime() * 1000));
            record_detail_average_speed_unit.setVisibility(View.GONE);
            record_detail_steps.setText(historyItemEntity.getCalories() + "");
            record_detail_steps_unit.setText(getResources().getString(R.string.kcal));
            record_detail_step_speed
                    .setText(Arith.saveTwoPoint(0,
                            (historyItemEntity.getSteps() / (historyItemEntity.getRuntime() / 60.0))));
            record_detail_high_unit.setText(getResources().getString(R.string.record_detail_incline_level));
        } else if (Integer.valueOf(historyItemEntity.getType()) == 1) {
            // cross trainer
            record_detail_watt_layout.setVisibility(View.VISIBLE);
            record_detail_steps_tittle.setText(getResources().getString(R.string.indoor_map_step));
            record_detail_rate.setText(getResources().getString(R.string.indoor_record_detail_average_step));
            record_detail_Slope.setText(getResources().getString(R.string.indoor_bicycle_max_nowel));
            record_detail_steps_unit.setText(getResources().getString(R.string.record_steps_bick_unit));
            record_detail_watt_img.setVisibility(View.VISIBLE);
            record_detail_watt_view.setVisibility(View.VISIBLE);

            record_detail_watt.setText(calories2Watt(historyItemEntity.getCalories(), historyItemEntity.getRuntime())
                    + "");
            record_detail_time.setText(DateTimeUtils.formatTime(historyItemEntity.getRuntime() * 1000));
            record_detail_step_speed.setText(Arith.saveTwoPoint(0,
                    (historyItemEntity.getSteps() / (historyItemEntity.getRuntime() / 60.0))));
            record_detail_calories.setText(historyItemEntity.getCalories() + "");
            record_detail_steps.setText(historyItemEntity.getSteps() + "");
            record_detail_pulse.setText(historyItemEntity.getMaxPulse() + "");

            record_detail_high_unit.setText(getResources().getString(R.string.record_detail_incline_level));

        } else if (Integer.valueOf(historyItemEntity.getType()) == 5) {
            // 徒步计
            record_detail_first_unit.setText(getResources().getString(
                    R.string.indoor_record_detail_cumulative_steps_unit));
            record_detail_time_tittle.setText(getResources().getString(R.string.record_pace_distance));
            record_detail_speed.setText(getResources().getString(R.string.record_pace_runtime));
            record_detail_pace.setText(getResources().getString(R.string.stat_average_pace));
            record_detail_calories_tittle.setText(getResources().getString(R.string.record_pace_chart_average_pace));
            record_detail_steps_tittle.setText(getResources().getString(R.string.indoor_sport_target_set_calories));
            record_detail_rate.setText(getResources().getString(R.string.indoor_record_detail_average_step));
            record_detail_Slope.setText(getResources().getString(R.string.record_max_incline));
            record_detail_step_speed_unit.setText(getResources().getString(R.string.record_steps_rate_unit));
            record_detail_steps_tittle.setText(getResources().getString(R.string.indoor_map_step));
            record_detail_rate.setText(getResources().getString(R.string.indoor_record_detail_average_step));
            record_detail_Slope.setText(getResources().getString(R.string.record_max_incline));
            record_detail_steps_unit.setText(getResources().getString(R.string.record_steps_unit));
            record_detail_time.setText(DateTimeUtils.formatTime(historyItemEntity.getRuntime() * 1000));
            record_detail_distance.setText(historyItemEntity.getSteps() + "");
            record_detail_steps.setText(historyItemEntity.getCalories() + "");

            record_detail_steps_unit.setText(getResources().getString(R.string.kcal));
            record_detail_step_speed
                    .setText(Arith.saveTwoPoint(0,
                            (historyItemEntity.getSteps() / (historyItemEntity.getRuntime() / 60.0))));

        } else if (Integer.valueOf(historyItemEntity.getType()) == 11) {
            // 户外跑步
            record_detail_time_tittle.setText(getResources().getString(R.string.record_pace_runtime));
            record_detail_speed.setText(getResources().getString(R.string.stat_average_pace));
            record_detail_pace.setText(getResources().getString(R.string.record_pace_chart_average_pace));
            record_detail_calories_tittle.setText(getResources().getString(R.string.indoor_sport_target_set_calories));
            record_detail_steps_tittle.setText(getResources().getString(R.string.indoor_map_step));
            record_detail_rate.setText(getResources().getString(R.string.indoor_record_detail_average_step));
            record_detail_Slope.setText(getResources().getString(R.string.stat_max_climb));

            record_detail_step_speed_unit.setText(getResources().getString(R.string.record_steps_rate_unit));
            record_detail_steps_tittle.setText(getResources().getString(R.string.indoor_map_step));
            record_detail_rate.setText(getResources().getString(R.string.indoor_record_detail_average_step));
            record_detail_Slope.setText(getResources().getString(R.string.stat_max_climb));
            record_detail_steps_unit.setText(getResources().getString(R.string.record_steps_unit));
            record_detail_time.setText(DateTimeUtils.formatTime(historyItemEntity.getRuntime() * 1000));
            record_detail_step_speed
                    .setText(Arith.saveTwoPoint(0,
                            (historyItemEntity.getSteps() / (historyItemEntity.getRuntime() / 60.0))));
            record_detail_calories.setText(historyItemEntity.getCalories() + "");
            record_detail_steps.setText(historyItemEntity.getSteps() + "");
            record_detail_pulse.setText(historyItemEntity.getMaxPulse() + "");
        } else if (Integer.valueOf(historyItemEntity.getType()) == 12) {
            // 户外骑行
            record_detail_time_tittle.setText(getResources().getString(R.string.record_pace_runtime));
            record_detail_speed.setText(getResources().getString(R.string.stat_average_pace));
            record_detail_pace.setText(getResources().getString(R.string.record_pace_chart_average_pace));
            record_detail_calories_tittle.setText(getResources().getString(R.string.indoor_sport_target_set_calories));
            record_detail_steps_tittle.setText(getResources().getString(R.string.indoor_record_detail_largest_speed));
            record_detail_rate.setText(getResources().getString(R.string.stat_max_climb));
            record_detail_Slope.setText(getResources().getString(R.string.indoor_record_detail_cumulative_climb));
            record_detail_steps_layout.setVisibility(View.GONE);
            record_detail_steps_img.setVisibility(View.GONE);
            record_detail_steps_view.setVisibility(View.GONE);

            record_detail_step_speed_unit.setText(getResources().getString(R.string.record_speed_unit_km));
            record_detail_steps_tittle.setText(getResources().getString(R.string.stat_bick_steps));
            record_detail_rate.setText(getResources().getString(R.string.indoor_record_detail_largest_speed));
            record_detail_Slope.setText(getResources().getString(R.string.stat_max_climb));
            record_detail_steps_unit.setText(getResources().getString(R.string.record_steps_bick_unit));
            record_detail_time.setText(DateTimeUtils.formatTime(historyItemEntity.getRuntime() * 1000));
            record_detail_calories.setText(historyItemEntity.getCalories() + "");
        } else if (Integer.valueOf(historyItemEntity.getType()) == 10) {
            // 户外健走
            record_detail_step_speed_unit.setText(getResources().getString(R.string.record_steps_rate_unit));

            record_detail_rate.setText(getResources().getString(R.string.indoor_record_detail_average_step));
            record_detail_Slope.setText(getResources().getString(R.string.stat_max_climb));
            record_detail_steps_unit.setText(getResources().getString(R.string.record_steps_unit));
            record_detail_first_unit.setText(getResources().getString(
                    R.string.indoor_record_detail_cumulative_steps_unit));
            record_detail_time_tittle.setText(getResources().getString(R.string.record_pace_distance));
            record_detail_speed.setText(getResources().getString(R.string.record_pace_runtime));
            record_detail_pace.setText(getResources().getString(R.string.stat_average_pace));
            record_detail_calories_tittle.setText(getResources().getString(R.string.record_pace_chart_average_pace));
            record_detail_steps_tittle.setText(getResources().getString(R.string.indoor_sport_target_set_calories));
            record_detail_rate.setText(getResources().getString(R.string.indoor_record_detail_average_step));
            record_detail_Slope.setText(getResources().getString(R.string.stat_max_climb));
            record_detail_distance.setText(historyItemEntity.getSteps() + "");
            record_detail_average_speed.setText(DateTimeUtils.formatTime(historyItemEntity.getRuntime() * 1000));
            record_detail_average_speed_unit.setVisibility(View.GONE);
            record_detail_steps.setText(historyItemEntity.getCalories() + "");
            record_detail_steps_unit.setText(getResources().getString(R.string.kcal));
            record_detail_step_speed
                    .setText(Arith.saveTwoPoint(0,
                            (historyItemEntity.getSteps() / (historyItemEntity.getRuntime() / 60.0))));

        }
        // Runs for every type, including types that no branch above handled.
        setDeviceImg(historyItemEntity.getModel(), historyItemEntity.getSerial());
    }

    /**
     * Kilometre variant of the value fill. It first derives a maximum speed from the sport data,
     * then fills distance, speed and pace per type. It depends on getDataNum having set the column
     * indexes; otherwise the field defaults (speed 0, distance 5) are used.
     */
    @Override
    protected void setData() {
        super.setData();
        Float maxSpeed = 0.0f;
        // Samples are bracketed lists. Splitting on "]," and then removing every "[" and "]]"
        // turns "[[8.5,1],[9.0,1]]" into the rows "8.5,1" and "9.0,1". With fewer than two rows,
        // maxSpeed stays 0.
        String[] SportDatas = historyItemEntity.getSportData().split("\\],");
        if (SportDatas.length >= 2) {

            float timeOver50 = 0;
            float speedOver50 = 0;
            float tempSpeed = 0;
            float totalDis = 0;
            for (int i = 0; i < SportDatas.length; i++) {
                SportDatas[i] = SportDatas[i].replaceAll("\\[", "");
                SportDatas[i] = SportDatas[i].replaceAll("\\]\\]", "");
                String[] SportData = SportDatas[i].split(",");

                // Only types below 10 skip short rows. For types 10 and above each row must have
                // more than mDistanceNum fields, or the index lookup throws.
                if (Integer.valueOf(historyItemEntity.getType()) < 10) {
                    /**
                     * old data lose some data, so this check this data's length
                     */
                    if (SportData.length <= 5)
                        continue;
                    // The choice depends on the total row count, including short rows that were
                    // skipped. With up to 50 rows the result is the highest single speed sample.
                    // With more, speeds are averaged over windows that close once the distance
                    // column has moved at least 50 past the end of the last window, and the best
                    // window average wins.
                    if (SportDatas.length <= 50) {
                        if (maxSpeed < Float.valueOf(SportData[mSpeedNum]))
                            maxSpeed = Float.valueOf(SportData[mSpeedNum]);
                    } else {
                        timeOver50++;
                        speedOver50 = speedOver50 + Float.valueOf(SportData[mSpeedNum]);
                        // Example: totalDis is 0 and the rows (speed, distance) are (10,20),
                        // (12,40), (14,55). The third row reaches 55 - 0 >= 50, so the window
                        // average is 36 / 3 = 12, totalDis becomes 55 and both sums reset. A
                        // trailing window that never reaches 50 is never counted.
                        if (Float.valueOf(SportData[mDistanceNum]) - totalDis >= 50) {
                            totalDis = Float.valueOf(SportData[mDistanceNum]);
                            tempSpeed = speedOver50 / timeOver50;
                            if (maxSpeed < tempSpeed)
                                maxSpeed = tempSpeed;
                            speedOver50 = 0;
                            timeOver50 = 0;
                        }
                    }
                } else {
                    // Types 10 and above always use the windowed average, whatever the row count.
                    timeOver50++;
                    speedOver50 = speedOver50 + Float.valueOf(SportData[mSpeedNum]);
                    if (Float.valueOf(SportData[mDistanceNum]) - totalDis >= 50) {
                        totalDis = Float.valueOf(SportData[mDistanceNum]);
                        tempSpeed = speedOver50 / timeOver50;
                        if (maxSpeed < tempSpeed)
                            maxSpeed = tempSpeed;
                        speedOver50 = 0;
                        timeOver50 = 0;
                    }
                }
            }
        }
        // distance is kilometres from getShowDistance and time is hours. For example, 5000 and
        // 1800 s give 5 and 0.5, and average speed is then Arith.div(5, 0.5, 2), i.e. 10.
        double distance = Arith.div(historyItemEntity.getShowDistance(), 1000);
        double time = (historyItemEntity.getRuntime() / 3600.0);
        // The cast applies to the Arith.div result before the multiply, so seconds per km lose
        // their fraction before becoming milliseconds: 1800 s over 5 km gives 360, then 360000 for
        // NewformatTime. The distance text below reads getDistance, a separate field from the
        // getShowDistance used here.
        int timeTemp = (int) Arith.div(historyItemEntity.getRuntime(), distance) * 1000;
        // Type 5 slots: the average-speed slot shows distance in km, the average-pace slot shows
        // speed in km/h, and the calories slot shows pace with its unit hidden.
        if (Integer.valueOf(historyItemEntity.getType()) == 5) {
            record_detail_average_speed.setText(Arith.saveTwoPoint(2, (historyItemEntity.getDistance() + 0.000000001) / 1000.0));
            record_detail_average_speed_unit.setText(R.string.km);
            record_detail_four_unit.setVisibility(View.VISIBLE);
            record_detail_four_unit.setText(R.string.record_speed_unit_km);
            // When runtime is 0 this is skipped, and the slot keeps whatever text it already had.
            if (time != 0)
                record_detail_average_pace.setText(Arith.div(distance, time, 2) + "");
            record_detail_calories.setText(DateTimeUtils.NewformatTime(timeTemp));
            record_detail_calories_data_unit.setVisibility(View.GONE);
        } else if (Integer.valueOf(historyItemEntity.getType()) == 3) {
            // Types 3 and 10 put distance into the time slot; initData already moved runtime into
            // the average-speed slot.
            record_detail_time.setText(Arith.saveTwoPoint(2, (historyItemEntity.getDistance() + 0.000000001) / 1000.0));
            record_detail_second_unit.setVisibility(View.VISIBLE);
            record_detail_second_unit.setText(R.string.km);
            record_detail_four_unit.setVisibility(View.VISIBLE);
            record_detail_four_unit.setText(R.string.record_speed_unit_km);
            if (time != 0) {
                record_detail_average_pace.setText(Arith.div(distance, time, 2) + "");
            }
            record_detail_calories.setText(DateTimeUtils.NewformatTime(timeTemp));
            record_detail_calories_data_unit.setVisibility(View.GONE);
        } else if (Integer.valueOf(historyItemEntity.getType()) == 10) {
            record_detail_time.setText(Arith.saveTwoPoint(2, (historyItemEntity.getDistance() + 0.000000001) / 1000.0));
            record_detail_second_unit.setVisibility(View.VISIBLE);
            record_detail_second_unit.setText(R.string.km);
            record_detail_four_unit.setVisibility(View.VISIBLE);
            record_detail_four_unit.setText(R.string.record_speed_unit_km);
            if (time != 0) {
                record_detail_average_pace.setText(Arith.div(distance, time, 2) + "");
            }
            record_detail_calories.setText(DateTimeUtils.NewformatTime(timeTemp));
            record_detail_calories_data_unit.setVisibility(View.GONE);
            // Type 10 shows peak altitude here. Max incline holds ten times that value, so it is
            // divided by 10.0 with 1 as the scale argument (123 shows as 12.3).
            record_detail_high.setText(Arith.div((historyItemEntity.getMaxIncline()), 10.0, 1) + "");
            record_detail_high_unit.setText(getResources().getString(R.string.indoor_record_detail_highest_altitude_unit));
        } else {
            // Type 12 had its steps row hidden in initData. Its steps and step-rate slots are
            // reused for the maximum speed in km/h.
            if (Integer.valueOf(historyItemEntity.getType()) == 12) {
                record_detail_steps.setText(Arith.saveRealTwoPoint(maxSpeed) + "");
                record_detail_steps_unit.setText(getResources().getString(R.string.record_speed_unit_km));

                record_detail_step_speed.setText(Arith.saveRealTwoPoint(maxSpeed) + "");
                record_detail_step_speed_unit.setText(R.string.record_speed_unit_km);
            }
            // Every other type, including unknown ones, gets maximum speed, distance, average
            // speed and pace in their usual slots.
            record_detail_max_speed.setText(Arith.saveRealTwoPoint(maxSpeed) + "");

            record_detail_first_unit.setText(R.string.km);
            record_detail_average_speed_unit.setText(R.string.record_speed_unit_km);

            record_detail_distance.setText(Arith.saveTwoPoint(2, (historyItemEntity.getDistance() + 0.000000001) / 1000.0));
            record_detail_average_pace.setText(DateTimeUtils.NewformatTime(timeTemp));

            if (time != 0) {
                record_detail_average_speed.setText(Arith.div(distance, time, 2) + "");
            }

            // Type 10 was handled above, so only 11, 12 and unknown types of 13 or more reach here
            // with type >= 10. They show peak altitude instead of incline.
            if (Integer.valueOf(historyItemEntity.getType()) >= 10) {
                record_detail_high.setText(Arith.div((historyItemEntity.getMaxIncline()), 10.0, 1) + "");
                record_detail_high_unit.setText(getResources().getString(R.string.indoor_record_detail_highest_altitude_unit));
            }
        }
    }

    /**
     * Mile/foot counterpart of setData, with the same maximum-speed parsing and the same per-type
     * slots, so a change to either parsing loop has to be repeated in the other. Distance text
     * divides km by 1.6093, and altitude is multiplied by 3.2808 before the division by 10.
     */
    @Override
    protected void setDataEnglishUnit() {
        super.setDataEnglishUnit();
        float maxSpeed = 0;
        String[] SportDatas = historyItemEntity.getSportData().split("\\],");
        if (SportDatas.length >= 2) {

            float timeOver50 = 0;
            float speedOver50 = 0;
            float tempSpeed = 0;
            float totalDis = 0;
            for (int i = 0; i < SportDatas.length; i++) {
                SportDatas[i] = SportDatas[i].replaceAll("\\[", "");
                SportDatas[i] = SportDatas[i].replaceAll("\\]\\]", "");
                String[] SportData = SportDatas[i].split(",");

                if (Integer.valueOf(historyItemEntity.getType()) < 10) {
                    /**
                     * old data lose some data, so this check this data's length
                     */
                    if (SportData.length <= 5)
                        continue;
                    if (SportDatas.length <= 50) {
                        if (maxSpeed < Float.valueOf(SportData[mSpeedNum]))
                            maxSpeed = Float.valueOf(SportData[mSpeedNum]);
                    } else {
                        timeOver50++;
                        speedOver50 = speedOver50 + Float.valueOf(SportData[mSpeedNum]);
                        if (Float.valueOf(SportData[mDistanceNum]) - totalDis >= 50) {
                            totalDis = Float.valueOf(SportData[mDistanceNum]);
                            tempSpeed = speedOver50 / timeOver50;
                            if (maxSpeed < tempSpeed)
                                maxSpeed = tempSpeed;
                            speedOver50 = 0;
                            timeOver50 = 0;
                        }
                    }
                } else {
                    timeOver50++;
                    speedOver50 = speedOver50 + Float.valueOf(SportData[mSpeedNum]);
                    if (Float.valueOf(SportData[mDistanceNum]) - totalDis >= 50) {
                        totalDis = Float.valueOf(SportData[mDistanceNum]);
                        tempSpeed = speedOver50 / timeOver50;
                        if (maxSpeed < tempSpeed)
                            maxSpeed = tempSpeed;
                        speedOver50 = 0;
                        timeOver50 = 0;
                    }
                }
            }
        }
        // Derived exactly as in setData, from getShowDistance in kilometres and runtime in
        // seconds.
        double distance = Arith.div(historyItemEntity.getShowDistance(), 1000);
        double time = (historyItemEntity.getRuntime() / 3600.0);
        int timeTemp = (int) Arith.div(historyItemEntity.getRuntime(), distance) * 1000;
        if (Integer.valueOf(historyItemEntity.getType()) == 5) {
            /**
             * 徒步计
             */
            record_detail_average_speed.setText(Arith.saveTwoPoint(2, historyItemEntity.getDistance() / 1000.0 / 1.6093));
            record_detail_average_speed_unit.setText(R.string.Mi_en);
            if (time != 0) {
                record_detail_average_pace.setText(Arith.div(distance, time, 2) + "");
            }
            record_detail_calories.setText(DateTimeUtils.NewformatTime(timeTemp));
            record_detail_calories_data_unit.setVisibility(View.GONE);
        } else if (Integer.valueOf(historyItemEntity.getType()) == 3) {
            /**
             * 划船机
             */
            record_detail_distance.setText(historyItemEntity.getSteps() + "");
            record_detail_time.setText(Arith.saveTwoPoint(2, historyItemEntity.getDistance() / 1000.0 / 1.6093));
            record_detail_second_unit.setVisibility(View.VISIBLE);
            record_detail_second_unit.setText(R.string.Mi_en);
            if (time != 0) {
                record_detail_average_pace.setText(Arith.div(distance, time, 2) + "");
            }
            record_detail_calories.setText(DateTimeUtils.NewformatTime(timeTemp));
            record_detail_calories_data_unit.setVisibility(View.GONE);
        } else if (Integer.valueOf(historyItemEntity.getType()) == 10) {
            /**
             * 健走
             */
            record_detail_distance.setText(historyItemEntity.getSteps() + "");
            record_detail_time.setText(Arith.saveTwoPoint(2, historyItemEntity.getDistance() / 1000.0 / 1.6093));
            record_detail_second_unit.setVisibility(View.VISIBLE);
            record_detail_second_unit.setText(R.string.Mi_en);
            if (time != 0) {
                record_detail_average_pace.setText(Arith.div(distance, time, 2) + "");
            }
            record_detail_calories.setText(DateTimeUtils.NewformatTime(timeTemp));
            record_detail_calories_data_unit.setVisibility(View.GONE);
            // Ten times the peak altitude is converted to feet before dividing by 10: 123 gives
            // 123 × 3.2808 ≈ 403.5, i.e. about 40.35, passed with scale 1.
            record_detail_high.setText(Arith.div((historyItemEntity.getMaxIncline() * 3.2808), 10.0, 1) + "");
            record_detail_high_unit.setText(getResources().getString(
                    R.string.indoor_record_detail_highest_altitude_unit_ft));
        } else {

            if (Integer.valueOf(historyItemEntity.getType()) == 12) {
                record_detail_steps.setText(Arith.saveRealTwoPoint(maxSpeed) + "");
                record_detail_steps_unit.setText(getResources().getString(R.string.record_speed_unit_mile));

                record_detail_step_speed.setText(Arith.saveRealTwoPoint(maxSpeed) + "");
                record_detail_step_speed_unit.setText(R.string.record_speed_unit_mile);
            }

            // The max-speed number is the same raw value setData shows; only the unit label
            // changes to the mile string.
            record_detail_max_speed.setText(Arith.saveRealTwoPoint(maxSpeed) + "");

            record_detail_first_unit.setText(R.string.Mi_en);
            record_detail_average_speed_unit.setText(R.string.record_speed_unit_mile);
            /**
             * 公里最大速度换成英里
             */
            record_detail_max_speed_data_unit.setText(getResources().getString(R.string.record_speed_unit_mile));

            record_detail_distance.setText(Arith.saveTwoPoint(2, historyItemEntity.getDistance() / 1000.0 / 1.6093));
            record_detail_average_pace.setText(DateTimeUtils.NewformatTime(timeTemp));

            record_detail_average_speed.setText(Arith.div(distance, time, 2) + "");

            if (Integer.valueOf(historyItemEntity.getType()) >= 10) {
                record_detail_high.setText(Arith.div((historyItemEntity.getMaxIncline() * 3.2808), 10.0, 1) + "");

                record_detail_high_unit.setText(getResources().getString(R.string.indoor_record_detail_highest_altitude_unit_ft));

            }
        }
    }

    /**
     * Finds which sample column holds speed ("v"), distance ("l") and altitude ("h"); for example
     * "v,h,t,l" gives speed 0, altitude 1 and distance 3. "0" selects speed 0, altitude 1 and
     * distance 5, and always counts altitude as present. When altitude is present it scans every
     * sample and stores ten times the largest altitude, cast to int, as the record's max incline,
     * replacing the incline the record carried. historyItemEntity must already be set before this
     * runs.
     */
    public void getDataNum() {
        if (mDatatype.equals("0")) {
            mAltitudeNum = 1;
            mSpeedNum = 0;
            mDistanceNum = 5;
            mHasAltitude = true;
        } else {
            String[] dataNum = mDatatype.split(",");
            for (int i = 0; i < dataNum.length; i++) {
                if (dataNum[i].equals("h")) {
                    mAltitudeNum = i;
                    mHasAltitude = true;
                }
                if (dataNum[i].equals("v"))
                    mSpeedNum = i;
                if (dataNum[i].equals("l"))
                    mDistanceNum = i;
            }
        }

        if (mHasAltitude) {
            // Float.MIN_VALUE is the smallest positive float, not the most negative one. When no
            // sample has a positive altitude, or no row holds the column, the stored value is
            // (int)(MIN_VALUE × 10) = 0.
            Float maxAltitude = Float.MIN_VALUE;
            // Brackets are stripped before splitting here, the reverse of setData's order, with
            // the same result: "[[1,2],[3,4]]" becomes "1,2],3,4", which then splits into "1,2"
            // and "3,4".
            String sportData = historyItemEntity.getSportData().replaceAll("\\[", "").replaceAll("\\]\\]", "");
            String[] sportRecordPerSecond = sportData.split("\\],");
            for (int i = 0; i < sportRecordPerSecond.length; i++) {
                String[] sportDataItem = sportRecordPerSecond[i].split(",");
                // Rows too short to hold the altitude column are skipped rather than read.
                if (sportDataItem.length > mAltitudeNum) {
                    if (Float.valueOf(sportDataItem[mAltitudeNum]) > maxAltitude)
                        maxAltitude = Float.valueOf(sportDataItem[mAltitudeNum]);
                }
            }
            LogUtils.i("海拔：" + (int) (maxAltitude * 10));
            historyItemEntity.setMaxIncline((int) (maxAltitude * 10));
        }
    }


    /**
     * 设置设备图片：本地有设备信息时加载其图片，否则联网下载设备信息
     */
    private void setDeviceImg(String model, String url) {
        Treadmil_db db = new Treadmil_db(getActivity());
        // Looks the device up by model in the local Treadmil_db table.
        ThreadmilModel threadmilModel = db.queryObj(model);
        if (threadmilModel == null || threadmilModel.equals("")) {
            // With no local entry, the download is requested only when the network is on and
            // available. This fragment is the callback, so the picture is later set by
            // onSuccessfully or onFailure. Without network nothing is set here.
            if (mConnect.isNetOpen() && mConnect.isNetAvailable()) {
                FsDeviceManager.getInstance().downloadDeviceRequest(model, url, this);
            }
        } else {
            String image = threadmilModel.getImage();
            // A local entry with an empty image name leaves the image view untouched.
            if (null != image && !image.equals("")) {
                // The URL is the NewUtitity.TreadmillImageNotModel prefix followed by the stored
                // image name.
                String threadmillimag = NewUtitity.TreadmillImageNotModel + image;
                Log.i("RecordSportDetail", "图片1:" + threadmillimag);
                // The callback sets whatever bitmap it is handed. A non-null return value is
                // applied straight away below.
                Bitmap photo = competitionAsyncImageLoader.loadBitmap(threadmillimag, new CompetitionAsyncImageLoader.ImageCallback() {
                    public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
                        record_detail_sporttype_img.setImageBitmap(imageDrawable);
                    }
                });
                Log.i("RecordSportDetail", "图片2:" + photo);
                // On null the type's default drawable is shown. Unlike setDefaultImage, an unknown
                // type gets no fallback picture here.
                if (photo != null) {
                    record_detail_sporttype_img.setImageBitmap(photo);
                } else {

                        if (Integer.valueOf(historyItemEntity.getType()) == 0) {
                            record_detail_sporttype_img.setImageResource(R.drawable.jilumoren_paobuji);
                        }
                        else if (Integer.valueOf(historyItemEntity.getType()) == 2){
                            record_detail_sporttype_img.setImageResource(R.drawable.jilumoren_jianshenche);
                        }
                        else if (Integer.valueOf(historyItemEntity.getType()) == 3){
                            record_detail_sporttype_img.setImageResource(R.drawable.jilumoren_huachuanji);
                        }
                        else if (Integer.valueOf(historyItemEntity.getType()) == 1) {
                            record_detail_sporttype_img.setImageResource(R.drawable.jilumoren_tuoyuanji);
                        }
                        else if (Integer.valueOf(historyItemEntity.getType()) == 11) {
                            record_detail_sporttype_img.setImageResource(R.drawable.jilumoren_huwaipaobu);
                        }
                        else if (Integer.valueOf(historyItemEntity.getType()) == 12) {
                            record_detail_sporttype_img.setImageResource(R.drawable.jilumoren_huwaiqixing);
                        }
                        else if (Integer.valueOf(historyItemEntity.getType()) == 10) {
                            record_detail_sporttype_img.setImageResource(R.drawable.jilumoren_huwaijianzou);
                        }
                        else if (Integer.valueOf(historyItemEntity.getType()) == 5) {
                            record_detail_sporttype_img.setImageResource(R.drawable.zoubuji);
                        }

                }
            }
        }
    }


    private double getMaxSpeed(String sportData) {
        String[] SportDatas = sportData.split("\\],");
        if (SportDatas.length < 2)
            return 0;
        else {
            double maxSpeed = 0;
            for (int i = 0; i < SportDatas.length; i++) {
                SportDatas[i] = SportDatas[i].replaceAll("\\[", "");
                SportDatas[i] = SportDatas[i].replaceAll("\\]\\]", "");
                String[] SportData = SportDatas[i].split(",");
                if (Float.valueOf(SportData[mSpeedNum]) > maxSpeed) {
                    maxSpeed = Float.valueOf(SportData[mSpeedNum]);
                }
            }
            return maxSpeed;
        }
    }

    /**
     * Returns 0 unless calories and runtime are both positive. Otherwise it passes calories × 4180
     * and runtime to Arith.div with 1 as the third argument; for example, 100 and 600 give
     * Arith.div(418000, 600, 1), about 696.7.
     */
    private double calories2Watt(int calories, int runtime) {
        if (calories > 0 && runtime > 0) {
            return (Arith.div(calories * 4180, runtime, 1));
        } else {
            return 0;
        }
    }

    /**
     * Decodes the default drawable for the record's type and shows it. Types other than the eight
     * listed fall back to the type 11 picture. The download callbacks call this when no device
     * image is obtained.
     */
    public void setDefaultImage() {
        Bitmap img;
        if (Integer.valueOf(historyItemEntity.getType()) == 0)
            img = BitmapFactory.decodeResource(getResources(), R.drawable.jilumoren_paobuji);
        else if (Integer.valueOf(historyItemEntity.getType()) == 2)
            img = BitmapFactory.decodeResource(getResources(), R.drawable.jilumoren_jianshenche);
        else if (Integer.valueOf(historyItemEntity.getType()) == 3)
            img = BitmapFactory.decodeResource(getResources(), R.drawable.jilumoren_huachuanji);
        else if (Integer.valueOf(historyItemEntity.getType()) == 1)
            img = BitmapFactory.decodeResource(getResources(), R.drawable.jilumoren_tuoyuanji);
        else if (Integer.valueOf(historyItemEntity.getType()) == 11)
            img = BitmapFactory.decodeResource(getResources(), R.drawable.jilumoren_huwaipaobu);
        else if (Integer.valueOf(historyItemEntity.getType()) == 12)
            img = BitmapFactory.decodeResource(getResources(), R.drawable.jilumoren_huwaiqixing);
        else if (Integer.valueOf(historyItemEntity.getType()) == 10)
            img = BitmapFactory.decodeResource(getResources(), R.drawable.jilumoren_huwaijianzou);
        else if (Integer.valueOf(historyItemEntity.getType()) == 5)
            img = BitmapFactory.decodeResource(getResources(), R.drawable.zoubuji);
        else
            img = BitmapFactory.decodeResource(getResources(), R.drawable.jilumoren_huwaipaobu);
        record_detail_sporttype_img.setImageBitmap(img);
    }

    /**
     * Saves the downloaded device into Treadmil_db first, so a later setDeviceImg for the same
     * model finds it locally. The image work is then posted to handler so views change on its
     * thread.
     */
    @Override
    public void onSuccessfully(final DeviceModel object) {
        Treadmil_db db = new Treadmil_db(mActivity);
        db.add(object.getModel(), object.getUrl(), object.getImage(), object.getName(), object.getManufacturer(),
                object.getRemark(), object.getRemark());

        handler.post(new Runnable() {

            @Override
            public void run() {
                // This URL is built from the model alone, used as both the path suffix and the
                // image parameter. setDeviceImg instead uses the stored image name.
                String url = Utility.TreadmillImage + object.getModel() + "&image=" + object.getModel();
                Bitmap photo = competitionAsyncImageLoader.loadBitmap(url, new CompetitionAsyncImageLoader.ImageCallback() {

                    public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
                        if (null != imageDrawable) {
                            record_detail_sporttype_img.destroyDrawingCache();
                            record_detail_sporttype_img.setImageBitmap(imageDrawable);
                        } else {
                            setDefaultImage();
                        }
                    }
                });

                // Uses the bitmap returned at once if there is one. On null the default is set,
                // and the callback replaces it whenever it is handed a non-null bitmap.
                if (photo != null) {
                    record_detail_sporttype_img.destroyDrawingCache();
                    record_detail_sporttype_img.setImageBitmap(photo);
                } else {
                    setDefaultImage();
                }
            }
        });
    }

    @Override
    public void onFailure(String message) {
        setDefaultImage();
    }

    @Override
    public void onEventMainThread(Event event) {
        // Adds nothing beyond the base class handling.
        super.onEventMainThread(event);
    }

    /**
     * String results are not used by this screen.
     */
    @Override
    public void onSuccessfullyString(String message) {
    }
}
