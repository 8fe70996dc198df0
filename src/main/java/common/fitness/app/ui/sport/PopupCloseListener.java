/*
 * Dismisses the fragment's popup on click; popupWindow must be set before this listener can be
 * clicked.
 */
package common.fitness.app.ui.sport;

import android.view.View;

import landavio.xm.landavio.ui.sport.SportDeviceFragment;

/** Closes the band list. */
public class PopupCloseListener implements View.OnClickListener {
    public final SportDeviceFragment fragment;

    public PopupCloseListener(SportDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popupWindow.dismiss();
    }
}
