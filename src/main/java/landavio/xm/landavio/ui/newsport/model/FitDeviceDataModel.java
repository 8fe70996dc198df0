/*
 * Holds the connected device's sport data, and the chart and control state derived from it, as
 * LiveData. onDeviceConnected is the entry point: it stores the device type in the static
 * defaultLevel, posts the data to the static deviceDataLive, and calls refreshGraph. refreshGraph
 * rebuilds the three graph slots and the item list from bicycle data, then rebuilds the control
 * item if a control type is pending. The graph map, item list and control item are created lazily
 * with postValue, so their getValue stays null until the main thread runs that post. getStatusLive
 * and getValueDataLive re-post the device data on each call, choosing by device type.
 */
package landavio.xm.landavio.ui.newsport.model;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.landavio.R;

import com.xm.landavio.common.device.BicycleSportDataBean;
import com.xm.landavio.common.device.RunningSportDataBean;
import app.sport.data.SportData;
import app.ble.device.DeviceCommander;
import com.xm.landavio.common.dao.TreadmillDataUtils;
import com.xm.landavio.common.dao.BicycleDataUtils;
import app.sport.core.util.ControlItemFactory;
import app.sport.core.util.GraphItemProvider2;
import app.core.common.util.AppConstants;
import core.sport.lib.ui.sport.model.BleDeviceCallback;

