// Stand-in for AMap location SDK: locates with Android's LocationManager (GPS and/or network provider, as the mode
// says), fills the address from android.location.Geocoder when asked, and reports each result to its listener.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {

    /** A GPS fix within this many metres counts as a good GPS signal. */
    private static final float GOOD_GPS_ACCURACY = 30f;

    private final Context context;
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LocationListener systemListener = this::onSystemLocation;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
        if (started) {
            stopLocation();
            startLocation();
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) this.listener = null;
    }

    public boolean isStarted() {
        return started;
    }

    @SuppressWarnings("MissingPermission")
    public void startLocation() {
        if (started) return;
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            fail(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "missing location permission");
            return;
        }
        List<String> providers = new ArrayList<>();
        if (option.getLocationMode() != AMapLocationClientOption.AMapLocationMode.Battery_Saving) providers.add(LocationManager.GPS_PROVIDER);
        if (option.getLocationMode() != AMapLocationClientOption.AMapLocationMode.Device_Sensors) providers.add(LocationManager.NETWORK_PROVIDER);
        started = true;
        boolean any = false;
        for (String provider : providers) {
            if (manager != null && manager.isProviderEnabled(provider)) {
                // In Hight_Accuracy mode both providers feed the same listener, so one interval
                // can bring two results, one per provider. The interval is passed to Android as a
                // minimum time between updates.
                manager.requestLocationUpdates(provider, option.getInterval(), 0f, systemListener, Looper.getMainLooper());
                any = true;
            }
        }
        if (!any) {
            started = false;
            fail(AMapLocation.ERROR_CODE_FAILURE_NO_PROVIDER, "location providers are off");
        }
    }

    public void stopLocation() {
        if (!started) return;
        started = false;
        manager.removeUpdates(systemListener);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void fail(int code, String info) {
        AMapLocation result = new AMapLocation("");
        result.setErrorCode(code);
        result.setErrorInfo(info);
        handler.post(() -> {
            if (listener != null) listener.onLocationChanged(result);
        });
    }

    private void onSystemLocation(Location location) {
        AMapLocation result = new AMapLocation(location);
        boolean gps = LocationManager.GPS_PROVIDER.equals(location.getProvider());
        // Every network-provider fix is typed LOCATION_TYPE_WIFI, whether the system got it from
        // Wi-Fi or cell towers, so the cell, cache and offline types never come from this stub,
        // unlike the SDK, which tells them apart.
        result.setLocationType(gps ? AMapLocation.LOCATION_TYPE_GPS : AMapLocation.LOCATION_TYPE_WIFI);
        result.setGpsAccuracyStatus(!gps ? AMapLocation.GPS_ACCURACY_UNKNOWN
                : location.hasAccuracy() && location.getAccuracy() <= GOOD_GPS_ACCURACY ? AMapLocation.GPS_ACCURACY_GOOD
                : AMapLocation.GPS_ACCURACY_BAD);
        if (option.isNeedAddress()) fillAddress(result);
        if (option.isOnceLocation()) stopLocation();
        if (listener != null) listener.onLocationChanged(result);
    }

    private void fillAddress(AMapLocation result) {
        if (!Geocoder.isPresent()) return;
        try {
            List<Address> found = new Geocoder(context, Locale.getDefault()).getFromLocation(result.getLatitude(), result.getLongitude(), 1);
            if (found == null || found.isEmpty()) return;
            Address a = found.get(0);
            result.setCountry(nonNull(a.getCountryName()));
            result.setProvince(nonNull(a.getAdminArea()));
            result.setCity(nonNull(a.getLocality()));
            result.setDistrict(nonNull(a.getSubLocality()));
            result.setStreet(nonNull(a.getThoroughfare()));
            result.setPoiName(nonNull(a.getFeatureName()));
            result.setAddress(a.getMaxAddressLineIndex() >= 0 ? nonNull(a.getAddressLine(0)) : "");
        } catch (IOException | IllegalArgumentException e) {
            // no address: the fix is reported without one
        }
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
