/*
 * Shows all-time sport records as a bar chart built from line data, above a paged list of records
 * whose rows can be swiped to delete. onCreateView wires the binding's chart (a), list (b) and
 * refresh layout (c) into the base fragment and sets one query date. It then calls
 * switchSportType, which resets paging and issues both requests with time type "4". Results come
 * back through the base class's callbacks into showChart, showPage and bindSportRecord, and the
 * last one forwards the summary to the activity-scoped AllRecordModel. The sport type is a static
 * field on RecordBaseFragment, so every record fragment reads and writes the same value.
 */
package landavio.xm.landavio.ui.record;

import android.os.Bundle;
import android.os.Parcelable;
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
import com.xm.landavio.databinding.FragmentAllRecordDataBinding;

import app.common.core.constants.AxisLabels;
import app.common.core.ui.record.AllRecordLoadMoreListener;
import app.common.core.ui.record.AllRecordRefreshListener;
import app.prefs.DateUtils;
import app.prefs.RequestParams;

import landavio.xm.landavio.adapter.RecordPageAdapter;
import com.xm.landavio.recordlist.bean.NewSportRecordBean;
import com.xm.landavio.recordlist.bean.LineBean;
import com.xm.landavio.recordlist.bean.LineType;
import com.xm.landavio.recordlist.bean.page.RecordPageItem;
import landavio.xm.landavio.model.record.AllRecordModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AllRecordDataFragment extends RecordBaseFragment {

    public FragmentAllRecordDataBinding binding;
    /**
     * Taken from the activity's ViewModelProvider, so the activity and its other fragments that
     * ask for AllRecordModel get this same instance.
     */
    public AllRecordModel model;

    /**
     * Query date sent with both requests. It is set once in onCreateView, and switchSportType
     * reuses it unchanged.
     */
    public String date;
    public boolean hasMore = true;
    /**
     * Backing list for the adapter. showPage appends to it and removeItem removes from it, so an
     * index here is the same as the adapter position.
     */
    public List<RecordPageItem> items = new ArrayList<>();
    /**
     * Page number sent as a string with requestRecords. reset puts it back to 0, so a sport switch
     * always starts at the first page.
     */
    public int page = 0;

    public AllRecordDataFragment() {
        super();
    }

    public AllRecordDataFragment(int sportType) {
        super();
        // Writing the shared static here changes the sport type that every record fragment sees,
        // not just this one.
        RecordBaseFragment.sportType = sportType + "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAllRecordDataBinding.inflate(inflater);
        // getActivity() must be non-null here, which holds while the fragment is attached during
        // onCreateView.
        model = new ViewModelProvider(getActivity()).get(AllRecordModel.class);
        date = DateUtils.getLastDayOfYear(new Date(), 0);
        initRecyclerView(binding.b);
        setChart(binding.a);
        // initLayoutManager uses the recyclerView field that initRecyclerView sets, so these two
        // calls must stay in this order.
        initLayoutManager();
        binding.setVariable(12, model);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.c.setOnLoadMoreListener(new AllRecordLoadMoreListener(this));
        binding.c.setOnRefreshListener(new AllRecordRefreshListener(this));
        // Runs last, after both listeners are set. sportType must already hold a number here,
        // because Integer.parseInt throws on null or non-numeric text.
        switchSportType(Integer.parseInt(sportType));
        return binding.getRoot();
    }

    @Override
    public void removeItem(int position) {
        // Only the removed row is notified, so items and the adapter stay aligned. A position
        // outside items throws IndexOutOfBoundsException.
        items.remove(position);
        adapter.notifyItemRemoved(position);
    }

    public final void reset() {
        page = 0;
        items.clear();
        hasMore = true;
        // Re-enables load-more on the refresh layout after an earlier page set no-more-data. The
        // adapter itself is not notified here.
        binding.c.setNoMoreData(false);
    }

    /**
     * 获取运动记录的摘要信息成功.
     */
    @Override
    public void bindSportRecord(NewSportRecordBean model) {
        // The bean is posted to the shared model rather than applied to views here, so observers
        // of the model update the summary.
        this.model.postRecord(model);
    }

    /**
     * 绘制柱状图
     *
     * @param data y轴数据
     */
    @Override
    public void showChart(List<LineBean> data) {
        chart.clear();
        List<BarEntry> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // Bar i sits at x = i. For three entries the bars are at 0, 1 and 2, and the extra
            // zero bar goes at 3.
            BarEntry barEntry = new BarEntry(i * 1.0f, Float.valueOf(data.get(i).getY()).floatValue());
            list.add(barEntry);
        }
        //末尾追加一个值为0的柱
        list.add(new BarEntry(data.size() * 1.0f, 0));
        BarDataSet set = new BarDataSet(list, "");
        set.setColor(getContext().getResources().getColor(android.R.color.holo_red_light));
        BarData data2 = new BarData(set);
        data2.setValueTextSize(0.0f);
        data2.setBarWidth(0.3f);

        XAxis x = chart.getXAxis();
        // Labels are looked up by the bar's x index. The formatter returns an empty label once x
        // reaches the end of AxisLabels.allLabels.
        x.setValueFormatter(new ArrayLabelFormatter(AxisLabels.allLabels));
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setDrawGridLines(false);
        x.setSpaceMax(0.15f);
        x.setGranularity(1f);
        // The label count equals the number of real entries, so it leaves out the appended zero
        // bar. Granularity 1 keeps labels on whole indices.
        x.setLabelCount(data.size());

        AxisBase left = chart.getAxisLeft();
        left.setAxisMinimum(0f);
        // The left axis starts at 0 and shows exactly four evenly spaced labels. The right axis is
        // turned off, so only the left scale is drawn.
        left.setLabelCount(4, true);
        chart.getDescription().setEnabled(false);
        left.setDrawGridLines(false);
        AxisBase right = chart.getAxisRight();
        right.setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setData(data2);
        chart.setFitBars(false);
        chart.invalidate();
    }


    // 切换运动项目
    @Override
    public void switchSportType(int sportType) {
        RecordBaseFragment.sportType = sportType + "";
        reset();
        // Both requests use time type "4" and the fixed query date. The record request is for page
        // 0 because reset just ran.
        requestLineData(RecordBaseFragment.sportType, "4", this.date, LineType.ALL);
        requestRecords(RecordBaseFragment.sportType, "4", this.date, page + "", false);
        // Sport type 1000 gets the calories heading. Every other type gets the total-kilometres
        // heading.
        if (sportType == 1000) {
            binding.g.setText(getString(R.string.video_sport_calories));
        } else {
            binding.g.setText(getString(R.string.k_total_km));
        }
    }

    /**
     * 显示分页, 并标记每个月的第一条记录. 数据结束时, items 的值是空的,需要告诉rfv
     *
     * @param items 分页数据
     */
    @Override
    public void showPage(List<RecordPageItem> items, boolean reset) {
        // A null page means no more data. Outside a reset the footer is switched to no-more-data,
        // and on a reset the refresh spinner is stopped. Either way the month flags below are
        // recomputed over the existing items.
        if (items == null) {
            hasMore = false;
            if (reset == false) {
                binding.c.setNoMoreData(true);
            } else {
                binding.c.finishRefresh();
            }
        } else {
            if (binding.c.getState() == RefreshState.Loading) {
                binding.c.finishLoadMore();
            }
            if (reset == true && binding.c.getState() == RefreshState.Refreshing) {
                binding.c.finishRefresh();
            }
            this.items.addAll(items);
        }
        List<Integer> monthFirstIndex = new ArrayList<Integer>();
        int monthFlag = 0;
        for (int i = 0; i < this.items.size(); i++) {
            // The month key joins characters 0–3 and 5–6 of the display date, so a value shaped
            // "YYYY-MM-…" gives the six digits YYYYMM. A date shorter than seven characters throws
            // StringIndexOutOfBoundsException.
            String m = this.items.get(i).getDisplayDate().substring(0, 4) + this.items.get(i).getDisplayDate().substring(5, 7);
            if (i == 0 && m != null) {
                monthFlag = Integer.parseInt(m);
                monthFirstIndex.add(i);
            } else {
                // A month starts only where the key differs from the previous item's key. Items
                // must therefore arrive grouped by month, or one month gets marked more than once.
                if (monthFlag != Integer.parseInt(m)) {
                    monthFirstIndex.add(i);
                    monthFlag = Integer.parseInt(m);
                }
            }
            this.items.get(i).setMonthStart(false);
        }
        monthFirstIndex.stream().forEach(index -> this.items.get(index).setMonthStart(true));
        // A new adapter is built even when the page was null, so the list is redrawn from the
        // current items. A further page (the load-more request passes true) keeps the scroll position.
        Parcelable state = reset && recyclerView != null && recyclerView.getLayoutManager() != null
                ? recyclerView.getLayoutManager().onSaveInstanceState() : null;
        adapter = new RecordPageAdapter(this.items);
        if (recyclerView != null) recyclerView.setAdapter(adapter);
        if (state != null) recyclerView.getLayoutManager().onRestoreInstanceState(state);
    }


    // 删除指定位置的记录
    @Override
    public void deleteAt(int position) {
        // The record's id is sent as "rid". The position goes along to the delete callback so that
        // the same row can be removed after the call returns.
        deleteRecord(position, RequestParams.getOptionalParams("rid", items.get(position).getId() + ""));
    }
}
