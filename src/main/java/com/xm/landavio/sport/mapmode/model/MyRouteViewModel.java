/*
 * Runs the list of the user's own map routes. initList wires a SwipeRecyclerView with an adapter
 * over the shared routes list, a tap handler that opens the detail screen, and a right-swipe
 * delete item. It also hooks pull-to-refresh and load-more on a SmartRefreshLayout. requestPage
 * fetches a page and appends its routes to routes, which the adapter reads directly. The
 * generation counter goes up on every reset, so replies to requests made before the reset are not
 * appended to the freshly cleared list.
 */
package com.xm.landavio.sport.mapmode.model;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import api.request.ApiHelper;
import net.garrobex.ProgressObserver;
import net.garrobex.ResultCallback;
import app.prefs.RequestParams;

import com.landavio.R;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xm.landavio.FsApplication;
import com.xm.landavio.common.bean.FitModelType;
import com.xm.landavio.common.bean.ResultModeBean;
import com.xm.landavio.sport.mapmode.activity.MyMapRouteDetailActivity;
import com.xm.landavio.sport.mapmode.adapter.RouteAdapter;
import com.xm.landavio.sport.mapmode.bean.RouteBean;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyRouteViewModel extends AndroidViewModel {
    public Context context;
    public MutableLiveData<Boolean> loading;
    public RouteAdapter adapter;
    public Activity activity;
    /**
     * Handed to RouteAdapter as the same object, so each add, remove or clear here needs a
     * matching notify call on adapter for the rows to stay in step.
     */
    public List<RouteBean.DataBean> routes = new ArrayList<>();
    /**
     * Last page number requested, starting at 1. Load-more increments it, and a failed load-more
     * can roll it back.
     */
    public int page;
    /**
     * Counts list resets, from initList and pull-to-refresh. Each request records the value it
     * started with and compares it when the reply arrives.
     */
    private int generation;

    public MyRouteViewModel(@NonNull Application application) {
        super(application);
        this.context = getApplication().getApplicationContext();
    }

    /**
     * loading starts as true and turns false once routes holds at least one item. It goes back to
     * true when the last route is deleted, so it tracks an empty list as well as a pending first
     * load.
     */
    public MutableLiveData<Boolean> getLoading() {
        if (loading == null) {
            loading = new MutableLiveData<>();
            loading.postValue(true);
        }
        return loading;
    }

    public void setLoading(boolean loading) {
        getLoading().postValue(loading);
    }

    public void initList(Activity activity, SwipeRecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout) {
        this.activity = activity;
        // Resets paging and invalidates any request still in flight before asking for page 1.
        // routes is cleared in place because the adapter built below holds this same list object.
        page = 1;
        generation++;
        routes.clear();
        requestPage(1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FsApplication.getAppContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new RouteAdapter(routes, activity);
        adapter.setOnItemClickListener(new RouteAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                Intent intent = new Intent(context, MyMapRouteDetailActivity.class);
                intent.putExtra("ModelTypeKey", FitModelType.getType(FitModelType.MapModel));

                // The tapped route's id is stored in the shared ResultModeBean singleton with an
                // empty title, and it is also sent as the mid extra.
                ResultModeBean.getInstance().setModelId(routes.get(pos).getId() + "").setTitleName("");
                intent.putExtra("mid", routes.get(pos).getId() + "");
                intent.putExtra("deviceType", "0");
                activity.startActivity(intent);
            }
        });

        // Each row gets one delete item on its right swipe menu. The item's width comes from
        // margin_edge_80 and it is as tall as the row.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(activity);
                deleteItem.setText(FsApplication.getAppContext().getString(R.string.k_delete));
                deleteItem.setBackgroundColorResource(R.color.menu_color);
                deleteItem.setTextColor(FsApplication.getAppContext()
                        .getColor(R.color.colorWhite));
                deleteItem.setWidth(FsApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.margin_edge_80));
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                swipeRightMenu.addMenuItem(deleteItem);
            }
        };

        recyclerView.setSwipeMenuCreator(creator);

        OnItemMenuClickListener menuItemClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge bridge, int position) {
                bridge.closeMenu();
                bridge.getDirection();
                bridge.getPosition();

                // A wait dialog is shown while the delete request runs; both reply paths then show
                // a tip dialog with the outcome.
                WaitDialog.show((AppCompatActivity) activity, activity.getString(R.string.deleting));
                Map<String, String> params = RequestParams.getOptionalParams("mid", routes.get(position).getId() + "");
                params.put("mid", routes.get(position).getId() + "");
                ApiHelper.deleteMapModel(params,
                        new ProgressObserver(new ResultCallback() {
                            @Override
                            public void onError(String response) {
                                bridge.closeMenu();
                                TipDialog.dismiss();
                                TipDialog.show((AppCompatActivity) activity, R.string.failed_to_delete, TipDialog.TYPE.ERROR);
                            }

                            @Override
                            public void onSuccess(String response) {
                                // Removes the row at the position captured when the swipe item was
                                // clicked. Only that single removal is notified, so the rows below
                                // shift without a full rebind.
                                routes.remove(position);
                                adapter.notifyItemRemoved(position);

                                // An emptied list flips loading back to true, the same state the
                                // screen starts in.
                                if (routes.size() == 0) {
                                    setLoading(true);
                                }
                                TipDialog.dismiss();
                                TipDialog.show((AppCompatActivity) activity, R.string.success_to_delete, TipDialog.TYPE.SUCCESS);
                            }
                        }));
            }
        };

        recyclerView.setOnItemMenuClickListener(menuItemClickListener);

        recyclerView.setAdapter(adapter);

        bindRefresh(smartRefreshLayout);
    }

    /**
     * Requests one page, sending its number as start, and appends the returned routes to the end
     * of routes.
     */
    public final void requestPage(int page) {
        // Example: initList raises generation from 0 to 1 and requests page 1. A pull-to-refresh
        // then makes it 2 and clears routes. When the first reply arrives, its captured 1 no
        // longer matches 2, so onSuccess returns without appending.
        final int requestGeneration = generation;
        Map<String, String> params = RequestParams.getOptionalParams("start", page + "");
        ApiHelper.getMapModelList(params,
                new ProgressObserver(new ResultCallback() {
                    @Override
                    public void onError(String response) {
                        // Rolls page back only for a failed load-more in the current reset, and
                        // only if no later page was requested since. Example: page is 3 and page 3
                        // fails, so page becomes 2 and the next load-more asks for 3 again. Page 1
                        // is never rolled back.
                        if (requestGeneration == generation && page > 1 && MyRouteViewModel.this.page == page) {
                            MyRouteViewModel.this.page--;
                        }
                        // On failure, loading is cleared only when rows are already shown; an
                        // empty list keeps it true.
                        if (routes.size() > 0) {
                            setLoading(false);
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        if (requestGeneration != generation) {
                            return;
                        }
                        RouteBean routeBean = new Gson().fromJson(response, RouteBean.class);
                        List<RouteBean.DataBean> dataBeans = routeBean.getData();
                        routes.addAll(dataBeans);

                        if (routes.size() > 0) {
                            setLoading(false);
                        }

                        // Notifies a full rebind because the number of appended rows varies with
                        // each reply.
                        adapter.notifyDataSetChanged();
                    }
                }));

    }

    /**
     * Both listeners start the request and end the spinner at once, without waiting for the reply.
     * The rows appear later through requestPage's callback.
     */
    public final void bindRefresh(SmartRefreshLayout mRefreshLayout) {
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is incremented before the request, so requestPage and its error rollback
                // compare against the same number.
                page += 1;
                requestPage(page);
                adapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore(true);
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Same reset as initList. Raising generation makes any reply still in flight for
                // the old list be ignored, and clearing routes in place keeps the adapter on the
                // same list object.
                generation++;
                routes.clear();
                requestPage(page);
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh(true);
            }
        });
    }
}
