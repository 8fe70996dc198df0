/*
 * Keeps the latest device location in one shared instance. The first getInstance call builds it:
 * the constructor at once picks a provider, seeds lastLocation from that provider's last known fix
 * and registers locationListener, which replaces lastLocation on each update. Later calls return
 * the same instance and ignore their Context. If no network or GPS provider is enabled, or neither
 * location permission is granted, startLocating returns before registering, and getLocation keeps
 * returning null until something else supplies a location.
 */
package app.util2;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import java.util.List;

public class LocationHelper {
    public static volatile LocationHelper instance;
    public Context context;

    public LocationManager locationManager;
    public String provider;
    public Location lastLocation;

    public LocationHelper(Context context) {
        this.context = context;
        // Field initializers, including locationListener, run before this body, so the listener
        // already exists when startLocating registers it.
        startLocating();
    }

    public static LocationHelper getInstance(Context context) {
        if (instance == null) {

            synchronized (LocationHelper.class) {
                if (instance == null) {
                    // The second null check inside the lock stops two threads that both passed the
                    // first check from each building an instance. volatile makes the finished
                    // instance visible to other threads.
                    instance = new LocationHelper(context);
                }
            }
        }
        return instance;
    }

    public final void startLocating() {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = locationManager.getProviders(true);

        // getProviders(true) lists only enabled providers, and the network provider wins when both
        // it and GPS are enabled.
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else {
            return;
        }

        // check permissions
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // check location permission
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Without fine or coarse permission nothing is registered. Granting permission
                // later has no effect unless startLocating runs again.
                return;
            }
        }

        Location location = locationManager.getLastKnownLocation(provider);
        if (location != null) {
            updateLocation(location);
        }

        // A minimum time and distance of zero ask for every update the provider delivers. This
        // overload delivers callbacks on the calling thread's Looper, so startLocating must run on
        // a thread that has one.
        locationManager.requestLocationUpdates(provider, 0, 0, locationListener);
    }

    public final void updateLocation(Location location) {
        lastLocation = location;
        String text = "纬度：" + location.getLatitude() + "经度：" + location.getLongitude();
    }

    public Location getLocation() {
        return lastLocation;
    }

    public LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            float accuracy = location.getAccuracy();
            updateLocation(location);
        }

        @Override
        public void onProviderEnabled(String provider) {}

        @Override
        public void onProviderDisabled(String provider) {}

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {}
    };
}
