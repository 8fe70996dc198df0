package base.app.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.MyLocationStyle;

/**
 * The device's last known position, from whichever provider has the most recent one.
 */
public class LocationHelper {
    private static LocationHelper instance;
    private final Context context;
    private final LocationManager manager;

    private LocationHelper(Context context) {
        this.context = context.getApplicationContext();
        manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized LocationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocationHelper(context);
        }
        return instance;
    }

    public static LocationHelper get(Context context) {
        return getInstance(context);
    }

    /** The newest last-known fix of the enabled providers, or null without one or without the location permission. */
    @SuppressLint("MissingPermission")
    public Location getLastLocation() {
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    /** A location listener for when the map page has its own: positions it gets are not needed. */
    public static LocationListener createFallbackListener() {
        return new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
    }

    /** The user's position shown on the AMap map, which follows it. */
    public static MyLocationStyle createLocationStyle(Context context, AMap map) {
        MyLocationStyle style = new MyLocationStyle().myLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW).interval(2000);
        map.setMyLocationStyle(style);
        map.setMyLocationEnabled(true);
        return style;
    }
}
