/*
 * Backs a course video workout screen: it holds the paired fitness device, the course's timed
 * parameter steps, two MPAndroidChart line charts and the PLVideoView player, and exposes device
 * data and status flags as LiveData. New device data is posted to deviceLiveData, and the speed or
 * target getter re-posts it, cast by device type, to the speed LiveData for types 0 and 5 or to
 * the target LiveData for any other type. Commands reach the device through the DeviceCommander in
 * workoutSession after range checks against those values. setupCharts draws the whole course
 * profile once, after which updateChartData, called with elapsed seconds, tracks the current step
 * and appends a chart point every ten seconds.
 */
package landavio.xm.landavio.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;


import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.landavio.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoView;

import com.xm.landavio.common.device.BicycleSportDataBean;
import com.xm.landavio.common.device.RunningSportDataBean;
import app.sport.data.SportData;
import app.ble.device.DeviceCommander;
import com.xm.landavio.common.dao.TreadmillDataUtils;
import com.xm.landavio.common.dao.BicycleDataUtils;
import app.lib.core.listener.DeviceCallback;
import app.lib.core.listener.VideoCompletionListener;
import app.lib.core.listener.VideoErrorListener;
import app.lib.core.listener.VideoInfoListener;
import app.core.common.util.AppConstants;
import common.support.base.util.MathUtil;

import landavio.xm.landavio.FSApplication;
import landavio.xm.landavio.bean.BluetoothDeviceBean;
import com.xm.landavio.course.bean.CourseDetailBean;

import java.util.ArrayList;
import java.util.List;

public class CourseVideoModel extends AndroidViewModel {
  /**
   * Field initializers run after super(application) in the constructor, so getApplication()
   * already returns the application here; bleController, by contrast, is created lazily in
   * getBleController.
   */
  public TreadmillDataUtils cmdSender = TreadmillDataUtils.getInstance(getApplication().getBaseContext());
  public BicycleDataUtils bleController;
  public BluetoothDeviceBean bluetoothDevice;
  public int lastResistance = 0;
  public int lastSpeed = 0;
  // -20 means no override: the device type reported in the device data is used
  public int deviceTypeOverride = -20;
  /**
   * Notification callback handed to ble.enableNotify in bindDevice; it is built with this model.
   */
  public BleNotifyCallback<BleDevice> bleCallback = new DeviceCallback(this);
  /**
   * lineData and secondLineData are created by initResistanceChart and initSpeedChart; dataSet and
   * secondDataSet are replaced by a new LineDataSet on every chart tick in updateChartData.
   */
  public LineData secondLineData;
  public LineDataSet secondDataSet;
  public LineDataSet dataSet;
  public LineData lineData;
  /**
   * For device types other than 0 and 5, resistanceChart shows the P values and speedChart the R
   * values; for types 0 and 5 only resistanceChart is drawn, with P.
   */
  public LineChart resistanceChart;
  public LineChart speedChart;
  /**
   * Course steps; T, P and R are strings parsed with Integer.parseInt, so a non-numeric value
   * throws NumberFormatException. T is compared with elapsed seconds and divided by 60 for the
   * chart's minute axis.
   */
  public List<CourseDetailBean.DataBean.ParamsBean> paramList;
  public boolean specialPause;
  /**
   * Chart points with x in minutes rounded to one decimal; resistanceEntries and speedEntries hold
   * the course profile built by setupCharts, while powerEntries and cadenceEntries grow during
   * playback.
   */
  public List<Entry> resistanceEntries = new ArrayList<>();
  public List<Entry> powerEntries = new ArrayList<>();
  public List<Entry> speedEntries = new ArrayList<>();
  public List<Entry> cadenceEntries = new ArrayList<>();
  public boolean initialized = false;
  /**
   * Playback progress, reset together by resetCounters: paramIndex is the step reached, lastP and
   * lastR the values last flagged, currentP and currentR the values in force, nextTick the elapsed
   * second of the next chart point, and dataChanged is raised when the values in force change.
   */
  public int paramIndex = 0;
  public int lastP = 0;
  public int lastR = 0;
  public int currentR = 0;
  public boolean firstLineStyled = true;
  public boolean firstSpeedStyled = true;
  public int currentP = 0;
  public boolean firstSample = true;
  public int nextTick = 0;
  public boolean dataChanged = false;

