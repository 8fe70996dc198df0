/*
 * Observes the selected IndoorDataPage. Any non-null page is stored on the fragment, even one
 * without an item. The item's title and value are copied into the header text views only when an
 * item is present, and a null page changes nothing.
 */
package shared.app.core.ui.sport.indoor.graph;

import androidx.lifecycle.Observer;

import landavio.xm.landavio.bean.IndoorDataPage;
import landavio.xm.landavio.ui.sport.indoorSport.fragment.IndoorDeviceGraphFragment;

/** The data page chosen: the graph page heads with its item. */
public class DataPageObserver implements Observer<IndoorDataPage> {
    public final IndoorDeviceGraphFragment fragment;

    public DataPageObserver(IndoorDeviceGraphFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(IndoorDataPage page) {
        if (page == null) {
            return;
        }
        fragment.dataPage = page;
        // Without an item the stored page still changes, but the header keeps the previous page's
        // title and value.
        if (page.getItem() != null) {
            fragment.binding.tvPageUnit.setText(page.getItem().getTitle());
            fragment.binding.tvPageValue.setText(page.getItem().getValue());
        }
    }
}
