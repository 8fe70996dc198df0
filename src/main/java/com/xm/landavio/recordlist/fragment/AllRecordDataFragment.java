/*
 * Shows the whole-history record view: a bar chart of totals and a paged list of records with
 * pull-to-refresh, load-more and month headers. onCreateView wires the binding, chart, list and
 * refresh listeners, then calls setRecordType, which resets paging and requests the chart and
 * first page with period code "4" and end date currentDate. The overridden renderChart and
 * renderRecords take the loaded results; renderRecords appends pages to records and remarks month
 * starts. offset, hasMore and records are shared between the listeners and renderRecords, and
 * pages advance 10 records at a time.
 */
package com.xm.landavio.recordlist.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import app.chart.RecordChartData;
import app.prefs.DateUtils;
import app.prefs.RequestParams;

import com.landavio.R;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.xm.landavio.databinding.FragmentAllRecordDataBinding;
import com.xm.landavio.recordlist.bean.LineBean;
import com.xm.landavio.recordlist.bean.LineType;
import com.xm.landavio.recordlist.bean.NewSportRecordBean;
import com.xm.landavio.recordlist.bean.page.RecordPageItem;
import com.xm.landavio.recordlist.model.AllRecordModel;
import com.xm.landavio.recordlist.view.RecordPageAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 运动记录-全部fragment
 *
 */
public class AllRecordDataFragment extends RecordBaseFragment {
    public FragmentAllRecordDataBinding binding;
    public AllRecordModel viewModel;

    /**
     * End date sent with every chart and page request; set once in onCreateView, so refreshes and
     * type changes reuse the same value.
     */
    public String currentDate;
    /**
     * Cleared when a page comes back null; while false, load-more only closes the footer and sends
     * no request.
     */
    public boolean hasMore = true;
    /**
     * The same list instance is handed to every RecordPageAdapter built here, so clearing or
     * appending to it changes what the adapter shows.
     */
    public List<RecordPageItem> records = new ArrayList<>();
    /**
     * Start index of the last requested page: 0, then 10, 20 and so on.
     */
    public int offset = 0;

    public AllRecordDataFragment() {
        // Required empty public constructor
    }

