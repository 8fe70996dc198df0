/*
 * Fetches one workout record by its id, turns the JSON reply into display fields and a shared
 * ResultDataBean, and posts that bean through LiveData; it also turns the sample lists into
 * MPAndroidChart entries and styles the charts. requestResult starts the request, and the reply
 * string reaches the overridden successJson, which fills the public fields, calls parseLinePoints
 * and then publishResult. The show…Chart methods read the sample lists that successJson stored.
 * Before a reply has been parsed, or when a list is null or empty, they return false and leave the
 * chart untouched.
 */
package com.xm.landavio.record.model;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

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
import app.util.JsonUtil;
import app.mode.ModeNames;
import app.prefs.RequestParams;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.landavio.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.xm.landavio.FsApplication;
import com.xm.landavio.base.model.FitBaseNetModel;
import com.xm.landavio.record.bean.RecordResultBean;
import com.xm.landavio.record.bean.ResultDataBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ResultRecordModel extends FitBaseNetModel {

    /**
     * Starts empty, so chart calls made before a reply return false. successJson later replaces it
     * with the reply's list, which may be null.
     */
    public List<CountListBean> stepValues = new ArrayList<>();

    public String avgCount, deviceName, titleName, modelName, modelImage, modelId;
    public List<PaceListBean> paceValues = new ArrayList<>();
    public List<KmSpeedListBean> speedValues = new ArrayList<>();
    public List<SlopeListBean> slopeValues = new ArrayList<>();
    public List<HeartListBean> heartValues = new ArrayList<>();
    /**
     * successJson fills this from the same slope array as slopeValues, so the resistance and bevel
     * charts plot the same samples.
     */
    public List<SlopeListBean> resistanceValues = new ArrayList<>();
    /**
     * Holds the same route as polyLinePoints, in the map's LatLng type. parseLinePoints appends to
     * both lists without clearing them.
     */
    public List<LatLng> latLngPoints = new ArrayList<>();
    public List<LatLonPoint> polyLinePoints = new ArrayList<>();
    public int sportType, modelType, resultCount;
    public String calories, avgSpeed, avgPace, distance, times, maxSlope;
    public int steps;
    public String slope, heartRate, stepAverage, deviceImage, sportTime, date;
    /**
     * The raw "data" object of the reply. successJson reads model_subtitle from it because
     * RecordResultBean does not expose that field.
     */
    public JSONObject dataJson;
    public List<List<Double>> lineArray = new ArrayList<>();
    /**
     * Each entry list belongs to one chart method, which clears and refills it on every call.
     * countEntries and stepEntries both come from stepValues but stay separate, so both charts can
     * be shown at once.
     */
    public List<BarEntry> paceEntries = new ArrayList<>();
    public List<Entry> bevelEntries = new ArrayList<>();
    public List<Entry> speedEntries = new ArrayList<>();
    public List<Entry> heartEntries = new ArrayList<>();
    public List<Entry> stepEntries = new ArrayList<>();
    public List<Entry> countEntries = new ArrayList<>();
    public List<Entry> resistanceEntries = new ArrayList<>();
    /**
     * Created lazily by getResultLiveData; read it through that method, because the field is null
     * until the first call.
     */
    public MutableLiveData<ResultDataBean> resultLiveData;
    /**
     * One instance per model. Every successful reply overwrites its fields and posts this same
     * object again.
     */
    public ResultDataBean resultData = new ResultDataBean();
    public RecordResultBean resultBean;

    public ResultRecordModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Integer mean of the heart samples, and integer division truncates: 70, 71 and 73 sum to 214,
     * and 214 / 3 gives "71". An empty list gives "0". heartValues must not be null here, because
     * unlike the chart methods this one does not check for null.
     */
    public String averageHeart() {
        int average = 0;
        if (heartValues.size() > 0) {
            int totalRate = 0;
            for (int i = 0; i < heartValues.size(); i++) {
                totalRate += heartValues.get(i).getHeart();
            }
            average = totalRate / (heartValues.size() == 0 ? 1 : heartValues.size());
        }

        return average + "";
    }

    public MutableLiveData<ResultDataBean> getResultLiveData() {
        if (resultLiveData == null) {
            resultLiveData = new MutableLiveData<>();
        }
        return resultLiveData;
    }

    /**
     * Sends the record id under the key "rid" and passes the detail call to the inherited
     * loadData. The reply is handled in successJson.
     */
    public void requestResult(String rid) {
        Map<String, String> parameters = RequestParams.getKeyValueParams("rid", rid);
        loadData(getHttpApi().getRecordDetail2(parameters));
    }


    /**
     * Entries are cleared first, so a second call on the same model draws each point once. The
     * return is false, and the chart is left as is, when there are no step samples.
     */
    public boolean showStepChart(LineChart lineChart) {
        if (stepValues != null && stepValues.size() > 0) {
            countEntries.clear();
            for (int i = 0, count = stepValues.size(); i < count; i++) {
                float steps = stepValues.get(i).getStep();
                // The x value is the sample's time and the y value is its step value.
                float time = stepValues.get(i).getTime();
                countEntries.add(new Entry(time, steps));
            }
            setupLineChart(lineChart, getString(R.string.count), countEntries);
            return true;
        }
        return false;
    }

    /**
     * Plots heart rate against time. Like the other line charts, it clears its entry list and then
     * refills it.
     */
    public boolean showHeartRateChart(LineChart lineChart) {
        if (heartValues != null && heartValues.size() > 0) {
            heartEntries.clear();
            for (int i = 0, count = heartValues.size(); i < count; i++) {
                float heartbeat = heartValues.get(i).getHeart();
                float time = heartValues.get(i).getTime();
                heartEntries.add(new Entry(time, heartbeat));
            }
            setupLineChart(lineChart, getString(R.string.heart_rate), heartEntries);
            return true;
        }
        return false;
    }

    /**
     * Unlike the line charts, it styles the bar chart itself. Bars sit at x = index + 1, not at a
     * time or distance, so three paces give bars at 1, 2 and 3.
     */
    public boolean showPaceChart(BarChart chart) {
        if (paceValues != null && paceValues.size() > 0) {
            paceEntries.clear();
            for (int i = 0, count = paceValues.size(); i < count; i++) {
                float y = paceValues.get(i).getPace();
                paceEntries.add(new BarEntry(i + 1, y));
            }
            final BarDataSet set1 = new BarDataSet(paceEntries, getString(R.string.pace));
            set1.setColor(FsApplication.getAppContext().getColor(R.color.menu_color));
            BarData data = new BarData(set1);
            // Bar width is in x units. With bars one unit apart, a width of 0.2 leaves a wide gap
            // between them.
            data.setBarWidth(0.2f);

            chart.setData(data);
            // setFitBars only sets a flag, so the call further down with true is the one in effect
            // when the chart is drawn.
            chart.setFitBars(false);

            chart.getDescription().setEnabled(false);
            chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            chart.getXAxis().setDrawGridLines(false);
            chart.setDrawBarShadow(false);
            chart.setTouchEnabled(false);

            chart.setDrawValueAboveBar(true);

            chart.getDescription().setEnabled(false);
            // MPAndroidChart draws value labels only while fewer than this many entries are
            // visible. Longer pace lists show bars without numbers.
            chart.setMaxVisibleValueCount(60);
            chart.setPinchZoom(false);

            chart.setDrawGridBackground(false);

            XAxis xAxis = chart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawAxisLine(true);
            xAxis.setDrawGridLines(false);
            // Axis labels stay at least 10 units apart. With one bar per unit, only every tenth
            // position or so gets a label.
            xAxis.setGranularity(10);

            YAxis leftAxis = chart.getAxisLeft();
            leftAxis.setDrawAxisLine(true);
            leftAxis.setDrawGridLines(true);
            // Both y axes start at 0, so bars grow from the baseline even when every pace is
            // large.
            leftAxis.setAxisMinimum(0);

            YAxis rightAxis = chart.getAxisRight();
            rightAxis.setDrawAxisLine(true);
            rightAxis.setDrawGridLines(false);
            rightAxis.setAxisMinimum(0);

            chart.setFitBars(true); // make the x-axis fit exactly all bars
            chart.animateY(2500);

            return true;
        }

        return false;
    }

    /**
     * Reads the line array from resultBean, so it must run after successJson has set resultBean
     * with non-null data.
     */
    public final void parseLinePoints(JSONObject dataObj) {
        lineArray = resultBean.getData().getLineArr();
        if (lineArray != null) {
            // each point is stored as [longitude, latitude]
            for (int i = 0; i < lineArray.size(); i++) {
                // For example, the pair [116.4, 39.9] gives lat 39.9 and lng 116.4.
                double lat = lineArray.get(i).get(1);
                double lng = lineArray.get(i).get(0);
                // Each point goes into both lists at the same time, so their indexes stay
                // parallel.
                polyLinePoints.add(new LatLonPoint(lat, lng));
                latLngPoints.add(new LatLng(lat, lng));
            }
            // The setters run only when the reply has a line array. If it has none, resultData
            // keeps the route it already held.
            resultData.setPoints(latLngPoints);
            resultData.setPolyLine(polyLinePoints);
        }
    }

    /**
     * Distance is on x and the slope value on y. Entries are cleared first, as in the other charts.
     */
    public boolean showResistanceChart(LineChart resisChart) {
        if (resistanceValues != null && resistanceValues.size() > 0) {
            resistanceEntries.clear();
            for (int i = 0, count = resistanceValues.size(); i < count; i++) {
                float r = resistanceValues.get(i).getSlope();
                float distance = resistanceValues.get(i).getDistance();
                resistanceEntries.add(new Entry(distance, r));
            }
            setupLineChart(resisChart, getString(R.string.k_simple_resist), resistanceEntries);
            return true;
        }
        return false;
    }

    /**
     * Plots slope against distance from slopeValues.
     */
    public boolean showBevelChart(LineChart slopeChart) {
        if (slopeValues != null && slopeValues.size() > 0) {
            bevelEntries.clear();
            for (int i = 0, count = slopeValues.size(); i < count; i++) {
                float bevel = slopeValues.get(i).getSlope();
                float distance = slopeValues.get(i).getDistance();
                bevelEntries.add(new Entry(distance, bevel));
            }
            setupLineChart(slopeChart, getString(R.string.k_simplebevel), bevelEntries);
            return true;
        }
        return false;
    }

    /**
     * Plots speed against distance, so the x axis shows distance and not time.
     */
    public boolean showSpeedChart(LineChart speedChart) {
        if (speedValues != null && speedValues.size() > 0) {
            speedEntries.clear();
            for (int i = 0, count = speedValues.size(); i < count; i++) {
                float speed = speedValues.get(i).getSpeed();
                float distance = speedValues.get(i).getDistance();
                speedEntries.add(new Entry(distance, speed));
            }
            setupLineChart(speedChart, getString(R.string.speed), speedEntries);
            return true;
        }
        return false;
    }

    /**
     * Draws the same step samples as showStepChart, but it uses its own entry list and the step
     * label.
     */
    public boolean showCountChart(LineChart countChart) {
        if (stepValues != null && stepValues.size() > 0) {
            stepEntries.clear();
            for (int i = 0, count = stepValues.size(); i < count; i++) {
                float steps = stepValues.get(i).getStep();
                float time = stepValues.get(i).getTime();
                stepEntries.add(new Entry(time, steps));
            }
            setupLineChart(countChart, getString(R.string.step), stepEntries);
            return true;
        }
        return false;
    }

    /**
     * Wraps the entries in one LineDataSet labelled des. It turns off all dragging and zooming,
     * shows only the left axis, starts both axes at 0 and fills the area under the line with a
     * drawable. Every line chart in this model goes through here, so they all look the same.
     */
    public void setupLineChart(LineChart chart, String des, List<Entry> chartEntries) {
        final float LINE_WIDTH = 1f;
        final int HIGHLIGHT_COLOR = Color.RED;
        LineDataSet chartDataSet = new LineDataSet(chartEntries, des);
        LineData chartData = new LineData(chartDataSet);
        chart.setData(chartData);
        chart.setBackgroundColor(FsApplication.getAppContext().getColor(R.color.colorWhite));
        chart.getXAxis().setDrawGridLines(false);
        chart.getAxisLeft().setDrawGridLines(false);
        chart.getDescription().setEnabled(false);
        chart.getDescription().setText("");
        chart.getDescription().setTextSize(20);
        chart.getDescription().setTextColor(FsApplication.getAppContext().getColor(R.color.menu_color));
        // Drag, scale and double-tap zoom are all off, which leaves the chart static; the whole
        // series has to fit the view.
        chart.setDragEnabled(false);
        chart.setScaleYEnabled(false);
        chart.setScaleXEnabled(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.getLegend().setEnabled(true);

        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(FsApplication.getAppContext().getColor(R.color.color_black));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // With both minimums at 0, any entry with a negative x or y falls outside the visible
        // range.
        xAxis.setAxisMinimum(0);

        YAxis yAxis = chart.getAxisLeft();
        yAxis.setDrawGridLines(false);

        yAxis.setAxisLineColor(FsApplication.getAppContext().getColor(R.color.color_black));
        yAxis.setAxisLineWidth(1);
        yAxis.setAxisMinimum(0);
        YAxis rightAxis = chart.getAxisRight();
        // Only the left axis keeps labels; the right axis is hidden entirely.
        rightAxis.setEnabled(false);

        chartDataSet.setMode(LineDataSet.Mode.LINEAR);
        chartDataSet.setColor(FsApplication.getAppContext().getColor(R.color.menu_color));
        chartDataSet.setLineWidth(LINE_WIDTH);
        chartDataSet.setDrawCircles(false);
        chartDataSet.setCircleRadius(1f);
        chartDataSet.setCircleColor(HIGHLIGHT_COLOR);
        chartDataSet.setCircleHoleRadius(LINE_WIDTH);
        chartDataSet.setDrawValues(false);
        // Fills the area under the line with the chart_line_shape drawable instead of a solid
        // color.
        chartDataSet.setDrawFilled(true);
        Drawable drawable = FsApplication.getAppContext().getDrawable(R.drawable.chart_line_shape);
        chartDataSet.setFillDrawable(drawable);
        chart.animateY(1000);
    }

    /**
     * postValue may be called off the main thread. LiveData delivers the value on the main thread,
     * and posts made in quick succession can merge into the last one.
     */
    public void publishResult(ResultDataBean data) {
        getResultLiveData().postValue(data);
    }

    @Override
    public void successJson(String s) {
        // The reply is parsed twice: once into the bean, and once as raw JSON for the "data"
        // object. Any RuntimeException stops processing, so nothing is published. If only the
        // second parse fails, resultBean has already been replaced while dataJson still holds the
        // previous reply.
        try {
            resultBean = JsonUtil.fromJson(s, RecordResultBean.class);
            dataJson = JSON.parseObject(s).getJSONObject("data");
        } catch (RuntimeException e) {
            return;
        }
        // Only a code of 1 is handled. A null bean or any other code leaves the fields unchanged
        // and posts nothing.
        if (resultBean != null && resultBean.getCode() == 1) {

            modelImage = resultBean.getData().getModel_image();
            modelId = resultBean.getData().getModel_id();
            modelType = resultBean.getData().getModel_type();
            modelName = ModeNames.getModeName(modelType);
            sportType = resultBean.getData().getType();
            // The title depends on modelType. Types 0 and 1 use the device name for sportType.
            // Types 8, 9 and 10 append a unit string to modelId: for example, modelId "5" with
            // type 9 becomes "5" followed by the minutes text. Any other type uses model_subtitle.
            switch (modelType) {
                case 0:
                case 1:
                    titleName = ModeNames.getDeviceName(sportType);
                    break;
                case 8:
                    titleName = modelId + getString(R.string.kilometers);
                    break;
                case 9:
                    titleName = modelId + getString(R.string.minutes);
                    break;
                case 10:
                    titleName = modelId + getString(R.string.kCal);
                    break;
                default:
                    titleName = dataJson.getString("model_subtitle");
                    break;
            }
            // A null brand, or the literal text "null", leaves only the device name. Otherwise
            // brand and device name are joined with no separator.
            if (resultBean.getData().getBrand() == null || resultBean.getData().getBrand().equals("null")) {
                deviceName = resultBean.getData().getDevicename();
            } else {
                deviceName = resultBean.getData().getBrand() + resultBean.getData().getDevicename();
            }

            // A missing or empty combined name falls back to the model name from the response.
            if (deviceName == null || deviceName.equals("")) {
                deviceName = resultBean.getData().getM_name();
            }

            avgCount = resultBean.getData().getAverageStep();
            avgSpeed = resultBean.getData().getAverageSpeed();
            avgPace = resultBean.getData().getAveragePace();
            // These assignments replace the default lists, possibly with null. The chart methods
            // check for null before reading them.
            speedValues = resultBean.getData().getSpeedArr();
            slopeValues = resultBean.getData().getSlopeArr();
            resistanceValues = resultBean.getData().getSlopeArr();
            paceValues = resultBean.getData().getPaceArr();
            stepValues = resultBean.getData().getStepArr();
            heartValues = resultBean.getData().getHeartRateArr();
            steps = resultBean.getData().getStepcount();
            slope = resultBean.getData().getMaxSlope();
            heartRate = resultBean.getData().getHeartRare();
            // resultCount and steps both hold the step count. Each is later turned into a string
            // for a different field of the bean.
            resultCount = resultBean.getData().getStepcount();
            maxSlope = resultBean.getData().getMaxSlope();
            times = resultBean.getData().getTimes();
            calories = resultBean.getData().getCalories();
            // Going through float sets the text format: 3.5 becomes "3.5", and a whole 3 becomes
            // "3.0".
            distance = (float) resultBean.getData().getDistance() + "";
            deviceImage = resultBean.getData().getDeviceimg();
            sportTime = resultBean.getData().getTime();
            date = resultBean.getData().getDate();
            stepAverage = resultBean.getData().getAverageStep();
            resultData.setAverageStep(stepAverage);
            resultData.setDeviceName(deviceName);
            resultData.setTitleName(titleName);
            resultData.setModelImage(modelImage);
            resultData.setModelId(modelId);
            resultData.setModelType(modelType);
            resultData.setModelName(modelName);
            resultData.setSportType(sportType);
            resultData.setAvgCount(avgCount);
            resultData.setAvgSpeed(avgSpeed);
            resultData.setAvgPace(avgPace);
            resultData.setSpeedValueList(speedValues);
            resultData.setSlopeValueList(slopeValues);
            resultData.setPaceValueList(paceValues);
            resultData.setHeartValueList(heartValues);
            resultData.setCountValueList(stepValues);
            // The resistance list is the slope list, which matches how resistanceValues was filled
            // above.
            resultData.setResistanceList(slopeValues);
            resultData.setResultSteps(steps + "");
            resultData.setResultSlope(slope);
            resultData.setResultHeartRate(heartRate);
            resultData.setResultCount(resultCount + "");
            // Maximum resistance reuses the maximum slope value.
            resultData.setMaxResistance(maxSlope);
            resultData.setResultTime(times);
            resultData.setResultCalories(calories);
            resultData.setResultDistance(distance);
            resultData.setDeviceImg(deviceImage);
            // The date-time field receives the record's time value, while the separate date field
            // receives getDate.
            resultData.setDateTime(sportTime);
            resultData.setDate(date);
            // The route is parsed before publishing, so observers receive a bean that already
            // contains the points and the polyline.
            parseLinePoints(dataJson);
            publishResult(resultData);
        }

    }

}
