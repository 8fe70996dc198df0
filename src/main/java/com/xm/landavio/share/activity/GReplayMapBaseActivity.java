/*
 * Hosts a Google MapView in an activity and replays a recorded route on it as an animation. A
 * subclass supplies the view through createMapView and calls setRoute. Once the map is ready, it
 * calls zoomToRouteStart. The camera zooms to the first point, and RouteStartCallback drops a
 * start marker and starts a 50 ms Timer. On the UI thread, RouteAnimationTask then moves a marker,
 * the camera and a growing trail along mapPath. Once travelled passes the path length, the task
 * stops the timer, marks the end and fits the camera to the whole route, after which
 * RouteEndCallback calls onRouteFinished; all of these share the activity's public fields.
 */
package com.xm.landavio.share.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kongzue.dialog.v3.BottomMenu;
import com.xm.landavio.utils.GpsHelper;

import com.landavio.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.xm.landavio.FsApplication;
import com.xm.landavio.base.acitivity.BaseActivity2;
import com.xm.landavio.common.bean.map.MapPath;
import com.xm.landavio.common.bean.map.MapPoint;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class GReplayMapBaseActivity extends BaseActivity2 implements OnMapReadyCallback {
	/**
	 * Set only in onMapReady; the animation task returns early while it is null, and the drawing
	 * and camera methods need it set.
	 */
	public GoogleMap map;
	public MapView mapView;
	public MarkerOptions markerOptions;
	public Marker marker;
	public Timer timer;

	public List<LatLng> routePoints;
	public MapPath mapPath;
	public PolylineOptions routeOptions;
	public LocationManager locationManager;
	public PolylineOptions polylineOptions;
	/**
	 * Stays true until the first tick that finds a point, which draws the full route line and
	 * creates the moving marker; zoomToRouteStart sets it back to true so a replay draws both
	 * again.
	 */
	public boolean markerPending = true;

	/**
	 * Distance added to travelled on each tick, in the units of MapPath.getLength(); the 200
	 * default holds only until zoomToRouteStart picks a value from the route length.
	 */
	public int stepSize = 200;
	public float routeLengthKm;

	/**
	 * Distance replayed so far along mapPath; each tick clamps it to the path length and reads the
	 * point at that distance.
	 */
	public float travelled = .0f;
	public Polyline drawnPolyline = null;
	public Polyline routePolyline = null;

	/**
	 * Runs after the camera has been zoomed to the start of the route.
	 */
	static class RouteStartCallback implements GoogleMap.CancelableCallback {

		private final GReplayMapBaseActivity activity;
		private final List route;

		public RouteStartCallback(GReplayMapBaseActivity activity, List route) {
			this.activity = activity;
			this.route = route;
		}

		@Override
		public void onFinish() {

			// Put a route start icon at the starting point and start the animation task.
			activity.map.addMarker(new MarkerOptions().position((LatLng) route.get(0))
					.icon(BitmapDescriptorFactory.fromResource(R.mipmap.route_start)));
			activity.timer = new Timer();
			RouteAnimationTask timerTask = new RouteAnimationTask(this);
			activity.timer.schedule(timerTask, 0, 50);
		}

		/**
		 * A cancelled zoom never creates the timer, so the replay does not start.
		 */
		@Override
		public void onCancel() {

		}

	}

	/**
	 * This task animates the camera along the route.
	 */
	private static class RouteAnimationTask extends TimerTask {

		private final RouteStartCallback startCallback;

		public RouteAnimationTask(RouteStartCallback routeStartCallback) {
			this.startCallback = routeStartCallback;

		}

		/**
		 * Runs on the UI thread once per tick and adds stepSize and then 1 more to travelled. With
		 * stepSize 200 and a path length of 450, travelled goes 201, then 402, then clamps to 450
		 * and becomes 451, which is not below total, so the third tick ends the replay.
		 */
		private void advance(List route) {
			GReplayMapBaseActivity activity = startCallback.activity;
			// A tick posted before the timer was cancelled can still arrive here, and the null
			// timer turns it into a no-op.
			if (activity.timer == null) {
				return;
			}
			int lineNumbers = activity.mapPath.getLineSectionCount();
			float total = activity.mapPath.getLength();
			activity.travelled += activity.stepSize;
			if (activity.travelled >= total) {
				activity.travelled = total;
			}
			MapPoint mapPoint = activity.mapPath.getMapPoint(activity.travelled);

			if (activity.routePoints != null && mapPoint != null && activity.markerPending) {
				activity.map.addPolyline(activity.routeOptions);
				activity.markerOptions = new MarkerOptions();
				activity.markerOptions.position(new LatLng(mapPoint.getLatLng().latitude, mapPoint.getLatLng().longitude));
				activity.markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.translate));
				activity.marker = activity.map.addMarker(activity.markerOptions);
				activity.markerPending = false;
			}
			if (mapPoint != null) {
				if (activity.travelled <= activity.mapPath.getLength()) {
					// This extra step after the clamp pushes travelled past total once the path is
					// used up, which is what sends the last tick into the else branch below.
					activity.travelled++;
					if (activity.travelled < total) {
						// For each pair of neighbouring section lengths that bracket travelled,
						// the camera jumps to the point and the point is appended to the trail;
						// with fewer than two sections the loop does nothing and only the marker
						// moves.
						for (int i = 0; i < lineNumbers - 1; i++) {
							if (activity.travelled >= activity.mapPath.getLineLength(i) && activity.travelled <= activity.mapPath.getLineLength(i + 1)) {
								activity.map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(mapPoint.getLatLng().latitude, mapPoint.getLatLng().longitude)));
								activity.appendRoutePoint(new LatLng(mapPoint.getLatLng().latitude, mapPoint.getLatLng().longitude));
							} else if (i == 0) {
								// still before the end of the first section
								if (activity.travelled <= activity.mapPath.getLineLength(i)) {
									activity.map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(mapPoint.getLatLng().latitude, mapPoint.getLatLng().longitude)));
									activity.appendRoutePoint(new LatLng(mapPoint.getLatLng().latitude, mapPoint.getLatLng().longitude));
								}
							}
						}
						// markerPending is false only after the marker was created on this or an
						// earlier tick, so the marker and its options both follow the current
						// point.
						if (!activity.markerPending && activity.marker != null) {
							activity.markerOptions.position(new LatLng(mapPoint.getLatLng().latitude, mapPoint.getLatLng().longitude));
							activity.marker.setPosition(new LatLng(mapPoint.getLatLng().latitude, mapPoint.getLatLng().longitude));
						}
					} else {
						// Marks the last route point, then stops and clears the timer so that
						// ticks already posted return early. Finally it fits the whole route with
						// 200 px padding over 500 ms.
						activity.map.addMarker(new MarkerOptions().position((LatLng) route.get(route.size() - 1))
								.icon(BitmapDescriptorFactory.fromResource(R.mipmap.route_end)));
						activity.timer.cancel();
						activity.timer = null;

						LatLngBounds.Builder builder = LatLngBounds.builder();
						for (LatLng latLng : (List<LatLng>) route) {
							builder.include(latLng);
						}
						LatLngBounds bounds = builder.build();

						activity.map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200), 500, new RouteEndCallback(this));
					}
				}
			}
		}

		@Override
		public void run() {
			GReplayMapBaseActivity activity = startCallback.activity;
			if (activity.map == null) {
				return;
			}
			if (activity.mapView == null) {
				return;
			}
			if (activity.mapPath != null) {
				if (activity.routePoints != null) {
					List route = startCallback.route;
					activity.runOnUiThread(() -> advance(route));
				}
			}
		}
	}

	/**
	 * Notifies the activity once the final camera animation over the whole route has finished.
	 */
	private static class RouteEndCallback implements GoogleMap.CancelableCallback {

		private final RouteAnimationTask animationTask;

		public RouteEndCallback(RouteAnimationTask routeAnimationTask) {
			this.animationTask = routeAnimationTask;
		}

		@Override
		public void onFinish() {
			// Reached only when the final fit finishes; onCancel is empty, so a cancelled fit
			// leaves onRouteFinished uncalled.
			animationTask.startCallback.activity.onRouteFinished();
		}

		@Override
		public void onCancel() {
		}
	}

	public void showMapTypeDialog(GoogleMap map){
		// Menu indexes 0, 1 and 2 match the three labels in order.
		BottomMenu.show(GReplayMapBaseActivity.this, new String[]{"Night Map", "Satellite Map", "Normal Map"}, (s, i) -> {
			switch (i) {
				case 0:
					MapStyleOptions style = MapStyleOptions.loadRawResourceStyle(FsApplication.getContext(), R.raw.night_style);
					// The style applies to the normal type. Picking Satellite or Normal later
					// clears this style.
					map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
					map.setMapStyle(style);
					break;
				case 1:
					map.setMapStyle(null);
					map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
					break;
				case 2:
					map.setMapStyle(null);
					map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
					break;
			}
		});
	}

	/**
	 * polylineOptions keeps every point appended so far, so each call adds a new polyline holding
	 * the whole trail and drawnPolyline refers to the newest one; the options are created in
	 * onCreate.
	 */
	public void appendRoutePoint(LatLng latLng) {
		polylineOptions = polylineOptions.add(latLng);
		drawnPolyline = map.addPolyline(polylineOptions);
	}

	/**
	 * Runs the GPS check, then the Play Services check, then Maps SDK initialisation; an
	 * initialisation exception is only printed.
	 */
	public void initMap(){
		initLocation();
		checkPlayServices();
		try {
			MapsInitializer.initialize(FsApplication.getContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void initLocation() {
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		GpsHelper.checkGpsEnabled(locationManager, GReplayMapBaseActivity.this, FsApplication.getContext());
	}
	 public abstract MapView createMapView();

	/**
	 * A null view from createMapView leaves map unset and makes every lifecycle forward below skip
	 * the view; getMapAsync later leads to onMapReady.
	 */
	public void setupMapView(Bundle savedInstanceState) {
		mapView =createMapView();
		if (mapView != null) {
			mapView.onCreate(savedInstanceState);
			mapView.getMapAsync(this);
			initMap();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		// A cancelled result for request code 1000 shows the Play Services error dialog; every
		// result still goes to super.
		if (requestCode == 1000) {
			if (resultCode == RESULT_CANCELED) {
				showPlayServicesError();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupSystemUi();
		setupMapView(savedInstanceState);
		polylineOptions = new PolylineOptions();
		polylineOptions.width(10);
		polylineOptions.color(getColor(R.color.route_line));

	}

	public void showPlayServicesError() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("ERROR");
		builder.setMessage("Not Find Google Play Services");
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setCancelable(false);
		builder.setPositiveButton(getResources().getString(R.string.tips), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		builder.show();
	}

	/**
	 * Must run before zoomToRouteStart, which reads mapPath.getLength(); the animation also skips
	 * ticks while mapPath or routePoints is null. The first tick draws the line options built
	 * here.
	 */
	public void setRoute(MapPath mapPath, List<LatLng> list) {
		this.mapPath = mapPath;
		this.routePoints = list;
		routeOptions = new PolylineOptions().color(getColor(R.color.route_line))
				.width(10)
				.addAll(list);
	}


	@Override
	public void onLowMemory() {
		super.onLowMemory();
		if (mapView != null) {
			mapView.onLowMemory();
		}
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		map = googleMap;
		// The map starts on satellite imagery; showMapTypeDialog can change it.
		googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);

		// move the built-in map control to the bottom
		View controlsParent = (View) mapView.findViewById(Integer.parseInt("1")).getParent();
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) controlsParent.findViewById(Integer.parseInt("2")).getLayoutParams();
		// Clears the top alignment of the control view and pins it to the bottom right, 50 px from
		// the right edge and 800 px from the bottom.
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		layoutParams.setMargins(0, 0, 50, 800);

	}

	@Override
	public void onResume() {
		super.onResume();
		if (mapView != null) {
			mapView.onResume();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		if (mapView != null) {
			mapView.onStart();
		}
	}

	@Override
	public void onPause() {
		if (mapView != null) {
			mapView.onPause();
		}
		super.onPause();
	}

	@Override
	public void onStop() {
		if (mapView != null) {
			mapView.onStop();
		}
		super.onStop();
	}

	@Override
	public void onDestroy() {
		// Cancelling the timer before destroying the view stops new ticks, and a tick already
		// posted sees the null timer and returns.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (mapView != null) {
			mapView.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mapView != null) {
			mapView.onSaveInstanceState(outState);
		}
	}

	/**
	 * This ensures that the route is fully visible on the screen with some padding.
	 */
	public void fitRouteBounds(List<LatLng> points) {
		// construct a bounds for the route
		LatLngBounds.Builder builder = LatLngBounds.builder();
		for (LatLng latLng : points) {
			builder.include(latLng);
		}
		// build() throws when no point was included, so points must not be empty.
		LatLngBounds bounds = builder.build();
		map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200), 500, new GoogleMap.CancelableCallback() {
			@Override
			public void onFinish() {
				// The route is drawn after the fit animation finishes or is cancelled.
				drawRoute(points);
			}
			@Override
			public void onCancel() {
				drawRoute(points);
			}
		});

	}

	/**
	 * Replaces routeOptions with a fresh line from points; routePolyline refers to the polyline
	 * just added.
	 */
	public void drawRoute(List<LatLng> points) {
		routeOptions = new PolylineOptions().color(getColor(R.color.route_line)).width(10).addAll(points);
		routePolyline = map.addPolyline(routeOptions);
	}

	/**
	 * Needs onMapReady to have run, setRoute to have been called and points to be non-empty. It
	 * animates over 1500 ms to the first point, tilted 60 degrees at bearing 45, and
	 * RouteStartCallback then starts the ticks.
	 */
	public void zoomToRouteStart(List<LatLng> points) {
		// A replay after map.clear() draws the route and the moving marker again.
		markerPending = true;
		routeOptions = new PolylineOptions().color(getColor(R.color.route_line)).width(10).addAll(points);

		// Calculate a reasonable zoom level and animation step for the start of the route.
		float zoom = map.getCameraPosition().zoom;
		// getLength() divided by 1000 selects the tier. Up to 2 gives step 20 and no zoom change;
		// above 2 up to 10 gives 50 and +0.5; above 10 up to 30 gives 100 and +1; above 30 gives
		// 125 and +1.5. A length of 15000 gives 15, so step 100 and the current zoom plus 1.
		routeLengthKm = mapPath.getLength() / 1000;
		if (routeLengthKm > 2.0 && routeLengthKm <= 10.0) {
			stepSize = 50;
			zoom = zoom + 0.5f;
		} else if (10 < routeLengthKm && routeLengthKm <= 30) {
			stepSize = 100;
			zoom += 1.0f;
		} else if (routeLengthKm >= 30) {
			stepSize = 125;
			zoom += 1.5f;
		} else {
			stepSize = 20;
		}

		// Animate to the calculated route start position and then start the route drawing animation.
		map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(points.get(0), zoom, 60, 45)), 1500, new RouteStartCallback(this, points));
	}

	/**
	 * Called from RouteEndCallback once the camera has fitted the whole route at the end of a
	 * replay.
	 */
	public abstract void onRouteFinished();

	/**
	 * Shows an error dialog when Google Play Services are not available.
	 */
	public void checkPlayServices() {
		if (!GpsHelper.isPlayServicesAvailable(this)) {
			showPlayServicesError();
		}
	}

}
