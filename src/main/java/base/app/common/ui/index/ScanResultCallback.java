package base.app.common.ui.index;

import com.alibaba.fastjson.JSON;
import com.landavio.R;

import app.core.base.net.callback.ResultCallback;
import landavio.xm.landavio.ui.index.MineFragment;

/**
 * The reply to a machine's code scanned on the "me" tab: the user is told whether the machine took the login.
 */
public class ScanResultCallback implements ResultCallback {
    private final MineFragment fragment;

    public ScanResultCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String body) {
        if (!fragment.isAdded()) {
            return;
        }
        if (JSON.parseObject(body).getIntValue("code") == 1) {
            fragment.toastHelper.show(fragment.getString(R.string.scan_success));
        } else {
            fragment.toastHelper.show(fragment.getString(R.string.scan_failed));
        }
    }

    @Override
    public void onFailure(String message) {
        if (!fragment.isAdded()) {
            return;
        }
        fragment.toastHelper.show(fragment.getString(R.string.scan_failed));
    }
}
