/*
 * Drives the bicycle screen of the indoor sport page from device data. Snapshots and record
 * changes both store the latest BicycleSportDataBean in bicycleData. A snapshot refreshes chart
 * values and the selected control item, while a record change rebuilds the graph items, starts the
 * animation the first time and sets its speed. updateGraphItems picks chart sets and control
 * visibility from the device's maximum slope and resistance, and handleDataPage turns a chosen
 * page into a control item posted to the shared control model.
 */
package landavio.xm.landavio.ui.sport.indoorSport.bicycle;

import android.view.View;

import androidx.lifecycle.LiveData;

import com.amap.api.services.core.LatLonPoint;
import com.landavio.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import com.xm.landavio.common.device.BicycleSportDataBean;
import app.sport.data.SportData;
import app.sport.core.util.ControlItemFactory;
import app.sport.core.util.GraphItemProvider2;
import app.core.common.util.AppConstants;
import common.support.base.util.MathUtil;
import app.prefs.PrefsHelper;
import common.app.core.ui.sport.indoor.bicycle.BicycleAnimationObserver;

import com.xm.landavio.common.bean.ControlItem;
import com.xm.landavio.sport.device.bean.GraphItem;
import landavio.xm.landavio.bean.IndoorDataPage;
import landavio.xm.landavio.ui.newsport.IndoorNewDeviceMainFragment;

import java.util.List;

public class BicycleAnimationFragment extends IndoorNewDeviceMainFragment {
    public BicycleAnimationFragment(List<LatLng> latLngs, PolylineOptions polylineOptions) {
        super(latLngs, polylineOptions);
    }

    public BicycleAnimationFragment(List<LatLonPoint> latLonPoints) {
        super(latLonPoints);
    }

    public BicycleAnimationFragment(String indoorSportType, String indoorSportTitle, String indoorSportControlText, boolean hasController, boolean hasRehearsal) {
        super(indoorSportType, indoorSportTitle, indoorSportControlText, hasController, hasRehearsal);
    }

    /**
     * Latest device data, null until the first snapshot or record change; handleDataPage returns
     * early while it is null, and updateGraphItems reads it without a check.
     */
    public BicycleSportDataBean bicycleData;

    @Override
    public List<GraphItem> loadPrimaryGraphItems() {
        return GraphItemProvider2.getDataItems(getContext());
    }

    @Override
    public List<GraphItem> loadSecondaryGraphItems() {
        return GraphItemProvider2.getResistanceSlopeItems(getContext());
    }

    @Override
    public void onLineSelected(int index) {

    }

    @Override
    public void onSportUpdate(SportData sportData) {
        // Null updates are dropped. Only BicycleSportDataBean is also saved to preferences.
        if (sportData != null) {

            updateSportData(sportData);
            if (sportData instanceof BicycleSportDataBean) {
                PrefsHelper.saveSportData((BicycleSportDataBean) sportData);
            }

        }
    }

    @Override
    public void onSportSnapshot(SportData sportData) {
        // This screen is assumed to receive only BicycleSportDataBean, and any other SportData subtype
        // throws ClassCastException here.
        bicycleData = (BicycleSportDataBean) sportData;

        //把最新的数据刷新到图表数据
        GraphItemProvider2.fromSportData(getContext(), bicycleData);
        graphItemAdapter.notifyDataSetChanged();

        // The selected control item takes the value of the graph item on the current data page;
        // with no page or no item, nothing is copied.
        if (indoorDataPage != null) {
            GraphItem selectedGraphItem = indoorDataPage.getItem();
            if (selectedGraphItem != null) {
                LiveData<ControlItem> selectedControlItemLiveData = baseControlModel.getControlItemLiveData();
                ControlItem selectedControlItem = selectedControlItemLiveData.getValue();
                selectedControlItem.setCurrentValue(selectedGraphItem.getValue());
            }
        }
    }

    @Override
    public void onRecordChanged(SportData sportData) {

        // The cast requires BicycleSportDataBean; the value must be stored before
        // updateGraphItems, which reads bicycleData rather than a parameter.
        bicycleData = (BicycleSportDataBean) sportData;

        //根据动画速度控制动画
        updateGraphItems();

        float animationSpeed = bicycleData.getAnimationSpeed();
        String animationSpeedJson = bicycleData.getAnimationJson(showChart);
        // Once locked is set, playAnimation is skipped, so the animation JSON chosen for the
        // current showChart state loads only on the first call while locked stays true; later
        // records change only the speed through updateSpeed.
        if (!locked) {
            playAnimation(animationSpeedJson, true);
            locked = true;
        }

        updateSpeed(animationSpeed);
        // Speed arrives in hundredths: dividing by 100 and rounding to two places turns 2550 into
        // 25.5.
        float km_h_speed = MathUtil.round((bicycleData.getSpeed() / 100.f), 2);
        if (km_h_speed > 60) {
        } else if (km_h_speed == 60) {
        } else {
        }
    }

