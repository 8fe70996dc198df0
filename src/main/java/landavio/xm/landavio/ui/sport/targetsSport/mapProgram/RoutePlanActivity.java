/*
 * Map taps fill the start and end points, and whenever both are set, each tap starts an
 * asynchronous AMap walking-route search. onWalkRouteSearched draws the first path returned in
 * red, stores its points, metres and seconds, and shows the distance in km and the time in
 * minutes. The start button hands these, the two labels and the stored uid to createRoute from the
 * base activity. onRouteResult then opens MyMapRouteDetailActivity with the route and finishes
 * this screen. The MapView is passed the activity's create, resume, pause and destroy calls.
 */
package landavio.xm.landavio.ui.sport.targetsSport.mapProgram;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.landavio.R;
import com.xm.landavio.ui.sport.mapmode.MapModelBean;

import app.prefs.PrefsHelper;
import common.support.base.util.MathUtil;

import landavio.xm.landavio.ui.map.MyMapRouteDetailActivity;
import landavio.xm.landavio.ui.map.RoutePlanBaseActivity;

import java.util.ArrayList;

/**
 * Route planning on the AMap map (the Google map twin is GRoutePlanActivity): the first tapped
 * point (or the one tapped after choosing the start field) is the start, the next one the end, and
 * the walking route between them is drawn; "start" saves it as the user's route and opens it.
 */
public class RoutePlanActivity extends RoutePlanBaseActivity implements AMap.OnMapClickListener, RouteSearch.OnRouteSearchListener {
    public TextView etRouteStart;
    public TextView etRouteEnd;
    public LinearLayout llRouteStart;
    public LinearLayout llRouteEnd;
    public EditText etPosition;
    public RecyclerView rvSearchList;
    public LinearLayout llPositionSearch;
    public LinearLayout llCloseSearchLayout;
    public TextView tvRouteDistance;
    public TextView tvRouteTime;
    public Button btRouteStart;
    public LinearLayout llRouteInfo;
    public ImageButton ibMyLocation;
    public ConstraintLayout mapContainer;

    public MapView mapView;
    public AMap aMap;
    /**
     * Set by the start field and cleared by the next map tap, so only one tap after choosing the
     * field replaces the start point.
     */
    public boolean isStartSelection;
    public LatLonPoint startPoint;
    public LatLonPoint endPoint;
    /**
     * Stays empty until a search succeeds; the start button ignores taps while it is empty.
     */
    public ArrayList<LatLonPoint> routePoints = new ArrayList<>();
    /**
     * Metres and seconds of the current path, truncated to whole numbers.
     */
    public int distance;
    public int duration;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_plan);
        ButterKnife.bind(this);
        initDevice();
        mapView = findViewById(R.id.map_route);
        // The MapView must get onCreate with the saved state before getMap is used.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.setOnMapClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_my_location:
                // Moves the camera to the chosen start point at zoom 18, not to a device fix. If
                // no start point exists yet, the tap does nothing.
                if (startPoint != null) {
                    etRouteStart.setText(getString(R.string.my_location));
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(startPoint.getLatitude(), startPoint.getLongitude()), 18f));
                }
                break;
            case R.id.ll_route_start:
                isStartSelection = true;
                llPositionSearch.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_route_end:
                isStartSelection = false;
                llPositionSearch.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_close_search_layout:
                llPositionSearch.setVisibility(View.GONE);
                break;
            case R.id.bt_route_start:
                if (!routePoints.isEmpty()) {
                    createRoute(new MapModelBean(routePoints, duration, distance, etRouteStart.getText().toString(),
                            etRouteEnd.getText().toString(), PrefsHelper.getString("uid")));
                }
                break;
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        LatLonPoint point = new LatLonPoint(latLng.latitude, latLng.longitude);
        String text = MathUtil.round((float) latLng.latitude, 5) + "," + MathUtil.round((float) latLng.longitude, 5);
        // Example: the first tap sets the start because startPoint is null. The second tap sets
        // the end and starts a search. A third tap replaces the end again, unless the start field
        // was chosen first.
        if (isStartSelection || startPoint == null) {
            startPoint = point;
            etRouteStart.setText(text);
            isStartSelection = false;
        } else {
            endPoint = point;
            etRouteEnd.setText(text);
        }
        // Any map tap hides the search panel, whichever point it set.
        llPositionSearch.setVisibility(View.GONE);
        if (startPoint != null && endPoint != null) {
            RouteSearch routeSearch = new RouteSearch(this);
            routeSearch.setRouteSearchListener(this);
            routeSearch.calculateWalkRouteAsyn(new RouteSearch.WalkRouteQuery(new RouteSearch.FromAndTo(startPoint, endPoint), 0));
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        // On an error code or an empty result, the previous line, points and figures stay as they
        // were.
        if (errorCode != 1000 || result == null || result.getPaths() == null || result.getPaths().isEmpty()) {
            return;
        }
        WalkPath path = result.getPaths().get(0);
        // Cleared first so points from an earlier route do not mix with the new one.
        routePoints.clear();
        PolylineOptions line = new PolylineOptions().width(12).color(Color.RED);
        for (WalkStep step : path.getSteps()) {
            for (LatLonPoint point : step.getPolyline()) {
                routePoints.add(point);
                line.add(new LatLng(point.getLatitude(), point.getLongitude()));
            }
        }
        // clear removes every overlay, including the previous route line, before the new line is
        // added.
        aMap.clear();
        aMap.addPolyline(line);
        distance = (int) path.getDistance();
        duration = (int) path.getDuration();
        // Example: a path of 2345 m gives 2.345, which is then rounded to two places.
        tvRouteDistance.setText("" + MathUtil.round(path.getDistance() / 1000, 2));
        // Integer division: 725 s shows as 12, and any path under 60 s shows as 0.
        tvRouteTime.setText("" + duration / 60);
        llRouteInfo.setVisibility(View.VISIBLE);
    }

    /**
     * Only walking queries are sent from this class, so these callbacks have nothing to handle.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {
    }

    /** The route is saved under this id: it opens as one of the user's routes. */
    @Override
    public void onRouteResult(int state) {
        Intent intent = new Intent(this, MyMapRouteDetailActivity.class);
        // The detail screen receives the same points and metres that were passed to createRoute,
        // plus the deviceType held by the base activity; finish removes this planner from the back
        // stack.
        intent.putParcelableArrayListExtra("routeLine", routePoints);
        intent.putExtra("distance", distance);
        intent.putExtra("mid", "" + state);
        intent.putExtra("deviceType", deviceType);
        startActivity(intent);
        finish();
    }
}
