/*
 * Contract that builds GraphItem lists from data of type T, returns them by selection state, and
 * supplies int arrays of selected and unselected image ids and titles.
 */
package com.xm.landavio.common.inter;

import com.xm.landavio.sport.device.bean.GraphItem;

import java.util.List;

public interface GraphItemInterface<T> {
    List<GraphItem> setUpGraphItems(T data);

    List<GraphItem> getGraphItems(boolean selectState);

    int[] getUnSelectedImageIds();

    int[] getSelectedImageIds();

    int[] getTitles();
}
