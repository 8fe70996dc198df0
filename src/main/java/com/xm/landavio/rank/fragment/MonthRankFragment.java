/*
 * Shows the monthly leaderboard tab by requesting ranking pages with the current rank type, a page
 * offset in steps of 20 and this tab's period index. Page 0 clears both lists and starts a new
 * generation so replies to earlier requests are ignored. A first reply fills the view model and
 * puts entries from the fourth onward into the list RankAdapter reads, and later pages are
 * appended whole. onCreateView must run first, since it creates the model and adapter that the
 * reply handler uses.
 */
package com.xm.landavio.rank.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import api.request.ApiHelper;
import net.garrobex.ProgressObserver;
import net.garrobex.ResultCallback;
import app.util.JsonUtil;
import app.prefs.RequestParams;

import com.xm.landavio.databinding.FragmentMonthRankBinding;
import com.xm.landavio.rank.adapter.RankAdapter;
import com.xm.landavio.rank.bean.LeaderBoardDataBean;
import com.xm.landavio.rank.model.LeaderBoardModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MonthRankFragment extends BaseRankFragment {
    public FragmentMonthRankBinding binding;
    public LeaderBoardModel model;
    /**
     * Accumulates a copy of rankList's contents after every accepted reply.
     */
    public List<LeaderBoardDataBean.DataBean.UserRankBean> topRankList;
    /**
     * Shared with RankAdapter and only changed in place, so notifyDataSetChanged is enough to show
     * updates.
     */
    public List<LeaderBoardDataBean.DataBean.UserRankBean> rankList;
    public RankAdapter adapter;
    /**
     * Period slot of this tab, sent as index + 1; the host passes 2 here.
     */
    public int index;
    public int rankType;
    public int page;
    /**
     * Counter bumped on each page-0 load so stale callbacks can tell they are outdated.
     */
    private int generation;

    /**
     * Used when the fragment is recreated. Both lists start empty here as well.
     */
    public MonthRankFragment() {
        topRankList = new ArrayList<>();
        rankList = new ArrayList<>();
    }

    public MonthRankFragment(int index, int rankType) {
        this.index = index;
        this.rankType = rankType;
        this.page = 0;
        topRankList = new ArrayList<>();
        rankList = new ArrayList<>();
    }


    @Override
    public void setRankType(int rankType) {
        this.rankType = rankType;
        page = 0;
        if (adapter != null) {
            // Rebuilt only when the view already exists, so the new adapter carries the new unit
            // rule for this rank type.
            adapter = new RankAdapter(rankList, rankType);
            binding.recyclerView.setAdapter(adapter);
        }
        loadData();
    }

    public final void loadData() {
        Map<String, String> params = RequestParams.getRankParams(page + "", rankType + "", (index + 1) + "", "1");
        // A page-0 load clears the old rows and tells the adapter before the request goes out, so
        // no stale rows show while waiting.
        if (page == 0) {
            generation++;
            if (topRankList != null) {
                topRankList.clear();
            }
            if (rankList != null) {
                rankList.clear();
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        final int requestGeneration = generation;
        // Captured after the generation step; the callbacks need the page this request asked for,
        // not the live field.
        final int requestPage = page;
        ApiHelper.getUserRank(params, new ProgressObserver(new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                // A reply from before the last page-0 load is dropped, so rows from another rank
                // type are never mixed in.
                if (requestGeneration != generation) {
                    return;
                }
                LeaderBoardDataBean leaderBoardDataBean = JsonUtil.fromJson(result, LeaderBoardDataBean.class);
                if (leaderBoardDataBean != null) {

                    if (model != null) {
                        model.setBean(leaderBoardDataBean);
                    }
                    List<LeaderBoardDataBean.DataBean.UserRankBean> userRankList = leaderBoardDataBean.getData().getUserRank();
                    // The model gets the full first page only when it has more than three entries.
                    if (requestPage == 0 && userRankList != null && userRankList.size() > 3) {
                        model.setRankList(userRankList);
                    }
                    if (userRankList != null && userRankList.size() <= 0 && requestPage == 0) {
                        model.setLoading(true);
                    }
                    if (userRankList != null && userRankList.size() > 3 && requestPage == 0) {
                        model.setLoading(false);
                        // Skips the first three entries: a 5-entry first page adds only indices 3
                        // and 4, shown as ranks 4 and 5.
                        for (int i = 3; i < userRankList.size(); i++) {
                            rankList.add(userRankList.get(i));
                        }
                    }
                    // Pages after the first go in without skipping any entries.
                    if (requestPage >= 20 && userRankList != null && userRankList.size() > 0) {
                        rankList.addAll(userRankList);
                    }
                    topRankList.addAll(rankList);

                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String msg) {
                // Since page equals requestPage here, subtracting 20 returns to the last loaded
                // offset, for example from 60 to 40, so the next load-more retries it.
                if (requestGeneration == generation && requestPage >= 20 && page == requestPage) {
                    page -= 20;
                }
            }
        }));
    }

    public final void setupRefresh() {
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 加载更多
                page += 20;
                loadData();
                adapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore(true);
            }
        });
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 0 makes loadData clear both lists and bump the generation.
                page = 0;
                loadData();
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh(true);
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMonthRankBinding.inflate(inflater);
        // Model scoped to this fragment; the reply handler writes the response into it.
        model = new ViewModelProvider(this).get(LeaderBoardModel.class);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        adapter = new RankAdapter(rankList, rankType);
        binding.recyclerView.setAdapter(adapter);
        // Initial request, made only after the adapter is attached, since the reply handler
        // notifies it.
        loadData();
        setupRefresh();
        // binding variable id of the view model
        binding.setVariable(5, model);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }
}
