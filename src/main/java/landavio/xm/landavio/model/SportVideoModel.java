/*
 * Runs a video workout linked to a Bluetooth machine. connectDevice turns on notifications through
 * a SportVideoBleCallback built with this model and creates the DeviceCommander. playVideo
 * attaches info, error and completion listeners, each built with this model, to a PLVideoView and
 * sets its source. Sport data arrives through postSportData, and the speed and resistance getters
 * derive their values from it by device type. setSpeed and setSlope check the requested value
 * against the limits in that data before sending it through the commander.
 */
package landavio.xm.landavio.model;

import android.app.Application;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import cn.com.heaton.blelibrary.ble.Ble;

import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoView;

import com.xm.landavio.common.device.BicycleSportDataBean;
import app.sport.data.SportData;
import com.xm.landavio.common.device.RunningSportDataBean;
import app.ble.device.DeviceCommander;
import com.xm.landavio.common.dao.BicycleDataUtils;
import com.xm.landavio.common.dao.TreadmillDataUtils;
import app.sport.core.callback.SportVideoBleCallback;
import app.sport.core.callback.VideoInfoListener2;
import app.sport.core.callback.VideoErrorListener2;
import app.sport.core.callback.VideoCompletionListener2;
import app.core.common.util.AppConstants;

import landavio.xm.landavio.bean.BluetoothDeviceBean;

public class SportVideoModel extends AndroidViewModel {

    /**
     * Null until connectDevice or setDeviceController assigns it.
     */
    public DeviceCommander deviceController;
    public MutableLiveData<SportData> sportDataLiveData;
    /**
     * Null until setDeviceBean runs, and connectDevice reads it without a check.
     */
    public BluetoothDeviceBean deviceBean;
    /**
     * Field initializers run after super(application), so getApplication() already works here.
     */
    public TreadmillDataUtils dataManager = TreadmillDataUtils.getInstance(getApplication().getBaseContext());
    public int selectedIndex = 0;
    public int targetIndex = 0;
    public BicycleDataUtils session;
    public MutableLiveData<BicycleSportDataBean> resistanceLiveData;
    public MutableLiveData<RunningSportDataBean> speedLiveData;
    // -20 means no device type has been set yet
    public int deviceType = -20;
    public MutableLiveData<Boolean> runningLiveData;
    public int playerIndex;
    public PLVideoView videoView;
    public ProgressBar progressBar;
    /**
     * Built with this model when the model is built; connectDevice registers it.
     */
    public BleNotifyCallback<BleDevice> bleCallback = new SportVideoBleCallback(this);
    public PLOnInfoListener infoListener = new VideoInfoListener2(this);
    public PLOnErrorListener errorListener = new VideoErrorListener2(this);
    /**
     * These three listeners are registered on the view in playVideo.
     */
    public PLOnCompletionListener completionListener = new VideoCompletionListener2(this);

    public SportVideoModel(@NonNull Application application) {
        super(application);
    }

    public void startPlayer() {
        // Needs playVideo to have run first, since videoView is null until then.
        videoView.start();
    }

    public void stopDevice() {
        if (deviceController != null) {
            deviceController.sendStatusQuery();
        }
    }

    public void pauseDevice() {
        if (deviceController != null) {
            // Pauses first, then calls initDevice on the same commander.
            deviceController.pause();
            deviceController.initDevice();
        }

    }

    public MutableLiveData<SportData> getSportDataLiveData() {
        if (sportDataLiveData == null) {
            sportDataLiveData = new MutableLiveData<>();
        }
        return sportDataLiveData;
    }

    // Falls back to the type of the latest sport data when no type was set
    public final int resolveDeviceType() {
        if (deviceType != -20) {
            return deviceType;
        }
        // With no type set, the delivered sport value must exist; posted but undelivered values do
        // not count.
        return getSportDataLiveData().getValue().getDeviceType();
    }

    public MutableLiveData<Boolean> getRunningLiveData() {
        if (runningLiveData == null) {
            runningLiveData = new MutableLiveData<Boolean>();
            runningLiveData.postValue(false);
        }
        return runningLiveData;
    }

    public MutableLiveData<RunningSportDataBean> getSpeedLiveData() {

        if (speedLiveData == null) {
            speedLiveData = new MediatorLiveData<>();
        }
        if (getSportDataLiveData().getValue() != null) {

            // Types 0 and 5 are handled as speed devices, so their sport data is cast to RunningSportDataBean
            // and posted again on each call.
            if (resolveDeviceType() == 0 || resolveDeviceType() == 5) {
                RunningSportDataBean data = (RunningSportDataBean) getSportDataLiveData().getValue();
                speedLiveData.postValue(data);
            }

        }

        return speedLiveData;
    }

