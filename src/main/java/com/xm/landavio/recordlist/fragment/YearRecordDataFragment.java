/*
 * Shows one calendar year of records: a twelve-bar chart and a paged list in which the first
 * record of each month is flagged. The shown year is read back from the title text; previous and
 * next clicks change it, post the new title to the view model, and reload through switchYear with
 * the year followed by 1231 as the date. pageOffset, hasMore and records hold the paging state:
 * load-more adds 10, and resetState returns to offset 0 before each new first page. onCreateView
 * calls setRecordType, which sends the first requests, for the current year.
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

import com.landavio.R;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xm.landavio.databinding.FragmentYearRecordDataBinding;
import com.xm.landavio.recordlist.bean.LineBean;
import com.xm.landavio.recordlist.bean.LineType;
import com.xm.landavio.recordlist.bean.NewSportRecordBean;
import com.xm.landavio.recordlist.bean.page.RecordPageItem;
import com.xm.landavio.recordlist.model.YearRecordModel;
import com.xm.landavio.recordlist.view.RecordPageAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Stream;

public class YearRecordDataFragment extends RecordBaseFragment {

  public FragmentYearRecordDataBinding binding;
  public YearRecordModel viewModel;
  public List<RecordPageItem> records = new ArrayList<>();
  public int pageOffset = 0;
  public String currentDate = "";
  public boolean hasMore = true;

  public YearRecordDataFragment(int recordType) {
    super();
    RecordBaseFragment.recordType = String.valueOf(recordType);
  }

  private void onNextClick(View view) {
    // The title must parse as an int. Year Y + 1 is loaded only if it is not past the year in the
    // first four characters of DateUtils.getLastDayOfYear(new Date(), 0); otherwise the next
    // control is hidden.
    int year = Integer.parseInt(binding.tvTitleTime.getText().toString()) + 1;
    int latestYear = Integer.parseInt(DateUtils.getLastDayOfYear(new Date(), 0).substring(0, 4));
    if (year <= latestYear) {
      binding.c.setVisibility(View.VISIBLE);
      viewModel.postTitle(year + "");
      // The field is updated so later load-more and refresh requests use the new year.
      currentDate = year + "1231";
      switchYear(currentDate);
    } else {
      binding.b.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Index comes from the monthStarts list built in renderRecords.
   */
  private void markMonthStart(Integer i) {
    records.get(i).setMonthStart(true);
  }

  private void onPreviousClick(View view) {
    String currentYear = binding.tvTitleTime.getText().toString();
    // The earliest allowed year is the first four characters of the stored registerDate; with no
    // stored value the click does nothing.
    String registerDate = PrefsHelper.getString2("registerDate");

    int year = Integer.parseInt(currentYear) - 1;
    if (registerDate != null) {
      int lastestYear = Integer.parseInt(registerDate.substring(0, 4));
      if (year >= lastestYear) {
        binding.b.setVisibility(View.VISIBLE);
        viewModel.postTitle(year + "");
        currentDate = year + "1231";
        switchYear(currentDate);
      } else {
        binding.c.setVisibility(View.INVISIBLE);
      }
    }
  }

  /**
   * Must run before a new first page, since renderRecords appends to records and rescans it.
   */
  public final void resetState() {
    pageOffset = 0;
    records.clear();
    hasMore = true;
    binding.e.setNoMoreData(false);
  }

  @Override
  public void renderChart(List<LineBean> lineBeans) {
    // Clears the old data before the new set is built.
    barChart.clear();
    List<BarEntry> entries = new ArrayList<>();
    // Reads indexes 0 to 11, so the series needs at least twelve items.
    Stream.iterate(0, x -> x + 1).limit(12)
        .forEach(i -> entries.add(new BarEntry(i * 1.0f, Float.valueOf(lineBeans.get(i).getY()).floatValue())));
    BarDataSet dataSet = new BarDataSet(entries, "");
    dataSet.setColor(getContext().getResources().getColor(android.R.color.holo_red_light));
    BarData barData = new BarData(dataSet);
    barData.setValueTextSize(0);
    barData.setBarWidth(0.6f);

    XAxis xAxis = barChart.getXAxis();
    xAxis.setValueFormatter(new RecordBaseFragment.ArrayLabelFormatter(RecordChartData.monthNumbers)); // Change x axis label
    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    xAxis.setDrawGridLines(false);
    xAxis.setSpaceMax(0.15f);
    // Granularity 1 with twelve labels puts one monthNumbers label under each bar.
    xAxis.setGranularity(1f);
    xAxis.setLabelCount(12);

    AxisBase leftAxis = barChart.getAxisLeft();
    leftAxis.setAxisMinimum(0);
    leftAxis.setLabelCount(4, true);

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
        this.records.clear();
        this.adapter = new RecordPageAdapter(this.records);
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
      if (binding.e.getState() == RefreshState.Loading) {
        binding.e.finishLoadMore(); // load records finished
      }
      if (isRefresh && binding.e.getState() == RefreshState.Refreshing) {
        binding.e.finishRefresh();
      }
      // After appending, the whole list is rescanned, so flags on rows from earlier pages are
      // recomputed together with the new ones.
      this.records.addAll(dataList);

      // Mark the first record of each month.
      List<Integer> monthStarts = new ArrayList<>();
      int monthStart = 0;
      // Keys are compared with the previous row's; keys A, A, B, B, C give monthStarts 0, 2 and 4.
      // Row 0 is never cleared here and is always flagged afterwards.
      for (int i = 0; i < this.records.size(); i++) {
        // The group key is the first four characters plus the sixth and seventh of the display date.
        // Any change in the key starts a new group.
        String ms = monthKey(this.records.get(i));
        if (i == 0) {
          // parseInt needs the key to be digits, or it throws NumberFormatException.
          monthStart = Integer.parseInt(ms);
          monthStarts.add(i);
          continue;
        }
        if (monthStart != Integer.parseInt(ms)) {
          monthStarts.add(i);
          monthStart = Integer.parseInt(ms);
        }
        this.records.get(i).setMonthStart(false);
      }

      // Flags are set after the loop, since the loop clears the flag on every row after the first.
      monthStarts.stream().forEach(i -> markMonthStart(i));

      // The adapter is built once and afterwards told the whole set changed, because month flags
      // on earlier rows may have changed too.
      if (this.adapter == null) {
        this.adapter = new RecordPageAdapter(this.records);
      } else {
        this.adapter.notifyDataSetChanged();
      }
      // Sets the adapter only when the view does not already hold it.
      if (recyclerView != null && recyclerView.getAdapter() != adapter) {
        recyclerView.setAdapter(adapter);
      }
    }
  }

  @Override
  public void onItemMenuClick(int position) {
    deleteRecord(position, RequestParams.getOptionalParams("rid", records.get(position).getId() + ""));
  }

  @Override
  public void removeItem(int position) {
    // If the row that moves into position has the removed row's month key, and the row before it
    // has another key or there is none, it becomes the month start and is redrawn; keys A, B, B
    // with position 1 removed leave A, B with the B row flagged.
    RecordPageItem removed = records.remove(position);
    adapter.notifyItemRemoved(position);
    if (position < records.size() && monthKey(removed).equals(monthKey(records.get(position)))
        && (position == 0 || !monthKey(records.get(position - 1)).equals(monthKey(removed)))) {
      records.get(position).setMonthStart(true);
      adapter.notifyItemChanged(position);
    }
  }

  private String monthKey(RecordPageItem item) {
    // Joins characters 0 to 3 and 5 to 6 of the display date, so YYYY-MM gives YYYYMM; shorter
    // than seven characters throws StringIndexOutOfBoundsException.
    return item.getDisplayDate().substring(0, 4) + item.getDisplayDate().substring(5, 7);
  }

  @Override
  public void showSummary(NewSportRecordBean newSportRecordBean) {
    viewModel.postRecord(newSportRecordBean);
  }

  @Override
  public void setRecordType(int type) {
    // Always returns to the current year; the local currentDate shadows the field but both get the
    // same value. binding must already exist, since resetState and the label use it.
    YearRecordDataFragment.recordType = String.valueOf(type);
    resetState();
    String currentDate = DateUtils.getLastDayOfYear(new Date(), 0);
    this.currentDate = currentDate;
    loadChartData(recordType, "3", currentDate, LineType.YEAR);
    loadRecordPage(recordType, "3", currentDate, "0", false);
    // type 1000 shows the calories label instead of the total distance label
    if (type == 1000) {
      binding.j.setText(getString(R.string.video_sport_calories));
    } else {
      binding.j.setText(getString(R.string.k_total_km));
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = FragmentYearRecordDataBinding.inflate(inflater);
    viewModel = new ViewModelProvider(getActivity()).get(YearRecordModel.class);
    binding.setVariable(34, viewModel);
    binding.setLifecycleOwner(this.getViewLifecycleOwner());

    setBarChart(binding.a);
    bindRecyclerView(binding.d);
    setupLayoutManager();

    binding.c.setOnClickListener(view -> onPreviousClick(view));
    binding.b.setOnClickListener(view -> onNextClick(view));

    // Paging: load-more fetches the next 10 records, refresh starts over
    binding.e.setEnableRefresh(true);
    binding.e.setEnableLoadMore(true);
    binding.e.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refresh) {
        if (hasMore) {
          pageOffset += 10;
          loadRecordPage(recordType, "3", currentDate, pageOffset + "", false);
        } else {
          binding.e.finishLoadMoreWithNoMoreData();
        }
      }
    });
    // Runs after binding and the load-more listener are set, because setRecordType uses binding
    // and sends the first chart and page requests.
    setRecordType(Integer.parseInt(recordType));
    binding.e.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        resetState();
        loadRecordPage(recordType, "3", currentDate, pageOffset + "", true);
      }
    });
    return binding.getRoot();
  }

  /**
   * Uses the parameter for the requests; callers set the field to the same value first, so later
   * paging stays on this year.
   */
  public final void switchYear(String currentDate) {
    resetState();
    loadChartData(recordType, "3", currentDate, LineType.YEAR);
    loadRecordPage(recordType, "3", currentDate, pageOffset + "", false);
  }

  /**
   * Leaves the shared recordType unchanged.
   */
  public YearRecordDataFragment() {}
}
