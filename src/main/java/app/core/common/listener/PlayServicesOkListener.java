package app.core.common.listener;

import android.content.DialogInterface;

import landavio.xm.landavio.base.MapBaseActivity;

/**
 * "No Google Play services" acknowledged: the map screen, which needs them, closes.
 */
public class PlayServicesOkListener implements DialogInterface.OnClickListener {
    private final MapBaseActivity activity;

    public PlayServicesOkListener(MapBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
