/*
 * Shows one saved route on either a Google map or an AMap. getLayoutId picks the map type from the
 * stored language and the IS_USE_A_MAP flag, records it in ResultModeBean, and reads the route
 * points, distance, route id and device type from the Intent. initViews sets up only the chosen
 * map view, creates MyRouteDetailModel for the route id, and observes its detail data with
 * RouteDataObserver. The static setters and draw methods let that observer and the start-button
 * listener store point lists and distance and ask the inherited map code to draw. initViews relies
 * on mapType having been set by getLayoutId; while it is still -1, the AMap branch is taken.
 */
package landavio.xm.landavio.ui.map;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.landavio.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.xm.landavio.databinding.ActivityMyMapRouteDetailBinding;

import app.ble.device.DeviceCommander;
import app.prefs.PrefsHelper;
import app.common.core.ui.map.BindButtonClickListener;
import app.common.core.ui.map.RouteDataObserver;

import landavio.xm.landavio.base.MapBaseActivity;
import com.xm.landavio.common.bean.ResultModeBean;
import landavio.xm.landavio.model.maproute.MyRouteDetailModel;

import java.util.List;

public class MyMapRouteDetailActivity extends MapBaseActivity {

    public int distance;
    public String routeId, deviceType;
    public List<LatLonPoint> routeLine;
    public List<com.amap.api.maps.model.LatLng> amapPoints;
    public List<LatLng> googlePoints;
    public MyRouteDetailModel routeDetailModel;
    public ActivityMyMapRouteDetailBinding binding;
    /**
     * -1 until getLayoutId runs; then 1 selects the Google map and 2 selects AMap.
     */
    public int mapType = -1;

    public static List getGooglePoints(MyMapRouteDetailActivity vpp) {
        return vpp.googlePoints;
    }

    public static GoogleMap getGoogleMap(MyMapRouteDetailActivity vpp) {
        return vpp.googleMap;
    }

    /**
     * getPresenter and getHelper both return the same inherited connection object.
     */
    public static DeviceCommander getPresenter(MyMapRouteDetailActivity vpp) {
        return vpp.connection;
    }

    public static DeviceCommander getHelper(MyMapRouteDetailActivity vpp) {
        return vpp.connection;
    }

    public static PolylineOptions getPolylineOptions(MyMapRouteDetailActivity vpp) {
        return vpp.routePolyline;
    }

    public static String getDeviceType(MyMapRouteDetailActivity vpp) {
        return vpp.deviceType;
    }

    public static String getMid(MyMapRouteDetailActivity vpp) {
        return vpp.routeId;
    }

    public static int getDistance(MyMapRouteDetailActivity vpp) {
        return vpp.distance;
    }

    public static GoogleMap getGoogleMapView(MyMapRouteDetailActivity vpp) {
        return vpp.googleMap;
    }

    public static List getRouteLine(MyMapRouteDetailActivity vpp) {
        return vpp.routeLine;
    }

    public static List getAmapPoints(MyMapRouteDetailActivity vpp) {
        return vpp.amapPoints;
    }

    public static AMap getAmapMap(MyMapRouteDetailActivity vpp) {
        return vpp.aMap;
    }

    public static ActivityMyMapRouteDetailBinding getBinding(MyMapRouteDetailActivity vpp) {
        return vpp.binding;
    }

    public static List setRoutePoints(MyMapRouteDetailActivity vpp, List n) {
        vpp.googlePoints = n;
        return vpp.googlePoints;
    }

    /**
     * Draws on the Google map through the inherited drawGoogleRoute; showAmapRoute is the AMap
     * counterpart through drawRoute.
     */
    public static void drawRouteLine(MyMapRouteDetailActivity vpp, List n) {
        vpp.drawGoogleRoute(n);
    }

    public static List setRouteLine(MyMapRouteDetailActivity vpp, List n) {
        vpp.routeLine = n;
        return vpp.routeLine;
    }

    public static List setAmapRoute(MyMapRouteDetailActivity vpp, List n) {
        vpp.amapPoints = n;
        return vpp.amapPoints;
    }

    public static void showAmapRoute(MyMapRouteDetailActivity vpp, List n) {
        vpp.drawRoute(n);
    }

    public static int setDistance(MyMapRouteDetailActivity vpp, int n) {
        vpp.distance = n;
        return vpp.distance;
    }

    @Override
    public int getLayoutId() {
        // For example, lang "en" gives 1 whatever the flag is. Lang "zh" with IS_USE_A_MAP false
        // also gives 1, and only lang "zh" with the flag true gives 2.
        if (PrefsHelper.getString("lang").equals("en") || !PrefsHelper.getBoolean2("IS_USE_A_MAP")) {
            mapType = 1;
        } else {
            mapType = 2;
        }
        // Shared through the ResultModeBean singleton, so other code can read which map this
        // screen chose.
        ResultModeBean.getInstance().setMapType(mapType);
        routeLine = getIntent().getParcelableArrayListExtra("routeLine");
        // A missing extra gives a distance of 0.
        distance = getIntent().getIntExtra("distance", 0);
        routeId = getIntent().getStringExtra("mid");
        deviceType = getIntent().getStringExtra("deviceType");
        return R.layout.activity_my_map_route_detail;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_map_route_detail);
        routeDetailModel = new ViewModelProvider(this).get(MyRouteDetailModel.class);
        googleMapView = findViewById(R.id.g_map);
        aMapView = findViewById(R.id.a_map);
        // The Google branch checks Play Services, forwards onCreate, requests the map
        // asynchronously with this activity as callback, and resumes the view right away.
        if (mapType == 1) {
            googleMapView.setVisibility(View.VISIBLE);
            aMapView.setVisibility(View.GONE);
            checkPlayServices();
            googleMapView.onCreate(savedInstanceState);
            googleMapView.getMapAsync(this);
            googleMapView.onResume();
        } else {
            // The AMap view keeps its layout visibility; only the Google view is hidden on this
            // path.
            aMapView.onCreate(savedInstanceState);
            googleMapView.setVisibility(View.GONE);
            initAMapView(aMapView);
        }
        // Reads the same "mid" extra already stored in getLayoutId, so routeId is unchanged unless
        // something altered it in between.
        routeId = getIntent().getStringExtra("mid");
        routeDetailModel.init(this, routeId);
        // The observer is tied to this activity's lifecycle, so it is removed when the activity is
        // destroyed.
        routeDetailModel.getDetail().observe(this, new RouteDataObserver(this));
        binding.btnStart.setOnClickListener(new BindButtonClickListener(this));
        binding.setVariable(2, routeDetailModel);
        // With a lifecycle owner set, layout expressions bound to LiveData in the view model
        // update while the activity is active.
        binding.setLifecycleOwner(this);
    }

    /**
     * Taps on the AMap are ignored on this screen.
     */
    @Override
    public void onMapClick(com.amap.api.maps.model.LatLng latLng) {

    }
}
