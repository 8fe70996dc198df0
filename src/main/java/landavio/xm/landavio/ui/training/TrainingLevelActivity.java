/*
 * Shows the training levels for one plan type and submits the user's chosen level to create a
 * training plan. onCreate binds the views and calls loadLevels. loadLevels copies body data, plan
 * type, week days and disease from the launching Intent into fields, then requests the level list
 * with lang, pid and timeDiff. The static getters and setters expose the list, adapter, selection
 * and lid to the callbacks, each of which is built with this activity. The next button will not
 * submit until lid is non-null. It then sends every stored field, with the user id and language,
 * to createTrainingPlan.
 */
package landavio.xm.landavio.ui.training;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.p.a.a.b_2;

import com.landavio.R;

import app.core.common.util.AppConstants;
import app.prefs.PrefsHelper;
import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import app.core.common.ui.training.TrainingLevelLayoutCallback;
import app.core.common.ui.training.TrainingLevelLoadCallback;
import app.core.common.ui.training.TrainingLevelSubmitCallback;

import landavio.xm.landavio.adapter.TrainingPlanTypeAdapter;
import com.xm.landavio.sport.training.bean.TrainPlanTypeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrainingLevelActivity extends AppCompatActivity {


    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;
    @BindView(R.id.rv_training_level)
    public RecyclerView rvTrainingLevel;
    @BindView(R.id.bt_next)
    public Button btNext;
    @BindView(R.id.cl_parent)
    public ConstraintLayout clParent;
    /**
     * Level entries for the list. It starts empty and setLevels replaces the whole list.
     */
    public List<TrainPlanTypeBean.DataBean> levels = new ArrayList<>();
    public TrainingPlanTypeAdapter adapter;
    public int selectedPosition;
    public boolean levelSelected;
    public TrainPlanTypeBean levelBean;
    /**
     * Chosen level id, stored through setLid. While it is null, the next button shows a toast
     * instead of submitting.
     */
    public String lid;
    /**
     * Plan type id from the "trainingPlanType" extra. It is sent as pid in both the level request
     * and the plan request.
     */
    public String pid;
    /**
     * Read from the "weekDay" extra and sent unchanged with the plan request.
     */
    public String weekDay;
    /**
     * The body and health values are kept as the raw extra strings. A missing extra stays null and
     * goes into the request map as a null value.
     */
    public String height;
    public String weight;
    public String age;
    public String gender;
    public String disease;

    // Accessors used by the screen's callbacks
    public static TrainPlanTypeBean getLevelBean(TrainingLevelActivity activity) {
        return activity.levelBean;
    }

    public static List getLevels(TrainingLevelActivity activity) {
        return activity.levels;
    }

    public static TrainingPlanTypeAdapter getAdapter(TrainingLevelActivity activity) {
        return activity.adapter;
    }

    public static int getSelectedPosition(TrainingLevelActivity activity) {
        return activity.selectedPosition;
    }

    public static boolean isLevelSelected(TrainingLevelActivity activity) {
        return activity.levelSelected;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_level);
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // hide the navigation bar in sticky immersive mode
        windowParams.systemUiVisibility = 4098;
        window.setAttributes(windowParams);
        c.p.a.b_2.a(this, b_2.TRANSLUCENT, new TrainingLevelLayoutCallback(this));
        loadLevels();
    }


    @OnClick({R.id.ll_go_back, R.id.bt_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_go_back:
                onBackPressed();
                break;
            // lid is the only value checked before submitting. The other fields are sent as they
            // are, including nulls.
            case R.id.bt_next:
                if (lid == null) {
                    Toast.makeText(this, getString(R.string.k_choose_disease), Toast.LENGTH_SHORT).show();
                    return;
                }
                final Map<String, String> params = new HashMap<>();
                // The user id comes from preferences, not from the Intent like the other values.
                params.put("uid", PrefsHelper.getString("uid"));
                params.put("age",age);
                params.put("weight", weight);
                params.put("height", height);
                params.put("gender",gender);
                params.put("disease",disease);
                params.put("pid", pid);
                params.put("lid", lid);
                params.put("weekDay", weekDay);
                // Any stored language other than "en" is sent as "cn".
                if(PrefsHelper.getString("lang").equals("en")){
                    params.put("lang", "en");
                }else {
                    params.put("lang", "cn");
                }
                params.put("timeDiff", AppConstants.timeDiff);
                // TrainingLevelSubmitCallback, built with this activity, handles the reply.
                ApiClient.createTrainingPlan(params, new ApiCallback(new TrainingLevelSubmitCallback(this)));
                break;
            default:
                break;
        }
    }

    /**
     * Each setter stores the value and returns it, so a caller can assign and use it in one
     * expression.
     */
    public static TrainPlanTypeBean setLevelBean(TrainingLevelActivity activity, TrainPlanTypeBean levelBean) {
        activity.levelBean = levelBean;
        return levelBean;
    }

    /**
     * All request inputs come from Intent extras, so this must run once the activity has its
     * Intent; onCreate calls it.
     */
    public final void loadLevels() {
        height = getIntent().getStringExtra("height");
        weight = getIntent().getStringExtra("weight");
        age = getIntent().getStringExtra("age");
        gender = getIntent().getStringExtra("gender");
        pid = getIntent().getStringExtra("trainingPlanType");
        weekDay = getIntent().getStringExtra("weekDay");
        disease=getIntent().getStringExtra("disease");
        // Only lang, pid and timeDiff go into this request. The body fields are kept for the later
        // plan request.
        final Map<String, String> params = new HashMap<>();
        if(PrefsHelper.getString("lang").equals("en")){
            params.put("lang", "en");
        }else {
            params.put("lang", "cn");
        }
        params.put("pid", pid);
        params.put("timeDiff", AppConstants.timeDiff);
        ApiClient.getTrainingLevels(params, new ApiCallback(new TrainingLevelLoadCallback(this)));
    }

    public static List setLevels(TrainingLevelActivity activity, List levels) {
        activity.levels = levels;
        return levels;
    }

    public static TrainingPlanTypeAdapter setAdapter(TrainingLevelActivity activity, TrainingPlanTypeAdapter adapter) {
        activity.adapter = adapter;
        return adapter;
    }

    public static String setLid(TrainingLevelActivity activity, String lid) {
        activity.lid = lid;
        return lid;
    }

    public static int setSelectedPosition(TrainingLevelActivity activity, int selectedPosition) {
        activity.selectedPosition = selectedPosition;
        return selectedPosition;
    }

    public static boolean setLevelSelected(TrainingLevelActivity activity, boolean levelSelected) {
        activity.levelSelected = levelSelected;
        return levelSelected;
    }
}
