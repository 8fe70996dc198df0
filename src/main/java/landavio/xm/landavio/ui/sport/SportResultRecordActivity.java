/*
 * Shows one finished workout record: it requests the record by the "rid" intent extra, and
 * updateResultViews fills text views, MPAndroidChart charts and a route map from fields that must
 * already be set. The lang preference picks the map: "en" uses a Google MapView whose map arrives
 * asynchronously, and any other value uses an AMap MapView; the lifecycle overrides forward to
 * whichever view exists. updateResultViews picks texts and charts by sportType, and for map-mode
 * records (modelType 6) it parses the route into the shared point lists and draws or animates it.
 * The click handler finishes, shares a long picture built from a map snapshot plus a capture of
 * the chart scroll view, or hands the route and summary to a replay screen.
 */
package landavio.xm.landavio.ui.sport;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import c.i.a.a_2;
import c.p.a.a.b_2;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.landavio.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import app.core.base.util.PictureSaver;
import app.util.BitmapUtil;
import com.xm.landavio.utils.GpsHelper;
import app.prefs.PrefsHelper;
import app.common.core.util.StatusBarUtil;
import common.support.base.util.MathUtil;
import app.core.common.util.AppConstants;
import app.prefs.RequestParams;
import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import e.a.a.j.k.StatusBarReadyCallback;
import e.a.a.j.k.DialogOkListener;
import e.a.a.j.k.SmoothMoveListener;
import e.a.a.j.k.RecordResultCallback;
import e.a.a.j.k.RoutePlaySnapshotCallback;
import e.a.a.j.k.ShareSnapshotCallback;
import e.a.a.j.k.ShareBitmapRunnable;
import e.a.a.j.k.CameraAnimateCallback;

import landavio.xm.landavio.FSApplication;
import app.sport.bean.CountListBean;
import app.sport.bean.HeartListBean;
import app.sport.bean.KmSpeedListBean;
import com.xm.landavio.common.bean.map.MapPath;
import app.sport.bean.PaceListBean;
import com.xm.landavio.record.bean.RecordResultBean;
import landavio.xm.landavio.bean.ReplayRecordDataBean;
import app.sport.bean.SlopeListBean;
import landavio.xm.landavio.ui.share.ReplaySportRecordActivity;
import landavio.xm.landavio.ui.share.ShareLongPictureActivity;
import landavio.xm.landavio.wiget.MapContainer;
import landavio.xm.landavio.wiget.MyMarkerView;

import me.leefeng.promptlibrary.PromptDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

/**
 * 记录详情
 */
