package core.app.common.ui.index;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;

import app.core.base.net.callback.ResultCallback;
import landavio.xm.landavio.bean.LeaderBoardDataBean;
import landavio.xm.landavio.ui.index.DayRankFragment;

import java.util.List;

/**
 * The day ranks of a page: the first three go to the podium on the first page, the rest to the list.
 */
public class DayRankResponseListener implements ResultCallback {
    private final DayRankFragment fragment;

    public DayRankResponseListener(DayRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String body) {
        LeaderBoardDataBean bean = JSON.parseObject(body, LeaderBoardDataBean.class, Feature.SupportNonPublicField);
        if (bean == null || bean.getData() == null) {
            return;
        }
        fragment.model.setBean(bean);
        List<LeaderBoardDataBean.DataBean.UserRankBean> users = bean.getData().getUserRank();
        if (users == null) {
            return;
        }
        if (fragment.page == 0) {
            if (users.size() > 3) {
                fragment.model.setRankList(users);
            }
            fragment.model.setLoading(users.isEmpty());
            for (int i = 3; i < users.size(); i++) {
                fragment.rankList.add(users.get(i));
            }
        } else {
            fragment.rankList.addAll(users);
        }
        fragment.displayList.clear();
        fragment.displayList.addAll(fragment.rankList);
        fragment.adapter.notifyDataSetChanged();
    }
}