  /**
   * Set by bindDevice or setWorkoutSession; it must be set before sendResistance, sendSpeed or
   * sendSlopeCommand are called.
   */
  public DeviceCommander workoutSession;
  public PLVideoView videoView;
  public int videoType;
  /**
   * Reach these through their getters, which create them lazily and map the boolean ones as
   * follows: getStoppedLiveData returns pauseLiveData, getPauseLiveData returns
   * targetReachedLiveData and getTargetReachedLiveData returns resistanceReachedLiveData.
   */
  public MutableLiveData<SportData> deviceLiveData;
  public MutableLiveData<BicycleSportDataBean> targetLiveData;
  public MutableLiveData<RunningSportDataBean> speedLiveData;
  public MutableLiveData<Boolean> resistanceReachedLiveData;
  public MutableLiveData<Boolean> startedLiveData;
  public MutableLiveData<Boolean> pauseLiveData;
  public MutableLiveData<Boolean> targetReachedLiveData;
  /**
   * Player listeners built with this model and registered on the view by setupVideoView.
   */
  public PLOnInfoListener infoListener = new VideoInfoListener(this);
  public PLOnErrorListener errorListener = new VideoErrorListener(this);
  public PLOnCompletionListener completionListener = new VideoCompletionListener(this);

  public CourseVideoModel(@NonNull Application application) {
    super(application);
  }

  /**
   * Static helpers that read or write one field of the given model; the write helpers return the
   * value they stored.
   */
  public static int getDeviceType(CourseVideoModel model) {
    return model.getDeviceType2();
  }

  public static TreadmillDataUtils getCommandSender(CourseVideoModel model) {
    return model.cmdSender;
  }

  public static BluetoothDeviceBean getBluetoothDevice(CourseVideoModel model) {
    return model.bluetoothDevice;
  }

  public static boolean isDataChanged(CourseVideoModel model) {
    return model.dataChanged;
  }

  public static int getCurrentP(CourseVideoModel model) {
    return model.currentP;
  }

  public static int getVideoType(CourseVideoModel model) {
    return model.videoType;
  }

  public static PLVideoView getVideoView(CourseVideoModel model) {
    return model.videoView;
  }

  public static int getCurrentR(CourseVideoModel model) {
    return model.currentR;
  }

  public static void updateChart(CourseVideoModel model, int seconds, int totalSeconds) {
    model.updateChartData(seconds, totalSeconds);
  }

  public static int setLastSpeed(CourseVideoModel model, int value) {
    model.lastSpeed = value;
    return value;
  }

  public static int setLastResistance(CourseVideoModel model, int value) {
    model.lastResistance = value;
    return value;
  }

  public static boolean setDataChanged(CourseVideoModel model, boolean value) {
    model.dataChanged = value;
    return value;
  }

  /**
   * Each call re-posts the current device data, cast to RunningSportDataBean, when the device type
   * is 0 or 5, so that data must be of that class then. Since postValue delivers later on the main
   * thread, getValue() right after this call can still return the earlier value.
   */
  public MutableLiveData<RunningSportDataBean> getSpeedLiveData() {
    if (speedLiveData == null) {
      speedLiveData = new MediatorLiveData();
    }
    // Device types 0 and 5 report speed data; the others report slope and resistance data
    if (getDeviceLiveData().getValue() != null && (this.getDeviceType2() == 0 || this.getDeviceType2() == 5)) {
      RunningSportDataBean speedData = (RunningSportDataBean)this.getDeviceLiveData().getValue();
      this.speedLiveData.postValue(speedData);
    }

    return this.speedLiveData;
  }

