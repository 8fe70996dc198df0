/*
 * Shows the detail page for one saved workout: it reads a HistoryItemEntity from the host
 * activity's intent, turns its packed sample string into per-unit times, heart rates, route points
 * and speeds, then draws a speed-coloured route with start, end and per-unit markers on an AMap
 * and fills the summary text views. Indoor types (below 10) with a map id take their route from
 * the application's cached map data or, failing that, from a download whose result comes back
 * through handler; outdoor types take coordinates from the samples themselves. getDataNum must
 * pick the column indexes before any parsing, and paceDatas fills the shared lists and counters
 * that setCenter, addLastDistancePace, hideOtherMap and setMaxMinPace then read, in that order.
 * setViewData runs 100 ms after initData, or when a hidden fragment is shown before that has
 * happened.
 */
package com.dravitro.record;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.Text;
import com.amap.api.maps.model.TextOptions;
import com.landavio.R;
import com.landavio.lib.bean.ThreadmilModel;
import com.landavio.lib.db.Treadmil_db;
import com.landavio.lib.utils.HttpUtils;
import com.landavio.lib.utils.SetupUtil;
import com.landavio.lib.utils.Utility;
import com.jalmebex.api.base.BaseFragment;
import com.jalmebex.api.fshttp.bean.FacilityModel;
import com.model.HistoryItemEntity;
import com.jalmebex.api.fshttp.fsinterface.DownLoadFacilityCallback;
import com.jalmebex.api.fshttp.request.FSRecordRequest;
import com.jalmebex.api.fshttp.request.FsHttpUrls;
import com.jalmebex.api.fshttp.request.FsMapOnlineDownLoadDataManager;
import com.jalmebex.api.utils.LogUtils;
import com.dravitro.bean.LatLngHei;
import com.utils.AMapUtil;
import com.utils.Arith;
import com.utils.BaseApplication;
import com.utils.DateTimeUtils;
import com.utils.NewUtitity;
import com.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据详情
 */
public class RecordSportPathFragment extends BaseFragment implements View.OnClickListener {
    /**
     * View references are all bound in initView; most come from this fragment's own layout.
     */
    private MapView indoor_record_map; // 地图
    private TextView indoor_record_path_time; // 记录时间
    private TextView record_detail_path_fast_pace;// 最快配速
    private TextView record_detail_path_low_pace;// 最低配速
    private TextView record_path_distance;// 总距离
    private TextView record_path_distance_unit;//单位km
    private TextView record_path_sum_time;// 总时间
    private TextView record_path_average_pace;// 平均配速
    private TextView record_path_average_pace_unit;// 平均配速单位
    private TextView record_path_average_pace_unit_left;// 距离单位
    private TextView record_path_calorie;// 卡路里
    private ImageView record_path_km;
    private ImageView record_path_map;
    private ImageView record_path_location;
    private ImageView record_path_mapview;
    private ImageView sport_record_background;
    private ImageView sport_record_background1;
    private LinearLayout sport_record_background1_line;
    private TextView indoor_record_path_type;// 运动模式

    private UiSettings uiSettings;
    private AMap aMap;


    /**
     * The four corners sit near the latitude limits of ±86 and longitude limits of ±180, so a
     * polygon through them covers almost the whole map; initRoadData uses it as a translucent dim
     * layer and hideOtherMap and hideMap as an opaque cover.
     */
    private LatLng leftTopLocation = new LatLng(85.999999, -179.999999);
    private LatLng rightTopLocation = new LatLng(85.999999, 179.999999);
    private LatLng rightBottomLocation = new LatLng(-85.999999, 179.999999);
    private LatLng leftBottomLocation = new LatLng(-85.999999, -179.999999);

    /**
     * Replaced by the intent's "data" extra in getSportData; every later step reads type,
     * distance, runtime and the raw sample string from it.
     */
    protected HistoryItemEntity itemEntity = new HistoryItemEntity();


    /**
     * Holds the unit markers from addKm, paired by index with textOptionsList, which holds their
     * number labels; removal loops index both lists with the same i, so the two must always grow
     * and shrink together.
     */
    private List<Marker> markerOptionsList = new ArrayList<Marker>();
    private List<Text> textOptionsList = new ArrayList<Text>();

    ArrayList<Point> listPoint = new ArrayList<Point>();
    /**
     * Holds one speed per drawn route point; initRoadData turns it into one colour per segment.
     */
    ArrayList<Float> listSpeed = new ArrayList<Float>();
    /**
     * Map positions where each whole distance unit is reached; addKm numbers them 1, 2, 3 and so
     * on.
     */
    ArrayList<LatLng> listCircle = new ArrayList<LatLng>();// 每公里点纪录
    /**
     * Per-unit durations in seconds, derived in setMaxMinPace as differences of the cumulative
     * listSpeedKM values.
     */
    ArrayList<Integer> listpeisuKM = new ArrayList<Integer>();// 每公里配速

    /**
     * Heart rate at each unit crossing, or 0 when the record has no heart-rate column.
     */
    ArrayList<Integer> listPulseKM = new ArrayList<Integer>();// 每公里心率
    /**
     * Cumulative seconds at each whole unit, for example [300, 610, 905] for three kilometres;
     * consecutive differences give the per-unit pace.
     */
    protected ArrayList<Integer> listSpeedKM;
    PolylineOptions nowPolylineOptions;
    Polyline nowPolyline;
    /**
     * Route points in drawing order; the location button recentres on them and hideMap redraws
     * from them.
     */
    private List<LatLng> runLatLngList = new ArrayList<LatLng>();
    /**
     * Next whole unit (km, or mile in imperial mode) whose crossing paceDatas is looking for in
     * the samples; reset to 1 at the start of each parse.
     */
    private float myKm = 1;// 几公里点位
    /**
     * Separate counter for unit markers placed along an indoor map route, which is measured in its
     * own point distances rather than sample distances.
     */
    private float myIndoorKm = 1;// 几公里点位
    /**
     * Time of the previous outdoor sample, in seconds. initMarkCircle interpolates from it.
     */
    private int prevSampleTime = 0;
    private int pulse = 0;// 最大心率
    /**
     * Stays -1 unless an indoor record supplies a map id; it is passed to the route download.
     */
    private int mapid = -1;
    /**
     * True while unit markers are shown; the km button flips it and initRoadData draws markers
     * only when it is set.
     */
    private boolean isClearKm = true;
    /**
     * True while the map is uncovered, so the next hideMap call covers it; false while the opaque
     * cover is on.
     */
    private boolean isCloseMap = true;
    /**
     * Route points of an indoor map, each with a cumulative distance; a null or empty list means
     * there is no route to draw.
     */
    ArrayList<LatLngHei> lngHeis = new ArrayList<LatLngHei>();
    /**
     * Distance of the current route point from the first one, compared with the record's distance
     * to stop drawing where the workout ended.
     */
    private int realDistance = 0;// 真实距离
    /**
     * Column layout of the sample string: "0" selects the built-in positions, otherwise a
     * comma-separated list of column codes read by getDataNum.
     */
    private String mDatatype = "0";
    private String mType = "0";
    /**
     * These two indexes are static and public, so every instance shares them and the last
     * getDataNum call wins.
     */
    public static int mDistanceNum = 5;
    public static int mTimeNum = 4;
    private int mHeartRateNum = 3;
    private boolean mHasHeartRate = false;
    private int mSpeedNum = 0;
    private int mLatitudeNum = 5;
    private int mLongitudeNum = 6;

    private SetupUtil setupUtil;
    private String rid;
    /**
     * Set once the delayed setViewData has run, so onHiddenChanged does not fill the views a
     * second time.
     */
    private boolean isAdd = false;
    /**
     * Read from the activity intent only for outdoor records opened from page 5: 0 or 1 starts
     * with the map covered, any other value starts with it shown.
     */
    private int isHideMapsSeting;

