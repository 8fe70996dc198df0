/*
 * Handles the cancel button of a route's options sheet by dismissing the model's dialog; nothing
 * else on the model changes.
 */
package app.shared.core.viewmodel.route;

import landavio.xm.landavio.model.maproute.MyRouteDetailModel;
import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

/** Cancel, one of the route's options: the sheet closes. */
public class MyRouteCancelListener implements PromptButtonListener {
    public final MyRouteDetailModel model;

    public MyRouteCancelListener(MyRouteDetailModel model) {
        this.model = model;
    }

    @Override
    public void onClick(PromptButton button) {
        // The dialog is read from the model at click time, so the model's dialog field must be set
        // by then.
        model.dialog.dismiss();
    }
}
