/*
 * Shows the result of one recorded workout: onCreate binds the views, sets up the map through
 * initMap, and requests the record detail for the "rid" Intent extra, with the response going to a
 * RecordResultListener built on this activity. bindResultViews reads the record fields and fills
 * the text views. Which charts it draws depends on sportType. For modelType 6 it also parses route
 * coordinates, draws the polyline and animates a marker along it. Taps either close the screen,
 * build a share image for ShareLongPictureActivity, or pack the record into a ReplayRecordDataBean
 * for ReplaySportRecordActivity. The MapView lifecycle calls are forwarded from the matching
 * activity callbacks.
 */
package landavio.xm.landavio.ui.sport;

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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import c.i.a.a_2;
import c.p.a.a.b_2;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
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

import de.hdodenhof.circleimageview.CircleImageView;

import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import app.shared.core.ui.sport.RecordResultListener;
import app.shared.core.ui.sport.ResultBarStyleListener;
import app.core.common.util.AppConstants;
import common.support.base.util.MathUtil;
import app.core.base.util.PictureSaver;
import app.util.BitmapUtil;
import app.prefs.PrefsHelper;
import app.prefs.RequestParams;
import app.common.core.util.StatusBarUtil;

import landavio.xm.landavio.FSApplication;
import app.sport.bean.CountListBean;
import app.sport.bean.HeartListBean;
import app.sport.bean.KmSpeedListBean;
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
import java.util.concurrent.TimeUnit;

public class SportAResultRecordActivity extends AppCompatActivity implements OnChartValueSelectedListener {

