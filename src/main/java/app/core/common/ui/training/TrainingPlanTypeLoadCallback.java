/*
 * Turns the server's reply with the training-plan kinds into a vertical list on
 * TrainingPlanTypeActivity and handles taps on it. onSuccess parses the body, hands the bean and
 * its data list to the activity's static setters, then builds the layout manager and adapter and
 * registers select as the item listener. select keeps the activity's planTypeId, selectedPosition
 * and typeSelected in step with the text colours of the list's buttons, so those fields and the
 * colours change together.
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
import landavio.xm.landavio.ui.training.TrainingPlanTypeActivity;

/**
 * The kinds of training plan: listed on the screen, where tapping one picks it (tapping it again drops it).
 */
public class TrainingPlanTypeLoadCallback implements ResultCallback {
    private final TrainingPlanTypeActivity activity;

    public TrainingPlanTypeLoadCallback(TrainingPlanTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        TrainPlanTypeBean bean = JSON.parseObject(body, TrainPlanTypeBean.class, Feature.SupportNonPublicField);
        // A body that fastjson cannot turn into a bean, or one without data, returns early and
        // leaves the screen as it was.
        if (bean == null || bean.getData() == null) {
            return;
        }
        TrainingPlanTypeActivity.setSelectedPlanType(activity, bean);
        TrainingPlanTypeActivity.setPlanTypes(activity, bean.getData());
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(RecyclerView.VERTICAL);
        activity.rvTrainingPlainType.setLayoutManager(manager);
        activity.rvTrainingPlainType.setNestedScrollingEnabled(false);
        // The adapter reads activity.planTypes, so it is built only after the static setters have
        // run.
        TrainingPlanTypeAdapter adapter = TrainingPlanTypeActivity.setAdapter(activity, new TrainingPlanTypeAdapter(activity.planTypes, activity));
        activity.rvTrainingPlainType.setAdapter(adapter);
        adapter.setOnItemClickListener(this::select);
    }

    /**
     * Three cases. A new position takes the highlight from selectedPosition. Tapping the selected
     * row again while typeSelected is true clears the choice and empties planTypeId. Tapping it
     * again while cleared selects it once more. Example: selectedPosition 0, tap 2: row 2 turns
     * menu_color, row 0 turns color_565869, and selectedPosition becomes 2.
     */
    private void select(int position) {
        // planTypeId is set before the case is known; the clearing case then overwrites it with an
        // empty string.
        activity.planTypeId = activity.planTypes.get(position).getId() + "";
        // The buttons are looked up through the list's child views, at the tapped index and at the
        // remembered index.
        Button chosen = activity.rvTrainingPlainType.getChildAt(position).findViewById(R.id.bt_training_plain_type);
        Button previous = activity.rvTrainingPlainType.getChildAt(activity.selectedPosition).findViewById(R.id.bt_training_plain_type);
        if (activity.selectedPosition != position) {
            activity.selectedPosition = position;
            activity.typeSelected = true;
            chosen.setTextColor(activity.getResources().getColor(R.color.menu_color));
            previous.setTextColor(activity.getResources().getColor(R.color.color_565869));
        } else if (activity.typeSelected) {
            previous.setTextColor(activity.getResources().getColor(R.color.color_565869));
            activity.planTypeId = "";
            activity.typeSelected = false;
        } else {
            chosen.setTextColor(activity.getResources().getColor(R.color.menu_color));
            activity.typeSelected = true;
        }
    }
}