  /**
   * Restarts the player and resets progress, so the next updateChartData call takes step 0's
   * values again and adds a point when called with seconds 0. The course profile lists built by
   * setupCharts are kept.
   */
  public void restartPlayback() {
    this.videoView.start();
    this.resetCounters();
    if (this.lineData != null && this.dataSet != null) {
      this.powerEntries.clear();
      // The LineData and then the chart are told of the cleared list before invalidate so bounds
      // are recomputed before the redraw.
      this.lineData.notifyDataChanged();
      this.resistanceChart.notifyDataSetChanged();
      this.resistanceChart.invalidate();
    }

    if (this.secondLineData != null && this.secondDataSet != null) {
      this.cadenceEntries.clear();
      this.secondLineData.notifyDataChanged();
      this.speedChart.notifyDataSetChanged();
      this.speedChart.invalidate();
    }

  }

  public void resetCounters() {
    this.paramIndex = 0;
    this.lastP = 0;
    this.lastR = 0;
    this.currentR = 0;
    this.firstLineStyled = true;
    this.firstSpeedStyled = true;
    this.currentP = 0;
    this.firstSample = true;
    this.nextTick = 0;
    this.dataChanged = false;
  }

  /**
   * Posts false to the started, paused and stopped flags, which land in startedLiveData,
   * targetReachedLiveData and pauseLiveData.
   */
  public void clearStatusFlags() {
    this.getStartedLiveData().postValue(false);
    this.getPauseLiveData().postValue(false);
    this.getStoppedLiveData().postValue(false);
  }

  /**
   * Sends only the status query; finishWorkout also calls initDevice.
   */
  public void stopWorkout() {
    if (this.workoutSession != null) {
      this.workoutSession.sendStatusQuery();
    }

  }

  /**
   * sendStatusQuery is sent before initDevice, on the same session.
   */
  public void finishWorkout() {
    if (this.workoutSession != null) {
      this.workoutSession.sendStatusQuery();
      this.workoutSession.initDevice();
    }

  }


  public MutableLiveData<SportData> getDeviceLiveData() {
    if (this.deviceLiveData == null) {
      this.deviceLiveData = new MutableLiveData();
    }

    return this.deviceLiveData;
  }

  /**
   * Returns deviceTypeOverride once bindDevice has set it; before that the type comes from the
   * current device data, which must already be set, since getValue() is null until the first post
   * is delivered.
   */
  public final int getDeviceType2() {
    return deviceTypeOverride != -20 ? deviceTypeOverride : getDeviceLiveData().getValue().getDeviceType();
  }

  /**
   * Backed by pauseLiveData. A newly created flag gets false through postValue, so its getValue()
   * stays null until that post runs on the main thread.
   */
  public MutableLiveData<Boolean> getStoppedLiveData() {
    if (this.pauseLiveData == null) {
      this.pauseLiveData = new MutableLiveData();
      this.pauseLiveData.postValue(false);
    }

    return this.pauseLiveData;
  }

  /**
   * Backed by targetReachedLiveData, starting as false in the same way.
   */
  public MutableLiveData<Boolean> getPauseLiveData() {
    if (this.targetReachedLiveData == null) {
      this.targetReachedLiveData = new MutableLiveData();
      this.targetReachedLiveData.postValue(false);
    }

    return this.targetReachedLiveData;
  }

  public MutableLiveData<Boolean> getStartedLiveData() {
    if (this.startedLiveData == null) {
      this.startedLiveData = new MutableLiveData();
      this.startedLiveData.postValue(false);
    }

    return this.startedLiveData;
  }

  /**
   * Backed by resistanceReachedLiveData, starting as false in the same way.
   */
  public MutableLiveData<Boolean> getTargetReachedLiveData() {
    if (this.resistanceReachedLiveData == null) {
      this.resistanceReachedLiveData = new MutableLiveData();
      this.resistanceReachedLiveData.postValue(false);
    }

    return this.resistanceReachedLiveData;
  }


