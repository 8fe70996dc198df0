/*
 * Runs the workout screen for a connected indoor machine. It inflates a data-bound layout and,
 * depending on which constructor ran, shows an AMap route, a Google Maps route, or a distance,
 * minute or count target with a progress title. Sport data arrives through LiveData on
 * activity-scoped ViewModels, which feed observer objects that are given this fragment. The public
 * update and check methods, also reachable through the static wrappers at the end, move progress
 * bars, send program speed and slope to the machine, and decide how the session ends. A session
 * ends either on SportResultActivity with the serialized data bean, or through an error dialog,
 * and Bluetooth devices are disconnected on the way out.
 */
package landavio.xm.landavio.ui.newsport;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.core.BleClient;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.services.core.LatLonPoint;
import com.landavio.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.xm.landavio.databinding.FragIndoorNewDeviceMainBinding;

import com.xm.landavio.common.dao.ResultModeBeanDao;
import app.sport.core.util.GraphItemProvider2;
import com.xm.landavio.common.device.BicycleSportDataBean;
import com.xm.landavio.common.device.RunningSportDataBean;
import app.sport.data.SportData;
import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import core.app.base.ui.sport.BluetoothOpenCallback;
import core.app.base.ui.sport.ControlItemListener;
import core.app.base.ui.sport.ControlTypeObserver;
import core.app.base.ui.sport.DelayedRestoreTask;
import core.app.base.ui.sport.ErrorDialogCallback;
import core.app.base.ui.sport.MapReadyCallback;
import core.app.base.ui.sport.MapTypeChangeListener;
import core.app.base.ui.sport.ScreenOnListener;
import core.app.base.ui.sport.SlopeItemClickListener;
import core.app.base.ui.sport.SpeedChangeTask;
import core.app.base.ui.sport.SpeedItemClickListener;
import core.app.base.ui.sport.SportDataForeverObserver;
import core.app.base.ui.sport.SportDataObserver;
import core.app.base.ui.sport.StartCallback;
import core.app.base.ui.sport.TargetClickListener;
import app.core.common.util.AppConstants;
import core.app.base.util.DialogUtils;
import com.xm.landavio.utils.GpsHelper;
import app.util2.MapUtil;
import common.support.base.util.MathUtil;
import app.prefs.PrefsHelper;
import app.prefs.RequestParams;
import base.app.common.util.ScreenUtils;

import landavio.xm.landavio.FSApplication;
import landavio.xm.landavio.adapter.GraphItemAdapter;
import landavio.xm.landavio.base.MapBaseFragment;
import com.xm.landavio.common.bean.BlueStateMsg;
import com.xm.landavio.common.bean.FitModelType;
import com.xm.landavio.sport.device.bean.GraphItem;
import landavio.xm.landavio.bean.IndoorDataPage;
import com.xm.landavio.common.bean.map.MapPath;
import com.xm.landavio.sport.device.bean.ProgramPatternItem;
import com.xm.landavio.common.bean.ResultModeBean;
import landavio.xm.landavio.model.ChartModel;
import landavio.xm.landavio.model.IndoorSportDataModel;
import landavio.xm.landavio.model.ProgramPatternModel;
import landavio.xm.landavio.model.base.BaseControlModel;
import landavio.xm.landavio.ui.index.MainActivity;
import landavio.xm.landavio.ui.sport.SportResultActivity;

import lib.dialog.core.ActionSheetItem;
import lib.dialog.core.ToastHelper;

import java.util.List;
import java.util.stream.Collectors;
import java.util.function.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 适用于新设备
 */
public abstract  class IndoorNewDeviceMainFragment extends MapBaseFragment {
    /**
     * Static, so one flag is shared by every instance. onCreateView sets it false and onDestroy
     * sets it true. onEvent and handleErrorMessage read it so that no error dialog opens for a
     * screen that has been torn down.
     */
    public static boolean destroyed;
    public FragIndoorNewDeviceMainBinding binding;
    public IndoorSportDataModel sportDataModel;
    public ProgramPatternModel programPatternModel;
    public BaseControlModel baseControlModel;
    public ChartModel chartModel;
    /**
     * Filled from the subclass's loadPrimaryGraphItems during onCreateView. The secondary list on
     * the next line is wrapped by graphItemAdapter.
     */
    public List<GraphItem> primaryGraphItems;
    public List<GraphItem> graphItems;
    public GraphItemAdapter graphItemAdapter;
    /**
     * Set to true by onPauseRequested. The target checks read it so they stop the device once and
     * not on every later sample. checkStopState reads it to dismiss the progress dialog.
     */
    public boolean paused;
    /**
     * Sent to SportResultActivity as the "mapType" extra. modelTypeKey on the next line is sent as
     * "ModelTypeKey".
     */
    public int mapType;//地图类型
    public int modelTypeKey;//模式的key
    public boolean initialized = false;

