/*
 * Turns a finished workout, kept as JSON in shared preferences, into chart data and a save
 * request. loadSportResult parses the stored result, adds mode and device details, and posts it
 * through resultLiveData; the screen then passes that bean to the bind methods, which fill the
 * MPAndroidChart line and bar charts. It also uploads the raw run record. successJson handles the
 * reply: on code 1 it clears the stored record, the result and the pending list and posts the
 * reply to saveResultLiveData. On any other reply or a failed load, the record is appended to a
 * queue of unsaved results held in preferences.
 */
package com.xm.landavio.record.model;

import android.app.Application;
import android.graphics.Color;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import app.sport.bean.CountListBean;
import app.sport.bean.HeartListBean;
import app.sport.bean.KmSpeedListBean;
import app.sport.bean.PaceListBean;
import app.sport.bean.SlopeListBean;

import app.ble.device.DeviceManager;
import app.prefs.DateUtils;
import app.prefs.PrefsHelper;
import app.prefs.RequestParams;
import app.util.JsonUtil;
import app.util2.MathUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landavio.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.xm.landavio.FsApplication;
import com.xm.landavio.base.model.FitBaseNetModel;
import com.xm.landavio.common.bean.ResultModeBean;
import com.xm.landavio.record.bean.ResultDataBean;
import com.xm.landavio.record.bean.SaveResultBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 统计报表
 *
 */
public class SportResultModel extends FitBaseNetModel {


    /**
     * Created lazily by getResultLiveData, so it stays null until that getter or postResultData
     * runs; reading the public field directly can give null.
     */
    public MutableLiveData<ResultDataBean> resultLiveData;
    public MutableLiveData<SaveResultBean> saveResultLiveData;
    /**
     * The value lists are replaced by reference on each bind call, so after binding they hold
     * whatever list the last ResultDataBean returned, including null.
     */
    public List<CountListBean> countValues = new ArrayList<>();
    public List<PaceListBean> paceValues = new ArrayList<>();
    public List<KmSpeedListBean> speedValues = new ArrayList<>();
    public List<SlopeListBean> slopeValues = new ArrayList<>();
    public List<HeartListBean> heartValues = new ArrayList<>();
    public List<SlopeListBean> resistanceValues = new ArrayList<>();
    /**
     * Holds the in-memory queue of unsaved run records as JSON strings; cacheUnsavedResult reloads
     * it from the "unSaveResult" preference when that is non-empty and writes it back.
     */
    public List<String> unSavedResults = new ArrayList<>();
    /**
     * The entry lists are reused across calls and cleared before each refill, so a chart set from
     * one of them sees the new points on the next bind.
     */
    public List<BarEntry> paceEntries = new ArrayList<>();
    public List<Entry> slopeEntries = new ArrayList<>();
    public List<Entry> speedEntries = new ArrayList<>();
    public List<Entry> heartEntries = new ArrayList<>();
    public List<Entry> stepEntries = new ArrayList<>();
    public List<Entry> countEntries = new ArrayList<>();
    public List<Entry> resistanceEntries = new ArrayList<>();
    /**
     * Holds the last parsed save reply, or null when the reply JSON could not be parsed.
     */
    public SaveResultBean lastSaveResult;
    /**
     * Static and shared by all instances, and each constructor call puts the same keys again, so
     * building several models only overwrites entries with equal values.
     */
    public static HashMap<String, Integer> deviceIcons = new HashMap<>();

    public SportResultModel(@NonNull Application application) {
        super(application);

        deviceIcons.put("0", R.mipmap.device_0);
        deviceIcons.put("1", R.mipmap.device_1);
        deviceIcons.put("2", R.mipmap.device_2);
        deviceIcons.put("3", R.mipmap.device_3);
        deviceIcons.put("4", R.mipmap.device_4);
        deviceIcons.put("5", R.mipmap.device_5);
        deviceIcons.put("6", R.mipmap.device_6);
        // Keys "9" and "10" have no icon of their own and reuse the device_0 image.
        deviceIcons.put("9", R.mipmap.device_0);
        deviceIcons.put("10", R.mipmap.device_0);

    }

    /**
     * Creates the LiveData the first time it is asked for and returns that same instance
     * afterwards.
     */
    public MutableLiveData<ResultDataBean> getResultLiveData() {
        if (resultLiveData == null) {
            resultLiveData = new MutableLiveData<>();
        }
        return resultLiveData;
    }



    public MutableLiveData<SaveResultBean> getSaveResultLiveData() {
        if (saveResultLiveData == null) {
            saveResultLiveData = new MutableLiveData<>();
        }
        return saveResultLiveData;
    }

