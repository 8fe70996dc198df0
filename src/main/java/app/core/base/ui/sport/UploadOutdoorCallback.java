/*
 * Shows how an upload of the record ended on SportAResultActivity's progress dialog: the
 * save-success string when the reply code is 1, otherwise the server's msg text.
 */
package app.core.base.ui.sport;

import app.core.base.net.callback.ResultCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landavio.R;
import landavio.xm.landavio.ui.sport.SportAResultActivity;

/** The record is on the server (or the reason it is not). */
public class UploadOutdoorCallback implements ResultCallback {
    public final SportAResultActivity activity;

    public UploadOutdoorCallback(SportAResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        JSONObject reply = JSON.parseObject(body);
        // If the reply has no msg field, fastjson's getString gives null, and that null is what
        // the dialog receives.
        activity.progressDialog.show(reply.getIntValue("code") == 1 ? activity.getString(R.string.save_success) : reply.getString("msg"));
    }

    @Override
    public void onFailure(String message) {
        // A request that fails never reaches the code check, so the fixed save-failed string is
        // shown.
        activity.progressDialog.show(activity.getString(R.string.save_failed));
    }
}