import landavio.xm.landavio.bean.BluetoothDeviceBean;
import com.xm.landavio.common.bean.ControlItem;
import com.xm.landavio.sport.device.bean.GraphItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class FitDeviceDataModel extends AndroidViewModel {
    /**
     * Static, so every instance shares it. onDeviceConnected overwrites it with the device type.
     * Types 0 and 5 are read as RunningSportDataBean and all others as BicycleSportDataBean, so the initial -20
     * takes the slope branch.
     */
    public static int defaultLevel = -20;
    public static int getDefaultLevel() {
        return defaultLevel;
    }

    public Context appContext;
    /**
     * Captures whatever AppConstants.currentDevice refers to at construction; a later reassignment
     * of that field is not seen here.
     */
    public BluetoothDeviceBean deviceBean = AppConstants.currentDevice;//当前连接的设备

    /**
     * Set once in the constructor, while connector is created only on the first getConnector call.
     */
    public TreadmillDataUtils dataHelper;
    public BicycleDataUtils connector;
    /**
     * 蓝牙设备回调
     */
    public BleNotifyCallback<BleDevice> bleCallback;

    public FitDeviceDataModel(@NonNull Application application) {
        super(application);
        dataHelper = TreadmillDataUtils.getInstance(getApplication().getBaseContext());
        appContext = getApplication().getApplicationContext();
        // The callback is handed this model, so it exists as soon as the model does.
        bleCallback = new BleDeviceCallback(this);
    }

    /**
     * 当前设备数据状态
     */
    public static MutableLiveData<SportData> deviceDataLive;
    /**
     * 坡度值数据
     */
    public MutableLiveData<BicycleSportDataBean> valueDataLive;
    /**
     * 速度数据
     */
    public MutableLiveData<RunningSportDataBean> statusLive;
    /**
     * 迷你切换的图表
     */
    public MutableLiveData<List<GraphItem>> graphItemsLive;

    /**
     * 三个模块对应的item
     */
    public MutableLiveData<Map<Integer, GraphItem>> graphMapLive;
    /**
     * 控制模块数据
     */
    public MutableLiveData<ControlItem> controlItemLive;

    /**
     * Created eagerly, unlike the other LiveData fields, so getPositionLive never returns null.
     */
    public MutableLiveData<Integer> positionLive = new MutableLiveData<>();
    /**
     * 正在滑动的控制值类型
     */
    public int pendingControlType = -1;

    /**
     * 迷你框内所选中图表的序号
     */
    public int selectedIndex = 0;
    /**
     * graphMap key 的序号
     */
    public int targetKey = 0;

    /**
     * Slots 0, 1 and 2 take items 0, 1 and 2 of the list for the current defaultLevel. Because of
     * postValue, the first caller gets a LiveData whose value is still null, and refreshGraph and
     * onDeviceConnected return early in that case.
     */
    public MutableLiveData<Map<Integer, GraphItem>> getGraphMapLive() {
        if (graphMapLive == null) {
            int deviceType = defaultLevel;
            Context context = getApplication().getBaseContext();
            graphMapLive = new MutableLiveData<>();
            Map<Integer, GraphItem> graphMap = new HashMap<>();
            graphMap.put(0, GraphItemProvider2.forDeviceType(context, deviceType).get(0));
            graphMap.put(1, GraphItemProvider2.forDeviceType(context, deviceType).get(1));
            graphMap.put(2, GraphItemProvider2.forDeviceType(context, deviceType).get(2));

            graphMapLive.postValue(graphMap);
        }
        return graphMapLive;
    }

    public MutableLiveData<ControlItem> getControlItemLive() {
        if (controlItemLive == null) {
            controlItemLive = new MutableLiveData<>();
            // The first control item uses the slope-control title and the current defaultLevel as
            // its value, with empty strings for the remaining texts.
            ControlItem controlItem = new ControlItem(sportConfig, appContext.getString(R.string.slope_control), "", "", "", "", defaultLevel);
            controlItemLive.postValue(controlItem);
        }
        return controlItemLive;
    }

    /**
     * The field is static, so all models share one stream and the last posted data wins.
     */
    public MutableLiveData<SportData> getDeviceDataLive() {
        if (deviceDataLive == null) {
            deviceDataLive = new MutableLiveData<>();
        }
        return deviceDataLive;
    }

    public MutableLiveData<Integer> getPositionLive() {
        return positionLive;
    }


    /**
     * The field must be assigned before postGraphItems runs, because postGraphItems calls this
     * getter again. With the field still null, that call would recurse without end.
     */
    public MutableLiveData<List<GraphItem>> getGraphItemsLive() {
        if (graphItemsLive == null) {
            graphItemsLive = new MutableLiveData<>();
            List<GraphItem> graphItemList = GraphItemProvider2.getDataItems(appContext);
            postGraphItems(graphItemList);
        }

        return graphItemsLive;
    }

    /**
     * Each call re-posts the current device data as RunningSportDataBean, but only when the device type is 0
     * or 5.
     */
    public MutableLiveData<RunningSportDataBean> getStatusLive() {
        if (statusLive == null) {
            statusLive = new MediatorLiveData<>();
        }
        // getValue returns the last value the main thread has applied, so data posted an instant
        // earlier may not be seen yet.
        if (getDeviceDataLive().getValue() instanceof RunningSportDataBean) {
            if (defaultLevel == 0 || defaultLevel == 5) {
                RunningSportDataBean value = (RunningSportDataBean) getDeviceDataLive().getValue();
                statusLive.postValue(value);
            }
        }
        return statusLive;
    }

    public static TreadmillDataUtils getDataHelper(FitDeviceDataModel model) {
        return model.dataHelper;
    }

    public static Context getAppContext(FitDeviceDataModel model) {
        return model.appContext;
    }

    public static BluetoothDeviceBean getDeviceBean(FitDeviceDataModel model) {
        return model.deviceBean;
    }

    /**
     * Passed unchanged into every ControlItem this class builds.
     */
    public DeviceCommander sportConfig;

    /**
     * Only BicycleSportDataBean yields items. Each slot keeps the index of its item and takes the new
     * item at that index, e.g. a slot holding index 4 gets itemList.get(4). A pending control type
     * is then rebuilt from the newest data.
     */
    public final void refreshGraph(SportData data) {
        List<GraphItem> itemList = new ArrayList<>();
        if (data instanceof BicycleSportDataBean) {
            BicycleSportDataBean slopeSportData = (BicycleSportDataBean) data;
            itemList = GraphItemProvider2.fromSportData(appContext, slopeSportData);
        }

        // Non-bicycle data leaves the list empty, so the graph state is untouched and only the
        // pending control is refreshed.
        if (itemList.size() > 0) {
            Map<Integer, GraphItem> graphMap = getGraphMapLive().getValue();
            // Null until the initial post from getGraphMapLive has been applied.
            if (graphMap == null) return;
            for (Integer i : graphMap.keySet()) {
                // Each stored index must be below itemList.size(), or get throws
                // IndexOutOfBoundsException.
                int index = graphMap.get(i).getIndex();
                // put only replaces values on keys that already exist, so the map is not
                // structurally changed and iterating keySet stays valid.
                graphMap.put(i, itemList.get(index));
            }
            // Posts the same map object that was edited in place.
            postGraphMap(graphMap);
            postGraphItems(itemList);
        }
        if (this.pendingControlType != -1) {
            updateControlItem(pendingControlType);
        }
    }

    public BicycleDataUtils getConnector() {
        if (connector == null) {
            connector = BicycleDataUtils.getInstance(getApplication().getBaseContext());
        }
        return connector;
    }

    public void postGraphMap(Map<Integer, GraphItem> graphItemMap) {
        getGraphMapLive().postValue(graphItemMap);
    }

    public void postGraphItems(List<GraphItem> itemList) {
        getGraphItemsLive().postValue(itemList);
    }

    public void postControlItem(ControlItem item) {
        getControlItemLive().postValue(item);
    }

    /**
     * Mode 0 builds from bicycle data, 1 from running data and 2 from raw device data; any other
     * mode posts nothing. The first two getters also re-post device data, but getValue still
     * returns the earlier value.
     */
    public final void updateControlItem(int mode) {
        if (mode == 0) {
            ControlItem item = ControlItemFactory.create(sportConfig, appContext, getValueDataLive().getValue(), defaultLevel);
            item.setControlType(0);
            postControlItem(item);
        } else if (mode == 1) {
            ControlItem item = ControlItemFactory.create(sportConfig, appContext, getStatusLive().getValue(), defaultLevel);
            item.setControlType(1);
            postControlItem(item);
        } else if (mode == 2) {
            ControlItem item = ControlItemFactory.create(sportConfig, appContext, getDeviceDataLive().getValue(), defaultLevel);
            item.setControlType(2);
            postControlItem(item);
        }
    }

    /**
     * Mirror of getStatusLive: re-posts device data as BicycleSportDataBean for every type except 0 and
     * 5.
     */
    public MutableLiveData<BicycleSportDataBean> getValueDataLive() {
        if (valueDataLive == null) {
            valueDataLive = new MediatorLiveData<>();
        }
        if (getDeviceDataLive().getValue() instanceof BicycleSportDataBean) {
            if (defaultLevel != 0 && defaultLevel != 5) {
                BicycleSportDataBean value = (BicycleSportDataBean) getDeviceDataLive().getValue();
                valueDataLive.postValue(value);
            }
        }
        return valueDataLive;
    }

    /**
     * 更新设备数据并刷新图表
     */
    public void onDeviceConnected(SportData data) {
        // Must run first, because refreshGraph and both typed getters branch on defaultLevel.
        defaultLevel = data.getDeviceType();

        getDeviceDataLive().postValue(data);
        refreshGraph(data);
        Map<Integer, GraphItem> graphMap = getGraphMapLive().getValue();
        // Either LiveData may still be waiting for its first posted value.
        if (getGraphItemsLive().getValue() == null) return;
        if (graphMap == null) return;
        List<GraphItem> graphItemList = getGraphItemsLive().getValue()
                .stream().filter(i -> i.isSelected()).collect(Collectors.toList());
        int size = graphItemList.size();
        // Only acts when exactly one item is selected. For example, slots holding indexes 0, 1 and
        // 2 with selectedIndex 4 and targetKey 1 put the selected item into slot 1. If any slot
        // already holds index 4, nothing is replaced, but the map is still posted.
        if (size == 1) {
            GraphItem graphItem = graphItemList.get(0);
            boolean needUpdate = true;
            for (GraphItem it : graphMap.values()) {
                if (this.selectedIndex == it.getIndex()) {
                    needUpdate = false;
                }
            }
            if (needUpdate) {
                graphMap.put(this.targetKey, graphItem);
            }
            postGraphMap(graphMap);
        }
    }

    /**
     * The getter may post device data first. Of several posts before the main thread runs, only
     * the last one is delivered, so this data wins.
     */
    public void postStatus(RunningSportDataBean data) {
        getStatusLive().postValue(data);
    }

    public void postValueData(BicycleSportDataBean data) {
        getValueDataLive().postValue(data);
    }

}
