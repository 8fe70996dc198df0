/*
 * Base for outdoor sport screens. On creation it keeps the screen on over the lock screen and asks
 * for exemption from battery optimization. It also subscribes to notifications from the device
 * DeviceManager holds as pending, turning each payload into an int for onDataValueChanged.
 * startSportTracking registers the activity for the mapEntity's distance, time, location, trace
 * and screen-off events, then starts location, a jump-based step detector and trace recording.
 * makeLineSmooth redraws the route as one smoothed polyline with a start marker, and onDestroy
 * unsubscribes and stops an active trace.
 */
package com.xm.landavio.base.acitivity;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.core.BleClient;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import app.ble.device.DeviceManager;
import app.sport.smoothing.PathSmoother;
import app.sensor.jump.BaseSensorListener;
import app.sensor.jump.JumpDetector;
import app.util2.MathUtils;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.landavio.R;
import com.xm.fit.fsble.ble.model.BleDevice;
import com.xm.landavio.sport.outdoor.helper.service.MapEntity;
import com.xm.landavio.sport.outdoor.helper.service.OnMapSportListen;

import java.util.List;

public abstract class BaseOutdoorSportActivity extends BaseMapActivity implements OnMapSportListen.DistanceListen,
        OnMapSportListen.TimeListen, OnMapSportListen.LocationListen, OnMapSportListen.DrawTraceListen,
        OnMapSportListen.ScreenOffListen, BaseSensorListener.OnCountListener {
    //蓝牙状态管理
    public BleClient<BleDevice> bleManager = BleClient.getInstance();
    public BleDevice connectedDevice;
    public DeviceManager deviceManager;

    /**
     * Kept so onDestroy can pass the same callback object when turning notifications off.
     */
    private BleNotifyCallback<BleDevice> notifyCallback;


    public BaseSensorListener stepCounter;

    // 上一个测量坐标点
    public LatLng lastLatLng;

    public MapEntity mapEntity;

    // 心率
    public int heartRate = 0;

    // 步数基数
    public int stepBase = 0;

    // 默认米
    public double metres = 0;

    public float mult = 1.036f;

    public Marker marker1;

    // 保存当前的路线
    public Polyline polyline = null;

    // 路线颜色
    public int color = Color.rgb(255, 0, 0);

    // 起点标记图标资源，为 0 时使用默认起点图标
    public int mIconRes = 0;

    //数据值发生改变
    public abstract void onDataValueChanged(int value);

    public MarkerOptions markerOption;

    /**
     * A list of fewer than two points returns without touching the current line. Otherwise it
     * removes the old polyline, smooths the points over 3 iterations, and moves the start marker
     * to the first smoothed point. It then draws a new geodesic line of width 15 in the current
     * color; aMap must already be set.
     */
    public void makeLineSmooth(List<LatLng> mOriginLatLngList) {
        if (mOriginLatLngList.size() < 2) {
            return;
        }
        if (polyline != null) {
            polyline.remove();
        }
        // 增加节点数目以达到平滑的效果
        PathSmoother smoother = new PathSmoother();
        smoother.setIterations(3);
        mOriginLatLngList = smoother.smooth(mOriginLatLngList);
        addStartMarker(mOriginLatLngList.get(0));
        PolylineOptions polylineOptions = new PolylineOptions().addAll(mOriginLatLngList).geodesic(true).width(15)
                .color(color);
        polyline = aMap.addPolyline(polylineOptions);
    }


    // 重写 onBackPressed 方法
    @Override
    public void onBackPressed() {
        // 调用父类的方法，确保原有功能不变
        super.onBackPressed();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs BaseMapActivity's flow first, so the map is set up before the Bluetooth
        // subscription.
        super.onCreate(savedInstanceState);
        //锁屏时显示并点亮屏幕
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        //请求忽略电池优化
        requestIgnoreBatteryOptimization();
        //获取全局的实例单例
        deviceManager = DeviceManager.getInstance();
        //获取连接的设备
        connectedDevice = deviceManager.getPendingDevice();
        //监听设备发出的测量数据
        if (connectedDevice != null) {
            notifyCallback = new BleNotifyCallback<BleDevice>() {
                @Override
                public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {
                    // The payload bytes become hex text here, which the parse below reads.
                    String dataHex = MathUtils.bytesToHex(characteristic.getValue());
                    // The hex text is read as one base-16 number, most significant digit first, so
                    // "0048" gives 72. Empty text, more than eight digits, or anything above
                    // 7FFFFFFF throws NumberFormatException; such a notification is ignored.
                    int intValue;
                    try {
                        intValue = Integer.valueOf(dataHex, 16);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    onDataValueChanged(intValue);
                }
            };
            // Subscribes only when a pending device exists; with none, onDataValueChanged is never
            // called from here.
            bleManager.setNotifyEnabled(connectedDevice, true, notifyCallback);

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both fields are set together in onCreate, so this turns off exactly the subscription
        // made there.
        if (connectedDevice != null && notifyCallback != null) {
            bleManager.setNotifyEnabled(connectedDevice, false, notifyCallback);
        }
        // Only an active trace is stopped; a mapEntity that is not tracing keeps its location
        // running and stays assigned.
        if (mapEntity != null && mapEntity.isTracing()) {
            mapEntity.stopTrace();
            mapEntity.closeLocation();
            mapEntity = null;
        }

    }

    /**
     * A key press shows the toast and skips super.onKeyDown, so the default back handling that
     * starts there does not run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            Toast.makeText(BaseOutdoorSportActivity.this, "退出请点击暂停按钮，结束运动!", Toast.LENGTH_SHORT).show();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 添加起点标记
    public void addStartMarker(LatLng startLatLng) {
        // 移除旧的起点标记
        if (aMap != null) {
            if (marker1 != null) {
                marker1.remove();
            }
        }
        // Once defaulted, mIconRes keeps the route_start icon for later calls.
        if (mIconRes == 0) {
            mIconRes = R.mipmap.route_start;
        }
        markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(mIconRes)).position(startLatLng).draggable(true);
        marker1 = aMap.addMarker(markerOption);
    }


    /**
     * Only API 23 and up has this exemption; each onCreate opens the system prompt again while the
     * app is still not exempt.
     */
    public final void requestIgnoreBatteryOptimization() {
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!powerManager.isIgnoringBatteryOptimizations(getPackageName())) {
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        }
    }


    /**
     * mapEntity must be non-null, because the first line dereferences it. The activity serves as
     * all five listeners.
     */
    public void startSportTracking() {
        mapEntity.setDistanceListen(this);
        mapEntity.setLocationListen(this);
        mapEntity.setDrawTraceListen(this);
        mapEntity.setTimeListen(BaseOutdoorSportActivity.this);
        mapEntity.setScreenOffListen(this);
        // 开启定位
        mapEntity.startLocation();
        // 创建计步器实例
        stepCounter = new JumpDetector(this,this);

        // 启动计步器并检查状态
        if(!stepCounter.start()) {
            // A failed step detector start only shows the toast; the step base is still reset to
            // 0, and location and trace recording still start.
            Toast.makeText(this, "计步功能不可用！", Toast.LENGTH_SHORT).show();
        }

        // 基点步数置0
        stepBase = 0;
        if (mapEntity != null) {
            // 开启跑步记录
            if (!mapEntity.isTracing()) {
                // Starts the trace only when it is not already running, so a second call does not
                // restart it.
                mapEntity.startTrace();
            }
        }
    }
}