    public boolean locked = false;//是否锁定 默认没有锁定
    public boolean showChart = true;
    /**
     * The unit depends on which target is set. A distance is kept as typed, rounded to 2 decimals.
     * A minute target is converted to seconds, so "30" gives 1800. A count is kept as given.
     * updateDistanceProgress and updateTimeProgress compare live values against this number.
     */
    public float targetValue = 0;
    public boolean countdownEnabled = true;
    public boolean autoScroll = true;
    /**
     * This field and the three below hold the map view's top and right margins and its size from
     * before adjustMapLayout enlarges the map.
     */
    public int savedTopMargin = 0;
    public int savedRightMargin = 0;
    public int savedWidth = 0;
    public int savedHeight = 0;
    /**
     * Makes the enlargement in adjustMapLayout run once, so the saved margins and size keep the
     * values from before the map was enlarged.
     */
    public boolean layoutPending = true;
    public int pageIndex = 0;
    public boolean firstUpdate = true;
    public float currentSpeed = 0;
    /**
     * 程序训练
     */
    public int lastEndSecond = 0;
    /**
     * Set when the elapsed time passes the end of the last program item. After that,
     * updateProgramProgress stops moving the progress bar and the chart.
     */
    public boolean lastSegmentDone = false;
    public IndoorDataPage indoorDataPage;
    /**
     * Starts true and is cleared the first time the "stopping" loading message appears, so the
     * message is shown once per session.
     */
    public boolean stoppingNotified = true;
    /**
     * One-shot guard for the short-session error path in checkStopState. It stops a second stop
     * sample from opening another dialog.
     */
    public boolean finishHandled = true;

    /**
     * Gate checked by handleErrorMessage. Only the lock-falling-off branch clears it. Other errors
     * leave it true.
     */
    public boolean errorHandled = true;
    public float lastDistance = 0;
    /**
     * Created in onActivityCreated. Each use is null-checked, so stop and pause handling does
     * nothing before it exists.
     */
    public ToastHelper progressDialog;
    /**
     * Stored through setSportData. onEvent writes the disconnect message into it, so it must be
     * set before a Bluetooth state event arrives.
     */
    public SportData sportData;
    /**
     * Both forever observers are kept so they can be removed by hand. observeForever does not tie
     * them to a lifecycle.
     */
    private SportDataForeverObserver sportDataForeverObserver;
    private ControlTypeObserver controlTypeObserver;


    /**
     * A null string means that kind of target is absent. onCreateView tests distance first, then
     * minutes, then count, and uses the first one that is set.
     */
    public String distanceTarget;
    public String minuteTarget;
    public String countTarget;
    /**
     * Set through setTitleAndUnit. If that call comes after onCreateView, the target title is
     * built with the text "null".
     */
    public String title, unit;
    public boolean hasCustomTarget;

    /**
     * The layout params of whichever map view is in use, as chosen in adjustMapLayout.
     */
    public ConstraintLayout.LayoutParams layoutParams;
    /**
     * When the last program item ends, true reports completion to the server and false stops the
     * device.
     */
    public boolean stopWhenDone;

    /**
     * A non-null value selects the AMap branch in onCreateView and adjustMapLayout.
     */
    public List<LatLonPoint> latLonPoints;
    /**
     * 地图路径
     */
    public MapPath mapPath2;
    public List<LatLng> latLngs;
    public PolylineOptions polylineOptions;

    /**
     * 高德地图路线
     *
     * @param latLonPoints
     */
    public IndoorNewDeviceMainFragment(List<LatLonPoint> latLonPoints) {
        // A null list leaves mapPath2 null, and onCreateView then shows no AMap route.
        this.latLonPoints = latLonPoints;
        if (this.latLonPoints != null) {
            mapPath2 = new MapPath(latLonPoints);
        }
    }

    /**
     * 谷歌地图路线
     *
     * @param latLngs
     */
    public IndoorNewDeviceMainFragment(List<LatLng> latLngs, PolylineOptions polylineOptions) {
        this.latLngs = latLngs;
        this.polylineOptions = polylineOptions;
        if (this.latLngs != null) {
            // Converts each Google LatLng to an AMap LatLonPoint so MapPath gets a single point
            // type. onCreateView takes the Google branch only when the points and polylineOptions
            // are both non-null.
            mapPath2 = new MapPath(latLngs.stream().map(p -> new LatLonPoint(p.latitude, p.longitude)).collect(Collectors.toList()));
        }
        if (polylineOptions != null) {
            this.polylineOptions = polylineOptions;
        }
    }

