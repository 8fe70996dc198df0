/*
 * Shows the daily leaderboard tab by requesting ranking pages with the current rank type, a page
 * offset and this tab's period index. The whole response goes to the view model, the first page's
 * list also goes to the view model, and entries from the fourth onward go into the list shared
 * with RankAdapter. A refresh or a rank-type change resets the page to 0, which clears both lists
 * and bumps a generation counter so replies to older requests are dropped. Load-more adds 20 to
 * the page and appends the reply. The success callback uses model and adapter, which onCreateView
 * creates.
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

import com.xm.landavio.databinding.FragmentDayRankBinding;
import com.xm.landavio.rank.adapter.RankAdapter;
import com.xm.landavio.rank.bean.LeaderBoardDataBean;
import com.xm.landavio.rank.model.LeaderBoardModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DayRankFragment extends BaseRankFragment {
    public FragmentDayRankBinding binding;
    public LeaderBoardModel model;
    /**
     * Gets rankList's current contents appended after each accepted reply; it is not the list the
     * adapter shows.
     */
    public List<LeaderBoardDataBean.DataBean.UserRankBean> topRankList;
    /**
     * The list handed to RankAdapter; it is changed in place and never replaced, so the adapter
     * keeps seeing it.
     */
    public List<LeaderBoardDataBean.DataBean.UserRankBean> rankList;
    public RankAdapter adapter;
    /**
     * Period slot of this tab; it is sent to the server as index + 1.
     */
    public int index;
    public int rankType;
    /**
     * Offset of the next request, moving in steps of 20: 0, 20, 40 and so on.
     */
    public int page;
    /**
     * Incremented on every page-0 load; callbacks compare it with the value they captured to
     * ignore outdated replies.
     */
    private int generation;

    /**
     * Used when the fragment is recreated. The lists start empty here as well, and loadData still
     * checks them before clearing.
     */
    public DayRankFragment() {
        topRankList = new ArrayList<>();
        rankList = new ArrayList<>();
    }

    public DayRankFragment(int index, int rankType) {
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
            // A new adapter is built only once the view exists; before onCreateView the new type
            // is just stored for the first load.
            adapter = new RankAdapter(rankList, rankType);
            binding.recyclerView.setAdapter(adapter);
        }
        loadData();
    }

    public final void loadData() {
        // For page 20, rank type 2 and index 0 the request gets "20", "2", "1", "1".
        Map<String, String> params = RequestParams.getRankParams(page + "", rankType + "", (index + 1) + "", "1");
        // Captured because page can change before the reply arrives, for example after another
        // load-more.
        final int requestPage = page;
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
        // Taken after the possible increment, so this request counts as current until the next
        // page-0 load.
        final int requestGeneration = generation;
        ApiHelper.getUserRank(params, new ProgressObserver(new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                if (requestGeneration != generation) {
                    return;
                }
                LeaderBoardDataBean leaderBoardDataBean = JsonUtil.fromJson(result, LeaderBoardDataBean.class);
                if (leaderBoardDataBean != null) {

                    if (model != null) {
                        model.setBean(leaderBoardDataBean);
                    }
                    List<LeaderBoardDataBean.DataBean.UserRankBean> userRankList = leaderBoardDataBean.getData().getUserRank();
                    // Only a first page with more than three entries is given to the model as its
                    // rank list.
                    if (requestPage == 0 && userRankList != null && userRankList.size() > 3) {
                        model.setRankList(userRankList);
                    }
                    // An empty first page sets the model's loading flag to true.
                    if (userRankList != null && userRankList.size() <= 0 && requestPage == 0) {
                        model.setLoading(true);
                    }
                    if (userRankList != null && userRankList.size() > 3 && requestPage == 0) {
                        model.setLoading(false);
                        // For a first page of 10 entries, indices 3 to 9 are added, seven rows
                        // shown as ranks 4 to 10.
                        for (int i = 3; i < userRankList.size(); i++) {
                            rankList.add(userRankList.get(i));
                        }
                    }
                    // Later pages are appended in full, with nothing skipped.
                    if (requestPage >= 20 && userRankList != null && userRankList.size() > 0) {
                        rankList.addAll(userRankList);
                    }
                    topRankList.addAll(rankList);

                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String msg) {
                // Rolls the offset back so the next load-more asks for the same page again, but
                // only when no newer load has moved page: a failed page 40 sets page back to 20.
                if (requestGeneration == generation && requestPage >= 20 && page == requestPage) {
                    page = requestPage - 20;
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
                // Reported finished at once; the data arrives later through the callback.
                refreshLayout.finishLoadMore(true);
            }
        });
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 0 makes loadData clear the lists and start a new generation.
                page = 0;
                loadData();
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh(true);
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentDayRankBinding.inflate(inflater);
        // Scoped to this fragment, so each tab has its own model instance.
        model = new ViewModelProvider(this).get(LeaderBoardModel.class);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        adapter = new RankAdapter(rankList, rankType);
        binding.recyclerView.setAdapter(adapter);
        // The first load runs here, after adapter and model exist, because the reply handler uses
        // both.
        loadData();
        setupRefresh();
        // binding variable id of the view model
        binding.setVariable(5, model);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }
}
