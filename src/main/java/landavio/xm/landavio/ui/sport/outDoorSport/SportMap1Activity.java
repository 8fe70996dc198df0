/*
 * Runs an outdoor workout screen on the AMap SDK: it draws the live route, shows time, distance,
 * pace and calories, and at the end hands the collected data to SportResultActivity. onCreate
 * binds the views and calls initGaodeMap, which registers this activity for the GaodeEntity
 * distance, time, location and trace callbacks, starts location and the step sensor, and starts
 * tracing. Location fixes fill the route lists and the drawn polyline. Distance and time callbacks
 * update the shared counters (seconds, distance, mStepLen) that drive the pace, speed and
 * step-frequency lists. The stop, continue and finish buttons pause tracing, resume it, or package
 * everything for the result screen.
 */
package landavio.xm.landavio.ui.sport.outDoorSport;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.landavio.R;

import app.core.base.util.StatusBarHelper;
import app.core.base.util.StatusBarMode;

import app.prefs.PrefsHelper;
import common.support.base.util.MathUtil;
import core.app.common.ui.sport.outdoor.NumberAnimTask;
import core.app.common.ui.sport.outdoor.GpsNoSignalRunnable;
import core.app.common.ui.sport.outdoor.GpsPoorSignalRunnable;
import core.app.common.ui.sport.outdoor.GpsGoodSignalRunnable;
import core.app.common.ui.sport.outdoor.KeyExitConfirmListener;
import core.app.common.ui.sport.outdoor.ExitConfirmListener;
import core.app.common.ui.sport.outdoor.MapTypeCancelListener;
import core.app.common.ui.sport.outdoor.NightMapTypeListener;
import app.core.common.ui.sport.outdoor.step.SportStepSensor;
import app.core.common.ui.sport.outdoor.step.StepSensor;
import app.core.common.ui.sport.outdoor.AnimatedClickHelper;
import app.core.common.ui.sport.outdoor.SportDataCache;
import core.app.common.ui.sport.outdoor.SatelliteMapTypeListener;
import core.app.common.ui.sport.outdoor.NormalMapTypeListener;
import core.app.common.ui.sport.outdoor.StatusBarStyleListener;
import app.sport.smoothing.PathSmoother;

import app.sport.bean.CountListBean;
import app.sport.bean.KmSpeedListBean;
import app.sport.bean.PaceListBean;
import com.xm.landavio.widget.UMExpandLayout;
import landavio.xm.landavio.ui.sport.PathRecord;
import landavio.xm.landavio.ui.sport.SportResultActivity;
import landavio.xm.landavio.ui.sport.outDoorSport.gaodelibrary.GaodeEntity;
import landavio.xm.landavio.ui.sport.outDoorSport.gaodelibrary.OnGaodeLibraryListen;
import landavio.xm.landavio.ui.sport.outDoorSport.gaodelibrary.UtilsContextOfGaode;

import lib.dialog.core.ActionSheetItem;
import lib.dialog.core.ToastHelper;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 运动主页面
 */
