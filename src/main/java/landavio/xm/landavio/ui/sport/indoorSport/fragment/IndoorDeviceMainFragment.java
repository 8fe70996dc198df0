/*
 * Runs the screen for an indoor exercise session on a connected device. It shows live values, an
 * optional route map, progress toward a goal, control and bottom grids, heart rate and timed
 * program segments. onCreateView gets view models scoped to the activity, registers on EventBus,
 * chooses AMap or Google Maps from the constructor data, parses the distance, time or calorie
 * goal, and builds the grids from abstract factory methods. Separate listener and observer classes
 * receive the fragment and call back through its static accessor and dispatch methods. Stopping
 * goes through setSportStopped; handleSportState later opens the result screen or an error dialog.
 * Subclasses supply the grid items, data pages and value display.
 */
package landavio.xm.landavio.ui.sport.indoorSport.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ble.sdk.core.device.manager.BleDeviceManager;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.landavio.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.xm.landavio.databinding.FragmentIndoorDeviceMainBinding;

import com.xm.landavio.common.device.BicycleSportDataBean;
import app.sport.data.SportData;
import com.xm.landavio.common.device.RunningSportDataBean;
import app.sport.core.util.GraphItemProvider2;
import core.app.base.util.DialogUtils;
import com.xm.landavio.utils.GpsHelper;
import app.util2.MapUtil;
import app.prefs.PrefsHelper;
import common.support.base.util.MathUtil;
import base.app.common.util.ScreenUtils;
import app.prefs.RequestParams;
import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import app.core.lib.ui.sport.indoor.fragment.ErrorDialogListener;
import app.core.lib.ui.sport.indoor.fragment.ControlItemClickListener;
import app.core.lib.ui.sport.indoor.fragment.BottomItemClickListener;
import app.core.lib.ui.sport.indoor.fragment.ControlStateObserver;
import app.core.lib.ui.sport.indoor.fragment.SportStateObserver;
import app.core.lib.ui.sport.indoor.fragment.SportEventObserver;
import app.core.lib.ui.sport.indoor.fragment.CancelMapAction;
import app.core.lib.ui.sport.indoor.fragment.NightMapAction;
import app.core.lib.ui.sport.indoor.fragment.SatelliteMapAction;
import app.core.lib.ui.sport.indoor.fragment.NormalMapAction;
import app.core.lib.ui.sport.indoor.fragment.CancelMapItemAction;
import app.core.lib.ui.sport.indoor.fragment.NightMapItemAction;
import app.core.lib.ui.sport.indoor.fragment.SatelliteMapItemAction;
import app.core.lib.ui.sport.indoor.fragment.NormalMapItemAction;
import app.core.lib.ui.sport.indoor.fragment.ZoomInClick;
import app.core.lib.ui.sport.indoor.fragment.ZoomOutClick;
import app.core.lib.ui.sport.indoor.fragment.LockClick;
import app.core.lib.ui.sport.indoor.fragment.SportRequestCallback;
import app.core.lib.ui.sport.indoor.fragment.DelayedSpeedChange;
import app.core.lib.ui.sport.indoor.fragment.MapReadyCallback;
import app.core.lib.ui.sport.indoor.fragment.DelayedMapRefresh;
import app.core.lib.ui.sport.indoor.fragment.BlueOpenConfirm;

import landavio.xm.landavio.FSApplication;
import landavio.xm.landavio.adapter.GraphItemAdapter;
import landavio.xm.landavio.base.MapBaseFragment;
import com.xm.landavio.common.bean.BlueStateMsg;
import com.xm.landavio.sport.device.bean.GraphItem;
import landavio.xm.landavio.bean.IndoorDataPage;
import com.xm.landavio.common.bean.map.MapPath;
import com.xm.landavio.sport.device.bean.ProgramPatternItem;
import landavio.xm.landavio.model.ChartModel;
import landavio.xm.landavio.model.IndoorSportDataModel;
import landavio.xm.landavio.model.ProgramPatternModel;
import landavio.xm.landavio.model.base.BaseControlModel;
import landavio.xm.landavio.ui.sport.SportResultActivity;

import lib.dialog.core.ActionSheetItem;
import lib.dialog.core.ToastHelper;

import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Abstract base: a subclass must build the grid items, set up the data pages, show a page and
 * render each SportData update.
 */
public abstract class IndoorDeviceMainFragment extends MapBaseFragment {
    /**
     * Static, so one flag serves every instance. onCreateView clears it and onDestroy sets it;
     * onEvent and handleDeviceError skip error handling while it is true.
     */
    public static boolean isDestroyed;

