// Stand-in for MPAndroidChart: the data sets one chart shows.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {
    protected final List<T> dataSets;
    /** Labels of the x positions 0, 1, 2 … (the older API gives them with the data). */
    protected List<String> xVals;

    @SafeVarargs
    protected ChartData(T... sets) {
        dataSets = new ArrayList<>(Arrays.asList(sets));
    }

    @SuppressWarnings("unchecked")
    protected ChartData(List<?> sets) {
        dataSets = sets == null ? new ArrayList<>() : (List<T>) sets;
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public List<String> getXVals() {
        return xVals;
    }

    public void addDataSet(T set) {
        dataSets.add(set);
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : dataSets) {
            if (set != null) {
                count += set.getEntryCount();
            }
        }
        return count;
    }

    public void setValueTextSize(float size) {
        for (T set : dataSets) {
            set.setValueTextSize(size);
        }
    }

    /** The sets read their entry lists when drawn, so there is nothing to recompute here. */
    public void notifyDataChanged() {
    }
}
