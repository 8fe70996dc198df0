/*
 * Observes the selected IndoorDataPage. It drops null pages and pages with no item. Any other page
 * is first stored on the fragment and then passed to handleDataPage.
 */
package shared.app.core.ui.sport.indoor.boat;

import androidx.lifecycle.Observer;

import landavio.xm.landavio.bean.IndoorDataPage;
import landavio.xm.landavio.ui.sport.indoorSport.boat.BoatAnimationFragment;

/** A data page chosen: its control (resistance or slope) is built. */
public class DataObserver implements Observer<IndoorDataPage> {
    public final BoatAnimationFragment fragment;

    public DataObserver(BoatAnimationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(IndoorDataPage page) {
        if (page != null && page.getItem() != null) {
            fragment.indoorDataPage = page;
            fragment.handleDataPage(page);
        }
    }
}
