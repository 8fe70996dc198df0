/*
 * For an item chosen in FitDataView, builds an IndoorDataPage of kind 1 around it, posts it
 * through baseControlModel, then lets the fragment handle it.
 */
package core.app.base.ui.sport;

import com.xm.landavio.sport.device.bean.GraphItem;
import landavio.xm.landavio.bean.IndoorDataPage;
import landavio.xm.landavio.ui.newsport.IndoorNewDeviceMainFragment;
import landavio.xm.landavio.ui.newsport.widget.FitDataView;

/** A data item chosen in the data view: the control page opens for it. */
public class ControlItemListener implements FitDataView.OnItemSelectListener {
    public final IndoorNewDeviceMainFragment fragment;

    public ControlItemListener(IndoorNewDeviceMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(GraphItem item, int position) {
        // One page object is stored on the fragment, posted to the model and handled, so all three
        // refer to the same instance.
        fragment.indoorDataPage = new IndoorDataPage(1, item);
        fragment.baseControlModel.postIndoorPage(fragment.indoorDataPage);
        fragment.handleDataPage(fragment.indoorDataPage);
    }
}
