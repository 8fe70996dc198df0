/*
 * Reads the workout-kind reply into AllProgramFragment.programs and asks the fragment to build its
 * list.
 */
package app.fitness.core.ui.sport.targets;

import app.core.base.net.callback.ResultCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.xm.landavio.sport.indoor.bean.AllProgramBean;
import landavio.xm.landavio.ui.sport.targetsSport.AllProgramFragment;

/** The workout kinds for the current machine: the list shows them. */
public class ProgramListCallback implements ResultCallback {
    public final AllProgramFragment fragment;

    public ProgramListCallback(AllProgramFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String body) {
        JSONObject reply = JSON.parseObject(body);
        // Only a reply whose code is 1 replaces programs; otherwise the old value stays. setupList
        // runs in both cases, so the list is built from whatever programs holds.
        if (reply.getIntValue("code") == 1) {
            fragment.programs = JSON.parseArray(reply.getString("data"), AllProgramBean.class);
        }
        fragment.setupList();
    }
}