public class SportMap1Activity extends AppCompatActivity implements OnGaodeLibraryListen.DistanceListen, OnGaodeLibraryListen.TimeListen, OnGaodeLibraryListen.LocationListen, OnGaodeLibraryListen.DrawTraceListen, StepSensor.StepSensorListener, Serializable {
    /**
     * Map handle, assigned once in initGaodeMap; while it is null, initGaodeMap does its full
     * setup.
     */
    public AMap aMap;
    /**
     * Created in onCreate, then replaced in initGaodeMap by the instance that receives this
     * activity's listeners and drives location and tracing.
     */
    public GaodeEntity gaodeEntity;
    /**
     * 当前位置;
     **/
    public LatLng currentLatLng;
    /**
     * 上一个位置;
     **/
    public LatLng lastLatLng;
    /**
     * 轨迹列表;
     **/
    public String latlngList;
    /**
     * 里程碑列表;
     **/
    public String markerList;
    /**
     * 卡路里;
     **/
    public float calories;
    /**
     * 平均配速;
     **/
    public float paceAvg;
    /**
     * 平均步频
     **/
    public int average_steps;
    @BindView(R.id.cl_parent)
    public ConstraintLayout clParent;
    /**
     * GPS指示器
     **/
    @BindView(R.id.ll_gps)
    public LinearLayout llGps;
    /**
     * 运动时间;
     **/
    @BindView(R.id.tv_data_time)
    public Chronometer tvDataTime;
    /**
     * 运行里程;
     **/
    @BindView(R.id.tv_outdoor_total_distance)
    public TextView tvOutdoorTotalDistance;
    /**
     * 距离单位
     **/
    @BindView(R.id.tv_distance_unit)
    public TextView tvDistanceUnit;
    /**
     * 开始暂停按钮容器
     **/
    @BindView(R.id.ll_control)
    public LinearLayout llControl;
    /**
     * 继续按钮
     **/
    @BindView(R.id.ll_continue)
    public LinearLayout llContinue;
    /**
     * 结束按钮
     **/
    @BindView(R.id.ll_over)
    public LinearLayout llOver;
    /**
     * 底部布局;
     **/
    @BindView(R.id.ll_bottom)
    public UMExpandLayout llBottom;
    /**
     * 上半部分视图
     **/
    @BindView(R.id.ll_top)
    public UMExpandLayout llTop;
    @BindView(R.id.iv_down_up)
    public ImageView ivDownUp;
    /**
     * 展开收起地图按钮
     **/
    @BindView(R.id.ll_show_map_view)
    public LinearLayout llShowMapView;
    /**
     * 地图隐藏layout
     **/
    @BindView(R.id.cl_no_map_view)
    public LinearLayout clNoMapView;
    @BindView(R.id.ll_outdoor_sport_data)
    public LinearLayout llOutdoorSportData;
    @BindView(R.id.point_1)
    public LinearLayout point1;
    @BindView(R.id.point_2)
    public LinearLayout point2;
    @BindView(R.id.point_3)
    public LinearLayout point3;
    @BindView(R.id.tv_data_test)
    public TextView tvDataTest;
    /**
     * 卡路里
     **/
    @BindView(R.id.tv_data_calories)
    public TextView tvDataCalories;
    /**
     * 配速值
     **/
    @BindView(R.id.tv_data_Speed)
    public TextView tvDataSpeed;
    /**
     * 暂停按钮
     **/
    @BindView(R.id.bt_stop_sport)
    public LinearLayout btStopSport;
    /**
     * 表跑步流程倒计时
     **/
    @BindView(R.id.tv_number_anim)
    public TextView tvNumberAnim;
    /**
     * 记录轨迹
     */
    public PathRecord record;
    /**
     * 地图控件
     **/
    @BindView(R.id.map_sport)
    public TextureMapView mMapView;
    /**
     * 保留两位小数
     **/
    public DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * 提示框
     **/
    public ToastHelper promptDialog;
    /**
     * 提示弹框
     **/
    public Dialog tipDialog = null;
    /**
     * 定位层
     **/
    public MyLocationStyle myLocationStyle;
    /**
     * 起点标记;
     **/
    public Marker marker;
    /**
     * 起点标记配置;
     **/
    public MarkerOptions markerOption;
    /**
     * 定位圈监听;
     **/
    public LocationSource.OnLocationChangedListener mListener = null;
    /**
     * x轴坐标;
     **/
    public int xpace = 0;
    /**
     * 用于处理每公里的配速,每一公里产生一次配速;
     **/
    public int paceDistance = 1000;
    /**
     * 运动公里数;
     **/
    public float sportMile = 0;
    /**
     * 地图轨迹
     */
    public JSONArray lineArray = new JSONArray();
    /**
     * 每条轨迹点
     */
    public JSONArray lineArray1 = new JSONArray();
    /**
     * 地图路程里程碑标记
     */
    public JSONArray markerJsonArray = new JSONArray();
    /**
     * 标记点
     */
    public JSONArray markerJsonArray1 = new JSONArray();
    /**
     * 轨迹数据
     */
    public List<LatLonPoint> polyLine = new ArrayList<>();
    /**
     * 标记点数据;
     **/
    public List<LatLonPoint> markerLine = new ArrayList<>();
    /**
     * 跑走路系数不同
     */
    public float run_k = 1.036f;
    /**
     * 里程碑距离;
     **/
    public long markerDistance = 0;
    /**
     * 运动距离;
     **/
    public double distance = 0;
    /**
     * 计时开始计时的标志位
     **/
    public boolean ISSTARTUP = false;
    /**
     * 时分秒
     **/
    public long seconds = 0;
    /**
     * 运动开始时间
     **/
    public long mStartTime = 0L;
    /**
     * 运动结束时间
     **/
    public long mEndTime = 0L;
    /**
     * 步频;
     **/
    public ArrayList<CountListBean> stepValueList = new ArrayList<>();
    /**
     * 配速;
     **/
    public ArrayList<PaceListBean> paceValueList = new ArrayList<>();
    /**
     * 速度
     **/
    public ArrayList<KmSpeedListBean> speedValueList = new ArrayList<>();
    /**
     * 每多少秒切换到步频记录集合中去
     **/
    public int stepsTime = 30;
    /**
     * 统计步数的一个临时变量
     */
    public int steps = 0;
    /**
     * 统计速度的一个时间变量
     **/
    public int speedTime = 10;
    /**
     * Boolean flag, initialised to true.
     */
    public boolean mode = true;
    /**
     * 计步传感器
     **/
    public StepSensor mStepSensor;
    /**
     * 跑步时走的步数的使用;
     **/
    public int mStepLen = 0;
    /**
     * 通过定位绘制的点
     */
    public List<LatLng> trackPoints = new ArrayList<>();
    /**
     * 当前轨迹绘制的线条;
     */
    public Polyline tracedPolyline = null;
    /**
     * 绘制轨迹的颜色
     */
    public int coloroftrace = Color.rgb(255, 0, 0);
    /**
     * 起点定位图标
     */
    public int startMarker = 0;
    /**
     * 展开布局标记;
     **/
    public boolean isShow = true;

