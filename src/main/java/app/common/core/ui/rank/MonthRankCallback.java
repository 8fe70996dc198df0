package app.common.core.ui.rank;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;

import app.core.base.net.callback.ResultCallback;
import landavio.xm.landavio.bean.LeaderBoardDataBean;
import landavio.xm.landavio.ui.index.MonthRankFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The month ranks of a page: the first three go to the podium on the first page, the rest to the list.
 */
public class MonthRankCallback implements ResultCallback {
    private final MonthRankFragment fragment;

    public MonthRankCallback(MonthRankFragment fragment) {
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
            // The podium shows three places: with fewer runners the places left are empty.
            List<LeaderBoardDataBean.DataBean.UserRankBean> podium = new ArrayList<>(users);
            while (podium.size() < 3) podium.add(null);
            fragment.model.setRankList(podium);
            fragment.model.setLoading(users.isEmpty());
            for (int i = 3; i < users.size(); i++) {
                fragment.ranks.add(users.get(i));
            }
        } else {
            fragment.ranks.addAll(users);
        }
        fragment.displayedRanks.clear();
        fragment.displayedRanks.addAll(fragment.ranks);
        fragment.adapter.notifyDataSetChanged();
    }
}