    /**
     * 目标：距离、时间或个数
     *
     * @param distanceTarget
     * @param minuteTarget
     * @param countTarget
     * @param hasCustomTarget
     * @param stopWhenDone
     */
    public IndoorNewDeviceMainFragment(String distanceTarget, String minuteTarget, String countTarget,
                                boolean hasCustomTarget, boolean stopWhenDone) {
        // Leaves both point lists null, so no map view is set up and the target layout below
        // decides what is shown.
        this.distanceTarget = distanceTarget;
        this.minuteTarget = minuteTarget;
        this.countTarget = countTarget;
        this.hasCustomTarget = hasCustomTarget;
        this.stopWhenDone = stopWhenDone;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order below matters: the ViewModels and the binding must exist before the map
        // branches, the target branches and the observer registration use them.
        binding = FragIndoorNewDeviceMainBinding.inflateIndoorNewDeviceMain(inflater);
        // Resets the shared flag because a fresh view is being built.
        destroyed = false;
        // These ViewModels are scoped to the activity, so other fragments of the same activity
        // share them and their data outlives the fragment's view.
        sportDataModel = new ViewModelProvider(getActivity()).get(IndoorSportDataModel.class);
        programPatternModel = new ViewModelProvider(getActivity()).get(ProgramPatternModel.class);
        baseControlModel = new ViewModelProvider(getActivity()).get(BaseControlModel.class);
        chartModel = new ViewModelProvider(getActivity()).get(ChartModel.class);
        // The check keeps a recreated view from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Binds sportDataModel to the layout variable with id 6 so the layout expressions read
        // from it.
        binding.setVariable(6, sportDataModel);
        // Needed so that LiveData used in layout expressions pushes updates into the views.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // Model types are compared as strings. Free mode hides the target progress and title.
        // Program mode shows the line title view.
        if (ResultModeBean.getInstance().getModelType().equals(FitModelType.getType(FitModelType.FreeDom) + "") ) {
            binding.fitTargetTitle.hideProgress();
            binding.fitTargetTitle.hideTitle();
            binding.fitLineTitleView.setVisibility(View.GONE);
        }
        if ( ResultModeBean.getInstance().getModelType().equals(FitModelType.getType(FitModelType.Program) + "")) {
            binding.fitLineTitleView.setVisibility(View.VISIBLE);
        }
        binding.fitStopPause.setDeviceData(sportDataModel);
        // AMap route: the map view is shown in place of the running animation and the run view,
        // and the camera is fitted to the route points.
        if (latLonPoints != null) {
            aMapView = binding.mapView;
            aMapView.setVisibility(View.VISIBLE);
            binding.lottieAnimationView.setVisibility(View.GONE);
            binding.fitRunView.setVisibility(View.INVISIBLE);
            initOptionalViews();
            initMyLocationStyle();
            MapUtil.zoomToBounds(this.aMap, latLonPoints);
            startTimer();
            adjustMapLayout();
        } else if (latLngs != null && polylineOptions != null) {
            googleMapView = binding.googleMapView;
            binding.fitRunView.setVisibility(View.INVISIBLE);
            binding.lottieAnimationView.setVisibility(View.GONE);
            // A Google MapView must receive onCreate before getMapAsync. The map arrives later
            // through MapReadyCallback, so googleMap is still null for the rest of this method.
            googleMapView.onCreate(savedInstanceState);
            checkPlayServices();
            initLocationManager();
            googleMapView.getMapAsync(new MapReadyCallback(this));
            googleMapView.setVisibility(View.VISIBLE);
            initOptionalViews();
            adjustMapLayout();
        }
        //根据不同的条件展示不同的布局
        if (distanceTarget != null) {
            //距离
            binding.fitRunView.setVisibility(View.VISIBLE);
            binding.fitTargetTitle.setVisibility(View.VISIBLE);
            binding.fitTargetTitle.setTitle(title + ": " + distanceTarget + " " + unit);
            // Example: "5.678" is rounded to 5.68, and the progress maximum becomes 5 because the
            // cast truncates. A string that is not a number throws NumberFormatException.
            targetValue = Float.valueOf(distanceTarget);
            targetValue = MathUtil.round(targetValue, 2);
            binding.fitTargetTitle.setMax((int) (targetValue));
            binding.fitLineTitleView.setVisibility(View.INVISIBLE);
        } else if (minuteTarget != null) {
            //时间
            binding.fitRunView.setVisibility(View.VISIBLE);
            binding.fitTargetTitle.setVisibility(View.VISIBLE);
            // Minutes become seconds: "30" gives 1800, which is also the progress maximum and
            // matches getTime in updateTimeProgress.
            targetValue = Integer.valueOf(minuteTarget) * 60;
            binding.fitTargetTitle.setTitle(title + ": " + minuteTarget + " " + unit);
            binding.fitTargetTitle.setMax((int) (targetValue));
            binding.fitLineTitleView.setVisibility(View.INVISIBLE);
        } else if (countTarget != null) {
            //个数
            binding.fitRunView.setVisibility(View.VISIBLE);
            binding.fitTargetTitle.setVisibility(View.VISIBLE);
            targetValue = Float.valueOf(countTarget);
            binding.fitTargetTitle.setTitle(title + ": " + countTarget + " " + unit);
            // The count maximum is ten times the target: "50" gives 500.
            binding.fitTargetTitle.setMax((int) (targetValue) * 10);
            binding.fitLineTitleView.setVisibility(View.INVISIBLE);
        }
        bindMapClickListeners();
        primaryGraphItems = loadPrimaryGraphItems();
        graphItems = loadSecondaryGraphItems();
        graphItemAdapter = new GraphItemAdapter(graphItems);
        binding.fitSlopeControl.setOnItemClickListener(new SlopeItemClickListener(this));
        binding.fitSpeedControl.setOnItemClickListener(new SpeedItemClickListener(this));
        binding.fitDataView.setItemListener(new ControlItemListener(this));
        // When the target is custom and the stored program time is non-zero, that time replaces
        // any maximum set above.
        if (hasCustomTarget && ResultModeBeanDao.getProgramTime() != 0) {
            binding.fitTargetTitle.setMax(ResultModeBeanDao.getProgramTime());
        }
        // The lifecycle-bound observer stops with the view. The two forever observers keep
        // receiving data while the view is inactive and are removed in onDestroyView or
        // stopObservingSportData.
        sportDataModel.getSportDataLiveData().observe(getViewLifecycleOwner(), new SportDataObserver(this));
        sportDataForeverObserver = new SportDataForeverObserver(this);
        controlTypeObserver = new ControlTypeObserver(this);
        sportDataModel.getSportDataLiveData().observeForever(sportDataForeverObserver);
        sportDataModel.getControlTypeLiveData().observeForever(controlTypeObserver);
        if (latLonPoints != null) {
            drawRoute(latLonPoints);
        }
        initChart();
        // Shown again here for every mode, after the branches above have adjusted its parts.
        binding.fitTargetTitle.setVisibility(View.VISIBLE);
        binding.fitTargetTitle.setClickListener(new TargetClickListener(this));
        binding.fitSettingView.setMapTypeChangeListener(new MapTypeChangeListener(this));
        // The screen stays on by default. ScreenOnListener can change this later through
        // applyScreenOn.
        binding.rootLayout.setKeepScreenOn(true);
        // Runs before MapReadyCallback delivers the Google map, so at this point only an AMap can
        // get its type.
        setupMapType();
        initDataObservers();
        return binding.getRoot();
    }

