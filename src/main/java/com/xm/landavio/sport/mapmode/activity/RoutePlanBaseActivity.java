/*
 * Base screen for planning and saving a map route. createRoute shows a wait dialog, uploads the
 * shared thumbnail, copies the returned URL into the route data and hands it to uploadRouteData.
 * That method posts the route and passes the new id to the subclass through onRouteSaved. Every
 * success, error and parse-failure path ends in TipDialog.dismiss. initSession separately copies
 * the connected device's data from the global session into this screen's fields.
 */
package com.xm.landavio.sport.mapmode.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import api.request.ApiHelper;
import net.garrobex.ProgressObserver;
import net.garrobex.ResultCallback;
import app.util2.AppConfig;
import app.prefs.PrefsHelper;
import app.ble.device.DeviceCommander;
import app.ble.device.DeviceManager;
import app.ble.device.DeviceInfo;
import com.landavio.R;
import com.xm.fit.fsble.ble.model.BleDevice;
import com.xm.landavio.ui.sport.mapmode.MapModelBean;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RoutePlanBaseActivity extends AppCompatActivity {
    /**
     * Filled by initSession from AppConfig.deviceSession; this field, bleDevice and deviceName
     * stay null when no session exists.
     */
    public DeviceInfo mapSession;
    public BleDevice bleDevice;
    public String deviceName;

    /**
     * Sends the route's map to addRoute and reads data.id from the reply. If data or id is
     * missing, the exception is caught, the dialog closed and onRouteSaved not called.
     */
    public final void uploadRouteData(MapModelBean data) {
        ApiHelper.createMapModel(data.getHashMap(), new ProgressObserver(new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    // getJSONObject and getInt throw when data or id is absent, which lands in the
                    // catch below.
                    JSONObject jsonObject = new JSONObject(response).getJSONObject("data");
                    int id = jsonObject.getInt("id");
                    if (jsonObject != null) {
                        RoutePlanBaseActivity.this.onRouteSaved(id);
                        TipDialog.dismiss();
                    }
                    TipDialog.dismiss();
                } catch (Exception e) {
                    TipDialog.dismiss();
                }
            }

            @Override
            public void onError(String error) {
                TipDialog.dismiss();
            }
        }));
    }

    /**
     * Call this before reading bleDevice or deviceName, since only this method fills them.
     */
    public void initSession() {
        DeviceInfo session = AppConfig.deviceSession;
        this.mapSession = session;
        if (session != null) {
            this.bleDevice = session.getBleDevice();
            this.deviceName = this.mapSession.getName();
            new DeviceCommander(this.bleDevice, DeviceManager.getInstance().getCurrentDeviceType());
        }
    }

    public void createRoute(final MapModelBean data) {
        // The dialog is shown before the uid check, so each branch below has to close it.
        WaitDialog.show(this, getString(R.string.is_creating));
        // Upload the thumbnail first, then save the route with the returned image URL.
        if (!PrefsHelper.getString("uid").equals("")) {
            ApiHelper.submitBitmap(AppConfig.thumbnail, new ProgressObserver(new ResultCallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject object = (JSONObject) jsonObject.get("data");
                        String url = object.getString("url");
                        // The image URL is stored on the route data before uploading, so the saved
                        // route carries its thumbnail.
                        data.setImage(url);
                        RoutePlanBaseActivity.this.uploadRouteData(data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        TipDialog.dismiss();
                    }
                }

                @Override
                public void onError(String error) {
                    TipDialog.dismiss();
                }
            }));
        } else {
            // With an empty uid nothing is uploaded and onRouteSaved is never called; the only
            // visible effect is that the dialog closes.
            TipDialog.dismiss();
        }
    }

    /**
     * Receives the server-assigned id after a successful save; each subclass decides what follows.
     */
    public abstract void onRouteSaved(int routeId);
}
