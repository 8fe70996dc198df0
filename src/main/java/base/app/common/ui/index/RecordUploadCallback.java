package base.app.common.ui.index;

import com.alibaba.fastjson.JSON;

import app.core.base.net.callback.ResultCallback;
import app.prefs.PrefsHelper;
import landavio.xm.landavio.ui.index.MainActivity;

/**
 * The reply to a workout record kept while signed out and sent again: once the server has it, nothing is left to send.
 */
public class RecordUploadCallback implements ResultCallback {

    public RecordUploadCallback(MainActivity activity) {
    }

    @Override
    public void onSuccess(String body) {
        if (JSON.parseObject(body).getIntValue("code") == 1) {
            PrefsHelper.putValue("run_record", "1");
        }
    }
}