    /**
     * Points are appended to countEntries, which is cleared first, so each call replaces the
     * points from earlier calls. Returns false and leaves the chart alone when the list is null or
     * empty.
     */
    public boolean bindCountChart(ResultDataBean resultDataBean, LineChart mChart){
        countValues = resultDataBean.getCountValueList();
        if(countValues!=null&&countValues.size()>0){
            countEntries.clear();
            for (int i = 0, size = countValues.size(); i < size; i++) {
                float value = (float)countValues.get(i).getStep();
                // The x value is the sample's time and the y value is its step count, so the line
                // is plotted against time; entries keep list order, and a line chart expects them
                // sorted by x.
                float x = (float)countValues.get(i).getTime();
                countEntries.add(new Entry(x,value));
            }
            styleLineChart(mChart,getString(R.string.count),countEntries);
            return true;
        }else{
            return false;
        }
    }

    /**
     * Plots heart rate against time in the same way as bindCountChart. It clears and refills
     * heartEntries, and returns false without touching the chart when the list is null or empty.
     */
    public boolean bindHeartChart(ResultDataBean resultDataBean, LineChart mChart){
        heartValues = resultDataBean.getHeartValueList();
        if(heartValues!=null&&heartValues.size()>0){
            heartEntries.clear();
            for (int i = 0, size = heartValues.size(); i < size; i++) {
                float value = (float)heartValues.get(i).getHeart();
                float x = (float)heartValues.get(i).getTime();
                heartEntries.add(new Entry(x,value));
            }
            styleLineChart(mChart,getString(R.string.heart_rate),heartEntries);
            return true;
        }else{
            return false;
        }
    }

    /**
     * Builds a bar per pace sample instead of a line. It returns false and leaves the chart alone
     * when the pace list is null or empty.
     */
    public boolean bindPaceChart(ResultDataBean resultDataBean, BarChart mChart){
        paceValues = resultDataBean.getPaceValueList();
        if(paceValues!=null&&paceValues.size()>0){
            paceEntries.clear();
            for (int i = 0, size = paceValues.size(); i < size; i++) {
                // Bars are placed by position, not by time or distance: the first sample (i = 0)
                // becomes the bar at x = 1 and its pace is the bar height.
                int value = i + 1;
                float x = (float)paceValues.get(i).getPace();
                paceEntries.add(new BarEntry(value, x));
            }


            BarDataSet dataSet;
            dataSet = new BarDataSet(paceEntries, getString(R.string.pace));
            dataSet.setColor(FsApplication.a().getColor(R.color.menu_color));

            BarData data = new BarData(dataSet);
            data.setBarWidth(0.2f);

            mChart.setData(data);
            // Fit-bars is set to false here but to true again just before the animation, so the
            // later call is the one that applies.
            mChart.setFitBars(false);
            mChart.getDescription().setEnabled(false);
            mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            mChart.getXAxis().setDrawGridLines(false);
            mChart.setDrawBarShadow(false);
            mChart.setTouchEnabled(false);
            mChart.setDrawValueAboveBar(true);
            mChart.getDescription().setEnabled(false);
            mChart.setMaxVisibleValueCount(60);
            mChart.setPinchZoom(false);
            mChart.setDrawGridBackground(false);

            XAxis xAxis = mChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawAxisLine(true);
            xAxis.setDrawGridLines(false);
            // With a granularity of 10, x-axis labels are at least 10 units apart, so not every
            // 1-based bar position gets a label.
            xAxis.setGranularity(10f);

            YAxis leftAxis = mChart.getAxisLeft();
            leftAxis.setDrawAxisLine(true);
            leftAxis.setDrawGridLines(true);
            // Both y axes start at zero, so bars always rise from the baseline even when all paces
            // are large.
            leftAxis.setAxisMinimum(0f);

            YAxis rightAxis = mChart.getAxisRight();
            rightAxis.setDrawAxisLine(true);
            rightAxis.setDrawGridLines(false);
            rightAxis.setAxisMinimum(0f);
            mChart.setFitBars(true);
            mChart.animateY(2500);

            return true;
        }else{
            return false;
        }
    }

    /**
     * Plots resistance against distance. The resistance samples are SlopeListBean objects, so the
     * resistance value is read with getSlope.
     */
    public boolean bindResistanceChart(ResultDataBean resultDataBean, LineChart mChart){
        resistanceValues = resultDataBean.getResistanceList();
        if(resistanceValues!=null&&resistanceValues.size()>0){
            resistanceEntries.clear();
            for (int i = 0, size = resistanceValues.size(); i < size; i++) {
                float value = (float)resistanceValues.get(i).getSlope();
                float x = (float)resistanceValues.get(i).getDistance();
                resistanceEntries.add(new Entry(x,value));
            }

            styleLineChart(mChart,getString(R.string.k_simple_resist),resistanceEntries);
            return true;
        }else{
            return false;
        }
    }