    @Override
    protected int setLayoutResouceById() {
        return R.layout.activity_sport_record_sport_path;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The date and sport-type labels on the next two lines are looked up in the activity
        // rather than in this fragment's view, so they must exist in the host layout.
        indoor_record_map = (MapView) mView.findViewById(R.id.indoor_record_map);
        indoor_record_path_time = (TextView) mActivity
                .findViewById(R.id.indoor_record_path_time);
        indoor_record_path_type = (TextView) mActivity
                .findViewById(R.id.indoor_record_path_type);
        record_detail_path_fast_pace = (TextView) mView
                .findViewById(R.id.record_detail_path_fast_pace);
        record_detail_path_low_pace = (TextView) mView
                .findViewById(R.id.record_detail_path_low_pace);

        record_path_distance = (TextView) mView
                .findViewById(R.id.record_path_distance);
        Utils.setTextType(record_path_distance);

        record_path_average_pace_unit_left = (TextView) mView
                .findViewById(R.id.record_path_average_pace_unit_left);
        record_path_distance_unit = (TextView) mView
                .findViewById(R.id.record_path_distance_unit);
        record_path_sum_time = (TextView) mView
                .findViewById(R.id.record_path_sum_time);
        Utils.setTextType(record_path_sum_time);

        record_path_average_pace = (TextView) mView
                .findViewById(R.id.record_path_average_pace);
        Utils.setTextType(record_path_average_pace);

        record_path_average_pace_unit = (TextView) mView
                .findViewById(R.id.record_path_average_pace_unit);
        record_path_calorie = (TextView) mView
                .findViewById(R.id.record_path_calorie);
        Utils.setTextType(record_path_calorie);
        record_path_km = (ImageView) mView.findViewById(R.id.record_path_km);
        record_path_map = (ImageView) mView.findViewById(R.id.record_path_map);
        record_path_location = (ImageView) mView
                .findViewById(R.id.record_path_location);
        record_path_mapview = (ImageView) mView
                .findViewById(R.id.record_path_mapview);
        sport_record_background = (ImageView) mView.findViewById(R.id.sport_record_background);
        sport_record_background1 = (ImageView) mView.findViewById(R.id.sport_record_background1);
        sport_record_background1_line = (LinearLayout) mView.findViewById(R.id.sport_record_background1_line);
        // The map is created here, before initData runs, because parsing draws on aMap straight
        // away.
        initMap(savedInstanceState);
    }

