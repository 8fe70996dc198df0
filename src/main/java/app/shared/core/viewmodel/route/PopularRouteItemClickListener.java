/*
 * Opens the detail screen for a tapped popular route. The route's id is first stored in the shared
 * result-mode instance, then sent as an intent extra.
 */
package app.shared.core.viewmodel.route;

import android.app.Activity;
import android.content.Intent;

import com.xm.landavio.common.bean.FitModelType;
import com.xm.landavio.common.bean.ResultModeBean;
import landavio.xm.landavio.ui.map.PopularMapRouteDetailActivity;
import landavio.xm.landavio.adapter.RouteAdapter;
import landavio.xm.landavio.model.maproute.PopularRouteViewModel;

/** A popular route is tapped: its detail opens. */
public class PopularRouteItemClickListener implements RouteAdapter.OnRouteItemClickListener {
    public final PopularRouteViewModel model;
    public final Activity activity;

    public PopularRouteItemClickListener(PopularRouteViewModel model, Activity activity) {
        this.model = model;
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // position indexes model.routes directly, so the list must hold the adapter's rows. The
        // numeric id becomes text, e.g. 17 becomes "17".
        String mid = model.routes.get(position).getId() + "";
        // The shared instance gets the same id and an empty title before the new screen starts.
        ResultModeBean.getInstance().setModelId(mid).setTitleName("");
        Intent intent = new Intent(activity, PopularMapRouteDetailActivity.class);
        intent.putExtra("ModelTypeKey", FitModelType.getType(FitModelType.MapModel));
        // The popular delete listener reads this "mid" extra back from the detail activity's
        // intent.
        intent.putExtra("mid", mid);
        intent.putExtra("deviceType", "0");
        activity.startActivity(intent);
    }
}