    /**
     * View models come from the hosting activity's ViewModelProvider, so they are shared with the
     * activity and any other fragment of it.
     */
    public FragmentIndoorDeviceMainBinding binding;
    public IndoorSportDataModel sportDataModel;
    public ProgramPatternModel programPatternModel;
    public BaseControlModel controlModel;
    public ChartModel chartModel;

    /**
     * 控制 与 底部表格
     */
    public RecyclerView controlRecycler;
    public RecyclerView bottomRecycler;
    public List<GraphItem> controlItems;
    public List<GraphItem> bottomItems;
    public GraphItemAdapter controlAdapter;
    public GraphItemAdapter bottomAdapter;
    /**
     * Built lazily by showCachedMapTypePicker and reused on later calls, so those sheet entries
     * keep their actions across openings.
     */
    public ActionSheetItem cancelItem;
    public ActionSheetItem nightMapItem;
    public ActionSheetItem satelliteMapItem;
    public ActionSheetItem normalMapItem;

    public boolean hasLoadedMap = false;
    public boolean isLoading = false;
    public boolean isFirstRun = true;
    public int defaultMode = 1;
    public float sportRatio = 0.025F;
    public float secondaryRatio = 0.02F;
    /**
     * Unit depends on the goal set in onCreateView. Distance is rounded to 2 decimals, time is
     * minutes converted to seconds ("30" gives 1800), and calories are used as given. It stays 0
     * when no goal string is present.
     */
    public float targetValue = 0.0F;
    /**
     * 控制操作
     */
    public boolean sportStopped;
    public boolean isSportRunning = true;
    /**
     * Read and written only through getMapVisible and setMapVisible by the callback classes.
     */
    public boolean isMapVisible = true;
    /**
     * The map's margins and size, saved by adjustMapLayout before it enlarges the map.
     */
    public int savedTopMargin = 0;
    public int savedRightMargin = 0;
    public int savedWidth = 0;
    public int savedHeight = 0;
    /**
     * Lets adjustMapLayout run its enlargement once; setNeedsLayoutAdjust can set it again.
     */
    public boolean needsLayoutAdjust = true;
    public int tickCount = 0;
    public boolean isTrackingEnabled = true;
    public float lastProgress = 0.0F;
    /**
     * handleProgramPattern uses this to set up the two charts on the first qualifying update only.
     */
    public boolean needsChartInit = true;

    /**
     * Latest SportData, stored by the observers through setSportData. onEvent writes its
     * disconnect message into this object.
     */
    public SportData sportData;
    /**
     * 展示层
     */
    public ToastHelper actionSheet;

    /**
     * DataPage
     */
    public IndoorDataPage dataPage;

    /**
     * One-shot flags: each is cleared the first time its dialog or loading sheet is shown, so
     * repeated updates do not show it again.
     */
    public boolean shouldShowStopping = true;
    public boolean shouldShowResult = true;
    public boolean shouldShowDisconnect = true;

    /**
     * Refers to the map view's own LayoutParams object, so adjustMapLayout changes the map's
     * layout directly through it.
     */
    public ConstraintLayout.LayoutParams mapLayoutParams;
    /**
     * Goal strings from the goal constructor. onCreateView uses the first non-null one, in the
     * order distance, time, calorie.
     */
    public String distanceValue;
    public String timeValue;
    public String calorieValue;

    public List<LatLonPoint> latLonPoints;


    // 训练计划
    public boolean isReplay;
    /**
     * When true, the end of the last program segment requests sport data instead of stopping the
     * device.
     */
    public boolean isFinalSegment;

    public List<LatLng> latLngs;
    public PolylineOptions polylineOptions;

    /**
     * Route constructor for AMap: the same list also becomes mapPath3. No goal string is set, so
     * targetValue stays 0.
     */
    public IndoorDeviceMainFragment(List<LatLonPoint> pathList) {
        latLonPoints = pathList;
        if (pathList != null) {
            mapPath3 = new MapPath(pathList);
        }
    }

    // 供回调类访问的方法
    public static GoogleMap setGoogleMap(IndoorDeviceMainFragment fragment, GoogleMap map) {
        fragment.googleMap = map;
        return map;
    }

    public static boolean getMapVisible(IndoorDeviceMainFragment fragment) {
        return fragment.isMapVisible;
    }

    public static SportData getSportData(IndoorDeviceMainFragment fragment) {
        return fragment.sportData;
    }

    public static GoogleMap getGoogleMap(IndoorDeviceMainFragment fragment) {
        return fragment.googleMap;
    }

