/*
 * Runs a treadmill session along a map route taken from the "routeLine" intent extra. onCreate
 * builds a MapPath from the extra, shows the map when not paused, and restores the travelled
 * distance from deviceModel. onResume draws the route and centres the camera on its start each
 * time the map becomes ready. observeTreadMillData registers an observer on the treadmill
 * LiveData; on each update it advances the progress and drawn path when the state is 3 and the
 * session is not paused, and it always refreshes the displayed data. updateProgress stops the
 * device once the travelled distance reaches the path length, and onDestroy removes the observer.
 */
package com.xm.landavio.sport.device.activity.tread;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import lib.fit.common.utils.GpsHelper;
import lib.fit.device.sdk.ble.manager.BleManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.xm.landavio.common.bean.map.MapPath;
import com.xm.landavio.common.device.RunningSportDataBean;

public class IndoorTreadMapActivity extends IndoorTreadActivity {

    /**
     * Equals the path length, and it is cast to int for the progress maximum, so a length of
     * 1234.7 gives a maximum of 1234.
     */
    public float totalLength;
    public Intent savedIntent;
    /**
     * Kept in a field because the observer is registered with observeForever, which is not bound
     * to a lifecycle, so it must be removed by hand.
     */
    private Observer<RunningSportDataBean> treadMillObserver;

    @Override
    public MapView getMapView() {
        return mapView;
    }

    public void updateProgress(RunningSportDataBean runningSportDataBean) {
        if (mapPath != null) {
            // The whole route has been covered: stop the device
            if (distanceTravelled >= mapPath.getLength() && tracking) {
                // tracking is cleared before stopDevice, so the device is stopped only once per
                // completed route even though updates keep arriving.
                tracking = false;
                routeFinished = true;
                BleManager.getInstance().stopDevice();
            }
            if (routeLine != null) {
                deviceModel.setRouteLine(routeLine);
                // The progress is set to the raw device distance while its maximum is the
                // truncated path length.
                avgPace.setProgress(runningSportDataBean.getDistance());
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            savedIntent = getIntent();
            deviceModel.setLaunchIntent(savedIntent);
        }
        if (savedIntent != null) {
            routeLine = savedIntent.getParcelableArrayListExtra("routeLine");
            if (routeLine != null) {
                mapPath = new MapPath(routeLine);
                prepareRoute(routeLine);
                // The map views and the progress maximum are set up only when not paused, but the
                // observer is registered below in every case.
                if (!paused) {
                    mapView = findViewById(com.landavio.R.id.map_view_fg);
                    initMapView(savedInstanceState);
                    avgSpeed.setVisibility(View.GONE);
                    mapView.setVisibility(View.VISIBLE);
                    initMapView(savedInstanceState);
                    loadRoute(routeLine);
                    if (deviceModel != null) {
                        // Restores the distance kept in deviceModel, which onSaveInstanceState
                        // also reads.
                        distanceTravelled = deviceModel.getTravelledDistance();
                    }
                    bindRoute(mapPath, routeLine);
                    totalLength = mapPath.getLength();
                    avgPace.setMax((int) totalLength);
                    avgPace.refresh();
                }
            }
        }
        observeTreadMillData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
            mapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(@NonNull GoogleMap map) {
                    // The route is checked again here because the callback runs later, when the
                    // map is ready.
                    if (mapView != null && routeLine != null) {
                        googleMap = map;
                        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                        googleMap.setBuildingsEnabled(true);
                        if (routeLine != null) {
                            // The camera centres on the first route point at zoom 17, so an empty
                            // routeLine throws here.
                            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(routeLine.get(0).latitude, routeLine.get(0).longitude), 17));
                            drawRoute(routeLine);
                            GpsHelper.drawRouteOnMap(googleMap, routeLine);
                            refreshMap();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // The observer is removed before super.onDestroy so that the LiveData no longer references
        // this activity.
        if (treadMillObserver != null) {
            treadMillModel.getTreadMillData().removeObserver(treadMillObserver);
            treadMillObserver = null;
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        savedIntent = deviceModel.getLaunchIntent();
        distanceTravelled = deviceModel.getTravelledDistance();
        // The timer is cancelled and nulled on save, so it is no longer running when the state is
        // saved.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void observeTreadMillData() {
        // Any earlier observer is removed first, so a repeated call leaves exactly one observer
        // registered.
        if (treadMillObserver != null) {
            treadMillModel.getTreadMillData().removeObserver(treadMillObserver);
        }
        treadMillObserver = new Observer<RunningSportDataBean>() {
            @Override
            public void onChanged(RunningSportDataBean runningSportDataBean) {
                // runningData is stored even when the bean is null, before the null check on the
                // UI thread.
                runningData = runningSportDataBean;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (runningSportDataBean != null) {
                            // Progress and path drawing run only when the current state equals 3
                            // and the session is not paused.
                            if (runningSportDataBean.getCurrentState() == 3 && !paused) {
                                updateProgress(runningSportDataBean);
                                if (polylineOptions != null && routeLine != null && mapPath != null) {
                                    drawPath(IndoorTreadMapActivity.this.mapPath, runningSportDataBean.getDistance(), IndoorTreadMapActivity.this.routeLine, polylineOptions);
                                }
                            }
                            // These three calls run for every non-null bean, whatever its state.
                            showSportData(runningSportDataBean);
                            updateTimeAndDistance(runningSportDataBean.getTime(), runningSportDataBean.getDistance());
                            checkSportState(runningSportDataBean);
                        }
                    }
                });
            }
        };
        treadMillModel.getTreadMillData().observeForever(treadMillObserver);
    }

}
