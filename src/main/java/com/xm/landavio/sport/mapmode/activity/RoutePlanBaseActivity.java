package com.xm.landavio.sport.mapmode.activity;

import androidx.appcompat.app.AppCompatActivity;

import b.i.a.c.d_2;
import b.i.a.c.e_2;

import com.core.app.net.api.ApiClient;
import com.core.app.net.callback.ResponseListener;
import com.core.app.net.callback.ResponseObserver;
import com.core.app.util.GlobalData;
import com.core.app.util.storage.PreferenceUtils;
import com.core.ble.sdk.link.session.DeviceController;
import app.ble.device.DeviceManager;
import com.core.ble.sdk.link.session.DeviceSession;
import com.landavio.R;
import com.xm.fit.fsble.ble.model.BleDevice;
import com.xm.landavio.sport.mapmode.bean.MapModelBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for route-planning screens. Subclasses receive the route id the server assigns
 * through onRouteSaved.
 */
public abstract class RoutePlanBaseActivity extends AppCompatActivity {
    public DeviceSession mapSession;
    public BleDevice bleDevice;
    public String deviceName;

    /**
     * Sends the route's map to addRoute and reads data.id from the reply. If data or id is
     * missing, the exception is caught and onRouteSaved is not called.
     */
    public final void uploadRouteData(MapModelBean data) {
        ApiClient.addRoute(data.getHashMap(), new ResponseObserver(new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response).getJSONObject("data");
                    int id = jsonObject.getInt("id");
                    if (jsonObject != null) {
                        RoutePlanBaseActivity.this.onRouteSaved(id);
                        d_2.C();
                    }
                    d_2.C();
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(String error) {
            }
        }));
    }

    /**
     * When GlobalData has no session, mapSession becomes null, while bleDevice and deviceName keep
     * their earlier values.
     */
    public void initSession() {
        DeviceSession session = GlobalData.deviceSession;
        this.mapSession = session;
        if (session != null) {
            this.bleDevice = session.getDevice();
            this.deviceName = this.mapSession.getDeviceName();
            new DeviceController(this.bleDevice, DeviceManager.getInstance().getClient());
        }
    }

    public void createRoute(final MapModelBean data) {
        e_2.L(this, getString(R.string.is_creating));
        // Upload the thumbnail first, then save the route with the returned image URL.
        if (!PreferenceUtils.getString("uid").equals("")) {
            ApiClient.uploadImage(GlobalData.thumbnail, new ResponseObserver(new ResponseListener() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject object = (JSONObject) jsonObject.get("data");
                        String url = object.getString("url");
                        data.setImage(url);
                        RoutePlanBaseActivity.this.uploadRouteData(data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String error) {
                }
            }));
        }
    }

    /**
     * Receives the id read from the data object of the addRoute reply.
     */
    public abstract void onRouteSaved(int routeId);
}
