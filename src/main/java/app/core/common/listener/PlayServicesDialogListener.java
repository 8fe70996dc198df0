package app.core.common.listener;

import android.content.DialogInterface;

import landavio.xm.landavio.base.MapBaseFragment;

/**
 * "No Google Play services" acknowledged: the map screen, which needs them, closes.
 */
public class PlayServicesDialogListener implements DialogInterface.OnClickListener {
    private final MapBaseFragment fragment;

    public PlayServicesDialogListener(MapBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
