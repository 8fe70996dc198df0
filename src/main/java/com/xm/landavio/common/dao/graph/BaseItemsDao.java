/*
 * Keeps one cached list of graph tiles per instance, built from parallel arrays of title,
 * unselected-icon and selected-icon resources. It also keeps the distance tile's unit suffix in
 * step with the current mile setting, and clear() blanks the tiles without discarding them.
 */
package com.xm.landavio.common.dao.graph;

import android.content.Context;

import com.landavio.R;
import com.xm.landavio.sport.device.bean.GraphItem;

import java.util.ArrayList;
import java.util.List;

public class BaseItemsDao {
    public Context context;
    public List<GraphItem> items;


    /**
     * Sets every cached tile to unselected with an empty value; does nothing before the first
     * build.
     */
    public void clear() {
        if (items == null) {
            return;
        }
        for (GraphItem item : items) {
            item.setSelected(false);
            item.setValue("");
        }

    }

    /**
     * Builds the list only on the first call, so its length and icons are fixed by that call's
     * arrays. kmPosition must be a valid index, and both icon arrays must be at least as long as
     * titles.
     */
    public List<GraphItem> getGraphItems(Context context,int[] titles,int[] unSelectedImageIds,int[] selectedImageIds,int kmPosition,boolean isMile) {
        String unit=context.getString(R.string.kilometers);
        if (isMile) {
            unit=context.getString(R.string.mile);
        } else {
            unit=context.getString(R.string.kilometers);
        }
        // Locks on the RunningItemsDao class, so calls of this method on any subclass do not
        // interleave.
        synchronized (RunningItemsDao.class) {
            if (items == null) {
                items = new ArrayList<>();
                for (int i = 0; i < titles.length; i++) {
                    GraphItem item = new GraphItem(context, titles[i], "", unSelectedImageIds[i], selectedImageIds[i]);
                    item.setIndex(i);
                    if (i == kmPosition) {

                        item.setTitle(item.getTitle() + "(" + unit + ")");
                    }
                    items.add(item);
                }
            }
            // Runs on every call and rebuilds the title from the resource instead of appending to
            // the cached title, so suffixes do not pile up: T(km) later becomes T(mile), not
            // T(km)(mile).
            if (items != null) {
                GraphItem item = new GraphItem(context, titles[kmPosition], "", unSelectedImageIds[kmPosition], selectedImageIds[kmPosition]);
                item.setIndex(kmPosition);
                item.setTitle(item.getTitle() + "(" + unit + ")");
                items.get(kmPosition).setTitle(item.getTitle());
            }
        }

        return items;
    }

}
