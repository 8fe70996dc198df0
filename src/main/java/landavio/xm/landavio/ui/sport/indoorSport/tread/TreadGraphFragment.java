/*
 * Treadmill graph page: for each device record it shows the value at the index of the first
 * selected graph item in tvPageValue. It changes nothing when no item is selected.
 */
package landavio.xm.landavio.ui.sport.indoorSport.tread;

import app.sport.data.SportData;
import com.xm.landavio.common.device.RunningSportDataBean;
import app.sport.core.util.GraphItemProvider2;

import com.xm.landavio.sport.device.bean.GraphItem;
import landavio.xm.landavio.ui.sport.indoorSport.fragment.IndoorDeviceGraphFragment;

import java.util.List;
import java.util.stream.Collectors;

public class TreadGraphFragment extends IndoorDeviceGraphFragment {


    /**
     * 设备传输数据
     */
    @Override
    public void onDeviceDataReceived(SportData data) {
        // Casts without checking, so only RunningSportDataBean records are expected here.
        RunningSportDataBean record = (RunningSportDataBean) data;
        // When several items are selected, only the first in list order is used.
        List<GraphItem> selectedGraphItems = graphItems.stream().filter(graphItem -> graphItem.isSelected()).collect(Collectors.toList());
        if (selectedGraphItems != null && selectedGraphItems.size() > 0) {
            GraphItem graphItem = selectedGraphItems.get(0);
            binding.tvPageValue.setText(record.getValue(graphItem.getIndex()));
        }

    }


    @Override
    public List<GraphItem> createGraphItems() {
        return GraphItemProvider2.getDataItems(getContext());
    }


}