    /**
     * The pause button reveals the play and stop buttons, the play button hides them again, and
     * the stop button ends the session through onPauseRequested.
     */
    public final void bindMapClickListeners() {
        binding.fitStopPause.pauseButton.setOnClickListener(this::showControlButtons);
        binding.fitStopPause.playButton.setOnClickListener(this::showStartButtons);
        binding.fitStopPause.stopButton.setOnClickListener(this::onPauseRequested);
    }

    public void playAnimation(String json, boolean loop) {
        // The running animation is cancelled before the new JSON is loaded, so the old and new
        // animations do not overlap.
        binding.lottieAnimationView.cancelAnimation();
        binding.lottieAnimationView.setAnimation(json);
        binding.lottieAnimationView.playAnimation();
        binding.lottieAnimationView.loop(loop);
    }

    public void updateSpeed(float speed) {
        // Touches the animation only when the speed differs from the last one applied, so repeated
        // samples at the same speed do not restart it.
        if (currentSpeed != speed) {
            binding.lottieAnimationView.clearAnimation();
            binding.lottieAnimationView.setSpeed(speed);
            currentSpeed = speed;
        }
    }

    public final void initOptionalViews() {}

    /**
     * Takes the layout params of the map view in use and hides the other map. It then enlarges
     * that view to 110% of the screen with zero margins, once. Example: a 1080x2340 screen gives
     * 1188x2574. It must be called only when one of the point lists is set, because otherwise
     * layoutParams is never assigned.
     */
    public final void adjustMapLayout() {
        if (latLonPoints != null) {
            layoutParams = (ConstraintLayout.LayoutParams) binding.mapView.getLayoutParams();
            binding.googleMapView.setVisibility(View.GONE);
            binding.fitRunView.setVisibility(View.INVISIBLE);
        } else if (latLngs != null) {
            layoutParams = (ConstraintLayout.LayoutParams) binding.googleMapView.getLayoutParams();
            binding.mapView.setVisibility(View.GONE);
            binding.fitRunView.setVisibility(View.INVISIBLE);
        }
        binding.fitDataView.setContainerBackground();
        binding.fitSpeedControl.setContainerBackground();
        binding.fitSlopeControl.setContainerBackground();
        binding.fitRunView.setVisibility(View.GONE);
        binding.fitTargetTitle.hideProgress();
        if (layoutPending) {
            savedTopMargin = layoutParams.topMargin;
            savedRightMargin = layoutParams.rightMargin;
            layoutParams.topMargin = 0;
            layoutParams.rightMargin = 0;
            layoutParams.leftMargin = 0;
            layoutParams.bottomMargin = 0;
            savedWidth = layoutParams.width;
            savedHeight = layoutParams.height;
            layoutParams.width = (int) ((ScreenUtils.getScreenWidth(getActivity()) * 1.1));
            layoutParams.height = (int) ((ScreenUtils.getScreenHeight(getActivity()) * 1.1));
            layoutPending = false;
        }
    }

    public final void setupMapType() {
        // The Google map is always set to satellite. An AMap takes the type chosen in the settings
        // view.
        if (googleMap != null) {
            googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        }
        if (aMap != null) {
            int mapType = binding.fitSettingView.getMapType();
            aMap.setMapType(mapType);
        }
        binding.fitSettingView.setScreenOnChangeListener(new ScreenOnListener(this));
    }

