/*
 * Deletes a route from its swipe menu. The menu closes, a loading dialog shows, and the route's id
 * is posted to the delete endpoint. When the reply comes, the dialog is dismissed and either the
 * row is removed or a failure message is shown.
 */
package app.shared.core.viewmodel.route;

import android.app.Activity;

import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import app.core.base.net.callback.ResultCallback;
import app.prefs.RequestParams;
import com.landavio.R;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import landavio.xm.landavio.model.maproute.MyRouteViewModel;

/** A route's delete item is tapped: the route is deleted on the server and taken off the list. */
public class MyRouteMenuClickListener implements OnItemMenuClickListener {
    public final MyRouteViewModel model;
    public final Activity activity;

    public MyRouteMenuClickListener(MyRouteViewModel model, Activity activity) {
        this.model = model;
        this.activity = activity;
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge, int position) {
        // Closing the menu first keeps the swiped row from staying open while the request runs.
        menuBridge.closeMenu();
        model.dialog.showLoading(activity.getString(R.string.deleting));
        // The id is read at tap time; the same position is reused in the callbacks below.
        ApiClient.post("maproute/delMapModel", RequestParams.getOptionalParams("mid", model.routes.get(position).getId() + ""), new ApiCallback(new ResultCallback() {
            @Override
            public void onSuccess(String body) {
                model.dialog.dismiss();
                // The list entry and the adapter row are removed at the same index, so the list
                // and the adapter stay in step.
                model.routes.remove(position);
                model.adapter.notifyItemRemoved(position);
            }

            @Override
            public void onFailure(String message) {
                model.dialog.dismiss();
                // The loading dialog is dismissed before showMessage, so the failure text replaces
                // it.
                model.dialog.showMessage(activity.getString(R.string.failed_to_delete));
            }
        }));
    }
}
