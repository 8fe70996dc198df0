/*
 * Abstract activity base for replaying a recorded route on a map. Subclasses give a layout through
 * getLayoutResId and build their views in initContent, which onCreate calls last. They then call
 * bindMapView with an AMap MapView, after which drawRoute, addStartMark and addEndMark draw on
 * that map. A Google Maps view can also be held in mapView2, and onMapReady sets it up when the
 * map is delivered. Lifecycle callbacks are passed to these views only when they are non-null, and
 * not every callback reaches both views; the back key is consumed.
 */
package landavio.xm.landavio.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.landavio.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import app.core.common.dialog.GooglePlayErrorListener;
import com.xm.landavio.utils.GpsHelper;
import app.common.core.util.StatusBarUtil;

import java.util.List;

public abstract class ReplayRecordingMapBaseActivity extends AppCompatActivity implements OnMapReadyCallback {
    /**
     * AMap view set by bindMapView; it stays null until then, and the lifecycle forwarders skip it
     * while null.
     */
    public MapView mapView;
    /**
     * Map controller taken from mapView; drawRoute, addStartMark and addEndMark all draw through
     * it.
     */
    public AMap aMap;
    /**
     * Shared by both marker methods: each call replaces it with fresh options, so it only holds
     * the last marker's settings.
     */
    public MarkerOptions markerOptions;
    public PolylineOptions polylineOptions;
    /**
     * Start marker; addStartMark removes the previous one before adding a new one, so at most one
     * is shown.
     */
    public Marker marker;
    /**
     * End marker, replaced the same way by addEndMark.
     */
    public Marker endMarker;
    /**
     * Last polyline added by drawRoute; clearRoute removes it from the map but keeps the
     * reference.
     */
    public Polyline route = null;
    /**
     * Google Maps view; nothing in this class assigns it, so a subclass must set it before
     * onMapReady runs, because that method dereferences it.
     */
    public com.google.android.gms.maps.MapView mapView2;
    public GoogleMap googleMap;

    /**
     * Layout resource that onCreate inflates before initContent runs.
     */
    public abstract int getLayoutResId();

    /**
     * Called at the end of onCreate, after setContentView and the window flags, so subclass code
     * can look up views from the layout here.
     */
    public abstract void initContent(@Nullable Bundle savedInstanceState);

    /**
     * Stores the view, takes its AMap and hides its UI controls, then resumes the view at once.
     * The activity's onResume only forwards to mapView when it was already set, so a view bound
     * afterwards would not be resumed by that call.
     */
    public void bindMapView(MapView mapView) {
        this.mapView = mapView;
        aMap = this.mapView.getMap();
        setupMapUi();

        if (mapView != null) {
            mapView.onResume();
        }
    }

