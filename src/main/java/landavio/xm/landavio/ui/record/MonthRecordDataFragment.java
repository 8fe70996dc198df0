/*
 * Shows one calendar month of sport records: a 31-bar daily chart and a paged list of records
 * whose rows can be swiped to delete. Previous and next buttons (c and b) move between months.
 * dateRange holds the current month's "lastDay", "firstDay", "title" and "monthDayCount". It
 * starts as the current month and is replaced by loadMonth when a move is accepted.
 * switchSportType and loadMonth both reset paging and then request line data and the first record
 * page with time type "2" for dateRange's lastDay. Results arrive through the base-class callbacks
 * into showChart and showPage.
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
import com.xm.landavio.databinding.FragmentMonthRecordDataBinding;

import app.common.core.constants.AxisLabels;
import app.common.core.ui.record.MonthRecordLoadMoreListener;
import app.common.core.ui.record.MonthRecordRefreshListener;
import app.prefs.DateUtils;
import app.prefs.RequestParams;

import landavio.xm.landavio.adapter.RecordPageAdapter;
import com.xm.landavio.recordlist.bean.NewSportRecordBean;
import com.xm.landavio.recordlist.bean.LineBean;
import com.xm.landavio.recordlist.bean.LineType;
import com.xm.landavio.recordlist.bean.page.RecordPageItem;
import landavio.xm.landavio.model.record.MonthRecordModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class MonthRecordDataFragment extends RecordBaseFragment {

    public FragmentMonthRecordDataBinding binding;
    public MonthRecordModel model;
    public List<RecordPageItem> items = new ArrayList<>();
    public int page = 0;
    public boolean hasMore = true;
    /**
     * Map returned by DateUtils for the shown month. The keys read here are lastDay, firstDay,
     * title and monthDayCount.
     */
    public Map<String, String> dateRange;
    /**
     * Query date for both requests. It is copied from dateRange right before each pair of
     * requests.
     */
    public String lastDay;

    public MonthRecordDataFragment() {
        super();
    }

    public MonthRecordDataFragment(int sportType) {
        super();
        RecordBaseFragment.sportType = sportType + "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMonthRecordDataBinding.inflate(inflater);
        model = new ViewModelProvider(getActivity()).get(MonthRecordModel.class);
        binding.setVariable(13, model);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        initRecyclerView(binding.d);
        // initRecyclerView must run first, because initLayoutManager uses the recyclerView field
        // it sets.
        initLayoutManager();
        setChart(binding.a);
        // The flag strings are keys into the model's summary map. That map must already hold a
        // value for them when a button is pressed.
        binding.c.setOnClickListener(v -> loadMonth("previousMonthLastDay"));
        binding.b.setOnClickListener(v -> loadMonth("nextMonthFirstDay"));
        dateRange = DateUtils.buildMonthInfo(new Date());
        lastDay = dateRange.get("lastDay");
        binding.e.setOnLoadMoreListener(new MonthRecordLoadMoreListener(this));
        switchSportType(Integer.parseInt(sportType));
        binding.e.setOnRefreshListener(new MonthRecordRefreshListener(this));
        return binding.getRoot();
    }

    @Override
    public void removeItem(int position) {
        items.remove(position);
        adapter.notifyItemRemoved(position);
    }

    public final void reset() {
        page = 0;
        items.clear();
        hasMore = true;
        // Clears a no-more-data state left on the refresh layout (e) by an earlier page.
        binding.e.setNoMoreData(false);
    }

    /**
     * 加载上个月或下个月的数据
     */
    public final void loadMonth(String flag) {
        // The target month replaces dateRange, and items and page are cleared, only when the
        // range checks below accept the move.
        Map<String, String> target = DateUtils.getMonthInfo(model.getSummary().get(flag));
        NewSportRecordBean recordBean = model.getRecordLiveData().getValue();
        if (recordBean == null) {
            return;
        }
        NewSportRecordBean.DataBean data = recordBean.getData();
        if (data == null) {
            return;
        }
        // The month is moved only if both DateUtils checks return false.
        boolean noPrevious = DateUtils.isBeforeDate(data.getBeginningDate(), target.get("lastDay"));
        boolean noNext = DateUtils.isFutureDate(target.get("firstDay"));
        if (!noNext && !noPrevious) {
            dateRange = target;
            reset();
            // Storing the new range as the summary means the next button press reads the
            // neighbours of this month, not the starting one.
            model.setSummary(dateRange);
            model.postTitle(dateRange.get("title"));
            // After a successful move both buttons are shown again, which undoes a hide from an
            // earlier blocked attempt.
            binding.b.setVisibility(View.VISIBLE);
            binding.c.setVisibility(View.VISIBLE);
        } else {
            // Only the button on the blocking side is hidden. If both checks are true, noNext
            // wins, so only b is hidden and c stays visible.
            if (noNext) {
                binding.b.setVisibility(View.INVISIBLE);
            } else if (noPrevious) {
                binding.c.setVisibility(View.INVISIBLE);
            }
            return;
        }
        this.lastDay = dateRange.get("lastDay");
        // lastDay now comes from the new range, and page is 0 because reset ran above.
        requestLineData(RecordBaseFragment.sportType, "2", this.lastDay, LineType.MONTH);
        requestRecords(RecordBaseFragment.sportType, "2", this.lastDay, page + "", false);
    }

    //切换运动
    @Override
    public void switchSportType(int sportType) {
        RecordBaseFragment.sportType = sportType + "";
        reset();
        // Uses the current dateRange, so changing sport keeps the month on screen.
        this.lastDay = dateRange.get("lastDay");
        requestLineData(RecordBaseFragment.sportType, "2", this.lastDay, LineType.MONTH);
        requestRecords(RecordBaseFragment.sportType, "2", this.lastDay, page + "", false);
        // Sport type 1000 gets the calories heading. Every other type gets the total-kilometres
        // heading.
        if (sportType == 1000) {
            binding.j.setText(getString(R.string.video_sport_calories));
        } else {
            binding.j.setText(getString(R.string.k_total_km));
        }
    }

    /**
     * 获取运动记录的摘要信息成功.
     */
    @Override
    public void bindSportRecord(NewSportRecordBean model) {
        this.model.postRecord(model);
    }

    @Override
    public void showChart(List<LineBean> data) {
        chart.clear();
        List<BarEntry> list = new ArrayList<>();
        // Always builds 31 bars at x = 0 to 30, whatever the month's length. data must hold at
        // least 31 entries, or data.get throws IndexOutOfBoundsException.
        Stream.iterate(0, item -> item + 1).limit(31).forEach(i ->
                list.add(new BarEntry(i * 1.0f, Float.valueOf(data.get(i).getY()).floatValue()))
        );
        BarDataSet set = new BarDataSet(list, "");
        set.setColor(getContext().getResources().getColor(android.R.color.holo_red_light));
        BarData data2 = new BarData(set);
        data2.setValueTextSize(0.0f);
        data2.setBarWidth(0.6f);
        XAxis x = chart.getXAxis();
        // Labels past the month's day count are blanked. For a 30-day month, x = 30 gets no label,
        // while its bar is still drawn.
        x.setValueFormatter(new BoundedLabelFormatter(AxisLabels.monthDayLabels, dateRange.get("monthDayCount")));
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setDrawGridLines(false);
        x.setSpaceMax(0.15f);
        x.setGranularity(1f);
        x.setLabelCount(31);
        AxisBase left = chart.getAxisLeft();
        left.setAxisMinimum(0f);
        left.setLabelCount(4, true);
        chart.getDescription().setEnabled(false);
        left.setDrawGridLines(false);
        AxisBase right = chart.getAxisRight();
        right.setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setData(data2);
        chart.setFitBars(true);
        chart.invalidate();
    }


    /**
     * 显示分页.
     */
    @Override
    public void showPage(List<RecordPageItem> chartData, boolean resetPage) {
        // A null page marks no more data. A non-reset call switches the footer to no-more-data,
        // and a reset call only stops the refresh spinner.
        if (chartData == null) {
            hasMore = false;
            if (resetPage == false) {
                binding.e.setNoMoreData(true);
            } else {
                binding.e.finishRefresh();
            }
        } else {
            if (binding.e.getState() == RefreshState.Loading) {
                binding.e.finishLoadMore();
            }
            if (resetPage == true && binding.e.getState() == RefreshState.Refreshing) {
                binding.e.finishRefresh();
            }
            // No month-start flags are set here. A first page gets a new adapter; a further page
            // (the load-more request passes true) refreshes it, keeping the scroll position.
            this.items.addAll(chartData);
            // When resetPage is true but no adapter exists yet, the else branch builds one, so the
            // first page always gets an adapter.
            if (resetPage && adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new RecordPageAdapter(this.items);
                if (recyclerView != null) recyclerView.setAdapter(adapter);
            }
        }
    }

    // 删除指定位置的记录
    @Override
    public void deleteAt(int position) {
        // Sends the row's id as "rid". The position goes to the delete callback so that the same
        // row can be removed on success.
        deleteRecord(position, RequestParams.getOptionalParams("rid", items.get(position).getId() + ""));
    }


}