  /**
   * Sends r with the new slope only when target data exists and slop lies between its min and max
   * slope, both ends included; with a range of 0 to 15, a slop of 16 is dropped without notice.
   */
  public void sendSlopeCommand(int r, int slop) {
    BicycleSportDataBean target = this.getTargetLiveData().getValue();
    if (target != null) {
      if(slop>=target.getMinSlope() && slop<=target.getMaxSlope()){
        this.workoutSession.sendParamsForType("" + this.getDeviceType2(), r, slop);
      }
    }

  }


  public void postTargetReached(boolean reached) {
    this.getTargetReachedLiveData().postValue(reached);
  }

  public void setBluetoothDevice(BluetoothDeviceBean device) {
    if (device != null) {
      this.bluetoothDevice = device;
    } else {
      this.bluetoothDevice = AppConstants.currentDevice;
    }

  }

  public void postStarted(boolean started) {
    this.getStartedLiveData().postValue(started);
  }

  public void postPaused(boolean paused) {
    this.getPauseLiveData().postValue(paused);
  }

  /**
   * Speed and target LiveData pick this data up the next time their getters run.
   */
  public void postDeviceInfo(SportData data) {
    this.getDeviceLiveData().postValue(data);
  }


  public BicycleDataUtils getBleController() {
    if (this.bleController == null) {
      this.bleController = BicycleDataUtils.getInstance(this.getApplication().getBaseContext());
    }

    return this.bleController;
  }

  public void postTarget(BicycleSportDataBean data) {
    this.getTargetLiveData().postValue(data);
  }

  /**
   * Counterpart of getSpeedLiveData: for any device type other than 0 and 5 each call re-posts the
   * device data cast to BicycleSportDataBean.
   */
  public MutableLiveData<BicycleSportDataBean> getTargetLiveData() {
    if (this.targetLiveData == null) {
      this.targetLiveData = new MediatorLiveData();
    }

    if (this.getDeviceLiveData().getValue() != null && this.getDeviceType2() != 0 && this.getDeviceType2() != 5) {
      BicycleSportDataBean target = (BicycleSportDataBean)this.getDeviceLiveData().getValue();
      this.targetLiveData.postValue(target);
    }

    return this.targetLiveData;
  }

  public void postSpeedInfo(RunningSportDataBean data) {
    this.getSpeedLiveData().postValue(data);
  }

  /**
   * Changes only resistance and resends the slope from the target data; values outside its min and
   * max resistance, both included, are dropped, as is any call before target data exists.
   */
  public void sendResistance(int resistance) {
    BicycleSportDataBean target = this.getTargetLiveData().getValue();
    if (target != null && resistance >= target.getMinResistance() && resistance <= target.getMaxResistance()) {
      this.workoutSession.sendParamsForType("" + this.getDeviceType2(), resistance, target.getSlope());
    }

  }

  /**
   * speed is parsed and multiplied by 10 before the range check, so "6.5" becomes 65; the send
   * truncates to int, so "6.55" also sends 65. A non-numeric string throws NumberFormatException.
   * horizontal takes the slot that slope uses in the other commands.
   */
  public void sendSpeed(String speed, int horizontal) {
    float scaledSpeed = Float.valueOf(speed) * 10.0F;
    RunningSportDataBean speedData = this.getSpeedLiveData().getValue();
    if (speedData != null && scaledSpeed >= (float)speedData.getMinSpeed() && scaledSpeed <= (float)speedData.getMaxSpeed()) {
      this.workoutSession.sendParamsForType("" + this.getDeviceType2(), (int)scaledSpeed, horizontal);
    }

  }

  public void postStartedState(boolean started) {
    this.getStartedLiveData().postValue(started);
  }

