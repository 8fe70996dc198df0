/*
 * Holds the live state of an indoor workout on a Bluetooth machine. connectDevice turns on
 * notifications through an IndoorBleCallback built with this model, connects, and creates the
 * DeviceCommander that later commands go through. Each SportData event enters through
 * onSportDataChanged. That method stores the event's device type in the static override, posts the
 * event to the shared sport-data holder and to the speed or resistance holder according to its
 * class, then refreshes the three graph slots and any pending control item. The getters create
 * most holders on first use, but the sport-data holder and the type override are static, so every
 * instance shares them.
 */
package landavio.xm.landavio.model;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import cn.com.heaton.blelibrary.ble.Ble;

import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.landavio.R;

import com.xm.landavio.common.device.BicycleSportDataBean;
import app.sport.data.SportData;
import com.xm.landavio.common.device.RunningSportDataBean;
import app.ble.device.DeviceCommander;
import com.xm.landavio.common.dao.BicycleDataUtils;
import com.xm.landavio.common.dao.TreadmillDataUtils;
import app.sport.core.util.ControlItemFactory;
import app.sport.core.util.GraphItemProvider2;
import app.sport.core.callback.IndoorBleCallback;
import app.sport.core.helper.BleConnectionHelper;
import app.core.common.util.AppConstants;

