/*
 * Treadmill main screen built on IndoorNewDeviceMainFragment. initChart observes the indoor page
 * and starts a 50 ms Timer running AnimationTask. onDeviceUpdate stores each record.
 * onSportSnapshot derives the animation speed from distance and time deltas, shows or hides the
 * controls, scales the arc gauge and rebuilds the graph lists. handleDataPage posts a speed or
 * slope ControlItem to the shared control model, and static accessors read or write speed, y,
 * binding and primaryGraphItems for a given instance. onDestroy cancels the timer.
 */
package landavio.xm.landavio.ui.sport.indoorSport.tread;

import android.view.View;

import com.amap.api.services.core.LatLonPoint;
import com.landavio.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.xm.landavio.databinding.FragIndoorNewDeviceMainBinding;

import app.sport.data.SportData;
import com.xm.landavio.common.device.RunningSportDataBean;
import app.sport.core.util.ControlItemFactory;
import app.sport.core.util.GraphItemProvider2;
import app.core.common.util.AppConstants;
import app.prefs.PrefsHelper;
import app.core.common.ui.sport.indoor.tread.AnimationTask;
import app.core.common.ui.sport.indoor.tread.ControlDataObserver;

import com.xm.landavio.common.bean.ControlItem;
import com.xm.landavio.sport.device.bean.GraphItem;
import landavio.xm.landavio.bean.IndoorDataPage;
import landavio.xm.landavio.ui.newsport.IndoorNewDeviceMainFragment;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TreadAnimationFragment extends IndoorNewDeviceMainFragment {


    /**
     * speed is written by onSportSnapshot; y changes only through setY.
     */
    public float speed = 0;
    public float y = 0;
    public RunningSportDataBean currentRecord;
    public Timer timer;

    /**
     * Distance and time of the last snapshot whose distance changed, used as the base for the next
     * speed estimate.
     */
    public float lastDistance;
    public int lastTime = 0;
    public boolean animationEnabled = true;

    public static float yOf(TreadAnimationFragment fragment) {
        return fragment.y;
    }

    public static float speedOf(TreadAnimationFragment fragment) {
        return fragment.speed;
    }

    public static FragIndoorNewDeviceMainBinding bindingOf(TreadAnimationFragment fragment) {
        return fragment.binding;
    }

    public static FragIndoorNewDeviceMainBinding viewsOf(TreadAnimationFragment fragment) {
        return fragment.binding;
    }

    /**
     * Returns the value it assigned.
     */
    public static float setY(TreadAnimationFragment fragment, float y) {
        fragment.y = y;
        return y;
    }

    public static List setDataGraphItems(TreadAnimationFragment fragment, List items) {
        fragment.primaryGraphItems = items;
        return items;
    }

    @Override
    public void initChart() {
        baseControlModel.getIndoorPageLiveData().observe(getViewLifecycleOwner(), new ControlDataObserver(this));
        // Each call creates a new Timer. The timer field keeps only the latest one, which is the
        // one onDestroy cancels.
        startAnimation();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void initMap() {
        super.initMap();
    }

    @Override
    public void initDataObservers() {
        // The run view is shown by default. It is hidden together with the line title when either
        // latLonPoints or latLngs is non-null.
        binding.fitRunView.setVisibility(View.VISIBLE);
        if (latLonPoints != null) {
            binding.fitRunView.setVisibility(View.INVISIBLE);
            binding.fitLineTitleView.setVisibility(View.INVISIBLE);
        } else if (latLngs != null) {
            binding.fitRunView.setVisibility(View.INVISIBLE);
            binding.fitLineTitleView.setVisibility(View.INVISIBLE);
        }
    }

    public TreadAnimationFragment(List<LatLonPoint> points) {
        super(points);
    }

    public TreadAnimationFragment(List<LatLng> latLngs, PolylineOptions polylineOptions) {
        super(latLngs, polylineOptions);
    }

    public TreadAnimationFragment(String unit, String paceUnit, String complete, boolean isDarkMode, boolean isAutoPause) {
        super(unit, paceUnit, complete, isDarkMode, isAutoPause);
    }


    @Override
    public void onLineSelected(int position) {


    }

    @Override
    public void onSportUpdate(SportData record) {
        // Null records are ignored; only RunningSportDataBean records are saved to preferences.
        if (record != null) {
            logSportData(record);
            if (record instanceof RunningSportDataBean) {
                PrefsHelper.saveSportData((RunningSportDataBean) record);
            }
        }
    }

    @Override
    public void onSportSnapshot(SportData record) {
        // Casts without checking, so every snapshot must be a RunningSportDataBean.
        currentRecord = (RunningSportDataBean) record;
        int time = record.getTime();
        // Speed is recomputed only when distance changed. Example: lastDistance 100, distance 160,
        // lastTime 30, time 36 gives 60 / 10 / 6 / 2 = 0.5. With a zero time delta the old speed
        // stays, but lastTime and lastDistance are still moved forward.
        if (lastDistance != record.getDistance()) {
            int timeDiff = time - lastTime;
            float distanceDiff = record.getDistance() - lastDistance;

            // estimate the animation speed from the distance covered since the last update
            if (timeDiff != 0) {
                speed = distanceDiff / 10f / timeDiff / 2;
            }

            this.lastTime = time;
            this.lastDistance = record.getDistance();
        }


        // fitSpeedControl is hidden when getMaxSlope() is 0, and fitSlopeControl is hidden when
        // getMaxSpeed() is 0.
        if (currentRecord.getMaxSlope() == 0) {
            binding.fitSpeedControl.setVisibility(View.GONE);
        } else {
            binding.fitSpeedControl.setVisibility(View.VISIBLE);
        }

        // 14 is the scale maximum used when the record reports a max speed of 0.
        int max = 14;
        if (currentRecord.getMaxSpeed() == 0) {
            binding.fitSlopeControl.setVisibility(View.GONE);
        } else {
            binding.fitSlopeControl.setVisibility(View.VISIBLE);
            max = currentRecord.getMaxSpeed();
        }

        // Maps the current speed onto a 0–270 range; for example, speed 7 with max 14 gives 7 / 14
        // * 270 = 135. The 1.0f factors force float division.
        float value = 1.0f * currentRecord.getSpeed() / (1.0f * max) * 270f;

        binding.fitArcProgress.setProgress(value, currentRecord.getValue(4), PrefsHelper.getSpeedUnit());

        GraphItemProvider2.fromSportData(getContext(), currentRecord);

        refreshGraphs();

        // Copies the selected page item's value into the current control item, but only when the
        // page, its item and a posted control item all exist.
        if (indoorDataPage != null) {
            GraphItem item = indoorDataPage.getItem();
            if (item != null && baseControlModel.getControlItemLiveData().getValue() != null) {
                baseControlModel.getControlItemLiveData().getValue().setCurrentValue(item.getValue());
            }
        }
    }


    @Override
    public void onRecordChanged(SportData record) {
        handleSpeedRecord((RunningSportDataBean) record);
    }

    @Override
    public void handleDataPage(IndoorDataPage page) {
        // The page item must be non-null. A title matching neither string posts no control item;
        // speed gets control type 1 and the other title type 2.
        String title = page.getItem().getTitle();

        ControlItem controlItem;
        if (title.equals(getString(R.string.speed))) {
            controlItem = ControlItemFactory.create(sportDataModel.getController(), getContext(), currentRecord, Integer.valueOf(AppConstants.DEFAULT_VALUE));
            controlItem.setControlType(1);
            baseControlModel.postControlItem(controlItem);
        } else if (title.equals(getString(R.string.k_simplebevel))) {
            controlItem = ControlItemFactory.create(sportDataModel.getController(), getContext(), (SportData) currentRecord, Integer.valueOf(AppConstants.DEFAULT_VALUE));
            controlItem.setControlType(2);
            baseControlModel.postControlItem(controlItem);
        }
    }

    @Override
    public List<GraphItem> loadPrimaryGraphItems() {
        return GraphItemProvider2.getDataItems(getContext());
    }


    @Override
    public List<GraphItem> loadSecondaryGraphItems() {
        return GraphItemProvider2.getSecondaryItems(getContext());
    }

    /**
     * locked starts the animation only once; every later record only changes its playback speed.
     */
    public final void handleSpeedRecord(RunningSportDataBean record) {
        if (!locked) {
            playAnimation(record.getAnimationJson(), true);
            locked = true;
        }
        updateSpeed(record.getAnimationSpeed());
    }


    /**
     * Needs currentRecord, so it can run only after a snapshot. The list is cleared and refilled
     * without slope items when max slope is 0. Item 0 goes to fitSlopeControl and item 1 to
     * fitSpeedControl, each guarded by a size check.
     */
    public final void refreshGraphs() {
        graphItems.clear();
        if (currentRecord.getMaxSlope() == 0) {
            graphItems.addAll(GraphItemProvider2.getSecondaryItemsWithoutSlope(getContext()));
        } else {
            graphItems.addAll(GraphItemProvider2.getSecondaryItems(getContext()));
        }

        if (graphItems.size() >= 1) {
            binding.fitSlopeControl.setGraphItem(graphItems.get(0));
        }
        if (graphItems.size() >= 2) {
            binding.fitSpeedControl.setGraphItem(graphItems.get(1));
        }

        GraphItemProvider2.fromSportData(getContext(), currentRecord);

        primaryGraphItems = GraphItemProvider2.getDataItems(getContext());
        binding.fitDataView.setGraphItems(primaryGraphItems);

    }


    /**
     * Zero delay and a 50 ms period, so AnimationTask runs about 20 times a second on the Timer's
     * own background thread.
     */
    public final void startAnimation() {
        timer = new Timer();
        TimerTask task = new AnimationTask(this);

        timer.schedule(task, 0, 50);
    }
}