    /**
     * Plots incline against distance. It returns false and leaves the chart alone when the slope
     * list is null or empty.
     */
    public boolean bindSlopeChart(ResultDataBean resultDataBean, LineChart mChart){
        slopeValues = resultDataBean.getSlopeValueList();
        if(slopeValues!=null&&slopeValues.size()>0){
            slopeEntries.clear();
            for (int i = 0, size = slopeValues.size(); i < size; i++) {
                float value = (float)slopeValues.get(i).getSlope();
                float x = (float)slopeValues.get(i).getDistance();
                slopeEntries.add(new Entry(x,value));
            }

            styleLineChart(mChart,getString(R.string.k_simplebevel),slopeEntries);
            return true;
        }else{
            return false;
        }
    }

    /**
     * Plots speed against distance. It returns false and leaves the chart alone when the speed
     * list is null or empty.
     */
    public boolean bindSpeedChart(ResultDataBean resultDataBean, LineChart mChart){
        speedValues = resultDataBean.getSpeedValueList();
        if(speedValues!=null&&speedValues.size()>0){
            speedEntries.clear();
            for (int i = 0, size = speedValues.size(); i < size; i++) {
                float value = (float)speedValues.get(i).getSpeed();
                float x = (float)speedValues.get(i).getDistance();
                speedEntries.add(new Entry(x,value));
            }

            styleLineChart(mChart,getString(R.string.speed),speedEntries);
            return true;
        }else{
            return false;
        }
    }


    /**
     * Reads the same count list as bindCountChart and builds the same time/step points, but into
     * stepEntries under the "step" label.
     */
    public boolean bindStepChart(ResultDataBean resultDataBean, LineChart mChart){
        countValues = resultDataBean.getCountValueList();
        if(countValues!=null&&countValues.size()>0){
            stepEntries.clear();
            for (int i = 0, size = countValues.size(); i < size; i++) {
                float value = (float)countValues.get(i).getStep();
                float x = (float)countValues.get(i).getTime();
                stepEntries.add(new Entry(x,value));
            }

            styleLineChart(mChart,getString(R.string.step),stepEntries);
            return true;
        }else{
             return false;
        }
    }

    // Appends the current run record to the list of results still waiting for upload
    public final void cacheUnsavedResult() {
        // The payload is the stored "run_record" JSON merged over the base request parameters, so
        // keys in the record override base keys with the same name; this matches the map uploaded
        // by loadSportResult.
        String running = PrefsHelper.getString2("run_record");
        Map<String, Object> params = RequestParams.getBaseParamsObject();
        JSONObject runObj = JSON.parseObject(running);
        params.putAll(runObj);
        JSONObject json = new JSONObject(params);
        // When the preference is empty, the existing in-memory list is kept and the new record is
        // appended to it. Example: a stored value that splits into two records gives three after
        // the add, and all three are joined back into the preference.
        if (!PrefsHelper.getString2("unSaveResult").equals("")) {
            unSavedResults = MathUtils.splitStrings(PrefsHelper.getString2("unSaveResult"));
        }
        unSavedResults.add(json.toJSONString());
        PrefsHelper.putString2("unSaveResult", MathUtils.joinStrings(unSavedResults));
    }


    /**
     * Sets the data and then applies one style to any line chart: white background, no grid, no
     * zoom or drag, both axes starting at zero, right axis hidden, and a filled line without
     * points or value labels.
     */
    public void styleLineChart(LineChart mChart,String label,List<Entry> entries) {
        LineDataSet dataSet = new LineDataSet(entries,label);
        LineData lineData = new LineData(dataSet);
        // Setting the data first means the axis and data-set settings below change the chart that
        // will be drawn; animateY at the end starts a one-second draw of it.
        mChart.setData(lineData);

        mChart.setBackgroundColor(FsApplication.a().getColor(R.color.colorWhite));

        XAxis xAxis = mChart.getXAxis();
        xAxis.setDrawGridLines(false);

        YAxis yAxis = mChart.getAxisLeft();
        yAxis.setDrawGridLines(false);

        mChart.getDescription().setEnabled(false);
        mChart.getDescription().setText("");
        mChart.getDescription().setTextSize(20f);
        mChart.getDescription().setTextColor(FsApplication.a().getColor(R.color.menu_color));

        mChart.setDragEnabled(false);
        mChart.setScaleYEnabled(false);
        mChart.setScaleXEnabled(false);
        mChart.setDoubleTapToZoomEnabled(false);

        mChart.getLegend().setEnabled(true);

        XAxis x = mChart.getXAxis();
        x.setDrawGridLines(false);
        x.setAxisLineColor(FsApplication.a().getColor(R.color.color_black));
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setAxisMinimum(0f);



        YAxis y = mChart.getAxisLeft();
        y.setDrawGridLines(false);
        y.setAxisLineColor(FsApplication.a().getColor(R.color.color_black));
        y.setAxisLineWidth(1f);
        y.setAxisMinimum(0f);


        YAxis yRight = mChart.getAxisRight();
        yRight.setEnabled(false);

        dataSet.setMode(LineDataSet.Mode.LINEAR);
        dataSet.setColor(FsApplication.a().getColor(R.color.menu_color));
        dataSet.setLineWidth(1f);
        dataSet.setDrawCircles(false);
        dataSet.setCircleRadius(1f);
        dataSet.setCircleColor(Color.RED);
        dataSet.setCircleHoleRadius(1f);
        dataSet.setDrawValues(false);
        dataSet.setDrawFilled(true);
        dataSet.setFillDrawable(FsApplication.a().getDrawable(R.drawable.chart_line_shape));

        mChart.animateY(1000);
    }


