/*
 * Starts a new band scan through the fragment on each click; the clicked view is not read.
 */
package common.fitness.app.ui.sport;

import android.view.View;

import landavio.xm.landavio.ui.sport.SportDeviceFragment;

/** Scans for bands again. */
public class SearchClickListener implements View.OnClickListener {
    public final SportDeviceFragment fragment;

    public SearchClickListener(SportDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startWearScan();
    }
}
