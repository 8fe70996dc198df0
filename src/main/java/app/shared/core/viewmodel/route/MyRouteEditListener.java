/*
 * Handles the edit button of a route's options sheet; dismissing the model's dialog is its only
 * effect.
 */
package app.shared.core.viewmodel.route;

import landavio.xm.landavio.model.maproute.MyRouteDetailModel;
import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

/** Edit, one of the route's options: the sheet closes. */
public class MyRouteEditListener implements PromptButtonListener {
    public final MyRouteDetailModel model;

    public MyRouteEditListener(MyRouteDetailModel model) {
        this.model = model;
    }

    @Override
    public void onClick(PromptButton button) {
        model.dialog.dismiss();
    }
}
