/*
 * Shows the training plan types and sends the user on to the date screen with the chosen type.
 * onCreate binds the views and calls refreshNextButton. refreshNextButton starts the request in
 * loadPlanTypes and then enables the next button if planTypeId is already non-empty. loadPlanTypes
 * reads body data from the launching Intent and sends the user params, appkey and timeDiff to
 * getTrainingPlanTypes, and TrainingPlanTypeLoadCallback handles the reply. The static accessors
 * expose the list, adapter and selection state to the callbacks, each of which is built with this
 * activity.
 */
package landavio.xm.landavio.ui.training;

import android.content.Intent;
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
import app.prefs.RequestParams;
import app.common.core.util.StatusBarUtil;
import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import app.core.common.ui.training.TrainingPlanTypeLayoutCallback;
import app.core.common.ui.training.TrainingPlanTypeLoadCallback;

import landavio.xm.landavio.adapter.TrainingPlanTypeAdapter;
import com.xm.landavio.sport.training.bean.TrainPlanTypeBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TrainingPlanTypeActivity extends AppCompatActivity {


    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;
    @BindView(R.id.rv_training_plain_type)
    public RecyclerView rvTrainingPlainType;
    @BindView(R.id.bt_customize_next)
    public Button btCustomizeNext;
    @BindView(R.id.cl_parent)
    public ConstraintLayout clParent;
    public TrainingPlanTypeAdapter adapter;
    public List<TrainPlanTypeBean.DataBean> planTypes = new ArrayList<>();
    /**
     * Chosen type id. The next button treats both null and an empty string as no choice.
     */
    public String planTypeId;
    public TrainPlanTypeBean selectedPlanType;
    /**
     * The selection position and flag are read and written only through the static accessors
     * below.
     */
    public int selectedPosition;
    public boolean typeSelected;
    public String height;
    public String weight;
    public String age;
    public String gender;

    // Accessors used by the screen's callbacks
    public static TrainPlanTypeBean getSelectedPlanType(TrainingPlanTypeActivity activity) {
        return activity.selectedPlanType;
    }

    public static List getPlanTypes(TrainingPlanTypeActivity activity) {
        return activity.planTypes;
    }

    public static TrainingPlanTypeAdapter getAdapter(TrainingPlanTypeActivity activity) {
        return activity.adapter;
    }

    public static int getSelectedPosition(TrainingPlanTypeActivity activity) {
        return activity.selectedPosition;
    }

    public static boolean isTypeSelected(TrainingPlanTypeActivity activity) {
        return activity.typeSelected;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite);
        StatusBarUtil.setupStatusBar(getWindow());
        setContentView(R.layout.activity_training_plan_type);
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // hide the navigation bar in sticky immersive mode
        windowParams.systemUiVisibility = 4098;
        window.setAttributes(windowParams);
        c.p.a.b_2.a(this, b_2.TRANSLUCENT, new TrainingPlanTypeLayoutCallback(this));
        refreshNextButton();
    }

    @OnClick({R.id.ll_go_back, 2131362710, R.id.bt_customize_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_go_back:
                this.finish();
                break;
            case R.id.bt_customize_next:
                // A missing choice shows a toast and stays on this screen.
                if (planTypeId == null || planTypeId.equals("")) {
                    Toast.makeText(this, getString(R.string.choose_plan), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The body values pass through unchanged. trainingPlanType carries planTypeId, and
                // the date screen forwards it again.
                Intent intent=new Intent(new Intent(TrainingPlanTypeActivity.this, TrainingPlanDateActivity.class));
                intent.putExtra("height",height);
                intent.putExtra("weight",weight);
                intent.putExtra("age",age);
                intent.putExtra("gender",gender);
                intent.putExtra("trainingPlanType",planTypeId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    public static TrainPlanTypeBean setSelectedPlanType(TrainingPlanTypeActivity activity, TrainPlanTypeBean selectedPlanType) {
        activity.selectedPlanType = selectedPlanType;
        return selectedPlanType;
    }

    /**
     * Reads the Intent before sending the request, so the fields are set by the time next is
     * tapped.
     */
    public final void loadPlanTypes() {
        height = getIntent().getStringExtra("height");
        weight = getIntent().getStringExtra("weight");
        age = getIntent().getStringExtra("age");
        gender = getIntent().getStringExtra("gender");
        // getUserParams already holds lang, so unlike the level request it is not put here.
        Map<String, String> params = RequestParams.getUserParams();
        params.put("appkey", "YOUR_APP_KEY");
        // The level request sends the same shared timeDiff constant.
        params.put("timeDiff", AppConstants.timeDiff);
        ApiClient.getTrainingPlanTypes(params, new ApiCallback(new TrainingPlanTypeLoadCallback(this)));
    }

    /**
     * The check below runs right after the request is started, using planTypeId's value at that
     * moment.
     */
    public final void refreshNextButton() {
        loadPlanTypes();
        // When the id is null or empty nothing changes here, and the button keeps its layout
        // state.
        if (planTypeId != null && !planTypeId.equals("")) {
            btCustomizeNext.setClickable(true);
            btCustomizeNext.setTextColor(getResources().getColor(R.color.menu_color));
        }
    }

    /**
     * Each setter stores the value and returns it, so a caller can assign and use it in one step.
     */
    public static List setPlanTypes(TrainingPlanTypeActivity activity, List planTypes) {
        activity.planTypes = planTypes;
        return planTypes;
    }

    public static TrainingPlanTypeAdapter setAdapter(TrainingPlanTypeActivity activity, TrainingPlanTypeAdapter adapter) {
        activity.adapter = adapter;
        return adapter;
    }

    public static int setSelectedPosition(TrainingPlanTypeActivity activity, int selectedPosition) {
        activity.selectedPosition = selectedPosition;
        return selectedPosition;
    }

    public static boolean setTypeSelected(TrainingPlanTypeActivity activity, boolean typeSelected) {
        activity.typeSelected = typeSelected;
        return typeSelected;
    }
}