    /**
     * recordType is a static field of RecordBaseFragment, so the value written here is seen by
     * every fragment of that hierarchy, not just this instance.
     */
    public AllRecordDataFragment(int recordType) {
        RecordBaseFragment.recordType = recordType + "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentAllRecordDataBinding.inflate(inflater);
        viewModel = new ViewModelProvider(getActivity()).get(AllRecordModel.class);
        currentDate = DateUtils.getLastDayOfYear(new Date(), 0);
        setBarChart(binding.a);
        bindRecyclerView(binding.b);
        setupLayoutManager();
        binding.setVariable(1, viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.c.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Offset moves before the request, so the second page asks for offset "10".
                if(hasMore) {
                    offset += 10;
                    loadRecordPage(recordType, "4", currentDate, offset + "", false);
                } else {
                    binding.c.finishLoadMoreWithNoMoreData();
                }
            }
        });

        binding.c.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset first so the request goes out with offset 0 on an emptied list; the true
                // flag lets renderRecords end the refresh animation.
                resetState();
                loadRecordPage(recordType, "4", currentDate, offset + "", true);
            }
        });
        // Runs last because it uses binding, currentDate and the refresh layout set up above; it
        // starts the first chart and page loads.
        setRecordType(Integer.parseInt(recordType));
        return binding.getRoot();
    }

    @Override
    public void renderChart(List<LineBean> lineBeans) {
        // One bar per LineBean at x equal to its index, with the height parsed from its string y
        // value by Float.valueOf, which throws on text that is not a number.
        barChart.clear();
        List<BarEntry> entries = new ArrayList<BarEntry>();
        for (int i = 0; i < lineBeans.size(); i++) {
            entries.add(new BarEntry(1f * i, Float.valueOf(lineBeans.get(i).getY())));
        }
        // Adds an empty bar after the last one: 12 beans give bars at x 0 to 11 plus a zero bar at
        // x 12.
        entries.add(new BarEntry(1f * lineBeans.size(), 0));
        BarDataSet dataSet = new BarDataSet(entries, "");
        dataSet.setColor(getContext().getResources().getColor(android.R.color.holo_red_light));
        BarData barData = new BarData(dataSet);
        // Text size 0 hides the value printed above each bar.
        barData.setValueTextSize(0f);
        barData.setBarWidth(0.3f);
        // Set labels
        XAxis xAxis = barChart.getXAxis();
        xAxis.setValueFormatter(new ArrayLabelFormatter(RecordChartData.xValues));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setSpaceMax(0.15f);
        xAxis.setGranularity(1.0f);
        // One x label per LineBean; the y axis starts at zero with exactly 4 evenly spaced labels.
        xAxis.setLabelCount(lineBeans.size());
        YAxis axisLeft = barChart.getAxisLeft();
        axisLeft.setAxisMinimum(0.0f);
        axisLeft.setLabelCount( 4, true);
        barChart.getDescription().setEnabled(false);
        axisLeft.setDrawGridLines(false);
        barChart.getAxisRight().setEnabled(false);
        barChart.getLegend().setEnabled(false);
        barChart.setData(barData);
        barChart.setFitBars(false);
        barChart.invalidate();
    }

    /**
     * Returns paging to the first page; clearing records also empties the list the current adapter
     * shows, and the footer's no-more-data state is lifted.
     */
    public final void resetState() {
        offset = 0;
        records.clear();
        hasMore = true;
        binding.c.setNoMoreData(false);
    }

    @Override
    public void renderRecords(List<RecordPageItem> recordPageItems, boolean reset) {
        // A null page is taken as the end of the data.
        if (recordPageItems == null) {
            hasMore = false;
            // On the first page this leaves an empty list on screen through a fresh adapter.
            if (offset == 0) {
                records.clear();
                adapter = new RecordPageAdapter(records);
                if (recyclerView != null) {
                    recyclerView.setAdapter(adapter);
                }
            }
            // A load-more call marks the footer as out of data; a refresh only stops its spinner.
            if (!reset) {
                binding.c.setNoMoreData(true);
            } else {
                binding.c.finishRefresh(); //-- 刷新结束
            }
        } else {
            // Ends whichever load or refresh animation is running before the page is appended.
            if (binding.c.getState() == RefreshState.Loading) {
                binding.c.finishLoadMore(); //-- 加载结束
            }
            if (reset && binding.c.getState() == RefreshState.Refreshing) {
                binding.c.finishRefresh(); //-- 刷新结束
            }
            records.addAll(recordPageItems);
        }
        // Marking new month
        List<Integer> newMonthIndex = new ArrayList<>();
        // Marks every record whose year and month differ from the previous record's. For example,
        // display dates in months 04, 04 and 03 of one year parse to values such as yyyy04 and
        // yyyy03, so indexes 0 and 2 are marked. Index 0 is always marked, and the null check is
        // always true because the value is a concatenation.
        int mon = 0;
        for (int i = 0; i < records.size(); ++i) {
            String compareMon = records.get(i).getDisplayDate().substring(0, 4) + records.get(i).getDisplayDate().substring(5, 7);
            if (i == 0 && compareMon != null) {
                mon = Integer.parseInt(compareMon);
                newMonthIndex.add(i);
            } else {
                if (mon != Integer.parseInt(compareMon)) {
                    newMonthIndex.add(i);
                    mon = Integer.parseInt(compareMon);
                }
            }
            // Every flag is cleared first because rows from earlier pages were already marked; the
            // flags are then set again from newMonthIndex.
            records.get(i).setMonthStart(false);
        }
        newMonthIndex.stream().forEach(index -> {
            records.get(index).setMonthStart(true);
        });
        // Reuses the adapter if it is still attached; otherwise it builds and attaches one over
        // the same records list.
        if (adapter != null && recyclerView != null && recyclerView.getAdapter() == adapter) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new RecordPageAdapter(records);
            if (recyclerView != null) {
                recyclerView.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onItemMenuClick(int position) {
        // Passes the record's id as the "rid" parameter together with its position; removeItem
        // later takes the same position.
        deleteRecord(position, RequestParams.getOptionalParams("rid", records.get(position).getId() + ""));
    }

    @Override
    public void removeItem(int position) {
        RecordPageItem removed = records.remove(position);
        adapter.notifyItemRemoved(position);
        // The next record of the same month takes over the removed one's month header.
        if (removed.isMonthStart() && position < records.size() && !records.get(position).isMonthStart()) {
            records.get(position).setMonthStart(true);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void showSummary(NewSportRecordBean record) {
        // The view model is scoped to the activity by ViewModelProvider(getActivity()), so the
        // posted summary is visible outside this fragment.
        viewModel.postRecord(record);
    }

    @Override
    public void setRecordType(int type) {
        // Saves the type in the shared static field, clears paging and requests the chart
        // (LineType.ALL) and the first page at offset "0". Type 1000 shows the calories summary
        // label; every other type shows the total-distance label.
        recordType = type + "";
        resetState();
        loadChartData(recordType, "4", currentDate, LineType.ALL);
        loadRecordPage(recordType, "4", currentDate, offset + "", false);
        if (type == 1000) {
            binding.g.setText(getString(R.string.video_sport_calories));
        } else {
            binding.g.setText(getString(R.string.k_total_km));
        }
    }
}
