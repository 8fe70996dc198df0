/*
 * Fills the device spinner with the sport types the user has records of. The parsed type list gets
 * 1000 put in front. Each type is then matched against the codes table to pick its label from
 * titles. Choosing a spinner entry passes that entry's code to updateFragment.
 */
package app.common.core.ui.record;

import app.core.base.net.callback.ResultCallback;
import app.util.JsonUtil;
import com.landavio.R;
import com.xm.landavio.recordlist.bean.SportTypeBean;
import landavio.xm.landavio.ui.record.SportRecordActivity;

import java.util.ArrayList;
import java.util.List;

/** The kinds of sport the user has records of: offered in the spinner (all of them first); one chosen filters the pages. */
public class RecordCountCallback implements ResultCallback {
    public final SportRecordActivity activity;

    public RecordCountCallback(SportRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        SportTypeBean types = JsonUtil.fromJson(body, SportTypeBean.class);
        // A null bean or null data leaves the spinner untouched.
        if (types == null || types.getData() == null) {
            return;
        }
        // 1000 is the codes entry paired with all_sport_records, so that label comes first.
        types.getData().add(0, 1000);
        List<String> names = new ArrayList<>();
        List<Integer> shown = new ArrayList<>();
        // codes and titles are parallel arrays, so index i in one belongs with index i in the
        // other.
        int[] codes = {1000, 0, 1, 2, 3, 6, 4, 21, 22, 23, 24};
        int[] titles = {R.string.all_sport_records, R.string.treadmill, R.string.elliptic_machine, R.string.bicycle, R.string.rowing_machine,
                R.string.rope_skipping, R.string.spinning, R.string.running, R.string.cycling, R.string.k_healty_walk, R.string.mountaineering};
        // Types not in codes are skipped, and names and shown grow together, so one spinner
        // position indexes both. For example, data [2, 99] becomes [1000, 2, 99], giving labels
        // [all, bicycle] and shown [1000, 2].
        for (int type : types.getData()) {
            for (int i = 0; i < codes.length; i++) {
                if (codes[i] == type) {
                    names.add(activity.getString(titles[i]));
                    shown.add(type);
                }
            }
        }
        activity.binding.spinnerDevice.attachDataSource(names);
        activity.binding.spinnerDevice.setOnSpinnerItemSelectedListener((parent, view, position, id) -> activity.updateFragment(shown.get(position)));
    }
}
