/*
 * Reads a workout record passed to the hosting activity and draws up to four line charts from it:
 * speed, step, incline or altitude, and pulse, each with a grid of distance labels under it.
 * onCreateView reads the record, converts its distance, and calls getDataNum to find which column
 * of each sample row holds which value. init then binds the views and fills the shared label list,
 * and setViewData runs about 100 ms later. setViewData parses the sample string with
 * getDataFromOutdoorSportData when the type is below 10, and with getDataFromIndoorSportData
 * otherwise. It then sets chart titles and units by type. The column index fields and the label
 * list are state shared across these steps.
 */
package com.dravitro.record;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adapter.MyBaseAdapter;
import com.landavio.R;
import com.landavio.lib.utils.SetupUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.model.HistoryItemEntity;
import com.utils.Arith;
import com.utils.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class RecordSportChartFragment extends Fragment {
    /**
     * One list shared by all four MyBaseAdapter instances, so labels that addXValue adds appear in
     * every x-axis grid once each adapter is notified.
     */
    private List<String> xLabel = new ArrayList<>();
    /**
     * "0" selects the fixed default column layout in getDataNum; any other value is read there as
     * a comma-separated list of letter codes.
     */
    private String mDatatype = "0";

    /**
     * The record's distance, divided by 1.6093 and truncated to int when English units are on;
     * addXValue divides it by 1000 to build axis labels.
     */
    private int distance;
    /**
     * Parsed with Integer.valueOf in getDataNum and setViewData, so it must hold a decimal integer
     * or those calls throw NumberFormatException.
     */
    private String mType = "0";

    private TextView record_chart_step_title;

    private GridView record_chart_speed_x;
    private GridView record_chart_step_x;
    private GridView record_chart_incline_x;
    private GridView record_chart_pulse_x;

    private LinearLayout record_chart_speed_line;
    private LinearLayout record_chart_incline_line;
    private LinearLayout record_chart_pulse_line;

    private LineChart record_pace_chart_speed;
    private LineChart record_pace_chart_steps;
    private LineChart record_pace_chart_incline;
    private LineChart record_pace_chart_pulse;
    private TextView record_chart_speed_unit;
    private TextView record_chart_step_unit;
    private TextView record_chart_incline_unit;
    private TextView record_chart_incline_title;
    private TextView record_chart_speed_distance_unit;
    private TextView record_chart_step_distance_unit;
    private TextView record_chart_incline_distance_unit;
    private TextView record_chart_pulse_distance_unit;
    private MyBaseAdapter mySpeedBaseAdapter;
    private MyBaseAdapter myStepBaseAdapter;
    private MyBaseAdapter myPulseBaseAdapter;
    private MyBaseAdapter myInclineBaseAdapter;

    private HistoryItemEntity historyItemEntity;
    private RecordMPAndroidChartData recordMPAndroidChartData;

    private SetupUtil setupUtil;

    /**
     * Column indices into each comma-split sample row. The defaults match the "0" layout in
     * getDataNum: speed 0, altitude 1, step 2, heart rate 3, distance 5.
     */
    private int mHeartRateNum = 3;
    /**
     * Set only when the datatype list names a heart-rate or altitude column. With the "0" layout
     * both stay false, so the pulse values are all zero and the incline row is hidden.
     */
    private boolean mHasHeartRate = false;
    private int mAltitudeNum = 1;
    private boolean mHasAltitude = false;
    private int mDistanceNum = 5;
    private int mSpeedNum = 0;
    private int mStepVNum = 2;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing null as the parent means the root's layout_ attributes are not resolved against
        // the container.
        View view = inflater.inflate(R.layout.record_chart_page, null);

        setupUtil = new SetupUtil(BaseApplication.getInstance());

        recordMPAndroidChartData = new RecordMPAndroidChartData(getActivity());
        // The hosting activity's intent must carry a HistoryItemEntity under "data"; distance,
        // datatype, type and sport data are all read from it.
        Intent intent = getActivity().getIntent();
        historyItemEntity = (HistoryItemEntity) intent.getSerializableExtra("data");


        // Example: a stored 16093 becomes 10000 in English units; the cast drops any fraction.
        if (setupUtil.isEnglishUnit())
            distance = (int) (historyItemEntity.getDistance() / 1.6093);
        else
            distance = historyItemEntity.getDistance();

        mDatatype = historyItemEntity.getDatatype();
        mType = historyItemEntity.getType();

        // Must run before any parsing, because both parsers index every split row with the fields
        // it sets.
        getDataNum();

        // init calls addXValue, which reads distance, so distance has to be set first.
        init(view);
        // A Handler created here uses the current thread's looper. Parsing and chart setup
        // therefore run on the UI thread after a 100 ms delay, and until then every chart shows
        // the chart_loading text set in init.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setViewData();
            }
        }, 100);
        return view;
    }

    private void init(View view) {


        record_chart_speed_line = (LinearLayout) view.findViewById(R.id.record_chart_speed_line);
        record_chart_incline_line = (LinearLayout) view.findViewById(R.id.record_chart_incline_line);
        record_chart_pulse_line = (LinearLayout) view.findViewById(R.id.record_chart_pulse_line);

        record_chart_speed_x = (GridView) view.findViewById(R.id.record_chart_speed_x);
        // Each grid gets its own adapter and color, but all four adapters share the xLabel list.
        mySpeedBaseAdapter = new MyBaseAdapter(getActivity(), 0xFF5695E1, xLabel);
        record_chart_speed_x.setAdapter(mySpeedBaseAdapter);

        record_chart_step_x = (GridView) view.findViewById(R.id.record_chart_step_x);
        myStepBaseAdapter = new MyBaseAdapter(getActivity(), 0xFF6BC24E, xLabel);
        record_chart_step_x.setAdapter(myStepBaseAdapter);

        record_chart_incline_x = (GridView) view.findViewById(R.id.record_chart_incline_x);
        myInclineBaseAdapter = new MyBaseAdapter(getActivity(), 0xFFE2974A, xLabel);
        record_chart_incline_x.setAdapter(myInclineBaseAdapter);


        record_chart_pulse_x = (GridView) view.findViewById(R.id.record_chart_pulse_x);
        myPulseBaseAdapter = new MyBaseAdapter(getActivity(), 0xFFFA4822, xLabel);
        record_chart_pulse_x.setAdapter(myPulseBaseAdapter);

        // Needs all four grids bound above, since it sets their column counts.
        addXValue();

        record_pace_chart_speed = (LineChart) view.findViewById(R.id.record_pace_chart_speed);
        record_pace_chart_steps = (LineChart) view.findViewById(R.id.record_pace_chart_steps);
        record_pace_chart_incline = (LineChart) view.findViewById(R.id.record_pace_chart_incline);
        record_pace_chart_pulse = (LineChart) view.findViewById(R.id.record_pace_chart_pulse);


        record_pace_chart_speed.setNoDataText(getResources().getString(R.string.chart_loading));
        record_pace_chart_steps.setNoDataText(getResources().getString(R.string.chart_loading));
        record_pace_chart_incline.setNoDataText(getResources().getString(R.string.chart_loading));
        record_pace_chart_pulse.setNoDataText(getResources().getString(R.string.chart_loading));
        // Only the pulse chart is limited to a visible X range of 5.
        record_pace_chart_pulse.setVisibleXRange(5);

        record_chart_speed_unit = (TextView) view.findViewById(R.id.record_chart_speed_unit);

        record_chart_speed_distance_unit = (TextView) view.findViewById(R.id.record_chart_speed_distance_unit);
        record_chart_step_title = (TextView) view.findViewById(R.id.record_chart_step_title);
        record_chart_step_unit = (TextView) view.findViewById(R.id.record_chart_step_unit);
        record_chart_step_distance_unit = (TextView) view.findViewById(R.id.record_chart_step_distance_unit);
        record_chart_incline_title = (TextView) view.findViewById(R.id.record_chart_incline_title);
        record_chart_incline_unit = (TextView) view.findViewById(R.id.record_chart_incline_unit);
        record_chart_incline_distance_unit = (TextView) view.findViewById(R.id.record_chart_incline_distance_unit);
        record_chart_pulse_distance_unit = (TextView) view.findViewById(R.id.record_chart_pulse_distance_unit);


    }


    /**
     * Builds the x-axis labels in thousands of distance units. It works in three cases: under 8000
     * with a remainder, under 8000 as a whole thousand, and 8000 or more.
     */
    private void addXValue() {
        if (distance / 1000 < 8) {
            // Tests the remainder at a resolution of 10. A distance of 3450 gives 345 % 100 = 45,
            // so it takes this branch, while 5005 gives 500 % 100 = 0 and is treated as a whole 5.
            if (distance / 10 % 100 != 0) {
                // For 3450 there are 3 + 1 = 4 columns. The loop adds three evenly spaced
                // multiples of v, and the line after it adds a fourth label for the full distance,
                // so the label count matches the column count.
                record_chart_speed_x.setNumColumns(distance / 1000 + 1);
                record_chart_step_x.setNumColumns(distance / 1000 + 1);
                record_chart_incline_x.setNumColumns(distance / 1000 + 1);
                record_chart_pulse_x.setNumColumns(distance / 1000 + 1);
                double offset = Arith.div(distance, 1000.0, 2);
                double v = Arith.div(offset, distance / 1000 + 1, 2);
                for (int i = 0; i < distance / 1000; i++) {
                    xLabel.add(Arith.saveTwoPoint(1, v * (i + 1)) + "");
                }
                xLabel.add(Arith.saveTwoPoint(1, Arith.div(distance, 1000.0)) + "");

            } else {
                // For 5000 there are 5 columns, labels "1" to "4" come from the loop, and the last
                // label is the full distance over 1000.
                record_chart_speed_x.setNumColumns(distance / 1000);
                record_chart_step_x.setNumColumns(distance / 1000);
                record_chart_incline_x.setNumColumns(distance / 1000);
                record_chart_pulse_x.setNumColumns(distance / 1000);

                for (int i = 1; i < distance / 1000; i++) {
                    xLabel.add(i + "");
                }
                xLabel.add(Arith.saveTwoPoint(1, Arith.div(distance, 1000.0)) + "");

            }

        } else {
            // At 8000 or more the column count is left as the layout sets it, and the loop plus
            // the final label give six labels. For 12000 the offset is distance over 6000, so the
            // labels step through 2, 4, 6, 8 and 10, and the last one is 12.
            double offset = Arith.div(distance, 6000.0, 1);
            for (int i = 1; i < 6; i++) {
                xLabel.add(Arith.saveTwoPoint(1, offset * i) + "");
            }
            xLabel.add(Arith.saveTwoPoint(1, Arith.div(distance, 1000.0)) + "");
        }
        // All four adapters wrap the same list, so each must be told it changed.
        mySpeedBaseAdapter.notifyDataSetChanged();
        myStepBaseAdapter.notifyDataSetChanged();
        myInclineBaseAdapter.notifyDataSetChanged();
        myPulseBaseAdapter.notifyDataSetChanged();
    }

    private void setViewData() {


        // type and num come from the same string. num picks the parser, and type picks the labels
        // in the switch below.
        int type = Integer.valueOf(historyItemEntity.getType());

        int num = Integer.valueOf(historyItemEntity.getType());
        // Parsing runs before the labels are set; it may hide the incline or pulse rows.
        if (num < 10) {
            getDataFromOutdoorSportData(historyItemEntity.getSportData());
        } else {
            getDataFromIndoorSportData(historyItemEntity.getSportData());
        }
        switch (type) {
            // Types 0 and 5 keep the titles and units given in the layout.
            case 0:
            case 5:

                break;
            // Replaces both the step and the incline titles and units with other string resources.
            case 2:
                //自行车
                record_chart_step_unit.setText(getResources().getString(R.string.stat_bick_steps_speed));
                record_chart_step_title.setText(getResources().getString(R.string.record_chart_bick_step));
                record_chart_incline_title.setText(getResources().getString(R.string.change_zuli));
                record_chart_incline_unit.setText(getResources().getString(R.string.indoor_chart_nowel));
                break;
            // Types 10, 11 and 17 get the same labels: the record_chart_heigh title, with a feet
            // or meter unit chosen by the unit setting.
            case 10:
                record_chart_incline_title.setText(getResources().getString(R.string.record_chart_heigh));
                if (setupUtil.isEnglishUnit())
                    record_chart_incline_unit.setText(getResources().getString(R.string.altitude_meter_unit_ft));
                else
                    record_chart_incline_unit.setText(getResources().getString(R.string.altitude_meter_unit));

                break;
            case 11:
                record_chart_incline_title.setText(getResources().getString(R.string.record_chart_heigh));
                if (setupUtil.isEnglishUnit())
                    record_chart_incline_unit.setText(getResources().getString(R.string.altitude_meter_unit_ft));
                else
                    record_chart_incline_unit.setText(getResources().getString(R.string.altitude_meter_unit));

                break;
            // Changes the step labels as case 2 does, but uses the altitude-style incline labels
            // of case 10.
            case 12:
                //自行车
                record_chart_step_unit.setText(getResources().getString(R.string.stat_bick_steps_speed));
                record_chart_step_title.setText(getResources().getString(R.string.record_chart_bick_step));
                record_chart_incline_title.setText(getResources().getString(R.string.record_chart_heigh));
                if (setupUtil.isEnglishUnit())
                    record_chart_incline_unit.setText(getResources().getString(R.string.altitude_meter_unit_ft));
                else
                    record_chart_incline_unit.setText(getResources().getString(R.string.altitude_meter_unit));
                break;
            case 17:
                record_chart_incline_title.setText(getResources().getString(R.string.record_chart_heigh));
                if (setupUtil.isEnglishUnit())
                    record_chart_incline_unit.setText(getResources().getString(R.string.altitude_meter_unit_ft));
                else
                    record_chart_incline_unit.setText(getResources().getString(R.string.altitude_meter_unit));

                break;
            case 3:
                record_chart_step_unit.setText(getResources().getString(R.string.record_detail_rate_row));
                record_chart_step_title.setText(getResources().getString(R.string.change_pinlv));
                record_chart_incline_title.setText(getResources().getString(R.string.change_zuli));
                record_chart_incline_unit.setText(getResources().getString(R.string.indoor_chart_nowel));
                break;
            // Any type not listed above, such as 1 or 4, gets the change_zuli incline title and
            // the indoor_chart_nowel unit.
            default:
                record_chart_incline_title.setText(getResources().getString(R.string.change_zuli));
                record_chart_incline_unit.setText(getResources().getString(R.string.indoor_chart_nowel));
                break;
        }
        // Only English units override the speed and distance unit texts; otherwise the layout's
        // texts stay.
        if (setupUtil.isEnglishUnit()) {
            record_chart_speed_unit.setText(getString(R.string.indoor_chart_speed_mile));
            record_chart_speed_distance_unit.setText(getString(R.string.record_pace_chart_distance_mile));
            record_chart_step_distance_unit.setText(getString(R.string.record_pace_chart_distance_mile));
            record_chart_incline_distance_unit.setText(getString(R.string.record_pace_chart_distance_mile));
            record_chart_pulse_distance_unit.setText(getString(R.string.record_pace_chart_distance_mile));

        }
    }

    /**
     * Parses a nested-bracket sample string. For example, "[[a,b],[c,d]]" splits on "]," into
     * "[[a,b" and "[c,d]]", and stripping "[" and "]]" leaves "a,b" and "c,d".
     */
    private void getDataFromIndoorSportData(String data) {
        String[] s = data.split("\\],");
        // With fewer than two rows, nothing is plotted and the charts keep the loading text.
        if (s.length < 2) {
            return;
        }

        List<Float> listDataSpeed = new ArrayList<>();
        List<Float> listDataStep = new ArrayList<>();
        List<Float> listDataIncline = new ArrayList<>();
        List<Float> listDataPulse = new ArrayList<>();
        List<String> xAxisListPace = new ArrayList<>();

        Log.i("wyj", "数据：" + s);

        // num counts the rows gathered, f sums speed, h sums heart rate, and hs holds the distance
        // of the last point plotted.
        float num = 0;
        //50m后压制
        float f = 0;
        float h = 0;
        float hs = 0;
        for (int i = 0; i < s.length; i++) {
            s[i] = s[i].
                    replaceAll("\\[", "").
                    replaceAll("\\]\\]", "");
            String[] split = s[i].split(",");
            // Speed and heart rate are summed for every row, including rows that end up skipped
            // below, so each plotted point averages all rows since the previous point.
            num++;
            if (setupUtil.isEnglishUnit())
                f = (float) (f + Float.valueOf(split[mSpeedNum]) / 1.6093);
            else
                f = f + Float.valueOf(split[mSpeedNum]);
            if (mHasHeartRate)
                h = h + Float.valueOf(split[mHeartRateNum]);

            // A point is emitted only once the distance column has advanced by at least 50 since
            // the last point. For rows at 0, 20, 40 and 60, the first three are only summed, and
            // the row at 60 plots the average speed of all four rows. The first row at 0 is never
            // plotted by itself.
            if (Float.valueOf(split[mDistanceNum]) - hs < 50) {
                continue;
            }
            hs = Float.valueOf(split[mDistanceNum]);

            listDataSpeed.add(f / num);
            listDataPulse.add(h / num);
            // Step and altitude come from the emitting row alone; they are not averaged.
            listDataStep.add(Float.valueOf(split[mStepVNum]));
            if (mHasAltitude)
                listDataIncline.add(Float.valueOf(split[mAltitudeNum]) * (setupUtil.isEnglishUnit() ? 3.2808f : 1));
            else
                listDataIncline.add(0f);
            // The label is the distance column over 1000 with two decimals, formatted in the
            // default locale.
            xAxisListPace.add(String.format("%.2f", Float.valueOf(split[mDistanceNum]) / 1000));
            // Clearing the sums starts the next averaging window.
            num = 0;
            f = 0;
            h = 0;

        }


        // Each chart gets a line color for its data set and a second color passed to showChart.
        int color = Color.rgb(91, 145, 204);
        int colorLight = Color.rgb(86, 149, 225);
        List<List<Float>> listDatas = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        colors.add(color);
        listDatas.add(listDataSpeed);
        LineData d = recordMPAndroidChartData.getLineData(listDatas, xAxisListPace, colors);
        recordMPAndroidChartData.showChart(record_pace_chart_speed, d, colorLight);
        for (int i = 0; i < listDatas.size(); i++) {
            Log.e("bbbbbbbbbbbbbbbb", "listDataSpeed" + i + " = " + listDatas.get(i).size());
        }
        Log.e("bbbbbbbbbbbbbbbb", "xAxisListPace.size() = " + xAxisListPace);

        int color1 = Color.rgb(126, 190, 97);
        int colorLight1 = Color.rgb(107, 194, 78);
        List<List<Float>> listDatas1 = new ArrayList<>();
        List<Integer> colors1 = new ArrayList<>();
        colors1.add(color1);
        listDatas1.add(listDataStep);
        LineData d1 = recordMPAndroidChartData.getLineData(listDatas1, xAxisListPace, colors1);
        recordMPAndroidChartData.showChart(record_pace_chart_steps, d1, colorLight1);

        float max = Float.MIN_VALUE;
        for (int i = 0; i < listDataIncline.size(); i++) {
            if (max < listDataIncline.get(i)) {
                max = listDataIncline.get(i);
            }
        }

        // The incline row is hidden whenever no altitude column was declared, whatever the data
        // holds.
        if (!mHasAltitude) {
            record_chart_incline_line.setVisibility(View.GONE);
        } else {
            int color2 = Color.rgb(227, 157, 80);
            int colorLight2 = Color.rgb(226, 151, 74);
            List<List<Float>> listDatas2 = new ArrayList<>();
            List<Integer> colors2 = new ArrayList<>();
            colors2.add(color2);
            listDatas2.add(listDataIncline);
            LineData d2 = recordMPAndroidChartData.getLineData(listDatas2, xAxisListPace, colors2);
            recordMPAndroidChartData.showChart(record_pace_chart_incline, d2, colorLight2);
        }

        float maxPulse = 0;
        for (int i = 0; i < listDataPulse.size(); i++) {
            if (maxPulse < listDataPulse.get(i)) {
                maxPulse = listDataPulse.get(i);
            }
        }
        // The pulse row is hidden unless some average is positive. This covers records with no
        // heart-rate column, where every average is 0.
        if (maxPulse <= 0) {
            record_chart_pulse_line.setVisibility(View.GONE);
        } else {
            int color3 = Color.rgb(235, 74, 43);
            int colorLight3 = Color.rgb(250, 72, 34);

            List<List<Float>> listDatas3 = new ArrayList<>();
            List<Integer> colors3 = new ArrayList<>();
            colors3.add(color3);
            listDatas3.add(listDataPulse);
            LineData d3 = recordMPAndroidChartData.getLineData(listDatas3, xAxisListPace, colors3);
            recordMPAndroidChartData.showChart(record_pace_chart_pulse, d3, colorLight3);
        }

        // These checks swap the loading text for chart_not_data when a list came out empty, for
        // instance when no two rows were 50 apart.
        if (listDataSpeed.size() < 1) {
            record_pace_chart_speed.setNoDataText(getResources().getString(R.string.chart_not_data));
        }
        if (listDataStep.size() < 1) {
            record_pace_chart_steps.setNoDataText(getResources().getString(R.string.chart_not_data));
        }
        if (listDataIncline.size() < 1) {
            record_pace_chart_incline.setNoDataText(getResources().getString(R.string.chart_not_data));
        }
        if (listDataPulse.size() < 1) {
            record_pace_chart_pulse.setNoDataText(getResources().getString(R.string.chart_not_data));
        }
    }

    /**
     * Splits the string the same way as getDataFromIndoorSportData. How each row is handled
     * depends on its field count and on how many rows there are in total.
     */
    private void getDataFromOutdoorSportData(String data) {
        String[] s = data.split("\\],");
        if (s.length < 2) {
            return;
        }

        List<Float> listDataSpeed = new ArrayList<>();
        List<Float> listDataStep = new ArrayList<>();
        List<Float> listDataIncline = new ArrayList<>();
        List<Float> listDataPulse = new ArrayList<>();
        List<String> xAxisListPace = new ArrayList<>();

        Log.i("wyj", "数据：" + s);

        float num = 0;
        //50m后压制
        float f = 0;
        float h = 0;
        float hs = 0;
        for (int i = 0; i < s.length; i++) {
            s[i] = s[i].
                    replaceAll("\\[", "").
                    replaceAll("\\]\\]", "");
            String[] split = s[i].split(",");
            // Each row must have an entry at every column index used, including mDistanceNum.
            if (split.length > 5) {

                // With more than 50 rows, samples are averaged over 50-unit distance windows, as
                // in the other parser. With 50 or fewer, each row is plotted as it stands.
                if (s.length > 50) {
                    num++;
                    if (setupUtil.isEnglishUnit())
                        f = (float) (f + Float.valueOf(split[mSpeedNum]) / 1.6093);
                    else
                        f = f + Float.valueOf(split[mSpeedNum]);
                    if (mHasHeartRate)
                        h = h + Float.valueOf(split[mHeartRateNum]);
                    if (Float.valueOf(split[mDistanceNum]) - hs < 50) {
                        continue;
                    }
                    hs = Float.valueOf(split[mDistanceNum]);

                    listDataSpeed.add(f / num);
                    // With no heart-rate column, h stays 0, so 0 is added, matching the 0f added
                    // in the other paths.
                    listDataPulse.add(h / num);
                    listDataStep.add(Float.valueOf(split[mStepVNum]));
                    // Unlike getDataFromIndoorSportData, altitude is never converted to feet here.
                    if (mHasAltitude)
                        listDataIncline.add(Float.valueOf(split[mAltitudeNum]));
                    else
                        listDataIncline.add(0f);
                    xAxisListPace.add(String.format("%.2f", Float.valueOf(split[mDistanceNum]) / 1000));
                    num = 0;
                    f = 0;
                    h = 0;
                } else {
                    // Per-row path: each row adds one value to every list, so all lists and the x
                    // labels stay the same length.
                    if (setupUtil.isEnglishUnit())
                        listDataSpeed.add(Float.valueOf(split[mSpeedNum]) / 1.6093f);
                    else
                        listDataSpeed.add(Float.valueOf(split[mSpeedNum]));

                    if (mHasHeartRate)
                        listDataPulse.add(Float.valueOf(split[mHeartRateNum]));
                    else
                        listDataPulse.add(0f);
                    listDataStep.add(Float.valueOf(split[mStepVNum]));

                    if (mHasAltitude)
                        listDataIncline.add(Float.valueOf(split[mAltitudeNum]));
                    else
                        listDataIncline.add(0f);
                    xAxisListPace.add(String.format("%.2f", Float.valueOf(split[mDistanceNum]) / 1000));
                }

            } else {
                // Rows with five or fewer fields are always plotted per row, even when there are
                // more than 50 rows, so one string can mix averaged and raw points.
                if (setupUtil.isEnglishUnit())
                    listDataSpeed.add(Float.valueOf(split[mSpeedNum]) / 1.6093f);
                else
                    listDataSpeed.add(Float.valueOf(split[mSpeedNum]));
                if (mHasHeartRate)
                    listDataPulse.add(Float.valueOf(split[mHeartRateNum]));
                else
                    listDataPulse.add(0f);
                listDataStep.add(Float.valueOf(split[mStepVNum]));
                if (mHasAltitude)
                    listDataIncline.add(Float.valueOf(split[mAltitudeNum]));
                else
                    listDataIncline.add(0f);
                xAxisListPace.add(String.format("%.2f", Float.valueOf(split[mDistanceNum]) / 1000));
            }
        }


        int color = Color.rgb(91, 145, 204);
        List<List<Float>> listDatas = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        colors.add(color);
        listDatas.add(listDataSpeed);
        LineData d = recordMPAndroidChartData.getLineData(listDatas, xAxisListPace, colors);
        // Here showChart receives the same color as the line.
        recordMPAndroidChartData.showChart(record_pace_chart_speed, d, color);

        int color1 = Color.rgb(126, 190, 97);
        List<List<Float>> listDatas1 = new ArrayList<>();
        List<Integer> colors1 = new ArrayList<>();
        colors1.add(color1);
        listDatas1.add(listDataStep);
        LineData d1 = recordMPAndroidChartData.getLineData(listDatas1, xAxisListPace, colors1);
        recordMPAndroidChartData.showChart(record_pace_chart_steps, d1, color1);


        // As in the other parser, the incline row is hidden unless an altitude column was
        // declared.
        if (!mHasAltitude) {
            record_chart_incline_line.setVisibility(View.GONE);
        } else {
            int color2 = Color.rgb(227, 157, 80);
            List<List<Float>> listDatas2 = new ArrayList<>();
            List<Integer> colors2 = new ArrayList<>();
            colors2.add(color2);
            listDatas2.add(listDataIncline);

            LineData d2 = recordMPAndroidChartData.getLineData(listDatas2, xAxisListPace, colors2);
            recordMPAndroidChartData.showChart(record_pace_chart_incline, d2, color2);
        }
        float maxPulse = 0;
        for (int i = 0; i < listDataPulse.size(); i++) {
            if (maxPulse < listDataPulse.get(i)) {
                maxPulse = listDataPulse.get(i);
            }
        }
        // The pulse row is hidden when no value is positive, which includes the all-zero case.
        if (maxPulse <= 0) {
            record_chart_pulse_line.setVisibility(View.GONE);
        } else {
            int color3 = Color.rgb(235, 74, 43);
            List<List<Float>> listDatas3 = new ArrayList<>();
            List<Integer> colors3 = new ArrayList<>();
            colors3.add(color3);
            listDatas3.add(listDataPulse);
            LineData d3 = recordMPAndroidChartData.getLineData(listDatas3, xAxisListPace, colors3);
            recordMPAndroidChartData.showChart(record_pace_chart_pulse, d3, color3);
        }


    }

    /**
     * Sets the column indices used by both parsers. It is called from onCreateView after mDatatype
     * and mType are read.
     */
    public void getDataNum() {
        if (mDatatype.equals("0")) {
            mHeartRateNum = 3;
            mSpeedNum = 0;
            mDistanceNum = 5;
            mAltitudeNum = 1;
            mStepVNum = 2;
            // In the default layout, types 10 and up read distance from column 7 instead of 5.
            if (Integer.valueOf(mType) >= 10) {
                mDistanceNum = 7;
            }

            Log.i("wyj", "datatype：" + mDatatype);
        } else {
            Log.i("wyj", "datatype：" + mDatatype);
            // Each comma-separated code names a column by its position. For example, "v,h,f,b,x,l"
            // gives speed 0, altitude 1, step 2, heart rate 3 and distance 5, and sets both flags.
            // Codes that are absent leave their index at its default, and a repeated code keeps
            // its last position.
            String[] split = mDatatype.split(",");
            for (int i = 0; i < split.length; i++) {
                if (split[i].equals("b")) {
                    mHeartRateNum = i;
                    mHasHeartRate = true;
                }
                if (split[i].equals("h")) {
                    mAltitudeNum = i;
                    mHasAltitude = true;
                }
                if (split[i].equals("l")) {
                    mDistanceNum = i;
                }

                if (split[i].equals("v")) {
                    mSpeedNum = i;
                }
                if (split[i].equals("f")) {
                    mStepVNum = i;
                }
            }
        }
    }
}