    /**
     * Receives the cumulative step count from the step sensor; getDistance takes differences of it
     * for step frequency, and the finish button sends it as outdoorSteps.
     */
    @Override
    public void Step(int mStepLen) {
        this.mStepLen = mStepLen;
    }

    /**
     * 初始化位置图层样式
     */
    public final void setupLocationStyle(AMap aMap) {
        // Builds a fresh style on each call: a location update every 2000 ms, a custom icon,
        // transparent accuracy circle and fill, and a rotating location marker, with the camera
        // zoomed to level 18.
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.outdoor_icon));
        myLocationStyle.strokeColor(getResources().getColor(R.color.translate));
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.translate));
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setCompassEnabled(false);
        aMap.setMyLocationEnabled(true); // 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
    }

    /**
     * 起点图标设置为自定义的图片;
     **/
    public void addStartMark(LatLng latLng) {
        // A previous start marker is removed before a new one is added, so only one start marker
        // stays on the map however often the track is redrawn.
        if (aMap != null) {
            if (marker != null) {
                marker.remove();
            }
        }
        // Zero means no icon was chosen, so the default route_start image is used.
        if (startMarker == 0) {
            startMarker = R.mipmap.route_start;
        }
        markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(startMarker)).position(latLng).draggable(true);
        marker = aMap.addMarker(markerOption);
    }

    /**
     * 后台统计里程跑步 先检测权限
     */
    public final void requestIgnoreBatteryOptimization() {
        // Only API 23 (M) and later have battery optimisation exemptions; on older versions
        // nothing happens.
        PowerManager powerMgr = (PowerManager) getSystemService(POWER_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean isIgnoringBatteryOptimizations = powerMgr.isIgnoringBatteryOptimizations(getPackageName());
            // The system settings request opens only when the app is not already exempt, so a
            // granted exemption does not prompt again.
            if (!isIgnoringBatteryOptimizations) {
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        }
    }

    /**
     * 绘制轨迹封装，接口调用；
     **/
    @Override
    public void drawTrace() {
        // Redraws the whole collected track.
        drawTrackPolyline(trackPoints);
    }

    /**
     * 计算平均步频;
     **/
    public final void computeAverageSteps() {
        // Integer division truncates the mean, e.g. step entries 50 and 51 give 101 / 2 = 50; an
        // empty list leaves average_steps unchanged.
        if (stepValueList != null && stepValueList.size() > 0) {
            int sum = 0;
            int size = stepValueList.size();
            for (int i = 0; i < size; i++) {
                sum += stepValueList.get(i).getStep();
            }
            average_steps = sum / size;
        }
    }

    /**
     * 计算平均配速;
     **/
    public final void computeAveragePace() {
        // Mean of all recorded per-kilometre paces, rounded to two decimals; it stays unchanged
        // until the first pace entry exists.
        if (paceValueList != null && paceValueList.size() > 0) {
            float sum = 0;
            int size = paceValueList.size();
            for (int i = 0; i < size; i++) {
                sum += paceValueList.get(i).getPace();
            }
            paceAvg = MathUtil.round(sum / size, 2);
        }
    }

    /**
     * 格式化时间;
     **/
    public String formatseconds() {
        // Each part is zero-padded to two digits, e.g. seconds = 3725 gives h = 1 ("01"), m = 125
        // / 60 = 2 ("02"), s = 125 % 60 = 5 ("05"), so "01:02:05"; hours above 99 print in full.
        String h = seconds / 3600 > 9 ? (seconds / 3600) + "" : "0" + (seconds / 3600);
        String m = (seconds % 3600) / 60 > 9 ? (seconds % 3600) / 60 + "" : "0" + (seconds % 3600) / 60;
        String s = (seconds % 3600) % 60 > 9 ? (seconds % 3600) % 60 + "" : "0" + (seconds % 3600) % 60;
        tvDataTime.setText(h + ":" + m + ":" + s);
        return h + ":" + m + ":" + s;
    }

    //高德定位回调
    @Override
    public void getCurrentGaodeLocation(AMapLocation amapLocation) {
        // The GPS accuracy status picks one indicator: -1 shows no signal, 0 poor, 1 good; each
        // update is posted to the UI thread.
        int gpsSignal = amapLocation.getGpsAccuracyStatus();
        amapLocation.getSpeed();
        if (gpsSignal == -1) {
            runOnUiThread(new GpsNoSignalRunnable(this));
        }
        if (gpsSignal == 0) {
            runOnUiThread(new GpsPoorSignalRunnable(this));
        }
        if (gpsSignal == 1) {
            runOnUiThread(new GpsGoodSignalRunnable(this));
        }
        // Error code 0 is a usable fix; any other code shows a toast with the code and message,
        // and the fix is dropped.
        if (amapLocation.getErrorCode() == 0) {
            currentLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
            //精度偏差大于100米时不绘制
            if (amapLocation.getAccuracy() > 100.0f) {
                return;
            }
            // The point goes into polyLine and the PathRecord even while tracing is paused; only
            // the drawn track and the distance total depend on tracing.
            polyLine.add(new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude()));
            record.addPoint(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()));
            // While tracing, the fix is added to the drawn track and the straight-line metres from
            // the previous fix are added to the GaodeEntity total.
            if (gaodeEntity.isTracing()) {
                trackPoints.add(currentLatLng);
                drawTrackPolyline(trackPoints);
                float v = AMapUtils.calculateLineDistance(lastLatLng, currentLatLng);
                // Going through the float's decimal string gives a double that keeps the printed
                // value, e.g. 0.1f becomes 0.1 instead of 0.10000000149.
                BigDecimal aaa = new BigDecimal(String.valueOf(v));
                double k = aaa.doubleValue();
                gaodeEntity.setSumDistance_m(gaodeEntity.getSumDistance_m() + k);
            }
            // Updated during pauses as well, so after resuming, the first segment starts at the
            // latest fix and the distance covered while paused is not counted.
            lastLatLng = currentLatLng;
        } else {
            Toast.makeText(this, amapLocation.getErrorCode() + amapLocation.getErrorInfo(), Toast.LENGTH_SHORT).show();
            return;
        }
        //尚无有效位置时不保存坐标
        if (currentLatLng == null) {
            return;
        }
        //保存地图数据坐标;
        lineArray1.add(currentLatLng.longitude);
        lineArray1.add(currentLatLng.latitude);
        // A copy is stored because lineArray1 is reused and cleared on the next line; storing the
        // same object would leave an empty entry.
        lineArray.add(lineArray1.clone());
        lineArray1.clear();
        // markerDistance starts at 0, so the first fix after distance becomes positive adds a
        // marker and raises the threshold to 1000; after that a marker is added each time distance
        // passes the next kilometre.
        if (distance > markerDistance) {
            markerDistance += 1000;
            markerLine.add(new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude()));
            markerJsonArray1.add(currentLatLng.longitude);
            markerJsonArray1.add(currentLatLng.latitude);
            markerJsonArray.add(markerJsonArray1.clone());
            markerJsonArray1.clear();
        }
    }

    //距离回调，计算配速、卡路里、步频和速度
    @Override
    public void getDistance(double distance) {
        // distance is in metres and sportMile is the same value in kilometres.
        this.distance = distance;
        sportMile = (float) (distance / 1000);
        // Statistics need elapsed time and more than 0.01 km (10 m), which also avoids dividing by
        // an almost-zero mileage; before that, pace and calories show 0.
        if (seconds > 0 && sportMile > 0.01) {
            // Pace in minutes per kilometre, e.g. 600 s over 2.0 km gives 600 / 60 / 2 = 5.00.
            double pace = seconds / 60.0 / sportMile;
            record.setAveragePace(pace);
            // Calories depend only on distance, e.g. 2.0 km gives 60 * 2.0 * 1.036 = 124.32.
            calories = MathUtil.round(((60 * sportMile) * run_k), 2);
            tvDataCalories.setText("" + calories);
            PrefsHelper.formatDistance("" + MathUtil.round(sportMile, 2));
            tvDataSpeed.setText(decimalFormat.format(pace));
            tvOutdoorTotalDistance.setText(PrefsHelper.formatDistance("" + MathUtil.round(sportMile, 2)));
            //起始步频计算放到步频统计写入数据计算
            if (seconds >= stepsTime) {
                // Every 30 s of elapsed time, the steps since the previous window are recorded; a
                // window with no new steps adds no entry but still moves the threshold on.
                if (mStepLen - steps > 0) {
                    stepValueList.add(new CountListBean(mStepLen - steps, stepsTime / 60));
                }
                stepsTime = stepsTime + 30;
                // Remembers the cumulative count as the baseline for the next window.
                steps = mStepLen;
            }
            if (this.seconds >= speedTime) {
                float mile = MathUtil.round(sportMile, 2);
                // Average speed in km/h from cumulative distance and hours, e.g. 5.00 km at 1800 s
                // gives 5.00 / 0.5 = 10.00; sampled every 10 s.
                float sp = MathUtil.round(mile / MathUtil.round(seconds / 3600f, 3), 2);
                sp = MathUtil.round(sp, 2);
                if (sp > 0) {
                    speedValueList.add(new KmSpeedListBean(sp, mile));
                }
                speedTime = speedTime + 10;
            }
            // Each time another 1000 m is passed, a pace entry is added with its kilometre index
            // in xpace.
            if (distance >= paceDistance) {
                float dis = seconds;
                float mile = MathUtil.round(sportMile, 2);
                // Uses total time over total distance, so an entry is the running average so far,
                // e.g. 330 s at 1.00 km gives 5.5 / 1.00 = 5.50.
                float pace1 = MathUtil.round(MathUtil.round((dis / 60f), 3) / mile, 2);
                if (pace1 > 0) {
                    xpace++;
                    paceValueList.add(new PaceListBean(pace1, xpace));
                }
                paceDistance = paceDistance + 1000;
            }
            // Both averages are recomputed on every distance callback, so they are current when
            // the finish button reads them.
            computeAveragePace();
            computeAverageSteps();
        } else {
            record.setAveragePace(0d);
            tvDataSpeed.setText("0");
            tvDataCalories.setText("0");
        }
    }

    @Override
    public void getTime(int seconds) {
        // seconds is the timer value that getDistance uses for pace, speed and the 30 s and 10 s
        // sampling windows.
        this.seconds = seconds;
        formatseconds();
        //添加通知的显示时间操作
        GaodeEntity.notification = gaodeEntity.buildNotification(formatseconds(), sportMile + "");
    }

    /**
     * 初始化高德地图的GPS定位
     **/
    public void initGaodeMap() {
        // Runs its setup only once; a second call finds aMap set and does nothing.
        if (aMap == null) {
            aMap = mMapView.getMap();
            //初始化定位UI位置位置
            setupLocationStyle(aMap);
            gaodeEntity = new GaodeEntity(this, SportMap1Activity.class, R.mipmap.logo);
            // All four listeners are registered before startLocation, so the first callbacks
            // already reach this activity.
            gaodeEntity.setDistanceListen(this);
            gaodeEntity.setLocationListen(this);
            gaodeEntity.setDrawTraceListen(this);
            gaodeEntity.setTimeListen(this);
            gaodeEntity.startLocation();
            // The PathRecord must exist before the first location callback, which adds points to
            // it without a null check.
            if (record == null) {
                record = new PathRecord();
            }
            // If the step sensor cannot start, only a toast appears; the workout continues without
            // step data.
            mStepSensor = new SportStepSensor(this, this);
            //计步传感器不可用时提示
            if (!mStepSensor.start()) {
                Toast.makeText(this, "计步功能不可用！", Toast.LENGTH_SHORT).show();
            }
            // Marks the workout as running, which blocks leaving with the back key; the start time
            // is saved to the record.
            ISSTARTUP = true;
            seconds = 0;
            mStartTime = System.currentTimeMillis();
            record.setStartTime(mStartTime);
            if (gaodeEntity != null && !gaodeEntity.isTracing()) {
                gaodeEntity.startTrace();
            }
            // Plays the number animation on tvNumberAnim once tracing has started.
            AnimatedClickHelper.startAnim(tvNumberAnim, new NumberAnimTask(this));
        }
    }

    /**
     * 返回键处理
     **/
    @Override
    public void onBackPressed() {
        if (ISSTARTUP) {
            Toast.makeText(this, "退出请点击暂停按钮，结束运动!", Toast.LENGTH_SHORT).show();
        } else if (record != null && record.getPathline() != null && !record.getPathline().isEmpty()) {
            showTipDialog("确定退出?", "退出将删除本次运动记录,如要保留运动数据,请点击完成!", new ExitConfirmListener(this));
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 重写onCreate()方法
     **/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen stays on and the activity can show over the lock screen during a run.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.activity_sport_map);
        //绑定butterknife
        ButterKnife.bind(this);
        //加载地图
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        Window window = SportMap1Activity.this.getWindow();
        //提示框
        promptDialog = new ToastHelper(this);
        //隐藏虚拟按键
        WindowManager.LayoutParams uiOptions = window.getAttributes();
        // Hides the navigation bar; immersive sticky lets it show briefly on a swipe and then hide
        // again.
        uiOptions.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        window.setAttributes(uiOptions);
        tvDistanceUnit.setText(PrefsHelper.getDistanceUnit());
        //初始化高德SDK;
        UtilsContextOfGaode.init(this);
        gaodeEntity = new GaodeEntity(this, SportMap1Activity.class, R.mipmap.logo);
        StatusBarHelper.apply(this, StatusBarMode.TRANSLUCENT, new StatusBarStyleListener(this));
        // Must follow ButterKnife.bind and mMapView.onCreate because it uses the bound views and
        // the map.
        initGaodeMap();

        //动态申请后台运行权限;
        requestIgnoreBatteryOptimization();

    }

    /**
     * 高德地图绘制路径
     */
    public final void drawTrackPolyline(List<LatLng> points) {
        //两个点可以绘制一段轨迹
        if (points.size() < 2) {
            return;
        }
        if (tracedPolyline != null) {
            tracedPolyline.remove();
        }
        // Each call smooths the full point list from the start with three iterations, so every new
        // fix redraws the whole route.
        PathSmoother mPathSmoothTool = new PathSmoother();
        //设置平滑处理的等级,取值范围(1~5)
        mPathSmoothTool.setIterations(3);
        List<LatLng> listTmp = mPathSmoothTool.smooth(points);
        //绘制起始点
        addStartMark(listTmp.get(0));
        tracedPolyline = aMap.addPolyline(new PolylineOptions().addAll(listTmp).geodesic(true).width(15f).color(coloroftrace));

    }

    /**
     * 重写onDestroy()方法，并在其中调用mapView.onDestroy();
     **/
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The trace is stopped here only if it is still running when the activity is destroyed.
        // Location is always closed.
        if (gaodeEntity != null && gaodeEntity.isTracing()) {
            gaodeEntity.stopTrace();
        }
        if (gaodeEntity != null) {
            // Closes location after stopping the trace; both steps are skipped when gaodeEntity is
            // null.
            gaodeEntity.closeLocation();
        }
        mStepSensor.stop();
        // The map view must receive onDestroy so its resources are released with the activity.
        mMapView.onDestroy();// 此方法必须重写
    }

    /**
     * 重写onResume()方法
     **/
    @Override
    public void onResume() {
        super.onResume();
        // The map view follows the activity lifecycle for onResume and onPause.
        mMapView.onResume();
    }

    /**
     * 重写onPause()方法
     **/
    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 监听物理按钮;
     **/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Handles only the back key on key-down: a running workout shows a toast, and a recorded
        // path opens the exit dialog; in both cases true is returned so the key goes no further.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (ISSTARTUP) {
                    Toast.makeText(this, "退出请点击暂停按钮，结束运动!", Toast.LENGTH_SHORT).show();
                    return true;
                } else if (record != null && record.getPathline() != null && !record.getPathline().isEmpty()) {
                    showTipDialog("确定退出?", "退出将删除本次运动记录,如要保留运动数据,请点击完成!", new KeyExitConfirmListener(this));
                    return true;
                }
            }
        }

        // Other keys, and back with no running workout and no recorded path, use the default
        // handling.
        return super.onKeyDown(keyCode, keyEvent);
    }

    @OnClick({R.id.ll_choose_map_type, R.id.bt_stop_sport, R.id.ll_continue, R.id.ll_over, R.id.ll_outdoor_sport_data, R.id.ll_show_map_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_show_map_view: {
                // Toggles between collapsed top and bottom panels (up arrow) and expanded panels
                // (down arrow), with isShow tracking the current state.
                if (isShow) {
                    llBottom.collapse();
                    llTop.collapse();
                    ivDownUp.setImageDrawable(getDrawable(R.mipmap.up));
                    isShow = false;
                } else {
                    llTop.expand();
                    llBottom.expand();
                    ivDownUp.setImageDrawable(getDrawable(R.mipmap.down));
                    isShow = true;
                }
            }
            break;
            case R.id.bt_stop_sport: {
                // Pausing swaps the stop button for the continue and finish controls, stops
                // tracing so fixes stop adding distance, and records the end time.
                btStopSport.setVisibility(View.GONE);
                llControl.setVisibility(View.VISIBLE);
                if (gaodeEntity != null && gaodeEntity.isTracing()) {
                    gaodeEntity.stopTrace();
                }
                mEndTime = System.currentTimeMillis();
            }
            break;
            case R.id.ll_choose_map_type: {
                ActionSheetItem cancel = new ActionSheetItem(getString(R.string.cancel), new MapTypeCancelListener(this));
                ActionSheetItem night = new ActionSheetItem("夜景地图", new NightMapTypeListener(this));
                ActionSheetItem wx = new ActionSheetItem("卫星地图", new SatelliteMapTypeListener(this));
                ActionSheetItem ptmap = new ActionSheetItem("普通地图", new NormalMapTypeListener(this));
                // The action sheet lists cancel, normal, satellite and night map, each handled by
                // its own listener.
                promptDialog.showActionSheet("", true, cancel, ptmap, wx, night);
            }
            break;
            case R.id.ll_continue:
                // Resuming restarts tracing only if it is not already running.
                btStopSport.setVisibility(View.VISIBLE);
                llControl.setVisibility(View.GONE);
                if (gaodeEntity != null && !gaodeEntity.isTracing()) {
                    gaodeEntity.startTrace();
                }
                break;
            case R.id.ll_over:
                // Only a run over 200 m with a non-empty recorded path is passed on; in every
                // other case a toast explains why and the activity finishes with nothing saved.
                if (distance > 200) {
                    if (record != null && record.getPathline() != null && !record.getPathline().isEmpty()) {
                        // The route and kilometre markers are sent as JSON strings in the intent;
                        // the larger point and statistics lists go through SportDataCache instead.
                        markerList = JSON.toJSONString(markerJsonArray);
                        latlngList = JSON.toJSONString(lineArray);
                        int sportTime = (int) seconds;
                        String sportCalories = tvDataCalories.getText().toString();
                        Intent sport = new Intent(SportMap1Activity.this, SportResultActivity.class);
                        // sportType and mapType are fixed codes read by the result screen.
                        sport.putExtra("sportType", 21);
                        sport.putExtra("avg_pace", paceAvg + "");
                        sport.putExtra("avg_step", average_steps + "");
                        sport.putExtra("outdoorDistance", (int) distance);
                        sport.putExtra("outdoorSteps", mStepLen);
                        sport.putExtra("outdoorTime", sportTime);
                        sport.putExtra("outdoorCalories", sportCalories);
                        sport.putExtra("latlngList", latlngList);
                        sport.putExtra("markerList", markerList);
                        sport.putExtra("mapType", 2);
                        SportDataCache.setTrackPoints(polyLine);
                        SportDataCache.setMarkerPoints(markerLine);
                        SportDataCache.setPaceList(paceValueList);
                        SportDataCache.setSpeedList(speedValueList);
                        SportDataCache.setCountList(stepValueList);
                        startActivity(sport);
                        finish();
                    } else {
                        Toast.makeText(SportMap1Activity.this, "没有记录到路径!", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } else {
                    Toast.makeText(SportMap1Activity.this, "只保存运动距离大于200米的运动数据!", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            default:
                break;
        }

    }

    /**
     * 退出app时候弹出
     * title 标题
     * tips  Dialog提示内容
     */
    public final void showTipDialog(final String title, String tips, final TipDialogListener tipDialogListener) {
        // Each call builds a new dialog and stores it in tipDialog; the listener runs before the
        // dialog is dismissed for both buttons.
        tipDialog = new Dialog(this, R.style.matchDialog);
        View tipDialogView = LayoutInflater.from(this).inflate(R.layout.tip_dialog_layout, null);
        ((TextView) tipDialogView.findViewById(R.id.title)).setText(title);
        ((TextView) tipDialogView.findViewById(R.id.tips)).setText(tips);
        tipDialogView.findViewById(R.id.cancelTV).setOnClickListener((View v) -> {
            tipDialogListener.onCancel();
            tipDialog.dismiss();
        });
        tipDialogView.findViewById(R.id.confirmTV).setOnClickListener((View v) -> {
            tipDialogListener.onConfirm();
            tipDialog.dismiss();
        });
        tipDialog.setContentView(tipDialogView);
        tipDialog.show();
    }

    /**
     * Callbacks for the confirm and cancel buttons of the dialog built by showTipDialog.
     */
    public interface TipDialogListener {
        void onConfirm();

        void onCancel();
    }
}
