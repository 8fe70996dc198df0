/*
 * Turns a tap on a GridAdapter item into a new IndoorDataPage that wraps the item with 0 as its
 * first argument, and posts it through the fragment's controlModel. Nothing on the fragment is
 * changed here; any update comes from whatever observes that page.
 */
package shared.app.core.ui.sport.indoor.graph;

import com.xm.landavio.sport.device.bean.GraphItem;
import landavio.xm.landavio.adapter.GridAdapter;
import landavio.xm.landavio.bean.IndoorDataPage;
import landavio.xm.landavio.ui.sport.indoorSport.fragment.IndoorDeviceGraphFragment;

/** A graph item tapped: it becomes the data page of the first page. */
public class GraphItemClickListener implements GridAdapter.OnItemClickListener {
    public final IndoorDeviceGraphFragment fragment;

    public GraphItemClickListener(IndoorDeviceGraphFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(GraphItem item) {
        fragment.controlModel.postIndoorPage(new IndoorDataPage(0, item));
    }
}