    public void setDeviceBean(BluetoothDeviceBean deviceBean) {
        if (deviceBean != null) {
            this.deviceBean = deviceBean;
        } else {
            // A null argument falls back to the device current when this method is called.
            this.deviceBean = AppConstants.currentDevice;
        }
    }

    public BicycleDataUtils getSession() {
        if (session == null) {
            session = BicycleDataUtils.getInstance(getApplication().getBaseContext());
        }
        return session;

    }

    public void postSportData(SportData s) {
        getSportDataLiveData().postValue(s);
    }

    public void postResistanceData(BicycleSportDataBean s) {
        getResistanceLiveData().postValue(s);
    }

    public MutableLiveData<BicycleSportDataBean> getResistanceLiveData() {

        if (resistanceLiveData == null) {
            resistanceLiveData = new MediatorLiveData<>();
        }
        if (getSportDataLiveData().getValue() != null) {

            // Any type other than 0 and 5 is cast to BicycleSportDataBean and reposted on each
            // call.
            if (resolveDeviceType() != 0 && resolveDeviceType() != 5) {
                BicycleSportDataBean data = (BicycleSportDataBean) getSportDataLiveData().getValue();
                resistanceLiveData.postValue(data);
            }

        }

        return resistanceLiveData;
    }

    public void postSpeedData(RunningSportDataBean s) {
        getSpeedLiveData().postValue(s);
    }

    public void setDeviceController(DeviceCommander controller) {
        this.deviceController = controller;
    }

    public void setSpeed(String val, int slope) {

        // Float.valueOf throws NumberFormatException on text that is not a number. "8.0" gives 80,
        // which is compared with the limits and sent truncated to an int.
        float f = Float.valueOf(val) * 10;
        RunningSportDataBean data = (RunningSportDataBean) getSpeedLiveData().getValue();
        if (data != null) {
            if (f >= data.getMinSpeed() && f <= data.getMaxSpeed()) {
                deviceController.sendParamsForType((resolveDeviceType() + ""), (int) f, slope);
            }
        }
    }

    public void setSlope(int slope, int index) {

        BicycleSportDataBean data = (BicycleSportDataBean) getResistanceLiveData().getValue();
        if (data != null) {
            // Only index is checked against the slope limits, inclusive; slope is passed as the
            // value and index as the third argument. Example: with limits 0 to 15, index 20 sends
            // nothing.
            if (index >= data.getMinSlope() && index <= data.getMaxSlope()) {
                deviceController.sendParamsForType((resolveDeviceType() + ""), slope, index);
            }
        }
    }

    public void connectDevice(Ble<BleDevice> bleManager, int type) {
        // Set first, so the resolveDeviceType check below returns this type.
        deviceType = type;
        bleManager.enableNotify(deviceBean.getBleDevice(), true, bleCallback);
        if (resolveDeviceType() == 0 || resolveDeviceType() == 5) {
            // Only types 0 and 5 register the device with the treadmill data manager.
            dataManager.setDevice(deviceBean);
        }
        deviceController = new DeviceCommander(deviceBean.getBleDevice(), (type + ""));
        // This check reads the bean's own type string, not the type argument, so the two can
        // differ.
        if (deviceBean.getDeviceType().equals("0") || deviceBean.getDeviceType().equals("5")) {
            deviceController.initDevice();
        }

    }

    public void postRunning(boolean run) {
        getRunningLiveData().postValue(run);
    }

    public void playVideo(PLVideoView view, String path, int i) {
        playerIndex = i;
        videoView = view;
        // The listeners are attached before the source is set; nothing here calls start, which
        // startPlayer does.
        view.setOnCompletionListener(completionListener);
        view.setOnErrorListener(errorListener);
        view.setOnInfoListener(infoListener);
        view.setDisplayAspectRatio(1);
        view.setFitsSystemWindows(true);
        // Keeps the screen from turning off while this view is shown.
        view.setKeepScreenOn(true);
        view.setVideoPath(path);
    }

    public void setProgressBar(ProgressBar p) {
        progressBar = p;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Drops the view references so the cleared model does not hold the screen's views.
        videoView = null;
        progressBar = null;
    }

}
