/*
 * Fills the device screen from the server's model reply and the activity's current device. The
 * reply's data is used only when its code is 1; any other code gives an empty model, so the brand
 * falls back to "--". The device's own type string, parsed to a number, picks both the placeholder
 * picture and the type label from two parallel arrays, and a number outside them leaves the image
 * and the type text as they were.
 */
package core.app.common.ui.index;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.landavio.R;

import app.core.base.net.callback.ResultCallback;
import landavio.xm.landavio.ui.index.DeviceInfoActivity;

/**
 * The machine's model as the server knows it: its picture, brand, name and kind on the device screen.
 */
public class DeviceInfoResponseHandler implements ResultCallback {
    /**
     * Parallel to PICTURES: both hold seven entries in the same order, so one index picks a label
     * and its matching picture.
     */
    private static final int[] TYPES = {R.string.treadmill, R.string.elliptic_machine, R.string.bicycle,
            R.string.rowing_machine, R.string.spinning, R.string.stepper, R.string.rope_skipping};
    private static final int[] PICTURES = {R.mipmap.device_0, R.mipmap.device_1, R.mipmap.device_2, R.mipmap.device_3,
            R.mipmap.device_4, R.mipmap.device_5, R.mipmap.device_6};

    private final DeviceInfoActivity activity;

    public DeviceInfoResponseHandler(DeviceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        JSONObject reply = JSON.parseObject(body);
        // An empty object stands in for a failed reply, so the lookups below return null instead
        // of failing.
        JSONObject model = reply.getIntValue("code") == 1 ? reply.getJSONObject("data") : new JSONObject();
        String brand = model.getString("brand");
        activity.tvDeviceBrand.setText(brand == null || brand.isEmpty() ? "--" : brand);
        activity.tvDeviceModel.setText(activity.device.getName());
        // Integer.parseInt throws NumberFormatException on a non-numeric type; for example "2"
        // selects the bicycle label and device_2.
        int type = Integer.parseInt(activity.device.getDeviceType());
        // The check keeps the array reads in range; a type of 7 or -1 sets neither the image nor
        // the type text.
        if (type >= 0 && type < TYPES.length) {
            Glide.with(activity).load(model.getString("image")).placeholder(PICTURES[type]).into(activity.ivDeviceImage);
            activity.tvDeviceType.setText(TYPES[type]);
        }
    }
}
