/*
 * Lists training programs page by page and opens the detail screen for a tapped one. ButterKnife
 * binds the views in initData, then initView sets up the list, its click handler and load-more,
 * and fetches the first page. loadPrograms sends the current offset as the start parameter and
 * appends each returned page to programs; offset rises by 10 on each load-more and falls back by
 * 10 when that page fails. A tap stores the program's title, id and time through ResultModeBeanDao
 * and starts ProgramDetailActivity with the id.
 */
package com.xm.landavio.sport.program.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.request.ApiHelper;
import net.garrobex.ProgressObserver;
import net.garrobex.ResultCallback;
import app.util.JsonUtil;
import app.prefs.RequestParams;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landavio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xm.landavio.base.acitivity.BaseActivity;
import com.xm.landavio.common.dao.ResultModeBeanDao;
import com.xm.landavio.sport.program.adapter.ProgramListAdapter;
import com.xm.landavio.sport.program.bean.ProgramBean;

import java.util.ArrayList;
import java.util.List;

public class SportProgramActivity extends BaseActivity {

    @BindView(R.id.rv_programs)
    public RecyclerView rvPrograms;
    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.cl_top_back)
    public ConstraintLayout clTopBack;
    public List<ProgramBean.DataBean> programs = new ArrayList<>();
    public ProgramListAdapter adapter;
    /**
     * Start index of the latest page requested: 0 for the first page, then 10, 20 and so on.
     */
    public int offset = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_sport_program;
    }

    @Override
    public void initView() {
        // With pull-to-refresh off, programs only grows through load-more and is never cleared.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvPrograms.setLayoutManager(mLinearLayoutManager);
        rvPrograms.setNestedScrollingEnabled(false);
        adapter = new ProgramListAdapter(programs);
        rvPrograms.setAdapter(adapter);
        adapter.setOnItemClickListener(initint -> openProgramDetail(SportProgramActivity.this, initint));
        loadPrograms();
        refreshLayout.setOnLoadMoreListener((RefreshLayout layout) -> onLoadMore(layout));
    }

    @Override
    public void initData() {
        // Binding has to happen before initView, which reads rvPrograms and refreshLayout.
        ButterKnife.bind(this);
    }


    private void openProgramDetail(Context context, int initint) {
        Intent intent = new Intent(this, ProgramDetailActivity.class);
        Bundle bundle = new Bundle();
        // initint is the tapped position, used as an index into programs.
        bundle.putInt("programId", programs.get(initint).getId());
        ResultModeBeanDao.setResultTitleAndId(context, programs.get(initint).getTitle(), programs.get(initint).getId() + "");
        //得到运动 计划时间  保存用户跑步运动目标时间
        ResultModeBeanDao.setProgramTime(programs.get(initint).getTime());
        intent.putExtras(bundle);
        startActivity(intent);
    }


    public final void loadPrograms() {
        // Captured now so the error callback can tell which page failed even if offset has moved
        // since.
        int start = offset;
        ApiHelper.getModelList(RequestParams.getOptionalParams("start", start + ""), new ProgressObserver(new ResultCallback() {
            @Override
            public void onSuccess(String content) {
                ProgramBean programBean = JsonUtil.fromJson(content, ProgramBean.class);
                if (programBean != null) {
                    List<ProgramBean.DataBean> list = programBean.getData();
                    programs.addAll(list);
                    adapter.notifyDataSetChanged();
                    // The first page, at offset 0, was not started by load-more, so there is no
                    // load-more to finish.
                    if (offset > 0) refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(String errJson) {
                // A failed load-more moves the offset back so the same page is asked for again.
                if (start > 0 && offset == start) {
                    offset -= 10;
                    refreshLayout.finishLoadMore();
                }
            }
        }));
    }

    @OnClick(R.id.ll_go_back)
    public void onViewClicked() {
        SportProgramActivity.this.finish();
    }


    private void onLoadMore(RefreshLayout layout) {
        offset += 10;
        loadPrograms();
    }
}