    /**
     * readGoogleMap, fetchGoogleMap, obtainGoogleMap, currentGoogleMap and googleMapOf all return
     * the same googleMap field as getGoogleMap.
     */
    public static GoogleMap readGoogleMap(IndoorDeviceMainFragment fragment) {
        return fragment.googleMap;
    }

    public static GoogleMap fetchGoogleMap(IndoorDeviceMainFragment fragment) {
        return fragment.googleMap;
    }

    public static GoogleMap obtainGoogleMap(IndoorDeviceMainFragment fragment) {
        return fragment.googleMap;
    }

    public static AMap getAMap(IndoorDeviceMainFragment fragment) {
        return fragment.aMap;
    }

    public static AMap readAMap(IndoorDeviceMainFragment fragment) {
        return fragment.aMap;
    }

    public static AMap fetchAMap(IndoorDeviceMainFragment fragment) {
        return fragment.aMap;
    }

    /**
     * Opens the picker with the cached Chinese-labelled entries; openMapTypePicker below builds
     * new English-labelled entries on every call.
     */
    public static void openCachedMapTypePicker(IndoorDeviceMainFragment fragment) {
        fragment.showCachedMapTypePicker();
    }

    public static void openMapTypePicker(IndoorDeviceMainFragment fragment) {
        fragment.showMapTypePicker();
    }

    public static ConstraintLayout.LayoutParams getMapLayoutParams(IndoorDeviceMainFragment fragment) {
        return fragment.mapLayoutParams;
    }

    public static int getSavedTopMargin(IndoorDeviceMainFragment fragment) {
        return fragment.savedTopMargin;
    }

    public static int getSavedRightMargin(IndoorDeviceMainFragment fragment) {
        return fragment.savedRightMargin;
    }

    public static int getSavedWidth(IndoorDeviceMainFragment fragment) {
        return fragment.savedWidth;
    }

    public static GoogleMap currentGoogleMap(IndoorDeviceMainFragment fragment) {
        return fragment.googleMap;
    }

    public static int getSavedHeight(IndoorDeviceMainFragment fragment) {
        return fragment.savedHeight;
    }

    public static void applyMapLayout(IndoorDeviceMainFragment fragment) {
        fragment.adjustMapLayout();
    }

    public static GoogleMap googleMapOf(IndoorDeviceMainFragment fragment) {
        return fragment.googleMap;
    }

    public static void refreshMap(IndoorDeviceMainFragment fragment) {
        fragment.refreshMapView();
    }

    public static void applyMapLocked(IndoorDeviceMainFragment fragment, boolean locked) {
        fragment.setMapLocked(locked);
    }

    public static boolean setMapVisible(IndoorDeviceMainFragment fragment, boolean visible) {
        fragment.isMapVisible = visible;
        return visible;
    }

    /**
     * Each dispatch method forwards the observed SportData to the matching final handler on this
     * fragment.
     */
    public static void dispatchDeviceError(IndoorDeviceMainFragment fragment, SportData data) {
        fragment.handleDeviceError(data);
    }

    public static void dispatchSportState(IndoorDeviceMainFragment fragment, SportData data) {
        fragment.handleSportState(data);
    }

    public static void dispatchDistanceProgress(IndoorDeviceMainFragment fragment, SportData data) {
        fragment.updateProgressByDistance(data);
    }

    public static void dispatchTimeProgress(IndoorDeviceMainFragment fragment, SportData data) {
        fragment.updateProgressByTime(data);
    }

    public static void dispatchProgramPattern(IndoorDeviceMainFragment fragment, SportData data) {
        fragment.handleProgramPattern(data);
    }

    public static void dispatchHeartRate(IndoorDeviceMainFragment fragment, SportData data) {
        fragment.updateHeartRate(data);
    }

    public static SportData setSportData(IndoorDeviceMainFragment fragment, SportData data) {
        fragment.sportData = data;
        return data;
    }

    public static boolean setNeedsLayoutAdjust(IndoorDeviceMainFragment fragment, boolean value) {
        fragment.needsLayoutAdjust = value;
        return value;
    }

    public static MapPath getMapPath(IndoorDeviceMainFragment fragment) {
        return fragment.mapPath3;
    }

    public static void dispatchStop(IndoorDeviceMainFragment fragment, View view) {
        fragment.setSportStopped(view);
    }

    /**
     * Forwards to the inherited AMap track drawing with the route, a progress value and a point
     * list.
     */
    public static void drawAMapTrack(IndoorDeviceMainFragment fragment, MapPath path, float progress, List points) {
        fragment.updateAMapTrack(path, progress, points);
    }

    public static void drawGoogleTrack(IndoorDeviceMainFragment fragment, MapPath path, float progress, List points,
                                       PolylineOptions options) {
        fragment.updateGoogleTrack(path, progress, points, options);
    }

