package core.app.base.ui.sport;

import app.core.base.net.callback.ResultCallback;
import landavio.xm.landavio.ui.newsport.IndoorNewDeviceMainFragment;

/** The program's last stage is over: the workout stops, which leads to its result. */
public class StartCallback implements ResultCallback {
    public final IndoorNewDeviceMainFragment fragment;

    public StartCallback(IndoorNewDeviceMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String body) {
        fragment.onPauseRequested(null);
    }

    @Override
    public void onFailure(String message) {
        fragment.onPauseRequested(null);
    }
}
