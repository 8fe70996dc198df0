/*
 * Deletes the popular route shown on the detail screen. The id is read from the activity's intent
 * and posted to the delete endpoint; on success the model closes the screen, and on failure the
 * server's message is shown as a toast.
 */
package app.shared.core.viewmodel.route;

import android.widget.Toast;
import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import app.core.base.net.callback.ResultCallback;
import app.prefs.RequestParams;
import landavio.xm.landavio.model.maproute.PopularRouteDetailModel;
import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

/** Delete: the route is deleted on the server and its screen closes. */
public class PopularDeleteListener implements PromptButtonListener {
    public final PopularRouteDetailModel model;

    public PopularDeleteListener(PopularRouteDetailModel model) {
        this.model = model;
    }

    @Override
    public void onClick(PromptButton button) {
        // Uses the "mid" extra that the popular item click listener sets; prefixing "" turns a
        // missing extra into the text "null".
        String mid = "" + model.activity.getIntent().getStringExtra("mid");
        ApiClient.post("maproute/delMapModel", RequestParams.getOptionalParams("mid", mid), new ApiCallback(new ResultCallback() {
            @Override
            public void onSuccess(String body) {
                model.close();
            }

            @Override
            public void onFailure(String message) {
                // The "" prefix means a null message is shown as the text "null".
                Toast.makeText(model.activity, "" + message, Toast.LENGTH_SHORT).show();
            }
        }));
    }
}
