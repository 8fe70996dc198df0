/*
 * Replays a recorded sport track on an AMap map and can screen-record that replay as a video.
 * initViews reads the track from the intent, draws the route with start and end markers, and
 * prepares a MovingPointOverlay. The overlay's move listener keeps the camera on the marker,
 * extends a gradient trail polyline and posts a distance text. The replay button and an activity
 * result with request code 10086 run the same camera chain: turn to bearing 90, center on the
 * first point, zoom in, then start the smooth move. When the move reaches its end,
 * fitCameraToRoute frames the whole route and ends the recording, and saveSuccess decides whether
 * a success dialog appears.
 */
package com.xm.landavio.share.activity;

import android.app.Notification;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Pair;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.notification.NotificationHelper;
import app.util2.LogUtil;
import app.util2.MapUtil;
import app.util2.MathUtils;
import app.main.core.util.MediaStoreUtil;
import app.prefs.PrefsHelper;

import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.MessageDialog;
import b.k.a.b.b_2;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.bumptech.glide.Glide;
import com.landavio.R;
import com.umeng.analytics.MobclickAgent;
import com.xm.landavio.FsApplication;
import com.xm.landavio.databinding.ActivityReplaySportRecordBinding;
import com.xm.landavio.share.bean.ReplayRecordDataBean;
import com.xm.landavio.share.model.ReplayRecordModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReplaySportRecordActivity extends ReplayRecordingMapBaseActivity {

    public ActivityReplaySportRecordBinding binding;
    public ReplayRecordModel recordModel;

    public ReplayRecordDataBean replayRecordData;
    /**
     * Track length taken from the intent's replay id and rounded to two decimals. The move
     * listener subtracts v/1000 from it, and the camera chain compares it with 20.
     */
    public float totalDistance;

    /**
     * Route points. initViews replaces this list with the intent's track points, and
     * setupMovingPoint edits it in place. Every method that calls get(0) needs at least one point.
     */
    public List<LatLng> latLngs = new ArrayList<>();
    /**
     * Created on the first setupMovingPoint call. restoreRouteOverlays rebuilds it after each
     * aMap.clear, because clearing the map removes its marker.
     */
    public MovingPointOverlay movingPointOverlay;
    public Marker marker;
    public CameraUpdate cameraUpdate;
    /**
     * Collects every position the moving point reports. It must exist before the first move
     * callback, which is why initViews calls initGradientColors before setupMovingPoint.
     */
    public PolylineOptions polylineOptions2;
    /**
     * The last trail polyline added by the move listener. A non-null value means a replay has
     * already drawn on the map, so the next replay clears the map and redraws before it starts.
     */
    public Polyline polyline2 = null;
    /**
     * Set true only before a replay started from onActivityResult. The failure callback clears it,
     * and fitCameraToRoute reads it for the success dialog and then resets it.
     */
    public boolean saveSuccess = false;

    /**
     * Hands b_2.e().f an object whose a() builds an ongoing notification with an empty ticker,
     * empty text and every default (sound, vibration, lights). On Android 10 and above it also
     * logs whether the app runs under legacy external storage.
     */
    public final void setupRecordNotification() {
        b_2.e().f(new b.k.a.a.a_2() {
            @Override
            public Notification a() {
                return NotificationHelper.getInstance().buildDefaultNotification()
                        .setOngoing(true)
                        .setTicker("") // 这个才是顶部滚动显示的内容
                        .setContentText("")
                        .setDefaults(Notification.DEFAULT_ALL)
                        .build();
            }
        });

        // isExternalStorageLegacy exists only from API 29, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            LogUtil.logError("Environment.isExternalStorageLegacy: " + Environment.isExternalStorageLegacy());
        }
    }

    /**
     * Rebuilds the polyline options and adds 150 colours to indexList, sampled along ROUTE_COLORS
     * at fractions 0, 1/150 … 149/150. With 3 segments the fractions would be 0, 0.33 and 0.67, so
     * the last colour in ROUTE_COLORS is never reached exactly.
     */
    public final void initGradientColors() {
        polylineOptions2 = new PolylineOptions();
        int totalPoints = latLngs.size();
        int segments = 150;
        for (int i = 0; i < segments; i++) {
            float fraction = (float) i / segments;
            int currentColor = MapUtil.interpolateColor(fraction, ROUTE_COLORS);
            LogUtil.logError("currentColor:" + currentColor);
            indexList.add(currentColor);
        }
    }

    /**
     * Menu positions 0, 1 and 2 map in order to the night, satellite and normal map types. Any
     * other index leaves the type unchanged.
     */
    public void showMapTypeDialog(AMap aMap) {
        BottomMenu.show(this, new String[]{"夜景地图", "卫星地图", "普通地图"}, (dialog, which) -> {
            switch (which) {
                case 0:
                    aMap.setMapType(aMap.MAP_TYPE_NIGHT);
                    // “夜景地图类型”
                    break;
                case 1:
                    aMap.setMapType(aMap.MAP_TYPE_SATELLITE);
                    // “卫星地图类型”
                    break;
                case 2:
                    aMap.setMapType(aMap.MAP_TYPE_NORMAL);
                    // “普通地图类型”
                    break;
            }
        });
    }

    /**
     * A successful recording is added to MediaStore and scanned so the video file shows up for
     * other apps. A failure is logged and clears saveSuccess.
     */
    public void setupRecorderCallback() {
        b_2.e().g(new b.k.a.a.b_2() {
            @Override
            public void a() {
                super.a();
                LogUtil.logError("MediaRecorder onFail");
                saveSuccess = false;
            }

            @Override
            public void b(File file) {
                super.b(file);
                LogUtil.logError("MediaRecorder onSuccess: " + file.getAbsolutePath());
                MediaStoreUtil.insertToMediaStore(FsApplication.getAppContext(), file.getAbsolutePath());
                MediaStoreUtil.scanFile(FsApplication.getAppContext(), file.getAbsolutePath());
            }
        });
    }

    /**
     * Adds a copy of every point to a bounds builder, then animates the camera over 1200 ms to fit
     * them with 100 px padding. Its onFinish is where every replay ends: it stops and detaches the
     * recorder, shows the save dialog only if saveSuccess is still true, resets saveSuccess and
     * hides the loading state. After a replay started by the replay button, saveSuccess is false,
     * so no dialog appears.
     */
    public final void fitCameraToRoute(AMap amap, List<LatLng> latLngs) {
        List<LatLng> points = new ArrayList<>();
        // 复制路线上的点
        for (int i = 0; i < latLngs.size(); i++) {
            points.add(new LatLng(latLngs.get(i).latitude, latLngs.get(i).longitude));
        }

        // 构建边界框
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng point : points) {
            builder.include(point);
        }

        // 调整相机位置，使整条路线最佳显示
        amap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100), 1200, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                stopScreenRecord();
                detachRecorder();
                if (saveSuccess) {
                    MessageDialog.show(ReplaySportRecordActivity.this, getString(R.string.tips), getString(R.string.save_success), getString(R.string.confirm))
                            .setOnOkButtonClickListener(((dialog, v) -> false));
                }
                saveSuccess = false;
                recordModel.postLoading(false);
                // 地图视图已经居中到路线上
            }

            @Override
            public void onCancel() {
                // 动画被取消
            }
        });
    }

    /**
     * Creates the marker and overlay only once, then loads the path and listener on each call. The
     * first point is written back at the index that SpatialRelationUtil reports as nearest to it,
     * and the overlay moves along the sublist from that index. subList is a view, so both steps
     * act on latLngs itself.
     */
    public void setupMovingPoint() {
        if (movingPointOverlay == null) {
            //设置轨迹线的起点
            marker = aMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.translate)));
            //给轨迹线的起点添加移动的图片
            movingPointOverlay = new MovingPointOverlay(aMap, marker);
        }
        LatLng startLatlng = latLngs.get(0);
        Pair<Integer, LatLng> integerLatLngPair = SpatialRelationUtil.calShortestDistancePoint(latLngs, startLatlng);
        latLngs.set(integerLatLngPair.first, startLatlng);
        List<LatLng> points = latLngs.subList(integerLatLngPair.first, latLngs.size());
        movingPointOverlay.setPoints(points);
        // The whole path is traversed in 3 seconds, whatever its length.
        movingPointOverlay.setTotalDuration(3);
        movingPointOverlay.setMoveListener(new MovingPointOverlay.MoveListener() {
            @Override
            public void move(final double v) {
                // Each step recenters the camera on the marker, so the view follows it.
                cameraUpdate = CameraUpdateFactory.changeLatLng(movingPointOverlay.getPosition());
                aMap.moveCamera(cameraUpdate);

                // 添加新的点到轨迹线并重新绘制
                polylineOptions2.width(18).colorValues(indexList).useGradient(true).add(movingPointOverlay.getPosition());
                polyline2 = aMap.addPolyline(polylineOptions2);

                // 移动结束后，让整条路线居中显示
                if (v == 0.0) {
                    fitCameraToRoute(aMap, latLngs);
                }
                // With v in metres, this is the distance already covered: a total of 5.00 with
                // 1500 m left gives 5.00 − 1.50 = 3.50, which is formatted and posted through
                // postError.
                float v1 = totalDistance - MathUtils.round((float) v / 1000, 2);
                recordModel.postError(PrefsHelper.formatDistance(String.valueOf(v1)));
            }
        });
    }


    /**
     * Only the record button calls this. stopScreenRecord and detachRecorder run only from the
     * onFinish of fitCameraToRoute.
     */
    public void startScreenRecord() {
        b_2.e().h(this);
    }

    public void stopScreenRecord() {
        b_2.e().i();
    }

    public void detachRecorder() {
        b_2.e().j(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data stop here, before they reach b_2.e().d or the 10086 branch.
        if (data == null) return;
        b_2.e().d(requestCode, resultCode, data, true, true);
        // For request 10086 the loading state is shown and the recorder callback is registered
        // after 300 ms. The replay chain starts after another 300 ms, so the move begins no sooner
        // than about 600 ms after the result arrives.
        if (requestCode == 10086) {
            recordModel.postLoading(true);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setupRecorderCallback();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clearRoute();
                            if (polyline2 != null) {
                                polyline2 = null;
                                initGradientColors();
                                aMap.clear();
                                restoreRouteOverlays();
                            }
                            // Set before the animation starts, so fitCameraToRoute shows the save
                            // dialog unless the recorder's failure callback clears it first.
                            saveSuccess = true;
                            cameraUpdate = CameraUpdateFactory.changeBearing(90);
                            aMap.animateCamera(cameraUpdate, 800, new AMap.CancelableCallback() {
                                @Override
                                public void onFinish() {
                                    cameraUpdate = CameraUpdateFactory.changeLatLng(latLngs.get(0));
                                    aMap.animateCamera(cameraUpdate, 800, new AMap.CancelableCallback() {
                                        @Override
                                        public void onFinish() {
                                            if (totalDistance > 20) {
                                                cameraUpdate = CameraUpdateFactory.zoomIn();
                                            } else {
                                                cameraUpdate = CameraUpdateFactory.zoomBy(2); //-----》 实现按指定级别缩放的代码
                                            }
                                            cameraUpdate = CameraUpdateFactory.zoomIn();
                                            aMap.animateCamera(cameraUpdate, 500, new AMap.CancelableCallback() {
                                                @Override
                                                public void onFinish() {
                                                    // Map clicks come back only here, after the third
                                                    // animation finishes. A cancelled animation runs an
                                                    // empty onCancel and the chain goes no further.
                                                    movingPointOverlay.startSmoothMove();
                                                    mapView.setClickable(true);
                                                }

                                                @Override
                                                public void onCancel() {

                                                }
                                            });
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        }
                    }, 300);
                }
            }, 300);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        MobclickAgent.onEvent(this, "ReplayRecordModel");
        setupRecordNotification();
        initGradientColors();
        // The binding comes from DataBindingUtil.setContentView, so mapView can be looked up only
        // after this call.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        recordModel = new ViewModelProvider(this).get(ReplayRecordModel.class);
        mapView = findViewById(R.id.a_map);
        // Every line below uses replayRecordData, so the intent must carry this extra.
        replayRecordData = getIntent().getParcelableExtra("replayRecordDataBean");
        recordModel.postRecordData(replayRecordData);
        // Float.parseFloat throws NumberFormatException if the id is not a number. The value is
        // rounded to two decimals by MathUtils.round before it is shown.
        totalDistance = MathUtils.round(Float.parseFloat(replayRecordData.getReplayId()), 2);
        recordModel.postError(PrefsHelper.formatDistance(String.valueOf(totalDistance)));
        // The card appears only when getCoverUrl is exactly "6" and getHeartRate is not "0". Its
        // title comes from getAvgSpeed and its image is loaded from the getSteps value.
        if (replayRecordData.getCoverUrl() != null && replayRecordData.getCoverUrl().equals("6") && !replayRecordData.getHeartRate().equals("0")) {
            /**
             * 添加空间卡片
             */
            binding.cardLayout.setVisibility(View.VISIBLE);
            binding.cardTitle.setText(replayRecordData.getAvgSpeed());
            Glide.with(this).load(replayRecordData.getSteps()).into(binding.cardImage);
        }
        latLngs = replayRecordData.getTrackPoints();

        // 初始化地图
        mapView.onCreate(savedInstanceState);
        bindMapView(mapView);
        aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
        mapView.setVisibility(View.VISIBLE);

        // 画路线
        setStartMarker(latLngs.get(0));
        setEndMarker(latLngs.get(latLngs.size() - 1));
        drawRoute(latLngs);
        MapUtil.zoomToBoundsWithCallback(aMap, latLngs);
        float startZoom = aMap.getCameraPosition().zoom;
        // initGradientColors has already run, so polylineOptions2 exists when the move listener
        // first fires.
        setupMovingPoint();

        // Runs the replay chain without recording and without touching saveSuccess.
        binding.replayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Map clicks stay off until the smooth move starts.
                mapView.setClickable(false);
                clearRoute();
                if (polyline2 != null) {
                    polyline2 = null;
                    initGradientColors();
                    aMap.clear();
                    restoreRouteOverlays();
                }
                // The loading state set here is cleared in the onFinish of fitCameraToRoute.
                recordModel.postLoading(true);
                cameraUpdate = CameraUpdateFactory.changeBearing(90);
                aMap.animateCamera(cameraUpdate, 800, new AMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        cameraUpdate = CameraUpdateFactory.changeLatLng(latLngs.get(0));
                        aMap.animateCamera(cameraUpdate, 800, new AMap.CancelableCallback() {
                            @Override
                            public void onFinish() {
                                if (totalDistance > 20) {
                                    cameraUpdate = CameraUpdateFactory.zoomIn();
                                } else {
                                    cameraUpdate = CameraUpdateFactory.zoomBy(2); //-----》 实现按指定级别缩放的代码
                                }
                                cameraUpdate = CameraUpdateFactory.zoomIn();
                                aMap.animateCamera(cameraUpdate, 500, new AMap.CancelableCallback() {
                                    @Override
                                    public void onFinish() {
                                        movingPointOverlay.startSmoothMove();
                                        mapView.setClickable(true);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });

        binding.recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Map clicks are turned off here and come back only when a replay's smooth move
                // starts.
                mapView.setClickable(false);
                startScreenRecord();
            }
        });

        binding.mapTypeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMapTypeDialog(aMap);
            }
        });

        binding.ibBack.setOnClickListener(this::onBackClick);
        binding.setVariable(21, recordModel);
        // Needed so LiveData values used by the layout's variables update the views while this
        // activity is active.
        binding.setLifecycleOwner(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_replay_sport_record;
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Runs after aMap.clear has removed every overlay. It redraws the markers and route, then
     * replaces the moving overlay: the old one is destroyed and set to null, so setupMovingPoint
     * adds a new marker to the cleared map.
     */
    private void restoreRouteOverlays() {
        setStartMarker(latLngs.get(0));
        setEndMarker(latLngs.get(latLngs.size() - 1));
        drawRoute(latLngs);
        if (movingPointOverlay != null) {
            movingPointOverlay.destroy();
        }
        movingPointOverlay = null;
        setupMovingPoint();
    }
}
