/*
 * Abstract base for sport result screens. onCreate styles the status bar, logs a "SportResult"
 * analytics event, stamps startTime, and copies the current device and three keys from
 * AppConstants into fields. Subclasses then fill the point, marker and chart-entry lists and may
 * set mapView and mapLocationClient; this class forwards lifecycle calls to those two.
 */
package landavio.xm.landavio.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.core.BleClient;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.landavio.R;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import app.common.core.util.StatusBarUtil;
import app.core.common.util.AppConstants;

import landavio.xm.landavio.FSApplication;
import landavio.xm.landavio.bean.BluetoothDeviceBean;

import com.umeng.analytics.MobclickAgent;

import lib.dialog.core.ToastHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class SportResultBaseActivity extends AppCompatActivity {
    public ToastHelper presenter;
    /**
     * Shared client from BleClient.getInstance, taken when the activity object is constructed.
     */
    public BleClient<BleDevice> bleDevices = BleClient.getInstance();
    public String sportKey, userKey, deviceKey;
    public String startTime;
    public MapView mapView;
    public BluetoothDeviceBean bluetoothDevice;
    public List<LatLonPoint> markerPoints1 = new ArrayList<>();
    public List<LatLonPoint> markerPoints2 = new ArrayList<>();
    public List<Marker> markers = new ArrayList<>();
    public List<LatLng> sportPoints = new ArrayList<>();
    public List<BarEntry> sportPerSportEntries = new ArrayList<>();
    public List<Entry> sportHearRateEntries = new ArrayList<>();
    public List<Entry> sportSpeedEntries = new ArrayList<>();
    public List<Entry> sportCalorieEntries = new ArrayList<>();
    public List<Entry> sportDistanceEntries = new ArrayList<>();
    public List<Entry> sportStepEntries = new ArrayList<>();
    public List<Entry> sportPaceEntries = new ArrayList<>();
    public AMapLocationClient mapLocationClient;
    public int markerCount = 40;

    /**
     * Sets up these fields.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, R.color.colorWhite);
        StatusBarUtil.setTranslucent(getWindow());
        MobclickAgent.onEvent(FSApplication.getAppContext(), "SportResult");
        // Whole seconds since the epoch, as a string; toSeconds truncates, so 12999 ms gives "12".
        startTime = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
        presenter = new ToastHelper(this);
        // The device and the keys are read once here; later changes to AppConstants are not seen
        // by these fields.
        bluetoothDevice = AppConstants.currentDevice;
        userKey = AppConstants.USER_KEY;
        sportKey = AppConstants.SPORT_KEY;
        deviceKey = AppConstants.DEVICE_KEY;
    }

    /**
     * The map view and the location client are torn down before super.onDestroy; either may be
     * null if a subclass never set it.
     */
    @Override
    public void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (mapLocationClient != null) {
            mapLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Unlike the other callbacks this does not check mapView for null, so a subclass must have
        // set it before state is saved.
        mapView.onSaveInstanceState(outState);
    }
}
