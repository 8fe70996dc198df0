/*
 * Shared base for the record tabs. It holds the list, its adapter and the chart, and it issues
 * three network calls: record page, delete and line data. The callbacks for those calls hand
 * results back to the subclass through the abstract methods. A subclass must call initRecyclerView
 * before initLayoutManager, and setChart before any showChart. sportType is static, so a write by
 * any subclass is seen by every instance. The two axis formatters map a bar's x value to a label
 * from an array, and give an empty string past the allowed range.
 */
package landavio.xm.landavio.ui.record;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landavio.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import app.common.core.ui.record.DeleteRecordCallback;
import app.common.core.ui.record.LineDataCallback;
import app.common.core.ui.record.RecordItemMenuClickListener;
import app.common.core.ui.record.RecordLoadCallback;
import app.prefs.DateUtils;
import app.prefs.RequestParams;

import landavio.xm.landavio.adapter.RecordPageAdapter;
import com.xm.landavio.recordlist.bean.NewSportRecordBean;
import com.xm.landavio.recordlist.bean.LineBean;
import com.xm.landavio.recordlist.bean.LineType;
import com.xm.landavio.recordlist.bean.page.RecordPageItem;

import lib.dialog.core.ToastHelper;

import java.util.List;
import java.util.Map;

public abstract class RecordBaseFragment extends Fragment {
    /**
     * Assigned by a subclass's showPage. It is null until the first page arrives.
     */
    public RecordPageAdapter adapter;

    public SwipeRecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public SwipeMenuCreator menuCreator;
    public BarChart chart;

    /**
     * Sport type kept as a string and parsed back with Integer.parseInt by subclasses. It is
     * shared by all instances of every subclass.
     */
    public static String sportType;

    public void initRecyclerView(SwipeRecyclerView rfv) {
        recyclerView = rfv;
        // Every row gets a single delete item on the right side of its swipe menu.
        recyclerView.setSwipeMenuCreator((leftMenu, rightMenu, viewType) -> {
            SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
            deleteItem.setText(getString(R.string.k_delete));
            deleteItem.setBackgroundColorResource(R.color.menu_color);
            deleteItem.setTextColor(getContext().getColor(R.color.colorWhite));
            deleteItem.setWidth(getResources().getDimensionPixelSize(R.dimen.margin_edge_80));
            // -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT, so the delete item fills the
            // row's height.
            deleteItem.setHeight(-1);
            rightMenu.addMenuItem(deleteItem);
        });
        // Taps on the delete item are passed to RecordItemMenuClickListener together with this
        // fragment.
        recyclerView.setOnItemMenuClickListener(new RecordItemMenuClickListener(this));
    }

    public void initLayoutManager() {
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // deleteRecord calls showLoading on this object, so deletes work only between this call
        // and onDestroy.
        loadingDialog = new ToastHelper(getActivity());
    }

    public ToastHelper loadingDialog;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog = null;
        }
    }

    public void setChart(BarChart chart) {
        this.chart = chart;
    }

    public void requestRecords(String sportType, String timeType, String queryTime, String currentPage, boolean updateTitle) {
        // The params are built from the sport type, a time type ("2" for a month and "4" for all
        // time in the shown subclasses), the query date and the page.
        Map<String, String> map = RequestParams.getTimeRangeParams(sportType, timeType, queryTime, currentPage);
        ApiClient.getRecordPage(map, new ApiCallback(new RecordLoadCallback(this, updateTitle)));
    }

    public void deleteRecord(int position, Map<String, String> param) {
        // The loading message is shown before the call starts. DeleteRecordCallback receives the
        // position of the row being deleted.
        loadingDialog.showLoading(getString(R.string.deleting));
        ApiClient.deleteRecord(param, new ApiCallback(new DeleteRecordCallback(this, position)));
    }


    public void requestLineData(String sportType, String timeType, String dateLabel, LineType lineType) {
        Map<String, String> uriMap = RequestParams.getDayParams(sportType, timeType, dateLabel);
        DateUtils.parseDate(dateLabel);
        // The lineType passed to LineDataCallback tells the callback which range the line data is
        // for.
        ApiClient.getLineData(uriMap, new ApiCallback(new LineDataCallback(this, lineType)));
    }


    //获取数据后画出chart
    public abstract void showChart(List<LineBean> data);


    //获取items后显示分页
    public abstract void showPage(List<RecordPageItem> items, boolean reset);

    //获取运动摘要
    public abstract void bindSportRecord(NewSportRecordBean sportRecord);


    //切换运动项目
    public abstract void switchSportType(int sportType);

    //删除后更新 items
    public abstract void removeItem(int position);

    //删除指定位置的记录
    public abstract void deleteAt(int position);

    protected class ArrayLabelFormatter implements IAxisValueFormatter {
        public String[] labels;

        public ArrayLabelFormatter(String[] arr) {
            labels = arr;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // The value is truncated to an int index. With four labels, x = 4 (the extra zero bar
            // in the all-time chart) gives an empty label.
            return (int) value >= labels.length ? "" : labels[(int) value];
        }
    }

    protected class BoundedLabelFormatter implements IAxisValueFormatter {
        public String[] labels = new String[32];
        public int labelCount;

        public BoundedLabelFormatter(String[] arr, String count) {
            labels = arr;
            // count is parsed as an int, so text that is not numeric throws NumberFormatException.
            this.labelCount = Integer.parseInt(count);
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // For example, with labelCount 28, x = 27 still gets a label and x = 28 to 30 are
            // blank.
            return (int) value > labelCount - 1 ? "" : labels[(int) value];
        }
    }


}
