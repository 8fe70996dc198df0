/*
 * Shows a stored sport record on a map and replays its route. initData reads the record bean and
 * an image id from the launching intent and passes the record to the view model. initView then
 * installs the click handlers and an observer that draws the track, the route line and the start
 * and end markers once the map is ready. A result with request code 10086 sets savePending, then
 * after two chained 300 ms delays clears the map and zooms back to the route start. When the base
 * class reports the route finished, stopRecorder and unbindRecorder run, and a success tip appears
 * only if a save was pending. The bound and savePending fields are shared by these callbacks and
 * the lifecycle methods, and initData must run before initView because initView reads recordData
 * and binding.
 */
package com.xm.landavio.share.activity;

import android.app.Notification;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.kongzue.dialog.v3.TipDialog;
import b.k.a.a.a_2;
import b.k.a.b.b_2;
import app.notification.NotificationHelper;
import app.main.core.util.MediaStoreUtil;

import com.landavio.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.xm.landavio.FsApplication;
import com.xm.landavio.common.bean.map.MapPath;
import com.xm.landavio.databinding.ActivityGReplaySportRecordBinding;
import com.xm.landavio.share.bean.ReplayRecordDataBean;
import com.xm.landavio.share.model.GReplayRecordModel;
import com.xm.landavio.utils.GpsHelper;

import java.io.File;

public class GReplaySportRecordActivity extends GReplayMapBaseActivity {

    public GReplayRecordModel viewModel;
    public ActivityGReplaySportRecordBinding binding;

    /**
     * Holds the boolean returned by the last h call in bindRecorder and is cleared only through
     * unbindRecorder, so it stops j from being called twice and stops tvTitle taps from calling h
     * again.
     */
    public boolean bound = false;
    /**
     * Parsed from the replay id in initView with Float.valueOf, so a null id throws
     * NullPointerException and a non-numeric id throws NumberFormatException before any click
     * handler or observer is installed.
     */
    public float routeDistance;
    /**
     * Stays 0 when the intent has no "imageId" extra, and is used only as the Glide placeholder
     * for the map type image.
     */
    public int imageId = 0;
    public ReplayRecordDataBean recordData;

    /**
     * Set only in onActivityResult for request 10086. onResume reads it to decide whether to keep
     * the binding, and onRouteFinished reads it to decide whether to show the tip.
     */
    public boolean savePending = false;

    @Override
    public MapView createMapView() {
        return binding.mapView;
    }

    @Override
    public void onRouteFinished() {
        // Stopping comes before unbinding, and savePending is cleared only after the check, so a
        // later route finish without a new 10086 result shows no tip.
        stopRecorder();
        unbindRecorder();
        viewModel.setRecordingState(false);
        if (savePending) {
            TipDialog.show(this, R.string.save_success, TipDialog.TYPE.SUCCESS);
        }
        savePending = false;
    }

    private void onBackClick(View view) {
        finish();
    }

    public final void setupRecorderNotification() {
        // The anonymous a_2 returns a fresh ongoing notification with an empty ticker and empty
        // content text each time a() is called.
        b_2.e().f(new a_2() {
            @Override
            public Notification a() {
                return NotificationHelper.getInstance().buildDefaultNotification()
                        .setOngoing(true)
                        .setTicker("")
                        .setContentText("").build();
            }
        });
    }

    public void setupRecordCallback() {
        // The callback calls super first in both overrides. Its b(File) then adds the file's
        // absolute path to the media store and scans that path. This is registered from
        // onActivityResult after the first 300 ms delay, not in initView.
        b_2.e().g(new b.k.a.a.b_2() {
            @Override
            public void a() {
                super.a();
            }

            @Override
            public void b(File file) {
                super.b(file);
                MediaStoreUtil.insertToMediaStore(FsApplication.getAppContext(), file.getAbsolutePath());
                MediaStoreUtil.scanFile(FsApplication.getAppContext(), file.getAbsolutePath());
            }
        });
    }

    public void bindRecorder() {
        bound = b_2.e().h(this);
    }

    public void stopRecorder() {
        b_2.e().i();
    }

    public void unbindRecorder() {
        if (bound) {
            b_2.e().j(this);
            bound = false;
        }
    }

