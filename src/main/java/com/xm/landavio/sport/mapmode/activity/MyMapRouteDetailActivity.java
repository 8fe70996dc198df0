/*
 * Shows one saved map route and launches an indoor workout that follows it. initData reads the
 * route points, distance and route id from the launching intent, inflates the data-bound layout,
 * asks MyRouteDetailModel to load the route for that id, and observes the result. When the detail
 * arrives, the observer replaces the points and distance, draws the route, fits the map to it,
 * stores it in ResultModeBean and reveals the start button. Pressing start resets the workout
 * flags and the connected device, then opens the treadmill map screen, or the bicycle one for
 * bicycle and elliptical devices, and passes the route along.
 */
package com.xm.landavio.sport.mapmode.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.util2.AppConfig;
import app.util2.MapUtil;
import app.ble.device.DeviceManager;
import app.sport.util.DeviceTypes;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.landavio.R;
import com.xm.landavio.base.acitivity.BaseMapActivity;
import com.xm.landavio.common.bean.FitModelType;
import com.xm.landavio.common.bean.ResultModeBean;
import com.xm.landavio.databinding.ActivityMyMapRouteDetailBinding;
import com.xm.landavio.sport.device.activity.bicycle.IndoorBicycleActivity;
import com.xm.landavio.sport.device.activity.bicycle.IndoorBicycleGDMapActivity;
import com.xm.landavio.sport.device.activity.tread.IndoorTreadGDMapActivity;
import com.xm.landavio.sport.mapmode.bean.MyRouteDetailBean;
import com.xm.landavio.sport.mapmode.model.MyRouteDetailModel;

import java.util.ArrayList;
import java.util.List;

public class MyMapRouteDetailActivity extends BaseMapActivity {

    public ActivityMyMapRouteDetailBinding binding;
    public int distance;
    /**
     * Starts as the intent's list and is replaced once the detail loads; it is the list sent on as
     * the routeLine extra.
     */
    public List<LatLonPoint> routePoints;
    public String mid;
    public List<LatLng> latLngs;
    public MyRouteDetailModel routeDetailModel;

    @Override
    public void initView() {

        binding.btnStart.setOnClickListener(view -> {
            // These global AppConfig values are set before the workout screen opens.
            AppConfig.couldUpload = false;
            AppConfig.pause = true;
            AppConfig.isContinue = true;

            // The device reset is sent before the next screen starts.
            DeviceManager.getInstance().sendResetSequence();
            Intent intent = new Intent(MyMapRouteDetailActivity.this, IndoorTreadGDMapActivity.class);
            // The treadmill screen is the default; a bicycle or elliptical device switches to the
            // bicycle map screen and clears IndoorBicycleActivity.observeData first.
            if (
                    DeviceTypes.isBicycleOrElliptical(
                            DeviceManager.getInstance().getCurrentDeviceType()
                    )
            ) {
                IndoorBicycleActivity.observeData = false;
                intent = new Intent(MyMapRouteDetailActivity.this, IndoorBicycleGDMapActivity.class);
            }

            // putParcelableArrayListExtra takes an ArrayList, so routePoints is cast; LatLonPoint
            // is Parcelable.
            intent.putParcelableArrayListExtra("routeLine", (ArrayList<? extends Parcelable>) routePoints);
            intent.putExtra("distance", distance);
            // Joining with an empty string turns a null mid into the text "null" instead of a null
            // extra.
            intent.putExtra("mid", "" + mid);
            intent.putExtra(
                    "ModelTypeKey",
                    FitModelType.getType(FitModelType.MapModel)
            );
            startActivity(intent);
        });
    }

    @Override
    public void initData() {
        routePoints = getIntent().getParcelableArrayListExtra("routeLine");
        distance = getIntent().getIntExtra("distance", 0);
        mid = getIntent().getStringExtra("mid");
        // Inflates the layout and sets it as content. binding has to exist before the view model
        // is wired, and initView reads binding.btnStart, so initData must run before initView.
        binding = DataBindingUtil.setContentView(MyMapRouteDetailActivity.this, R.layout.activity_my_map_route_detail);
        routeDetailModel = new ViewModelProvider(MyMapRouteDetailActivity.this).get(MyRouteDetailModel.class);
        routeDetailModel.init(MyMapRouteDetailActivity.this, mid);
        observeRouteDetail();
        binding.setVariable(13, routeDetailModel);
        // Lets LiveData expressions in the layout update with this activity's lifecycle.
        binding.setLifecycleOwner(MyMapRouteDetailActivity.this);
    }


    @Override
    public MapView createMapView() {
        // Gives BaseMapActivity the MapView held in the data-bound layout.
        return binding.mapView;
    }

    public final void observeRouteDetail() {
        routeDetailModel.getDetail().observe(MyMapRouteDetailActivity.this, new Observer<MyRouteDetailBean>() {
            @Override
            public void onChanged(MyRouteDetailBean myRouteDetailBean) {
                // The start button is only made visible at the end of this method, so a missing
                // level leaves it as the layout set it.
                if (myRouteDetailBean == null) return;
                if (myRouteDetailBean.getData() == null) return;
                if (myRouteDetailBean.getData().getLong_lat_params() == null) return;
                List<List<String>> longLatParams = myRouteDetailBean.getData().getLong_lat_params();
                // MapUtil converts the same string lists into both point types: LatLonPoint for
                // drawing and the start intent, LatLng for the polyline.
                List<LatLonPoint> latLonPoints = MapUtil.toLatLonPointList(longLatParams);
                routePoints = latLonPoints;
                latLngs = MapUtil.toLatLngList(longLatParams);
                distance = myRouteDetailBean.getData().getDistance();
                drawRoute(latLonPoints);
                MapUtil.zoomToBounds(aMap, latLonPoints);
                // Stores both lists in the ResultModeBean singleton for use outside this activity.
                ResultModeBean.getInstance().setPolyLines(routePoints);
                ResultModeBean.getInstance().setaPolyline(latLngs);
                binding.btnStart.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onMapReady() {

    }

    @Override
    public void onLocationStyleApplied() {
        // Turns off the location button, zoom controls, compass and own-location layer, leaving
        // only the drawn route on the map.
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setCompassEnabled(false);
        aMap.setMyLocationEnabled(false);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_map_route_detail;
    }
}