  /**
   * bluetoothDevice must be set first, since it is dereferenced. Setting the override first makes
   * getDeviceType2 return deviceType from here on, even with no device data yet. A new
   * DeviceCommander replaces any earlier session, and initDevice is sent only when the stored
   * device's own type string, not the deviceType argument, is "0" or "5".
   */
  public void bindDevice(Ble<BleDevice> ble, int deviceType) {
    deviceTypeOverride = deviceType;
    ble.enableNotify(bluetoothDevice.getBleDevice(), true, this.bleCallback);
    workoutSession = new DeviceCommander(this.bluetoothDevice.getBleDevice(), "" + deviceType);
    if (bluetoothDevice.getDeviceType().equals("0") || bluetoothDevice.getDeviceType().equals("5")) {
      workoutSession.initDevice();
    }

  }


  /**
   * Does nothing unless a device with a type is set and the course has at least two steps. With
   * steps at T=0 and T=60, the call with seconds 60 still reads step 0 and then moves paramIndex
   * to 1, so step 1's P and R take effect on the next call. dataChanged is only raised here;
   * resetCounters or setDataChanged clear it.
   */
  public final void updateChartData(int seconds, int totalSeconds) {
    if (this.bluetoothDevice != null) {
      if (this.bluetoothDevice.getDeviceType() == null) return;

      if (this.paramList != null && this.paramList.size() > 1) {

        // Step 0's values are taken without comparing them with lastP and lastR, so dataChanged is
        // raised even when they are 0.
        if (this.firstSample) {
          this.currentP = Integer.parseInt(this.paramList.get(0).getP());
          this.currentR = Integer.parseInt(this.paramList.get(0).getR());
          this.dataChanged = true;
          this.firstSample = false;
        }

        if (seconds >= Integer.parseInt(this.paramList.get(this.paramIndex).getT()) && this.paramIndex < this.paramList.size()) {
          this.currentP = Integer.parseInt(this.paramList.get(this.paramIndex).getP());
          this.currentR = Integer.parseInt(this.paramList.get(this.paramIndex).getR());
          if (this.lastP != this.currentP) {
            this.lastP = this.currentP;
            this.dataChanged = true;
          }

          if (this.lastR != this.currentR) {
            this.lastR = this.currentR;
            this.dataChanged = true;
          }
        }

        // At most one step is advanced per call, so a jump past several T values catches up over
        // several calls.
        if (this.paramIndex + 1 < this.paramList.size() && seconds >= Integer.parseInt(this.paramList.get(this.paramIndex + 1).getT())) {
          ++this.paramIndex;
        }

        // A new chart point is added every 10 seconds, the last one at the end of the course
        if (this.nextTick == seconds && this.nextTick <= totalSeconds) {
          // With totalSeconds 25, points are added at 0, 10, 20 and 25: after 20 the next tick 30
          // is clamped to 25, and at 25 it is clamped to 25 again, so another call with seconds 25
          // adds one more point.
          this.nextTick += 10;
          if (this.nextTick >= totalSeconds) {
            this.nextTick = totalSeconds;
          }

          // x is elapsed minutes rounded to one decimal, so 90 seconds gives 1.5. Each tick wraps
          // the whole growing list in a new LineDataSet and adds it to the chart data, so the data
          // gains one set per tick.
          if (!this.bluetoothDevice.getDeviceType().equals("0") && !this.bluetoothDevice.getDeviceType().equals("5")) {
            float minutes = (float)seconds / 60.0F;
            this.cadenceEntries.add(new Entry(MathUtil.round(minutes, 1), (float)this.currentR));
            this.powerEntries.add(new Entry(MathUtil.round(minutes, 1), (float)this.currentP));
            this.dataSet = new LineDataSet(this.cadenceEntries, "");
            this.applyLineStyle(this.dataSet, this.lineData, this.speedChart);
            this.secondDataSet = new LineDataSet(this.powerEntries, "");
            this.applyFirstLineStyle(this.secondDataSet, this.secondLineData, this.resistanceChart);
          } else {
            // Types 0 and 5 plot only P, on resistanceChart through lineData.
            this.powerEntries.add(new Entry(MathUtil.round((float)seconds / 60.0F, 1), (float)this.currentP));
            this.dataSet = new LineDataSet(this.powerEntries, "");
            this.applyLineStyle(this.dataSet, this.lineData, this.resistanceChart);
          }
        }

      }
    }
  }

