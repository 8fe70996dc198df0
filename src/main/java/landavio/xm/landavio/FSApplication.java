/*
 * Application subclass that sets up shared services when the process starts and then holds
 * app-wide static state. The services are a third-party SDK, dialogs, a location client,
 * preferences, startup initializers, the BLE manager, the image loader and request parameters. The
 * state is the application context and instance, an activity list, the Bluetooth and wear device
 * lists, the current device selections and the latest sport data. Other classes read and replace
 * this state through static getters and setters. Fields set in onCreate are only valid after it
 * has run.
 */
package landavio.xm.landavio;

import android.app.Activity;
import android.content.Context;

import bluetooth.le.library.core.manager.BleDataCallback;
import bluetooth.le.library.core.manager.BleManager;
import bluetooth.le.library.core.manager.utils.UuidUtils;

import com.xm.landavio.FsApplication;
import com.imageloader.ImageConfig;
import com.imageloader.ImageLoader;
import com.startup.core.init.AppInitializer;

import com.amap.api.location.AMapLocationClient;
import com.mob.MobSDK;

import app.sport.core.AppLifecycleCallbacks;
import app.sport.core.BleConnectCallback;
import core.app.base.util.DialogUtils;
import app.prefs.PrefsHelper;
import app.prefs.RequestParams;

import landavio.xm.landavio.bean.BluetoothDeviceBean;
import com.xm.landavio.common.bean.DeviceSportDataBean;
import landavio.xm.landavio.bean.WearDeviceModel;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

public class FSApplication extends FsApplication {

    /**
     * Null until onCreate runs; getAppContext hands it to callers that have no Context of their
     * own.
     */
    public static Context appContext;

    public static FSApplication instance;

    /**
     * Stays null until the final step of onCreate; finishAllActivities calls finish on every entry
     * it holds.
     */
    public static LinkedList<Activity> activities;

    /**
     * Starts as an empty list, so getBluetoothDevices returns an empty list rather than null until
     * a setter replaces it; wearDevices below works the same way.
     */
    public static List<BluetoothDeviceBean> bluetoothDevices = new ArrayList<>();

    public static List<WearDeviceModel> wearDevices = new ArrayList<>();

    public static BluetoothDeviceBean currentBluetoothDevice;

    public static WearDeviceModel currentWearDevice;

    public static DeviceSportDataBean currentSportData;

    public static AMapLocationClient locationClient;

    @Override
    public void onCreate() {
        super.onCreate();
        MobSDK.init(this);
        // Assigned before anything that reads instance: registerLifecycleCallbacks and
        // PrefsHelper.setApplication use it, and initBluetooth passes it to the BLE builder's
        // create.
        instance = this;
        // Stored before DialogUtils, the location client and RequestParams read it through
        // appContext or getAppContext(), which would return null any earlier.
        appContext = getApplicationContext();
        registerLifecycleCallbacks();
        DialogUtils.init(appContext);
        locationClient = new AMapLocationClient(getAppContext());
        PrefsHelper.setApplication(instance);
        AppInitializer.init(this);
        initBluetooth();
        ImageConfig.Builder imageConfigBuilder = ImageConfig.newBuilder();
        imageConfigBuilder.setDebug(true);
        ImageLoader.init(this, imageConfigBuilder.build());
        RequestParams.setAppContext(FSApplication.getAppContext());
        activities = new LinkedList<>();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    public final void registerLifecycleCallbacks() {
        instance.registerActivityLifecycleCallbacks(new AppLifecycleCallbacks(this));
    }

    public static AMapLocationClient getLocationClient() {
        return locationClient;
    }

    /**
     * Static, but it passes instance to create, so it only works once onCreate has assigned
     * instance. Every option is set on the builder first, and create then builds the manager with
     * a data callback and a connection callback.
     */
    public static void initBluetooth() {
        BleManager.Builder builder = BleManager.options();
        builder.setLogEnabled(false);
        builder.setThrowException(true);
        builder.setAutoConnect(false);
        builder.setIgnoreRepeat(true);
        builder.setConnectRetryCount(3);
        builder.setConnectTimeout(3000L);
        builder.setScanPeriod(1000L);
        builder.setMaxConnectCount(2);
        // UuidUtils turns each short 16-bit form into a full UUID string, because UUID.fromString
        // parses only the full form. The same is done for the write, scan and notify UUIDs below.
        builder.setServiceUuid(UUID.fromString(UuidUtils.toFullUuid("fff0")));
        builder.setWriteUuid(UUID.fromString(UuidUtils.toFullUuid("fff2")));
        // Only devices advertising this service are found while scanning
        builder.setScanUuids(new UUID[]{UUID.fromString(UuidUtils.toFullUuid("180d"))});
        builder.setNotifyUuid(UUID.fromString(UuidUtils.toFullUuid("fff1")));
        builder.setDataCallback(new BleDataCallback());
        // Comes last so the manager is built with every option above and with a new
        // BleDataCallback and BleConnectCallback.
        builder.create(instance, new BleConnectCallback());
    }

    /**
     * Iterates the static list directly, so it throws a NullPointerException if called before
     * onCreate has created the list.
     */
    public void finishAllActivities() {
        for (Activity activity : activities) {
            activity.finish();
        }
    }

    /**
     * Replaces the list reference without copying, so the caller and every later
     * getBluetoothDevices caller share one list object; passing null makes the getter return null.
     */
    public static void setBluetoothDevices(List<BluetoothDeviceBean> bluetoothDevices) {
        FSApplication.bluetoothDevices = bluetoothDevices;
    }

    public static void setWearDevices(List<WearDeviceModel> wearDevices) {
        FSApplication.wearDevices = wearDevices;
    }

    public static List<BluetoothDeviceBean> getBluetoothDevices() {
        return bluetoothDevices;
    }

    public static List<WearDeviceModel> getWearDevices() {
        return wearDevices;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static BluetoothDeviceBean getCurrentBluetoothDevice() {
        return currentBluetoothDevice;
    }

    public static void setCurrentBluetoothDevice(BluetoothDeviceBean bluetoothDevice) {
        FSApplication.currentBluetoothDevice = bluetoothDevice;
    }

    public static void setCurrentWearDevice(WearDeviceModel wearDevice) {
        FSApplication.currentWearDevice = wearDevice;
    }

    public static void setCurrentSportData(DeviceSportDataBean sportData) {
        FSApplication.currentSportData = sportData;
    }

    /**
     * Returns the same field as getCurrentBluetoothDevice.
     */
    public static BluetoothDeviceBean getCurrentDevice() {
        return currentBluetoothDevice;
    }

    /**
     * Alias for setBluetoothDevices; setSportData below likewise forwards to setCurrentSportData.
     */
    public static void setDeviceList(List<BluetoothDeviceBean> bluetoothDevices) {
        setBluetoothDevices(bluetoothDevices);
    }

    public static void setSportData(DeviceSportDataBean sportData) {
        setCurrentSportData(sportData);
    }
}
