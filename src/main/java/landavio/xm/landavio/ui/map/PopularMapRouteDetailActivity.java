/*
 * Shows one popular route on either a Google map or an AMap view. The choice is made once in
 * initViews from the saved language and the IS_USE_A_MAP flag, and is published through
 * ResultModeBean. initViews then reads the route id from the intent and hands it, with several
 * bound views, to PopularRouteDetailModel. It observes the model's detail with a DetailObserver
 * and gives the start button a NavClickListener. The static getters, setters and invoke methods
 * let callers read and replace the coordinate lists and route index, reach the inherited maps,
 * device connection and polyline, or make the activity draw.
 */
package landavio.xm.landavio.ui.map;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.landavio.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.PolylineOptions;
import com.xm.landavio.databinding.ActivityPopularMapRouteDetailBinding;

import app.ble.device.DeviceCommander;
import app.prefs.PrefsHelper;
import app.core.common.util.AppConstants;
import fitcore.app.common.ui.map.DetailObserver;
import fitcore.app.common.ui.map.NavClickListener;

import landavio.xm.landavio.base.MapBaseActivity;
import com.xm.landavio.common.bean.ResultModeBean;
import landavio.xm.landavio.model.maproute.PopularRouteDetailModel;

import java.util.List;

public class PopularMapRouteDetailActivity extends MapBaseActivity {

    public ActivityPopularMapRouteDetailBinding  binding;
    public PopularRouteDetailModel detailModel;
    public String routeId;
    public int routeIndex;
    /**
     * 1 selects the Google map view and 2 the AMap view; initViews overwrites this default before
     * either map is created.
     */
    public int mapType = 1;
    public String apiKey;
    /**
     * AMap points; googleLatLngs holds Google Maps points and latLonPoints the AMap services point
     * type. All three stay null until the matching static setter assigns them.
     */
    public List<LatLng> latLngs;
    public List<com.google.android.gms.maps.model.LatLng> googleLatLngs;
    public List<LatLonPoint> latLonPoints;

    // Static accessors used by the route detail listeners
    public static List getGoogleLatLngs(PopularMapRouteDetailActivity activity) {
        return activity.googleLatLngs;
    }

    public static GoogleMap getGoogleMap(PopularMapRouteDetailActivity activity) {
        return activity.googleMap;
    }

    /**
     * Returns the same inherited connection field as obtainDeviceController below.
     */
    public static DeviceCommander getDeviceController(PopularMapRouteDetailActivity activity) {
        return activity.connection;
    }

    public static DeviceCommander obtainDeviceController(PopularMapRouteDetailActivity activity) {
        return activity.connection;
    }

    public static String getApiKey(PopularMapRouteDetailActivity activity) {
        return activity.apiKey;
    }

    public static PolylineOptions getPolylineOptions(PopularMapRouteDetailActivity activity) {
        return activity.routePolyline;
    }

    public static GoogleMap obtainGoogleMap(PopularMapRouteDetailActivity activity) {
        return activity.googleMap;
    }

    public static List getLatLonPoints(PopularMapRouteDetailActivity activity) {
        return activity.latLonPoints;
    }

    public static List getLatLngs(PopularMapRouteDetailActivity activity) {
        return activity.latLngs;
    }

    public static int getRouteIndex(PopularMapRouteDetailActivity activity) {
        return activity.routeIndex;
    }

    public static AMap getAMap(PopularMapRouteDetailActivity activity) {
        return activity.aMap;
    }

    public static ActivityPopularMapRouteDetailBinding getBinding(PopularMapRouteDetailActivity activity) {
        return activity.binding;
    }

    /**
     * Each setter returns the value it stored, so a caller can assign the list and use it in one
     * expression.
     */
    public static List setGoogleLatLngs(PopularMapRouteDetailActivity activity, List googleLatLngs) {
        activity.googleLatLngs = googleLatLngs;
        return googleLatLngs;
    }

    /**
     * Forwards to the inherited drawGoogleRoute; invokeDrawRouteLine below forwards to the
     * inherited drawRoute instead.
     */
    public static void invokeDrawRoutePoints(PopularMapRouteDetailActivity activity, List list) {
        activity.drawGoogleRoute(list);
    }

    public static List setLatLonPoints(PopularMapRouteDetailActivity activity, List latLonPoints) {
        activity.latLonPoints = latLonPoints;
        return latLonPoints;
    }

    public static List setLatLngs(PopularMapRouteDetailActivity activity, List latLngs) {
        activity.latLngs = latLngs;
        return latLngs;
    }

    public static void invokeDrawRouteLine(PopularMapRouteDetailActivity activity, List list) {
        activity.drawRoute(list);
    }

    public static int setRouteIndex(PopularMapRouteDetailActivity activity, int routeIndex) {
        activity.routeIndex = routeIndex;
        return routeIndex;
    }

    /**
     * Map taps are ignored on this screen.
     */
    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public int getLayoutId() {
        // Same layout that initViews inflates through DataBindingUtil.
        return R.layout.activity_popular_map_route_detail;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        detailModel = new ViewModelProvider(this).get(PopularRouteDetailModel.class);
        // This must run before the findViewById calls, or both map views would be null.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_popular_map_route_detail);
        googleMapView = findViewById(R.id.g_map);
        aMapView = findViewById(R.id.a_map);

        apiKey = AppConstants.apiKey;
        // AMap is used only for non-English users who enabled it
        mapType = PrefsHelper.getString("lang").equals("en")||!PrefsHelper.getBoolean2("IS_USE_A_MAP") ? 1 : 2;
        // Traces of the choice above: language "en" gives 1 whatever the flag says; any other
        // language gives 1 when the flag is false and 2 when it is true.
        ResultModeBean.getInstance().setMapType(mapType);
        // A Google MapView does not follow the activity lifecycle by itself, so onCreate and
        // onResume are forwarded by hand. getMapAsync later delivers the map to this activity's
        // onMapReady.
        if (mapType == 1) {
            googleMapView.setVisibility(View.VISIBLE);
            aMapView.setVisibility(View.GONE);
            checkPlayServices();
            googleMapView.onCreate(savedInstanceState);
            googleMapView.getMapAsync(this);
            googleMapView.onResume();
        } else {
            // The AMap view also needs its onCreate forwarded before initAMapView receives it.
            aMapView.onCreate(savedInstanceState);
            initAMapView(aMapView);
        }

        // If the intent carries no "mid" extra, routeId is null, and that null reaches init in
        // both id positions.
        routeId = getIntent().getStringExtra("mid");
        detailModel.init(this, routeId, binding.lcRoute, binding.rvBestRanking, routeId, binding.lcRoute2, binding.llCrossingsPop, binding.rvCrossing);
        binding.setVariable(15, detailModel);
        // Without a lifecycle owner the layout would not react to LiveData changes in the model.
        binding.setLifecycleOwner(this);
        // observe ties the observer to this activity's lifecycle. It is removed when the activity
        // is destroyed.
        detailModel.getDetail().observe(this, new DetailObserver(this,this));
        binding.btnStart.setOnClickListener(new NavClickListener(this));
    }


}
