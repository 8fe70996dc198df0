/*
 * Shows one popular map route on an AMap view and starts a route-following workout on it. initData
 * builds the view model and data binding, then hands the model the route id and the chart and list
 * views. initView needs that model and watches its route detail LiveData. When detail with
 * coordinates arrives, the coordinates become two point lists. These draw and frame the route, are
 * stored in the shared ResultModeBean, and reveal the start button. Pressing start sets global
 * AppConfig flags and opens the treadmill or bicycle map screen with the route, its distance and
 * the id.
 */
package com.xm.landavio.sport.mapmode.activity;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.ble.device.DeviceManager;
import app.sport.util.DeviceTypes;
import app.util2.AppConfig;
import app.util2.MapUtil;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.landavio.R;
import com.xm.landavio.base.acitivity.BaseMapActivity;
import com.xm.landavio.common.bean.FitModelType;
import com.xm.landavio.common.bean.ResultModeBean;
import com.xm.landavio.databinding.ActivityPopularMapRouteDetailBinding;
import com.xm.landavio.sport.device.activity.bicycle.IndoorBicycleActivity;
import com.xm.landavio.sport.device.activity.bicycle.IndoorBicycleGDMapActivity;
import com.xm.landavio.sport.device.activity.tread.IndoorTreadGDMapActivity;
import com.xm.landavio.sport.mapmode.bean.PopularRouteDetailBean;
import com.xm.landavio.sport.mapmode.model.PopularRouteDetailModel;

import java.util.ArrayList;
import java.util.List;

public class PopularMapRouteDetailActivity extends BaseMapActivity {

    private PopularRouteDetailModel model;
    /**
     * The route as AMap service points; the start intent casts this list to ArrayList so it can
     * send it as parcelables.
     */
    private List<LatLonPoint> routePoints;
    /**
     * The same route as map LatLng values, used only to fill ResultModeBean.
     */
    private List<LatLng> routeLatLngs;
    private int distance;
    /**
     * Route id from the launching intent, passed both to the model and to the workout screen.
     */
    private String mid;
    private ActivityPopularMapRouteDetailBinding binding;



    @Override
    public MapView createMapView() {
        // binding is assigned in initData, so this returns the map view only after initData has
        // run.
        return binding.mapView;
    }

    @Override
    public void onLocationStyleApplied() {
        aMap.getUiSettings().setMyLocationButtonEnabled(false); // 不显示定位按钮
        aMap.getUiSettings().setZoomControlsEnabled(false); // 不显示缩放控件
        aMap.getUiSettings().setCompassEnabled(false); // 不显示指南针
        // Also hides the user's own location layer, leaving only the route on the map.
        aMap.setMyLocationEnabled(false);
    }

    @Override
    public void onMapReady() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_popular_map_route_detail;
    }

    @Override
    public void initView() {


        // model is created in initData, so initView must run after it or this throws a
        // NullPointerException.
        model.getDetail().observe(this, new Observer<PopularRouteDetailBean>() {
            @Override
            public void onChanged(PopularRouteDetailBean data) {
                PopularMapRouteDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null response, null payload or null coordinate list each stop here,
                        // leaving the map empty and the start button untouched.
                        if (data==null){
                            return;
                        }
                        if (data.getData()==null){
                            return;
                        }
                        if (data.getData().getLong_lat_params()==null) {
                            return;
                        }
                        List<List<String>> long_lat_params = data.getData().getLong_lat_params();
                        // Both route lists are built from the same list of coordinate string
                        // lists.
                        routePoints = MapUtil.toLatLonPointList(long_lat_params);
                        routeLatLngs = MapUtil.toLatLngList(long_lat_params);
                        distance = data.getData().getDistance();
                        drawRoute(routePoints);
                        MapUtil.zoomToBounds(aMap, routePoints);
                        binding.btnStart.setVisibility(View.VISIBLE);
                        // Publishes the route to the ResultModeBean singleton, which is shared
                        // beyond this activity.
                        ResultModeBean.getInstance().setPolyLines(routePoints);
                        ResultModeBean.getInstance().setaPolyline(routeLatLngs);
                        binding.btnStart.setVisibility(View.VISIBLE);
                    }
                });
            }
        });

        binding.btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Global flags set before launch, marking a requested sport start in map-route
                // mode.
                AppConfig.sportStartRequested = true;
                AppConfig.mapRouteMode = true;

                DeviceManager.getInstance().sendResetSequence();
                // The treadmill map screen is the default; only bicycle or elliptical device types
                // switch to the bicycle map screen.
                Intent intent = new Intent(PopularMapRouteDetailActivity.this, IndoorTreadGDMapActivity.class);
                if(DeviceTypes.isBicycleOrElliptical(DeviceManager.getInstance().getCurrentDeviceType())){
                    IndoorBicycleActivity.observeData = false;
                    intent = new Intent(PopularMapRouteDetailActivity.this, IndoorBicycleGDMapActivity.class);
                }
                // Throws ClassCastException unless MapUtil returned an ArrayList; if no detail has
                // loaded yet, routePoints is still null.
                intent.putParcelableArrayListExtra("routeLine",
                        (ArrayList<LatLonPoint>) routePoints);
                intent.putExtra("distance",distance);
                // String concatenation turns a missing mid into the text "null".
                intent.putExtra("mid", mid+"");
                intent.putExtra("ModelTypeKey", FitModelType.getType(FitModelType.MapModel));
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        model = new ViewModelProvider(this).get(PopularRouteDetailModel.class);
        // Inflates and sets the layout; binding must exist before model.init below receives its
        // views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_popular_map_route_detail);
        mid = getIntent().getStringExtra("mid");
        // mid is passed in two separate argument positions.
        model.init(this, mid, binding.lcRoute, binding.rvBestRanking, mid, binding.lcRoute2, binding.llCrossingsPop, binding.rvCrossing);
        // binding variable id of the view model
        binding.setVariable(17, model);
        // Lets the layout's LiveData bindings follow this activity's lifecycle.
        binding.setLifecycleOwner(this);
    }
}
