/*
 * Drives a refreshable list of popular routes. init sets page to 1 and binds a vertical
 * RouteAdapter over the routes field with an item-click listener. It then requests that first page
 * at once and hooks refresh and load-more listeners onto the SmartRefreshLayout. Each listener is
 * given this model, so they all work through its routes, page, adapter and dialog fields.
 */
package landavio.xm.landavio.model.maproute;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.shared.core.viewmodel.route.PopularRouteItemClickListener;
import app.shared.core.viewmodel.route.PopularRouteLoadListener;
import app.shared.core.viewmodel.route.PopularRouteLoadMoreListener;
import app.shared.core.viewmodel.route.PopularRouteRefreshListener;
import app.prefs.RequestParams;
import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;

import landavio.xm.landavio.FSApplication;
import landavio.xm.landavio.adapter.RouteAdapter;
import com.xm.landavio.sport.mapmode.bean.RouteBean;

import lib.dialog.core.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class PopularRouteViewModel extends AndroidViewModel {
    public Context context;//上下文
    public RouteAdapter adapter;//列表适配器
    public ToastHelper dialog;
    //数据源
    public List<RouteBean.DataBean> routes = new ArrayList<>();
    //页数
    public int page;

    public PopularRouteViewModel(@NonNull Application application) {
        super(application);
        // Keeps the application context rather than an activity, so the field lives as long as the
        // application.
        this.context = getApplication().getApplicationContext();
    }

    public void init(Activity activity, SwipeRecyclerView view, SmartRefreshLayout refreshLayout) {
        dialog = new ToastHelper(activity);
        page = 1;

        LinearLayoutManager layoutManager = new LinearLayoutManager(FSApplication.getAppContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        view.setNestedScrollingEnabled(false);
        view.setLayoutManager(layoutManager);

        adapter = new RouteAdapter(routes, activity);
        view.setAdapter(adapter);

        adapter.setOnItemClickListener(new PopularRouteItemClickListener(this, activity));

        // The first page is requested before the refresh listeners are bound; the reply goes to
        // PopularRouteLoadListener.
        loadPage(page);

        bindRefresh(refreshLayout);
    }

    public final void loadPage(int page) {
        // Sends the page number as the optional start parameter; the argument shadows the page
        // field, which this method leaves unchanged.
        ApiClient.requestPopularRoutes(RequestParams.getOptionalParams("start", "" + page),
                new ApiCallback(new PopularRouteLoadListener(this)));
    }

    public final void bindRefresh(SmartRefreshLayout refreshLayout) {
        refreshLayout.setOnRefreshListener(new PopularRouteRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new PopularRouteLoadMoreListener(this));
    }

}
