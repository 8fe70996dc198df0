/*
 * Turns the server's answer to a record upload into a message through the activity's helper. A
 * code of 1 shows the save-success string, other codes show the reply's msg, and a failed request
 * shows the save-failed string.
 */
package app.core.common.ui.result;

import app.core.base.net.callback.ResultCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landavio.R;
import landavio.xm.landavio.ui.sport.SportResultActivity;

/** The record is on the server (or the reason it is not). */
public class RecordUploadCallback implements ResultCallback {
    public final SportResultActivity activity;

    public RecordUploadCallback(SportResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        JSONObject reply = JSON.parseObject(body);
        // A missing code reads as 0 through getIntValue, so such a reply falls to the msg branch.
        activity.helper.show(reply.getIntValue("code") == 1 ? activity.getString(R.string.save_success) : reply.getString("msg"));
    }

    @Override
    public void onFailure(String message) {
        activity.helper.show(activity.getString(R.string.save_failed));
    }
}
