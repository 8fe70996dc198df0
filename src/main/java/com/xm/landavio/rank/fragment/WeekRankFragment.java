/*
 * Shows one week's leaderboard for a chosen rank type as a paged list, fetched from
 * ApiHelper.getUserRank in pages of 20. The offset field drives paging. A load at offset 0 empties
 * both lists and bumps generation, and each reply is dropped unless its captured generation still
 * matches, so replies from an older refresh or rank type cannot mix in. From the first page, the
 * whole list is posted to the view model and entries after the first three go to the adapter's
 * rankList; later pages are appended whole. onCreateView must run first, since it creates the
 * binding, model and adapter the callbacks use.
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
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import api.request.ApiHelper;
import net.garrobex.ProgressObserver;
import net.garrobex.ResultCallback;
import app.util.JsonUtil;
import app.prefs.RequestParams;

import com.xm.landavio.databinding.FragmentWeekRankBinding;
import com.xm.landavio.rank.adapter.RankAdapter;
import com.xm.landavio.rank.bean.LeaderBoardDataBean;
import com.xm.landavio.rank.model.LeaderBoardModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WeekRankFragment extends BaseRankFragment {
    public FragmentWeekRankBinding binding;
    public LeaderBoardModel model;
    public RankAdapter adapter;

    public int weekIndex;
    public int rankType;
    
    // 状态管理：当前偏移量、排名数据列表
    public int offset;
    /**
     * Both lists are cleared together, and only when a first-page load starts; rankList is the
     * very list instance the adapter displays.
     */
    public List<LeaderBoardDataBean.DataBean.UserRankBean> topRankList;
    public List<LeaderBoardDataBean.DataBean.UserRankBean> rankList;
    /**
     * Counter bumped by every offset-0 load; each request captures it, and its callbacks act only
     * while it is unchanged.
     */
    private int generation;

    public WeekRankFragment() {
        this.topRankList = new ArrayList<>();
        this.rankList = new ArrayList<>();
    }

    /**
     * Both lists are created in each constructor. The no-argument constructor leaves offset at 0.
     */
    public WeekRankFragment(int weekIndex, int rankType) {
        this.weekIndex = weekIndex;
        this.rankType = rankType;
        this.offset = 0;
        this.topRankList = new ArrayList<>();
        this.rankList = new ArrayList<>();
    }

    // 切换排名类型时更新并刷新数据
    @Override
    public void setRankType(int rankType) {
        // Restarts at the first page. The adapter is rebuilt only once onCreateView has created
        // it, because binding exists only then, and it wraps the same rankList, so the clear in
        // loadRankData still reaches it.
        this.rankType = rankType;
        this.offset = 0;
        if (adapter != null) {
            adapter = new RankAdapter(rankList, rankType);
            binding.recyclerView.setAdapter(adapter);
        }
        loadRankData();
    }

    // API调用：构造请求参数，异步获取个人周排名及查看用户页数数据
    public final void loadRankData() {
        // Captured because offset can change, through another load-more or a refresh, before the
        // reply arrives.
        final int requestOffset = offset;
        Map<String, String> map = RequestParams.getRankParams(
                "" + offset, "" + rankType, "" + (weekIndex + 1), "1");
        if (offset == 0) {
            // Bumped before clearing, so any reply still in flight from earlier requests is
            // ignored.
            generation++;
            if (topRankList!= null) topRankList.clear();
            if (rankList!= null) rankList.clear();
            if(adapter!=null){
                adapter.notifyDataSetChanged();
            }
        }
        final int requestGeneration = generation;
        ApiHelper.getUserRank(map, new ProgressObserver(new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                if (requestGeneration != generation) {
                    return;
                }
                LeaderBoardDataBean bean = JsonUtil.fromJson(result, LeaderBoardDataBean.class);
                if (bean != null) {
                    if(model!=null){
                        model.setBean(bean);
                    }
                    List<LeaderBoardDataBean.DataBean.UserRankBean> userRank = bean.getData().getUserRank();
                    // Only the first page feeds the model's list, and only when it has more than
                    // three entries; e.g. 10 entries post all 10 to the model and add entries 3 to
                    // 9 (7 items) to rankList.
                    if (requestOffset == 0 && userRank != null && userRank.size() > 3) {
                        model.setRankList(userRank);
                    }
                    // An empty first page sets the model's loading flag to true; a first page of
                    // one to three entries changes neither list nor flag.
                    if(userRank!=null && userRank.size()<=0 && requestOffset ==0){
                        model.setLoading(true);
                    }
                    if(userRank!=null && userRank.size()>3 && requestOffset ==0){
                        model.setLoading(false);
                        for (int i = 3; i <userRank.size() ; i++) {
                            rankList.add(userRank.get(i));
                        }
                    }

                    // Pages after the first (offset 20, 40, ...) are appended in full, with no
                    // top-three split.
                    if(requestOffset >=20 && userRank!=null && userRank.size()>0){
                        rankList.addAll(userRank);
                    }
                    topRankList.addAll(rankList);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String msg) {
                // A failed later page rolls offset back one step, so the next load-more asks for
                // the same page again; e.g. a failure at 40 leaves offset 20, and the following
                // load-more requests 40. Nothing changes if a refresh started since or offset has
                // already moved on.
                if (requestGeneration == generation && requestOffset > 0 && offset == requestOffset) {
                    offset = requestOffset - 20;
                }
            }
        }));
    }

    public final void setupRefreshListeners() {
        // 上拉加载
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Advances one page of 20 before loading; the footer is finished at once without
                // waiting for the reply, which later appends to rankList and notifies the adapter.
                offset += 20;
                loadRankData();
                adapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore(true);
            }
        });
        // 下拉刷新
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                offset = 0;
                loadRankData();
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh(true);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentWeekRankBinding.inflate(inflater);
        model = new ViewModelProvider(this).get(LeaderBoardModel.class);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        // The adapter wraps rankList itself, so additions made in the response callback show after
        // notifyDataSetChanged.
        adapter = new RankAdapter(rankList, rankType);
        binding.recyclerView.setAdapter(adapter);

        loadRankData();
        setupRefreshListeners();

        // Hands the model to the layout under generated binding variable id 5 and ties updates to
        // the view lifecycle, so its LiveData values reach the layout.
        binding.setVariable(5, model);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }
}