    @Override
    protected void initData(Intent mIntent) {
        // setupUtil must exist before getSportData, since unit conversion in paceDatas asks it for
        // imperial mode.
        setupUtil = new SetupUtil(BaseApplication.getInstance());
        // The extremes are static and so shared by all instances; they are reset here before
        // setMaxMinPace compares against them. Double.MIN_VALUE is the smallest positive double,
        // which works as a floor only because paces are positive.
        minPace = Double.MAX_VALUE;
        maxPace = Double.MIN_VALUE;
        listSpeedKM = new ArrayList<Integer>();
        getSportData();
        // The 100 ms delay lets the fragment finish attaching; isAdded guards against getResources
        // failing on a detached fragment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    isAdd = true;
                    setViewData();
                }
            }
        }, 100);

    }

    @Override
    protected void setListener() {
        // The map cover button gets its listener here for every page except 5; for page 5
        // hideOtherMap attaches it only when the map starts uncovered.
        record_path_km.setOnClickListener(this);
        if (Utility.FORM_PAGE != 5) {
            record_path_map.setOnClickListener(this);
        }
        record_path_location.setOnClickListener(this);
        record_path_mapview.setOnClickListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Fills the views when the fragment is shown before the delayed update in initData has had
        // a chance to run.
        if (!hidden && !isAdd) {
            setViewData();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView needs each lifecycle event forwarded from its host to manage rendering and
        // resources; onDestroy forwards before super so the map is torn down while the fragment is
        // still intact.
        indoor_record_map.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        indoor_record_map.onPause();
    }

    @Override
    public void onDestroy() {
        indoor_record_map.onDestroy();
        super.onDestroy();
    }

    /**
     * MapView.onCreate must receive the saved state before getMap is called. The custom centre
     * point puts the map's logical centre half way across and 32% down the screen, which is where
     * moveCenter later places the route's midpoint.
     */
    private void initMap(Bundle savedInstanceState) {
        indoor_record_map.onCreate(savedInstanceState);// 此方法必须重写
        if (aMap == null) {
            aMap = indoor_record_map.getMap();
        }
        if (uiSettings == null) {
            uiSettings = aMap.getUiSettings();
        }
        //设置自定义原点
        aMap.setPointToCenter(Utility.dm.widthPixels / 2, (int) (Utility.dm.heightPixels * 0.32));
        uiSettings.setZoomControlsEnabled(false); // 不显示地图的缩放按钮
    }

    private void hideOtherMap() {
        // Applies only to outdoor records (type above 9) opened from page 5; all other records
        // keep the map shown and isCloseMap true.
        if (Utility.FORM_PAGE == 5 && Integer.valueOf(itemEntity.getType()) > 9) {
            isHideMapsSeting = getActivity().getIntent().getExtras().getInt("isHideMapsSeting");
            if (isHideMapsSeting == 0) {
                // Each branch sets isCloseMap to match whether the map is covered, so the next
                // hideMap toggle starts from the matching state.
                isCloseMap ^= true;
                // The cover is fully opaque black, unlike the translucent layer initRoadData adds,
                // so the map under it is hidden.
                PolygonOptions options = new PolygonOptions();
                options.add(leftTopLocation, rightTopLocation, rightBottomLocation, leftBottomLocation)//
                        .fillColor(Color.argb(255, 0, 0, 0)).strokeColor(Color.argb(110, 1, 1, 1))
                        .zIndex(1);
                aMap.addPolygon(options);
                record_path_km.setVisibility(View.GONE);
                record_path_location.setVisibility(View.GONE);
                record_path_mapview.setVisibility(View.GONE);
                record_path_map.setVisibility(View.GONE);

            } else if (isHideMapsSeting == 1) {
                isCloseMap ^= true;
                PolygonOptions options = new PolygonOptions();
                options.add(leftTopLocation, rightTopLocation, rightBottomLocation, leftBottomLocation)//
                        .fillColor(Color.argb(255, 0, 0, 0)).strokeColor(Color.argb(110, 1, 1, 1))
                        .zIndex(1);
                aMap.addPolygon(options);
                record_path_km.setVisibility(View.GONE);
                record_path_location.setVisibility(View.GONE);
                record_path_mapview.setVisibility(View.GONE);
                record_path_map.setVisibility(View.GONE);
            } else {
                // Map shown: the controls become visible, the cover button shows the open-eye icon
                // and gets the listener that setListener withheld on page 5.
                isCloseMap = true;
                indoor_record_map.setVisibility(View.VISIBLE);
                record_path_km.setVisibility(View.VISIBLE);
                record_path_location.setVisibility(View.VISIBLE);
                record_path_mapview.setVisibility(View.VISIBLE);
                record_path_map.setImageResource(R.drawable.yd_yanjing2);
                record_path_map.setOnClickListener(this);

            }
        }
    }

    /**
     * 数据详情传过来的数据
     */
    private void getSportData() {
        // The record must come in the intent extra "data"; every later step reads from this
        // entity.
        itemEntity = (HistoryItemEntity) this.mActivity.getIntent().getSerializableExtra("data");

        mDatatype = itemEntity.getDatatype();
        mType = itemEntity.getType();


        // Records that only carry mapid get it copied into mid, so the mid checks below see the
        // map id.
        if (itemEntity.getMapid() > 0 && itemEntity.getMid() == 0) {
            itemEntity.setMid(itemEntity.getMapid());
        }

        // Pages 0 and 2 and page 5 run the same steps; on any other page nothing is parsed and rid
        // stays null.
        if (Utility.FORM_PAGE == 0 || Utility.FORM_PAGE == 2) {
            // Indoor types under 10 may be laid on a map route: with a mid the cached route is
            // tried first; otherwise the samples are parsed without a route and the map controls
            // give way to the device background image.
            if (Integer.valueOf(itemEntity.getType()) < 10) {
                mapid = itemEntity.getMid();
                Log.i("wyj", "mapid:" + mapid);
                if (itemEntity.getMid() != 0) {
                    // A cache hit draws immediately; a miss starts a download whose answer reaches
                    // handler, which then calls paceDatas itself.
                    lngHeis = BaseApplication.getInstance().saveMapData(itemEntity.getMid());
                    if (lngHeis != null && lngHeis.size() > 0) {
                        paceDatas(itemEntity.getSportData());
                    } else {
                        FsMapOnlineDownLoadDataManager downLoadMapManager = new FsMapOnlineDownLoadDataManager(
                                getActivity());
                        downLoadMapManager.midDownloadSportData(handler, mapid, 0,
                                NewUtitity.appkey);
                        // Until the download answers, the map controls are hidden and the device
                        // background is shown; handler reverses this when a route arrives.
                        record_path_map.setVisibility(View.GONE);
                        record_path_km.setVisibility(View.GONE);
                        record_path_location.setVisibility(View.GONE);
                        record_path_mapview.setVisibility(View.GONE);
                        sport_record_background.setVisibility(View.VISIBLE);
                        sport_record_background1_line.setVisibility(View.VISIBLE);
                    }
                } else {
                    paceDatas(itemEntity.getSportData());
                    record_path_map.setVisibility(View.GONE);
                    record_path_km.setVisibility(View.GONE);
                    record_path_location.setVisibility(View.GONE);
                    record_path_mapview.setVisibility(View.GONE);
                    sport_record_background.setVisibility(View.VISIBLE);
                    sport_record_background1_line.setVisibility(View.VISIBLE);
                }
                // Loads the device picture for the background whether or not a route exists.
                findTreadmilDB(itemEntity.getModel(), itemEntity.getSerial());
            } else {
                // Outdoor types carry their own coordinates, so the samples are parsed directly.
                paceDatas(itemEntity.getSportData());
            }
            rid = itemEntity.getRid();
        } else if (Utility.FORM_PAGE == 5) {
            // Same steps as the branch for pages 0 and 2, except that mid is not logged.
            if (Integer.valueOf(itemEntity.getType()) < 10) {
                mapid = itemEntity.getMid();

                if (itemEntity.getMid() != 0) {
                    lngHeis = BaseApplication.getInstance().saveMapData(itemEntity.getMid());
                    if (lngHeis != null && lngHeis.size() > 0) {
                        paceDatas(itemEntity.getSportData());
                    } else {
                        FsMapOnlineDownLoadDataManager downLoadMapManager = new FsMapOnlineDownLoadDataManager(
                                getActivity());
                        downLoadMapManager.midDownloadSportData(handler, mapid, 0,
                                NewUtitity.appkey);
                        record_path_map.setVisibility(View.GONE);
                        record_path_km.setVisibility(View.GONE);
                        record_path_location.setVisibility(View.GONE);
                        record_path_mapview.setVisibility(View.GONE);
                        sport_record_background.setVisibility(View.VISIBLE);
                        sport_record_background1_line.setVisibility(View.VISIBLE);
                    }
                } else {
                    paceDatas(itemEntity.getSportData());
                    record_path_map.setVisibility(View.GONE);
                    record_path_km.setVisibility(View.GONE);
                    record_path_location.setVisibility(View.GONE);
                    record_path_mapview.setVisibility(View.GONE);
                    sport_record_background.setVisibility(View.VISIBLE);
                    sport_record_background1_line.setVisibility(View.VISIBLE);
                }
                findTreadmilDB(itemEntity.getModel(), itemEntity.getSerial());
            } else {
                paceDatas(itemEntity.getSportData());
            }
            rid = itemEntity.getRid();
        }
        // An rid of fewer than 13 characters is stored in Utility.RID when it parses to a nonzero
        // number; longer ones reset Utility.RID to 0.
        if (rid != null) {
            if (rid.length() < 13) {
                if (Integer.valueOf(rid) != 0) {
                    Utility.RID = Integer.valueOf(rid);
                }
            } else {
                Utility.RID = 0;
            }
        }

    }

    private void setViewData() {
        // Keeps the parts before the first and second colons joined by one colon, so a time such
        // as hh:mm:ss loses its seconds and anything after them.
        indoor_record_path_time.setText(itemEntity.getDatetime()
                .split(":")[0]
                + ":"
                + itemEntity.getDatetime().split(":")[1]);

        // runtime is scaled by 1000 before formatting, so the formatter receives milliseconds.
        record_path_sum_time.setText(DateTimeUtils
                .formatTime(itemEntity.getRuntime() * 1000));
        // Types 5, 3 and 10 show a count from getSteps in place of a distance; type 3 labels it
        // with the times unit, the others with the steps unit.
        if (Integer.valueOf(itemEntity.getType()) == 5) {
            // 设置总的距离
            record_path_distance.setText("" + itemEntity.getSteps());
            record_path_distance_unit.setText(getResources().getString(R.string.indoor_record_detail_cumulative_steps_unit));
            // 设置平均配速
            record_path_average_pace_unit
                    .setText(getResources().getString(R.string.record_pace_distance));
        } else if (Integer.valueOf(itemEntity.getType()) == 3) {
            // 设置总的距离
            record_path_distance.setText("" + itemEntity.getSteps());
            record_path_distance_unit.setText(getResources().getString(R.string.record_detail_times));
            // 设置平均配速
            record_path_average_pace_unit
                    .setText(getResources().getString(R.string.record_pace_distance));
        } else if (Integer.valueOf(itemEntity.getType()) == 10) {// 设置总的距离
            record_path_distance.setText("" + itemEntity.getSteps());
            record_path_distance_unit.setText(getResources().getString(R.string.indoor_record_detail_cumulative_steps_unit));
            // 设置平均配速
            record_path_average_pace_unit
                    .setText(getResources().getString(R.string.record_pace_distance));

        } else {
            // 设置总的距离
            double doubleValue = Double.valueOf(itemEntity.getShowDistance());
            // Divides metres by 1000 and adds a tiny epsilon before two-decimal formatting, so a
            // value stored just below a rounding edge is not shown one step low.
            record_path_distance.setText(Arith.saveTwoPoint(2,
                    (doubleValue + 1e-9) / 1000));
            // With zero runtime the unit label keeps its layout default.
            if (itemEntity.getRuntime() != 0) {
                if (setupUtil.isEnglishUnit()) {// 英制(mile)
                    record_path_distance_unit.setText(getResources()
                            .getString(R.string.unit_f_mile));
                } else {// 米
                    record_path_distance_unit.setText(getResources()
                            .getString(R.string.unit_f_km));
                }
            }
        }
        // Each known type code gets its own label; any other code leaves the type label unchanged.
        if (Integer.valueOf(itemEntity.getType()) == 0) {// 室内跑步
            indoor_record_path_type.setText(getResources().getString(
                    R.string.indoor_record_run_indoor));
        } else if (Integer.valueOf(itemEntity.getType()) == 2) {// 室内骑行
            indoor_record_path_type.setText(getResources().getString(
                    R.string.indoor_record_SPORT_StationaryBikes));
        } else if (Integer.valueOf(itemEntity.getType()) == 1) {// 椭圆机
            indoor_record_path_type.setText(getResources().getString(
                    R.string.share_indoor_record_Ellipticals_Trainer));
        } else if (Integer.valueOf(itemEntity.getType()) == 5) {// 登山机
            indoor_record_path_type.setText(getResources().getString(
                    R.string.share_indoor_record_stair_climbers));
        } else if (Integer.valueOf(itemEntity.getType()) == 3) {// 划船机
            indoor_record_path_type.setText(getResources().getString(
                    R.string.share_indoor_record_rowing_machine));

        } else if (Integer.valueOf(itemEntity.getType()) == 10) {// 行走
            indoor_record_path_type.setText(getResources().getString(
                    R.string.indoor_record_SPORT_WALK));
        } else if (Integer.valueOf(itemEntity.getType()) == 11) { // 室外跑步
            indoor_record_path_type.setText(getResources().getString(
                    R.string.indoor_record_run_outdoor));
        } else if (Integer.valueOf(itemEntity.getType()) == 12) { // 骑行
            indoor_record_path_type.setText(getResources().getString(
                    R.string.indoor_record_SPORT_RIDE));
        } else if (Integer.valueOf(itemEntity.getType()) == 17) { // 爬山
            indoor_record_path_type.setText(getResources().getString(
                    R.string.indoor_record_SPORT_Mountaineering));
        }

        record_path_calorie.setText("" + itemEntity.getCalories());
    }

    /**
     * Adds one extra cumulative entry to listSpeedKM for the distance left over after the last
     * whole unit, extrapolated to a full unit, so the final partial unit takes part in fastest and
     * slowest pace.
     */
    private void addLastDistancePace(String mySportRecordRanges) {
        double unitMeters = 1000;
        if (setupUtil.isEnglishUnit()) {
            unitMeters = 1609.3;
        }
        // Strings shorter than 10 characters, null or the text "null" hold no usable samples, so
        // nothing is added.
        if (mySportRecordRanges == null || mySportRecordRanges.equals("null") || mySportRecordRanges.length() < 10) {
            return;
        }
        // Only the last sample is used; its distance field is cut at the first "]" to drop the
        // closing brackets of the whole string.
        String[] pathsLastSplit = mySportRecordRanges.split("\\],\\[");

        String[] lastSplit = pathsLastSplit[pathsLastSplit.length - 1].split(",");
        // Distance is divided into units, for example 3500 m gives 3.5 km or about 2.17 miles.
        double distance = Arith.div(Integer.valueOf(lastSplit[mDistanceNum].split("\\]")[0]), unitMeters);

        int dis;
        // listSpeedKM holds cumulative times, so its last value is subtracted to get the seconds
        // spent on the leftover part; with no whole unit, the whole time is used.
        if (listSpeedKM.size() > 0) {
            dis = Integer.valueOf(lastSplit[mTimeNum]) -
                    listSpeedKM.get(listSpeedKM.size() - 1);
        } else {
            dis = Integer.valueOf(lastSplit[mTimeNum]);
        }
        // Fraction of a unit left over, in thousandths: 3.5 units give 500.
        double lastDistance = distance * 1000 % 1000;

        // 最后不足一个单位的距离，超过一定长度时按比例补算用时
        if (lastDistance > Arith.div(100, unitMeters / 1000)) {
            // Scales the leftover time up to a full unit: 300 s over 500 thousandths gives 600 s,
            // and with a last cumulative value of 600 the entry added is 1200. The leftover must
            // exceed 100 m, which is 100 thousandths of a km or about 62 of a mile.
            int pace = (int) Arith.div(dis, Arith.div(lastDistance, 1000));
            if (listSpeedKM.size() > 0) {
                int paceSum = pace + listSpeedKM.get(listSpeedKM.size() - 1);
                listSpeedKM.add(paceSum);
            } else {
                listSpeedKM.add(pace);
            }
        }
    }

    /**
     * Slowest and fastest per-unit times in seconds, static so all instances share them.
     */
    protected static double maxPace;
    public static double minPace;

    /**
     * Fills the average, fastest and slowest pace views from listSpeedKM. With no unit entries all
     * three show zero; for types 5, 3 and 10 the average field is then overwritten with the
     * distance.
     */
    private void setMaxMinPace() {
        // Distance in km; a zero distance leaves the average pace at 0.
        double distance = Arith.div(itemEntity.getShowDistance(), 1000);
        int pace = 0;
        if (distance > 0) {
            // The int cast binds to the quotient before multiplying, so seconds per km are
            // truncated first and then turned into milliseconds: 1800 s over 5 km gives 360, then
            // 360000.
            pace = (int) Arith.div(itemEntity.getRuntime(), distance) * 1000;
        }
        if (listSpeedKM.size() > 0) {
            // With one entry there are no differences to compare, so both extremes take the
            // overall seconds per km.
            if (listSpeedKM.size() == 1) {
                maxPace = (int) Arith.div(itemEntity.getRuntime(), distance);
                minPace = (int) Arith.div(itemEntity.getRuntime(), distance);
            } else {
                // Turns cumulative times into per-unit times: [300, 610, 905] becomes [300, 310,
                // 295], giving fastest 295 and slowest 310.
                for (int i = 0; i < listSpeedKM.size(); i++) {
                    LogUtils.i("每公里时间:" + String.valueOf(listSpeedKM.get(i)));
                    if (i == 0) {
                        listpeisuKM.add(listSpeedKM.get(i));
                    } else {
                        listpeisuKM.add(listSpeedKM.get(i) - listSpeedKM.get(i - 1));
                    }
                }
                for (int i = 0; i < listpeisuKM.size(); i++) {
                    if (listpeisuKM.get(i) > maxPace) {
                        maxPace = listpeisuKM.get(i);
                    }
                    if (listpeisuKM.get(i) < minPace) {
                        minPace = listpeisuKM.get(i);
                    }
                }
            }
            record_path_average_pace.setText(DateTimeUtils.NewformatTime(pace));
            // The fastest pace is the smallest number of seconds; both extremes are turned into
            // milliseconds for the formatter.
            record_detail_path_fast_pace.setText(" " + DateTimeUtils.NewformatTime((long) (minPace * 1000)));
            record_detail_path_low_pace.setText(" " + DateTimeUtils.NewformatTime((long) (maxPace * 1000)));
        } else {
            record_path_average_pace.setText(DateTimeUtils.NewformatTime(0));
            record_detail_path_fast_pace.setText(" " + DateTimeUtils.NewformatTime(0));
            record_detail_path_low_pace.setText(" " + DateTimeUtils.NewformatTime(0));
        }
        // For these types the average pace view shows the distance in two decimals instead, and
        // its left unit label is made visible.
        if (Integer.valueOf(itemEntity.getType()) == 5) {
            record_path_average_pace_unit_left.setVisibility(View.VISIBLE);
            // 设置总的距离
            double doubleValue = Double.valueOf(itemEntity
                    .getShowDistance());
            record_path_average_pace.setText(Arith.saveTwoPoint(2,
                    (doubleValue + 1e-9) / 1000));
            if (itemEntity.getRuntime() != 0) {
                if (setupUtil.isEnglishUnit()) {// 英制(mile)
                    record_path_average_pace_unit_left.setText(getResources()
                            .getString(R.string.unit_f_mile));
                } else {// 米
                    record_path_average_pace_unit_left.setText(getResources()
                            .getString(R.string.unit_f_km));
                }
            }
        } else if (Integer.valueOf(itemEntity.getType()) == 3) {
            record_path_average_pace_unit_left.setVisibility(View.VISIBLE);
            // 设置总的距离
            double doubleValue = Double.valueOf(itemEntity
                    .getShowDistance());
            record_path_average_pace.setText(Arith.saveTwoPoint(2,
                    (doubleValue + 1e-9) / 1000));
            if (itemEntity.getRuntime() != 0) {
                if (setupUtil.isEnglishUnit()) {// 英制(mile)
                    record_path_average_pace_unit_left.setText(mActivity.getResources()
                            .getString(R.string.unit_f_mile));
                } else {// 米
                    record_path_average_pace_unit_left.setText(mActivity.getResources()
                            .getString(R.string.unit_f_km));
                }
            }
        } else if (Integer.valueOf(itemEntity.getType()) == 10) {

            record_path_average_pace_unit_left.setVisibility(View.VISIBLE);
            // 设置总的距离
            double doubleValue = Double.valueOf(itemEntity
                    .getShowDistance());
            record_path_average_pace.setText(Arith.saveTwoPoint(2,
                    (doubleValue + 1e-9) / 1000));
            if (itemEntity.getRuntime() != 0) {
                if (setupUtil.isEnglishUnit()) {// 英制(mile)
                    record_path_average_pace_unit_left.setText(mActivity.getResources()
                            .getString(R.string.unit_f_mile));
                } else {// 米
                    record_path_average_pace_unit_left.setText(mActivity.getResources()
                            .getString(R.string.unit_f_km));
                }
            }

        }


    }

    /**
     * Formats decimal minutes as M'SS" with both parts zero-padded to two digits: 5.5 gives
     * "05'30\"" and 12.05 gives "12'03\"". The four branches cover every case, so the trailing
     * empty return is never reached.
     */
    public String getPeisuSpeed(double peisuSpeed) {
        int M = (int) peisuSpeed;
        int S = (int) ((peisuSpeed - M) * 60);

        if (S < 10 && M < 10) {
            return "0" + M + "'0" + S + "\"";
        } else if (S < 10 && M >= 10) {
            return "" + M + "'0" + S + "\"";
        } else if (S >= 10 && M < 10) {
            return "0" + M + "'" + S + "\"";
        } else if (S >= 10 && M >= 10) {
            return "" + M + "'" + S + "\"";
        }
        return "";
    }


    // 解析运动数据：计算每公里用时、心率，并生成轨迹与公里点
    public void paceDatas(String mySportRecordRanges) {
        // Column indexes must be set before any field is read from the samples.
        getDataNum();
        // Only the unit list and counters restart here; listSpeed, listPulseKM and listpeisuKM
        // keep whatever earlier calls added.
        listSpeedKM.clear();
        myKm = 1;
        myIndoorKm = 1;
        // Distances are measured in km, or in miles of 1609.3 m in imperial mode.
        double unitMeters = 1000;
        if (setupUtil.isEnglishUnit()) {
            unitMeters = 1609.3;
        }
        if (mySportRecordRanges == null || mySportRecordRanges.equals("null") || mySportRecordRanges.length() < 10) {
            return;
        }
        // The string is a list of bracketed samples such as [[a,b,c],[d,e,f]]; splitting on "],["
        // leaves brackets only on the first and last pieces.
        String[] pathsArr = mySportRecordRanges.split("\\],\\[");
        int type = Integer.valueOf(itemEntity.getType());
        // Indoor types (below 10) take pace from the samples and, when a route is loaded,
        // positions from lngHeis; outdoor types take positions from the samples.
        if (type < 10) {
            if (pathsArr.length > 0) {
                // Removes the outer "[" and, when present, the first sample's own "[", then cuts
                // the trailing "]]" from the last piece.
                pathsArr[0] = pathsArr[0].substring(1);
                if (pathsArr[0].startsWith("[")) {
                    pathsArr[0] = pathsArr[0].substring(1);
                }
                pathsArr[pathsArr.length - 1] = pathsArr[pathsArr.length - 1].substring(0, pathsArr[pathsArr.length - 1].length() - 2);

                for (int i = 0; i < pathsArr.length; i++) {
                    // The distance field is also cut at "]" in case brackets remain on it.
                    double distance = Arith.div(Integer.valueOf(pathsArr[i].split(",")[mDistanceNum].split("\\]")[0]), unitMeters);
                    // Only the first sample at or past the next unit records it; a sample that
                    // skips past two units records one, and the next sample then catches the
                    // other.
                    if (distance >= myKm) {
                        // Scales the sample's time back to the exact unit edge, assuming steady
                        // speed: a sample at 1.05 km and 315 s gives 1 × 315 / 1.05 = 300 s.
                        int pace = (int) Arith.div(myKm * Integer.valueOf(pathsArr[i].split(",")[mTimeNum]), distance);
                        listSpeedKM.add(pace);
                        myKm++;
                        if (mHasHeartRate) {
                            listPulseKM.add(Integer.valueOf(pathsArr[i].split(",")[mHeartRateNum]));
                        } else {
                            listPulseKM.add(0);
                        }
                    }
                    // Keeps the highest heart rate over all samples, later stored as the entity's
                    // max pulse.
                    if (mHasHeartRate && Integer.valueOf(pathsArr[i].split(",")[mHeartRateNum]) > pulse) {
                        pulse = Integer.valueOf(pathsArr[i].split(",")[mHeartRateNum]);
                    }
                }
            }

            // A loaded route supplies the points to draw; each route point carries a cumulative
            // distance that is matched against the samples.
            if (lngHeis != null && lngHeis.size() > 0) {
                runLatLngList.clear();
                listCircle.clear();
                for (int i = 0; i < lngHeis.size(); i++) {
                    // Distance along the route from its first point, so routes whose distances do
                    // not start at zero still line up with the workout.
                    realDistance = lngHeis.get(i).getPointDistance() - lngHeis.get(0).getPointDistance();
                    runLatLngList.add(new LatLng(lngHeis.get(i).getLatitude(), lngHeis.get(i).getLongitude()));
                    boolean isHas = false;
                    // Takes the speed of the first sample whose distance reaches this route point.
                    for (int j = 0; j < pathsArr.length; j++) {
                        if (Integer.valueOf(pathsArr[j].split(",")[mDistanceNum]) >= lngHeis.get(i).getPointDistance()) {
                            listSpeed.add(Float.valueOf(pathsArr[j].split(",")[mSpeedNum]));
                            isHas = true;
                            break;
                        }
                    }
                    // Past the last sample the previous speed is repeated; if no speed exists yet,
                    // the first positive sample speed is used.
                    if (!isHas) {
                        if (listSpeed.size() < 1) {
                            for (int k = 0; k < pathsArr.length; k++) {
                                if (Float.valueOf(pathsArr[k].split(",")[mSpeedNum]) > 0) {
                                    listSpeed.add(Float.valueOf(pathsArr[k].split(",")[mSpeedNum]));
                                    break;
                                }
                            }

                        } else {
                            listSpeed.add(listSpeed.get(listSpeed.size() - 1));
                        }
                    }
                    // Places a unit marker at the first route point reaching each whole unit of
                    // route distance.
                    if (lngHeis.get(i).getPointDistance() >= myIndoorKm * unitMeters) {
                        myIndoorKm++;
                        listCircle.add(new LatLng(lngHeis.get(i).getLatitude(), lngHeis.get(i).getLongitude()));
                    }
                    // Stops at the point where the route distance reaches the record's distance,
                    // so only the part actually covered is drawn.
                    if (itemEntity.getDistance() <= realDistance) {
                        break;
                    }
                }
                // Extends listSpeed by repeating its last value until it is no shorter than the
                // route, so every segment gets a colour.
                if (runLatLngList.size() > listSpeed.size()) {
                    for (int i = 0; i <= runLatLngList.size() - listSpeed.size(); i++) {
                        listSpeed.add(listSpeed.get(listSpeed.size() - 1));
                    }
                }
                setCenter(runLatLngList);

            }
            // Stored on the entity, which other code reading the entity can use.
            itemEntity.setMaxPulse(pulse);
        } else {
            if (pathsArr.length > 0) {
                // Outdoor strings are trimmed by a fixed two characters at the start and end.
                pathsArr[0] = pathsArr[0].substring(2);
                pathsArr[pathsArr.length - 1] = pathsArr[pathsArr.length - 1].substring(0, pathsArr[pathsArr.length - 1].length() - 2);
                runLatLngList.clear();
                listCircle.clear();
                for (int i = 0; i < pathsArr.length; i++) {
                    String[] lastSplit = pathsArr[i].split(",");
                    // Each sample gives one route point and one speed, so both lists grow in step.
                    runLatLngList.add(new LatLng(Double.valueOf(lastSplit[mLatitudeNum]), Double.valueOf(lastSplit[mLongitudeNum])));
                    listSpeed.add(Float.valueOf(lastSplit[mSpeedNum]));
                    // Outdoor distance comes from its own column, 7 for the default layout.
                    double distance = Arith.div(Integer.valueOf(lastSplit[mDistanceNum].split("\\]")[0]), unitMeters);
                    // Unit crossing in outdoor data: with a gap above 100 m since the previous
                    // point, the crossing is interpolated along the gap; otherwise it is placed on
                    // the sample itself.
                    if (distance >= myKm) {
                        // Straight-line metres between the previous and current points.
                        float disNum = AMapUtil.calculateLineDistance(runLatLngList.get(i - 1), runLatLngList.get(i));
                        // 两点相距较远时，按比例插值出公里点
                        if (disNum > 100) {
                            // Cumulative distance of this sample back in metres, so initMarkCircle
                            // can measure how far it overshoots the unit edge.
                            int totleDistance = (int) (distance * unitMeters);
                            initMarkCircle(i, lastSplit, totleDistance, disNum);
                            // A long gap can cross two units; after the first call myKm has
                            // advanced, so a second call places the next edge in the same gap. At
                            // most two edges are placed per sample.
                            if (distance > myKm) {
                                initMarkCircle(i, lastSplit, totleDistance, disNum);

                            }
                        } else {
                            // On a short gap the sample's own position marks the unit and its time
                            // is scaled to the edge as for indoor data.
                            listCircle.add(new LatLng(Double.valueOf(lastSplit[mLatitudeNum]), Double.valueOf(lastSplit[mLongitudeNum])));
                            int pace = (int) Arith.div(myKm * Integer.valueOf(pathsArr[i].split(",")[mTimeNum]), distance);
                            listSpeedKM.add(pace);
                            myKm++;
                            if (mHasHeartRate) {
                                listPulseKM.add(Integer.valueOf(lastSplit[mHeartRateNum]));
                            } else {
                                listPulseKM.add(0);
                            }
                        }

                    }
                    // Saved after each sample so initMarkCircle can interpolate between the
                    // previous and the current sample time.
                    prevSampleTime = Integer.valueOf(lastSplit[mTimeNum]);

                }
                setCenter(runLatLngList);
            }

        }
        // Must run after the loop, since it builds on the last cumulative entry in listSpeedKM.
        addLastDistancePace(mySportRecordRanges);
        // Runs after the route is drawn, so a cover it adds goes on top of that drawing.
        hideOtherMap();// 室外记录按设置决定是否遮盖地图
        // Runs last so the extra partial-unit entry counts toward fastest and slowest pace.
        setMaxMinPace();
    }

    /**
     * Places the unit marker inside the gap between samples i-1 and i, in proportion to where the
     * unit edge falls. For example, with a 1500 m gap, a sample at 2300 m and myKm 1, the
     * overshoot is 1300 m, drawDis 200 m and scale about 0.13; the second call, with myKm 2, gets
     * overshoot 300 m and scale 0.8.
     */
    public void initMarkCircle(int i, String[] lastSplit, int totleDistance, float disNum) {
        double unitMeters = 1000;
        if (setupUtil.isEnglishUnit()) {
            unitMeters = 1609.3;
        }

        // Overshoot past the unit edge is subtracted from the gap length, leaving the metres from
        // the previous point to the edge.
        float drawDis = (float) (disNum - (totleDistance - myKm * unitMeters));
        float scale = drawDis / disNum;
        // Linear interpolation of latitude and longitude between the previous and current points
        // by the same fraction.
        LatLng markLatLng = new LatLng((runLatLngList.get(i).latitude - runLatLngList.get(i - 1).latitude) * scale + runLatLngList.get(i - 1).latitude, (runLatLngList.get(i).longitude - runLatLngList.get(i - 1).longitude) * scale + runLatLngList.get(i - 1).longitude);
        // Advanced before the time is computed, so a second call for the same gap works on the
        // next unit.
        myKm++;
        listCircle.add(markLatLng);
        // Interpolates the time from the previous sample's time toward this sample's time. For
        // example, previous sample 380 s, sample 420 s and scale 0.75 give 410.
        int pace = (int) ((Integer.valueOf(lastSplit[mTimeNum]) - prevSampleTime) * scale + prevSampleTime);
        listSpeedKM.add(pace);
    }

    /**
     * Drawing comes before moving the camera; both take the same point list.
     */
    public void setCenter(List<LatLng> mySportRecordRanges) {
        initRoadData(mySportRecordRanges);
        moveCenter(mySportRecordRanges);
    }

    /**
     * Kept between calls, so a recentre with an empty list falls back to the last computed bounds.
     */
    LatLngBounds bounds = null;

    /**
     * Fits the camera to the route's bounds, then shifts the bounds' midpoint to the custom centre
     * point set in initMap.
     */
    private void moveCenter(List<LatLng> mySportRecordRanges) {

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        if (mySportRecordRanges.size() > 0 && mySportRecordRanges != null) {
            for (LatLng point : mySportRecordRanges) {
                builder.include(point);
            }
            bounds = builder.build();
            // A square of screen height by screen height is used with a padding of 32% of the
            // height.
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, Utility.dm.heightPixels, Utility.dm.heightPixels, (int) (Utility.dm.heightPixels * 0.32)));
        }
        if (bounds != null) {
            LatLng LatLngCenter = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2, (bounds.northeast.longitude + bounds.southwest.longitude) / 2);
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(LatLngCenter));
        }

    }

    /**
     * Draws in layers: a translucent dim layer over the whole map, start and end markers, the
     * route as a gradient polyline above the dim layer, and unit markers when isClearKm is set.
     */
    private void initRoadData(List<LatLng> mySportRecordRanges) {
        PolygonOptions options = new PolygonOptions();
        double delta = 2 * Math.PI / 10;
        if (mySportRecordRanges.size() >= 10) {
            for (int i = 0; i <= 10; i++) {
                double x = 50f * Math.cos(i * delta);
                double y = 25f * Math.sin(i * delta);

                //设置多边形各顶点的坐标点
                options.add(new LatLng(mySportRecordRanges.get(0).latitude + y, mySportRecordRanges.get(0).longitude + x));
            }
        }

        // 覆盖全图的半透明遮罩
        options = new PolygonOptions();
        // The dim layer has zIndex 1; the polyline and unit markers use 1.1 so they stay above it.
        options.add(leftTopLocation, rightTopLocation, rightBottomLocation, leftBottomLocation)//
                .fillColor(Color.argb(110, 1, 1, 1)).strokeColor(Color.argb(110, 1, 1, 1))
                .zIndex(1);
        aMap.addPolygon(options);
        // Float.MIN_VALUE is the smallest positive float, so any positive speed replaces it.
        Float speedMax = Float.MIN_VALUE;
        List<Integer> speedColor = new ArrayList<>();
        if (listSpeed.size() > 0) {
            for (int i = 0; i < listSpeed.size(); i++) {
                if (listSpeed.get(i) > speedMax) {
                    speedMax = listSpeed.get(i);
                }
            }

        }

        // 按速度占最大速度的比例为轨迹着色
        if (listSpeed.size() > 0) {
            // One colour per segment, so the last speed gets none. Each band is a tenth of the top
            // speed, running from red at or below 10% to green above 90%, with 30 to 60% all the
            // same yellow. For example, with a top speed of 12, a speed of 5 is about 42% and gets
            // 255,255,0.
            for (int i = 0; i < listSpeed.size() - 1; i++) {
                if (listSpeed.get(i) <= speedMax / 10.0f) {
                    speedColor.add(Color.rgb(255, 7, 0));
                } else if (listSpeed.get(i) > speedMax / 10.0f && listSpeed.get(i) <= speedMax * 2.0f / 10.0f) {
                    speedColor.add(Color.rgb(255, 126, 0));
                } else if (listSpeed.get(i) > speedMax * 2.0f / 10.0f && listSpeed.get(i) <= speedMax * 3.0f / 10.0f) {
                    speedColor.add(Color.rgb(255, 230, 0));
                } else if (listSpeed.get(i) > speedMax * 3.0f / 10.0f && listSpeed.get(i) <= speedMax * 4.0f / 10.0f) {
                    speedColor.add(Color.rgb(255, 255, 0));
                } else if (listSpeed.get(i) > speedMax * 4.0f / 10.0f && listSpeed.get(i) <= speedMax * 5.0f / 10.0f) {
                    speedColor.add(Color.rgb(255, 255, 0));
                } else if (listSpeed.get(i) > speedMax * 5.0f / 10.0f && listSpeed.get(i) <= speedMax * 6.0f / 10.0f) {
                    speedColor.add(Color.rgb(255, 255, 0));
                } else if (listSpeed.get(i) > speedMax * 6.0f / 10.0f && listSpeed.get(i) <= speedMax * 7.0f / 10.0f) {
                    speedColor.add(Color.rgb(237, 255, 0));
                } else if (listSpeed.get(i) > speedMax * 7.0f / 10.0f && listSpeed.get(i) <= speedMax * 8.0f / 10.0f) {
                    speedColor.add(Color.rgb(169, 255, 0));
                } else if (listSpeed.get(i) > speedMax * 8.0f / 10.0f && listSpeed.get(i) <= speedMax * 9.0f / 10.0f) {
                    speedColor.add(Color.rgb(93, 255, 0));
                } else {
                    speedColor.add(Color.rgb(9, 225, 0));
                }
            }
        }
        // Start and end markers are centred on the first and last points.
        if (mySportRecordRanges.size() > 0) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.anchor(0.5f, 0.5f);
            markerOptions.position(mySportRecordRanges.get(0));
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.pic_qidian));
            markerOptions.setFlat(true);
            markerOptions.draggable(true);
            aMap.addMarker(markerOptions);

            markerOptions = new MarkerOptions();
            markerOptions.anchor(0.5f, 0.5f);
            markerOptions.position(mySportRecordRanges.get(mySportRecordRanges.size() - 1));
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.pic_zhongdian));
            markerOptions.setFlat(true);
            markerOptions.draggable(true);
            aMap.addMarker(markerOptions);

            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.zIndex(1.1f);
            for (int i = 0; i < mySportRecordRanges.size(); i++) {
                polylineOptions.add(mySportRecordRanges.get(i));
            }
            polylineOptions.width(13);
            // With gradient on, the colours in speedColor are blended along the line.
            polylineOptions.colorValues(speedColor);
            polylineOptions.useGradient(true);
            aMap.addPolyline(polylineOptions);
        }

        // Unit markers follow the km toggle, so redrawing after the map is uncovered does not
        // bring them back when the user has hidden them.
        if (isClearKm) {
            addKm();

        }
    }

    /**
     * Adds a numbered marker and label for each entry in listCircle. It does nothing when labels
     * already exist, so repeated calls do not duplicate them; callers clear both lists first when
     * they want a redraw.
     */
    private void addKm() {
        if (listCircle.size() > 0 && (textOptionsList == null || textOptionsList.size() == 0)) {
            for (int i = 0; i < listCircle.size(); i++) {
                // 室內跑步也要KM
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(listCircle.get(i));
                markerOptions.icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.bg_ditubiaoqian));
                markerOptions.anchor(0.5f, 0.5f);
                markerOptions.zIndex(1.1f);
                Marker marker = aMap.addMarker(markerOptions);
                // Marker and label are added at the same index so removal by index takes both.
                markerOptionsList.add(marker);
                TextOptions textOptions = new TextOptions().position(listCircle.get(i));
                // Labels are numbered from 1 in the order the units were reached.
                textOptions.text("" + (i + 1)).fontColor(android.graphics.Color.WHITE)// 設置文字的顏色
                        .backgroundColor(android.graphics.Color.TRANSPARENT)// 設置背景顏色
                        .fontSize(23).align(4, 32).zIndex(1.1f).typeface(Typeface.DEFAULT);
                Text text = aMap.addText(textOptions);
                textOptionsList.add(text);
            }
        }
    }

    /**
     * Sets the device background for an indoor record. A model found in the local Treadmil_db
     * gives its stored image; otherwise a type default is shown and the model is requested from
     * the server. It returns the local entry when one exists and null otherwise.
     */
    private ThreadmilModel findTreadmilDB(String model, String serial) {
        ThreadmilModel data = new Treadmil_db(getActivity()).queryObj(model);
        // The type default is shown first so the view has an image while the request is pending.
        if (data == null || data.equals("")) {
            if (Integer.valueOf(itemEntity.getType()) == 0) {
                sport_record_background1.setImageResource(R.drawable.jilumoren_paobuji_path);
            } else if (Integer.valueOf(itemEntity.getType()) == 2) {
                sport_record_background1.setImageResource(R.drawable.jilumoren_jianshenche_path);
            } else if (Integer.valueOf(itemEntity.getType()) == 3) {
                sport_record_background1.setImageResource(R.drawable.jilumoren_huachuanji_path);
            } else if (Integer.valueOf(itemEntity.getType()) == 1) {
                sport_record_background1.setImageResource(R.drawable.jilumoren_tuoyuanji_path);
            } else if (Integer.valueOf(itemEntity.getType()) == 5) {
                sport_record_background1.setImageResource(R.drawable.jilumoren_paobuji_path);
            } else {
                sport_record_background1.setImageResource(R.drawable.jilumoren_paobuji_path);
            }
            // The request identifies the device by its model and serial.
            ContentValues datas = new ContentValues();
            datas.put("model", model);
            datas.put("serial", serial);
            FSRecordRequest.getInstance().requestDownLoadFacility(FsHttpUrls.facitily_url, datas, new DownLoadFacilityCallback() {
                @Override
                public void onSuccessfullyString(String result) {
                    LogUtils.i("请求成功：result");
                }

                @Override
                public void onSuccessfully(FacilityModel object) {
                    LogUtils.i("请求成功：object");
                    // A successful answer is stored locally, so the next view of a record for this
                    // model skips the request.
                    new Treadmil_db(getActivity()).add(object.getModel(),
                            object.getUrl(), object.getImage(),
                            object.getName(), object.getManufacturer(), "",
                            object.getParams());
                    // Each branch passes its type's default drawable to setDeviceImg; types 0 and
                    // 5 and any other type share the treadmill picture.
                    if (Integer.valueOf(itemEntity.getType()) == 0) {
                        HttpUtils.setDeviceImg(object.getImage(), object.getModel(), sport_record_background1, R.drawable.jilumoren_paobuji_path);
                    } else if (Integer.valueOf(itemEntity.getType()) == 2) {
                        HttpUtils.setDeviceImg(object.getImage(), object.getModel(), sport_record_background1, R.drawable.jilumoren_jianshenche_path);
                    } else if (Integer.valueOf(itemEntity.getType()) == 3) {
                        HttpUtils.setDeviceImg(object.getImage(), object.getModel(), sport_record_background1, R.drawable.jilumoren_huachuanji_path);
                    } else if (Integer.valueOf(itemEntity.getType()) == 1) {
                        HttpUtils.setDeviceImg(object.getImage(), object.getModel(), sport_record_background1, R.drawable.jilumoren_tuoyuanji_path);
                    } else if (Integer.valueOf(itemEntity.getType()) == 5) {
                        HttpUtils.setDeviceImg(object.getImage(), object.getModel(), sport_record_background1, R.drawable.jilumoren_paobuji_path);
                    } else {
                        HttpUtils.setDeviceImg(object.getImage(), object.getModel(), sport_record_background1, R.drawable.jilumoren_paobuji_path);
                    }
                }

                @Override
                public void onFailure(String errString) {
                    LogUtils.i("请求失败：" + errString);
                    // On failure the type default stays in place.
                    if (Integer.valueOf(itemEntity.getType()) == 0) {
                        sport_record_background1.setImageResource(R.drawable.jilumoren_paobuji_path);
                    } else if (Integer.valueOf(itemEntity.getType()) == 2) {
                        sport_record_background1.setImageResource(R.drawable.jilumoren_jianshenche_path);
                    } else if (Integer.valueOf(itemEntity.getType()) == 3) {
                        sport_record_background1.setImageResource(R.drawable.jilumoren_huachuanji_path);
                    } else if (Integer.valueOf(itemEntity.getType()) == 1) {
                        sport_record_background1.setImageResource(R.drawable.jilumoren_tuoyuanji_path);
                    } else if (Integer.valueOf(itemEntity.getType()) == 5) {
                        sport_record_background1.setImageResource(R.drawable.jilumoren_paobuji_path);
                    } else {
                        sport_record_background1.setImageResource(R.drawable.jilumoren_paobuji_path);
                    }
                }
            });
        } else {
            // Local entry found: with no stored image the type default is shown; otherwise the
            // default is set first and then the stored image is requested with the same default.
            ThreadmilModel models = data;
            String image = models.getImage();
            if (image == null || image.equals("")) {
                if (Integer.valueOf(itemEntity.getType()) == 0) {
                    sport_record_background1.setImageResource(R.drawable.jilumoren_paobuji_path);
                } else if (Integer.valueOf(itemEntity.getType()) == 2) {
                    sport_record_background1.setImageResource(R.drawable.jilumoren_jianshenche_path);
                } else if (Integer.valueOf(itemEntity.getType()) == 3) {
                    sport_record_background1.setImageResource(R.drawable.jilumoren_huachuanji_path);
                } else if (Integer.valueOf(itemEntity.getType()) == 1) {
                    sport_record_background1.setImageResource(R.drawable.jilumoren_tuoyuanji_path);
                } else if (Integer.valueOf(itemEntity.getType()) == 5) {
                    sport_record_background1.setImageResource(R.drawable.jilumoren_paobuji_path);
                } else {
                    sport_record_background1.setImageResource(R.drawable.jilumoren_paobuji_path);
                }

            } else {
                if (Integer.valueOf(itemEntity.getType()) == 0) {
                    sport_record_background1.setImageResource(R.drawable.jilumoren_paobuji_path);
                    HttpUtils.setDeviceImg(image, itemEntity.getModel(), sport_record_background1, R.drawable.jilumoren_paobuji_path);
                } else if (Integer.valueOf(itemEntity.getType()) == 2) {
                    sport_record_background1.setImageResource(R.drawable.jilumoren_jianshenche_path);
                    HttpUtils.setDeviceImg(image, itemEntity.getModel(), sport_record_background1, R.drawable.jilumoren_jianshenche_path);
                } else if (Integer.valueOf(itemEntity.getType()) == 3) {
                    sport_record_background1.setImageResource(R.drawable.jilumoren_huachuanji_path);
                    HttpUtils.setDeviceImg(image, itemEntity.getModel(), sport_record_background1, R.drawable.jilumoren_huachuanji_path);
                } else if (Integer.valueOf(itemEntity.getType()) == 1) {
                    sport_record_background1.setImageResource(R.drawable.jilumoren_tuoyuanji_path);
                    HttpUtils.setDeviceImg(image, itemEntity.getModel(), sport_record_background1, R.drawable.jilumoren_tuoyuanji_path);
                } else if (Integer.valueOf(itemEntity.getType()) == 5) {
                    sport_record_background1.setImageResource(R.drawable.jilumoren_paobuji_path);
                    HttpUtils.setDeviceImg(image, itemEntity.getModel(), sport_record_background1, R.drawable.jilumoren_paobuji_path);
                } else {
                    sport_record_background1.setImageResource(R.drawable.jilumoren_paobuji_path);
                    HttpUtils.setDeviceImg(image, itemEntity.getModel(), sport_record_background1, R.drawable.jilumoren_paobuji_path);
                }
            }
            // Only this path returns an entry; getSportData ignores the value.
            return models;
        }
        return null;
    }


    /**
     * Receives the route download started in getSportData, with the answer as msg.obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // An empty answer means no route: the map controls hide, the device background shows
            // and the samples are parsed without a route.
            if (String.valueOf(msg.obj).equals("") || String.valueOf(msg.obj) == null) {
                record_path_map.setVisibility(View.GONE);
                record_path_km.setVisibility(View.GONE);
                record_path_location.setVisibility(View.GONE);
                record_path_mapview.setVisibility(View.GONE);
                sport_record_background.setVisibility(View.VISIBLE);
                sport_record_background1_line.setVisibility(View.VISIBLE);
                paceDatas(itemEntity.getSportData());
            } else {
                // A non-empty answer is parsed into route points with the record's column layout,
                // and the map controls replace the background.
                lngHeis = BaseApplication.getInstance().myMapDataLatLngs(
                        String.valueOf(msg.obj), mDatatype);
                record_path_map.setVisibility(View.VISIBLE);
                record_path_km.setVisibility(View.VISIBLE);
                record_path_location.setVisibility(View.VISIBLE);
                record_path_mapview.setVisibility(View.VISIBLE);
                sport_record_background.setVisibility(View.GONE);
                sport_record_background1_line.setVisibility(View.GONE);
                // Parsing runs only when the answer held points, so an answer with none leaves the
                // pace fields unfilled.
                if (lngHeis != null && lngHeis.size() > 0) {
                    paceDatas(itemEntity.getSportData());
                }

            }
        }
    };


    @Override
    public void onClick(View v) {
        // Toggles unit markers: hiding removes each marker and label and empties both lists;
        // showing sets isClearKm back first, then addKm redraws them from listCircle.
        if (v == record_path_km) {// 显示/清除 km点位
            if (isClearKm) {
                isClearKm ^= true;
                record_path_km.setImageResource(R.drawable.yd_km2);
                for (int i = 0; i < markerOptionsList.size(); i++) {
                    markerOptionsList.get(i).remove();
                    textOptionsList.get(i).remove();
                }
                textOptionsList.clear();
                markerOptionsList.clear();
            } else {
                isClearKm ^= true;
                record_path_km.setImageResource(R.drawable.yd_km1);
                addKm();
            }
        } else if (v == record_path_map) {// 显示/遮盖地图

            hideMap();

        } else if (v == record_path_location) {// 移动到轨迹中心点
            // Recentres on the full route without redrawing anything.
            moveCenter(runLatLngList);
        } else if (v == record_path_mapview) {// 切换地图类型
            // Toggles between normal and satellite map types only.
            if (aMap.getMapType() == AMap.MAP_TYPE_NORMAL) {
                aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
            } else {
                aMap.setMapType(AMap.MAP_TYPE_NORMAL);
            }
        }
    }


    /**
     * Toggles the opaque cover. With the map shown it hides the controls and adds the black cover;
     * otherwise it clears every overlay, the cover included, and redraws the route.
     */
    private void hideMap() {
        if (isCloseMap) {
            isCloseMap ^= true;
            record_path_km.setVisibility(View.GONE);
            record_path_location.setVisibility(View.GONE);
            record_path_mapview.setVisibility(View.GONE);
            record_path_map.setImageResource(R.drawable.yd_yanjing1);
            PolygonOptions options = new PolygonOptions();
            options.add(leftTopLocation, rightTopLocation, rightBottomLocation, leftBottomLocation)//
                    .fillColor(Color.argb(255, 0, 0, 0)).strokeColor(Color.argb(110, 1, 1, 1))
                    .zIndex(1);
            aMap.addPolygon(options);
        } else {
            // aMap.clear drops every overlay, so the route and dim layer have to be drawn again
            // below.
            aMap.clear();
            for (int i = 0; i < markerOptionsList.size(); i++) {
                markerOptionsList.get(i).remove();
                textOptionsList.get(i).remove();
            }
            // The lists are emptied before redrawing so addKm's empty-list check lets the unit
            // markers be added again.
            textOptionsList.clear();
            markerOptionsList.clear();
            initRoadData(runLatLngList);
            isCloseMap ^= true;
            record_path_km.setVisibility(View.VISIBLE);
            record_path_location.setVisibility(View.VISIBLE);
            record_path_mapview.setVisibility(View.VISIBLE);
            record_path_map.setImageResource(R.drawable.yd_yanjing2);
        }
    }

    /**
     * Sets the sample column indexes from mDatatype. "0" uses fixed positions; for outdoor types
     * (10 and above) the distance moves to column 7, since columns 5 and 6 hold latitude and
     * longitude, and heart rate is never turned on.
     */
    public void getDataNum() {
        if (mDatatype.equals("0")) {
            mDistanceNum = 5;
            mTimeNum = 4;
            mHeartRateNum = 3;
            mSpeedNum = 0;
            mLatitudeNum = 5;
            mLongitudeNum = 6;
            if (Integer.valueOf(mType) >= 10) {
                mDistanceNum = 7;
            }
        } else {
            // Each comma-separated code names what its position holds: "l" distance, "t" time, "b"
            // heart rate, "v" speed, "w" latitude, "j" longitude. For example "t,l,b" gives time
            // 0, distance 1 and heart rate 2, and turns heart rate on. A code not present keeps
            // its current index.
            String[] datatypes = mDatatype.split(",");
            for (int i = 0; i < datatypes.length; i++) {
                if (datatypes[i].equals("l")) {
                    mDistanceNum = i;
                }
                if (datatypes[i].equals("t")) {
                    mTimeNum = i;
                }
                if (datatypes[i].equals("b")) {
                    mHeartRateNum = i;
                    mHasHeartRate = true;
                }
                if (datatypes[i].equals("v")) {
                    mSpeedNum = i;
                }
                if (datatypes[i].equals("w")) {
                    mLatitudeNum = i;
                }
                if (datatypes[i].equals("j")) {
                    mLongitudeNum = i;
                }
            }

        }
    }


}
