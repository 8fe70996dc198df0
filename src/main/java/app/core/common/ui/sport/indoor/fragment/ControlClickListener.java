/*
 * On a click, posts page 0 to the control model, carrying over the item of the page last stored in
 * the fragment.
 */
package app.core.common.ui.sport.indoor.fragment;

import android.view.View;

import landavio.xm.landavio.bean.IndoorDataPage;
import landavio.xm.landavio.ui.sport.indoorSport.fragment.IndoorDeviceSpeedFragment;

/** A tap beside the control: back to the first page. */
public class ControlClickListener implements View.OnClickListener {
    public final IndoorDeviceSpeedFragment fragment;

    public ControlClickListener(IndoorDeviceSpeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // With no page observed yet, indoorDataPage is null and page 0 is posted with a null item.
        fragment.controlModel.postIndoorPage(new IndoorDataPage(0, fragment.indoorDataPage == null ? null : fragment.indoorDataPage.getItem()));
    }
}
