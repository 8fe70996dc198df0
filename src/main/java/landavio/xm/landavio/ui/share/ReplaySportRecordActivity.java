/*
 * Replays a recorded sport route on a map and records the screen while it plays. It uses Google
 * Maps when the "lang" preference is "en" and AMap otherwise. initContent loads the record and
 * draws or prepares the route on the chosen map. requestScreenCapture asks for capture permission,
 * and onActivityResult binds the recording service, clears earlier route lines, sends start and
 * resume codes and starts a camera animation whose callback object carries the replay on. Fields
 * are public so the helper listener and callback classes, each built with this activity, can read
 * and change the shared replay state.
 */
package landavio.xm.landavio.ui.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Pair;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.landavio.R;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.xm.landavio.databinding.ActivityReplaySportRecordBinding;

import app.util2.MapUtil;
import app.prefs.PrefsHelper;
import app.base.core.ui.replay.BearingAnimateCallback;
import app.base.core.ui.replay.BackClickListener;
import app.base.core.ui.replay.MovingPointListener;
import app.base.core.ui.replay.BoundsAnimateCallback;
import app.base.core.ui.replay.ReplyHandler;
import app.base.core.ui.replay.RecordServiceConnection;
import app.base.core.ui.replay.ShareClickListener;
import app.base.core.ui.replay.ZoomAnimateCallback;
import app.base.core.ui.replay.MapReadyCallback;

import landavio.xm.landavio.base.ReplayRecordingMapBaseActivity;
import com.xm.landavio.common.bean.map.MapPath;
import landavio.xm.landavio.bean.ReplayRecordDataBean;
import landavio.xm.landavio.model.ReplayRecordModel;

import lib.dialog.core.ToastHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.Timer;

public class ReplaySportRecordActivity extends ReplayRecordingMapBaseActivity {
  /**
   * Set only on the AMap path, from the camera zoom read after the whole route has been fitted on
   * screen.
   */
  public float zoomLevel;
  public float lastDistance = 0;

  public MediaProjectionManager mediaProjectionManager;
  public int screenResultCode = 0;
  public List<LatLng> googlePoints = new ArrayList<>();
  public List<com.amap.api.maps.model.LatLng> amapPoints;
  public List<LatLng> pathPoints;
  public MapPath mapPath;
  public ActivityReplaySportRecordBinding binding;
  public PolylineOptions amapRouteOptions;
  public MovingPointOverlay movingPointOverlay;
  public Polyline googleRoute = null;
  public Polyline googleExtendRoute = null;
  public com.amap.api.maps.model.Polyline amapRoute = null;
  public com.google.android.gms.maps.model.PolylineOptions googleRouteOptions;
  public com.google.android.gms.maps.model.PolylineOptions googleExtendOptions;
  public com.amap.api.maps.model.Marker amapMovingMarker;
  public CameraUpdate cameraUpdate;
  public MarkerOptions endMarkerOptions;
  public Marker currentMarker;
  /**
   * Parsed from the record's distance string in initContent; it picks the AMap replay duration and
   * the Google zoom offset and moveStep.
   */
  public float distance;
  public boolean recording = false;
  public ToastHelper toastHelper;
  public ReplayRecordDataBean recordData;
  public Timer timer;
  public Intent projectionIntent = null;
  public Messenger serviceMessenger;
  public int screenCaptureRequest = 1;   //安卓Activity的通信标识
  public boolean serviceBound;
  public String pendingText = "";
  public boolean firstFrame = true;
  /**
   * Default of 200, overwritten by zoomToRoute with a value between 20 and 125 that depends on
   * distance.
   */
  public int moveStep = 200;

  //显示录屏服务的消息通信
  public Messenger replyMessenger = new Messenger(new ReplyHandler(this));
  public ServiceConnection serviceConnection = new RecordServiceConnection(this);
  public ReplayRecordModel viewModel;


