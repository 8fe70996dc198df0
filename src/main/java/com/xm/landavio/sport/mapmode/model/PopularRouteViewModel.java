/*
 * Pages a list of popular routes from the server into a RecyclerView and opens a detail screen
 * when a row is tapped. setupList must run first: it builds the adapter over the shared routeList,
 * requests page 1 and installs the refresh and load-more listeners. Each successful reply is
 * appended to routeList, and then the adapter is told to redraw. A generation counter, bumped on
 * every reset, lets replies that belong to an earlier list be dropped. The page number is rolled
 * back when a later page fails.
 */
package com.xm.landavio.sport.mapmode.model;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.request.ApiHelper;
import net.garrobex.ProgressObserver;
import net.garrobex.ResultCallback;
import app.prefs.RequestParams;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xm.landavio.FsApplication;
import com.xm.landavio.common.bean.FitModelType;
import com.xm.landavio.common.bean.ResultModeBean;
import com.xm.landavio.sport.mapmode.activity.PopularMapRouteDetailActivity;
import com.xm.landavio.sport.mapmode.adapter.RouteAdapter;
import com.xm.landavio.sport.mapmode.bean.RouteBean;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PopularRouteViewModel extends AndroidViewModel {
    public RouteAdapter adapter;
    /**
     * Cleared on each reset and appended to by each successful reply; the row positions passed to
     * openRouteDetail index into it.
     */
    public List<RouteBean.DataBean> routeList = new ArrayList<>();
    public int page;
    /**
     * Incremented whenever routeList is cleared; each request captures it so that a reply
     * belonging to a cleared list is ignored.
     */
    private int generation;


    public Context context;

    public PopularRouteViewModel(@NonNull Application application) {
        super(application);
        context = getApplication().getApplicationContext();
    }

    /**
     * Starts the detail screen for the route at the tapped position, passing its id both as the
     * "mid" extra and through the ResultModeBean singleton, with an empty title.
     */
    private void openRouteDetail(Activity activity, int position) {
        Intent intent = new Intent(context, PopularMapRouteDetailActivity.class);
        intent.putExtra("ModelTypeKey", FitModelType.getType(FitModelType.MapModel));
        ResultModeBean.getInstance().setModelId("" + routeList.get(position).getId()).setTitleName("");

        intent.putExtra("mid", "" + routeList.get(position).getId());
        intent.putExtra("deviceType", "0");
        activity.startActivity(intent);
    }


    public void setupList(Activity mActivity, SwipeRecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        // Resets paging state before creating the adapter, so the first request is for page 1 and
        // any reply still pending from a previous list is dropped.
        page = 1;
        generation++;
        routeList.clear();
        LinearLayoutManager layoutManager = new LinearLayoutManager(FsApplication.getAppContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);//设置纵向排列
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RouteAdapter(routeList, mActivity);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(position -> {
            openRouteDetail(mActivity, position);
        });

        loadPage(page);
        setupRefresh(refreshLayout);
    }

    public final void loadPage(int startNum) {
        // Snapshot of the generation at the moment the request is sent.
        final int requestGeneration = generation;
        ApiHelper.getHotRouteList(RequestParams.getOptionalParams("start",
                        startNum + ""),
                new ProgressObserver(new ResultCallback() {
                    @Override
                    public void onSuccess(String data) {
                        // Example: a page-2 request sent at generation 1 returns after a
                        // pull-to-refresh has raised it to 2 and cleared the list; its rows are
                        // discarded instead of being mixed into the fresh list.
                        if (requestGeneration != generation) {
                            return;
                        }
                        List<RouteBean.DataBean> dataBeanList = new Gson().fromJson(data, RouteBean.class).getData();
                        routeList.addAll(dataBeanList);
                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(String errorMsg) {
                        // Undoes the load-more increment so the next load-more asks for the same
                        // page again: page 3 fails while page is still 3, so page drops to 2. Page
                        // 1 is never rolled back, and nothing changes if a reset or a newer load
                        // has already moved page.
                        if (requestGeneration == generation && startNum > 1 && page == startNum) {
                            page--;
                        }
                    }
                }));
    }


    public final void setupRefresh(SmartRefreshLayout refreshLayout) {

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // finishLoadMore runs right after the request is sent, not when the reply arrives,
                // so the spinner stops before the data is in.
                page++;
                loadPage(page);
                refreshLayout.finishLoadMore(true);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Same reset as in setupList, but the existing adapter is kept.
                page = 1;
                generation++;
                routeList.clear();
                loadPage(page);
                refreshLayout.finishRefresh(true);
            }
        });
    }

}