    @Override
    public void initMap() {
        // Fits the Google camera to the route points.
        GpsHelper.fitRouteBounds(googleMap, latLngs);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Forwards the saved state to the AMap view, which needs its own onCreate call before it
        // draws.
        if (aMapView != null) {
            aMapView.onCreate(savedInstanceState);
        }
        progressDialog = new ToastHelper(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Forever observers are not bound to the view lifecycle, so they are removed here.
        // Otherwise they would keep this fragment referenced after its view is gone.
        if (sportDataForeverObserver != null) {
            sportDataModel.getSportDataLiveData().removeObserver(sportDataForeverObserver);
        }
        if (controlTypeObserver != null) {
            sportDataModel.getControlTypeLiveData().removeObserver(controlTypeObserver);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // Removes observers that were registered with the activity as owner. The forever
        // control-type observer was already removed in onDestroyView.
        sportDataModel.getControlTypeLiveData().removeObservers(getActivity());
        EventBus.getDefault().unregister(this);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BlueStateMsg blueStateMsg) {
        // State 0 is handled as a disconnect. The message is written into the stored sportData and
        // goes through the same dialog path as device errors.
        if (blueStateMsg.getState() == 0) {
            sportData.setErrorMsg(getString(R.string.device_disconnected));
            if (!destroyed) {
                handleErrorMessage(sportData);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MapView mapView = aMapView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            if (aMapView != null) {
                aMapView.onSaveInstanceState(outState);
            }
        }
    }


    /**
     * After play is pressed, only the pause button is visible again.
     */
    public final void showStartButtons(View view) {
        binding.fitStopPause.playButton.setVisibility(View.GONE);
        binding.fitStopPause.stopButton.setVisibility(View.GONE);
        binding.fitStopPause.pauseButton.setVisibility(View.VISIBLE);
    }


    public final void showControlButtons(View view) {
        binding.fitStopPause.playButton.setVisibility(View.VISIBLE);
        binding.fitStopPause.stopButton.setVisibility(View.VISIBLE);
        binding.fitStopPause.pauseButton.setVisibility(View.GONE);
    }

    /**
     * Stops the device and marks the session as paused. The view argument is not read, so the
     * other methods pass null.
     */
    public final void onPauseRequested(View view) {
        sportDataModel.stopDevice();
        paused = true;
    }

    /**
     * Runs on each sample and walks every program item. An item starts once the elapsed time
     * reaches its start second. Its started flag stops it from being sent again.
     */
    public final void updateProgramProgress(SportData sportData) {
        binding.fitTargetTitle.setTitle("");
        programPatternModel.getPatternItems().stream().forEach(new Consumer<ProgramPatternItem>() {
            @Override
            public void accept(ProgramPatternItem patternItem) {
                if (sportData.getTime() >= patternItem.getStartSecond() && !patternItem.isStarted()) {
                    if (!patternItem.isStarted()) {
                        String speed = patternItem.getSpeedStr();
                        int slope = patternItem.getSlope();
                        // The first item is sent after a 5 second delay. For device types 0 and 5
                        // it is capped to the machine's limits. Example: speed "12" with a max
                        // speed of 100 gives 120 >= 100, so the value sent is getMaxSpeed() / 10,
                        // while a slope within its limit passes through unchanged.
                        if (patternItem.getIndex() == 0) {
                            if (sportData.getDeviceType() != 0 && sportData.getDeviceType() != 5) {
                                scheduleSpeedChange(5000, speed, slope);
                            } else {
                                if (Float.parseFloat(speed) * 10 >= ((RunningSportDataBean) sportData).getMaxSpeed() || slope >= ((RunningSportDataBean) sportData).getMaxSlope()) {
                                    if (Float.parseFloat(speed) * 10 >= ((RunningSportDataBean) sportData).getMaxSpeed() && slope <= ((RunningSportDataBean) sportData).getMaxSlope()) {
                                        scheduleSpeedChange(5000, ((RunningSportDataBean) sportData).getMaxSpeed() / 10 + "", slope);
                                    } else if (Float.parseFloat(speed) * 10 <= ((RunningSportDataBean) sportData).getMaxSpeed() && slope >= ((RunningSportDataBean) sportData).getMaxSlope()) {
                                        scheduleSpeedChange(5000, speed, ((RunningSportDataBean) sportData).getMaxSlope());
                                    } else {
                                        scheduleSpeedChange(5000, ((RunningSportDataBean) sportData).getMaxSpeed() / 10 + "", ((RunningSportDataBean) sportData).getMaxSlope());
                                    }
                                } else {
                                    scheduleSpeedChange(5000, speed, slope);
                                }
                            }
                        } else {
                            // Items after the first are sent at once and without the speed and
                            // slope caps.
                            sportDataModel.setSpeed(speed, slope);
                        }
                    }
                    patternItem.setStarted(true);
                }
                // Tracks the largest end second seen so far. When an item's end is not larger,
                // that maximum becomes the progress maximum. Example: ends 60, 120 and 180 all
                // increase on the first pass, so the maximum is set on the next sample, when 60 is
                // not above 180.
                if (patternItem.getEndSecond() > lastEndSecond) {
                    lastEndSecond = patternItem.getEndSecond();
                } else {
                    binding.fitTargetTitle.setMax(lastEndSecond);
                }
                // Clearing isLastOne makes this block run once. stopWhenDone chooses between
                // reporting completion and stopping the device.
                if (patternItem.isLastOne() && sportData.getTime() >= patternItem.getEndSecond()) {
                    lastSegmentDone = true;
                    if (stopWhenDone) {
                        patternItem.setIsLastOne(false);
                        requestStartSport();
                    } else {
                        onPauseRequested(null);
                        patternItem.setIsLastOne(false);
                    }
                }

            }

        });
        // For device types 0 and 5, the progress bar and line chart follow the elapsed time until
        // the last segment is done, and the chart replaces the run view.
        if (sportData.getDeviceType() == 0 || sportData.getDeviceType() == 5) {
            if (!lastSegmentDone) {
                binding.fitTargetTitle.setProgress(sportData.getTime());
                binding.fitLineGraphView.setShowGrid(true);
                chartModel.updateSeriesView(sportData.getTime(), binding.fitLineGraphView,
                        programPatternModel.getDataBeans(), sportData.getDeviceType());
                binding.fitRunView.setVisibility(View.GONE);
                binding.fitLineGraphView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 延时下发速度和坡度，之后再执行恢复任务
     */
    public final void scheduleSpeedChange(long delayMillis, String speed, int slope) {
        // Handler() binds to the looper of the calling thread. The restore task runs 500 ms after
        // the speed change, so a 5000 ms delay gives a change at 5000 ms and a restore at 5500 ms.
        Handler handler = new Handler();
        handler.postDelayed(new SpeedChangeTask(this,speed, slope), delayMillis);
        new Handler().postDelayed(new DelayedRestoreTask(this), delayMillis + 500);
    }

    /**
     * Posts to the program/completeInc endpoint. StartCallback handles the reply.
     */
    public final void requestStartSport() {
        ApiClient.post("program/completeInc", RequestParams.getOptionalParams(null, null),
                new ApiCallback(new StartCallback(this)));
    }

    public final void updateSportData(SportData sportData) {
        // A wearable heart rate is checked second, so it overrides the device value. Example:
        // heart 0 and wear 85 first shows the not-connected icon with count 0, then 85 with the
        // heart icon. Heart 90 and wear 0 keeps 90, because the second else branch tests getHeart.
        if (sportData.getHeart() > 0) {
            updateHeartCount(sportData.getHeart());
            binding.fitTargetTitle.setImageResource(R.mipmap.heart);
            binding.fitTargetTitle.setTextColor(Color.WHITE);
        } else if (sportData.getHeart() == 0) {
            binding.fitTargetTitle.setCount(0);
            binding.fitTargetTitle.setTextColor(Color.WHITE);
            binding.fitTargetTitle.setImageResource(R.mipmap.heart_not_connect);
        }
        if (sportData.getWearHeartRate() > 0) {
            updateHeartCount(sportData.getWearHeartRate());
            binding.fitTargetTitle.setImageResource(R.mipmap.heart);
            binding.fitTargetTitle.setTextColor(Color.WHITE);
        } else if (sportData.getHeart() == 0) {
            binding.fitTargetTitle.setCount(0);
            binding.fitTargetTitle.setTextColor(Color.WHITE);
            binding.fitTargetTitle.setImageResource(R.mipmap.heart_not_connect);
        }
        // Only data from a running session updates the record. BicycleSportDataBean is also passed on as
        // resistance data.
        if (!sportData.isStop()) {
            // On route screens, hides the running animation once data is flowing.
            if (latLonPoints != null || latLngs != null) {
                binding.lottieAnimationView.setVisibility(View.GONE);
            }
            onRecordChanged(sportData);
            if (sportData instanceof BicycleSportDataBean) {
                BicycleSportDataBean slopeSportData = (BicycleSportDataBean) sportData;
                sportDataModel.postResistanceData(slopeSportData);
            }
        }
    }

    public final void updateDistanceProgress(SportData sportData) {
        // The distance string is compared in the same unit as the target. Reaching the target
        // stops the device once.
        if ((Float.valueOf(sportData.getDistanceStr()) >= targetValue)) {
            if (!paused) {
                onPauseRequested(null);
            }
        } else {
            // The progress maximum is the target times 1000, divided by 0.621 when the
            // "metric_mile" preference is "2". Example: a target of 5 gives 5000, or 8051 in that
            // mode. Device types 0 and 5 with config 1 skip the mile conversion.
            binding.fitTargetTitle.setProgress(sportData.getDistance());
            if (sportData.getDeviceType() == 0 || sportData.getDeviceType() == 5) {
                if (((RunningSportDataBean) sportData).getConfig() == 1) {
                    binding.fitTargetTitle.setMax((int) (targetValue * 1000));
                } else {
                    if (PrefsHelper.getString("metric_mile").equals("2")) {
                        binding.fitTargetTitle.setMax((int) (targetValue * 1000 / 0.621));
                    } else {
                        binding.fitTargetTitle.setMax((int) (targetValue * 1000));
                    }
                }
            } else {
                if (PrefsHelper.getString("metric_mile").equals("2")) {
                    binding.fitTargetTitle.setMax((int) (targetValue * 1000 / 0.621));
                } else {
                    binding.fitTargetTitle.setMax((int) (targetValue * 1000));
                }
            }
        }
    }

    public final void updateTimeProgress(SportData sportData) {
        // Both values are in seconds, because the minute target was multiplied by 60 in
        // onCreateView.
        if (sportData.getTime() >= targetValue) {
            if (!paused) {
                onPauseRequested(null);
            }
        } else {
            binding.fitTargetTitle.setProgress(sportData.getTime());
        }
    }

    public final void checkStopState(SportData sportData) {
        // Every branch here needs progressDialog, so nothing happens before onActivityCreated.
        if (sportData.isStopping() && stoppingNotified) {
            if (progressDialog != null) {
                stoppingNotified = false;
                progressDialog.showLoading(getString(R.string.stopping));
            }
        }
        if (sportData.isPause()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        if (paused) {
            if (progressDialog != null) {
                progressDialog.dismiss();
                // After a user stop, a special pause sample sends the stop command to the device
                // again.
                if (sportData.isSpecialPause()){
                    sportDataModel.stopDevice();
                }
            }
        }
        // Checked on every sample, so the alert comes back for as long as Bluetooth stays off.
        if (!BleClient.getInstance().isBluetoothEnabled()) {
            if (progressDialog != null) {
                progressDialog.showAlert(getString(R.string.blue_is_not_open),
                        new ActionSheetItem(getString(R.string.confirm),
                                new BluetoothOpenCallback(this)));
            }
        }
        if (sportData.isStop()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
                // More than 200 distance units opens the result screen. Example: 150, or exactly
                // 200, goes to the error path, which shows the "less than 200 meters" text when no
                // error message is set.
                if (sportData.getDistance() > 200) {
                    Intent intent = new Intent(FSApplication.getAppContext(), SportResultActivity.class);
                    intent.putExtra("mapType", mapType);
                    intent.putExtra("ModelTypeKey", modelTypeKey);
                    Bundle b = new Bundle();
                    // Device types 0 and 5 must carry RunningSportDataBean, and every other type must carry
                    // BicycleSportDataBean. Otherwise the cast throws.
                    if (sportData.getDeviceType() == 0 || sportData.getDeviceType() == 5) {
                        b.putSerializable("sportResultDataBean", (RunningSportDataBean) sportData);
                    } else {
                        b.putSerializable("sportResultDataBean", (BicycleSportDataBean) sportData);
                    }
                    if (ResultModeBean.getInstance().getModelType().equals(FitModelType.getType(FitModelType.FreeDom) + "")) {
                        ResultModeBean.getInstance().setTitleName(AppConstants.getModeName(getContext(), AppConstants.MODE_FREE));
                    }
                    intent.putExtras(b);
                    BleClient.getInstance().disconnectAll();
                    getActivity().startActivity(intent);
                    getActivity().finish();
                    // The shared graph item lists are cleared after the activity finishes.
                    GraphItemProvider2.setPrimaryItems(null);
                    GraphItemProvider2.setSecondaryItems(null);
                    GraphItemProvider2.setExtraItems(null);
                } else {
                    if (finishHandled) {
                        finishHandled = false;
                        handleErrorMessage(sportData);
                        stopObservingSportData();
                    }
                }
            }
        }
    }

    /**
     * getViewLifecycleOwner throws when no view exists, hence the getView check. The control-type
     * observer stays registered.
     */
    private void stopObservingSportData() {
        if (getView() != null) {
            sportDataModel.getSportDataLiveData().removeObservers(getViewLifecycleOwner());
        }
        if (sportDataForeverObserver != null) {
            sportDataModel.getSportDataLiveData().removeObserver(sportDataForeverObserver);
        }
    }

    /**
     * An empty message is replaced by the short-session text. The lock-falling-off error is
     * handled once, disconnects all devices, and stops observing. Other errors skip the dialog
     * once the fragment is destroyed.
     */
    public final void handleErrorMessage(SportData sportData) {
        String errorStr;
        if ("".equals(sportData.getErrorMsg())) {
            errorStr = getString(R.string.exercise_less_than_200_meters);
        } else {
            errorStr = sportData.getErrorMsg();
        }
        if (null != sportData) {
            if (sportData.getErrorMsg().equals(getString(R.string.k_lock_falling_off))) {
                if (errorHandled) {
                    errorHandled = false;
                    BleClient.getInstance().disconnectAll();
                    stopObservingSportData();
                    showErrorDialog(sportData, errorStr);
                }
            } else {
                if (errorHandled) {
                    if (!destroyed) {
                        stopObservingSportData();
                        showErrorDialog(sportData, errorStr);
                    }
                }
            }
        }
    }

    public final void showErrorDialog(SportData sportData, String errorStr) {
        // Returns silently when the fragment is detached, because the dialog needs an activity.
        if (getActivity() == null) {
            return;
        }
        DialogUtils.show(getActivity(), errorStr, getString(R.string.k_sport_end_unsaved),
                new ErrorDialogCallback(this, sportData));
    }

    public final void finishSport(boolean withResult, SportData sportData) {
        // With a result, this works like the stop path in checkStopState. Without one, it marks
        // "run_record" as "1", clears the graph items and returns to MainActivity. Both paths
        // disconnect all devices.
        if (withResult) {
            Intent intent = new Intent(FSApplication.getAppContext(), SportResultActivity.class);
            intent.putExtra("mapType", mapType);
            intent.putExtra("ModelTypeKey", modelTypeKey);
            Bundle b = new Bundle();
            if (sportData.getDeviceType() == 0 || sportData.getDeviceType() == 5) {
                b.putSerializable("sportResultDataBean", (RunningSportDataBean) sportData);
            } else {
                b.putSerializable("sportResultDataBean", (BicycleSportDataBean) sportData);
            }
            if (ResultModeBean.getInstance().getModelType().equals(FitModelType.getType(FitModelType.FreeDom) + "")) {
                ResultModeBean.getInstance().setTitleName(AppConstants.getModeName(getContext(), AppConstants.MODE_FREE));
            }
            intent.putExtras(b);
            BleClient.getInstance().disconnectAll();
            getActivity().startActivity(intent);
            getActivity().finish();
        } else {
            PrefsHelper.putString("run_record", "1");
            GraphItemProvider2.setPrimaryItems(null);
            GraphItemProvider2.setSecondaryItems(null);
            GraphItemProvider2.setExtraItems(null);
            BleClient.getInstance().disconnectAll();
            startActivity(new Intent(getActivity(), MainActivity.class));
            getActivity().finish();
        }
    }


    //设置title使用
    public void setUpGoogleMap() {
        // Needs googleMap to be set first, through setGoogleMap. The polyline options receive the
        // route data before they are drawn.
        setGoogleRouteData(mapPath2, 16, latLngs, polylineOptions);
        googleMap.addPolyline(polylineOptions);
        zoomToRoute();
    }

    public void applyScreenOn(boolean screenOn) {
        binding.rootLayout.setKeepScreenOn(screenOn);
    }

    public void drawTrack(MapPath path, float distance, List<com.amap.api.maps.model.LatLng> track) {
        aMap.addPolyline(new com.amap.api.maps.model.PolylineOptions().addAll(track).width(20).color(Color.GREEN));
    }

    public void drawTrack(MapPath path, float distance, List<LatLng> track, PolylineOptions options) {
        // Adds the points to the caller's options object and draws it.
        googleMap.addPolyline(options.addAll(track));
    }

    /**
     * Must be called before onCreateView, which builds the target title from these values.
     */
    public void setTitleAndUnit(String title, String unit) {
        this.title = title;
        this.unit = unit;
    }

    public final void updateHeartCount(int heartBPM) {
        binding.fitTargetTitle.setCount(heartBPM);
    }

    public void logSportData(SportData sportData) {
        sportData.getHeartValueList();
        sportData.getCountValueList();
        sportData.getSlopeValueList();
        sportData.getSpeedValueList();
        sportData.getResultSlope();
    }

    // 以下静态方法供外部回调类访问本页面的状态和方法

    public static GoogleMap setGoogleMap(IndoorNewDeviceMainFragment fragment, GoogleMap googleMap) {
        // googleMap stays null until this runs. setUpGoogleMap and drawTrack for Google maps need
        // it first.
        fragment.googleMap = googleMap;
        return googleMap;
    }

    public static boolean isAutoScroll(IndoorNewDeviceMainFragment fragment) {
        return fragment.autoScroll;
    }

    /**
     * These setters return the value they were given.
     */
    public static boolean setAutoScroll(IndoorNewDeviceMainFragment fragment, boolean autoScroll) {
        fragment.autoScroll = autoScroll;
        return autoScroll;
    }

    public static SportData getSportData(IndoorNewDeviceMainFragment fragment) {
        return fragment.sportData;
    }

    public static SportData setSportData(IndoorNewDeviceMainFragment fragment, SportData sportData) {
        fragment.sportData = sportData;
        return sportData;
    }

    public static AMap getAMap(IndoorNewDeviceMainFragment fragment) {
        return fragment.aMap;
    }

    public static AMap aMapOf(IndoorNewDeviceMainFragment fragment) {
        return fragment.aMap;
    }

    public static GoogleMap getGoogleMap(IndoorNewDeviceMainFragment fragment) {
        return fragment.googleMap;
    }

    public static GoogleMap googleMapOf(IndoorNewDeviceMainFragment fragment) {
        return fragment.googleMap;
    }

    public static GoogleMap currentGoogleMap(IndoorNewDeviceMainFragment fragment) {
        return fragment.googleMap;
    }

    public static void setUpGoogleMap(IndoorNewDeviceMainFragment fragment) {
        fragment.setUpGoogleMap();
    }

    public static void applyScreenOn(IndoorNewDeviceMainFragment fragment, boolean screenOn) {
        fragment.applyScreenOn(screenOn);
    }

    public static void handleErrorMessage(IndoorNewDeviceMainFragment fragment, SportData sportData) {
        fragment.handleErrorMessage(sportData);
    }

    public static void checkStopState(IndoorNewDeviceMainFragment fragment, SportData sportData) {
        fragment.checkStopState(sportData);
    }

    public static void updateDistanceProgress(IndoorNewDeviceMainFragment fragment, SportData sportData) {
        fragment.updateDistanceProgress(sportData);
    }

    public static void updateTimeProgress(IndoorNewDeviceMainFragment fragment, SportData sportData) {
        fragment.updateTimeProgress(sportData);
    }

    public static void updateProgramProgress(IndoorNewDeviceMainFragment fragment, SportData sportData) {
        fragment.updateProgramProgress(sportData);
    }

    public static void updateSportData(IndoorNewDeviceMainFragment fragment, SportData sportData) {
        fragment.updateSportData(sportData);
    }

    public static MapPath getMapPath(IndoorNewDeviceMainFragment fragment) {
        return fragment.mapPath2;
    }

    public static void onPauseRequested(IndoorNewDeviceMainFragment fragment, View view) {
        fragment.onPauseRequested(view);
    }

    /**
     * The raw list goes to the AMap overload, so it must hold AMap LatLng points.
     */
    public static void drawTrack(IndoorNewDeviceMainFragment fragment, MapPath path, float distance, List list) {
        fragment.drawTrack(path, distance, list);
    }

    /**
     * Google overload: the points are added to the given options.
     */
    public static void drawTrack(IndoorNewDeviceMainFragment fragment, MapPath path, float distance, List list,
            PolylineOptions options) {
        fragment.drawTrack(path, distance, list, options);
    }

    public static void finishSport(IndoorNewDeviceMainFragment fragment, boolean withResult, SportData sportData) {
        fragment.finishSport(withResult, sportData);
    }

    public abstract void handleDataPage(IndoorDataPage page);
    public abstract void onSportUpdate(SportData sportData);
    public abstract void onSportSnapshot(SportData sportData);
    /**
     * Called from onCreateView, together with loadSecondaryGraphItems. onRecordChanged is called
     * by updateSportData for samples that are not stopped. initChart and initDataObservers run at
     * the end of onCreateView, after the LiveData observers are registered.
     */
    public abstract List<GraphItem> loadPrimaryGraphItems();
    public abstract void onRecordChanged(SportData sportData);
    public abstract List<GraphItem> loadSecondaryGraphItems();
    public abstract void initChart();
    public abstract void initDataObservers();
}
