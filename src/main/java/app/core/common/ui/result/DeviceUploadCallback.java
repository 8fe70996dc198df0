/*
 * Reads the model lookup reply. Code 1 supplies the data object, and its "image" goes to
 * loadDeviceIcon.
 */
package app.core.common.ui.result;

import app.core.base.net.callback.ResultCallback;
import app.core.common.util.AppConstants;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import landavio.xm.landavio.ui.sport.SportResultActivity;

/** What the server knows of the machine's model: its picture on the result. */
public class DeviceUploadCallback implements ResultCallback {
    public final SportResultActivity activity;

    public DeviceUploadCallback(SportResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        JSONObject reply = JSON.parseObject(body);
        JSONObject data = reply.getIntValue("code") == 1 ? reply.getJSONObject("data") : null;
        // Any other code still calls loadDeviceIcon, with null.
        activity.loadDeviceIcon(data == null ? null : data.getString("image"));
        // The brand is written to the shared AppConstants.manufacturer only when data exists;
        // otherwise the earlier value stays.
        if (data != null) {
            AppConstants.manufacturer = data.getString("brand");
        }
    }
}
