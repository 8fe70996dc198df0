/*
 * Parses the first page of records and flattens its month groups, in order, into the activity's
 * shared dataList. It then builds a new layout manager and adapter over that list, which
 * SportDataLoadMoreListener later appends to.
 */
package app.core.common.ui.listener;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;

import app.core.base.net.callback.ResultCallback;
import landavio.xm.landavio.adapter.SportDataAdapter;
import landavio.xm.landavio.bean.SportDataBean;
import landavio.xm.landavio.ui.mine.SportDataActivity;

/**
 * The first page of the user's records: listed, newest month first.
 */
public class SportDataLoadListener implements ResultCallback {
    private final SportDataActivity activity;

    public SportDataLoadListener(SportDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        SportDataBean bean = JSON.parseObject(body, SportDataBean.class);
        // Clearing first means a repeated first load replaces rows instead of duplicating them; a
        // null reply or null data leaves the list empty.
        activity.dataList.clear();
        if (bean != null && bean.data != null) {
            for (SportDataBean.MonthBean month : bean.data) {
                activity.dataList.addAll(month.list);
            }
        }
        // page holds the row count, so months of 10 and 5 records give 15.
        activity.page = activity.dataList.size();
        activity.layoutManager = new LinearLayoutManager(activity);
        activity.rvSportData.setLayoutManager(activity.layoutManager);
        activity.sportDataAdapter = new SportDataAdapter(activity.dataList, activity);
        activity.rvSportData.setAdapter(activity.sportDataAdapter);
    }
}
