/*
 * Shows one week of records at a time: a seven-bar chart and a paged, swipe-deletable list, both
 * for the week ending at currentDate. onCreateView binds the views, then starts the chart and
 * first-page requests through the base class, whose callbacks come back into renderChart,
 * renderRecords, showSummary and removeItem. pageOffset, hasMore and records hold the paging
 * state: load-more adds 10 to the offset, while refresh, setRecordType and week switching call
 * resetState before loading from offset 0. Previous and next clicks go through switchWeek, which
 * takes a neighbouring day from the view model and checks its week against the stored registration
 * date and the future.
 */
package com.xm.landavio.recordlist.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.prefs.DateUtils;
import app.prefs.PrefsHelper;
import app.prefs.RequestParams;
import app.chart.RecordChartData;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import com.landavio.R;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.xm.landavio.databinding.FragmentWeekRecordDataBinding;
import com.xm.landavio.recordlist.bean.LineBean;
import com.xm.landavio.recordlist.bean.LineType;
import com.xm.landavio.recordlist.bean.NewSportRecordBean;
import com.xm.landavio.recordlist.bean.page.RecordPageItem;
import com.xm.landavio.recordlist.model.WeekRecordModel;
import com.xm.landavio.recordlist.view.RecordPageAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class WeekRecordDataFragment extends RecordBaseFragment {

    public FragmentWeekRecordDataBinding binding;
    public WeekRecordModel viewModel;
    /**
     * Offset sent as the page tag; grows by 10 per load-more and returns to 0 in resetState.
     */
    public int pageOffset = 0;
    public String currentDate = "";
    /**
     * Cleared when renderRecords gets null, after which load-more stops asking the server.
     */
    public boolean hasMore = true;
    /**
     * Rows in display order; the positions given to onItemMenuClick and removeItem index this
     * list.
     */
    public List<RecordPageItem> records = new ArrayList<>();

    /**
     * Writes the shared static recordType, so constructing another fragment changes the type this
     * one requests.
     */
    public WeekRecordDataFragment(int recordType) {
        super();
        RecordBaseFragment.recordType = String.valueOf(recordType);
    }

    private void onPreviousClick(View view) {
        switchWeek("previousWeekLastDay");
    }

    private void onNextClick(View view) {
        switchWeek("nextWeekFirstDay");
    }

    /**
     * Must run before loading a new first page: renderRecords appends to records and sets a fresh
     * adapter only when records was empty beforehand.
     */
    public final void resetState() {
        pageOffset = 0;
        records.clear();
        hasMore = true;
        binding.e.setNoMoreData(false);
    }

    @Override
    public void renderChart(List<LineBean> lineBeans) {
        List<BarEntry> entries = new ArrayList<>();
        // Reads lineBeans indexes 0 to 6, so the series needs at least seven items; bar i sits at
        // x = i, which ArrayLabelFormatter labels with weekLabels[i].
        Stream.iterate(0, x -> x + 1).limit(7)
                .forEach(i -> entries.add(new BarEntry(i * 1.0f, Float.valueOf(lineBeans.get(i).getY()).floatValue())));
        BarDataSet dataSet = new BarDataSet(entries, "");
        dataSet.setColor(getContext().getResources().getColor(android.R.color.holo_red_light));

        BarData barData = new BarData(dataSet);
        // Value text size 0 keeps numbers from being drawn over the bars.
        barData.setValueTextSize(0);
        barData.setBarWidth(0.6f);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setValueFormatter(new RecordBaseFragment.ArrayLabelFormatter(RecordChartData.weekLabels)); //Change x axis label
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setSpaceMin(0.4f);

        AxisBase leftAxis = barChart.getAxisLeft();
        // Four left-axis labels, forced to be evenly spaced, starting from 0.
        leftAxis.setLabelCount(4, true);
        leftAxis.setAxisMinimum(0);

        barChart.getDescription().setEnabled(false);
        leftAxis.setDrawGridLines(false);
        barChart.getAxisRight().setEnabled(false);
        barChart.getLegend().setEnabled(false);

        barChart.setData(barData);
        barChart.setFitBars(true);
        barChart.invalidate();
    }

    @Override
    public void renderRecords(List<RecordPageItem> dataList, boolean isRefresh) {
        // dataList -> null, then adapter -> empty data
        if (dataList == null) {
            hasMore = false;
            if (pageOffset == 0) {
                records.clear();
                this.adapter = new RecordPageAdapter(records);
                if (recyclerView != null) {
                    recyclerView.setAdapter(adapter);
                }
            }

            if (!isRefresh) {
                binding.e.setNoMoreData(true);
            } else {
                binding.e.finishRefresh();
            }
        } else {
            // Ends a load-more or refresh that is still running before the new rows are added.
            if (binding.e.getState() == RefreshState.Loading) {
                binding.e.finishLoadMore(); // load records finished
            }
            if (isRefresh && binding.e.getState() == RefreshState.Refreshing) {
                binding.e.finishRefresh();
            }
            // start is the size before appending; with an adapter and earlier rows, only the new
            // range is announced, e.g. 10 old plus 10 new inserts 10 rows at position 10. When
            // records was empty, a new adapter is set instead.
            int start = records.size();
            records.addAll(dataList);
            if (this.adapter != null && start > 0) {
                adapter.notifyItemRangeInserted(start, dataList.size());
                return;
            }
            this.adapter = new RecordPageAdapter(records);
            if (recyclerView != null) {
                recyclerView.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onItemMenuClick(int position) {
        // The row's id is sent as rid; position comes straight from the swipe menu click.
        deleteRecord(position, RequestParams.getOptionalParams("rid", records.get(position).getId() + ""));
    }

    @Override
    public void removeItem(int position) {
        // Called from deleteRecord's success callback with the position captured when the menu was
        // clicked.
        records.remove(position);
        adapter.notifyItemRemoved(position);
    }

    @Override
    public void showSummary(NewSportRecordBean newSportRecordBean) {
        viewModel.postRecord(newSportRecordBean);
    }

    @Override
    public void setRecordType(int type) {
        WeekRecordDataFragment.recordType = String.valueOf(type);
        Map<String, String> dateInfo = DateUtils.buildWeekInfo(new Date());
        currentDate = dateInfo.get("lastDay");
        resetState();
        loadChartData(type + "", "1", dateInfo.get("lastDay"), LineType.WEEK);
        loadRecordPage(type + "", "1", dateInfo.get("lastDay"), pageOffset + "", false);
        // type 1000 shows the calories label instead of the total distance label
        if (type == 1000) {
            binding.j.setText(getString(R.string.video_sport_calories));
        } else {
            binding.j.setText(getString(R.string.k_total_km));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentWeekRecordDataBinding.inflate(inflater);
        // The view model is scoped to the activity, so other users of the same activity share its
        // record, title and date info.
        viewModel = new ViewModelProvider(getActivity()).get(WeekRecordModel.class);

        bindRecyclerView(binding.d);
        setupLayoutManager();

        // Starts at the week containing today; requests use its last day.
        currentDate = DateUtils.buildWeekInfo(new Date()).get("lastDay");
        setBarChart(binding.a);
        loadChartData(recordType, "1", currentDate, LineType.WEEK);
        loadRecordPage(recordType, "1", currentDate, "0", false);

        binding.setVariable(33, viewModel);
        binding.setLifecycleOwner(this.getViewLifecycleOwner());

        binding.c.setOnClickListener(view -> onPreviousClick(view));
        binding.b.setOnClickListener(view -> onNextClick(view));

        // Paging: load-more fetches the next 10 records, refresh starts over
        binding.e.setEnableRefresh(true);
        binding.e.setEnableLoadMore(true);
        binding.e.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refresh) {
                // pageOffset grows only while hasMore holds; after two load-mores the next request
                // uses offset 20.
                if (hasMore) {
                    pageOffset += 10;
                    loadRecordPage(recordType, "1", currentDate, pageOffset + "", false);
                } else {
                    binding.e.finishLoadMoreWithNoMoreData();
                }
            }
        });
        binding.e.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at offset 0 and passes isRefresh true, so renderRecords
                // finishes the refresh instead of marking no more data.
                resetState();
                loadRecordPage(recordType, "1", currentDate, pageOffset + "", true);
            }
        });
        return binding.getRoot();
    }

    /**
     * tag picks which neighbouring day of the shown week to read from the view model's date info,
     * and DateUtils.getWeekInfo gives that day's week. isFirst comes from DateUtils.isBeforeDate
     * on the stored registration date and the new week's last day, isLast from
     * DateUtils.isFutureDate on its first day. Only when both are false does the week change and
     * reload; otherwise the previous or next control is hidden, the previous one if both are true.
     */
    public final void switchWeek(String tag) {
        // Ends a running load-more and clears the no-more-data mark before the week may change.
        stopRefresh();

        String nearestDay = this.viewModel.getDateInfo().get(tag);
        Map<String, String> dateInfo = DateUtils.getWeekInfo(nearestDay);

        String registerDate = PrefsHelper.getString2("registerDate");
        String lastestWeekLastDay = dateInfo.get("lastDay");
        boolean isFirst = DateUtils.isBeforeDate(DateUtils.parseDate(registerDate), lastestWeekLastDay);
        boolean isLast = DateUtils.isFutureDate(dateInfo.get("firstDay"));

        if (!isLast && !isFirst) {
            this.viewModel.setDateInfo(dateInfo);
            this.viewModel.postTitle(dateInfo.get("title"));
            // Both controls become visible again, undoing any earlier hide.
            binding.b.setVisibility(View.VISIBLE);
            binding.c.setVisibility(View.VISIBLE);
            resetState();
            // Set after resetState so that later load-more and refresh requests use the new week.
            currentDate = lastestWeekLastDay;
            loadChartData(WeekRecordDataFragment.recordType, "1", currentDate, LineType.WEEK);
            loadRecordPage(WeekRecordDataFragment.recordType, "1", currentDate, pageOffset + "", false);
        } else if (isFirst) {
            binding.c.setVisibility(View.INVISIBLE);
        } else if (isLast) {
            binding.b.setVisibility(View.INVISIBLE);
        }
    }

    public final void stopRefresh() {
        binding.e.setNoMoreData(false);
        if (binding.e.getState() == RefreshState.Loading) {
            binding.e.finishLoadMore();
        }
    }

    /**
     * Leaves the shared recordType unchanged.
     */
    public WeekRecordDataFragment() {}
}
