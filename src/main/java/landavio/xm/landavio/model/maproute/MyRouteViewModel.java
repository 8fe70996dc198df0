/*
 * Drives a swipeable, refreshable list of the user's own routes. init sets up a vertical layout, a
 * RouteAdapter over the routes field, and item-click, swipe-menu and menu-click listeners. It then
 * hooks refresh and load-more listeners onto the SmartRefreshLayout. Every listener is given this
 * model, so they all work through its routes, page, adapter and dialog fields. init resets page to
 * 1 but sends no request; pages are fetched through loadPage.
 */
package landavio.xm.landavio.model.maproute;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.shared.core.viewmodel.route.MyRouteItemClickListener;
import app.shared.core.viewmodel.route.MyRouteLoadListener;
import app.shared.core.viewmodel.route.MyRouteLoadMoreListener;
import app.shared.core.viewmodel.route.MyRouteMenuClickListener;
import app.shared.core.viewmodel.route.MyRouteRefreshListener;
import app.shared.core.viewmodel.route.MyRouteSwipeMenuCreator;
import app.prefs.RequestParams;
import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;

import landavio.xm.landavio.FSApplication;
import landavio.xm.landavio.adapter.RouteAdapter;
import com.xm.landavio.sport.mapmode.bean.RouteBean;

import lib.dialog.core.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class MyRouteViewModel extends AndroidViewModel {
    public Context context;//上下文
    public RouteAdapter adapter;//列表适配器
    public ToastHelper dialog;
    //数据源
    public List<RouteBean.DataBean> routes = new ArrayList<>();
    //页数
    public int page;
    public MutableLiveData<Boolean> loadingLiveData;


    public MyRouteViewModel(@NonNull Application application) {
        super(application);
        this.context = getApplication().getApplicationContext();
    }

    public MutableLiveData<Boolean> getLoading() {
        if (loadingLiveData == null) {
            loadingLiveData = new MutableLiveData<>();
            // loadingLiveData is assigned before postLoading(true) runs; postLoading calls back
            // into getLoading, so the reverse order would recurse without end.
            postLoading(true);
        }
        return loadingLiveData;
    }

    public void init(Activity activity, SwipeRecyclerView view, SmartRefreshLayout refreshLayout) {
        dialog = new ToastHelper(activity);
        page = 1;

        LinearLayoutManager layoutManager = new LinearLayoutManager(FSApplication.getAppContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // With nested scrolling off, the list does not pass its scroll events up to a
        // nested-scrolling parent.
        view.setNestedScrollingEnabled(false);
        view.setLayoutManager(layoutManager);

        adapter = new RouteAdapter(routes, activity);
        // Click, swipe-menu and menu-click listeners each receive this model and the activity.
        adapter.setOnItemClickListener(new MyRouteItemClickListener(this, activity));

        view.setSwipeMenuCreator(new MyRouteSwipeMenuCreator(this, activity));
        view.setOnItemMenuClickListener(new MyRouteMenuClickListener(this, activity));
        view.setAdapter(adapter);

        bindRefresh(refreshLayout);
    }

    public void postLoading(boolean item) {
        getLoading().postValue(item);
    }

    public final void loadPage(int page) {
        // The page number is sent as the optional parameter start, so page 2 goes out as the text
        // 2. The argument shadows the page field, and this method leaves that field unchanged.
        ApiClient.requestMyRoutes(RequestParams.getOptionalParams("start", "" + page),
                new ApiCallback(new MyRouteLoadListener(this)));
    }

    public final void bindRefresh(SmartRefreshLayout refreshLayout) {
        // Both refresh directions are given this model, so they share its page and routes state.
        refreshLayout.setOnRefreshListener(new MyRouteRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new MyRouteLoadMoreListener(this));
    }


}