import landavio.xm.landavio.bean.BluetoothDeviceBean;
import com.xm.landavio.common.bean.ControlItem;
import com.xm.landavio.sport.device.bean.GraphItem;
import landavio.xm.landavio.bean.SportDataViewBean;
import landavio.xm.landavio.bean.WaveDeviceData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class IndoorSportDataModel extends AndroidViewModel {
    /**
     * Null until connectDevice or setController assigns it, and set back to null in onCleared;
     * stopDevice skips its query while it is null.
     */
    public DeviceCommander controller;
    public MutableLiveData<SportDataViewBean> viewBeanLiveData;
    public MutableLiveData<RunningSportDataBean> speedLiveData;
    public MutableLiveData<BicycleSportDataBean> resistanceLiveData;
    public MutableLiveData<Boolean> runningLiveData;
    public MutableLiveData<Integer> controlTypeLiveData;
    public MutableLiveData<Boolean> switchLiveData;
    public MutableLiveData<Integer> modeLiveData;
    /**
     * Static, so every instance reads and writes the same holder, and its last value outlives
     * onCleared until connectDevice clears it.
     */
    public static MutableLiveData<SportData> sportDataLiveData;
    public MutableLiveData<ControlItem> controlItemLiveData;
    /**
     * Field initializers run after super(application), so getApplication() already returns the
     * application here.
     */
    public TreadmillDataUtils dataManager = TreadmillDataUtils.getInstance(getApplication().getBaseContext());
    public MutableLiveData<WaveDeviceData> waveDataLiveData;
    /**
     * Read once when the model is built, so connectDevice uses the device current at that moment,
     * not a later AppConstants.currentDevice.
     */
    public BluetoothDeviceBean deviceBean = AppConstants.currentDevice;
    public Context appContext = getApplication().getApplicationContext();
    public MutableLiveData<List<GraphItem>> graphItemsLiveData;
    public MutableLiveData<Map<Integer, GraphItem>> graphMapLiveData;
    public MutableLiveData<Integer> indexLiveData;
    public MutableLiveData<Integer> minValueLiveData;
    public BicycleDataUtils session;
    public int selectedIndex = 0;
    public boolean slopeSupported;
    public int targetIndex = 0;
    /**
     * -1 means nothing is pending; any other value makes updateSportData call applyControlItem
     * with it after each event.
     */
    public int pendingIndex = -1;
    // -20 means no device type has been set yet
    public static int deviceTypeOverride = -20;
    /**
     * Built with this model and handed to the BLE library in connectDevice.
     */
    public BleNotifyCallback<BleDevice> bleCallback = new IndoorBleCallback(this);

    public IndoorSportDataModel(@NonNull Application application) {
        super(application);
        // The only holder created in the constructor, because its getter has no lazy creation and
        // would otherwise return null.
        controlTypeLiveData = new MutableLiveData<Integer>();
    }

    // Falls back to the type of the latest sport data when no type was set
    public final int resolveDeviceType() {
        if (deviceTypeOverride != -20) {
            return deviceTypeOverride;
        }
        // With no type set, the latest delivered sport value must exist; getValue() does not see
        // values that are posted but not yet delivered.
        return getSportDataLiveData().getValue().getDeviceType();
    }

    public MutableLiveData<Boolean> getRunningLiveData() {
        if (runningLiveData == null) {
            runningLiveData = new MutableLiveData<Boolean>();
            // postValue delivers on the main thread later, so getValue() returns null until then.
            runningLiveData.postValue(false);
        }
        return runningLiveData;
    }

    public MutableLiveData<ControlItem> getControlItemLiveData() {
        if (controlItemLiveData == null) {
            controlItemLiveData = new MutableLiveData<>();
            // Built with whatever controller and type override exist on first access, which can be
            // null and -20 before connectDevice runs.
            ControlItem item = new ControlItem(controller, appContext.getString(R.string.slope_control), "", "", "", "", deviceTypeOverride);
            controlItemLiveData.postValue(item);
        }
        return controlItemLiveData;
    }

    public MutableLiveData<SportData> getSportDataLiveData() {
        if (sportDataLiveData == null) {
            sportDataLiveData = new MutableLiveData<>();
        }
        return sportDataLiveData;
    }

    public MutableLiveData<Integer> getControlTypeLiveData() {
        return controlTypeLiveData;
    }

    public MutableLiveData<List<GraphItem>> getGraphItemsLiveData() {

        if (graphItemsLiveData == null) {
            graphItemsLiveData = new MutableLiveData<>();
            List<GraphItem> list = GraphItemProvider2.getDataItems(appContext);
            // The field is already set, so postGraphItems calling back into this getter finds it
            // and does not create a second holder.
            postGraphItems(list);
        }
        return graphItemsLiveData;
    }

    public DeviceCommander getController() {
        return controller;
    }

    public MutableLiveData<Boolean> getSwitchLiveData() {
        if (switchLiveData == null) {
            switchLiveData = new MutableLiveData<>();
            switchLiveData.postValue(false);
        }
        return switchLiveData;
    }

    public MutableLiveData<Integer> getModeLiveData() {
        if (modeLiveData == null) {
            modeLiveData = new MutableLiveData<>();
            modeLiveData.postValue(0);
        }
        return modeLiveData;
    }

    public MutableLiveData<RunningSportDataBean> getSpeedLiveData() {

        if (speedLiveData == null) {
            // No sources are added, so this MediatorLiveData behaves as a plain MutableLiveData.
            speedLiveData = new MediatorLiveData<>();
        }
        // Types 0 and 5 are handled as speed devices: each call posts the current sport data again
        // when it is a RunningSportDataBean.
        if (getSportDataLiveData().getValue() != null) {

            if ((resolveDeviceType() == 0 || resolveDeviceType() == 5) && getSportDataLiveData().getValue() instanceof RunningSportDataBean) {
                RunningSportDataBean data = (RunningSportDataBean) getSportDataLiveData().getValue();
                speedLiveData.postValue(data);
            }

        }

        return speedLiveData;
    }

    public MutableLiveData<WaveDeviceData> getWaveDataLiveData() {

        if (waveDataLiveData == null) {
            waveDataLiveData = new MutableLiveData<>();
        }

        return waveDataLiveData;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Holders are nulled so a later getter call rebuilds them; the static sport-data holder
        // and type override keep their values.
        speedLiveData = null;
        resistanceLiveData = null;
        runningLiveData = null;
        graphItemsLiveData = null;
        graphMapLiveData = null;
        indexLiveData = null;
        controller = null;
        dataManager = null;
        viewBeanLiveData = null;
        switchLiveData = null;
        session=null;
        // Clears the provider's static item lists so the next model does not start from this
        // session's items.
        GraphItemProvider2.setPrimaryItems(null);
        GraphItemProvider2.setSecondaryItems(null);
        GraphItemProvider2.setExtraItems(null);
    }

    public void toggleMode() {
        // Until the posted 0 is delivered getValue() is null, which is treated as mode 0.
        Integer mode = getModeLiveData().getValue();
        if (mode == null || mode == 0) {
            // Reads the delivered value, so two toggles before delivery both see 0 and both post
            // 1, and the mode ends at 1.
            getModeLiveData().postValue(1);
        } else {
            getModeLiveData().postValue(0);
        }
    }

    public void stopDevice() {
        if (controller != null) {
            // Only a status query is sent; no holder changes here.
            controller.sendStatusQuery();
        }
    }

    public void postControlItem(ControlItem s) {
        getControlItemLiveData().postValue(s);
    }

    public BicycleDataUtils getSession() {
        if (session == null) {
            session = BicycleDataUtils.getInstance(getApplication().getBaseContext());
        }
        return session;
    }

    public MutableLiveData<Map<Integer, GraphItem>> getGraphMapLiveData() {
        if (graphMapLiveData == null) {
            // Slots 0, 1 and 2 take the first three items of the list for the resolved type, so
            // that list needs at least three entries; the provider is called once per slot.
            int deviceType = resolveDeviceType();
            Context context = getApplication().getBaseContext();

            graphMapLiveData = new MutableLiveData<>();
            Map<Integer, GraphItem> map = new HashMap<>();

            map.put(0, GraphItemProvider2.forDeviceType(context, deviceType).get(0));
            map.put(1, GraphItemProvider2.forDeviceType(context, deviceType).get(1));
            map.put(2, GraphItemProvider2.forDeviceType(context, deviceType).get(2));

            graphMapLiveData.postValue(map);

        }
        return graphMapLiveData;

    }

    public MutableLiveData<Integer> getMinValueLiveData() {
        if (minValueLiveData == null) {
            minValueLiveData = new MutableLiveData<>();
            minValueLiveData.postValue(-10);
        }
        return minValueLiveData;
    }

    public void postGraphMap(Map<Integer, GraphItem> s) {
        // If several values are posted before the main thread runs, observers receive only the
        // last one.
        getGraphMapLiveData().postValue(s);
    }

    public void postGraphItems(List<GraphItem> s) {
        getGraphItemsLiveData().postValue(s);
    }

    public void setSlopeSupported(boolean slopeSupported) {
        this.slopeSupported = slopeSupported;
    }

    public void setController(DeviceCommander controller) {
        this.controller = controller;
    }

    public final void updateSportData(SportData event) {
        List<GraphItem> starred = new ArrayList<>();
        // Only BicycleSportDataBean produces graph items; any other event leaves the graph untouched.
        if (event instanceof BicycleSportDataBean) {
            BicycleSportDataBean slopeSportData = (BicycleSportDataBean) event;
            // Rebuilds the full item list from the bicycle data.
            starred = GraphItemProvider2.fromSportData(appContext, slopeSportData);
        }

        if (starred.size() > 0) {
            Map<Integer, GraphItem> map = getGraphMapLiveData().getValue();
            // The default map may not be delivered yet; the early return also skips the pending
            // control item step below.
            if (map == null) {
                return;
            }
            Set<Integer> keySet = map.keySet();
            // Replacing values under existing keys is not a structural change to a HashMap, so
            // iterating its key set while putting does not throw.
            for (Integer key : keySet) {
                // Each slot takes the new item at the index of the item it held. Example: a slot
                // holding index 4 gets starred.get(4), so every stored index must be within the
                // new list.
                map.put(key, starred.get(map.get(key).getIndex()));
            }
            postGraphMap(map);
            postGraphItems(starred);
        }
        if (pendingIndex != -1) {
            applyControlItem(pendingIndex);
        }

    }

    public void postResistanceData(BicycleSportDataBean s) {
        getResistanceLiveData().postValue(s);
    }

    public void postSpeedData(RunningSportDataBean s) {
        getSpeedLiveData().postValue(s);
    }

    public void onSportDataChanged(SportData e) {
        // From here on resolveDeviceType returns this event's type and no longer reads the
        // sport-data holder.
        deviceTypeOverride = e.getDeviceType();
        getSportDataLiveData().postValue(e);
        if (e instanceof RunningSportDataBean) {
            // getSpeedLiveData may first repost the previous sport value; the post of e comes
            // after it, so observers see e last.
            postSpeedData((RunningSportDataBean) e);
        } else if (e instanceof BicycleSportDataBean) {
            postResistanceData((BicycleSportDataBean) e);
        }
        updateSportData(e);
        // May not be delivered yet right after creation; the block below is then skipped.
        Map<Integer, GraphItem> map = getGraphMapLiveData().getValue();
        if (getGraphItemsLiveData().getValue() != null && map != null) {
            // Only a single selected item is placed; with none or several, the map is left as it
            // is.
            List<GraphItem> selectedList = getGraphItemsLiveData().getValue().stream().filter(s -> s.isSelected()).collect(Collectors.toList());
            if (selectedList.size() == 1) {
                boolean flag = true;
                GraphItem item = selectedList.get(0);

                // flag stays true only when no slot already shows an item whose index equals
                // selectedIndex.
                for (GraphItem graphItem : map.values()) {
                    if (selectedIndex == graphItem.getIndex()) {
                        flag = false;
                    }
                }

                // Example: slots show indices 0, 1 and 2, selectedIndex is 5 and targetIndex is 1,
                // so slot 1 takes the selected item.
                if (flag) {
                    map.put(targetIndex, item);
                }

                // The map is the same object the holder already stores, and it is posted even when
                // flag was false.
                postGraphMap(map);
            }

        }

    }

    public final void applyControlItem(int index) {

        // Index 0 builds from resistance data, 1 from speed data and 2 from the general sport
        // data; the control type is set equal to the index, and any other index posts nothing.
        if (index == 0) {
            ControlItem item = ControlItemFactory.create(controller, appContext, getResistanceLiveData().getValue(), deviceTypeOverride);
            item.setControlType(0);
            postControlItem(item);
        } else if (index == 1) {
            ControlItem item = ControlItemFactory.create(controller, appContext, getSpeedLiveData().getValue(), deviceTypeOverride);
            item.setControlType(1);
            postControlItem(item);
        } else if (index == 2) {
            ControlItem item = ControlItemFactory.create(controller, appContext, getSportDataLiveData().getValue(), deviceTypeOverride);
            item.setControlType(2);
            postControlItem(item);
        }
    }

    public MutableLiveData<BicycleSportDataBean> getResistanceLiveData() {

        if (resistanceLiveData == null) {
            resistanceLiveData = new MediatorLiveData<>();
        }
        if (getSportDataLiveData().getValue() != null) {

            // Every type other than 0 and 5 is posted again on each call when the data is a
            // BicycleSportDataBean.
            if (resolveDeviceType() != 0&&resolveDeviceType() != 5 && getSportDataLiveData().getValue() instanceof BicycleSportDataBean) {
                BicycleSportDataBean data = (BicycleSportDataBean) getSportDataLiveData().getValue();
                resistanceLiveData.postValue(data);
            }
        }

        return resistanceLiveData;
    }

    public void setResistance(int val) {
        BicycleSportDataBean data = getResistanceLiveData().getValue();
        if (data != null) {
            // Bounds are inclusive, and out-of-range values are dropped without notice. Example:
            // with min 1 and max 24, val 30 sends nothing.
            if (val >= data.getMinResistance() && val <= data.getMaxResistance()) {
                // Passes the current slope from the data unchanged, so only the resistance
                // changes.
                controller.sendParamsForType(resolveDeviceType() + "", val, data.getSlope());
            }

        }

    }

    public void setSpeed(String val, int slope) {

        // Float.valueOf throws NumberFormatException on text that is not a number. "6.5" gives 65,
        // which is compared with the limits and sent truncated to an int.
        float f = Float.valueOf(val) * 10;
        RunningSportDataBean data = getSpeedLiveData().getValue();
        if (data != null) {
            if (f >= data.getMinSpeed() && f <= data.getMaxSpeed()) {
                controller.sendParamsForType(deviceTypeOverride + "", (int) f, slope);
            }
        }
    }

    public void postRunning(boolean run) {
        getRunningLiveData().postValue(run);
    }

    public void postSwitch(Boolean integer) {
        getSwitchLiveData().postValue(integer);
    }

    public void connectDevice(Ble<BleDevice> bleManager, int type) {
        // Set first, so control items and type checks made after connecting use the new type.
        deviceTypeOverride = type;
        // The static holder still has the last workout's data, which may be another machine's.
        getSportDataLiveData().setValue(null);
        bleManager.enableNotify(deviceBean.getBleDevice(), true, bleCallback);
        BleConnectionHelper.connect(bleManager, deviceBean.getBleDevice());
        // Until this line runs, controller still holds the previous commander or null.
        controller = new DeviceCommander(deviceBean.getBleDevice(),type+"");
    }
}
