/*
 * Base for route planning screens. initDevice reads the current device from AppConstants and
 * builds the device helpers and toastHelper; initRoutePlanView starts a new RoutePlanner. A route
 * is saved in two steps. First, createRoute requests the create URL with a RouteCreateCallback
 * that holds the bean. invokeUploadRoute then lets that callback submit the bean's map through
 * uploadRoute, whose response goes to a RouteUploadCallback. Subclasses implement onRouteResult.
 */
package landavio.xm.landavio.ui.map;

import androidx.appcompat.app.AppCompatActivity;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.landavio.R;

import app.ble.device.DeviceCommander;
import com.xm.landavio.common.dao.BicycleDataUtils;
import com.xm.landavio.common.dao.TreadmillDataUtils;
import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import app.prefs.PrefsHelper;
import app.core.common.util.AppConstants;
import fitcore.app.common.ui.map.RouteCreateCallback;
import fitcore.app.common.ui.map.RouteUploadCallback;
import app.lib.common.ui.sport.target.gmap.RoutePlanner;

import landavio.xm.landavio.bean.BluetoothDeviceBean;
import com.xm.landavio.ui.sport.mapmode.MapModelBean;

import lib.dialog.core.ToastHelper;

public abstract class RoutePlanBaseActivity extends AppCompatActivity {

    public ToastHelper toastHelper;

    /**
     * When AppConstants.currentDevice is null, this and every other device field below stay null.
     */
    public BluetoothDeviceBean deviceBean;
    public BleDevice bleDevice;
    public String deviceType;

    public TreadmillDataUtils bleCommander;
    public BicycleDataUtils bleController;
    public DeviceCommander deviceController;
    public RoutePlanner routePlanner;

    // Static accessor used by the route creation callback
    public static void invokeUploadRoute(RoutePlanBaseActivity activity, MapModelBean mapModelBean) {
        activity.uploadRoute(mapModelBean);
    }

    public abstract void onRouteResult(int state);

    /**
     * toastHelper is created only in initDevice, so initDevice must run first. The toast shows
     * even when the stored uid is empty, but then no request is sent.
     */
    public void createRoute(MapModelBean mapModelBean) {
        toastHelper.show(getString(R.string.is_creating));
        if (!PrefsHelper.getString("uid").equals("")) {
            ApiClient.request(AppConstants.routeCreateUrl, new ApiCallback(new RouteCreateCallback(this, mapModelBean)));
        }
    }

    public final void uploadRoute(MapModelBean mapModelBean) {
        ApiClient.submitRoute(mapModelBean.getHashMap(), new ApiCallback(new RouteUploadCallback(this)));
    }

    /** A new route to plan: no point tapped yet. */
    public void initRoutePlanView() {
        routePlanner = new RoutePlanner();
    }

    public void initDevice() {
        toastHelper = new ToastHelper(this);

        deviceBean = AppConstants.currentDevice;
        if (deviceBean != null) {
            bleDevice = deviceBean.getBleDevice();
            deviceType = deviceBean.getDeviceType();
            // The two data helpers come from getInstance, while a new DeviceCommander is built on
            // every call.
            bleCommander = TreadmillDataUtils.getInstance(this);
            bleController = BicycleDataUtils.getInstance(this);
            deviceController = new DeviceCommander(bleDevice, deviceType);
        }
    }
}