public class SportResultRecordActivity extends AppCompatActivity implements OnChartValueSelectedListener {
    @BindView(R.id.iv_share_sport_data)
    public ImageView ivShareSportData;
    @BindView(R.id.iv_result_device)
    public ImageView ivResultDevice;
    @BindView(R.id.iv_mode_bg)
    public ImageView ivModeBg;
    @BindView(R.id.iv_avatar)
    public CircleImageView ivAvatar;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.tv_result_time)
    public TextView tvResultTime;
    @BindView(R.id.tv_result_mode)
    public TextView tvResultMode;
    @BindView(R.id.tv_result_device)
    public TextView tvResultDevice;
    @BindView(R.id.tv_result_distance)
    public TextView tvResultDistance;
    @BindView(R.id.tv_result_distance_label)
    public TextView tvResultDistanceLabel;
    @BindView(R.id.tv_result_count)
    public TextView tvResultCount;
    @BindView(R.id.tv_result_average_speed)
    public TextView tvResultAverageSpeed;
    @BindView(R.id.tv_result_resistance)
    public TextView tvResultResistance;
    @BindView(R.id.tv_result_steps)
    public TextView tvResultSteps;
    @BindView(R.id.tv_result_heartrate)
    public TextView tvResultHeartrate;
    @BindView(R.id.tv_result_average_pace)
    public TextView tvResultAveragePace;
    @BindView(R.id.tv_result_max_slope)
    public TextView tvResultMaxSlope;
    /**
     * Neither map view is bound by ButterKnife; initMap looks up only one of them by language, so
     * the other stays null and each lifecycle forward checks for null.
     */
    public MapView aMapView;
    public com.google.android.gms.maps.MapView googleMapView;
    @BindView(R.id.cl_parent)
    public ConstraintLayout clParent;
    @BindView(R.id.cl_map_view)
    public ConstraintLayout clMapView;
    @BindView(R.id.ll_chart_count)
    public LinearLayout llChartCount;
    @BindView(R.id.ll_chart_slope)
    public LinearLayout llChartSlope;
    @BindView(R.id.ll_chart_heart_rate)
    public LinearLayout llChartHeartRate;
    @BindView(R.id.linearLayout12)
    public LinearLayout linearLayout12;
    @BindView(R.id.tv_content_1)
    public TextView tvContent1;
    @BindView(R.id.tv_content_2)
    public TextView tvContent2;
    @BindView(R.id.tv_content_3)
    public TextView tvContent3;
    @BindView(R.id.tv_content_4)
    public TextView tvContent4;
    @BindView(R.id.tv_content_5)
    public TextView tvContent5;
    @BindView(R.id.tv_content_6)
    public TextView tvContent6;
    @BindView(R.id.tv_content_label1)
    public TextView tvContentLabel1;
    @BindView(R.id.tv_content_label2)
    public TextView tvContentLabel2;
    @BindView(R.id.tv_content_label3)
    public TextView tvContentLabel3;
    @BindView(R.id.tv_content_label4)
    public TextView tvContentLabel4;
    @BindView(R.id.tv_content_label5)
    public TextView tvContentLabel5;
    @BindView(R.id.tv_content_label6)
    public TextView tvContentLabel6;
    @BindView(R.id.ll_chart_steps)
    public LinearLayout llChartSteps;
    @BindView(R.id.ll_device_info)
    public LinearLayout llDeviceInfo;
    @BindView(R.id.ll_chart_resistance)
    public LinearLayout llChartResistance;
    @BindView(R.id.tv_record_device_name)
    public TextView tvRecordDeviceName;
    @BindView(R.id.chart_resistance)
    public LineChart chartResistance;
    @BindView(R.id.cl_device_top_container)
    public ConstraintLayout clDeviceTopContainer;
    @BindView(R.id.sv_chart)
    public ScrollView svChart;
    @BindView(R.id.chart_pace)
    public BarChart chartPace;
    @BindView(R.id.chart_speed)
    public LineChart chartSpeed;
    @BindView(R.id.chart_slope)
    public LineChart chartSlope;
    @BindView(R.id.ll_data_container)
    public LinearLayout llDataContainer;
    @BindView(R.id.chart_steps)
    public LineChart chartSteps;
    @BindView(R.id.chart_count)
    public LineChart chartCount;
    @BindView(R.id.chart_heartrate)
    public LineChart chartHeartrate;
    @BindView(R.id.ll_result_share)
    public LinearLayout llResultShare;
    @BindView(R.id.ll_finish)
    public LinearLayout llFinish;
    @BindView(R.id.ll_route_play)
    public LinearLayout llRoutePlay;
    @BindView(R.id.map_container)
    public MapContainer mapContainer;
    public AMapLocationClient locationClient;
    public AMap aMap;
    public String keepActivityId;
    /**
     * Filled by parseRecord from the record's [lng, lat] pairs and appended to without clearing;
     * drawRoute and buildAmapRoutePoints read it.
     */
    public List<LatLonPoint> routePoints = new ArrayList<>();//定位坐标信息
    /**
     * Filled by parseRecord from the flat coordinate arrays under distancePosition, when that
     * value is not a String.
     */
    public List<LatLonPoint> distancePoints = new ArrayList<>();
    /**
     * The same route points as routePoints, as Google LatLngs; used to frame the camera, by
     * setMapPath and in the replay bean.
     */
    public List<LatLng> googleRoutePoints = new ArrayList<>();
    /**
     * Prepared by initPolylineOptions, which runs only on the AMap branch of initMap.
     */
    public PolylineOptions amapPolylineOptions;
    public String deviceName;
    public int pointLimit = 40;
    public List<Marker> markers = new ArrayList<>();
    /**
     * Set by drawRoute; startMovingOverlay refuses to run while it is null.
     */
    public Polyline routePolyline;
    public MyLocationStyle locationStyle;
    public String stepText;
    public String paceText;
    public String speedText;
    public String timeText;
    public String calories;
    public String date;
    public String timeClock;
    public String modeName;
    public String deviceImageUrl;
    public String countText;
    public String modelId;
    /**
     * Read from the sportType extra in initMap; it selects the updateResultViews branch and, for
     * 21 and 11, the first share path.
     */
    public int sportType;
    public String sportModeName;
    public int maxSlope;
    public int count;
    /**
     * The value 6 marks a map-mode record (setModeName names it map_mode); such records get the
     * route drawing and their own share path.
     */
    public int modelType;
    public String modeImageUrl;
    /**
     * The marker and overlay are created together on the first startMovingOverlay call and reused
     * on later calls.
     */
    public Marker movingMarker;
    public MovingPointOverlay movingOverlay;
    public List<List<Double>> rawLinePoints = new ArrayList<>();
    /**
     * Raw route pairs from the record, longitude at index 0 and latitude at index 1; parseRecord
     * replaces the list and route play reads it.
     */
    public List<List<Double>> linePoints = new ArrayList<>();
    public List<LatLng> googleLatLngs;
    /**
     * Appended to by drawRoute with the same points as the drawn polyline.
     */
    public List<com.amap.api.maps.model.LatLng> amapRoutePoints = new ArrayList<>();
    /**
     * Chart entry lists are appended to by the fill methods and never cleared there, so filling a
     * chart twice doubles its points.
     */
    public List<BarEntry> barEntries = new ArrayList<>();
    public List<Entry> slopeEntries = new ArrayList<>();
    public List<Entry> speedEntries = new ArrayList<>();
    public List<Entry> heartEntries = new ArrayList<>();
    public List<Entry> stepEntries = new ArrayList<>();
    public List<Entry> countEntries = new ArrayList<>();
    public List<Entry> resistanceEntries = new ArrayList<>();
    /**
     * Source lists for the charts; a null or empty list makes its fill method hide or skip that
     * chart.
     */
    public List<CountListBean> countList = new ArrayList<>();
    public List<PaceListBean> paceList = new ArrayList<>();
    public List<KmSpeedListBean> speedList = new ArrayList<>();
    public List<SlopeListBean> slopeList = new ArrayList<>();
    public List<HeartListBean> heartList = new ArrayList<>();
    public List<SlopeListBean> resistanceList = new ArrayList<>();
    /**
     * Seconds since the epoch when onCreate ran, as a decimal string: 1700000000123 ms becomes
     * "1700000000".
     */
    public String timestamp;

    public int heartRate = 0;

    public RecordResultBean recordResult;
    public PromptDialog loadingDialog;
    public JSONObject distanceInfo;
    public int modelModeType;
    /**
     * First argument of BitmapUtil.concatVertical when sharing; the share paths read it after
     * their delays.
     */
    public Bitmap bitmap = null;
    public String rid;
    public boolean firstLoad = true;
    public int pointCount = 200;
    public GoogleMap googleMap;
    /**
     * Shown as stored, or scaled by 0.621 when metric_mile is "2"; the replay bean always gets the
     * unscaled value.
     */
    public float distance;
    public float routeOffset = 0f;
    public Timer timer;
    public MapPath mapPath;

    public com.google.android.gms.maps.model.PolylineOptions googlePolylineOptions;
    public MarkerOptions googleMarkerOptions;
    public com.google.android.gms.maps.model.Marker googleMarker;

    /**
     * Request code 1000 with result 0, which is Activity.RESULT_CANCELED, shows the missing Play
     * services dialog; every result still reaches the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 1000) {
            if (resultCode == 0) {
                showGooglePlayMissingDialog();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Handles the four bound views. Sharing does anything only when lang is "en", because both map
     * share paths rely on the Google map; under any other language a share tap has no effect.
     */
    @OnClick({R.id.ll_finish, R.id.iv_share_sport_data, R.id.ll_route_play, R.id.ll_result_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_finish:
                finish();
                break;
            case R.id.iv_share_sport_data:
                if (PrefsHelper.getString("lang").equals("en")) {
                    // Types 21 and 11 are tested before modelType, so a map-mode record of these
                    // types takes this branch. The snapshot is requested, the map container
                    // hidden, and two 500 ms delays follow; whatever the bitmap field holds when
                    // the inner delay fires becomes the map part of the picture.
                    if (sportType == 21 || sportType == 11) {
                        loadingDialog.showLoading(getString(R.string.loading));
                        // Hiding the route-play button before any capture keeps it out of both
                        // images; it is shown again just before the share screen opens.
                        llRoutePlay.setVisibility(View.GONE);
                        //请求地图截图
                        googleMap.snapshot(new ShareSnapshotCallback(this));
                        // clMapView stays hidden while svChart is captured and becomes visible
                        // again only in the inner callback, after the capture.
                        clMapView.setVisibility(View.GONE);
                        new Handler().postDelayed(() -> {
                            //截取结果
                            Bitmap resultBitmap = PictureSaver.captureView(svChart);
                            loadingDialog.showLoading(getString(R.string.loading));
                            //截取结果完成
                            new Handler().postDelayed(() -> {
                                loadingDialog.dismiss();
                                // The combined image reaches ShareLongPictureActivity through the
                                // static AppConstants.longPictureBitmap rather than an intent
                                // extra; the map image is the first argument and the chart capture
                                // the second.
                                AppConstants.longPictureBitmap = BitmapUtil.concatVertical(bitmap, resultBitmap);
                                Intent intent = new Intent(SportResultRecordActivity.this, ShareLongPictureActivity.class);
                                llRoutePlay.setVisibility(View.VISIBLE);
                                clMapView.setVisibility(View.VISIBLE);
                                startActivity(intent);
                            }, 500);
                            //在半秒后截取数据
                        }, 500);
                    } else if (modelType == 6) {
                        loadingDialog.showLoading(getString(R.string.loading));
                        llRoutePlay.setVisibility(View.GONE);
                        //请求地图截图
                        loadingDialog.showLoading(getString(R.string.loading));
                        llRoutePlay.setVisibility(View.GONE);
                        googleMap.snapshot(new RoutePlaySnapshotCallback(this));
                        clMapView.setVisibility(View.GONE);
                        new Handler().postDelayed(() -> {
                            //截取结果
                            Bitmap resultBitmap = PictureSaver.captureView(svChart);
                            //截取结果完成
                            new Handler().postDelayed(() -> {
                                loadingDialog.dismiss();
                                AppConstants.longPictureBitmap = BitmapUtil.concatVertical(bitmap, resultBitmap);
                                startActivity(new Intent(SportResultRecordActivity.this, ShareLongPictureActivity.class));
                                llRoutePlay.setVisibility(View.VISIBLE);
                                clMapView.setVisibility(View.VISIBLE);
                            }, 500);
                            //在半秒后截取数据
                        }, 500);
                    } else {
                        // Records without a map share only the chart capture, taken at once;
                        // ShareBitmapRunnable receives it after 1500 ms while the loading prompt
                        // shows.
                        Bitmap resultBitmap = PictureSaver.captureView(svChart);
                        loadingDialog.showLoading(getString(R.string.loading));
                        new Handler().postDelayed(new ShareBitmapRunnable(this, resultBitmap), 1500);
                    }
                }
                break;
            case R.id.ll_route_play:
                // The route is rebuilt from the raw linePoints pairs, latitude at index 1 and
                // longitude at index 0: [120.1, 30.2] becomes LatLng(30.2, 120.1).
                List<com.amap.api.maps.model.LatLng> routeList = new ArrayList<>();
                ReplayRecordDataBean replayRecordDataBean = new ReplayRecordDataBean();
                for (int i = 0; i < linePoints.size(); i++) {
                    double lat = linePoints.get(i).get(1);
                    double lng = linePoints.get(i).get(0);
                    routeList.add(new com.amap.api.maps.model.LatLng(lat, lng));
                }
                replayRecordDataBean.setPolyLine(routeList);
                // Both the AMap list and googleRoutePoints are sent so the replay can use either
                // map; googleRoutePoints stays empty unless parseRecord has run.
                replayRecordDataBean.setgPolyline(googleRoutePoints);
                // Numbers are turned into text by string concatenation, so a distance of 5.0f is
                // sent as "5.0".
                replayRecordDataBean.setDistance("" + distance);
                replayRecordDataBean.setSpeed("" + speedText);
                replayRecordDataBean.setTime("" + timeText);
                replayRecordDataBean.setRecordTime(date + " " + timeClock);
                replayRecordDataBean.setCalories(calories);
                replayRecordDataBean.setDeviceImage(deviceImageUrl);
                replayRecordDataBean.setDeviceName(deviceName);
                replayRecordDataBean.setModelType(modelType + "");
                replayRecordDataBean.setSportType(sportType + "");
                replayRecordDataBean.setModelId(modelId + "");
                Intent intent = new Intent(SportResultRecordActivity.this, ReplaySportRecordActivity.class);
                Bundle bundle = new Bundle();
                // The whole bean travels as one Parcelable under the key replayRecordDataBean,
                // which the receiving activity has to read with the same key.
                bundle.putParcelable("replayRecordDataBean", replayRecordDataBean);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Order matters: ButterKnife.bind needs the views from setContentView, loadingDialog must
     * exist before any share tap, and initMap runs last because it ends by requesting the record.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite);
        StatusBarUtil.setTransparentWindow(this.getWindow());
        setContentView(R.layout.activity_result);
        ButterKnife.bind(this);
        timestamp = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
        a_2.a(FSApplication.getAppContext(), "SportResult");
        loadingDialog = new PromptDialog(SportResultRecordActivity.this);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Replaces systemUiVisibility with hide-navigation plus immersive-sticky, so the
        // navigation bar stays hidden and returns only briefly after a swipe.
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        window.setAttributes(params);
        c.p.a.b_2.a(this, b_2.TRANSLUCENT, new StatusBarReadyCallback(this));
        mapContainer.setScrollView(svChart);
        initMap(savedInstanceState);
    }

    /**
     * Releases each map view and the location client that exists before handing on to
     * super.onDestroy.
     */
    @Override
    public void onDestroy() {
        if (null != aMapView) {
            aMapView.onDestroy();
        }
        if (null != googleMapView) {
            googleMapView.onDestroy();
        }
        if (null != locationClient) {
            locationClient.onDestroy();
        }
        super.onDestroy();
    }


    /**
     * Only the Google map view receives the low-memory call.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (null != googleMapView) {
            googleMapView.onLowMemory();
        }
    }

    /**
     * onPause and onResume forward to whichever map view initMap created; the other one is null.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (null != aMapView) {
            aMapView.onPause();
        }
        if (null != googleMapView) {
            googleMapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != aMapView) {
            aMapView.onResume();
        }
        if (null != googleMapView) {
            googleMapView.onResume();
        }
    }

    /**
     * Only the AMap view writes into outState, which initMap later passes back to that view's
     * onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != aMapView) {
            aMapView.onSaveInstanceState(outState);
        }
    }

    /**
     * Frames the whole Google route: each point widens the bounds, then the camera animates to
     * them over 500 ms with 50 px padding and reports to CameraAnimateCallback.
     * LatLngBounds.Builder.build throws IllegalStateException when no point was included, so
     * googleRoutePoints must be non-empty and googleMap must be loaded.
     */
    public void fitRouteBoundsGoogle() {
        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
        for (LatLng point : googleRoutePoints) {
            boundsBuilder.include(point);
        }
        LatLngBounds bounds = boundsBuilder.build();
        googleMap.animateCamera(
                CameraUpdateFactory.newLatLngBounds(bounds, 50),
                500,
                new CameraAnimateCallback(this));
    }

    /**
     * Plots countList as steps over time on chartCount. When the list is null or empty it hides
     * llChartSteps instead. updateResultViews calls this only for sport types other than 0, 5, 11,
     * 21 and 22.
     */
    public final void fillCountChart() {
        if (countList == null || countList.size() <= 0) {
            llChartSteps.setVisibility(View.GONE);
            return;
        }
        int size_count = countList.size();
        for (int i = 0; i < size_count; i++) {
            float steps = (float) countList.get(i).getStep();
            float time = (float) countList.get(i).getTime();
            countEntries.add(new Entry(time, steps));
        }
        styleLineChart(chartCount, getString(R.string.count), countEntries);
    }

    /**
     * Plots speed against distance; unlike the other fill methods, missing data hides chartSpeed
     * itself rather than a surrounding layout.
     */
    public final void fillSpeedChart() {
        if (speedList == null || speedList.size() <= 0) {
            chartSpeed.setVisibility(View.GONE);
            return;
        }
        int size_speed = speedList.size();
        for (int i = 0; i < size_speed; i++) {
            float speed = speedList.get(i).getSpeed();
            float distance = speedList.get(i).getDistance();
            speedEntries.add(new Entry(distance, speed));
        }
        styleLineChart(chartSpeed, getString(R.string.speed), speedEntries);
    }

    /**
     * Heart rate against time; missing data hides llChartHeartRate.
     */
    public final void fillHeartChart() {
        if (heartList == null || heartList.size() <= 0) {
            llChartHeartRate.setVisibility(View.GONE);
            return;
        }
        int size_heart_rate = heartList.size();
        for (int i = 0; i < size_heart_rate; i++) {
            float heart = (float) heartList.get(i).getHeart();
            float time = heartList.get(i).getTime();
            heartEntries.add(new Entry(time, heart));
        }
        styleLineChart(chartHeartrate, getString(R.string.heart_rate), heartEntries);
    }

    /**
     * Reads the same countList as fillCountChart but draws it on chartSteps with the step label,
     * and hides llChartCount when the list is empty. updateResultViews calls it for sport types 0,
     * 5, 11, 21 and 22.
     */
    public final void initStepsChart() {
        if (countList == null || countList.size() <= 0) {
            llChartCount.setVisibility(View.GONE);
            return;
        }
        int size_steps = countList.size();
        for (int i = 0; i < size_steps; i++) {
            float steps = (float) countList.get(i).getStep();
            float time = (float) countList.get(i).getTime();
            stepEntries.add(new Entry(time, steps));
        }
        styleLineChart(chartSteps, getString(R.string.step), stepEntries);
    }

    /**
     * Copies the record fields into the views; every field read here, including recordResult and
     * distanceInfo for outdoor and map records, must be set before the call. Types 0 and 5 show
     * slope and device data with five charts, types 21, 11 and 22 parse the route and show pace,
     * speed and step charts, and any other type shows count and resistance. The shared part below
     * then fills distance, speed, time, calories, heart rate, profile and date.
     */
    public final void updateResultViews() {
        tvResultDistanceLabel.setText(PrefsHelper.getDistanceUnit());
        tvContentLabel1.setText(PrefsHelper.getPaceUnit());
        switch (sportType) {
            case 0://跑步机
            case 5://踏步机
                tvContent4.setText("" + count);
                tvContent5.setText("" + maxSlope);
                tvRecordDeviceName.setText(deviceName);
                tvResultMaxSlope.setText("" + maxSlope);
                tvResultSteps.setText(countText);
                tvResultMode.setText(modeName);
                tvResultDevice.setText(sportModeName);
                Glide.with(this).load(deviceImageUrl).into(ivResultDevice);
                Glide.with(this).load(modeImageUrl).into(ivModeBg);
                fillPaceChart();
                fillSpeedChart();
                initStepsChart();
                fillSlopeChart();
                fillHeartChart();
                break;
            // These types show no device name or mode, only the count and step text, before
            // parsing the route and drawing three charts.
            case 21:
            case 11:
            case 22:
                tvContent4.setText("" + count);
                tvResultSteps.setText(countText);
                llRoutePlay.setVisibility(View.VISIBLE);
                parseRecord(recordResult, distanceInfo);
                fillPaceChart();
                fillSpeedChart();
                initStepsChart();
                break;
            // Other types relabel content slots 4 and 5 as count and resistance, put stepText in
            // the resistance slot and add the resistance and count charts.
            default:
                tvRecordDeviceName.setText(deviceName);
                tvContent4.setText("" + count);
                tvContentLabel4.setText(getString(R.string.count));
                tvContent5.setText(stepText);
                tvContentLabel5.setText(getString(R.string.k_simple_resist));
                tvResultCount.setText("" + countText);
                tvResultMode.setText(modeName);
                tvResultDevice.setText(sportModeName);
                Glide.with(this).load(deviceImageUrl).into(ivResultDevice);
                Glide.with(this).load(modeImageUrl).into(ivModeBg);
                fillPaceChart();
                fillResistanceChart();
                fillSpeedChart();
                fillSlopeChart();
                fillCountChart();
                fillHeartChart();
                break;
        }
        // Distance is shown as stored unless metric_mile is "2"; then it is scaled by 0.621 and
        // passed to MathUtil.round with 2 places, so 10.0 shows as 6.21.
        String distance = this.distance + "";
        if (PrefsHelper.getString("metric_mile").equals("2")) {
            distance = MathUtil.round(this.distance * 0.621f, 2) + "";
        }
        tvContent1.setText(speedText);
        tvContent2.setText(timeText);
        tvContent3.setText(calories);
        tvContent6.setText("" + heartRate);
        tvResultAveragePace.setText(this.paceText);
        tvResultDistance.setText("" + distance);
        // This load also covers the outdoor branch, which sets no device image in the switch
        // above.
        Glide.with(this).load(deviceImageUrl).into(ivResultDevice);
        tvResultAverageSpeed.setText("" + this.speedText);
        tvResultHeartrate.setText("" + heartRate);
        tvNickname.setText(PrefsHelper.getString("nickName"));
        tvResultTime.setText(date + " " + timeClock);
        // The avatar URL comes from preferences, with R.mipmap.logo shown while Glide loads it.
        Glide.with(this).load(PrefsHelper.getString("avatar")).placeholder(R.mipmap.logo).into(ivAvatar);
        // Only map-mode records (modelType 6) draw their route here (outdoor ones parse theirs above
        // for the replay). The map shown is the one initMap set up. parseRecord must run first because it
        // fills routePoints and googleRoutePoints, which both drawing branches read. Calling this
        // method again would append the route a second time.
        if (modelType == 6) {//地图跑才会有轨迹回放
            llRoutePlay.setVisibility(View.VISIBLE);
            (googleMapView != null ? googleMapView : aMapView).setVisibility(View.VISIBLE);
            clDeviceTopContainer.setVisibility(View.GONE);
            parseRecord(recordResult, distanceInfo);
            if (PrefsHelper.getString("lang").equals("en")) {
                // On the Google path the route is only stored through setMapPath, each LatLng
                // converted to a LatLonPoint for MapPath. The camera is framed here only if
                // getMapAsync has already delivered the map; otherwise initMap's callback frames
                // it.
                setMapPath(new MapPath(googleRoutePoints.stream().map(p -> new LatLonPoint(p.latitude, p.longitude)).collect(Collectors.toList())), googleRoutePoints);
                if (googleMap != null) {
                    fitRouteBoundsGoogle();
                }
            } else {
                // drawRoute must run first, because startMovingOverlay stops with a toast while
                // routePolyline is unset.
                drawRoute();
                startMovingOverlay();
            }
        }
    }


    /**
     * Slope against distance, each slope cast to float; missing data hides llChartSlope.
     */
    public final void fillSlopeChart() {
        if (slopeList == null || slopeList.size() <= 0) {
            llChartSlope.setVisibility(View.GONE);
            return;
        }
        int size_slope = slopeList.size();
        for (int i = 0; i < size_slope; i++) {
            float slope = (float) slopeList.get(i).getSlope();
            float distance = slopeList.get(i).getDistance();
            slopeEntries.add(new Entry(distance, slope));
        }
        styleLineChart(chartSlope, getString(R.string.k_simplebevel), slopeEntries);
    }


    /**
     * Resistance values come from SlopeListBean.getSlope and are plotted against distance on
     * chartResistance; missing data hides llChartResistance.
     */
    public final void fillResistanceChart() {
        if (resistanceList == null || resistanceList.size() <= 0) {
            llChartResistance.setVisibility(View.GONE);
            return;
        }
        int size_resistance = resistanceList.size();
        for (int i = 0; i < size_resistance; i++) {
            float resistance = (float) resistanceList.get(i).getSlope();
            float distance = resistanceList.get(i).getDistance();
            resistanceEntries.add(new Entry(distance, resistance));
        }
        styleLineChart(chartResistance, getString(R.string.k_simple_resist), resistanceEntries);
    }


    /**
     * One bar per pace item at x = 1, 2, 3 and so on, in list order: three items give bars at 1, 2
     * and 3 with the pace as their height. An empty list returns without hiding chartPace.
     */
    public final void fillPaceChart() {
        if (paceList == null || paceList.size() <= 0) {
            return;
        }
        int xtimes = paceList.size();
        for (int i = 0; i < xtimes; i++) {
            float paceSpeed = paceList.get(i).getPace();
            barEntries.add(new BarEntry(i + 1, paceSpeed));
        }
        BarDataSet barDataSet = new BarDataSet(barEntries, getString(R.string.pace));
        barDataSet.setColor(getColor(R.color.menu_color));
        BarData barData = new BarData(barDataSet);
        // Bar width is in x-axis units, so 0.2 leaves wide gaps between bars spaced 1 apart.
        barData.setBarWidth(0.2f);
        chartPace.setData(barData);
        chartPace.setFitBars(false);
        chartPace.getDescription().setEnabled(false);
        chartPace.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chartPace.getXAxis().setDrawGridLines(false);
        chartPace.setDrawBarShadow(false); // 隐藏背景阴影
        // With touch disabled, bars cannot be highlighted, dragged or zoomed.
        chartPace.setTouchEnabled(false);
        chartPace.setDrawValueAboveBar(true); // 值显示在顶部
        chartPace.getDescription().setEnabled(false);
        chartPace.setMaxVisibleValueCount(60);
        chartPace.setPinchZoom(false);
        chartPace.setDrawGridBackground(false); // 隐藏网格
        // ====== 设置X轴 ======
        XAxis xAxis = chartPace.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); // X轴显示在底部
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        // Granularity 10 keeps x labels at least 10 units apart, so with bars at 1, 2, 3 and so
        // on, not every bar gets its own label.
        xAxis.setGranularity(10f);
        // ===== 左边的Y轴 ==========
        AxisBase axisLeft = chartPace.getAxisLeft();
        axisLeft.setDrawAxisLine(true);
        axisLeft.setDrawGridLines(true);
        // Both y axes start at 0, so every bar rises from zero.
        axisLeft.setAxisMinimum(0f);
        // ===== 右边的Y轴 ===============
        AxisBase axisRight = chartPace.getAxisRight();
        axisRight.setDrawAxisLine(true);
        axisRight.setDrawGridLines(false);
        axisRight.setAxisMinimum(0f);
        chartPace.setFitBars(true); // 设置是否适应bar
        // Bars grow upward over 2500 ms after the data is set.
        chartPace.animateY(2500);
    }


    /**
     * Maps a model mode number to a display name. Modes 1 and 5 share one text, modes 3 and 4
     * append the mode suffix, and any other value leaves modeName unchanged, which is null if
     * nothing set it before.
     */
    public final void setModeName(int modelMode) {
        switch (modelMode) {
            case 1:
                modeName = getString(R.string.k_quickly);
                break;
            case 2:
                modeName = getString(R.string.k_sceneryvideo);
                break;
            case 3:
                modeName = getString(R.string.k_video) + getString(R.string.mode);
                break;
            case 4:
                modeName = getString(R.string.program) + getString(R.string.mode);
                break;
            case 5:
                modeName = getString(R.string.k_quickly);
                break;
            case 6:
                modeName = getString(R.string.map_mode);
                break;
            case 7:
                //健身自定义程序详情模式
                modeName = getString(R.string.custom_program_detail);
                break;
            case 8:
                //健身自定义距离模式
                modeName = getString(R.string.custom_distance);
                break;
            case 9:
                //健身自定义时间模式
                modeName = getString(R.string.custom_time);
                break;
            case 10:
                //健身自定义卡路里模式
                modeName = getString(R.string.custom_calories);
                break;
            default:
                break;
        }
    }

    /**
     * This and onNothingSelected() are required by the implemented interface and do nothing.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
    }

    @Override
    public void onNothingSelected() {
    }

    /**
     * A blocking dialog: setCancelable(false) stops the back key and outside taps from closing it,
     * so the positive button, wired to DialogOkListener, is the only way out.
     */
    public void showGooglePlayMissingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("ERROR");
        builder.setMessage("Not Find Google Play Services");
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.tips), new DialogOkListener(this));
        builder.show();
    }

    /**
     * 开始移动
     */
    public void startMovingOverlay() {
        // Needs routePolyline from drawRoute; without it a short toast is shown and nothing moves.
        if (null == routePolyline) {
            Toast.makeText(this, "请先设置路线", Toast.LENGTH_SHORT).show();
            return;
        }
        // This local list shadows the linePoints field, which keeps the raw [lng, lat] pairs. It
        // is rebuilt from routePoints on each call and must be non-empty, since get(0) is read
        // below.
        List<com.amap.api.maps.model.LatLng> linePoints = buildAmapRoutePoints();
        fitAmapBounds(linePoints);
        // The marker and overlay are created only on the first call; later calls reuse them with
        // new points.
        if (null == movingOverlay) {
            movingMarker = aMap.addMarker(new com.amap.api.maps.model.MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.outdoor_icon)));
            movingOverlay = new MovingPointOverlay(aMap, movingMarker);
        }
        com.amap.api.maps.model.LatLng drivePoint = linePoints.get(0);
        // calShortestDistancePoint returns a list index paired with the point nearest the start.
        // The start point is written back at that index and the slide runs from there to the last
        // point; subList is a view of linePoints, so it includes that write.
        Pair<Integer, com.amap.api.maps.model.LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(linePoints, drivePoint);
        linePoints.set(pair.first, drivePoint);
        List<com.amap.api.maps.model.LatLng> subList = linePoints.subList(pair.first, linePoints.size());
        // 设置滑动的轨迹坐标点
        movingOverlay.setPoints(subList);
        // 设置滑动的总时间
        movingOverlay.setTotalDuration(2);
        // 设置滑动的监听
        movingOverlay.setMoveListener(new SmoothMoveListener(this));
        // 开始滑动
        movingOverlay.startSmoothMove();
    }

    /**
     * Draws the given points on googleMap as one polyline 10 px wide in the route_line colour;
     * googleMap must already be loaded.
     */
    public void addGoogleRoute(List<LatLng> googleRoutes) {
        com.google.android.gms.maps.model.PolylineOptions options = new com.google.android.gms.maps.model.PolylineOptions()
                .color(getColor(R.color.route_line))
                .width(10)
                .addAll(googleRoutes);
        googleMap.addPolyline(options);
    }

    /**
     * Stores the route as a MapPath and as LatLngs and prepares polyline options styled like
     * addGoogleRoute; it puts nothing on the map itself.
     */
    public void setMapPath(MapPath mapPath, List<LatLng> googleLatLngs) {
        this.mapPath = mapPath;
        this.googleLatLngs = googleLatLngs;
        this.googlePolylineOptions = new com.google.android.gms.maps.model.PolylineOptions()
                .color(getColor(R.color.route_line))
                .width(10)
                .addAll(googleLatLngs);
    }

    /**
     * Turns routePoints into one AMap polyline 20 px wide and stores it in routePolyline. The same
     * points are appended to amapRoutePoints, so a second call draws a second line and doubles
     * that list.
     */
    public final void drawRoute() {
        PolylineOptions options = new PolylineOptions();
        for (int i = 0; i < routePoints.size(); i++) {
            options.add(new com.amap.api.maps.model.LatLng(routePoints.get(i).getLatitude(), routePoints.get(i).getLongitude()));
            amapRoutePoints.add(new com.amap.api.maps.model.LatLng(routePoints.get(i).getLatitude(), routePoints.get(i).getLongitude()));
        }
        routePolyline = aMap.addPolyline(options.width(20).color(getResources().getColor(R.color.menu_color)));
    }

    /**
     * Returns a fresh list on each call, separate from amapRoutePoints; an empty routePoints gives
     * an empty list.
     */
    public final List<com.amap.api.maps.model.LatLng> buildAmapRoutePoints() {
        List<com.amap.api.maps.model.LatLng> linePoints = new ArrayList<>();
        for (int i = 0; i < routePoints.size(); i++) {
            linePoints.add(new com.amap.api.maps.model.LatLng(
                    routePoints.get(i).getLatitude(),
                    routePoints.get(i).getLongitude()
            ));
        }
        return linePoints;
    }

    /**
     * Shows the blocking dialog when GpsHelper reports Play services unavailable; initMap still
     * creates the Google map view afterwards.
     */
    public void checkGooglePlay() {
        if (!GpsHelper.isPlayServicesAvailable(this)) {
            showGooglePlayMissingDialog();
        }
    }

    /**
     * Reads the record id from the "rid" extra, keeps it in rid and sends it as an optional
     * parameter; the reply goes to RecordResultCallback for this activity, wrapped in ApiCallback.
     */
    public final void requestRecordResult() {
        rid = getIntent().getStringExtra("rid");
        ApiClient.getSportRecord(RequestParams.getOptionalParams("rid", rid), new ApiCallback(new RecordResultCallback(this)));
    }

    /**
     * Chooses the map by the lang preference and passes savedInstanceState to that view's
     * onCreate. The record is requested after either branch, but the Google map itself can still
     * be loading when the reply arrives.
     */
    public final void initMap(Bundle savedInstanceState) {
        // A missing sportType extra defaults to 0, which takes the first branch of
        // updateResultViews.
        sportType = getIntent().getIntExtra("sportType", 0);
        //在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，实现地图生命周期管理
        if (PrefsHelper.getString("lang").equals("en")) {
            googleMapView = findViewById(R.id.g_map_result);
            checkGooglePlay();
            googleMapView.onCreate(savedInstanceState);
            googleMapView.getMapAsync(googleMap -> {
                this.googleMap = googleMap;
                // Map type 2 is GoogleMap.MAP_TYPE_SATELLITE.
                this.googleMap.setMapType(2);
                //设置3D效果楼层
                this.googleMap.setBuildingsEnabled(true);
                // Finds views inside the map view by the integer ids 1 and 2 and moves the second
                // one: rule value 0 clears its top alignment, bottom and right alignment are set,
                // and the margins place it 50 px from the right and 800 px from the bottom. The
                // cast requires that view to sit in a RelativeLayout.
                View mapView = googleMapView.findViewById(1);
                View btnLocation = ((View) mapView.getParent()).findViewById(2);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnLocation.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                params.setMargins(0, 0, 50, 800);
                // The record is requested once, below; a map run's route that came first is framed now.
                if (modelType == 6 && !googleRoutePoints.isEmpty()) {
                    fitRouteBoundsGoogle();
                }
            });
        } else {

            aMapView = findViewById(R.id.map_result);
            aMapView.onCreate(savedInstanceState);
            // The map is fetched once. The location style gets the R.color.translate stroke and
            // fill colours, and the location button and zoom controls are hidden.
            if (aMap == null) {
                aMap = aMapView.getMap();
                locationStyle = new MyLocationStyle();
                locationStyle.strokeColor(getResources().getColor(R.color.translate));
                locationStyle.radiusFillColor(getResources().getColor(R.color.translate));
                UiSettings settings = aMap.getUiSettings();
                //隐藏定位按钮
                settings.setMyLocationButtonEnabled(false);
                settings.setZoomControlsEnabled(false);
            }
            aMapView.setVisibility(View.VISIBLE);
            // Only the AMap branch prepares amapPolylineOptions, so it stays null on the Google
            // branch.
            initPolylineOptions();
        }
        requestRecordResult();
    }

    /**
     * Uses the same menu_color and width 20 as the polyline drawRoute adds.
     */
    public final void initPolylineOptions() {
        amapPolylineOptions = new PolylineOptions();
        amapPolylineOptions.color(getResources().getColor(R.color.menu_color));
        amapPolylineOptions.width(20);
    }

    /**
     * Grows an AMap bounds box around each point and animates the camera to it with 50 px padding,
     * using the default duration and no callback.
     */
    public final void fitAmapBounds(List<com.amap.api.maps.model.LatLng> routePoin) {
        com.amap.api.maps.model.LatLngBounds.Builder boundsBuilder = com.amap.api.maps.model.LatLngBounds.builder();
        for (com.amap.api.maps.model.LatLng point : routePoin) {
            boundsBuilder.include(point);
        }
        com.amap.api.maps.model.LatLngBounds bounds = boundsBuilder.build();
        aMap.animateCamera(
                com.amap.api.maps.CameraUpdateFactory.newLatLngBounds(bounds, 50)
        );
    }

    /**
     * Replaces linePoints with the record's lineArr and appends its points to routePoints and
     * googleRoutePoints. Those lists are not cleared, so each call adds the whole route again.
     * distance must hold distancePosition either as a String, which is skipped, or as an array of
     * flat number arrays.
     */
    public final void parseRecord(RecordResultBean recordResult, JSONObject distance) {
        linePoints = recordResult.getData().getLineArr();
        Object distancePosition = distance.get("distancePosition");
        if (!(distancePosition instanceof String)) {
            JSONArray jsonarray = distance.getJSONArray("distancePosition");
            for (int i = 0; i < jsonarray.size(); i++) {
                JSONArray jsonarray_in = jsonarray.getJSONArray(i);
                // Each inner array is read as consecutive longitude, latitude pairs; the j + 1
                // bound drops an unpaired last value, so [120.1, 30.2, 120.3, 30.4, 120.5] yields
                // two points.
                for (int j = 0; j + 1 < jsonarray_in.size(); j += 2) {
                    double lat = jsonarray_in.getDouble(j + 1);
                    double lng = jsonarray_in.getDouble(j);
                    distancePoints.add(new LatLonPoint(lat, lng));
                }
            }
        }
        // Each lineArr element needs at least two numbers, with longitude at 0 and latitude at 1.
        for (int i = 0; i < linePoints.size(); i++) {
            double lat = linePoints.get(i).get(1);
            double lng = linePoints.get(i).get(0);
            routePoints.add(new LatLonPoint(lat, lng));
            googleRoutePoints.add(new LatLng(lat, lng));
        }
    }

    /**
     * Picks the device-name string for types 0, 5, 3, 2, 1 and 6; any other type, including the
     * outdoor ones, gets an empty string.
     */
    public final void mapSportTypeToName(int sportType) {
        if (sportType == 0) {
            sportModeName = getString(R.string.treadmill);
        } else if (sportType == 5) {
            sportModeName = getString(R.string.stepper);
        } else if (sportType == 3) {
            sportModeName = getString(R.string.rowing_machine);
        } else if (sportType == 2) {
            sportModeName = getString(R.string.bicycle);
        } else if (sportType == 1) {
            sportModeName = getString(R.string.elliptic_machine);
        } else if (sportType == 6) {
            sportModeName = getString(R.string.rope_skipping);
        } else {
            sportModeName = "";
        }
    }

    /**
     * Applies one shared style to a line chart. The entries become its only dataset, grid lines
     * and the right axis are turned off, both shown axes start at 0, and the area under the line
     * is filled with chart_line_shape. LineDataSet expects entries in ascending x order, so the
     * time and distance lists must arrive sorted.
     */
    public final void styleLineChart(LineChart chart, String label, List<Entry> entries) {
        LineDataSet lineDataSet = new LineDataSet(entries, label);
        chart.setData(new LineData(lineDataSet));
        chart.setBackgroundColor(getColor(R.color.colorWhite));
        chart.getXAxis().setDrawGridLines(false);
        chart.getAxisLeft().setDrawGridLines(false);
        // The description is disabled first, so the text, size and colour set on the next lines
        // are not drawn.
        chart.getDescription().setEnabled(false);
        chart.getDescription().setText("");
        chart.getDescription().setTextSize(20f);
        chart.getDescription().setTextColor(getColor(R.color.menu_color));
        // 图例
        chart.getLegend().setEnabled(true);
        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(getColor(R.color.color_black));
        // 设置XAxis在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0f);

        AxisBase yLAxis = chart.getAxisLeft();
        yLAxis.setDrawGridLines(false);
        yLAxis.setAxisLineColor(getColor(R.color.color_black));
        yLAxis.setAxisLineWidth(1f);
        yLAxis.setAxisMinimum(0f);
        chart.getAxisRight().setEnabled(false);
        //修改样式
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
        lineDataSet.setColor(getColor(R.color.menu_color)); //设置折线的颜色
        lineDataSet.setLineWidth(1f);
        // With circles off, the radius and colour settings below have no visible effect.
        lineDataSet.setDrawCircles(false);
        lineDataSet.setCircleRadius(1f);
        lineDataSet.setCircleColor(Color.RED);
        lineDataSet.setCircleHoleRadius(1f);
        MyMarkerView mv = new MyMarkerView(SportResultRecordActivity.this);
        mv.setChartView(chart); // For bounds control
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawFilled(true);
        Drawable drawable = getDrawable(R.drawable.chart_line_shape);
        lineDataSet.setFillDrawable(drawable);
        // The line rises over 1000 ms after the data is set.
        chart.animateY(1000);
    }
}