  /**
   * Styled like applyLineStyle but keyed on firstSpeedStyled, so only the first set after a reset
   * gets the gradient fill; it returns before adding when data is null, which is the case until
   * initSpeedChart has run.
   */
  public final void applyFirstLineStyle(LineDataSet set, LineData data, LineChart chart) {
    set.setMode(LineDataSet.Mode.LINEAR);
    set.setColor(FSApplication.getAppContext().getColor(R.color.menu_color));
    set.setLineWidth(2.0F);
    set.setDrawCircles(false);
    set.setCircleRadius(1.0F);
    set.setDrawCircles(false);
    set.setCircleColor(-65536);
    set.setCircleHoleRadius(1.0F);
    set.setDrawValues(false);
    if (this.firstSpeedStyled) {
      set.setDrawFilled(true);
        set.setFillDrawable(FSApplication.getAppContext().getDrawable(R.drawable.chart_line_shape));

      this.firstSpeedStyled = false;
    }

    if (data == null) {
      return;
    }

    data.addDataSet(set);
    chart.notifyDataSetChanged();
    chart.invalidate();
  }

  /**
   * Wraps entries in a new LineData stored in lineData and set on chart, hides grid lines, axes,
   * legend and description, turns off scaling and highlighting, and styles the set as a filled
   * line with a 3000 ms Y animation. setupCharts calls it once per step, so the LineData from the
   * last call is the one kept.
   */
  public final void initResistanceChart(LineChart chart, String label, List<Entry> entries) {
    LineDataSet set = new LineDataSet(entries, label);
    this.lineData = new LineData(set);
    chart.setData(this.lineData);
    chart.setBackgroundColor(FSApplication.getAppContext().getColor(R.color.translate));
    chart.getXAxis().setDrawGridLines(false);
    chart.getAxisLeft().setDrawGridLines(false);
    chart.getDescription().setEnabled(false);
    chart.getDescription().setText("");
    chart.getDescription().setTextSize(20.0F);
    chart.getDescription().setTextColor(FSApplication.getAppContext().getColor(R.color.menu_color));
    chart.setScaleEnabled(false);
    chart.getLegend().setEnabled(false);
    XAxis xAxis = chart.getXAxis();
    xAxis.setDrawGridLines(false);
    xAxis.setAxisLineColor(FSApplication.getAppContext().getColor(R.color.color_black));
    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    xAxis.setAxisMinimum(0.0F);
    xAxis.setEnabled(false);
    YAxis leftAxis = chart.getAxisLeft();
    leftAxis.setDrawGridLines(false);
    leftAxis.setAxisLineColor(FSApplication.getAppContext().getColor(R.color.color_black));
    leftAxis.setAxisLineWidth(1.0F);
    leftAxis.setAxisMinimum(0.0F);
    leftAxis.setEnabled(false);
    YAxis rightAxis = chart.getAxisRight();
    rightAxis.setEnabled(false);
    set.setMode(LineDataSet.Mode.LINEAR);
    set.setColor(FSApplication.getAppContext().getColor(R.color.video_chart_color));
    set.setLineWidth(1.8F);
    set.setDrawCircles(false);
    set.setCircleRadius(1.0F);
    set.setCircleColor(-65536);
    set.setCircleHoleRadius(1.0F);
    set.setDrawValues(false);
    set.setDrawCircleHole(false);
    set.setDrawFilled(true);
      set.setFillDrawable(FSApplication.getAppContext().getDrawable(R.drawable.video_chart_line_shape));

    chart.setHighlightPerTapEnabled(false);
    chart.setHighlightPerDragEnabled(false);
    chart.animateY(3000);
  }