    /**
     * Shows the non-cancelable error dialog when GpsHelper reports Play services unavailable;
     * otherwise does nothing.
     */
    public void checkGooglePlayServices() {
        boolean b = GpsHelper.isPlayServicesAvailable(this);
        if (!b) {
            showGooglePlayError();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is swallowed on this screen
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Returning true marks the event handled for both key down and key up, since the
            // action is not checked, so the default back handling never runs.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void clearRoute() {
        if (route != null) route.remove();
    }

    /**
     * Turns off the location layer, the locate button, the zoom buttons and the compass. aMap must
     * already be set, which bindMapView ensures.
     */
    public void setupMapUi() {
        aMap.setMyLocationEnabled(false);// 设置为false表示不显示定位图标，蓝点，精度圈（圆形区域）
        aMap.getUiSettings().setMyLocationButtonEnabled(false);//是显示地图上的定位按钮，即显示或隐藏定位显示按钮
        aMap.getUiSettings().setZoomControlsEnabled(false);    // 设置是否允许显示缩放按钮，默认显示
        aMap.getUiSettings().setCompassEnabled(false);  // 设置指南针是否可见，默认可见
        aMap.setMyLocationEnabled(false);// 设置为false表示不显示定位图标，蓝点，精度圈（圆形区域）

    }

    /**
     * The dialog cannot be dismissed by back or an outside touch; only the confirm button closes
     * it, and GooglePlayErrorListener, given this activity, handles that button.
     */
    public void showGooglePlayError() {
        AlertDialog.Builder builer = new AlertDialog.Builder(this);
        builer.setTitle("ERROR");
        builer.setMessage("Not Find Google Play Services");
        builer.setIcon(android.R.drawable.ic_dialog_info);
        builer.setCancelable(false);
        builer.setPositiveButton(getResources().getString(R.string.confirm), new GooglePlayErrorListener(this));
        builer.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A cancel result for request code 1000 shows the Play services error dialog again; every
        // result is still passed to the superclass.
        if (requestCode == 1000 && resultCode == RESULT_CANCELED) {
            showGooglePlayError();
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // Status bar color and translucency are applied before super.onCreate and before the
        // layout is set.
        StatusBarUtil.setColor(this, R.color.colorWhite);
        StatusBarUtil.setTranslucent(getWindow());

        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Hides the navigation bar; the sticky immersive flag lets a swipe show it briefly before
        // it hides again. This replaces any systemUiVisibility value already in the attributes.
        layoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        window.setAttributes(layoutParams);
        initContent(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView2 != null) mapView2.onLowMemory();
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        googleMap.setMyLocationEnabled(false);
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // Move the map's built-in control (view id 2 beside view id 1) to the bottom right
        View view = mapView2.findViewById(1);
        // Both lookups rely on the map view's internal children having ids 1 and 2 under a
        // RelativeLayout parent; otherwise a NullPointerException or ClassCastException follows.
        View imageView = ((View) view.getParent()).findViewById(2);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // A value of 0 removes the top-alignment rule so the bottom rule can take effect. The
        // control is then pinned bottom-right with margins of 50 px from the right and 800 px from
        // the bottom.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutParams.setMargins(0, 0, 50, 800);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The AMap view saves into outState only when both are non-null; the Google view saves
        // whenever it exists.
        if (outState != null && mapView != null) mapView.onSaveInstanceState(outState);
        if (mapView2 != null) mapView2.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Copies each point into a new LatLng in list order, then adds one polyline of width 20 in the
     * route_line color and keeps it in route. For points A, B, C it draws segments A–B and B–C; an
     * empty list gives a polyline with no vertices. When aMap is null the options are still built,
     * but nothing is drawn and route keeps its old value. A second call adds another polyline and
     * route then refers only to the newest, so clearRoute removes just that one.
     */
    public void drawRoute(List<LatLng> list) {
        polylineOptions = new PolylineOptions();
        for (int i = 0; i < list.size(); i++) {
            polylineOptions.add(new LatLng(list.get(i).latitude, list.get(i).longitude));
        }
        if (aMap != null) {
            route = aMap.addPolyline(polylineOptions.width(20).color(getResources().getColor(R.color.route_line)));
        }
    }

    /**
     * Removes the previous end marker, then adds a draggable marker with the route_end icon at
     * latLng and stores it in endMarker. aMap must be bound first, since addMarker is called on it
     * whether or not it is null.
     */
    public void addEndMark(LatLng latLng) {
        if (aMap != null) {
            if (endMarker != null) {
                endMarker.remove();
            }
        }
        markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.route_end));
        markerOptions.position(latLng);
        markerOptions.draggable(true);
        endMarker = aMap.addMarker(markerOptions);
    }

    /**
     * Same steps as addEndMark for the start marker, using the route_start icon and the marker
     * field.
     */
    public void addStartMark(LatLng latLng) {
        if (aMap != null) {
            if (marker != null) {
                marker.remove();
            }
        }
        markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.route_start));
        markerOptions.position(latLng);
        markerOptions.draggable(true);
        marker = aMap.addMarker(markerOptions);
    }
}
