/*
 * A view model that holds chart series. updateChart copies the program segments, lets
 * ChartDataCache accumulate their times, and builds speed and slope entries from the cache. It
 * then loads four metric series and passes them to a FitLineGraphView. All series lists start
 * empty and non-null.
 */
package com.xm.landavio.sport.device.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.program.chart.ChartDataCache;

import com.github.mikephil.charting.data.Entry;
import com.xm.landavio.sport.device.view.FitLineGraphView;
import com.xm.landavio.sport.training.bean.ProgramDetailBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ChartModel extends AndroidViewModel {
    public List<Entry> heartRateEntries;
    public List<Entry> distanceEntries;
    public List<Entry> calorieEntries;
    public List<Entry> paceEntries;

    public List<Entry> speedEntries = new ArrayList<>();
    public List<Entry> altitudeEntries = new ArrayList<>();
    public List<ProgramDetailBean.DataBeanX.DataBean> programs;

    public ChartModel(@NonNull Application application) {
        super(application);

        heartRateEntries = new ArrayList<>();
        distanceEntries = new ArrayList<>();
        calorieEntries = new ArrayList<>();
        paceEntries = new ArrayList<>();
    }

    /**
     * 深度拷贝
     */
    public static <E> List<E> deepCopy(List<E> src) {
        // Copies the list by serializing and reading it back, so every element must be
        // Serializable. Any failure prints the trace and returns a new empty list, which looks the
        // same as copying an empty list.
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(
                    byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            @SuppressWarnings("unchecked")
            List<E> dest = (List<E>) in.readObject();
            return dest;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * The four series are replaced only when splitSegments returns exactly four lists. Otherwise
     * the previous lists stay in place.
     */
    public final void loadChartEntries(float totalTimeInMinutes) {
        List<List<Entry>> chartEntries = ChartDataCache.splitSegments(totalTimeInMinutes);
        if (chartEntries.size() == 4) {
            heartRateEntries = chartEntries.get(0);
            distanceEntries = chartEntries.get(1);
            calorieEntries = chartEntries.get(2);
            paceEntries = chartEntries.get(3);
        }
    }

    public void updateChart(int time, FitLineGraphView view, List<ProgramDetailBean.DataBeanX.DataBean> programs, int mode) {
        // Cleared first, so for modes other than 0 and 5, or for an empty program, these lists
        // stay empty after the call.
        speedEntries.clear();
        altitudeEntries.clear();
        // accumulateTimes receives the copy rather than the caller's list and its elements.
        this.programs = deepCopy(programs);
        this.programs = ChartDataCache.accumulateTimes(this.programs);
        if (mode == 0 || mode == 5) {
            if (this.programs != null && this.programs.size() > 0) {
                this.speedEntries = ChartDataCache.buildSpeedEntries();
                this.altitudeEntries = ChartDataCache.buildSlopeEntries();
                // Converts seconds to minutes; 1800 becomes 30.0.
                loadChartEntries(time * 1.0f / 60);
                view.setChartData(heartRateEntries, distanceEntries, calorieEntries, paceEntries, 3.0f);
            }
        }
    }
}
