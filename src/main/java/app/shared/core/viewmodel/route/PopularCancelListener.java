/*
 * Handles the cancel button of a popular route's options sheet by dismissing the model's dialog;
 * nothing else on the model changes.
 */
package app.shared.core.viewmodel.route;

import landavio.xm.landavio.model.maproute.PopularRouteDetailModel;
import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

/** Cancel, one of the route's options: the sheet closes. */
public class PopularCancelListener implements PromptButtonListener {
    public final PopularRouteDetailModel model;

    public PopularCancelListener(PopularRouteDetailModel model) {
        this.model = model;
    }

    @Override
    public void onClick(PromptButton button) {
        // The dialog is read from the model when clicked, so it must be set by then.
        model.dialog.dismiss();
    }
}
