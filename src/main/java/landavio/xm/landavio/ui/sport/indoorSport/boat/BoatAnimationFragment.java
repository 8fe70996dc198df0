/*
 * Drives a boat-themed indoor workout screen, where sport data moves a speed arc, a data grid and
 * control items, and recorded data starts, paces or stops a Lottie animation. onRecordChanged
 * casts each record to BicycleSportDataBean and stores it in boatData. It rebuilds the graph items
 * and then picks an animation state from the animation speed and the inherited initialized and
 * locked flags. initDataObservers loads the animation held in boatData without playing it.
 * handleDataPage turns a chosen resistance or slope page into a ControlItem posted to the shared
 * control model.
 */
package landavio.xm.landavio.ui.sport.indoorSport.boat;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.amap.api.services.core.LatLonPoint;
import com.landavio.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import com.xm.landavio.common.device.BicycleSportDataBean;
import app.sport.data.SportData;
import app.sport.core.util.ControlItemFactory;
import app.sport.core.util.GraphItemProvider2;
import app.prefs.PrefsHelper;
import app.core.common.util.AppConstants;
import shared.app.core.ui.sport.indoor.boat.AnimationStartTask;
import shared.app.core.ui.sport.indoor.boat.DataObserver;

import com.xm.landavio.common.bean.ControlItem;
import com.xm.landavio.sport.device.bean.GraphItem;
import landavio.xm.landavio.bean.IndoorDataPage;
import landavio.xm.landavio.ui.newsport.IndoorNewDeviceMainFragment;

import java.util.List;

/**
 * Each constructor passes its arguments straight to the matching parent constructor.
 */
public class BoatAnimationFragment extends IndoorNewDeviceMainFragment {
    public BoatAnimationFragment(List<LatLonPoint> trackPoints) {
        super(trackPoints);
    }

    public BoatAnimationFragment(List<LatLng> trackPoints, PolylineOptions polylineOptions) {
        super(trackPoints, polylineOptions);
    }


    public BoatAnimationFragment(String txtActor, String unit, String unit2, boolean isdisplayUnit1, boolean ckMapType) {
        super(txtActor, unit, unit2, isdisplayUnit1, ckMapType);
    }


    /**
     * Name of the animation asset last taken from boatData; onRecordChanged and initDataObservers
     * refresh it.
     */
    public String animationJson;
    /**
     * Latest snapshot or record; null until the first one arrives, and initDataObservers and
     * handleDataPage do nothing while it is null.
     */
    public BicycleSportDataBean boatData;

    @Override
    public void onSportUpdate(SportData sportData) {
        // Null updates are ignored, and only BicycleSportDataBean is saved to prefs.
        if (sportData != null) {
            updateTimeProgress(sportData);
            if (sportData instanceof BicycleSportDataBean)
                PrefsHelper.saveSportData((BicycleSportDataBean) sportData);
        }
    }

    @Override
    public void onSportSnapshot(SportData data) {
        // Throws if the snapshot is not BicycleSportDataBean. For example, a speed of 3000 gives 3000 /
        // 6000 * 270 = 135 degrees.
        boatData = (BicycleSportDataBean) data;
        // Maps the speed (max 6000) onto the dashboard's 270 degree sweep
        float angle = boatData.getSpeed() * 1f / (100 * 60) * 270f;
        // The angle goes in with the bean's value at index 4 and the speed unit stored in
        // preferences.
        binding.fitArcProgress.setProgress(angle, boatData.getValue(4), PrefsHelper.getSpeedUnit());

        // The return value is not used; the adapter is notified next so the grid redraws.
        GraphItemProvider2.fromSportData(getContext(), boatData);
        graphItemAdapter.notifyDataSetChanged();

        if (indoorDataPage != null) {
            GraphItem item = indoorDataPage.getItem();
            if (null != item) {
                // Copies the selected page item's value into the control item currently held by
                // the shared control model.
                ControlItem dataModelValue = baseControlModel.getControlItemLiveData().getValue();
                dataModelValue.setCurrentValue(item.getValue());
            }
        }
    }

    @Override
    public void onRecordChanged(SportData data) {
        if (data == null) return;
        // A record of any other SportData type throws ClassCastException here.
        boatData = (BicycleSportDataBean) data;
        updateGraphItems();
        animationJson = boatData.getAnimationJson(true);
        float speed = boatData.getAnimationSpeed();
        // Only the first record with a speed of 0 or more loads and plays animationJson; after
        // that the speed picks the branch, so an initialized record with speed 0 falls to the else
        // branch and cancels the animation.
        if (!initialized && speed >= 0) {
            playAnimation(animationJson, true);
            initialized = true;
        } else if (speed > 0) {
            if (initialized) {
                if(!locked){
                    // Because locked is set, the 2 second delayed start is posted once per moving
                    // stretch, not on every record.
                    new Handler().postDelayed(new AnimationStartTask(this), 2000);
                    locked = true;
                }
                float distance;
                if (null != distanceTarget) {
                    // The distance string is parsed as a float. For example, with targetValue 5 a
                    // distance of 4.996 passes the 4.995 threshold.
                    distance = Float.valueOf(data.getDistanceStr());
                    // Target distance reached: play the arrival animation once
                    if (distance >= targetValue - 0.005f && countdownEnabled) {
                        playAnimation("onBankData.json", false);
                        countdownEnabled = false;
                    }
                }
                updateSpeed(speed);
            }
        } else {
            // Clearing locked lets the next moving record schedule a new start task.
            locked = false;
            binding.lottieAnimationView.cancelAnimation();
        }

    }


