/*
 * Handles one page of the program list request. The JSON body is parsed into a ProgramBean, its
 * entries are appended to the activity's programs and the adapter is refreshed. The load-more
 * footer is then closed as a success or a failure.
 */
package fitness.app.core.ui.sport.target;

import app.core.base.net.callback.ResultCallback;
import com.alibaba.fastjson.JSON;
import com.xm.landavio.sport.program.bean.ProgramBean;
import landavio.xm.landavio.ui.sport.targetsSport.SportProgramActivity;

/** A page of programs: added to the list. */
public class ProgramLoadCallback implements ResultCallback {
    public final SportProgramActivity activity;

    public ProgramLoadCallback(SportProgramActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        ProgramBean bean = JSON.parseObject(body, ProgramBean.class);
        // A body that parses to null, or has no data, adds nothing but still ends the load as
        // successful.
        if (bean != null && bean.getData() != null) {
            activity.programs.addAll(bean.getData());
            activity.adapter.notifyDataSetChanged();
        }
        activity.refreshLayout.finishLoadMore(true);
    }

    @Override
    public void onFailure(String message) {
        // The page counter was already advanced by RefreshListener before this request.
        activity.refreshLayout.finishLoadMore(false);
    }
}