    @Override
    public void initData() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_g_replay_sport_record);
        viewModel = new ViewModelProvider(this).get(GReplayRecordModel.class);
        // Null when the extra is missing, which makes initView fail at the first recordData
        // access.
        recordData = getIntent().getParcelableExtra("replayRecordDataBean");
        viewModel.setRecordData(recordData);
        imageId = getIntent().getIntExtra("imageId", 0);
        binding.setVariable(18, viewModel);
        binding.setLifecycleOwner(this);
    }

    @Override
    public void initView() {
        setupRecorderNotification();
        // For example, a replay id of "12.5" gives routeDistance 12.5, and the status message
        // becomes "12.5".
        routeDistance = Float.valueOf(recordData.getReplayId());
        viewModel.setStatusMessage(String.valueOf(routeDistance));
        // The model type (coverUrl) is null-checked but the model id (heartRate) is not, so a "6"
        // record must carry a non-null id.
        if (recordData.getCoverUrl() != null && recordData.getCoverUrl().equals("6") && !recordData.getHeartRate().equals("0")) {
            binding.llDistance.setVisibility(View.VISIBLE);
            binding.tvDate.setText(recordData.getCalories());
            Glide.with(this).load(recordData.getSteps()).placeholder(imageId).into(binding.ivMapType);
        }

        // Restarts the replay: the button hides itself, the travelled count goes back to 0, and
        // the recording state is posted as true before the map is reset.
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.btnBack.setVisibility(View.INVISIBLE);
                travelled = 0;
                viewModel.setRecordingState(true);
                // Each block runs only if that polyline was drawn, and it swaps in fresh options
                // (width 10, route_line colour) so the next drawing starts from an empty line.
                if (routePolyline != null) {
                    routePolyline = null;
                    routeOptions = new PolylineOptions();
                    routeOptions = routeOptions.width(10);
                    routeOptions = routeOptions.color(getColor(R.color.route_line));
                    // GoogleMap.clear removes every marker and polyline, including the start and
                    // end markers added by the record observer.
                    map.clear();
                }
                if (drawnPolyline != null) {
                    drawnPolyline = null;
                    polylineOptions = new PolylineOptions();
                    polylineOptions = polylineOptions.width(10);
                    polylineOptions = polylineOptions.color(getColor(R.color.route_line));
                    map.clear();
                }
                // Passes the whole route line, and the start and end markers are not added again
                // after the clear.
                zoomToRouteStart(recordData.getRouteLine());
            }
        });

        binding.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!bound) {
                    bindRecorder();
                }
            }
        });

        binding.llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMapTypeDialog(map);
            }
        });

        // Tapping llSpeed finishes the activity through onBackClick.
        binding.llSpeed.setOnClickListener(this::onBackClick);

        // LiveData delivers its current value once the screen becomes active, so the route and
        // markers are drawn once.
        viewModel.getRecordData().observe(this, new Observer<ReplayRecordDataBean>() {
            @Override
            public void onChanged(ReplayRecordDataBean recordDataBean) {
                // The field is replaced so that later handlers, such as the back button and the
                // delayed reset, use the newest bean.
                recordData = recordDataBean;
                binding.mapView.getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        setRoute(new MapPath(GpsHelper.toLatLonPoints(recordDataBean.getTrackPoints())), recordDataBean.getRouteLine());
                        fitRouteBounds(recordDataBean.getRouteLine());
                        // The markers use the first and last points of the route line, so an empty
                        // route line throws IndexOutOfBoundsException, and a single point puts
                        // both markers on the same spot.
                        googleMap.addMarker(new MarkerOptions().position(recordDataBean.getRouteLine().get(0)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.route_start)));
                        googleMap.addMarker(new MarkerOptions().position(recordDataBean.getRouteLine().get(recordDataBean.getRouteLine().size() - 1)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.route_end)));
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent returns before d and before the request-code check, so a 10086 result
        // without data neither sets savePending nor resets the map.
        if (data == null) return;
        b_2.e().d(requestCode, resultCode, data, true, true);
        if (requestCode == 10086) {
            Log.d("onResume", requestCode + "   " + resultCode);
            viewModel.setRecordingState(true);
            savePending = true;
            // Replay the route from its start while recording
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setupRecordCallback();
                    // The nested delay puts the map reset about 600 ms after the result arrives,
                    // with the record callback installed halfway through.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            travelled = 0;
                            if (routePolyline != null) {
                                routePolyline = null;
                                routeOptions = new PolylineOptions();
                                routeOptions = routeOptions.width(10);
                                routeOptions = routeOptions.color(getColor(R.color.route_line));
                                map.clear();
                            }
                            if (drawnPolyline != null) {
                                drawnPolyline = null;
                                polylineOptions = new PolylineOptions();
                                polylineOptions = polylineOptions.width(10);
                                polylineOptions = polylineOptions.color(getColor(R.color.route_line));
                                map.clear();
                            }
                            // This clear runs every time, so the two guarded blocks above matter
                            // mainly for resetting the polyline options, not for clearing the map.
                            map.clear();
                            savePending = true;
                            travelled = 0;
                            // While timer is non-null the method returns here, so the camera is
                            // not moved back to the route start.
                            if (timer != null) {
                                return;
                            }
                            zoomToRouteStart(recordData.getRouteLine());
                        }
                    }, 300);
                }
            }, 300);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbindRecorder checks bound itself, so this guard only avoids an extra call.
        if (bound) {
            unbindRecorder();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With savePending true the binding is kept across resumes, and onRouteFinished releases
        // it later.
        if (bound && !savePending) {
            unbindRecorder();
            bound = false;
        }
        binding.mapView.onResume();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_g_replay_sport_record;
    }

}
