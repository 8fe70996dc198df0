/*
 * Handles a row's swipe-menu delete. It closes the menu and sends the record id as "rid" to
 * ApiClient.deleteRecord. Only a reply with code 1 removes the record and refreshes the adapter;
 * any other code leaves the list as it is.
 */
package app.core.common.ui.listener;

import com.alibaba.fastjson.JSON;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;

import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import app.prefs.RequestParams;
import landavio.xm.landavio.ui.mine.SportDataActivity;

/**
 * A record row's "delete": the record is deleted on the server and leaves the list.
 */
public class SportDataMenuClickListener implements OnItemMenuClickListener {
    private final SportDataActivity activity;

    public SportDataMenuClickListener(SportDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge, int position) {
        menuBridge.closeMenu();
        // The id is read now, while position still matches the list.
        int id = activity.dataList.get(position).getId();
        ApiClient.deleteRecord(RequestParams.getOptionalParams("rid", id + ""), new ApiCallback(body -> {
            if (JSON.parseObject(body).getIntValue("code") == 1) {
                // The row is found by id, not by position, because the list may change before the
                // reply arrives. Only the first match is removed.
                for (int i = 0; i < activity.dataList.size(); i++) {
                    if (activity.dataList.get(i).getId() == id) {
                        activity.dataList.remove(i);
                        activity.sportDataAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }));
    }
}
