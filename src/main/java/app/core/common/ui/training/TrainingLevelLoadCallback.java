/*
 * Parses the chosen plan's levels from the reply, stores the bean and the level list in the
 * activity, and lists them vertically in rvTrainingLevel. A tap on a row goes to select, which
 * keeps lid, selectedPosition and levelSelected in the activity and recolors the tapped row and
 * the row selected before.
 */
package app.core.common.ui.training;

import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.landavio.R;
import com.xm.landavio.sport.training.bean.TrainPlanTypeBean;

import app.core.base.net.callback.ResultCallback;
import landavio.xm.landavio.adapter.TrainingPlanTypeAdapter;
import landavio.xm.landavio.ui.training.TrainingLevelActivity;

/**
 * The levels of the chosen plan: listed on the screen, where tapping one picks it (tapping it again drops it).
 */
public class TrainingLevelLoadCallback implements ResultCallback {
    private final TrainingLevelActivity activity;

    public TrainingLevelLoadCallback(TrainingLevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        // SupportNonPublicField lets fastjson fill the bean's non-public fields too.
        TrainPlanTypeBean bean = JSON.parseObject(body, TrainPlanTypeBean.class, Feature.SupportNonPublicField);
        // With no bean or no data the list is not built, and taps have no handler.
        if (bean == null || bean.getData() == null) {
            return;
        }
        TrainingLevelActivity.setLevelBean(activity, bean);
        TrainingLevelActivity.setLevels(activity, bean.getData());
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(RecyclerView.VERTICAL);
        activity.rvTrainingLevel.setLayoutManager(manager);
        activity.rvTrainingLevel.setNestedScrollingEnabled(false);
        TrainingPlanTypeAdapter adapter = TrainingLevelActivity.setAdapter(activity, new TrainingPlanTypeAdapter(activity.levels, activity));
        activity.rvTrainingLevel.setAdapter(adapter);
        // Each row click passes its position to select.
        adapter.setOnItemClickListener(this::select);
    }

    private void select(int position) {
        // Set on every tap; the deselect branch clears it again.
        TrainingLevelActivity.setLid(activity, activity.levels.get(position).getId() + "");
        // getChildAt counts the rows laid out in the RecyclerView, and position is used here as
        // that row index.
        Button chosen = activity.rvTrainingLevel.getChildAt(position).findViewById(R.id.bt_training_plain_type);
        Button previous = activity.rvTrainingLevel.getChildAt(activity.selectedPosition).findViewById(R.id.bt_training_plain_type);
        // For example, with selectedPosition 0, a tap on row 2 colors row 2 menu_color and row 0
        // color_565869. A second tap on row 2 deselects it and clears lid. A third tap selects it
        // again.
        if (activity.selectedPosition != position) {
            TrainingLevelActivity.setSelectedPosition(activity, position);
            TrainingLevelActivity.setLevelSelected(activity, true);
            chosen.setTextColor(activity.getResources().getColor(R.color.menu_color));
            previous.setTextColor(activity.getResources().getColor(R.color.color_565869));
        } else if (activity.levelSelected) {
            previous.setTextColor(activity.getResources().getColor(R.color.color_565869));
            TrainingLevelActivity.setLid(activity, null);
            TrainingLevelActivity.setLevelSelected(activity, false);
        } else {
            chosen.setTextColor(activity.getResources().getColor(R.color.menu_color));
            TrainingLevelActivity.setLevelSelected(activity, true);
        }
    }
}
