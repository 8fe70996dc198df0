/*
 * Shows one month at a time: a bar chart of daily values, a paged list of that month's records
 * with pull-to-refresh and load-more, and previous and next month buttons. dateInfo, a map from
 * DateUtils, holds the month in view, and its "lastDay" value, copied into lastDay, is the end
 * date sent with period code "2". loadMonth moves between months, bounded by the summary's
 * beginning date and the current date, and keeps the view model's date info in step. Paging works
 * as in the all-records view, 10 records per step, but no month headers are marked here.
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
import com.xm.landavio.databinding.FragmentMonthRecordDataBinding;
import com.xm.landavio.recordlist.bean.LineBean;
import com.xm.landavio.recordlist.bean.LineType;
import com.xm.landavio.recordlist.bean.NewSportRecordBean;
import com.xm.landavio.recordlist.bean.page.RecordPageItem;
import com.xm.landavio.recordlist.model.MonthRecordModel;
import com.xm.landavio.recordlist.view.RecordPageAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * 运动记录-月页面
 */
public class MonthRecordDataFragment extends RecordBaseFragment {
    public FragmentMonthRecordDataBinding binding;
    public MonthRecordModel viewModel;

    public List<RecordPageItem> records = new ArrayList<>();
    public int offset = 0;
    public boolean hasMore = true;
    /**
     * Keys read here are "lastDay", "firstDay", "title" and "monthDayCount"; built from the
     * current date in onCreateView and replaced whenever loadMonth accepts a month.
     */
    public Map<String, String> dateInfo;
    /**
     * End date for every chart and page request; it must be re-read from dateInfo whenever
     * dateInfo changes.
     */
    public String lastDay;

    public MonthRecordDataFragment() {
        // Required empty public constructor
    }