    @Override
    public List<GraphItem> loadPrimaryGraphItems() {
        // The primary grid starts from the provider's data items.
        return GraphItemProvider2.getDataItems(getContext());
    }


    @Override
    public List<GraphItem> loadSecondaryGraphItems() {
        // The secondary list starts with both resistance and slope items, and updateGraphItems may
        // later replace it.
        return GraphItemProvider2.getResistanceSlopeItems(getContext());
    }

    /**
     * Left empty, so no map is set up on this screen.
     */
    @Override
    public void initMap() {

    }

    @Override
    public void onLineSelected(int position) {

    }


    @Override
    public void initChart() {
        // Observing with the view lifecycle owner stops page updates once the fragment's view is
        // destroyed.
        baseControlModel.getIndoorPageLiveData().observe(getViewLifecycleOwner(), new DataObserver(this));
    }

    @Override
    public void initDataObservers() {
        // Switches the layout to animation mode: the Lottie view is shown and the run view is
        // hidden, though it keeps its space.
        binding.lottieAnimationView.setVisibility(View.VISIBLE);
        binding.rootLayout.setBackgroundColor(Color.parseColor("#0791BE"));
        binding.fitRunView.setVisibility(View.INVISIBLE);
        if (boatData != null) {
            animationJson = boatData.getAnimationJson(true);
            binding.lottieAnimationView.setAnimation(animationJson);
            // Setting then cancelling shows the loaded animation at rest until onRecordChanged
            // plays it.
            binding.lottieAnimationView.cancelAnimation();
        }
    }

    @Override
    public void handleDataPage(IndoorDataPage indoorDataPage) {
        if (boatData != null) {
            // Only the resistance and slope titles are handled; any other page title posts
            // nothing.
            String title = indoorDataPage.getItem().getTitle();
            if (title.equals(getString(R.string.k_simple_resist))) {
                ControlItem item = ControlItemFactory.create(sportDataModel.getController(), this.getContext(), boatData, Integer.valueOf(AppConstants.controlValue));
                baseControlModel.postControlItem(item);
            } else if (title.equals(getString(R.string.k_simplebevel))) {
                ControlItem item = ControlItemFactory.create(sportDataModel.getController(), this.getContext(), (SportData) boatData, Integer.valueOf(AppConstants.controlValue));
                baseControlModel.postControlItem(item);
            }
        }
    }

    /**
     * Picks the control list from which device limits are nonzero. For example, maxSlope 0 and
     * maxResistance 8 load resistance items, show fitSlopeControl and hide fitSpeedControl. When
     * both are 0, both controls are hidden and graphItems keeps its old contents.
     */
    public final void updateGraphItems() {
        if (boatData.getMaxSlope() == 0 && boatData.getMaxResistance() != 0) {
            graphItems.clear();
            graphItems.addAll(GraphItemProvider2.getResistanceItems(getContext()));
            binding.fitSlopeControl.setVisibility(View.VISIBLE);
            binding.fitSpeedControl.setVisibility(View.INVISIBLE);
        } else if (boatData.getMaxResistance() == 0 && boatData.getMaxSlope() != 0) {
            graphItems.clear();
            graphItems.addAll(GraphItemProvider2.getSlopeItems(getContext()));
            binding.fitSlopeControl.setVisibility(View.INVISIBLE);
            binding.fitSpeedControl.setVisibility(View.VISIBLE);
        } else if (boatData.getMaxResistance() != 0 && boatData.getMaxSlope() != 0) {
            graphItems.clear();
            graphItems.addAll(GraphItemProvider2.getResistanceSlopeItems(getContext()));
            binding.fitSlopeControl.setVisibility(View.VISIBLE);
            binding.fitSpeedControl.setVisibility(View.VISIBLE);
        } else if (boatData.getMaxResistance() == 0 && boatData.getMaxSlope() == 0) {
            binding.fitSlopeControl.setVisibility(View.INVISIBLE);
            binding.fitSpeedControl.setVisibility(View.INVISIBLE);
        }

        // The first item always goes to fitSlopeControl and the second to fitSpeedControl,
        // whichever list was loaded.
        if (graphItems.size() >= 1) {
            binding.fitSlopeControl.setGraphItem(graphItems.get(0));
        }
        if (graphItems.size() >= 2) {
            binding.fitSpeedControl.setGraphItem(graphItems.get(1));
        }

        GraphItemProvider2.fromSportData(getContext(), boatData);
        // primaryGraphItems is replaced with a fresh list and handed to fitDataView.
        primaryGraphItems = GraphItemProvider2.getDataItems(getContext());
        binding.fitDataView.setGraphItems(primaryGraphItems);
    }
}
