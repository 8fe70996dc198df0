/*
 * On each fix, adds the point to the activity's route lists, the record and the drawn polyline,
 * then recomputes the total distance in km. Once the rounded distance and the elapsed time are
 * both positive, it adds a pace, speed or step entry for each threshold passed and refreshes the
 * distance, pace and calorie texts. All its state lives in SportGMapActivity.
 */
package app.core.common.ui.sport.outdoor;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import app.sport.bean.CountListBean;
import app.sport.bean.KmSpeedListBean;
import app.sport.bean.PaceListBean;
import com.alibaba.fastjson.JSONArray;
import com.google.android.gms.maps.model.LatLng;
import common.support.base.util.MathUtil;
import landavio.xm.landavio.ui.sport.outDoorSport.SportGMapActivity;

/** Each GPS fix of the run: the track, the distance, and every kilometre's pace, every 10 s's speed and every 30 s's steps are recorded and shown. */
public class LocationUpdateListener implements LocationListener {
    public final SportGMapActivity activity;

    public LocationUpdateListener(SportGMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(Location location) {
        LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
        // Stored in longitude, latitude order.
        JSONArray pair = new JSONArray();
        pair.add(location.getLongitude());
        pair.add(location.getLatitude());
        activity.latlngArray.add(pair);
        activity.totalLatLngs.add(point);
        activity.tempLatLngs.add(point);
        activity.record.addPoint(new com.amap.api.maps.model.LatLng(location.getLatitude(), location.getLongitude()));
        activity.appendPolylinePoint(point);
        activity.lastLocation = location;
        // Measured over the whole route on every fix, then divided by 1000 to give km.
        activity.totalDistance = activity.calculateRouteDistance(activity.totalLatLngs) / 1000f;
        float km = MathUtil.round(activity.totalDistance, 2);
        long seconds = activity.elapsed_time;
        // Nothing is added or shown until both are positive, which also keeps the divisions by km
        // and seconds below away from zero.
        if (km <= 0 || seconds <= 0) {
            return;
        }
        if (activity.totalDistance * 1000 >= activity.keyDistance) {
            activity.markerArray.add(pair);
            // Pace in minutes per km: 360 s over 1.02 km gives 360/60/1.02 ≈ 5.88, labelled km 1,
            // and keyDistance moves to 2000. Only one entry is added per fix.
            activity.paceListBeans.add(new PaceListBean(MathUtil.round(seconds / 60f / km, 2), activity.keyDistance / 1000));
            activity.keyDistance += 1000;
        }
        if (seconds >= activity.interval) {
            // Average speed so far in km/h: 2.5 km at 900 s gives 2.5/(900/3600) = 10.0.
            activity.kmSpeedListBeans.add(new KmSpeedListBean(MathUtil.round(km / (seconds / 3600f), 2), km));
            activity.interval += 10;
        }
        if (seconds >= activity.stp) {
            // Steps since the previous entry: stepCount 180 with lastStepCount 120 gives 60.
            activity.countListBeans.add(new CountListBean(activity.stepCount - activity.lastStepCount, activity.stp / 60));
            activity.lastStepCount = activity.stepCount;
            activity.stp += 30;
        }
        activity.updateAveragePace();
        activity.updateAverageStep();
        activity.tvOutdoorTotalDistance.setText(activity.df.format(activity.totalDistance));
        activity.tvDataSpeed.setText(activity.df.format(seconds / 60f / km));
        // 60 × km × cadenceCoefficient: 2.5 km with coefficient 1.0 shows 150.0.
        activity.tvDataCalories.setText("" + MathUtil.round(60 * km * activity.cadenceCoefficient, 2));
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
}