    /**
     * Lets ErrorDialogListener and similar callbacks choose between the result screen and a plain
     * finish.
     */
    public static void dispatchOpenSportResult(IndoorDeviceMainFragment fragment, boolean runRecord, SportData data) {
        fragment.openSportResult(runRecord, data);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // onCreateView runs before this callback, so aMapView is already set when the AMap route
        // was given, and its onCreate gets the saved state here.
        super.onActivityCreated(savedInstanceState);
        if (aMapView != null) {
            aMapView.onCreate(savedInstanceState);
        }
        // The sheet helper is created only here, after onCreateView. Every use of actionSheet
        // checks for null, because updates can arrive before it exists.
        actionSheet = new ToastHelper(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent container; the root is returned at the end of this method.
        binding = FragmentIndoorDeviceMainBinding.inflate(inflater);

        this.isDestroyed = false;

        sportDataModel = new ViewModelProvider(getActivity()).get(IndoorSportDataModel.class);
        programPatternModel = new ViewModelProvider(getActivity()).get(ProgramPatternModel.class);
        controlModel = new ViewModelProvider(getActivity()).get(BaseControlModel.class);
        chartModel = new ViewModelProvider(getActivity()).get(ChartModel.class);

        // Registered so that onEvent receives BlueStateMsg; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        binding.setVariable(6, sportDataModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        // AMap takes precedence when latLonPoints is set. Google Maps needs both latLngs and
        // polylineOptions. With neither, no map is shown and no zoom or lock buttons are bound.
        if (latLonPoints != null) {
            aMapView = binding.amapView;
            aMapView.setVisibility(View.VISIBLE);
            bindTopButtons();
            initMyLocationStyle();
            // Moves the AMap camera to fit the whole route before drawing begins.
            MapUtil.zoomToBounds(aMap, latLonPoints);
            startTimer();
            adjustMapLayout();
            binding.environmentStatusLayout.setVisibility(View.VISIBLE);
            binding.targetProgress.setVisibility(View.VISIBLE);
        } else if (!(latLngs == null || polylineOptions == null)) {
            googleMapView = binding.gmapView;
            binding.environmentStatusLayout.setVisibility(View.VISIBLE);
            binding.targetProgress.setVisibility(View.VISIBLE);
            // The Google MapView must receive onCreate before getMapAsync. MapReadyCallback later
            // hands the map back through setGoogleMap.
            googleMapView.onCreate(savedInstanceState);
            checkPlayServices();
            initLocationManager();
            googleMapView.getMapAsync(new MapReadyCallback(this));
            googleMapView.setVisibility(View.VISIBLE);    // google map.
            bindTopButtons();
            adjustMapLayout();
        }

        if (distanceValue != null) {
            binding.environmentStatusLayout.setVisibility(View.VISIBLE);

            String unit = getString(R.string.kilometers);
            // Float.valueOf throws NumberFormatException on a non-numeric string. Example: "5.126"
            // becomes 5.126, then 5.13 after rounding below.
            targetValue = Float.valueOf(distanceValue).floatValue();
            // A metric_mile preference of "2" only changes the label to miles; the number itself
            // is not converted.
            if (PrefsHelper.getString("metric_mile") != null && PrefsHelper.getString("metric_mile").equals("2")) {
                unit = getString(R.string.mile);
            }
            binding.targetValueText.setText(":  " + distanceValue + " " + unit);
            targetValue = MathUtil.round(targetValue, 2);
        } else if (timeValue != null) {
            binding.environmentStatusLayout.setVisibility(View.VISIBLE);
            binding.targetValueText.setText(":  " + timeValue + " " + getString(R.string.minutes));
            // Minutes become seconds to match updateProgressByTime, which compares against
            // data.getTime(): "45" gives 2700.
            targetValue = Integer.valueOf(timeValue).intValue() * 60;
        } else if (calorieValue != null) {
            binding.environmentStatusLayout.setVisibility(View.VISIBLE);
            binding.targetValueText.setText(":  " + calorieValue + getString(R.string.cal_unit));
            targetValue = Integer.parseInt(calorieValue);
        }
        bindControlButtons();

        // 初始化图形视图（万物皆图形）
        controlRecycler = (RecyclerView) binding.getRoot().findViewById(R.id.cy_control);
        bottomRecycler = (RecyclerView) binding.getRoot().findViewById(R.id.cy_bottom);

        // The control grid is a single column; the bottom grid below has five columns.
        GridLayoutManager controlManager = new GridLayoutManager(this.getContext(), 1);
        controlRecycler.setLayoutManager(controlManager);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getContext(), 5);
        bottomRecycler.setLayoutManager(gridLayoutManager);


        // 初始化数据
        bottomItems = createBottomItems();
        bottomAdapter = new GraphItemAdapter(createBottomItems());

        controlItems = createControlItems();
        controlAdapter = new GraphItemAdapter(controlItems);

        // Only the control grid shows checkboxes.
        controlAdapter.setCheckBoxVisible(true);

        controlRecycler.setAdapter(controlAdapter);
        bottomRecycler.setAdapter(bottomAdapter);

        controlAdapter.setOnItemClickListener(new ControlItemClickListener(this));
        bottomAdapter.setOnItemClickListener(new BottomItemClickListener(this));
        // 绑定控制Observer
        sportDataModel.getSportDataLiveData().observe(getActivity(), new ControlStateObserver(this));

        // 绑定SportData Observer
        sportDataModel.getSportDataLiveData().observeForever(new SportStateObserver(this));

        // 绑定SportEvent Observer
        sportDataModel.getControlTypeLiveData().observeForever(new SportEventObserver(this));

        if (latLonPoints != null) {
            // The inherited drawRoute draws the AMap route after the map view has been set up
            // above.
            drawRoute(latLonPoints);
        }

        // 初始化DataPages
        initDataViews();

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any code still holding this fragment reads the static flag and skips dialogs from now
        // on.
        this.isDestroyed = true;

        // Removes the activity-owned observers of the control-type LiveData.
        sportDataModel.getControlTypeLiveData().removeObservers(getActivity());
        EventBus.getDefault().unregister(this);
        if (actionSheet != null) {
            actionSheet.dismiss();
        }
    }

