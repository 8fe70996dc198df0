/*
 * Shows an outdoor sport screen with a map, the device's location marker, a three-point GPS signal
 * indicator and four sport-type labels. onCreateView binds the views, creates the MapView, caches
 * its AMap and starts a location client. That client's listener passes each fix to
 * onLocationUpdate, which updates the signal points on the UI thread and keeps the latest position
 * in currentLatLng. onResume restyles the map every time the fragment resumes. onDestroyView stops
 * and releases the client and the map and clears aMap, so the next view starts fresh.
 */
package landavio.xm.landavio.ui.sport;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.landavio.R;

import lib.dialog.core.ToastHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SportOutdoorFragment extends Fragment implements View.OnClickListener {
    public Button stopSportButton;
    public Button setTargetButton;
    public MapView mapView;
    public ConstraintLayout mapContainer;
    public ToastHelper toastHelper;
    public LinearLayout signalPoint1;
    public LinearLayout signalPoint2;
    public LinearLayout signalPoint3;

    public TextView runningText;
    public TextView walkText;
    public TextView cyclingText;
    public TextView mountaineeringText;

    public AMapLocationClientOption locationOption = null;
    /**
     * Set to a new client by every startLocation call and set back to null in onDestroyView once
     * the client has been stopped and destroyed.
     */
    public AMapLocationClient locationClient = null;
    /**
     * Starts as null and is replaced on every fix whose GPS accuracy status is 0 or higher, so it
     * holds the most recent such position.
     */
    public LatLng currentLatLng;

    public SportOutdoorFragment() {
        // 未使用的列表
        new ArrayList<>();
        new ArrayList<>();
    }

    /**
     * Has to run before anything else touches these fields, because onClick, setupMap and
     * onLocationUpdate all dereference them. It registers this fragment as the click listener for
     * the two buttons and the four sport labels, and onClick then dispatches on the view id.
     */
    public final void initViews(View view) {
        stopSportButton = view.findViewById(R.id.bt_stop_sport);
        setTargetButton = view.findViewById(R.id.bt_outdoor_set_target);

        stopSportButton.setOnClickListener(this);
        setTargetButton.setOnClickListener(this);

        mapView = view.findViewById(R.id.map_sport);
        mapContainer = view.findViewById(R.id.map);

        signalPoint1 = view.findViewById(R.id.point_1);
        signalPoint2 = view.findViewById(R.id.point_2);
        signalPoint3 = view.findViewById(R.id.point_3);

        runningText = view.findViewById(R.id.tv_outdoor_running);
        walkText = view.findViewById(R.id.tv_outdoor_walk);
        cyclingText = view.findViewById(R.id.tv_outdoor_cycling);
        mountaineeringText = view.findViewById(R.id.tv_outdoor_mountaineering);

        runningText.setOnClickListener(this);
        walkText.setOnClickListener(this);
        cyclingText.setOnClickListener(this);
        mountaineeringText.setOnClickListener(this);

    }

    /**
     * Created with the fragment, so it already exists when startLocation registers it. It only
     * forwards each fix to onLocationUpdate.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(final AMapLocation loc) {
            onLocationUpdate(loc);
        }
    };

    /**
     * 开始定位
     */
    public void startLocation() {
        //初始化client
        locationClient = new AMapLocationClient(getActivity().getApplicationContext());
        // Registering this listener routes every fix the new client delivers into
        // onLocationUpdate.
        locationClient.setLocationListener(locationListener);
        locationOption = new AMapLocationClientOption();
        // Two option objects are used. option carries the Sport purpose and is applied and started
        // first. locationOption then sets high accuracy, a 2000 ms interval and address lookup,
        // replaces option on the client, and location is started a second time.
        AMapLocationClientOption option = new AMapLocationClientOption();
        /**
         * 设置定位场景为运动
         */
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport);
        if (null != locationClient) {
            locationClient.setLocationOption(option);
            //设置场景后先停止再启动定位
            locationClient.stopLocation();
            locationClient.startLocation();
        }
        /**
         * 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
         */
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //设置定位间隔,单位毫秒
        locationOption.setInterval(2000);
        // Address lookup fills the address, country, province, city, district and street values
        // that onLocationUpdate reads.
        locationOption.setNeedAddress(true);


        //设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();


    }

    /**
     * 显示当前位置
     */
    public MyLocationStyle myLocationStyle;
    /**
     * Taken from mapView in onCreateView and set to null in onDestroyView. setupMap dereferences
     * it, so it may only run while a view exists.
     */
    public AMap aMap;
    public UiSettings uiSettings;

    /**
     * Called from every onResume, so a new style object is built and applied on each resume.
     */
    public final void setupMap() {

        myLocationStyle = new MyLocationStyle();

        //设置定位的时间间隔
        myLocationStyle.interval(2000);
        //自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.outdoor_icon));

        // The accuracy circle's outline and its fill both use the same color resource. The 2f
        // stroke width below applies to that outline.
        myLocationStyle.strokeColor(getResources().getColor(R.color.translate));
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.translate));
        myLocationStyle.strokeWidth(2f);


        aMap.setMyLocationStyle(myLocationStyle);

        // The style is set on the map before the location layer is turned on.
        aMap.setMyLocationEnabled(true);
        aMap.showIndoorMap(true);
        // Because this runs on every resume, the zoom goes back to level 17 each time the user
        // returns to the screen.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));

        uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);

    }

    @Override
    public void onClick(View v) {
        // Each sport-label case gives the tapped label menu_color and the other three
        // color_797979, so after a tap exactly one label is highlighted. For example, tapping
        // cycling colors only cyclingText with menu_color. The stop button only shows an
        // under-construction message. Any other id, including the set-target button, matches no
        // case and does nothing.
        switch (v.getId()) {
            case R.id.bt_stop_sport:
                toastHelper.showMessage(getString(R.string.under_construction));
                break;
            case R.id.tv_outdoor_running:
                runningText.setTextColor(getResources().getColor(R.color.menu_color));
                walkText.setTextColor(getResources().getColor(R.color.color_797979));
                cyclingText.setTextColor(getResources().getColor(R.color.color_797979));
                mountaineeringText.setTextColor(getResources().getColor(R.color.color_797979));
                break;
            case R.id.tv_outdoor_walk:
                runningText.setTextColor(getResources().getColor(R.color.color_797979));
                walkText.setTextColor(getResources().getColor(R.color.menu_color));
                cyclingText.setTextColor(getResources().getColor(R.color.color_797979));
                mountaineeringText.setTextColor(getResources().getColor(R.color.color_797979));
                break;
            case R.id.tv_outdoor_cycling:
                runningText.setTextColor(getResources().getColor(R.color.color_797979));
                walkText.setTextColor(getResources().getColor(R.color.color_797979));
                cyclingText.setTextColor(getResources().getColor(R.color.menu_color));
                mountaineeringText.setTextColor(getResources().getColor(R.color.color_797979));
                break;
            case R.id.tv_outdoor_mountaineering:
                runningText.setTextColor(getResources().getColor(R.color.color_797979));
                walkText.setTextColor(getResources().getColor(R.color.color_797979));
                cyclingText.setTextColor(getResources().getColor(R.color.color_797979));
                mountaineeringText.setTextColor(getResources().getColor(R.color.menu_color));
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.sport_outdoor_fragment, container, false);
        initViews(view);
        // The saved state is handed to the MapView before getMap is called, so the map can restore
        // what onSaveInstanceState stored.
        mapView.onCreate(savedInstanceState);
        // aMap is fetched only while null. onDestroyView clears it, so a new view fetches its own
        // map.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        toastHelper = new ToastHelper(getActivity());
        // Each created view starts its own location client. The client from the previous view was
        // released in onDestroyView.
        startLocation();

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the MapView is paused here. The location client keeps delivering fixes until
        // onDestroyView stops it.
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        if (mapView != null) {
            // Keeps the screen on while the map container is shown.
            mapContainer.setKeepScreenOn(true);
        }
        setupMap();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the MapView state that onCreateView passes back to mapView.onCreate.
        mapView.onSaveInstanceState(outState);

    }

    @Override
    public void onDestroyView() {
        // The client is stopped before it is destroyed, and then set to null to mark it as
        // released.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        // The MapView belongs to this view, so it is destroyed with the view rather than with the
        // fragment.
        mapView.onDestroy();
        // Clearing aMap makes the next onCreateView fetch the map of its new MapView instead of
        // keeping the destroyed one.
        aMap = null;
        super.onDestroyView();
    }

    /**
     * A nonzero error code is logged together with its error info, and the method then goes on to
     * read the fix anyway.
     */
    public void onLocationUpdate(AMapLocation loc) {
        //解析定位结果
        if (loc != null && loc.getErrorCode() != 0) {
            String errText = "location Error, ErrCode:"
                    + loc.getErrorCode() + ", errInfo:"
                    + loc.getErrorInfo();
            Log.e("AmapError", errText);
        }
        int type = loc.getLocationType();
        //获取当前定位结果来源
        double latitude = loc.getLatitude();
        //获取纬度
        double lon = loc.getLongitude();
        //获取经度
        float acc = loc.getAccuracy();
        //获取精度信息
        String address = loc.getAddress();
        String country = loc.getCountry();
        String province = loc.getProvince();
        String city = loc.getCity();
        String district = loc.getDistrict();
        String street = loc.getStreet();
        int status = loc.getGpsAccuracyStatus();
        float speed = loc.getSpeed();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //定位时间
        Date date = new Date(loc.getTime());
        sdf.format(date);

        // The GPS accuracy status picks the indicator. At -1, point 1 gets the poorly drawable and
        // points 2 and 3 get none. At 0, points 1 and 2 are normal and point 3 is none. At 1, all
        // three are great. Any other value leaves the indicator unchanged. Each change is posted
        // with runOnUiThread, so the views are touched on the UI thread whatever thread delivers
        // the fix.
        if (status == -1) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    signalPoint1.setBackground(getResources().getDrawable(R.drawable.gps_signal_point_poorly));
                    signalPoint2.setBackground(getResources().getDrawable(R.drawable.gps_signal_point_none));
                    signalPoint3.setBackground(getResources().getDrawable(R.drawable.gps_signal_point_none));
                }
            });

        }

        if (status == 0) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    signalPoint1.setBackground(getResources().getDrawable(R.drawable.gps_signal_point_normal));
                    signalPoint2.setBackground(getResources().getDrawable(R.drawable.gps_signal_point_normal));
                    signalPoint3.setBackground(getResources().getDrawable(R.drawable.gps_signal_point_none));
                }
            });
        }

        if (status == 1) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    signalPoint1.setBackground(getResources().getDrawable(R.drawable.gps_signal_point_great));
                    signalPoint2.setBackground(getResources().getDrawable(R.drawable.gps_signal_point_great));
                    signalPoint3.setBackground(getResources().getDrawable(R.drawable.gps_signal_point_great));
                }
            });
        }

        // A status of -1 leaves currentLatLng at its previous value. A status of 0 or higher
        // stores this fix's latitude and longitude.
        if (status >= 0) {
            MarkerOptions options = new MarkerOptions();


            if (currentLatLng == null) {
                currentLatLng = new LatLng(loc.getLatitude(), loc.getLongitude());

            }

            currentLatLng = new LatLng(loc.getLatitude(), loc.getLongitude());

        }
    }

}
