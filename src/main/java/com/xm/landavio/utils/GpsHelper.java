/*
 * Helpers for screens that track location on a Google map: a Play Services check, a prompt to turn
 * GPS on, camera fitting and polyline drawing for a point list, and conversions between AMap
 * points and Google LatLng.
 */
package com.xm.landavio.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.landavio.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Location and Google map helpers of the outdoor and route screens.
 */
public class GpsHelper {

    /**
     * Only SUCCESS counts; services that are missing, disabled or in need of an update give false.
     */
    public static boolean isPlayServicesAvailable(Activity activity) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS;
    }

    // asks the user to switch GPS on when it is off
    public static void checkGpsEnabled(LocationManager locationManager, Activity activity, Context context) {
        // A null manager skips the check, so no prompt appears; nothing here re-checks the
        // provider after the user returns from settings.
        if (locationManager != null && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            new AlertDialog.Builder(activity)
                    .setTitle(context.getString(R.string.tips))
                    .setMessage("App Need Open GPS")
                    .setPositiveButton(context.getString(R.string.confirm), (dialog, which) ->
                            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                    .show();
        }
    }

    public static void fitRouteBounds(GoogleMap map, List<LatLng> points) {
        // build() throws IllegalStateException when no point was included, so points must not be
        // empty.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        // This newLatLngBounds form, with 50 px padding, needs the map view already laid out;
        // called earlier, moveCamera throws.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
    }

    public static void drawRouteOnMap(GoogleMap map, List<LatLng> points) {
        // Width is in pixels; the line keeps the default colour and is added on each call, so
        // repeated calls stack lines.
        map.addPolyline(new PolylineOptions().addAll(points).width(20));
    }

    // the records hold AMap points; the Google map screens draw them as Google LatLng
    public static List<LatLng> toLatLngs(List<LatLonPoint> points) {
        List<LatLng> list = new ArrayList<>();
        for (LatLonPoint point : points) {
            list.add(new LatLng(point.getLatitude(), point.getLongitude()));
        }
        return list;
    }

    /**
     * AMap's LatLng is named in full because Google's LatLng is the imported one.
     */
    public static List<LatLonPoint> toLatLonPoints(List<com.amap.api.maps.model.LatLng> points) {
        List<LatLonPoint> list = new ArrayList<>();
        for (com.amap.api.maps.model.LatLng point : points) {
            list.add(new LatLonPoint(point.latitude, point.longitude));
        }
        return list;
    }
}
