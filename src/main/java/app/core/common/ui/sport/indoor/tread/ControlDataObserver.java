/*
 * Keeps each chosen data page in the fragment and lets handleDataPage build its control.
 */
package app.core.common.ui.sport.indoor.tread;

import androidx.lifecycle.Observer;

import landavio.xm.landavio.bean.IndoorDataPage;
import landavio.xm.landavio.ui.sport.indoorSport.tread.TreadAnimationFragment;

/** A data page chosen: its control (speed or slope) is built. */
public class ControlDataObserver implements Observer<IndoorDataPage> {
    public final TreadAnimationFragment fragment;

    public ControlDataObserver(TreadAnimationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(IndoorDataPage page) {
        // A null page, or a page without an item, is ignored, so the page stored before and its
        // control stay in place.
        if (page != null && page.getItem() != null) {
            fragment.indoorDataPage = page;
            fragment.handleDataPage(page);
        }
    }
}
