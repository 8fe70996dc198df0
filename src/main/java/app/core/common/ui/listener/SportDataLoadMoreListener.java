/*
 * Appends the next page's records to the list the adapter already shows, month by month. It then
 * ends the load-more spinner.
 */
package app.core.common.ui.listener;

import com.alibaba.fastjson.JSON;

import app.core.base.net.callback.ResultCallback;
import landavio.xm.landavio.bean.SportDataBean;
import landavio.xm.landavio.ui.mine.SportDataActivity;

/**
 * A further page of the user's records: added below the others; without more, loading ends.
 */
public class SportDataLoadMoreListener implements ResultCallback {
    private final SportDataActivity activity;

    public SportDataLoadMoreListener(SportDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        SportDataBean bean = JSON.parseObject(body, SportDataBean.class);
        // The row count before appending tells whether this page added anything.
        int before = activity.dataList.size();
        if (bean != null && bean.data != null) {
            for (SportDataBean.MonthBean month : bean.data) {
                activity.dataList.addAll(month.list);
            }
        }
        // page again equals the total, so 15 rows plus a page of 10 gives 25.
        activity.page = activity.dataList.size();
        activity.sportDataAdapter.notifyDataSetChanged();
        activity.refreshLayout.finishLoadMore();
        // A page that adds no rows marks the footer as having no more data.
        activity.refreshLayout.setNoMoreData(activity.dataList.size() == before);
    }
}