    /**
     * Delivered on the main thread. Relies on sportData having been set by an observer before the
     * first Bluetooth state message arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BlueStateMsg msg) {
        int state = msg.getState();
        // State 0 is treated as a disconnect: the message is stored on the current data and
        // handled like any other device error.
        if (state == 0) {
            sportData.setErrorMsg(getString(R.string.device_disconnected));
            if (!isDestroyed) {
                handleDeviceError(sportData);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (aMapView != null) {
            // The screen is kept on only when the AMap route is in use.
            binding.rootLayout.setKeepScreenOn(true);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the AMap view needs its state forwarded; the Google branch does not do this here.
        if (outState != null && aMapView != null) {
            aMapView.onSaveInstanceState(outState);
        }
    }

    public abstract void showDataPage(IndoorDataPage page);

    /**
     * 处理设备连接断开
     */
    public final void handleDeviceError(final SportData sportData) {
        String banner;
        if (sportData.getErrorMsg() == "") {
            banner = getString(R.string.exercise_less_than_200_meters);
        } else {
            banner = sportData.getErrorMsg();
        }

        if (sportData != null) {
            if (sportData.getErrorMsg().equals(getString(R.string.k_lock_falling_off))) {
                if (shouldShowDisconnect) {
                    shouldShowDisconnect = false;
                    BleDeviceManager.getInstance().disconnect();
                    sportDataModel.getSportDataLiveData().removeObservers(getActivity());
                    showErrorDialog(sportData, banner);
                }
            } else {
                if (shouldShowDisconnect) {
                    if (!isDestroyed) {
                        sportDataModel.getSportDataLiveData().removeObservers(getActivity());
                        showErrorDialog(sportData, banner);
                    }
                }
            }
        }
    }

    /**
     * Sends a request with empty optional parameters; SportRequestCallback handles the reply.
     * handleProgramPattern calls this when the final segment of a replayed plan ends.
     */
    public final void requestSportData() {
        ApiClient.request(RequestParams.getOptionalParams(null, null),
                new ApiCallback(new SportRequestCallback(this)));
    }

    public abstract void onSportUpdate(SportData sportData);

    public abstract void onSportStop(SportData sportData);


    /**
     * 设备数据展示逻辑抽象层
     */
    public abstract void updateSportValues(SportData data);

    /**
     * 地图缩放
     */
    public final void bindTopButtons() {
        // These listeners receive the fragment and change the map zoom and lock through the static
        // accessors.
        binding.zoomInButton.setOnClickListener(new ZoomInClick(this));
        binding.zoomOutButton.setOnClickListener(new ZoomOutClick(this));
        binding.lockButton.setOnClickListener(new LockClick(this));
    }