  /**
   * Same as initResistanceChart except that the LineData is stored in secondLineData.
   */
  public final void initSpeedChart(LineChart chart, String label, List<Entry> entries) {
    LineDataSet set = new LineDataSet(entries, label);
    this.secondLineData = new LineData(set);
    chart.setData(this.secondLineData);
    chart.setBackgroundColor(FSApplication.getAppContext().getColor(R.color.translate));
    chart.getXAxis().setDrawGridLines(false);
    chart.getAxisLeft().setDrawGridLines(false);
    chart.getDescription().setEnabled(false);
    chart.getDescription().setText("");
    chart.getDescription().setTextSize(20.0F);
    chart.getDescription().setTextColor(FSApplication.getAppContext().getColor(R.color.menu_color));
    chart.setScaleEnabled(false);
    chart.getLegend().setEnabled(false);
    XAxis xAxis = chart.getXAxis();
    xAxis.setDrawGridLines(false);
    xAxis.setAxisLineColor(FSApplication.getAppContext().getColor(R.color.color_black));
    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    xAxis.setAxisMinimum(0.0F);
    xAxis.setEnabled(false);
    YAxis leftAxis = chart.getAxisLeft();
    leftAxis.setDrawGridLines(false);
    leftAxis.setAxisLineColor(FSApplication.getAppContext().getColor(R.color.color_black));
    leftAxis.setAxisLineWidth(1.0F);
    leftAxis.setAxisMinimum(0.0F);
    leftAxis.setEnabled(false);
    YAxis rightAxis = chart.getAxisRight();
    rightAxis.setEnabled(false);
    set.setMode(LineDataSet.Mode.LINEAR);
    set.setColor(FSApplication.getAppContext().getColor(R.color.video_chart_color));
    set.setLineWidth(1.8F);
    set.setDrawCircles(false);
    set.setCircleRadius(1.0F);
    set.setCircleColor(-65536);
    set.setCircleHoleRadius(1.0F);
    set.setDrawValues(false);
    set.setDrawCircleHole(false);
    set.setDrawFilled(true);
      set.setFillDrawable(FSApplication.getAppContext().getDrawable(R.drawable.video_chart_line_shape));

    chart.setHighlightPerTapEnabled(false);
    chart.setHighlightPerDragEnabled(false);
    chart.animateY(3000);
  }

  /**
   * Styles one per-tick set as a line without circles or value labels; only the first set after a
   * reset gets the gradient fill, tracked by firstLineStyled. data must not be null.
   */
  public final void applyLineStyle(LineDataSet set, LineData data, LineChart chart) {
    set.setMode(LineDataSet.Mode.LINEAR);
    set.setColor(FSApplication.getAppContext().getColor(R.color.menu_color));
    set.setLineWidth(2.0F);
    set.setDrawCircles(false);
    set.setCircleRadius(1.0F);
    set.setDrawCircles(false);
    set.setCircleColor(-65536);
    set.setCircleHoleRadius(1.0F);
    set.setDrawValues(false);
    if (this.firstLineStyled) {
      set.setDrawFilled(true);
        set.setFillDrawable(FSApplication.getAppContext().getDrawable(R.drawable.chart_line_shape));

      this.firstLineStyled = false;
    }

    data.addDataSet(set);
    chart.notifyDataSetChanged();
    chart.invalidate();
  }

