/*
 * Shared base for record fragments that fetch a period's summary and chart series plus a paged
 * list of records, and delete records through a swipe menu. loadChartData and loadRecordPage send
 * requests through ApiHelper, read the reply JSON, and hand results to the abstract showSummary,
 * renderChart and renderRecords that subclasses implement. bindRecyclerView must run before
 * setupLayoutManager, because the latter uses the recyclerView field the former sets. A swipe-menu
 * click stores its bridge in menuBridge and calls onItemMenuClick; deleteRecord then calls
 * removeItem on success or closes the stored menu on failure. recordType is static, so every
 * instance of every subclass reads and writes one shared value.
 */
package com.xm.landavio.recordlist.fragment;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.prefs.DateUtils;
import app.prefs.PrefsHelper;
import app.prefs.RequestParams;
import api.request.ApiHelper;
import net.garrobex.ProgressObserver;
import net.garrobex.ResultCallback;
import app.util.JsonUtil;
import app.chart.RecordChartData;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import com.landavio.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.xm.landavio.recordlist.bean.LineBean;
import com.xm.landavio.recordlist.bean.LineType;
import com.xm.landavio.recordlist.bean.NewSportRecordBean;
import com.xm.landavio.recordlist.bean.NewSportRecordPageBean;
import com.xm.landavio.recordlist.bean.page.RecordPageItem;
import com.xm.landavio.recordlist.view.RecordPageAdapter;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RecordBaseFragment extends Fragment {

    /**
     * Request type code as text; subclass constructors and setRecordType overwrite it for all
     * instances at once.
     */
    public static String recordType;
    /**
     * Bridge from the last swipe-menu click, set in bindRecyclerView's listener and read by
     * deleteRecord's error callback; it is null until a menu item has been clicked.
     */
    public SwipeMenuBridge menuBridge;
    public BarChart barChart;
    public SwipeRecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public RecordPageAdapter adapter;

    /**
     * Adds one delete item to the right-hand menu; the left menu and position are not used, so
     * every row gets the same menu, and MATCH_PARENT makes the item as tall as the row.
     */
    private void createSwipeMenu(SwipeMenu l, SwipeMenu r, int position) {
        SwipeMenuItem menuItem = new SwipeMenuItem(getContext());
        menuItem.setText(getString(R.string.k_delete));
        menuItem.setBackgroundColorResource(R.color.menu_color);
        menuItem.setTextColor(getContext().getColor(R.color.colorWhite));
        menuItem.setWidth(getResources().getDimensionPixelSize(R.dimen.margin_edge_80));
        menuItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        r.addMenuItem(menuItem);
    }

    /**
     * Shows a wait dialog, then asks the server to delete the record named in params. position is
     * used only on success, to let the subclass drop that row through removeItem; on error the row
     * stays. The dialog is dismissed before the success or error tip is shown.
     */
    public void deleteRecord(int position, Map<String, String> params) {
        WaitDialog.show((AppCompatActivity) getActivity(), getString(R.string.deleting));
        ResultCallback resultCallback = new ResultCallback() {

            @Override
            public void onSuccess(String data) {
                // Runs before the success tip, so the list already lacks the row when the tip
                // appears.
                removeItem(position);
                TipDialog.dismiss();
                TipDialog.show((AppCompatActivity) getActivity(),
                        R.string.carry_out, TipDialog.TYPE.SUCCESS);
            }

            @Override
            public void onError(String msg) {
                // Uses the field set by the last menu click, not a parameter, so it closes that
                // click's menu.
                menuBridge.closeMenu();
                TipDialog.dismiss();
                TipDialog.show((AppCompatActivity) getActivity(),
                        R.string.failed_to_delete, TipDialog.TYPE.ERROR);
            }
        };

        ProgressObserver progressObserver = new ProgressObserver(resultCallback);

        ApiHelper.deleteRecord(params, progressObserver);
    }

    /**
     * Requests the chart series for the period ending at date, passing the parsed reply to
     * showSummary and its series to renderChart. lastDay goes to RequestParams as given; the week
     * subclass passes "1" and the year subclass "3".
     */
    public void loadChartData(String recordType, String lastDay, String date, LineType lineType) {
        Map<String, String> params = RequestParams.getDayParams(recordType, lastDay, date);
        DateUtils.parseDate(date);
        ApiHelper.getRecordDataNew1(params, new ProgressObserver(new ResultCallback() {
            @Override
            public void onSuccess(String data) {
                // NO DATA，IF code == 10004
                int code = 0;
                // code stays 0 if the reply is not JSON or has no integer code, so then only a
                // parsed bean can lead to rendering.
                try {
                    JSONObject respJson = new JSONObject(data);
                    code = respJson.getInt("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // When JsonUtil returns null, the reply is used only if code is 10004; any other
                // code leaves chart and summary unchanged.
                NewSportRecordBean newSportRecordBean = JsonUtil.fromJson(data, NewSportRecordBean.class);
                if (newSportRecordBean != null) {
                    showSummary(newSportRecordBean);
                    List<LineBean> lineBeans;
                    // The reply's sdate is stored as registerDate; the week and year fragments
                    // read it back to decide how far back the previous control may go.
                    PrefsHelper.putString2("registerDate", newSportRecordBean.getData().getSdate());
                    List<LineBean> line = newSportRecordBean.getData().getLine();
                    RecordChartData chartData = new RecordChartData(line);
                    // RecordChartData turns the raw line into the series for lineType; renderChart
                    // then reads fixed indexes from it, seven for a week and twelve for a year.
                    lineBeans = chartData.getLineBeans(lineType);
                    renderChart(lineBeans);
                } else {
                    if (code == 10004) {
                        // With the 10004 code an empty line still goes through RecordChartData,
                        // and the summary comes from an empty bean whose msg is the code as text,
                        // "10004".
                        List<LineBean> data1 = new RecordChartData(new ArrayList<>()).getLineBeans(lineType);

                        NewSportRecordBean emptySportRecordBean = NewSportRecordBean.getEmptySportRecordBean();
                        emptySportRecordBean.setMsg(code + "");
                        showSummary(emptySportRecordBean);
                        renderChart(data1);
                    }
                }
            }

            // Errors leave the chart and summary as they were.
            @Override
            public void onError(String msg) {

            }
        }));
    }

    public abstract void renderChart(List<LineBean> lineBeans);

    /**
     * Throws NullPointerException unless bindRecyclerView has set recyclerView first.
     */
    public void setupLayoutManager() {
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Requests one page of records; tag is the offset text, which the subclasses step by 10. Each
     * server item groups records under a label m, and that label is copied into each record's
     * display date before the groups are flattened, in server order, into one list.
     */
    public void loadRecordPage(String type, String lastDay, String date, String tag, boolean isRefresh) {
        Map<String, String> params = RequestParams.getTimeRangeParams(type, lastDay, date, tag);
        ApiHelper.getRecordDataNewPage2(params, new ProgressObserver(new ResultCallback() {
            @Override
            public void onSuccess(String data) {
                int code = 0;
                try {
                    JSONObject respJson = new JSONObject(data);
                    code = respJson.getInt("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // NO DATA，IF code == 10004
                if (code != 10004) {
                    NewSportRecordPageBean pageBean = JsonUtil.fromJson(data, NewSportRecordPageBean.class);
                    if (pageBean != null) {
                        List<NewSportRecordPageBean.NewSportRecordPageItem> ll = pageBean.getData();
                        List<RecordPageItem> dataList = new ArrayList<>();
                        if (ll != null) {
                            if (ll.size() != 0) {
                                ll.stream().forEach(item -> {
                                    // For example, an item with label M and three records adds
                                    // three records, each with display date M.
                                    item.getList().stream().forEach(r -> r.setDisplayDate(item.getM()));
                                    dataList.addAll(item.getList());
                                });
                                renderRecords(dataList, isRefresh);
                            } else {
                                // dataList -> null, then adapter -> empty data
                                renderRecords(null, isRefresh);
                            }
                        }
                    }
                } else {
                    renderRecords(null, isRefresh);
                }
            }

            @Override
            public void onError(String msg) {

            }
        }));
    }

    public abstract void renderRecords(List<RecordPageItem> ll, boolean isRefresh);

    /**
     * Stores the view in recyclerView and installs the swipe menu creator and click listener; call
     * it before setupLayoutManager.
     */
    public void bindRecyclerView(SwipeRecyclerView recyclerView) {
        this.recyclerView = recyclerView;

        recyclerView.setSwipeMenuCreator((leftMenu, rightMenu, position) ->
                createSwipeMenu(leftMenu, rightMenu, position)
        );

        recyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // The menu is closed before the subclass handles the click, and the bridge is
                // still kept so a failed delete can close it again.
                menuBridge.closeMenu();
                menuBridge.getDirection();
                menuBridge.getPosition();
                RecordBaseFragment.this.menuBridge = menuBridge;
                onItemMenuClick(position);
            }
        });
    }

    public abstract void onItemMenuClick(int position);

    public abstract void removeItem(int position);

    public abstract void showSummary(NewSportRecordBean newSportRecordBean);

    public abstract void setRecordType(int type);

    public void setBarChart(BarChart barChart) {
        this.barChart = barChart;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Truncates the x value to an int index, so 2.7 shows labels[2]; indexes at or past the array
     * length show an empty string.
     */
    public class ArrayLabelFormatter implements IAxisValueFormatter {

        public String[] labels;

        public ArrayLabelFormatter(String[] labels) {
            this.labels = labels;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            int index = (int) value;
            return index >= labels.length ? "" : labels[index];
        }
    }

    // Labels at or beyond the given count are left blank
    public class BoundedLabelFormatter implements IAxisValueFormatter {

        public String[] labels = new String[32];
        public int labelCount;

        /**
         * searchTag must parse as an int or this throws NumberFormatException; with "5", labels 0
         * to 4 show and 5 upward are blank. The 32-slot array is replaced by the argument.
         */
        public BoundedLabelFormatter(String[] labels, String searchTag) {
            this.labels = labels;
            this.labelCount = Integer.parseInt(searchTag);
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            int index = (int) value;
            return index > this.labelCount - 1 ? "" : labels[index];
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