    /**
     * postValue can be called from any thread; observers get the value on the main thread.
     */
    public void postResultData(ResultDataBean data) {
        getResultLiveData().postValue(data);
    }

    /**
     * Besides the base class handling, a failed request queues the current run record so it can be
     * sent later.
     */
    @Override
    public void loadDataFail() {
        super.loadDataFail();
        cacheUnsavedResult();
    }

    public void postSaveResult(SaveResultBean data) {
        getSaveResultLiveData().postValue(data);
    }

    /**
     * Loads and posts the finished workout, then starts the upload whose reply arrives in
     * successJson or loadDataFail.
     */
    public void loadSportResult() {
        ResultModeBean resultModeBean = ResultModeBean.getInstance();

        ResultDataBean mResultDataBean = JsonUtil.fromJson(PrefsHelper.getString2("sportResult"), ResultDataBean.class);
        // The stored result is overwritten with "1" right after it is read, so the JSON parsed
        // here is consumed once and not reused by a second call.
        PrefsHelper.putString2("sportResult", "1");
        if (mResultDataBean != null) {
            mResultDataBean.setDateTime(DateUtils.getCurrentDateTime());
            // Sport type 21 skips the mode and device details and posts the result with only the
            // current date and time added.
            if (mResultDataBean.getSportType() != 21 && resultModeBean !=null) {
                mResultDataBean.setModelName(resultModeBean.getModelName());
                mResultDataBean.setModelId(resultModeBean.getModelId());
                // The mode type is stored as a string but copied as an int, so it must hold a
                // decimal number.
                mResultDataBean.setModelType(Integer.parseInt(resultModeBean.getModelType()));
                mResultDataBean.setTitleName(resultModeBean.getTitleName());
                // Mode type "6" also copies the polyline points onto the result.
                if (resultModeBean.getModelType().equals("6")) {
                    mResultDataBean.setPoints(resultModeBean.getaPolyline());

                }
                if (DeviceManager.getInstance().getCurrentDevice() != null) {
                    String blueName = DeviceManager.getInstance().getCurrentDevice().getName();
                    String deviceName = DeviceManager.getInstance().getCurrentDevice().getHardwareVersion();
                    String deviceImg = DeviceManager.getInstance().getCurrentDevice().getIconName();

                    // The Bluetooth name is preferred; when it is null, empty or the text "null",
                    // the hardware version is used as the device name.
                    if (blueName != null && !blueName.equals("null") && !blueName.equals("")) {
                        mResultDataBean.setDeviceName(blueName);
                    } else {
                        mResultDataBean.setDeviceName(deviceName);
                    }
                    if (deviceImg != null) {
                        mResultDataBean.setDeviceImg(deviceImg);

                    }
                }
            }

            postResultData(mResultDataBean);

                // Reset the stored result again shortly after it has been posted
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PrefsHelper.putString2("sportResult", "1");
                    }
                }, 300L);


        }

        // Any exception while building or sending the request is swallowed, so nothing is queued
        // on that path; only the callbacks below queue a record.
        try {
            String running = PrefsHelper.getString2("run_record");
            Map<String, Object> params = RequestParams.getBaseParamsObject();
            JSONObject runObj = JSON.parseObject(running);
            params.putAll(runObj);
            loadData(getHttpApi().saveRecord(params));
        } catch (Exception ignored) {
        }

    }

    @Override
    public void successJson(String json) {
        lastSaveResult = JsonUtil.fromJson(json, SaveResultBean.class);
        if(lastSaveResult !=null) {
            if (lastSaveResult.getCode() == 1) {
                // On success the run record and the result are reset to "1" and the pending queue
                // is emptied both in preferences and in memory before the reply is posted.
                PrefsHelper.putString2("run_record", "1");
                PrefsHelper.putString2("sportResult", "1");
                PrefsHelper.putString2("unSaveResult", "");
                unSavedResults.clear();
                postSaveResult(lastSaveResult);
            } else {
                cacheUnsavedResult();
            }
        }else{
            cacheUnsavedResult();
        }
    }
}
