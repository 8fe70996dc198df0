/*
 * Shows one calendar year of sport records: a twelve-bar chart by month and a paged list whose
 * items are flagged where a new month begins. The shown year is read back from the title text; the
 * two click handlers parse it, step one year back or forward within bounds, post the new title and
 * request the year ending at "yyyy1231" (title 2024 going back gives "20231231"). Each navigation
 * and each sport switch resets the paging state first, so requests start at page 0 with an empty
 * list, and showChart and showPage receive the results. Static accessors expose pageIndex, lastDay
 * and the binding to the refresh and load-more listeners.
 */
package landavio.xm.landavio.ui.record;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;


import com.landavio.R;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.xm.landavio.databinding.FragmentYearRecordDataBinding;

import app.common.core.constants.AxisLabels;
import app.prefs.DateUtils;
import app.prefs.PrefsHelper;
import app.prefs.RequestParams;
import app.common.core.ui.record.YearRefreshListener;
import app.common.core.ui.record.YearLoadMoreListener;

import landavio.xm.landavio.adapter.RecordPageAdapter;
import com.xm.landavio.recordlist.bean.NewSportRecordBean;
import com.xm.landavio.recordlist.bean.LineBean;
import com.xm.landavio.recordlist.bean.LineType;
import com.xm.landavio.recordlist.bean.page.RecordPageItem;
import landavio.xm.landavio.model.record.YearRecordModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class YearRecordDataFragment extends RecordBaseFragment {

    FragmentYearRecordDataBinding binding;
    YearRecordModel model;

    /**
     * Every page loaded for the current year and sport, in order; the month-start flags in
     * showPage are recomputed over this whole list.
     */
    private List<RecordPageItem> pageItems = new ArrayList<>();
    private int pageIndex = 0;
    /**
     * Holds "yyyy1231" after a navigation, or the getLastDayOfYear(now, 0) value after a sport
     * switch.
     */
    private String lastDay = "";
    private boolean hasMore = true;

    public YearRecordDataFragment() {
    }

    public YearRecordDataFragment(int sportType) {

    }

    public static int getPageIndex(YearRecordDataFragment fragment) {
        return fragment.pageIndex;
    }

    public static String getLastDay(YearRecordDataFragment fragment) {
        return fragment.lastDay;
    }

    public static FragmentYearRecordDataBinding getBinding(YearRecordDataFragment fragment) {
        return fragment.binding;
    }

    /**
     * Lets the listeners restart paging; it needs the binding, so onCreateView must have run.
     */
    public static void reset(YearRecordDataFragment fragment) {
        fragment.resetPaging();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentYearRecordDataBinding.inflate(inflater);
        model = new ViewModelProvider(getActivity()).get(YearRecordModel.class);
        binding.setVariable(17, model);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        setChart(binding.a);
        initRecyclerView(binding.d);
        initLayoutManager();

        //前年
        binding.c.setOnClickListener(view -> {
            // The title must hold a plain year number, or parseInt throws.
            String date = binding.tvTitleTime.getText().toString();
            String registerYear = PrefsHelper.getString("registerDate");
            int lastDate = Integer.parseInt(date) - 1;
            // Nothing happens when no registration date is stored; its first four characters give
            // the earliest year, so moving to that year is allowed and moving before it only hides
            // the clicked view.
            if (registerYear != null) {
                if (lastDate >= Integer.parseInt(registerYear.substring(0, 4))) {
                    // After a move back, forward is possible again, so the other view is shown.
                    binding.b.setVisibility(View.VISIBLE);
                    model.postTitle("" + lastDate);
                    lastDay = lastDate + "1231";
                    navigateYear(lastDay);
                } else {
                    binding.c.setVisibility(View.INVISIBLE);
                }
            }
        });


        //后年
        binding.b.setOnClickListener(view -> {
            String date = binding.tvTitleTime.getText().toString();
            int lastDate = Integer.parseInt(date) + 1;
            String maxLastYear = DateUtils.getLastDayOfYear(new Date(), 0);
            // The upper bound is the first four characters of getLastDayOfYear(now, 0); if that
            // gives 2024, title 2024 becomes 2025, which fails the check and hides the clicked
            // view.
            if (lastDate <= Integer.parseInt(maxLastYear.substring(0, 4))) {
                binding.c.setVisibility(View.VISIBLE);
                model.postTitle("" + lastDate);
                lastDay = lastDate + "1231";
                navigateYear(lastDay);
            } else {
                binding.b.setVisibility(View.INVISIBLE);
            }
        });
        // 下拉刷新数据
        binding.e.setEnableRefresh(true);
        // 上拉加载更多
        binding.e.setEnableLoadMore(true);
        binding.e.setOnRefreshListener(new YearRefreshListener(this)); // 刷新
        // Performs the initial load for the current year, page 0, and sets the label; it uses the
        // inherited sportType string, which must be numeric for parseInt.
        switchSportType(Integer.parseInt(sportType));
        binding.e.setOnLoadMoreListener(new YearLoadMoreListener(this)); // 加载更多
        return binding.getRoot();
    }

    public static int setPageIndex(YearRecordDataFragment fragment, int pageIndex) {
        fragment.pageIndex = pageIndex;
        return pageIndex;
    }

    private void resetPaging() {
        pageIndex = 0;
        pageItems.clear();
        hasMore = true;
        binding.e.setNoMoreData(false);
    }

    @Override
    public void switchSportType(int sportType) {
        this.sportType = "" + sportType;
        resetPaging();
        lastDay = DateUtils.getLastDayOfYear(new Date(), 0);
        // Range type "3" with the year's last day, starting at page "0", so showPage builds a
        // fresh adapter.
        requestLineData(this.sportType, "3", lastDay, LineType.YEAR);
        requestRecords(this.sportType, "3", lastDay, "0", false);
        // Type 1000 gets the video_sport_calories label; every other type gets the k_total_km
        // label.
        if (sportType == 1000) {
            binding.j.setText(this.getString(R.string.video_sport_calories));
        } else {
            binding.j.setText(this.getString(R.string.k_total_km));
        }
    }

    /**
     * 切换
     */
    private void navigateYear(String lastDate) {
        // Reset first so the page argument below is "0" and the new year's items do not join the
        // old ones.
        resetPaging();
        requestLineData(sportType, "3", lastDate, LineType.YEAR);
        requestRecords(sportType, "3", lastDate, "" + pageIndex, false);
    }

    @Override
    public void removeItem(int index) {
        pageItems.remove(index);
        // The index is shared with pageItems, so removing from the list and notifying the same
        // position keeps the adapter in step.
        adapter.notifyItemRemoved(index);
    }

    @Override
    public void bindSportRecord(NewSportRecordBean resp) {
        model.postRecord(resp);
    }

    @Override
    public void showChart(List<LineBean> beans) {
        // Clearing first drops the previous year's data before the new set is built.
        chart.clear();//清空图表
        List<BarEntry> values = new ArrayList<>();
        // Reads exactly the first twelve beans, one per x position 0 to 11, labelled by
        // AxisLabels.MONTHS; fewer than twelve makes get throw.
        Stream.iterate(0, i -> i + 1).limit(12).forEach(i ->
                values.add(new BarEntry((float) i * 1f,
                        Float.valueOf(beans.get(i).getY()))));
        BarDataSet set = new BarDataSet(values, "");
        set.setColor(getContext().getResources().getColor(android.R.color.holo_red_light));
        BarData barData = new BarData(set);
        //Y轴
        AxisBase axisLeft = chart.getAxisLeft();
        //X轴
        XAxis xAxis = chart.getXAxis();
        // Colour 0 is fully transparent, so the left axis line is not visible.
        axisLeft.setAxisLineColor(0);//Y轴最小值
        xAxis.setValueFormatter(new ArrayLabelFormatter(AxisLabels.MONTHS));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        barData.setValueTextSize(0f);
        barData.setBarWidth((float) 0.6);

        //间距偏移
        xAxis.setSpaceMax((float) 0.15);

        // Granularity 1 with twelve labels keeps one label per whole x value, so no label falls
        // between two months.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(12);
        //轴线
        axisLeft.setLabelCount(4, true);//4个
        //取消右下角的描述标签
        chart.getDescription().setEnabled(false);
        //取消网格表格
        axisLeft.setDrawGridLines(false);
        //取消右边Y轴
        AxisBase axisRight = chart.getAxisRight();
        axisRight.setEnabled(false);
        //取消右下角的label
        chart.getLegend().setEnabled(false);
        chart.setData(barData);
        //设置柱状图跟间距无关，根据x自适应
        chart.setFitBars(true);
        chart.invalidate();

    }

    @Override
    public void showPage(List<RecordPageItem> items, boolean loadMore) {
        if (items == null) {
            hasMore = false;
            if (!loadMore) {
                binding.e.setNoMoreData(true);
            } else {
                binding.e.finishRefresh();
            }
        } else {
            if (binding.e.getState() == RefreshState.Loading) {
                binding.e.finishLoadMore();
            }
            if (loadMore && binding.e.getState() == RefreshState.Refreshing) {
                binding.e.finishRefresh();
            }
            pageItems.addAll(items);

            // The group key is the first four characters of displayDate followed by its sixth and
            // seventh. displayDate must have at least seven characters and give a numeric key, or
            // this throws.
            List<Integer> monthStart = new ArrayList<>();
            int tempMonth = 0;
            // Worked example: display dates "2024-03-05", "2024-03-01", "2024-02-20" give keys
            // 202403, 202403 and 202402, so monthStart becomes [0, 2]; a month that carries over a
            // page join gets no new flag at the join.
            for (int i = 0; i < pageItems.size(); i++) {
                String month = pageItems.get(i).getDisplayDate().substring(0, 4) + pageItems.get(i).getDisplayDate().substring(5, 7);
                if (i == 0) {
                    tempMonth = Integer.parseInt(month);
                    monthStart.add(i);
                } else if (tempMonth != Integer.parseInt(month)) {
                    monthStart.add(i);
                    tempMonth = Integer.parseInt(month);
                }
                // Every flag is cleared in this pass, so flags left from an earlier page are not
                // kept.
                pageItems.get(i).setMonthStart(false);
            }
            // Set after the loop, because the loop has just cleared every item's flag.
            monthStart.stream().forEach(s -> {
                pageItems.get(s).setMonthStart(true);
            });
            // A new adapter is built over the full list for a first page; later pages refresh the
            // existing adapter so the scroll position is kept.
            if (loadMore && adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new RecordPageAdapter(pageItems);
                if (recyclerView != null) {
                    recyclerView.setAdapter(adapter);
                }
            }
        }
    }

    @Override
    public void deleteAt(int adapterPosition) {
        // The adapter position is used directly as an index into pageItems; rid is that item's id
        // as a string, and removeItem takes the same index.
        Map<String, String> params = RequestParams.getOptionalParams("rid", "" + pageItems.get(adapterPosition).getId());
        deleteRecord(adapterPosition, params);
    }
}