    /**
     * Picks the LayoutParams of whichever map is in use. Both route lists must not be null at the
     * same time, or params would be null below. Runs only on callers that set up a map.
     */
    public final void adjustMapLayout() {
        if (latLonPoints != null) {
            mapLayoutParams = (ConstraintLayout.LayoutParams) binding.amapView.getLayoutParams();
        } else if (latLngs != null) {
            mapLayoutParams = (ConstraintLayout.LayoutParams) binding.gmapView.getLayoutParams();
        }

        // On its single run it saves the margins and size, clears the margins, hides the chart
        // panel and shows the zoom buttons.
        if (this.needsLayoutAdjust) {
            binding.chartPanel.setVisibility(View.INVISIBLE);
            ConstraintLayout.LayoutParams params = this.mapLayoutParams;

            this.savedTopMargin = params.topMargin;
            this.savedRightMargin = params.rightMargin;
            params.topMargin = 0;
            params.rightMargin = 0;
            params.leftMargin = 0;

            this.savedWidth = params.width;
            this.savedHeight = params.height;

            // The map is made 1.1 times the screen in each direction: a 1080 x 2340 screen gives
            // 1188 x 2574.
            params.width = (int) (ScreenUtils.getScreenWidth(this.getActivity()) * 1.1);
            params.height = (int) (ScreenUtils.getScreenHeight(this.getActivity()) * 1.1);
            this.needsLayoutAdjust = false;

            binding.zoomOutButton.setVisibility(View.VISIBLE);
            binding.zoomInButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 绑定 展开折叠控制层，结束训练按钮。
     */
    public final void bindControlButtons() {
        // The method references match View.OnClickListener, which is why these three methods take
        // an unused View.
        binding.expandButton.setOnClickListener(this::expandControls);
        binding.collapseButton.setOnClickListener(this::collapseControls);
        binding.stopButton.setOnClickListener(this::setSportStopped);
    }

    /**
     * 自定义描述底部控制 & 表格表现形式
     */
    public abstract List<GraphItem> createBottomItems();

    public abstract List<GraphItem> createControlItems();

    public abstract void initDataViews();

    /**
     * 绘制地图
     */
    @Override
    public void initMap() {
        GpsHelper.fitRouteBounds(googleMap, latLngs);
    }


    /**
     * ActionSheet
     */
    public final void showMapTypePicker() {
        ActionSheetItem cancel = new ActionSheetItem(getString(R.string.cancel), new CancelMapAction(this));

        ActionSheetItem night = new ActionSheetItem("Night Map", new NightMapAction(this));
        ActionSheetItem satellite = new ActionSheetItem("Satellite Map", new SatelliteMapAction(this));
        ActionSheetItem normal = new ActionSheetItem("Normal Map", new NormalMapAction(this));

        actionSheet.showSheet("", true, cancel, normal, satellite, night);
    }

    /**
     * Creates each entry once, then reuses it. Returns early while actionSheet is not yet created
     * (before onActivityCreated); the entries built so far stay cached.
     */
    public final void showCachedMapTypePicker() {
        if (cancelItem == null) {
            cancelItem = new ActionSheetItem(getString(R.string.cancel), new CancelMapItemAction(this));
        }

        if (nightMapItem == null) {
            nightMapItem = new ActionSheetItem("夜景地图", new NightMapItemAction(this));
        }
        if (satelliteMapItem == null) {
            satelliteMapItem = new ActionSheetItem("卫星地图", new SatelliteMapItemAction(this));
        }
        if (normalMapItem == null) {
            normalMapItem = new ActionSheetItem("普通地图", new NormalMapItemAction(this));
        }
        if (actionSheet == null) {
            return;
        }
        actionSheet.showSheet("", true, cancelItem,
                nightMapItem, satelliteMapItem, normalMapItem);
    }


    /**
     * 处理剩余时间 & 控制logic
     */
    public final void handleProgramPattern(SportData data) {
        List<ProgramPatternItem> patternItems = programPatternModel.getPatternItems();

        patternItems.stream().forEach(patternItem -> {
            if (data.getTime() >= patternItem.getStartSecond() && !patternItem.isStarted()) {
                if (!patternItem.isStarted()) {
                    String speedStr = patternItem.getSpeedStr();
                    int slope = patternItem.getSlope();
                    if (patternItem.getIndex() == 0) {
                        this.scheduleSpeedChange(5000, speedStr, slope);
                        binding.environmentStatusLayout.setVisibility(View.VISIBLE);
                        binding.targetProgress.setVisibility(View.GONE);
                        controlRecycler.setVisibility(View.INVISIBLE);
                    } else {
                        sportDataModel.setSpeed(speedStr, slope);
                    }
                    binding.targetTitleText.setText(patternItem.getTitle());
                    binding.targetValueText.setText(patternItem.getValue());
                }

                patternItem.setStarted(true);
            }
            // The last item fires once when time reaches its end second, because its last-one flag
            // is cleared. It then requests data for a final segment, or stops the device
            // otherwise.
            if (patternItem.isLastOne() && data.getTime() >= patternItem.getEndSecond()) {
                if (isFinalSegment) {
                    patternItem.setIsLastOne(false);
                    this.requestSportData();
                } else {
                    setSportStopped(null);
                    patternItem.setIsLastOne(false);
                }
            }

        });

        // Only device types 0 and 5 have charts. They are set up once from the plan's data beans,
        // then the series is loaded for the current time on each update.
        if (data.getDeviceType() == 0 || data.getDeviceType() == 5)  {
            if (needsChartInit) {
                binding.chartPanel.setChartEnabled(true);
                chartModel.setupCharts(binding.chartPrimary, binding.chartSecondary, programPatternModel.getDataBeans(), data.getDeviceType());
                needsChartInit = false;
            }
            chartModel.loadSeries(data.getTime());
        }

    }

    /**
     * 更新心率区
     */
    public final void updateHeartRate(SportData data) {
        if (data.getHeart() > 0) {
            showHeartRate(data.getHeart());
            binding.heartIcon.setImageResource(R.mipmap.heart);
        }
        if (data.getWearHeartRate() > 0) {
            showHeartRate(data.getWearHeartRate());
            binding.heartIcon.setImageResource(R.mipmap.heart);
        }

        // While running the subclass renders the values; once stopped, only the chart panel
        // animation is stopped.
        if (!data.isStop()) {
            // perform view logic.
            updateSportValues(data);
        } else {
            binding.chartPanel.stop();
        }
    }

    /**
     * 更新进度 根据时间.
     */
    public final void updateProgressByTime(SportData data) {
        float currentTime = (float) data.getTime();
        float targetTime = this.targetValue;
        if (currentTime >= targetTime) {
            if (!this.sportStopped) {
                setSportStopped(null);
            }
        } else {
            float ratio = currentTime / targetTime * 100.0F;
            int progress = Integer.valueOf((int) ratio).intValue();
            binding.targetProgress.setProgress(progress);
        }
    }

    /**
     * 处理停止、暂停与蓝牙状态
     */
    public final void handleSportState(SportData data) {
        if (data.isStopping() && shouldShowStopping) {
            if (actionSheet != null) {
                shouldShowStopping = false;
                actionSheet.showLoading(getString(R.string.stopping));
            }
        }
        if (data.isPause()) {
            if (actionSheet != null) {
                actionSheet.dismiss();
            }
        }
        if (sportStopped) {
            if (actionSheet != null) {
                actionSheet.dismiss();
                if (data.isSpecialPause()) {
                    sportDataModel.stopDevice();
                }
            }
        }
        if (!BleDeviceManager.getInstance().isBluetoothEnabled()) {
            if (actionSheet != null) {
                actionSheet.showAlert(getString(R.string.blue_is_not_open),
                        new ActionSheetItem(getString(R.string.confirm), new BlueOpenConfirm(this)));
            }
        }
        if (data.isStop()) {
            if (actionSheet != null) {
                actionSheet.dismiss();
                // A finished run longer than 200 opens the result screen, disconnects BLE,
                // finishes the activity and clears the shared GraphItemProvider2 item sets. A
                // shorter run shows the error dialog once and stops observing data.
                if (data.getDistance() > 200) {
                    Intent intent = new Intent(getActivity(), SportResultActivity.class);
                    Bundle bundle = new Bundle();
                    // The cast must match the runtime class: device types 0 and 5 must deliver
                    // RunningSportDataBean and all others BicycleSportDataBean, or a ClassCastException is thrown.
                    if (data.getDeviceType() != 0 && data.getDeviceType() != 5) {
                        bundle.putSerializable("sportResultDataBean", (BicycleSportDataBean) data);
                    } else {
                        bundle.putSerializable("sportResultDataBean", (RunningSportDataBean) data);
                    }
                    intent.putExtras(bundle);
                    BleDeviceManager.getInstance().disconnect();
                    getActivity().startActivity(intent);
                    getActivity().finish();
                    GraphItemProvider2.setPrimaryItems(null);   // 清空set
                    GraphItemProvider2.setSecondaryItems(null);   // 清空set
                    GraphItemProvider2.setExtraItems(null);   // 清空set
                } else if (shouldShowResult) {
                    shouldShowResult = false;
                    handleDeviceError(data);
                    sportDataModel.getSportDataLiveData().removeObservers(getActivity());
                }
            }
        }
    }

    /**
     * 更新进度 根据距离.
     */
    public final void updateProgressByDistance(SportData data) {
        float distanceValue = Float.valueOf(data.getDistanceStr());
        float targetDistance = this.targetValue;
        if (distanceValue >= targetDistance) {
            if (!this.sportStopped) {
                setSportStopped(null);
            }
        } else {
            binding.targetProgress.setProgress(Integer.valueOf((int) (distanceValue / targetDistance * 100.0F)).intValue());
        }
    }

    /**
     * Does nothing once the fragment is detached from its activity. The listener receives the data
     * so that it can act when the user confirms.
     */
    public final void showErrorDialog(final SportData sportData, String banner) {
        if (getActivity() == null) {
            return;
        }

        DialogUtils.show(getActivity(), banner,
                getString(R.string.k_less_than),
                new ErrorDialogListener(this, sportData)
        );
    }

    /**
     * 打开运动结果页，或记录后直接结束
     */
    public final void openSportResult(boolean run_record, SportData data) {
        if (run_record) {
            Intent intent = new Intent(FSApplication.getAppContext(), SportResultActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("sportResultDataBean", data);

            intent.putExtras(bundle);
            BleDeviceManager.getInstance().disconnect();
            getActivity().startActivity(intent);
            getActivity().finish();
        } else {
            PrefsHelper.putValue("run_record", "1");
            GraphItemProvider2.setPrimaryItems(null);   // 清空set
            GraphItemProvider2.setSecondaryItems(null);   // 清空set
            GraphItemProvider2.setExtraItems(null);   // 清空set
            BleDeviceManager.getInstance().disconnect();
            getActivity().finish();
        }
    }

    /**
     * 心率展示
     */
    public final void showHeartRate(int heartRate) {
        binding.heartLayout.setVisibility(View.VISIBLE);
        binding.heartWaveView.setDuration(6000);
        binding.heartWaveView.setColor(this.getResources().getColor(R.color.menu_color));
        binding.heartWaveView.setStyle(Paint.Style.FILL);
        binding.heartWaveView.setInterpolator(new LinearOutSlowInInterpolator());
        binding.heartWaveView.start();
        binding.heartRateText.setText("" + heartRate);
        binding.heartIcon.setImageResource(R.mipmap.heart);
    }

    /**
     * Expanding shows the collapse and stop buttons and hides the expand button; collapseControls
     * below reverses this.
     */
    public final void expandControls(View view) {
        binding.collapseButton.setVisibility(View.VISIBLE);
        binding.stopButton.setVisibility(View.VISIBLE);
        binding.expandButton.setVisibility(View.GONE);
    }

    /**
     * Takes a View only to serve as a click listener; the code calls it with null. Setting
     * sportStopped after the stop request keeps the progress methods from stopping again, and
     * tells handleSportState that the user stopped.
     */
    public final void setSportStopped(View view) {
        sportDataModel.stopDevice();
        sportStopped = true;
    }

    public final void collapseControls(View view) {
        binding.collapseButton.setVisibility(View.GONE);
        binding.stopButton.setVisibility(View.GONE);
        binding.expandButton.setVisibility(View.VISIBLE);
    }

    /**
     * Both Handlers use the calling thread's Looper. The map refresh is posted 500 ms after the
     * speed change: a 5000 ms delay runs at 5000 and 5500 ms.
     */
    public final void scheduleSpeedChange(long delayMillis, String speedStr, int inclination) {
        new Handler().postDelayed(new DelayedSpeedChange(this, speedStr, inclination), delayMillis);
        new Handler().postDelayed(new DelayedMapRefresh(this), delayMillis + 500);
    }

    /**
     * Route path built by the route constructors and read by callbacks through getMapPath. It
     * stays null for the goal constructor.
     */
    public MapPath mapPath3;

    /**
     * The Google route constructor. MapPath gets the LatLng points as LatLonPoints.
     */
    public IndoorDeviceMainFragment(List<LatLng> pathList, PolylineOptions options) {
        latLngs = pathList;
        polylineOptions = options;
        if (pathList != null){
            mapPath3 = new MapPath(pathList.stream().map(p -> new LatLonPoint(p.latitude, p.longitude)).collect(Collectors.toList()));
        }
        if (options != null) {
            polylineOptions = options;
        }
    }

    /**
     * No route is given, so no map is shown. The goal strings are parsed in onCreateView, and a
     * non-null time or calorie string must be an integer there.
     */
    public IndoorDeviceMainFragment(String run, String nosport, String cal, boolean isReplay, boolean isFinalSegment) {
        distanceValue = run;
        timeValue = nosport;
        calorieValue = cal;
        this.isReplay = isReplay;
        this.isFinalSegment = isFinalSegment;
    }

}
