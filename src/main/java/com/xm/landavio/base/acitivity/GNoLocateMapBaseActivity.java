/*
 * Hosts a MapView supplied by a subclass, forwards each lifecycle event to it, and animates a
 * marker and the camera along a route held in a MapPath. onCreate builds the view and runs the
 * location and Play Services checks, and onMapReady stores the GoogleMap that every drawing method
 * needs. A route is loaded with setRoute or setRouteData. Then startRouteAnimation or zoomToRoute
 * fits the camera to all route points, and when that camera animation ends a Timer starts. Each
 * Timer tick posts a step to the UI thread that advances the shared progress distance, adds the
 * polyline and marker once using firstRun, moves them, and cancels the timer at the route's end.
 */
package com.xm.landavio.base.acitivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xm.landavio.utils.GpsHelper;

import com.landavio.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.xm.landavio.FsApplication;
import com.xm.landavio.common.bean.map.MapPath;
import com.xm.landavio.common.bean.map.MapPoint;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class GNoLocateMapBaseActivity extends BaseActivity2 implements OnMapReadyCallback {

    /**
     * Stays null until onMapReady runs, and zoomToRoute, startRouteAnimation and drawRoute use it
     * without a null check, so they must only be called after the map is ready.
     */
    public GoogleMap map;

    public PolylineOptions polylineOptions;

    public List<LatLng> points;

    public LocationManager locationManager;
    public MapView mapView;

    /**
     * Written only by setRouteData and read by startRouteAnimation as its stop distance. setRoute
     * leaves it unchanged.
     */
    public float routeLength;//实际路径距离

    /**
     * Shared by both animations, and no code here sets it back to 0, so a later animation starts
     * from the value the previous one left.
     */
    public float progress = 0.0f;//沿路径已经移动的距离
    public float zoom;
    public List<LatLng> routePoints;


    /**
     * Holds at most one running Timer, because each animation start cancels the previous one
     * before creating a new one.
     */
    public Timer timer;

    /**
     * Stays true until the first animation step that has a valid position adds the polyline and
     * marker. No code here sets it back to true, so they are added only once per activity.
     */
    public boolean firstRun = true;
    public Marker marker;
    public MarkerOptions markerOptions;
    public MapPath mapPath;
    /**
     * CameraStepRunnable overwrites this on every tick from the route length, so the initial 200
     * is not what that animation uses.
     */
    public int stepDistance = 200;


    /**
     * Returning null skips all map setup, including the location and Play Services checks, and
     * every lifecycle forward then does nothing.
     */
    public abstract MapView createMapView();

    /**
     * getMapAsync only queues the request, so map is still null when initMaps runs and is set
     * later in onMapReady.
     */
    public void initMapView(Bundle savedInstanceState) {
        mapView = createMapView();
        if (mapView == null) return;
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);

        initMaps();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMapView(savedInstanceState);
    }

    public void initMaps() {
        initLocation();
        checkPlayServices();
        try {
            // Any exception from initialising the maps library is printed and swallowed, so the
            // activity keeps running.
            MapsInitializer.initialize(FsApplication.a());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initLocation() {
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        GpsHelper.checkGpsEnabled(locationManager, this, FsApplication.a());
    }


    public void checkPlayServices() {
        if (!GpsHelper.isPlayServicesAvailable(this)) {
            showPlayServicesError();
        }
    }

    public void showPlayServicesError() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("ERROR");
        alertDialog.setMessage("Not Find Google Play Services");
        alertDialog.setIcon(android.R.drawable.ic_dialog_info);
        alertDialog.setCancelable(false);
        // The dialog cannot be cancelled, so this button is the only way to close it, and it only
        // dismisses without any other action.
        alertDialog.setPositiveButton(getResources().getString(R.string.tips), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
            }
        });
        alertDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only results for request code 1000 are handled here. A cancelled result for that code
        // shows the same error dialog, and every result is still passed to super afterwards.
        final int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;
        if (requestCode == PLAY_SERVICES_RESOLUTION_REQUEST) {
            if (resultCode == RESULT_CANCELED) {
                showPlayServicesError();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mapView != null)
            mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null)
            mapView.onResume();
    }

    @Override
    public void onPause() {
        // Pause and stop reach the map view before super, which mirrors start and resume, where
        // super runs first. The MapView needs every activity lifecycle event forwarded to it.
        if (mapView != null)
            mapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        if (mapView != null)
            mapView.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled first so it schedules no more steps once the map view is
        // destroyed.
        if (timer != null)
            timer.cancel();
        if (mapView != null)
            mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null)
            mapView.onLowMemory();
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        //位置
        View parent = (View) mapView.findViewById(Integer.parseInt("1")).getParent();
        View locationButton = parent.findViewById(Integer.parseInt("2"));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
        // The params object is changed in place: the top rule is cleared, the view is pinned to
        // the bottom-right corner, and the margins are 50 px on the right and 800 px on the
        // bottom.
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        params.setMargins(0, 0, 50, 800);

    }

    /**
     * LatLngBounds.Builder.build throws on an empty list, so routePoints needs at least one point.
     */
    public void zoomToRoute(List<LatLng> routePoints) {
        LatLngBounds bounds;
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng point : routePoints) {
            builder.include(point);
        }
        bounds = builder.build();
        // Fits the bounds with 50 px padding over 500 ms. RouteAnimationCallback draws the route
        // and starts the 50 ms follow timer only if this animation finishes, not if it is
        // cancelled.
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50), 500, new RouteAnimationCallback(this, routePoints));
    }

    public void startRouteAnimation() {
        LatLngBounds bounds;
        LatLngBounds.Builder builder = LatLngBounds.builder();
        // A null route returns here, but an empty one would still throw at build.
        if (routePoints == null) return;
        for (LatLng point : routePoints) {
            builder.include(point);
        }
        bounds = builder.build();
        // Fits the route over 1000 ms, then drives a slower animation that advances progress by 1
        // every 100 ms.
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50), 1000, new GoogleMap.CancelableCallback() {
            @Override
            public void onFinish() {
                if (timer != null) timer.cancel();
                timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {

                        // These checks run on the Timer thread. Only the map calls are posted to
                        // the UI thread, because GoogleMap must be used from the main thread.
                        if (map == null) return;
                        if (mapView == null) return;

                        if (mapPath == null) return;
                        if (routePoints == null) return;

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Looks up the point at the current progress distance. A null
                                // result skips both adding the overlays and moving them for this
                                // tick.
                                MapPoint position = mapPath.getMapPoint(progress);
                                if (routePoints != null && position != null && firstRun) {
                                    map.addPolyline(polylineOptions);

                                    markerOptions = new MarkerOptions();
                                    markerOptions.position(new LatLng(position.getLatLng().latitude, position.getLatLng().longitude));
                                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.route_start));
                                    marker = map.addMarker(markerOptions);
                                    firstRun = false;
                                }

                                // The tick stops the timer once progress passes routeLength. If
                                // routeLength was never set it stays 0: the first tick moves
                                // progress from 0 to 1, and the second tick cancels.
                                if (position != null)
                                    if (progress <= routeLength) {
                                        progress += 1;
                                        // During the first 100 units of progress the zoom is fixed
                                        // at 18, and after that the last value is kept.
                                        if (progress <= 100) {
                                            zoom = map.getCameraPosition().zoom;
                                            zoom = 18;
                                        }

                                        Log.d("zoomzoom", zoom + "  ");

                                        int count = mapPath.getLineSectionCount();
                                        float len = mapPath.getLength();
                                        if (progress <= len) {
                                            // The camera is centred on the position for each k
                                            // where progress lies between getLineLength(k) and
                                            // getLineLength(k + 1), or for k = 0 when progress is
                                            // at or below getLineLength(0). With fewer than two
                                            // sections the loop body never runs, and the camera
                                            // does not move.
                                            for (int k = 0; k < count - 1; k++) {
                                                if (progress >= mapPath.getLineLength(k) && progress <= mapPath.getLineLength(k + 1)) {
                                                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(position.getLatLng().latitude, position.getLatLng().longitude), zoom));
                                                } else {
                                                    if (k == 0) {
                                                        if (progress <= mapPath.getLineLength(k)) {
                                                            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(position.getLatLng().latitude, position.getLatLng().longitude), zoom));
                                                        }
                                                    }
                                                }
                                            }
                                            if (!firstRun)
                                                if (marker != null) {
                                                    markerOptions.position(new LatLng(position.getLatLng().latitude, position.getLatLng().longitude));
                                                    marker.setPosition(new LatLng(position.getLatLng().latitude, position.getLatLng().longitude));
                                                }
                                        } else {
                                            // Ends the animation once progress passes the
                                            // MapPath's own length, even if routeLength is larger.
                                            timer.cancel();
                                        }
                                    } else {
                                        timer.cancel();
                                    }
                            }
                        });
                    }
                };
                // The first step runs at once, and later steps run every 100 ms until one of the
                // cancel calls above.
                timer.schedule(task, 0, 100);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Builds a polyline 10 px wide in the route_line colour from the same points. routeLength is
     * left as it was, so startRouteAnimation also needs setRouteData.
     */
    public void setRoute(MapPath mapPath, List<LatLng> routePoints) {
        this.mapPath = mapPath;
        this.routePoints = routePoints;
        polylineOptions = new PolylineOptions()
                .color(getColor(R.color.route_line))
                .width(10).addAll(routePoints);
    }

    /**
     * Stores all four values as given, including a caller-built polyline, and is the only setter
     * of routeLength.
     */
    public void setRouteData(MapPath mapPath, float routeLength, List<LatLng> routePoints, PolylineOptions polylineOptions) {
        this.mapPath = mapPath;
        this.routeLength = routeLength;
        this.routePoints = routePoints;
        this.polylineOptions = polylineOptions;
    }

    /**
     * Replaces polylineOptions with a geodesic line in the menu_color colour and adds it to the
     * map at once. Later steps that add polylineOptions use this new object.
     */
    public void drawRoute(List<LatLng> routePoints) {
        polylineOptions = new PolylineOptions();
        polylineOptions.color(getColor(R.color.menu_color));
        polylineOptions.geodesic(true);
        polylineOptions.addAll(routePoints);
        map.addPolyline(polylineOptions);
    }

    /**
     * Keeps the points and the activity so that the follow steps can reach both after the camera
     * fit ends.
     */
    private class RouteAnimationCallback implements GoogleMap.CancelableCallback {
        private final List routePoints;
        private final GNoLocateMapBaseActivity activity;

        public RouteAnimationCallback(GNoLocateMapBaseActivity gNoLocateMapBaseActivity, List routePoints_) {
            this.activity = gNoLocateMapBaseActivity;
            routePoints = routePoints_;

        }

        @Override
        public void onFinish() {
            // Draws the route before the timer starts, so the line is visible when the marker
            // begins to move.
            activity.drawRoute(routePoints);
            if (timer != null) timer.cancel();
            timer = new Timer();
            TimerTask task = new CameraFollowTask(this);
            // Steps run every 50 ms, twice as often as in startRouteAnimation.
            timer.schedule(task, 0, 50);

        }

        @Override
        public void onCancel() {

        }
    }

    private class CameraFollowTask extends TimerTask {
        private final RouteAnimationCallback callback;

        public CameraFollowTask(RouteAnimationCallback callback_) {
            callback = callback_;
        }

        /**
         * Returns early on the Timer thread while any needed state is missing, so that tick posts
         * nothing.
         */
        @Override
        public void run() {
            if (map == null) return;
            if (mapView == null) return;

            if (mapPath == null) return;
            if (routePoints == null) return;

            runOnUiThread(new CameraStepRunnable(this));
        }
    }

    /**
     * Reaches the activity through the task's callback chain, which holds the same activity that
     * called zoomToRoute, so it shares that activity's progress, marker and timer.
     */
    private class CameraStepRunnable implements Runnable {
        private final CameraFollowTask task;

        public CameraStepRunnable(CameraFollowTask cameraFollowTask) {
            task = cameraFollowTask;
        }

        @Override
        public void run() {

            int count = task.callback.activity.mapPath.getLineSectionCount();
            float len = task.callback.activity.mapPath.getLength();

            // Chooses the step size from the route length. For example, 5000 gives 150, 1500 gives
            // 50, and 30000 exactly gives 200, because the 10000–30000 branch is tested before the
            // 30000-and-above one.
            if (len > 2000 && len <= 10000) {
                stepDistance = 150;
            } else if (10000 < len && len <= 30000) {
                stepDistance = 200;
            } else if (len >= 30000) {
                stepDistance = 300;
            } else {
                stepDistance = 50;
            }
            // Progress is clamped to the route length before the lookup, so getMapPoint never gets
            // a distance past the end.
            task.callback.activity.progress += stepDistance;
            if (task.callback.activity.progress >= len) task.callback.activity.progress = len;
            MapPoint position = task.callback.activity.mapPath.getMapPoint(task.callback.activity.progress);
            // On the first valid tick this adds the stored polyline and a marker with the
            // route_start icon, then clears firstRun.
            if (task.callback.activity.routePoints != null && position != null && task.callback.activity.firstRun) {
                task.callback.activity.map.addPolyline(task.callback.activity.polylineOptions);

                task.callback.activity.markerOptions = new MarkerOptions();
                task.callback.activity.markerOptions.position(new LatLng(position.getLatLng().latitude, position.getLatLng().longitude));
                task.callback.activity.markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.route_start));
                task.callback.activity.marker = task.callback.activity.map.addMarker(task.callback.activity.markerOptions);
                task.callback.activity.firstRun = false;
            }

            // The extra +1 makes each tick advance by step + 1. For example, with len 1000 and
            // step 50, progress reaches 969 after 19 ticks. On tick 20 it becomes 1019, is clamped
            // to 1000 and then becomes 1001, which fails the less-than check and ends the
            // animation.
            if (position != null)
                if (task.callback.activity.progress <= task.callback.activity.mapPath.getLength()) {
                    task.callback.activity.progress += 1;
                    if (task.callback.activity.progress < len) {
                        // Re-centres the camera at the current zoom using the same section test as
                        // in startRouteAnimation.
                        for (int k = 0; k < count - 1; k++) {
                            if (task.callback.activity.progress >= task.callback.activity.mapPath.getLineLength(k) && task.callback.activity.progress <= task.callback.activity.mapPath.getLineLength(k + 1)) {
                                task.callback.activity.map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(position.getLatLng().latitude, position.getLatLng().longitude)));
                            } else {
                                if (k == 0) {
                                    if (task.callback.activity.progress <= task.callback.activity.mapPath.getLineLength(k)) {
                                        task.callback.activity.map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(position.getLatLng().latitude, position.getLatLng().longitude)));
                                    }
                                }
                            }
                        }
                        if (!task.callback.activity.firstRun)
                            if (task.callback.activity.marker != null) {
                                task.callback.activity.markerOptions.position(new LatLng(position.getLatLng().latitude, position.getLatLng().longitude));
                                task.callback.activity.marker.setPosition(new LatLng(position.getLatLng().latitude, position.getLatLng().longitude));
                            }
                    } else {
                        // At the end the route bounds are passed to GpsHelper.fitRouteBounds. The
                        // timer is also cancelled and set to null, so onDestroy and later starts
                        // find no timer to cancel.
                        GpsHelper.fitRouteBounds(task.callback.activity.map, task.callback.routePoints);
                        if (task.callback.activity.timer != null) {
                            task.callback.activity.timer.cancel();
                            task.callback.activity.timer = null;
                        }
                    }
                }
        }
    }

    /**
     * Stores the list as given. No other code in this class reads it.
     */
    public void setPoints(List<LatLng> points) {
        this.points = points;
    }
}
