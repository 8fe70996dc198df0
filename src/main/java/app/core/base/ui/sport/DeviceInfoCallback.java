/*
 * Reads the server's reply about the device and passes its image value to
 * SportAResultActivity.loadDeviceIconFor, so the result page shows a picture of the machine.
 */
package app.core.base.ui.sport;

import app.core.base.net.callback.ResultCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import landavio.xm.landavio.ui.sport.SportAResultActivity;

/** What the server knows of the machine's model: its picture on the result. */
public class DeviceInfoCallback implements ResultCallback {
    public final SportAResultActivity activity;

    public DeviceInfoCallback(SportAResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        JSONObject reply = JSON.parseObject(body);
        // A code other than 1, or a reply with no data, still calls loadDeviceIconFor, but with
        // null in place of an image.
        JSONObject data = reply.getIntValue("code") == 1 ? reply.getJSONObject("data") : null;
        SportAResultActivity.loadDeviceIconFor(activity, data == null ? null : data.getString("image"));
    }
}
