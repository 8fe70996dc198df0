/*
 * Shows one week of sport records for the chosen sport type: a seven-bar chart of values and a
 * paged list of record items. onCreateView anchors the view on the current week's "lastDay" and
 * issues the chart request and the first-page request inherited from RecordBaseFragment; the
 * results come back through showChart and showPage. Week navigation and sport switching reset the
 * paging state (pageIndex, pageItems, the no-more-data flag) before requesting again, so each new
 * query starts at page 0 with an empty list. The static accessors let the refresh and load-more
 * listeners read and change this state from outside the fragment.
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
import com.xm.landavio.databinding.FragmentWeekRecordDataBinding;

import app.common.core.constants.AxisLabels;
import app.prefs.DateUtils;
import app.prefs.PrefsHelper;
import app.prefs.RequestParams;
import app.common.core.ui.record.WeekRefreshListener;
import app.common.core.ui.record.WeekLoadMoreListener;

import landavio.xm.landavio.adapter.RecordPageAdapter;
import com.xm.landavio.recordlist.bean.NewSportRecordBean;
import com.xm.landavio.recordlist.bean.LineBean;
import com.xm.landavio.recordlist.bean.LineType;
import com.xm.landavio.recordlist.bean.page.RecordPageItem;
import landavio.xm.landavio.model.record.WeekRecordModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class WeekRecordDataFragment extends RecordBaseFragment {

    FragmentWeekRecordDataBinding binding;
    private WeekRecordModel model;

    private int pageIndex = 0;
    /**
     * End date of the week currently shown, passed as the date argument of every request;
     * navigateWeek and switchSportType replace it.
     */
    private String lastDay = "";
    private boolean hasMore = true;

    /**
     * Accumulates every page loaded for the current week and sport; it is handed to each new
     * RecordPageAdapter and indexed by adapter position in removeItem and deleteAt.
     */
    private List<RecordPageItem> pageItems = new ArrayList<>();

    public WeekRecordDataFragment() {
    }

    public WeekRecordDataFragment(int type) {
        // Stored as a string because the request methods take the sport type as a string.
        sportType = "" + type;
    }

    public static int getPageIndex(WeekRecordDataFragment fragment) {
        return fragment.pageIndex;
    }

    public static String getLastDay(WeekRecordDataFragment fragment) {
        return fragment.lastDay;
    }

    public static FragmentWeekRecordDataBinding getBinding(WeekRecordDataFragment fragment) {
        return fragment.binding;
    }

    /**
     * Lets the listeners restart paging; onCreateView must have run first, since resetPaging
     * touches the binding.
     */
    public static void reset(WeekRecordDataFragment fragment) {
        fragment.resetPaging();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentWeekRecordDataBinding.inflate(inflater);
        // Scoped to the activity, so every fragment of that activity asking for WeekRecordModel
        // gets the same instance.
        model = new ViewModelProvider(getActivity()).get(WeekRecordModel.class);
        initRecyclerView(binding.d);
        initLayoutManager();
        lastDay = DateUtils.buildWeekInfo(new Date()).get("lastDay");
        setChart(binding.a);
        // Range type "1", page "0" and loadMore false, so showPage builds a fresh adapter for the
        // first page.
        requestLineData(sportType, "1", lastDay, LineType.WEEK);
        requestRecords(sportType, "1", lastDay, "0", false);
        binding.setVariable(1, model);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        //前周
        binding.c.setOnClickListener(view -> navigateWeek("previousWeekLastDay"));
        //后周
        binding.b.setOnClickListener(view -> navigateWeek("nextWeekFirstDay"));
        // 下拉刷新数据
        binding.e.setEnableRefresh(true);
        // 上拉加载更多
        binding.e.setEnableLoadMore(true);
        binding.e.setOnRefreshListener(new WeekRefreshListener(this)); // 刷新
        binding.e.setOnLoadMoreListener(new WeekLoadMoreListener(this)); // 加载更多
        return binding.getRoot();
    }

    /**
     * Returns the value it stored, so a caller can set the index and use it in one expression.
     */
    public static int setPageIndex(WeekRecordDataFragment fragment, int pageIndex) {
        fragment.pageIndex = pageIndex;
        return pageIndex;
    }

    /**
     * Clears the no-more-data flag and ends a load-more only if one is in progress; when idle it
     * only clears the flag.
     */
    private void finishLoading() {
        binding.e.setNoMoreData(false);
        if (binding.e.getState() == RefreshState.Loading) {
            binding.e.finishLoadMore();
        }
    }

    private void resetPaging() {
        pageIndex = 0;
        pageItems.clear();
        hasMore = true;
        binding.e.setNoMoreData(false);
    }

    @Override
    public void removeItem(int index) {
        pageItems.remove(index);
        adapter.notifyItemRemoved(index);
    }

    //前周或后周
    private void navigateWeek(String data) {
        resetPaging();
        finishLoading();
        // data is a key of the current summary ("previousWeekLastDay" or "nextWeekFirstDay"); its
        // date is expanded by getWeekInfo into that week's map, whose firstDay, lastDay and title
        // are used below.
        Map<String, String> map = DateUtils.getWeekInfo(model.getSummary().get(data));
        //注册当周
        String registerWeek = PrefsHelper.getString("registerDate");
        boolean isRegisterWeek = DateUtils.isBeforeDate(DateUtils.parseDate(registerWeek), map.get("lastDay"));
        boolean isFirstWeek = DateUtils.isFutureDate(map.get("firstDay"));
        // When either check holds the move is refused: the model, lastDay and the requests stay on
        // the current week and only one view is hidden, the register check taking precedence when
        // both hold.
        if (isFirstWeek || isRegisterWeek) {
            if (isRegisterWeek) {
                binding.c.setVisibility(View.INVISIBLE);
            } else {
                if (isFirstWeek) {
                    binding.b.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // Accepted move: the new map becomes the summary, so the next navigation reads its
            // previous and next keys from this week; both views are shown again and the week is
            // requested from page 0.
            model.setSummary(map);
            model.postTitle(map.get("title"));//获得视图title
            binding.b.setVisibility(View.VISIBLE);
            binding.c.setVisibility(View.VISIBLE);
            lastDay = map.get("lastDay");
            requestLineData(sportType, "1", lastDay, LineType.WEEK);
            requestRecords(sportType, "1", lastDay, "" + pageIndex, false);
        }

    }


    @Override
    public void switchSportType(int sportType) {
        this.sportType = "" + sportType;
        // Switching type always returns to the current week, whichever week was shown before.
        Map map = DateUtils.buildWeekInfo(new Date());
        model.setSummary(map);
        lastDay = (String) map.get("lastDay");
        // Reset comes before the requests so the page argument below is "0".
        resetPaging();
        requestLineData("" + sportType, "1", (String) map.get("lastDay"), LineType.WEEK);
        requestRecords("" + sportType, "1", (String) map.get("lastDay"), "" + pageIndex, false);

        // Type 1000 gets the video_sport_calories label; every other type gets the k_total_km
        // label.
        if (sportType == 1000) {
            binding.j.setText(this.getString(R.string.video_sport_calories));
        } else {
            binding.j.setText(this.getString(R.string.k_total_km));
        }
    }

    @Override
    public void showChart(List<LineBean> lineBeans) {
        List<BarEntry> values = new ArrayList<>();
        // Reads exactly the first seven beans, one per x position 0 to 6, labelled by
        // AxisLabels.WEEK_DAYS; fewer than seven makes get throw, and any extra beans are ignored.
        Stream.iterate(0, i -> i + 1).limit(7).forEach(i ->
                values.add(new BarEntry((float) i * 1f,
                        Float.valueOf(lineBeans.get(i).getY()))));
        BarDataSet set = new BarDataSet(values, "");
        set.setColor(getContext().getResources().getColor(android.R.color.holo_red_light));
        BarData barData = new BarData(set);
        // A value text size of 0 keeps the numbers above the bars from showing.
        barData.setValueTextSize(0f);
        barData.setBarWidth((float) 0.6);
        XAxis xAxis = chart.getXAxis();
        xAxis.setValueFormatter(new ArrayLabelFormatter(AxisLabels.WEEK_DAYS));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // A bar 0.6 wide centred at x = 0 spans -0.3 to 0.3, so the 0.4 minimum space keeps the
        // first bar inside the axis.
        xAxis.setSpaceMin((float) 0.4);
        //轴线
        AxisBase axisLeft = chart.getAxisLeft();
        // true forces exactly four evenly spaced labels on the left axis.
        axisLeft.setLabelCount(4, true);//4个
        // Colour 0 is fully transparent, so the left axis line is not visible.
        axisLeft.setAxisLineColor(0);//Y轴最小值
        //取消右下角的描述标签
        chart.getDescription().setEnabled(false);
        //取消网格表格
        axisLeft.setDrawGridLines(false);
        //取消右边Y轴
        AxisBase axisRight = chart.getAxisRight();
        axisRight.setEnabled(false);
        //取消右下角的label
        chart.getLegend().setEnabled(false);

        //设置数据
        chart.setData(barData);
        //设置柱状图跟间距无关，根据x自适应
        chart.setFitBars(true);
        chart.invalidate();

    }

    @Override
    public void showPage(List<RecordPageItem> items, boolean loadMore) {
        // A null list means no page came back: hasMore is cleared, then the no-more-data flag is
        // set for a first-page request, while a loadMore call finishes the refresh instead.
        if (items == null) {
            hasMore = false;
            if (!loadMore) {
                binding.e.setNoMoreData(true);
            } else {
                binding.e.finishRefresh();
            }
        } else {
            // Ends whichever pull animation is running before the list is updated.
            if (binding.e.getState() == RefreshState.Loading) {
                binding.e.finishLoadMore();
            }
            if (loadMore && binding.e.getState() == RefreshState.Refreshing) {
                binding.e.finishRefresh();
            }

            // Pages accumulate in pageItems. A first page gets a new adapter over the whole list;
            // a further page refreshes it, keeping the scroll position.
            pageItems.addAll(items);
            if (loadMore && adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new RecordPageAdapter(pageItems);
                // The adapter is stored even when recyclerView is null.
                if (recyclerView != null) {
                    recyclerView.setAdapter(adapter);
                }
            }
        }
    }

    @Override
    public void bindSportRecord(NewSportRecordBean newSportRecordBean) {
        model.postRecord(newSportRecordBean);
    }

    @Override
    public void deleteAt(int adapterPosition) {
        // The adapter position is used directly as an index into pageItems; rid is that item's id
        // as a string, and removeItem takes the same index.
        Map<String, String> params = RequestParams.getOptionalParams("rid", "" + pageItems.get(adapterPosition).getId());
        deleteRecord(adapterPosition, params);
    }
}