  /**
   * Draws the course profile as step lines: each later step first repeats the previous value at
   * its own start time, so steps T=0,P=100 and T=60,P=150 give (0,100), (1.0,100), (1.0,150).
   * Nothing is drawn without a bluetoothDevice, though initialized still becomes true, and the
   * entry lists are appended to rather than cleared.
   */
  public void setupCharts(LineChart resistanceChartView, LineChart speedChartView, List<CourseDetailBean.DataBean.ParamsBean> params) {
    this.resistanceChart = resistanceChartView;
    this.speedChart = speedChartView;
    this.paramList = params;
    this.initialized = true;
    if (this.bluetoothDevice != null) {
      if (!this.bluetoothDevice.getDeviceType().equals("0") && !this.bluetoothDevice.getDeviceType().equals("5")) {
        int index;
        if (params != null && params.size() > 0) {
          for(index = 0; index < params.size(); ++index) {
            int resistance = Integer.parseInt(params.get(index).getR());
            int time = Integer.parseInt(params.get(index).getT());
            // Repeat the previous value at the new time so the chart draws steps
            if (this.speedEntries.size() > 0) {
              this.speedEntries.add(new Entry(MathUtil.round((float)Integer.parseInt(params.get(index).getT()) / 60.0F, 1), (float)Integer.parseInt(params.get(index - 1).getR())));
            }

            this.speedEntries.add(new Entry(MathUtil.round((float)time / 60.0F, 1), (float)resistance));
            this.initResistanceChart(speedChartView, "", this.speedEntries);
          }
        }

        if (params != null && params.size() > 0) {
          for(index = 0; index < params.size(); ++index) {
            int power = Integer.parseInt(params.get(index).getP());
            int time = Integer.parseInt(params.get(index).getT());
            if (this.resistanceEntries.size() > 0) {
              this.resistanceEntries.add(new Entry(MathUtil.round((float)Integer.parseInt(params.get(index).getT()) / 60.0F, 1), (float)Integer.parseInt(params.get(index - 1).getP())));
            }

            this.resistanceEntries.add(new Entry(MathUtil.round((float)time / 60.0F, 1), (float)power));
            this.initSpeedChart(resistanceChartView, "", this.resistanceEntries);
          }
        }
      } else if (params != null && params.size() > 0) {
        for(int index = 0; index < params.size(); ++index) {
          int power = Integer.parseInt(params.get(index).getP());
          int time = Integer.parseInt(params.get(index).getT());
          if (this.resistanceEntries.size() > 0) {
            this.resistanceEntries.add(new Entry(MathUtil.round((float)Integer.parseInt(params.get(index).getT()) / 60.0F, 1), (float)Integer.parseInt(params.get(index - 1).getP())));
          }

          this.resistanceEntries.add(new Entry(MathUtil.round((float)time / 60.0F, 1), (float)power));
          this.initResistanceChart(resistanceChartView, "", this.resistanceEntries);
        }
      }

    }
  }

  /**
   * Stores the view and video type, registers the three player listeners, keeps the screen on
   * while the view is shown and sets the path to play.
   */
  public void setupVideoView(PLVideoView view, String path, int type) {
    this.videoType = type;
    this.videoView = view;
    view.setOnCompletionListener(this.completionListener);
    view.setOnErrorListener(this.errorListener);
    view.setOnInfoListener(this.infoListener);
    view.setDisplayAspectRatio(1);
    view.setFitsSystemWindows(true);
    view.setKeepScreenOn(true);
    view.setVideoPath(path);
  }

  /**
   * Sets the session without touching deviceTypeOverride or notifications, which only bindDevice
   * sets up.
   */
  public void setWorkoutSession(DeviceCommander session) {
    this.workoutSession = session;
  }

  public void startSport() {
    if (this.workoutSession != null) {
      this.workoutSession.startWorkout();
      // startWorkout asks a treadmill only for its info; the start itself, as the other workout screens send it.
      this.workoutSession.sendResetSequence();
    }
  }

  public void pauseSport() {
    if (this.workoutSession != null) {
      this.workoutSession.pause();
    }
  }

  public void setSpecialPause(boolean specialPause) {
    this.specialPause = specialPause;
  }
}
