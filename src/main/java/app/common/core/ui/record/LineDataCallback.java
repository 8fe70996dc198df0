/*
 * Handles the summary for a week, month or year. When the parsed bean has data, it binds the
 * record, stores the data's sdate under "registerDate", and draws the chart from the data's line
 * for the stored LineType. When data is missing and the code is 10004, it binds an empty bean with
 * msg "10004" and draws the chart from an empty list. Any other reply without data changes
 * nothing.
 */
package app.common.core.ui.record;

import app.chart.RecordChartData;
import app.core.base.net.callback.ResultCallback;
import app.prefs.PrefsHelper;
import app.util.JsonUtil;
import com.alibaba.fastjson.JSON;
import com.xm.landavio.recordlist.bean.LineType;
import com.xm.landavio.recordlist.bean.NewSportRecordBean;
import landavio.xm.landavio.ui.record.RecordBaseFragment;

import java.util.ArrayList;

/** The totals and the day-by-day distances of a week, month or year: the summary and the bar chart. */
public class LineDataCallback implements ResultCallback {
    public final RecordBaseFragment fragment;
    public final LineType lineType;

    public LineDataCallback(RecordBaseFragment fragment, LineType lineType) {
        this.fragment = fragment;
        this.lineType = lineType;
    }

    @Override
    public void onSuccess(String body) {
        NewSportRecordBean record = JsonUtil.fromJson(body, NewSportRecordBean.class);
        if (record != null && record.getData() != null) {
            fragment.bindSportRecord(record);
            PrefsHelper.putString2("registerDate", record.getData().getSdate());
            fragment.showChart(new RecordChartData(record.getData().getLine()).getLineBeans(lineType));
        } else if (JSON.parseObject(body).getIntValue("code") == 10004) {
            NewSportRecordBean empty = NewSportRecordBean.getEmptySportRecordBean();
            empty.setMsg("10004");
            fragment.bindSportRecord(empty);
            fragment.showChart(new RecordChartData(new ArrayList<>()).getLineBeans(lineType));
        }
    }
}
