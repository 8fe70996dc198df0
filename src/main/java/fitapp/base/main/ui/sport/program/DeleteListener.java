/*
 * Prompt-button handler that asks the server to delete the program shown on the detail screen,
 * then closes that screen.
 */
package fitapp.base.main.ui.sport.program;

import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import app.prefs.RequestParams;
import landavio.xm.landavio.ui.sport.program.CustomProgramDetailActivity;
import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

/** Deletes the program on the server and leaves it. */
public class DeleteListener implements PromptButtonListener {
    public final CustomProgramDetailActivity activity;

    public DeleteListener(CustomProgramDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(PromptButton button) {
        // The id goes under the key mid as a string; finish is called from the callback, so the
        // screen closes only when the request answers, not right after posting.
        ApiClient.post("maproute/delUserDefinedModel", RequestParams.getOptionalParams("mid", activity.programId + ""), new ApiCallback(body -> activity.finish()));
    }
}
