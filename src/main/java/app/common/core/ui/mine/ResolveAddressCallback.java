/*
 * Handles the server's reply after the position's address is sent. On code 1 the returned user
 * data is saved, and the Address supplies the province and city for the screen. The loading dialog
 * closes whatever the reply is.
 */
package app.common.core.ui.mine;

import android.location.Address;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.core.base.net.callback.ResultCallback;
import base.app.common.ui.index.UserSyncCallback;
import landavio.xm.landavio.ui.mine.MineInformationActivity;

/**
 * The reply to the city found from the user's position: kept, shown, and the "locating" prompt closes.
 */
public class ResolveAddressCallback implements ResultCallback {
    private final MineInformationActivity activity;
    /**
     * Address found earlier from the position; it is read only when the reply has code 1.
     */
    private final Address address;

    public ResolveAddressCallback(MineInformationActivity activity, Address address) {
        this.activity = activity;
        this.address = address;
    }

    @Override
    public void onSuccess(String body) {
        JSONObject reply = JSON.parseObject(body);
        if (reply.getIntValue("code") == 1) {
            UserSyncCallback.saveUser(reply.getJSONObject("data"));
            activity.province = address.getAdminArea();
            activity.city = address.getLocality();
            // Shown joined without a space: admin area "A" and locality "B" show as "AB".
            activity.tvLocalCity.setText(activity.province + activity.city);
        }
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onFailure(String message) {
        activity.loadingDialog.dismiss();
    }
}
