/*
 * On a tap of the slope item, stores an IndoorDataPage of kind 0 for it on the fragment, lets the
 * fragment handle it, then posts control type 2 to the model.
 */
package core.app.base.ui.sport;

import com.xm.landavio.sport.device.bean.GraphItem;
import landavio.xm.landavio.bean.IndoorDataPage;
import landavio.xm.landavio.ui.newsport.IndoorNewDeviceMainFragment;
import landavio.xm.landavio.ui.newsport.widget.FitControlView;

/** The slope control tapped: the control panel switches to slope. */
public class SlopeItemClickListener implements FitControlView.OnItemClickListener {
    public final IndoorNewDeviceMainFragment fragment;

    public SlopeItemClickListener(IndoorNewDeviceMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(GraphItem item) {
        fragment.indoorDataPage = new IndoorDataPage(0, item);
        fragment.handleDataPage(fragment.indoorDataPage);
        // postValue delivers later on the main thread, so observers get type 2 after
        // handleDataPage has run; the speed listener posts 1 the same way.
        fragment.sportDataModel.getControlTypeLiveData().postValue(2);
    }
}