    @Override
    public void initChart() {
        // Changes to the shared control item are handled by BicycleAnimationObserver for as long
        // as the fragment's view lifecycle lasts.
        baseControlModel.getControlItemLiveData().observe(getViewLifecycleOwner(), new BicycleAnimationObserver(this));
    }

    @Override
    public void initDataObservers() {
        // The map stays invisible and the Lottie animation view is shown whatever was passed in;
        // when either point list is present, the fit run view is hidden as well.
        binding.mapView.setVisibility(View.INVISIBLE);
        binding.lottieAnimationView.setVisibility(View.VISIBLE);

        //判断点
        if (latLonPoints != null) {
            binding.mapView.setVisibility(View.INVISIBLE);
            binding.fitRunView.setVisibility(View.INVISIBLE);
        } else if (latLngs != null) {
            binding.mapView.setVisibility(View.INVISIBLE);
            binding.fitRunView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void initMap() {

    }


    /**
     * A zero maximum means the device lacks that control, giving four cases. Example: max slope 0
     * and max resistance 8 select the resistance items, show the slope control and remove the
     * speed control. When both maxima are zero, graphItems keeps its previous content and only the
     * two controls are hidden.
     */
    public final void updateGraphItems() {
        if (bicycleData.getMaxSlope() == 0 && bicycleData.getMaxResistance() != 0) {
            //单阻力
            graphItems.clear();
            graphItems.addAll(GraphItemProvider2.getResistanceItems(getContext()));
            binding.fitSlopeControl.setVisibility(View.VISIBLE);
            binding.fitSpeedControl.setVisibility(View.GONE);
        } else if (bicycleData.getMaxResistance() == 0 && bicycleData.getMaxSlope() != 0) {
            //单坡度
            graphItems.clear();
            graphItems.addAll(GraphItemProvider2.getSlopeItems(getContext()));
            binding.fitSlopeControl.setVisibility(View.GONE);
            binding.fitSpeedControl.setVisibility(View.VISIBLE);
        } else if (bicycleData.getMaxResistance() != 0 && bicycleData.getMaxSlope() != 0) {
            //阻力和坡度
            graphItems.clear();
            graphItems.addAll(GraphItemProvider2.getResistanceSlopeItems(getContext()));
            binding.fitSpeedControl.setVisibility(View.VISIBLE);
            binding.fitSlopeControl.setVisibility(View.VISIBLE);
        } else if (bicycleData.getMaxResistance() == 0 && bicycleData.getMaxSlope() == 0) {
            binding.fitSpeedControl.setVisibility(View.GONE);
            binding.fitSlopeControl.setVisibility(View.GONE);
        }

        //刷新速度仪表
        float angel = bicycleData.getSpeed() * 1.0f / (60 * 100 * 1.0f) * 270f;
        binding.fitArcProgress.setProgress(angel, bicycleData.getValue(4), PrefsHelper.getSpeedUnit());

        // The first graph item goes to the slope control and the second to the speed control,
        // whichever set was chosen above; with fewer items, the control keeps its previous item.
        if (graphItems.size() >= 1) {

            binding.fitSlopeControl.setGraphItem(graphItems.get(0));// 第一幅图表
        }

        if (graphItems.size() >= 2) {

            binding.fitSpeedControl.setGraphItem(graphItems.get(1));// 第二幅图表
        }

        // The record's values are applied before getDataItems is called, so the data view receives
        // items read after this update.
        GraphItemProvider2.fromSportData(getContext(), bicycleData);//刷新一次数据
        primaryGraphItems = GraphItemProvider2.getDataItems(getContext());
        binding.fitDataView.setGraphItems(primaryGraphItems);

    }

    @Override
    public void handleDataPage(IndoorDataPage indoorDataPage) {
        // Nothing is posted until device data has arrived, since the control item is built from
        // bicycleData.
        if (bicycleData == null) {
            return;
        }
        GraphItem graphItem = indoorDataPage.getItem();
        String itemTitle = graphItem.getTitle();
        // Pages are matched by title text against string resources, and any other title posts
        // nothing. Both matching titles build the control item from the same controller, data and
        // control type.
        if (itemTitle.equals(getString(R.string.k_simple_resist))) {
            //单阻力
            ControlItem controlItem = ControlItemFactory.create(sportDataModel.getController(), getContext(), bicycleData, Integer.valueOf(AppConstants.controlType));
            baseControlModel.postControlItem(controlItem);
        } else if (itemTitle.equals(getString(R.string.k_simplebevel))) {
            //单坡度
            ControlItem controlItem = ControlItemFactory.create(sportDataModel.getController(), getContext(), (SportData) bicycleData, Integer.valueOf(AppConstants.controlType));
            baseControlModel.postControlItem(controlItem);
        }
    }

}