  @Override
  public int getLayoutResId(){return R.layout.activity_replay_sport_record;}

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode != screenCaptureRequest) {
      return;
    }
    if (resultCode != Activity.RESULT_OK || data == null || resultCode == 0) {
      return;
    }

    screenResultCode = resultCode;
    projectionIntent = data;

    // The projection result code and intent travel as extras so the service can open the capture
    // itself; BIND_AUTO_CREATE starts the service if it is not already running.
    Intent intent = new Intent(getApplicationContext(), ScreenshotsService.class);
    intent.putExtra("code", resultCode);
    intent.putExtra("data", data);
    bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    // English locale uses Google Maps, otherwise AMap
    if (PrefsHelper.getString("lang").equals("en")) {
      if (googleRoute != null) {
        googleRoute = null;
        googleRouteOptions = new com.google.android.gms.maps.model.PolylineOptions();
        googleRouteOptions = googleRouteOptions.width(10).color(getColor(R.color.route_line));
        googleMap.clear();
      }
      if (googleExtendRoute != null) {
        googleExtendRoute = null;
        googleExtendOptions = new com.google.android.gms.maps.model.PolylineOptions();
        googleExtendOptions = googleExtendOptions.width(10).color(getColor(R.color.route_line));
        googleMap.clear();
      }
      viewModel.setLoading(true);
      sendStartRecord();
      sendResumeRecord();
      recording = true;
      lastDistance = 0;
      // The Google camera move into the replay view happens only while no timer has been stored.
      if (timer == null) {
        zoomToRoute();
      }
    } else {
      // The AMap branch removes the old route, sends the same start and resume codes, then turns
      // the camera to bearing 90 over 800 ms and leaves the next step to the callback.
      viewModel.setLoading(true);
      clearRoute();
      if (amapRoute != null) {
        amapRoute = null;
        amapRouteOptions = new PolylineOptions();
        aMap.clear();
      }
      sendStartRecord();
      sendResumeRecord();
      recording = true;
      cameraUpdate = CameraUpdateFactory.changeBearing(90f);
      aMap.animateCamera(cameraUpdate, 800, new BearingAnimateCallback(this));
    }
  }


  /**
   * Each send* helper wraps sendMessage with one fixed message code and no argument, so it does
   * nothing while serviceBound is false.
   */
  public void sendStartRecord() {
    sendMessage(273);
  }

  public void sendResumeRecord() {
    sendMessage(288);
  }


  /**
   * The marker and overlay are created only on the first call and reused afterwards; the polyline
   * options are reset on every call.
   */
  public void initMovingPoint() {
    amapRouteOptions = new PolylineOptions();
    if (movingPointOverlay == null) {
      amapMovingMarker = aMap.addMarker(new com.amap.api.maps.model.MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.translate)));
      movingPointOverlay = new MovingPointOverlay(aMap, amapMovingMarker);
    }

    // The nearest-point search uses the route's own first point, so pair.first is the index where
    // the route comes closest to its start; that point is overwritten with the start and the
    // moving path begins there as a subList view of amapPoints.
    com.amap.api.maps.model.LatLng first=amapPoints.get(0);
    Pair pair= SpatialRelationUtil.calShortestDistancePoint(amapPoints,first);
    amapPoints.set((int) pair.first,first);
    List<com.amap.api.maps.model.LatLng> points = amapPoints.subList((int) pair.first, amapPoints.size());
    movingPointOverlay.setPoints(points);

    // Duration by distance: 2.5 gives 5, 10 gives 9 and 25 gives 11, since the lower bounds are
    // exclusive.
    if (2.5 < distance && distance <= 20) {
      movingPointOverlay.setTotalDuration(9);
    } else if (20 < distance) {
      movingPointOverlay.setTotalDuration(11);
    } else {
      movingPointOverlay.setTotalDuration(5);
    }
    movingPointOverlay.setMoveListener(new MovingPointListener(this));
  }

  /**
   * The system consent screen answers through onActivityResult with screenCaptureRequest as the
   * request code.
   */
  public void requestScreenCapture() {
    mediaProjectionManager = (MediaProjectionManager) getApplication().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
    startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), screenCaptureRequest);
  }

  public void sendStopRecord() {
    sendMessage(292);
  }

  public void sendPauseRecord() {
    sendMessage(274);
  }

  /**
   * Example: distance 5 adds 0.5 zoom and sets moveStep 50; distance 30 matches the second range,
   * adding 1.0 and setting moveStep 100; distance 2 keeps the zoom and sets moveStep 20.
   */
  public void zoomToRoute() {
    float zoom = googleMap.getCameraPosition().zoom;
    if (2 < distance && distance <= 10) {
      zoom = zoom + 0.5f;
      moveStep=50;
    } else if (10< distance && distance <= 30) {
      zoom = zoom + 1.0f;
      moveStep=100;
    } else if (distance >= 30) {
      zoom = zoom + 1.5f;
      moveStep=125;
    }else {
      moveStep=20;
    }
    // Centred on the first recorded point with tilt 60 and bearing 45, so googlePoints must not be
    // empty.
    CameraPosition cameraPosition = new CameraPosition(googlePoints.get(0), zoom, 60F, 45F);
    com.google.android.gms.maps.CameraUpdate update = com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition(cameraPosition);
    googleMap.animateCamera(update, 1500, new ZoomAnimateCallback(this));
  }


  /**
   * Each call builds new options from the given points and keeps a reference only to the newest
   * polyline.
   */
  public final void addRoutePolyline(List<LatLng> points) {
    googleRouteOptions = new com.google.android.gms.maps.model.PolylineOptions()
        .color(getColor(R.color.route_line))
        .width(10).addAll(points);
    googleRoute = googleMap.addPolyline(googleRouteOptions);
  }

  @Override
  public void initContent(@Nullable Bundle savedInstanceState) {
    // The activity uses a data-bound view of the same layout that getLayoutResId returns.
    binding = (ActivityReplaySportRecordBinding) DataBindingUtil.setContentView(this, R.layout.activity_replay_sport_record);
    viewModel = new ViewModelProvider(this).get(ReplayRecordModel.class);
    mapView2 = findViewById(R.id.g_map);
    mapView = findViewById(R.id.a_map);
    recordData = getIntent().getParcelableExtra("replayRecordDataBean");
    viewModel.postRecord(recordData);
    // A distance that is not numeric throws here; a valid one shows as a float string, such as
    // "12.0" for "12".
    distance = Float.valueOf(recordData.getDistance());
    viewModel.setTitle(String.valueOf(distance));
    toastHelper = new ToastHelper(this);
    // The device card appears only for model type "6" with a model id other than "0".
    if (recordData.getModelType() != null && recordData.getModelType().equals("6") && !recordData.getModelId().equals("0")) {
      binding.cardLayout.setVisibility(View.VISIBLE);
      binding.cardTitle.setText(recordData.getDeviceName());
      Glide.with(this).load(recordData.getDeviceImage()).into(binding.cardImage);
    }

    // The Google branch hides the AMap view, keeps the points both as Google LatLngs and as
    // LatLonPoints in a MapPath, and runs the map view through onCreate, getMapAsync and onResume
    // before showing it.
    if (PrefsHelper.getString("lang").equals("en")) {
      mapView.setVisibility(View.GONE);
      googlePoints=recordData.getgPolyline();
      googleExtendOptions = new com.google.android.gms.maps.model.PolylineOptions();
      googleExtendOptions = googleExtendOptions.width(10).color(getColor(R.color.route_line));
      setPathData(new MapPath(googlePoints.stream().map(p -> new LatLonPoint(p.latitude, p.longitude)).collect(Collectors.toList())), googlePoints);
      checkGooglePlayServices();
      mapView2.onCreate(savedInstanceState);//生命周期引导
      mapView2.getMapAsync(new MapReadyCallback(this));
      mapView2.onResume();
      mapView2.setVisibility(View.VISIBLE);
    } else {
      // The AMap branch needs a non-empty polyline, because the start marker, end marker and
      // moving path all read its first and last entries.
      amapPoints =recordData.getPolyLine();
      mapView.onCreate(savedInstanceState);
      bindMapView(mapView);
      aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
      mapView.setVisibility(View.VISIBLE);
      addStartMark(amapPoints.get(0));
      addEndMark(amapPoints.get(amapPoints.size()-1));
      drawRoute(amapPoints);
      MapUtil.zoomToBoundsWithCallback(aMap, amapPoints);
      // Read after zoomToBoundsWithCallback, so this holds the zoom that fits the whole route.
      zoomLevel = aMap.getCameraPosition().zoom;
      initMovingPoint();
    }
    binding.ibBack.setOnClickListener(new BackClickListener(this));
    binding.recordButton.setOnClickListener(new ShareClickListener(this));
    binding.tvAction.setOnClickListener(v -> finish());
    binding.setVariable(9, viewModel);
    binding.setLifecycleOwner(this);

  }

  /**
   * Copies the points, fits a bounds box around them with 100 px padding, and animates over 1200
   * ms before handing control to the bounds callback.
   */
  public final void animateBounds(AMap map, List<com.amap.api.maps.model.LatLng> latLngs) {
    List<com.amap.api.maps.model.LatLng> list=new ArrayList<>();
    for (int i = 0; i < latLngs.size(); i++) {
      list.add(new com.amap.api.maps.model.LatLng(latLngs.get(i).latitude,latLngs.get(i).longitude));
    }
    LatLngBounds.Builder builder = LatLngBounds.builder();
    for (com.amap.api.maps.model.LatLng latLng : list) {
      builder.include(latLng);
    }
    LatLngBounds bounds = builder.build();
    map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100), 1200, new BoundsAnimateCallback(this));
  }

  public void sendMessage(int type) {
    sendMessage(type, null);
  }

  /**
   * Messages are dropped silently while unbound; an Integer payload goes in arg1, a String goes in
   * the "content" Bundle entry, and any other payload type is sent without a body.
   */
  public void sendMessage(int type, Object msg) {
    if (serviceBound) {
      Message message = Message.obtain(null, type);
      if (msg != null) {
        if (msg instanceof Integer) {
          message.arg1 = (int) msg;
        } else if (msg instanceof String) {
          Bundle bundle = new Bundle();
          bundle.putString("content", (String) msg);
          message.setData(bundle);
        }
      }
      // replyTo lets the service answer through replyMessenger, which passes its replies to
      // ReplyHandler.
      message.replyTo = replyMessenger;

      try {
        serviceMessenger.send(message);
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Stores the route and rebuilds the full-route options from it, but draws nothing;
   * addRoutePolyline or a later caller adds the line to the map.
   */
  public void setPathData(MapPath mapPath, List<LatLng> pathPoints) {
    this.mapPath = mapPath;
    this.pathPoints = pathPoints;
    googleRouteOptions = new com.google.android.gms.maps.model.PolylineOptions().color(getColor(R.color.route_line))
        .width(10)
        .addAll(pathPoints);
  }

  /**
   * The options keep growing, so each call adds another polyline holding every point appended so
   * far, and the field refers only to the latest one.
   */
  public final void appendExtendPoint(LatLng point) {
    googleExtendOptions.add(point);
    googleExtendRoute = googleMap.addPolyline(googleExtendOptions);
  }
}