    /**
     * Shown while a share image is being prepared and dismissed before the share screen opens, or
     * after a fixed delay in the map-only share path.
     */
    public PromptDialog loadingDialog;
    /**
     * Receives svChart in onCreate, after ButterKnife has injected both views.
     */
    @BindView(R.id.map_container)
    public MapContainer mapContainer;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.iv_avatar)
    public CircleImageView ivAvatar;
    @BindView(R.id.iv_result_device)
    public ImageView ivResultDevice;
    @BindView(R.id.tv_record_device_name)
    public TextView tvRecordDeviceName;
    @BindView(R.id.iv_mode_bg)
    public ImageView ivModeBg;
    @BindView(R.id.tv_result_mode)
    public TextView tvResultMode;
    @BindView(R.id.tv_result_time)
    public TextView tvResultTime;
    @BindView(R.id.tv_result_count)
    public TextView tvResultCount;
    @BindView(R.id.tv_result_distance_label)
    public TextView tvResultDistanceLabel;
    @BindView(R.id.tv_result_distance)
    public TextView tvResultDistance;
    @BindView(R.id.tv_result_average_speed)
    public TextView tvResultAverageSpeed;
    @BindView(R.id.tv_result_average_pace)
    public TextView tvResultAveragePace;
    @BindView(R.id.tv_result_heartrate)
    public TextView tvResultHeartrate;
    @BindView(R.id.tv_result_max_slope)
    public TextView tvResultMaxSlope;
    @BindView(R.id.tv_result_steps)
    public TextView tvResultSteps;
    @BindView(R.id.tv_result_device)
    public TextView tvResultDevice;
    @BindView(R.id.tv_result_resistance)
    public TextView tvResultResistance;
    /**
     * The six tvContent/tvContentLabel pairs form the summary grid. Labels 4 and 5 are renamed to
     * count and resistance only in the last branch of bindResultViews.
     */
    @BindView(R.id.tv_content_1)
    public TextView tvContent1;
    @BindView(R.id.tv_content_label1)
    public TextView tvContentLabel1;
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
    @BindView(R.id.chart_steps)
    public LineChart chartSteps;
    @BindView(R.id.chart_speed)
    public LineChart chartSpeed;
    @BindView(R.id.chart_pace)
    public BarChart chartPace;
    @BindView(R.id.chart_slope)
    public LineChart chartSlope;
    @BindView(R.id.chart_heartrate)
    public LineChart chartHeartrate;
    @BindView(R.id.chart_resistance)
    public LineChart chartResistance;
    @BindView(R.id.chart_count)
    public LineChart chartCount;
    @BindView(R.id.ll_finish)
    public LinearLayout llFinish;
    @BindView(R.id.ll_result_share)
    public LinearLayout llResultShare;
    @BindView(R.id.ll_device_info)
    public LinearLayout llDeviceInfo;
    @BindView(R.id.linearLayout12)
    public LinearLayout linearLayout12;
    @BindView(R.id.ll_data_container)
    public LinearLayout llDataContainer;
    @BindView(R.id.cl_parent)
    public ConstraintLayout clParent;
    @BindView(R.id.ll_chart_steps)
    public LinearLayout llChartSteps;
    @BindView(R.id.ll_chart_heart_rate)
    public LinearLayout llChartHeartRate;
    @BindView(R.id.ll_chart_slope)
    public LinearLayout llChartSlope;
    @BindView(R.id.ll_chart_count)
    public LinearLayout llChartCount;
    @BindView(R.id.ll_chart_resistance)
    public LinearLayout llChartResistance;
    /**
     * Captured whole as a bitmap by BitmapUtil.captureScrollView when building a share image.
     */
    @BindView(R.id.sv_chart)
    public ScrollView svChart;
    @BindView(R.id.iv_share_sport_data)
    public ImageView ivShareSportData;
    /**
     * Hidden while a share image is captured and shown again just before the share screen opens.
     */
    @BindView(R.id.cl_map_view)
    public ConstraintLayout clMapView;
    @BindView(R.id.cl_device_top_container)
    public ConstraintLayout clDeviceTopContainer;
    /**
     * Made visible only when modelType is 6, and hidden during map screenshots so the capture runs
     * without it.
     */
    @BindView(R.id.ll_route_play)
    public LinearLayout llRoutePlay;

    /**
     * Must hold the record before bindResultViews runs with modelType 6, because parseResultData
     * reads getData().getLineArr() from it.
     */
    public RecordResultBean resultBean;

    /**
     * Obtained once from mapView in initMap; the screenshots, markers, polyline and camera moves
     * all go through it.
     */
    public AMap map;

    public String recordId;
    /**
     * Read only by parseResultData, which looks at its "distancePosition" entry.
     */
    public JSONObject resultJson;
    public String deviceImageUrl;
    public String modeImageUrl;
    /**
     * Created on the first startRouteAnimation call and reused after that. onDestroy destroys it.
     */
    public MovingPointOverlay movingPointOverlay;
    public Marker startMarker;

    /**
     * Null means the map screenshot for the current share has not arrived yet. The sportType 21/11
     * share path clears it and then polls until the screenshot callback fills it.
     */
    public Bitmap shareBitmap = null;
    /**
     * A value of 6 switches on the route map in bindResultViews and the map-screenshot-only share
     * path.
     */
    public int modelType;
    /**
     * Passed to the replay bean as modelId + "", which becomes the text "null" when no value was
     * set.
     */
    public String modelId;

    /**
     * Only released in onDestroy, where a null value is skipped.
     */
    public AMapLocationClient locationClient;//定位发起端
    public MyLocationStyle locationStyle;//定位蓝点所需要的参数配置类
    public MapView mapView;

    /**
     * Chooses the bindResultViews branch: 0 and 5 are one group, 21, 11 and 22 are another, and
     * every other value falls to the last branch. The share click also checks for 21 and 11.
     */
    public int sportType;
    /**
     * Treated as kilometres: when miles are selected, bindResultViews multiplies it by 0.621
     * before display.
     */
    public float distance;
    /**
     * Built by initPolylineOptions. drawRoutePolyline builds its own local options with the same
     * width and colour.
     */
    public PolylineOptions polylineOptions;
    /**
     * Non-null only after drawRoutePolyline has run. startRouteAnimation shows a toast and returns
     * while it is null.
     */
    public Polyline routePolyline;

    /**
     * Shown as-is in both heart rate text views; keeps 0 unless assigned.
     */
    public int heartRate = 0;

    public String timeText;
    public String speedText;
    public String paceText;
    public String calories;
    public int maxSlope;
    public String deviceName;
    public String modeName;
    public int sportCount;
    public String stepCount;
    public String startDate;
    public String startClock;
    public int totalCount;
    public String extraValue;
    public String sportTypeName;
    /**
     * Current time in whole epoch seconds, taken in onCreate.
     */
    public String startSeconds;
    /**
     * Feeds both drawStepChart and drawCountChart; which one runs depends on the sportType branch.
     */
    public List<CountListBean> countList = new ArrayList<>();
    public List<PaceListBean> paceList = new ArrayList<>();
    public List<KmSpeedListBean> speedList = new ArrayList<>();
    public List<SlopeListBean> slopeList = new ArrayList<>();
    public List<HeartListBean> heartList = new ArrayList<>();
    /**
     * Holds SlopeListBean items: drawResistanceChart plots getSlope as the resistance value
     * against getDistance.
     */
    public List<SlopeListBean> resistanceList = new ArrayList<>();
    /**
     * Appended to by parseResultData from lineCoords and never cleared. A second parse would
     * therefore repeat every point.
     */
    public List<LatLonPoint> routePoints = new ArrayList<>();
    /**
     * Filled by parseResultData from the "distancePosition" pairs.
     */
    public List<LatLonPoint> distancePoints = new ArrayList<>();
    public int pointLimit = 40;
    public List<Marker> markers = new ArrayList<>();

    public List<List<Double>> rawLines = new ArrayList<>();
    /**
     * Each inner list is [longitude, latitude]: index 0 is longitude and index 1 is latitude.
     * parseResultData replaces the whole list, and the route-play click reads it.
     */
    public List<List<Double>> lineCoords = new ArrayList<>();
    /**
     * Filled by drawRoutePolyline with the same points it adds to the polyline.
     */
    public List<LatLng> latLngPoints = new ArrayList<>();

    /**
     * The entry lists are appended to by the draw methods and never cleared, so drawing a chart
     * twice would double its points.
     */
    public List<BarEntry> paceEntries = new ArrayList<>();
    public List<Entry> slopeEntries = new ArrayList<>();
    public List<Entry> speedEntries = new ArrayList<>();
    public List<Entry> heartEntries = new ArrayList<>();
    public List<Entry> stepEntries = new ArrayList<>();
    public List<Entry> countEntries = new ArrayList<>();
    public List<Entry> resistanceEntries = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, R.color.colorWhite);
        StatusBarUtil.setupWindow(getWindow());
        setContentView(R.layout.activity_result2);
        ButterKnife.bind(this);
        // Example: 12,345,678 ms becomes "12345", because toSeconds drops the remainder.
        startSeconds = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
        a_2.a(FSApplication.getAppContext(), "SportResult");
        loadingDialog = new PromptDialog(this);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Hides the navigation bar in sticky immersive mode: a swipe shows it only briefly, and it
        // hides itself again.
        int flag = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        params.systemUiVisibility = flag;
        window.setAttributes(params);
        c.p.a.b_2.a(this, b_2.TRANSLUCENT, new ResultBarStyleListener(this));
        // Must come after ButterKnife.bind, because both mapContainer and svChart are injected
        // there.
        mapContainer.setScrollView(svChart);
        // Runs last because initMap needs the bound views and also starts the record request.
        initMap(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The overlay is destroyed while its map still exists, before mapView.onDestroy tears the
        // map down.
        if (movingPointOverlay != null) {
            movingPointOverlay.destroy();
        }
        // mapView is never null here, because initMap assigns it in onCreate.
        mapView.onDestroy();
        if (null != locationClient) {
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The AMap MapView needs pause and resume forwarded from the activity to stop and restart
        // its rendering.
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The saved map state comes back through mapView.onCreate(savedInstanceState) in initMap.
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Returns a new list, so a caller may change it freely. Each routePoints entry becomes a
     * LatLng with the same latitude and longitude, in the same order; an empty routePoints gives
     * an empty list.
     */
    public final List<LatLng> buildLatLngList() {
        List<LatLng> latLngList = new ArrayList<>();
        for (int i = 0; i < routePoints.size(); i++) {
            LatLng latLng = new LatLng(routePoints.get(i).getLatitude(),
                    routePoints.get(i).getLongitude());
            latLngList.add(latLng);
        }
        return latLngList;
    }

    /**
     * Needs drawRoutePolyline to have run first. It moves the camera to the route, creates the
     * start marker and overlay once, and then slides the marker along the route.
     */
    public void startRouteAnimation() {
        if (routePolyline == null) {
            Toast.makeText(this, "请先设置路线", Toast.LENGTH_SHORT).show();
            return;
        }
        List<LatLng> latLngList = buildLatLngList();
        // Stops here on an empty route, so zoomToBounds never builds bounds from zero points.
        if (latLngList.isEmpty()) {
            return;
        }
        zoomToBounds(latLngList);
        // The marker and overlay are built only on the first call; later calls reuse them with a
        // new point list.
        if (movingPointOverlay == null) {
            startMarker = map.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.route_start)));
            movingPointOverlay = new MovingPointOverlay(map, startMarker);
        }
        //获取轨迹坐标点
        LatLng drivePoint = latLngList.get(0);
        // pair.first is the index of the route point closest to drivePoint. drivePoint is the
        // route's own first point, so the match is normally index 0. With five points the sublist
        // then keeps all five, and the whole route is played.
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(latLngList, drivePoint);
        latLngList.set(pair.first, drivePoint);
        List<LatLng> subList = latLngList.subList(pair.first, latLngList.size());
        movingPointOverlay.setPoints(subList);
        // MovingPointOverlay takes this duration in seconds, so the marker covers the whole route
        // in about two seconds.
        movingPointOverlay.setTotalDuration(2);
        movingPointOverlay.setMoveListener(new MovingPointOverlay.MoveListener() {
            @Override
            public void move(final double v) {
                // The move callback may not arrive on the main thread, so the map refresh is
                // posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        map.invalidate();//刷新地图
                    }
                });
            }
        });
        movingPointOverlay.startSmoothMove();
    }

    /**
     * 将slope点连起来
     */
    public final void drawSlopeChart() {
        // Plots slope (y) against distance (x). A null or empty list hides the whole slope section
        // instead of drawing an empty chart.
        if (slopeList != null && slopeList.size() > 0) {
            int size = slopeList.size();
            for (int i = 0; i < size; i++) {
                float slope = slopeList.get(i).getSlope();

                float distance = slopeList.get(i).getDistance();
                slopeEntries.add(new Entry(distance, slope));

            }
            styleLineChart(chartSlope, getString(R.string.k_simplebevel), slopeEntries);
        } else {
            llChartSlope.setVisibility(View.GONE);
        }

    }

    public final void drawSpeedChart() {
        // Plots speed (y) against distance (x). On an empty list only the chart view is hidden,
        // not a surrounding container.
        if (speedList != null && speedList.size() > 0) {
            int size = speedList.size();
            for (int i = 0; i < size; i++) {
                float speed = speedList.get(i).getSpeed();
                float distance = speedList.get(i).getDistance();
                speedEntries.add(new Entry(distance, speed));
            }

            styleLineChart(chartSpeed, getString(R.string.speed), speedEntries);
        } else {
            chartSpeed.setVisibility(View.GONE);
        }

    }

    public final void drawHeartChart() {
        // Despite the local variable names, y is the heart value and x is getTime.
        if (heartList != null && heartList.size() > 0) {

            int size = heartList.size();
            for (int i = 0; i < size; i++) {
                float speed = heartList.get(i).getHeart();
                float distance = heartList.get(i).getTime();
                heartEntries.add(new Entry(distance, speed));
            }
            styleLineChart(chartHeartrate, getString(R.string.heart_rate), heartEntries);
        } else {
            llChartHeartRate.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.ll_finish, R.id.iv_share_sport_data, R.id.ll_route_play})
    public void onClick(View view) {
        // Dispatches on the clicked view id for the three views bound in @OnClick.
        switch (view.getId()) {
            case R.id.ll_finish:
                finish();
                break;
            case R.id.iv_share_sport_data:
                // The share flow runs only when the saved "lang" preference is not "en"; for "en"
                // the tap does nothing.
                if (!PrefsHelper.getString("lang").equals("en")) {
                    // For sportType 21 or 11 the share image is two parts: the map screenshot and
                    // the scroll-view capture, joined vertically.
                    if (sportType== 21 || sportType == 11) {
                        loadingDialog.showLoading(getString(R.string.loading));
                        llRoutePlay.setVisibility(View.GONE);
                        // The map screenshot arrives asynchronously in onMapScreenShot, which only
                        // stores it in shareBitmap. The merge below waits until shareBitmap
                        // holds the new screenshot.
                        shareBitmap = null;
                        // Only stores the screenshot; the delayed task below notices it and does
                        // the merge.
                        map.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                            @Override
                            public void onMapScreenShot(Bitmap bitmap) {
                                shareBitmap = bitmap;
                            }
                            @Override
                            public void onMapScreenShot(Bitmap bitmap, int i) {

                            }
                        });
                        clMapView.setVisibility(View.GONE);
                        // The first 500 ms lets the hidden views take effect before the scroll
                        // view is captured.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bitmap = BitmapUtil.captureScrollView(svChart);
                                loadingDialog.showLoading(getString(R.string.loading));
                                // Timing: the capture runs 500 ms after the tap, and the first
                                // check for the screenshot comes 500 ms later. After that it
                                // rechecks every 100 ms until the screenshot is there.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (shareBitmap == null) {
                                            // Re-posts this same Runnable. Polling stops if the
                                            // activity has been destroyed, so it does not loop
                                            // after the screen is gone.
                                            if (!isDestroyed()) new Handler().postDelayed(this, 100);
                                            return;
                                        }
                                        loadingDialog.dismiss();
                                        // The map screenshot is passed first and the chart capture
                                        // second. The result reaches ShareLongPictureActivity
                                        // through the static AppConstants.longPictureBitmap, not
                                        // through the Intent.
                                        AppConstants.longPictureBitmap = BitmapUtil.concatVertical(shareBitmap, bitmap);
                                        Intent intent = new Intent(SportAResultRecordActivity.this, ShareLongPictureActivity.class);
                                        llRoutePlay.setVisibility(View.VISIBLE);
                                        clMapView.setVisibility(View.VISIBLE);
                                        startActivity(intent);
                                    }
                                }, 500);
                            }
                        }, 500);
                    } else {
                        // For other sport types in map mode, only the map screenshot is shared.
                        // The share screen opens from inside the screenshot callback.
                        if (modelType == 6) {
                            loadingDialog.showLoading(getString(R.string.loading));
                            llRoutePlay.setVisibility(View.GONE);
                            map.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                                @Override
                                public void onMapScreenShot(Bitmap bitmap) {
                                    shareBitmap = bitmap;
                                    AppConstants.longPictureBitmap = shareBitmap;
                                    Intent intent = new Intent(SportAResultRecordActivity.this, ShareLongPictureActivity.class);
                                    llRoutePlay.setVisibility(View.VISIBLE);
                                    clMapView.setVisibility(View.VISIBLE);
                                    startActivity(intent);
                                }
                                @Override
                                public void onMapScreenShot(Bitmap bitmap, int i) {

                                }
                            });
                            clMapView.setVisibility(View.GONE);
                            // The loading dialog is dismissed after 500 ms whether or not the
                            // screenshot has arrived.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadingDialog.dismiss();
                                }
                            }, 500);

                        } else {
                            // In every other case only the scroll view is captured, right away,
                            // and the share screen opens after a fixed 1500 ms wait.
                            Bitmap bitmap = BitmapUtil.captureScrollView(svChart);
                            loadingDialog.showLoading(getString(R.string.loading));
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadingDialog.dismiss();
                                    AppConstants.longPictureBitmap = bitmap;
                                    Intent intent = new Intent(SportAResultRecordActivity.this, ShareLongPictureActivity.class);
                                    startActivity(intent);
                                }
                            }, 1500);
                        }
                    }
                }
                break;
            case R.id.ll_route_play:
                // Swaps each [longitude, latitude] pair in lineCoords into a LatLng(latitude,
                // longitude). In this class, lineCoords is only filled by parseResultData, which
                // runs for modelType 6. Otherwise the replay gets an empty line.
                List<LatLng> list = new ArrayList<>();
                ReplayRecordDataBean replayRecordDataBean = new ReplayRecordDataBean();
                for (int i = 0; i < lineCoords.size(); i++) {
                    double latitude = lineCoords.get(i).get(1);
                    double longitude = lineCoords.get(i).get(0);
                    LatLng latLng = new LatLng(latitude, longitude);
                    list.add(latLng);
                }
                replayRecordDataBean.setPolyLine(list);
                // The + "" joins turn a null text into "null" and a float into its default text,
                // e.g. 5.5f gives "5.5".
                replayRecordDataBean.setDistance(distance + "");
                replayRecordDataBean.setSpeed(speedText + "");
                replayRecordDataBean.setTime(timeText + "");
                replayRecordDataBean.setRecordTime(startDate + "" + " " + startClock);
                replayRecordDataBean.setCalories(calories);
                replayRecordDataBean.setDeviceImage(deviceImageUrl);
                replayRecordDataBean.setDeviceName(deviceName);
                replayRecordDataBean.setSportType(sportType + "");
                replayRecordDataBean.setModelType(modelType + "");
                replayRecordDataBean.setModelId(modelId + "");
                Intent intent = new Intent(SportAResultRecordActivity.this, ReplaySportRecordActivity.class);
                Bundle bundle = new Bundle();
                // ReplaySportRecordActivity has to read the bean back under this same
                // "replayRecordDataBean" key.
                bundle.putParcelable("replayRecordDataBean", replayRecordDataBean);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 跑步步数变化的线
     */
    public final void drawStepChart() {
        // Plots step (y) against time (x) from countList. When the list is null or empty it hides
        // llChartCount.
        if (countList != null && countList.size() > 0) {
            int size = countList.size();
            for (int i = 0; i < size; i++) {
                float step = countList.get(i).getStep();
                float time = countList.get(i).getTime();
                stepEntries.add(new Entry(time, step));
            }
            styleLineChart(chartSteps, getString(R.string.step), stepEntries);
        } else {
            llChartCount.setVisibility(View.GONE);
        }

    }

    /**
     * 跑步步数变化的线
     */
    public final void drawCountChart() {
        // Plots the same countList data as drawStepChart, but into chartCount. When the list is
        // null or empty it hides llChartSteps.
        if (countList != null && countList.size() > 0) {
            int size = countList.size();
            for (int i = 0; i < size; i++) {
                float step = countList.get(i).getStep();
                float time = countList.get(i).getTime();
                countEntries.add(new Entry(time, step));
            }
            styleLineChart(chartCount, getString(R.string.count), countEntries);
        } else {
            llChartSteps.setVisibility(View.GONE);
        }

    }

    /**
     * 抗阻力变化的线
     */
    public final void drawResistanceChart() {
        // Resistance (y) comes from getSlope and is plotted against getDistance (x). An empty list
        // hides the resistance section.
        if (resistanceList != null && resistanceList.size() > 0) {
            int size = resistanceList.size();
            for (int i = 0; i < size; i++) {
                float step = resistanceList.get(i).getSlope();
                float time = resistanceList.get(i).getDistance();
                resistanceEntries.add(new Entry(time, step));
            }
            styleLineChart(chartResistance, getString(R.string.k_simple_resist), resistanceEntries);
        } else {
            llChartResistance.setVisibility(View.GONE);
        }

    }


    public final void drawPaceChart() {
        // Bars are placed by 1-based position, not by distance: with three paces the x values are
        // 1, 2 and 3. A null or empty list leaves the chart unconfigured and still visible.
        if (paceList != null && paceList.size() > 0) {
            int size = paceList.size();
            for (int i = 0; i < size; i++) {
                float speed = paceList.get(i).getPace();
                paceEntries.add(new BarEntry(i + 1, speed));
            }
            BarDataSet paceListSet = new BarDataSet(paceEntries, getString(R.string.pace));
            paceListSet.setColor(getColor(R.color.menu_color));
            BarData paceListData = new BarData(paceListSet);
            // The width is in x-axis units, so each bar fills 0.2 of the one-unit gap between
            // positions.
            paceListData.setBarWidth(0.2f);
            chartPace.setData(paceListData); //柱状图初始化
            chartPace.setFitBars(false);
            chartPace.getDescription().setEnabled(false);//取消描述
            chartPace.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            chartPace.getXAxis().setDrawGridLines(false);
            chartPace.setDrawBarShadow(false);
            // With touch off, the pace chart ignores taps, drags and zoom gestures.
            chartPace.setTouchEnabled(false);
            chartPace.setDrawValueAboveBar(true);
            chartPace.getDescription().setEnabled(false);//取消描述
            chartPace.setMaxVisibleValueCount(60);
            chartPace.setPinchZoom(false);
            chartPace.setDrawGridBackground(false);
            XAxis xAxis = chartPace.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawAxisLine(true);
            xAxis.setDrawGridLines(false);
            // Axis labels are kept at least 10 x-units apart.
            xAxis.setGranularity(10f);
            AxisBase axisLeft = chartPace.getAxisLeft();
            axisLeft.setDrawAxisLine(true);
            axisLeft.setDrawGridLines(true);
            axisLeft.setAxisMinimum(0f);
            AxisBase axisRight = chartPace.getAxisRight();
            axisRight.setDrawAxisLine(true);
            axisRight.setDrawGridLines(false);
            axisRight.setAxisMinimum(0f);
            // This later setFitBars(true) is the setting in effect; it replaces the false set
            // above.
            chartPace.setFitBars(true);
            chartPace.animateY(2500);
        }
    }

    public final void initMap(Bundle savedInstanceState) {//初始化地图
        // mapView.onCreate must run before getMap, and it also restores any state saved in
        // onSaveInstanceState.
        mapView = findViewById(R.id.map_result);
        mapView.onCreate(savedInstanceState);

        // The null guard sets up the map settings only once, even if initMap is called again.
        if (map == null) {
            map = mapView.getMap();
            locationStyle = new MyLocationStyle();//初始化定位蓝点样式类
            locationStyle.strokeColor(getResources().getColor(R.color.translate));
            locationStyle.radiusFillColor(getResources().getColor(R.color.translate));
            UiSettings mUiSettings = map.getUiSettings();
            mUiSettings.setMyLocationButtonEnabled(false); // 不显示定位按钮
            mUiSettings.setZoomControlsEnabled(false);
        }
        // The polyline options are built and the request is started only after the map exists, so
        // the response handling can draw on it.
        initPolylineOptions();
        loadRecordData();
    }

    /**
     * ui(个人信息，所有运动数据
     */
    public final void bindResultViews() {
        // The distance and speed labels come from PrefsHelper, so they follow the selected unit.
        tvResultDistanceLabel.setText(PrefsHelper.getDistanceLabel());
        tvContentLabel1.setText(PrefsHelper.getSpeedLabel());
        // Types 0 and 5 show slope, steps, the device and mode images, and the pace, slope, speed,
        // step and heart charts.
        if (sportType == 0 || sportType == 5) {
            tvContent4.setText(totalCount + "");
            tvContent5.setText(maxSlope + "");
            tvResultMaxSlope.setText(maxSlope + "");
            tvResultSteps.setText(stepCount);
            tvRecordDeviceName.setText(deviceName);
            tvResultMode.setText(modeName);
            tvResultDevice.setText(sportTypeName);
            Glide.with(SportAResultRecordActivity.this).load(deviceImageUrl).into(ivResultDevice);
            Glide.with(SportAResultRecordActivity.this).load(modeImageUrl).into(ivModeBg);
            drawPaceChart();
            drawSlopeChart();
            drawSpeedChart();
            drawStepChart();
            drawHeartChart();
        } else if (sportType == 21 || sportType == 11 || sportType == 22) {
            tvContent4.setText(totalCount + "");
            tvResultSteps.setText(stepCount);
            drawPaceChart();
            drawSpeedChart();
            drawStepChart();
        } else {
            tvRecordDeviceName.setText(deviceName);
            tvContent4.setText(totalCount + "");
            tvContentLabel4.setText(getString(R.string.count));
            tvContent5.setText(extraValue);
            tvContentLabel5.setText(getString(R.string.k_simple_resist));
            tvResultCount.setText(stepCount + "");
            tvResultMode.setText(modeName);
            tvResultDevice.setText(sportTypeName);
            Glide.with(SportAResultRecordActivity.this).load(deviceImageUrl).into(ivResultDevice);
            Glide.with(SportAResultRecordActivity.this).load(modeImageUrl).into(ivModeBg);
            drawPaceChart();
            drawResistanceChart();
            drawSlopeChart();
            drawSpeedChart();
            drawCountChart();
            drawHeartChart();
        }
        String tmpDistance = distance + "";
        // When "metric_mile" is "2" the distance is shown in miles. Example: 10.0 × 0.621 = 6.21,
        // rounded to 2 places, so "6.21" is shown.
        if (PrefsHelper.getString("metric_mile").equals("2")) {
            tmpDistance = MathUtil.round(distance * 0.621f, 2) + "";
        }
        tvContent1.setText(speedText);
        tvContent2.setText(timeText);
        tvContent3.setText(calories);
        tvContent6.setText(heartRate + "");
        tvResultAveragePace.setText(paceText);
        tvResultDistance.setText(tmpDistance + "");
        // This device image load runs for every sport type, including 21, 11 and 22, whose branch
        // loads no images.
        Glide.with(SportAResultRecordActivity.this).load(deviceImageUrl).into(ivResultDevice);
        tvResultAverageSpeed.setText(speedText + "");
        tvResultHeartrate.setText(heartRate + "");
        tvNickname.setText(PrefsHelper.getString("nickName"));
        tvResultTime.setText(startDate + " " + startClock);
        RequestBuilder<Drawable> tmpGlide = Glide.with(SportAResultRecordActivity.this).load(PrefsHelper.getString("avatar"));
        // The logo placeholder shows until the avatar from preferences has loaded.
        tmpGlide.placeholder(R.mipmap.logo).into(ivAvatar);
        // The order matters here. parseResultData fills routePoints, drawRoutePolyline uses them
        // and sets routePolyline, and startRouteAnimation needs both. Run out of order, it would
        // show its toast and return.
        if (modelType == 6) {
            llRoutePlay.setVisibility(View.VISIBLE);
            clDeviceTopContainer.setVisibility(View.GONE);
            mapView.setVisibility(View.VISIBLE);
            parseResultData(resultBean, resultJson);
            drawRoutePolyline();
            startRouteAnimation();
        }
    }

    /**
     * Both arguments must be non-null. lineCoords takes the list object from getLineArr itself,
     * and routePoints is then appended to from it.
     */
    public final void parseResultData(RecordResultBean recordResultBean, JSONObject resultJsonObject) {
        //开始解析
        lineCoords = recordResultBean.getData().getLineArr();
        // A String value under "distancePosition" is skipped. Otherwise each inner array is read
        // as flat longitude, latitude pairs. Example: [[1,2,3,4,5]] gives points (2,1) and (4,3),
        // and the unpaired last value 5 is ignored.
        if (!(resultJsonObject.get("distancePosition") instanceof String)) {
            JSONArray jsonArray = resultJsonObject.getJSONArray("distancePosition");
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONArray lon = jsonArray.getJSONArray(i);
                for (int j = 0; j + 1 < lon.size(); j += 2) {
                    double latitude = lon.getDouble(j + 1);
                    double longitude = lon.getDouble(j);
                    LatLonPoint latLon = new LatLonPoint(latitude, longitude);
                    distancePoints.add(latLon);
                }
            }
        }

        // Index 1 of each inner list is latitude and index 0 is longitude, the same order the
        // route-play click uses.
        for (int i = 0; i < lineCoords.size(); i++) {
            double latitude = lineCoords.get(i).get(1);
            double longitude = lineCoords.get(i).get(0);
            LatLonPoint latLon = new LatLonPoint(latitude, longitude);
            routePoints.add(latLon);
        }
    }

    public final void loadRecordData() {
        // The record id comes from the "rid" Intent extra and is null if the extra is missing.
        recordId = getIntent().getStringExtra("rid");
        // The request is asynchronous: its result goes to ApiCallback wrapping a
        // RecordResultListener for this activity, not back to this method.
        ApiClient.requestRecordDetail(RequestParams.getOptionalParams("rid", recordId), new ApiCallback(new RecordResultListener(this)));
    }


    /**
     * Sets the route colour and a width of 20 on the shared polylineOptions field.
     */
    public final void initPolylineOptions() {
        polylineOptions = new PolylineOptions();
        polylineOptions.color(getResources().getColor(R.color.route_line));
        polylineOptions.width(20);
    }

    public final void drawRoutePolyline() {
        // Builds a fresh local options object, so the points are not added to the polylineOptions
        // field. Each route point also goes into latLngPoints.
        PolylineOptions polylineOptions = new PolylineOptions();
        for (int i = 0; i < routePoints.size(); i++) {
            polylineOptions.add(new LatLng(routePoints.get(i).getLatitude(), routePoints.get(i).getLongitude()));
            latLngPoints.add(new LatLng(routePoints.get(i).getLatitude(), routePoints.get(i).getLongitude()));
        }
        routePolyline = map.addPolyline(polylineOptions
                .width(20)
                .color(getResources().getColor(R.color.route_line)));
    }

    /**
     * The bounds cover every given point, with 50 pixels of padding from the map edges. Callers
     * must pass at least one point, because the bounds are built from these points alone.
     */
    public final void zoomToBounds(List<LatLng> latLngList) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng latLng : latLngList) {
            builder.include(latLng);
        }

        LatLngBounds latLngBounds = builder.build();
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 50));
    }


    /**
     * 风格化图表
     */
    public final void styleLineChart(LineChart lineChart, String label, List<Entry> dataEntries) {
        // Wraps the entries in one data set and applies a shared style, so every line chart looks
        // the same.
        LineDataSet lineDataSet = new LineDataSet(dataEntries, label);
        LineData lineData = new LineData(lineDataSet);
        lineChart.setData(lineData);
        //设置图表背景色
        lineChart.setBackgroundColor(getColor(R.color.colorWhite));
        lineChart.getXAxis().setDrawGridLines(false);
        lineChart.getAxisLeft().setDrawGridLines(false);
        lineChart.getDescription().setEnabled(false);
        lineChart.getDescription().setText("");
        lineChart.getDescription().setTextSize(20f);
        lineChart.getDescription().setTextColor(getColor(R.color.menu_color));
        lineChart.getLegend().setEnabled(true);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(getColor(R.color.color_black));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Both the x axis and the left axis start at 0, so negative values, such as a downhill
        // slope, fall below the visible range.
        xAxis.setAxisMinimum(0f);
        AxisBase axisLeft = lineChart.getAxisLeft();
        axisLeft.setDrawGridLines(false);
        axisLeft.setAxisLineColor(getColor(R.color.color_black));
        axisLeft.setAxisLineWidth(1f);
        axisLeft.setAxisMinimum(0f);
        AxisBase axisRight = lineChart.getAxisRight();
        // Only the left y axis is drawn.
        axisRight.setEnabled(false);  //禁用Y轴
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);  //设置曲线
        lineDataSet.setColor(getColor(R.color.menu_color));  //设置线条颜色
        lineDataSet.setLineWidth(1f);  //设置线条宽度
        lineDataSet.setDrawCircles(false);   //禁用坐标点描点小圆点
        lineDataSet.setCircleRadius(1f);  //点击拟合曲线原点的半径
        lineDataSet.setCircleColor(Color.RED); //点击拟合曲线原点的颜色
        lineDataSet.setCircleHoleRadius(1f); //设置数据集中点周围的空心气泡的大小
        MyMarkerView mv = new MyMarkerView(this);
        mv.setChartView(lineChart); //点击拟合曲线原点的气泡图案设置
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawFilled(true);    //启用填充区域轮廓颜色
        lineDataSet.setFillDrawable(getDrawable(R.drawable.chart_line_shape));
        // The values grow in along the y axis over 3000 ms.
        lineChart.animateY(3000);   //动画显示
    }

    /**
     * 解析模式名称
     */
    public final void resolveModeName(int modelId) {
        // Ids 1 and 5 give the same text. Ids 3 and 4 join two strings, e.g. video plus mode. Any
        // id outside 1–10 leaves modeName as it was, which is null if it was never set.
        switch (modelId) {
            case 1:
                modeName = getString(R.string.k_quickly);   //快速运动
                break;
            case 2:
                modeName = getString(R.string.k_sceneryvideo);  //风景视频
                break;
            case 3:
                modeName = getString(R.string.k_video) + getString(R.string.mode);  //视频模式
                break;
            case 4:
                modeName = getString(R.string.program) + getString(R.string.mode);  //程序模式
                break;
            case 5:
                modeName = getString(R.string.k_quickly);   //快速运动
                break;
            case 6:
                modeName = getString(R.string.map_mode);    //地图模式
                break;
            case 7:
                modeName = getString(R.string.custom_program_detail);
                break;
            case 8:
                modeName = getString(R.string.custom_distance);
                break;
            case 9:
                modeName = getString(R.string.custom_time);
                break;
            case 10:
                modeName = getString(R.string.custom_calories);
                break;
        }
    }

    public final void resolveSportTypeName(int sportType) {
        // Maps sportType 0, 5, 3, 2, 1 and 6 to device names. Every other value, including 11, 21
        // and 22, gives an empty string.
        if (sportType == 0) {
            sportTypeName = getString(R.string.treadmill);
        } else if (sportType == 5) {
            sportTypeName = getString(R.string.stepper);
        } else if (sportType == 3) {
            sportTypeName = getString(R.string.rowing_machine);
        } else if (sportType == 2) {
            sportTypeName = getString(R.string.bicycle);
        } else if (sportType == 1) {
            sportTypeName = getString(R.string.elliptic_machine);
        } else if (sportType == 6) {
            sportTypeName = getString(R.string.rope_skipping);
        } else {
            sportTypeName = "";
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

}
