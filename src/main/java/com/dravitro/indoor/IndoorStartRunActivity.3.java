package com.dravitro.indoor;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.adapter.SportPaceListViewAdapter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.custom.CircularImageView;
import com.custom.SportTargetProgress;
import com.landavio.R;
import com.landavio.lib.service.BaseBleService;
import com.landavio.lib.utils.BLEUtility;
import com.landavio.lib.utils.BlueToothSendData;
import com.landavio.lib.utils.Utility;
import com.jalmebex.api.utils.LogUtils;
import com.dravitro.bean.LatLngHei;
import com.tencent.tencentmap.streetviewsdk.StreetViewPanorama;
import com.tencent.tencentmap.streetviewsdk.StreetViewPanoramaInfo;
import com.tencent.tencentmap.streetviewsdk.StreetViewPanoramaView;
import com.utils.BaseApplication;
import com.utils.GetPerson;
import com.utils.ScreenObserver;
import com.utils.Utils;
import java.util.ArrayList;
import java.util.List;

/**
 * Indoor run screen with live values, a pace list, a stored route on the map whose drawn progress
 * follows the covered distance, and, in mode 8, a street view.
 */
@TargetApi(16)
public class IndoorStartRunActivity extends FragmentActivity implements View.OnClickListener,
        ScreenObserver.ScreenStateListener, StreetViewPanorama.OnStreetViewPanoramaFinishListner,
        StreetViewPanorama.OnStreetViewPanoramaChangeListener {

    /** View定义 */
    private FrameLayout mMapLayout, mAllDetailsLayout;
    private FrameLayout streetview_framelayout;
    private LinearLayout indoor_data_line, indoor_sport_control;
    private LinearLayout linePace;
    private LinearLayout begin_map_linearlayout;
    private ImageView mBackground, mRunAnimation;
    private ImageView mRunMapBtn, mMapChange;
    private TextView mProgramTime;
    private TextView four, five;
    private Button start_run_end_bt;
    private TextView text_detail, text_control, text_pace;
    private TextView one, two, three;
    private TextView mOneUnit, mTwoUnit, mThreeUnit, mFourUnit, mFiveUnit;
    private TextView mMapDistance, mMapTime, mAvPace, mFasePace, mMapDistanceUnit;
    private SportTargetProgress mTargetProgress;
    private TextView mTargetValue;

    private TextView mPosition, mPaceDistance,
            mPaceDistanceUnit;
    private TextView begin_map_number;

    private SportPaceListViewAdapter mAdapter;
    // 街景 和 地图
    private ImageView map_pano_blowup;
    private boolean istouchmap = false;

    /** 业务逻辑变量 */
    // 蓝牙服务
    public BaseBleService.MyBinder binder;
    private AnimationDrawable mAnimationDrawable;
    private Handler mHandler;

    // Bluetooth
    private com.landavio.lib.state.State mTreadmillState;
    private String mDeviceName;

    /*****
     * 主界面表格内容 *
     *****/
    String indoor_running_start;
    String indoor_running_now;
    String indoor_running_finish;
    String indoor_running_finish_distance;
    private int indoorrun_model;

    /*****
     * 地图控制 *
     *****/
    private AMap aMap;
    // 路线
    PolylineOptions nowPolylineOptions;
    Polyline nowPolyline;
    // 地图中的跑步图标
    Marker marker = null;
    private List<LatLng> latLngs = new ArrayList<LatLng>();
    private LatLng latLngNow;
    private LatLng lastPoint;
    private ArrayList<LatLng> runLatLngList = new ArrayList<LatLng>();

    // 保存地图数据
    ArrayList<LatLngHei> lngHeis = new ArrayList<LatLngHei>();
    // 保存速度数据
    ArrayList<Float> listSpeed = new ArrayList<Float>();
    // 路线id
    private int mapid = 0;

    private int userId = 0;
    // 速度
    public static int speed = BLEUtility.MIN_SPPED;
    // 跑步过程中的坡度
    public static int incline = 0;
    private int distances = 0;
    public int calroies = 0;
    private int time = 0;
    private int heartrate = 0;
    // 当前已经过的路线点序号
    private int count = 0;

    // 街景控制部分
    private StreetViewPanoramaView panorama_view;
    private StreetViewPanorama panorama;
    private StreetViewPanoramaInfo nowPanoramaInfo = null;


    /*****
     * 页面加载 *
     *****/
    private void setPanoramaView() {
        // Mode 8 shows the street view. Both branches still build the panorama and attach the
        // listeners, because the route updates call panorama without checking the mode.
        // streetview_framelayout must already be set by init.
        if (indoorrun_model == 8) {
            streetview_framelayout.setVisibility(View.VISIBLE);
            map_pano_blowup = (ImageView) findViewById(R.id.map_pano_blowup);
            map_pano_blowup.setVisibility(View.VISIBLE);
            map_pano_blowup.setOnClickListener(this);
            panorama_view = (StreetViewPanoramaView) findViewById(R.id.panorama_view);
            panorama_view.setVisibility(View.VISIBLE);
            panorama = panorama_view.getStreetViewPanorama();
            panorama.setPanningGesturesEnabled(false);
            panorama.setUserNavigationEnabled(false);
            panorama.setScenceNameEnabled(false);
            panorama.setStreetGalleryEnabled(false);
            panorama.setZoomGesturesEnabled(false);
            panorama.setOnStreetViewPanoramaFinishListener(IndoorStartRunActivity.this);
            panorama.setOnStreetViewPanoramaChangeListener(IndoorStartRunActivity.this);
        } else {
            streetview_framelayout.setVisibility(View.GONE);
            map_pano_blowup = (ImageView) findViewById(R.id.map_pano_blowup);
            map_pano_blowup.setVisibility(View.GONE);
            map_pano_blowup.setOnClickListener(this);
            panorama_view = (StreetViewPanoramaView) findViewById(R.id.panorama_view);
            panorama_view.setVisibility(View.GONE);
            panorama = panorama_view.getStreetViewPanorama();
            panorama.setPanningGesturesEnabled(false);
            panorama.setUserNavigationEnabled(false);
            panorama.setScenceNameEnabled(false);
            panorama.setStreetGalleryEnabled(false);
            panorama.setZoomGesturesEnabled(false);
            panorama.setOnStreetViewPanoramaFinishListener(IndoorStartRunActivity.this);
            panorama.setOnStreetViewPanoramaChangeListener(IndoorStartRunActivity.this);
        }
    }


    /**
     * latLngs must hold at least one point, so initRoadData must have run with route data first,
     * or get(0) throws. latLngs and lngHeis share indices.
     */
    public void refreshMapLine() {
        // The Handler is bound to the looper of the calling thread, so every update below runs on
        // that thread.
        mHandler = new Handler();
        // Entry 0 of both lists is the route start, and each listSpeed entry holds speed divided
        // by 36.
        listSpeed.add(speed / 36.0f);
        runLatLngList.add(latLngs.get(0));
        // 画线
        nowPolylineOptions = new PolylineOptions();
        nowPolylineOptions.width(20);
        nowPolylineOptions.color(Color.RED);
        nowPolylineOptions.add(latLngs.get(0));
        nowPolylineOptions.zIndex(1.1f);
        nowPolyline = aMap.addPolyline(nowPolylineOptions);
        latLngNow = latLngs.get(0);
        // The first update runs 4.5 s after this call.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The previous tick added one interpolated point at index count + 1. Removing it
                // here keeps both lists at one entry per reached route point plus at most one
                // moving point, with speed and position at matching indices.
                if (listSpeed.size() >= count + 2) {
                    listSpeed.remove(count + 1);
                    runLatLngList.remove(count + 1);
                }
                for (int i = 1; i < lngHeis.size(); i++) {
                    // The comparison is strict, so a route point counts as reached only once
                    // distances has gone past its pointDistance, which must parse as an integer.
                    // count ends at the highest such index, and several points passed within one
                    // tick are all appended, in order.
                    if (distances > Integer.valueOf(lngHeis.get(i)
                            .getPointDistance())) {
                        count = i;
                        // Only a point with no entry yet is appended, so the street view move, the
                        // new point and the incline change each happen once per route point.
                        if (listSpeed.size() <= i) {
                            LogUtils.i("显示街景nowPanoramaInfo:"
                                    + nowPanoramaInfo);
                            // The street view is moved only once a panorama info is held. In other
                            // modes the panorama still exists, only hidden.
                            if (nowPanoramaInfo != null)// 设置经纬度
                                panorama.setPosition(
                                        latLngs.get(i).latitude,
                                        latLngs.get(i).longitude);
                            listSpeed.add(speed / 36.0f);
                            runLatLngList.add(latLngs.get(i));
                            latLngNow = latLngs.get(i);
                            changeIncline(count);
                        }

                    }
                }

                // No moving point is added once count is the last route point.
                if (count + 1 < lngHeis.size()) {
                    int c = Integer.valueOf(lngHeis.get(count + 1)
                            .getPointDistance())
                            - Integer.valueOf(lngHeis.get(count)
                            .getPointDistance());
                    // This is the fraction of the current segment already covered. With
                    // pointDistance 100 at count, 300 at count + 1 and distances 150, c is 200 and
                    // the fraction is 0.25. The moving point then lies a quarter of the way along
                    // in both latitude and longitude.
                    double distance = ((distances - Integer.valueOf(lngHeis
                            .get(count).getPointDistance())) * 1.0 / c);
                    double mi = latLngs.get(count + 1).latitude
                            - latLngs.get(count).latitude;
                    double me = latLngs.get(count + 1).longitude
                            - latLngs.get(count).longitude;
                    listSpeed.add(speed / 36.0f);
                    runLatLngList.add(new LatLng(latLngs.get(count).latitude
                            + mi * distance, latLngs.get(count).longitude
                            + me * distance));
                    lastPoint = lastPoint;
                    lastPoint = new LatLng(latLngs.get(count).latitude + mi
                            * distance,
                            latLngs.get(count).longitude + me * distance);

                    // The camera follows the moving point only while istouchmap is false.
                    if (!istouchmap) {
                        aMap.moveCamera(CameraUpdateFactory
                                .changeLatLng(new LatLng(latLngs.get(count).latitude
                                        + mi * distance, latLngs
                                        .get(count).longitude
                                        + me * distance)));
                    }
                }

                // The lists hold more than the start entry only after a moving or reached point
                // was added.
                if (listSpeed.size() > 1) {
                    drawLine(runLatLngList.get(runLatLngList
                            .size() - 1));
                }

                // Reaching the last route point sends the stop command once and ends the loop.
                // Otherwise the task reposts itself every 500 ms.
                if (count == lngHeis.size() - 1) {
                    BlueToothSendData.sendStop(binder, mTreadmillState);
                } else if (count < lngHeis.size() - 1) {
                    mHandler.postDelayed(this, 500);
                }
            }
        }, 4500);
    }

    /*****
     * 地图 *
     *****/
    private void getMapData() {
        // 设置地图信息
        lngHeis = BaseApplication.getInstance().saveMapData(mapid);
    }

    @Override
    protected void onStart() {
        // The service is bound on every start, and BIND_AUTO_CREATE creates it if it is not
        // running.
        bindService(new Intent(IndoorStartRunActivity.this,
                BaseBleService.class), conn, Context.BIND_AUTO_CREATE);
        super.onStart();
    }


    // View初始化
    // 顶部控制按钮初始化
    private void initChange() {
        // 菜单
        findViewById(R.id.setting).setOnClickListener(this);
        indoor_data_line = (LinearLayout) findViewById(R.id.indoor_data_line);
        indoor_sport_control = (LinearLayout) findViewById(R.id.indoor_sport_control);
        text_detail = (TextView) findViewById(R.id.indoor_text_detail);
        text_control = (TextView) findViewById(R.id.indoor_text_control);
        text_pace = (TextView) findViewById(R.id.indoor_text_pace);
        linePace = (LinearLayout) findViewById(R.id.linePace);
        text_detail.setOnClickListener(this);
        text_control.setOnClickListener(this);
        text_pace.setOnClickListener(this);

        one = (TextView) findViewById(R.id.indoor_one);
        one.setOnClickListener(this);
        two = (TextView) findViewById(R.id.indoor_two);
        findViewById(R.id.start_run_time).setOnClickListener(this);
        three = (TextView) findViewById(R.id.indoor_three);
        findViewById(R.id.start_run_peisu).setOnClickListener(this);
        four = (TextView) findViewById(R.id.indoor_four);
        findViewById(R.id.start_run_calorie).setOnClickListener(this);
        five = (TextView) findViewById(R.id.indoor_five);
        findViewById(R.id.heart_rate_line).setOnClickListener(this);
        Utils.setTextType(one);
        Utils.setTextType(two);
        Utils.setTextType(three);
        Utils.setTextType(four);
        Utils.setTextType(five);
        mOneUnit = (TextView) findViewById(R.id.one_unit);
        mTwoUnit = (TextView) findViewById(R.id.two_unit);
        mThreeUnit = (TextView) findViewById(R.id.three_unit);
        mFourUnit = (TextView) findViewById(R.id.four_unit);
        mFiveUnit = (TextView) findViewById(R.id.five_unit);
        // Any other type value leaves these four strings null.
        if (BaseBleService.type == 2) {
            indoor_running_start = getResources().getString(
                    R.string.indoor_bicycle_start);
            indoor_running_now = getResources().getString(
                    R.string.indoor_bicycle_now);
            indoor_running_finish = getResources().getString(
                    R.string.indoor_bicycle_finish);
            indoor_running_finish_distance = getResources().getString(
                    R.string.indoor_bicycle_finish_distance);
        } else if (BaseBleService.type == 0) {
            indoor_running_start = getResources().getString(
                    R.string.indoor_running_start);
            indoor_running_now = getResources().getString(
                    R.string.indoor_running_now);
            indoor_running_finish = getResources().getString(
                    R.string.indoor_running_finish);
            indoor_running_finish_distance = getResources().getString(
                    R.string.indoor_running_finish_distance);
        } else if (BaseBleService.type == 1) {
            indoor_running_start = getResources().getString(
                    R.string.indoor_type1_start);
            indoor_running_now = getResources().getString(
                    R.string.indoor_type1_now);
            indoor_running_finish = getResources().getString(
                    R.string.indoor_type1_finish);
            indoor_running_finish_distance = getResources().getString(
                    R.string.indoor_type1_finish_distance);
        }
    }

    private void init() {
        ListView paceView = (ListView) findViewById(R.id.pace_listView);
        mAdapter = new SportPaceListViewAdapter(this);
        View listFoot = getLayoutInflater().inflate(
                R.layout.pace_liseview_footview, null);
        // The footer is added before setAdapter, which older ListView versions require.
        paceView.addFooterView(listFoot);
        mPosition = (TextView) listFoot.findViewById(R.id.pace_position);
        mPaceDistance = (TextView) listFoot.findViewById(R.id.pace_value);
        mPaceDistanceUnit = (TextView) listFoot.findViewById(R.id.pace_unit);
        paceView.setAdapter(mAdapter);
        mAvPace = (TextView) findViewById(R.id.pace_av);
        mFasePace = (TextView) findViewById(R.id.pace_fast);
        Utils.setTextType(mAvPace);
        Utils.setTextType(mFasePace);
        mAllDetailsLayout = (FrameLayout) findViewById(R.id.indoor_details_layout);
        mMapLayout = (FrameLayout) findViewById(R.id.indoor_map_layout);
        streetview_framelayout = (FrameLayout) findViewById(R.id.streetview_framelayout);
        mMapDistance = (TextView) findViewById(R.id.indoor_map_distance);
        mMapDistanceUnit = (TextView) findViewById(R.id.indoor_map_distance_unit);
        mMapTime = (TextView) findViewById(R.id.indoor_map_time);
        mProgramTime = (TextView) findViewById(R.id.indoor_program_countdown);
        Utils.setTextType(mMapDistance);
        Utils.setTextType(mMapTime);
        Utils.setTextType(mProgramTime);
        findViewById(R.id.close_mapview).setOnClickListener(this);
        mMapChange = (ImageView) findViewById(R.id.map_change);
        mMapChange.setOnClickListener(this);
        mBackground = (ImageView) findViewById(R.id.indoor_run_background);
        mRunAnimation = (ImageView) findViewById(R.id.indoor_run_animation);
        mRunAnimation.setImageDrawable(getResources().getDrawable(
                R.drawable.runway_anim));
        mAnimationDrawable = (AnimationDrawable) mRunAnimation.getDrawable();
        TextView deviceName = (TextView) findViewById(R.id.device_name);
        deviceName.setText(mDeviceName);
        mRunMapBtn = (ImageView) findViewById(R.id.run_map_btn);
        mRunMapBtn.setOnClickListener(this);
        mTargetValue = (TextView) findViewById(R.id.target_value);
        mTargetProgress = (SportTargetProgress) findViewById(R.id.sportTargetProgress);
        begin_map_number = (TextView) findViewById(R.id.begin_map_number);
        begin_map_linearlayout = (LinearLayout) findViewById(R.id.begin_map_linearlayout);

        start_run_end_bt = (Button) findViewById(R.id.start_run_end_bt);
        start_run_end_bt.setOnClickListener(this);
        findViewById(R.id.img_xinlv).setOnClickListener(this);
        BLEUtility.RUNVIEW = true;
        // speed and incline are static, so they keep the values of an earlier run until reset
        // here. All counters are reset before the save thread starts.
        speed = BLEUtility.MIN_SPPED;
        incline = 0;
        time = 0;
        distances = 0;
        calroies = 0;
        heartrate = 0;
        if (Utility.isLogin)
            userId = Integer.valueOf(GetPerson.getInstance().getPerson(this).getUid());
        new SaveData().start();
    }

    // 地图数据初始化
    private void initRoadData() {
        // latLngs is filled in the same order as lngHeis, so both can be indexed by the same route
        // point number. A non-null but empty list fails at get(0) below.
        if (lngHeis != null) {
            PolylineOptions yelloweline = new PolylineOptions();
            for (int i = 0; i < lngHeis.size(); i++) {
                yelloweline.add(new LatLng(lngHeis.get(i).getLatitude(),
                        lngHeis.get(i).getLongitude()));
                latLngs.add(new LatLng(lngHeis.get(i).getLatitude(), lngHeis
                        .get(i).getLongitude()));
            }

            // This is the runner marker, anchored at the centre of its icon. No position is given
            // here.
            marker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                    .period(0));
            marker.setIcon(BitmapDescriptorFactory
                    .fromBitmap(setMarkerImage()));
            MarkerOptions startPoint = new MarkerOptions();
            startPoint.icon(
                    BitmapDescriptorFactory
                            .fromResource(R.drawable.pic_qidian1)).position(
                    new LatLng(lngHeis.get(0).getLatitude(), lngHeis.get(0)
                            .getLongitude()));
            aMap.addMarker(startPoint);
            MarkerOptions endPoint = new MarkerOptions();
            endPoint.icon(
                    BitmapDescriptorFactory
                            .fromResource(R.drawable.pic_zhongdian)).position(
                    new LatLng(lngHeis.get(lngHeis.size() - 1).getLatitude(),
                            lngHeis.get(lngHeis.size() - 1).getLongitude()));
            aMap.addMarker(endPoint);

            // The last camera move wins, so the view ends at zoom 18 centred on the start point.
            setCenter(latLngs);
            aMap.moveCamera(CameraUpdateFactory.zoomTo(18.0f));
            aMap.moveCamera(CameraUpdateFactory
                    .changeLatLng(new LatLng(lngHeis.get(0).getLatitude(),
                            lngHeis.get(0).getLongitude())));
            yelloweline.width(20);
            yelloweline.color(getResources().getColor(
                    R.color.indoor_map_color));

            yelloweline.zIndex(1.1f);
            aMap.addPolyline(yelloweline);
        }
    }

    private Bitmap setMarkerImage() {
        Bitmap otherBitmap = BitmapDescriptorFactory.fromResource(
                R.drawable.touxiang).getBitmap();

        // Logged-in users with a photo get it cropped round at 42. Everyone else gets the
        // splash_fs image.
        if (Utility.isLogin && Utility.PERSON.getPhoto_bitmap() != null) {
            otherBitmap = CircularImageView.getCroppedRoundBitmap(Utility.PERSON.getPhoto_bitmap(), 42);
        } else {
            otherBitmap = BitmapDescriptorFactory.fromResource(
                    R.drawable.splash_fs).getBitmap();
        }
        return otherBitmap;
    }

}