    public MonthRecordDataFragment(int recordType) {
        // Writes the static recordType inherited from RecordBaseFragment, which every fragment of
        // that hierarchy shares.
        MonthRecordDataFragment.recordType = recordType + "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMonthRecordDataBinding.inflate(inflater);
        viewModel = new ViewModelProvider(getActivity()).get(MonthRecordModel.class);
        binding.setVariable(11, viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        bindRecyclerView(binding.d);
        setupLayoutManager();
        setBarChart(binding.a);
        // c is the previous-month button and b the next-month button; loadMonth hides one of them
        // when a bound is reached.
        binding.c.setOnClickListener(this::onPreviousMonthClick);
        binding.b.setOnClickListener(this::onNextMonthClick);
        // The view opens on the current month.
        dateInfo = DateUtils.buildMonthInfo(new Date());
        lastDay = dateInfo.get("lastDay");
        binding.e.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if(hasMore) {
                    offset += 10;
                    loadRecordPage(recordType, "2", lastDay, offset + "", false);
                } else {
                    binding.e.finishLoadMoreWithNoMoreData();
                }
            }
        });
        // Must run after dateInfo is assigned, since setRecordType reads its "lastDay" value.
        setRecordType(Integer.parseInt(recordType));
        binding.e.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                resetState();
                loadRecordPage(recordType, "2", lastDay, offset + "", true);
            }
        });
        return binding.getRoot();
    }

    private void onNextMonthClick(View view) {
        loadMonth("nextMonthFirstDay");
    }

    private void onPreviousMonthClick(View view) {
        loadMonth("previousMonthLastDay");
    }

    /**
     * navigator is "nextMonthFirstDay" or "previousMonthLastDay"; that date is read from the view
     * model's date info, not from the dateInfo field, and turned into the target month's info. The
     * method returns without doing anything until the summary record and its data have loaded,
     * because the lower bound comes from the summary's beginning date.
     */
    public final void loadMonth(String navigator) {
        Map<String, String> monthInfo = DateUtils.getMonthInfo(viewModel.getDateInfo().get(navigator));

        NewSportRecordBean deviceSport = viewModel.getRecordData().getValue();
        if(deviceSport == null)
            return;
        NewSportRecordBean.DataBean data = deviceSport.getData();
        if(data == null)
            return;
        // A month is rejected if it ends before the beginning date or starts in the future.
        boolean isBeforeBeginningDate = DateUtils.isBeforeDate(data.getBeginningDate(), monthInfo.get("lastDay"));
        boolean isAfterCurrent = DateUtils.isFutureDate(monthInfo.get("firstDay"));

        // An accepted month resets paging, is stored both here and in the view model, shows both
        // arrows and reloads the chart and first page. A rejected month hides only the arrow that
        // points past the bound.
        if (!isAfterCurrent && !isBeforeBeginningDate) {
            // Reset all
            resetState();
            dateInfo = monthInfo;
            // Set title into model
            viewModel.setDateInfo(dateInfo);
            viewModel.postTitle(dateInfo.get("title"));
            binding.b.setVisibility(View.VISIBLE);
            binding.c.setVisibility(View.VISIBLE);
            lastDay = dateInfo.get("lastDay");
            loadChartData(recordType, "2", lastDay, LineType.MONTH);
            loadRecordPage(recordType, "2", lastDay, offset + "", false);
        } else if (isAfterCurrent) {
            binding.b.setVisibility(View.INVISIBLE);
        } else if (isBeforeBeginningDate) {
            binding.c.setVisibility(View.INVISIBLE);
        }
    }

    public final void resetState() {
        offset = 0;
        records.clear();
        hasMore = true;
        binding.e.setNoMoreData(false);
    }

    @Override
    public void renderChart(List<LineBean> lineBeans) {
        // Always builds 31 bars at x 0 to 30 from lineBeans indexes 0 to 30, so a list shorter
        // than 31 throws IndexOutOfBoundsException.
        barChart.clear();
        List<BarEntry> entries = new ArrayList<BarEntry>();
        Stream.iterate(0, i -> i + 1).limit(31)
                .forEach(i -> {
                    entries.add(new BarEntry(1f * i, Float.valueOf(lineBeans.get(i).getY())));
                });
        BarDataSet dataSet = new BarDataSet(entries, "");
        dataSet.setColor(getContext().getResources().getColor(android.R.color.holo_red_light));
        BarData barData = new BarData(dataSet);
        barData.setValueTextSize(0f);
        // Bars are twice as wide as the all-records chart's 0.3 because each slot here is one day.
        barData.setBarWidth(0.6f);
        // Set labels
        XAxis xAxis = barChart.getXAxis();
        // The formatter gets the day tick labels and this month's "monthDayCount" text from
        // dateInfo.
        xAxis.setValueFormatter(new BoundedLabelFormatter(RecordChartData.dayTickLabels, dateInfo.get("monthDayCount")));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setSpaceMax(0.15f);
        xAxis.setGranularity(1.0f);
        // Month has max 31 day, so not need be dynamic
        xAxis.setLabelCount(31);
        YAxis axisLeft = barChart.getAxisLeft();
        axisLeft.setAxisMinimum(0.0f);
        axisLeft.setLabelCount( 4, true);
        barChart.getDescription().setEnabled(false);
        axisLeft.setDrawGridLines(false);
        barChart.getAxisRight().setEnabled(false);
        barChart.getLegend().setEnabled(false);
        barChart.setData(barData);
        // Fitting pads the x range by half a bar width on each side, so the first and last bars
        // are drawn in full.
        barChart.setFitBars(true);
        barChart.invalidate();
    }

    /**
     * Same paging and animation handling as the all-records list, except that the adapter is
     * touched only when the page is not null and no month flags are set.
     */
    @Override
    public void renderRecords(List<RecordPageItem> recordPageItems, boolean reset) {
        if(recordPageItems == null) {
            hasMore = false;
            if(offset == 0) {
                records.clear();
                adapter = new RecordPageAdapter(records);
                if (recyclerView != null) {
                    recyclerView.setAdapter(adapter);
                }
            }
            if(!reset) {
                binding.e.setNoMoreData(true);
            } else {
                binding.e.finishRefresh(); //-- 刷新结束
            }
        } else {
            if (binding.e.getState() == RefreshState.Loading) {
                binding.e.finishLoadMore(); //-- 加载结束
            }
            if (reset && binding.e.getState() == RefreshState.Refreshing) {
                binding.e.finishRefresh(); //-- 刷新结束
            }
            records.addAll(recordPageItems);
            if (adapter != null && recyclerView != null && recyclerView.getAdapter() == adapter) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new RecordPageAdapter(records);
                if (recyclerView != null) {
                    recyclerView.setAdapter(adapter);
                }
            }
        }
    }

    @Override
    public void onItemMenuClick(int position) {
        deleteRecord(position, RequestParams.getOptionalParams("rid", records.get(position).getId() + ""));
    }

    @Override
    public void removeItem(int position) {
        // No header fix-up is needed because this list marks no month starts.
        records.remove(position);
        adapter.notifyItemRemoved(position);
    }

    @Override
    public void showSummary(NewSportRecordBean record) {
        viewModel.postRecord(record);
    }

    @Override
    public void setRecordType(int type) {
        // Keeps the month on screen by re-reading its "lastDay" and reloads the chart and first
        // page for the new type; type 1000 switches the summary label to calories, and all other
        // types use the total-distance label.
        recordType = type + "";
        resetState();
        lastDay = dateInfo.get("lastDay");
        loadChartData(recordType, "2", lastDay, LineType.MONTH);
        loadRecordPage(recordType, "2", lastDay, offset + "", false);
        if (type == 1000) {
            binding.j.setText(getString(R.string.video_sport_calories));
        } else {
            binding.j.setText(getString(R.string.k_total_km));
        }
    }
}
