/*
 * Shows on the bicycle graph page the current value of the first selected data item, with the item
 * list taken from GraphItemProvider2's data items.
 */
package landavio.xm.landavio.ui.sport.indoorSport.bicycle;

import com.xm.landavio.common.device.BicycleSportDataBean;
import app.sport.data.SportData;
import app.sport.core.util.GraphItemProvider2;

import com.xm.landavio.sport.device.bean.GraphItem;
import landavio.xm.landavio.ui.sport.indoorSport.fragment.IndoorDeviceGraphFragment;

import java.util.List;
import java.util.stream.Collectors;

public class BicycleGraphFragment extends IndoorDeviceGraphFragment {
    @Override
    public void onDeviceDataReceived(SportData sportData) {
        // Only the first selected graph item is shown. With none selected, the text keeps its
        // previous value. The cast requires BicycleSportDataBean.
        BicycleSportDataBean data = (BicycleSportDataBean) sportData;
        // The filter runs again on each data update; the index of the first match chooses which
        // value getValue returns.
        List<GraphItem> items = graphItems.stream().filter(item -> item.isSelected()).collect(Collectors.toList());
        if (items != null && items.size() > 0) {
            binding.tvPageValue.setText(data.getValue(items.get(0).getIndex()));
        }
    }

    @Override
    public List<GraphItem> createGraphItems() {
        return GraphItemProvider2.getDataItems(getContext());
    }
}
