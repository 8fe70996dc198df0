/*
 * Handles a page of records that the reply groups by month. Each month's items get that month's
 * label through setDisplayDate and are flattened into one list in reply order. The list goes to
 * showPage with the stored reset flag.
 */
package app.common.core.ui.record;

import app.core.base.net.callback.ResultCallback;
import app.util.JsonUtil;
import com.alibaba.fastjson.JSON;
import com.xm.landavio.recordlist.bean.NewSportRecordPageBean;
import com.xm.landavio.recordlist.bean.page.RecordPageItem;
import landavio.xm.landavio.ui.record.RecordBaseFragment;

import java.util.ArrayList;
import java.util.List;

/** A page of the user's records, grouped by month on the server: listed with their month shown. */
public class RecordLoadCallback implements ResultCallback {
    public final RecordBaseFragment fragment;
    public final boolean reset;

    public RecordLoadCallback(RecordBaseFragment fragment, boolean reset) {
        this.fragment = fragment;
        this.reset = reset;
    }

    @Override
    public void onSuccess(String body) {
        // A code of 10004 returns before the bean is parsed, so showPage is not called.
        if (JSON.parseObject(body).getIntValue("code") == 10004) {
            return;
        }
        NewSportRecordPageBean page = JsonUtil.fromJson(body, NewSportRecordPageBean.class);
        if (page == null || page.getData() == null) {
            return;
        }
        List<RecordPageItem> items = new ArrayList<>();
        for (NewSportRecordPageBean.NewSportRecordPageItem month : page.getData()) {
            // Each item is stamped before it is added, so every listed item carries its month
            // label.
            month.getList().forEach(item -> item.setDisplayDate(month.getM()));
            items.addAll(month.getList());
        }
        // An empty result is passed as null, not as an empty list. For example, months that all
        // have empty lists give null.
        fragment.showPage(items.isEmpty() ? null : items, reset);
    }
}
