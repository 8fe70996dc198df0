/*
 * Collects the user's disease history as one step of the training-plan setup. When created it
 * reads the profile and plan choices passed in as intent extras and requests the disease list from
 * ApiClient with the user's request parameters; the response goes to DiseaseLoadCallback wrapped
 * in ApiCallback. Selected disease names accumulate in selectedDiseases. Confirm refuses an empty
 * selection, otherwise joins the names with commas and forwards every received extra plus
 * "disease" to TrainingLevelActivity. Static accessors let code outside the class read and replace
 * the adapter, the current bean and both lists.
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

import app.core.base.util.StatusBarHelper;
import app.core.base.util.StatusBarMode;

import com.landavio.R;

import app.prefs.RequestParams;
import app.common.core.util.StatusBarUtil;
import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import app.common.core.ui.training.DiseaseLoadCallback;
import app.common.core.ui.training.HistoryLayoutCallback;

import landavio.xm.landavio.adapter.DiseaseTypeAdapter;
import com.xm.landavio.sport.training.bean.DiseaseBean;

import java.util.ArrayList;
import java.util.List;

public class HistoryDiseaseActivity extends AppCompatActivity {
    public DiseaseTypeAdapter diseaseAdapter;
    /**
     * Starts empty, so the list is never null even before the disease request returns.
     */
    public List<DiseaseBean> diseaseList = new ArrayList<>();
    @BindView(R.id.bt_training_plain_confirm)
    public Button btHistoryDiseaseNext;
    @BindView(R.id.cl_parent)
    public ConstraintLayout clParent;
    public String age;
    public String gender;
    public String height;
    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;
    @BindView(R.id.rv_history_disease_choose)
    public RecyclerView rvHistoryDiseaseChoose;
    public DiseaseBean selectedDisease;
    /**
     * Names joined on confirm; an empty list blocks moving on.
     */
    public List<String> selectedDiseases = new ArrayList<>();
    public String trainingPlanType;
    /**
     * Profile and plan values are held exactly as received and forwarded unchanged; an extra that
     * was not supplied stays null and is passed on as null.
     */
    public String weekDay;
    public String weight;

    /**
     * Static getters and setters that take the activity as their first argument. The list getters
     * return raw List types, so callers get no element type checks.
     */
    public static DiseaseBean getSelectedDisease(HistoryDiseaseActivity historyDiseaseActivity) {
        return historyDiseaseActivity.selectedDisease;
    }

    public static DiseaseTypeAdapter getDiseaseAdapter(HistoryDiseaseActivity historyDiseaseActivity) {
        return historyDiseaseActivity.diseaseAdapter;
    }

    public static List getSelectedDiseases(HistoryDiseaseActivity historyDiseaseActivity) {
        return historyDiseaseActivity.selectedDiseases;
    }

    public static List getDiseaseList(HistoryDiseaseActivity historyDiseaseActivity) {
        return historyDiseaseActivity.diseaseList;
    }

    /**
     * readIntentExtras runs last and itself starts the disease request, so the network call begins
     * during onCreate after the views are bound.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite);
        StatusBarUtil.setLightStatusBar(getWindow());
        setContentView(R.layout.activity_history_disease);
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.systemUiVisibility = 4098;
        window.setAttributes(attributes);
        StatusBarHelper.apply(this, StatusBarMode.TRANSLUCENT, new HistoryLayoutCallback(this));
        readIntentExtras();
    }

    public final void readIntentExtras() {
        this.height = getIntent().getStringExtra("height");
        this.weight = getIntent().getStringExtra("weight");
        this.age = getIntent().getStringExtra("age");
        this.gender = getIntent().getStringExtra("gender");
        this.trainingPlanType = getIntent().getStringExtra("trainingPlanType");
        this.weekDay = getIntent().getStringExtra("weekDay");
        loadDiseases();
    }

    /**
     * Back only finishes. Confirm with nothing selected shows a short toast and stays on this
     * screen.
     */
    @OnClick({R.id.ll_go_back, R.id.bt_training_plain_confirm})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id != R.id.bt_training_plain_confirm) {
            if (id == R.id.ll_go_back) {
                finish();
            }
        } else if (this.selectedDiseases.size() == 0) {
            Toast.makeText(this, getString(R.string.k_choose_disease), 0).show();
        } else {
            // A comma is added only before the second and later names, so there is no leading or
            // trailing separator: ["A", "B"] becomes "A,B" and a single "A" stays "A".
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < this.selectedDiseases.size(); i++) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(this.selectedDiseases.get(i));
            }
            Intent intent = new Intent(this, TrainingLevelActivity.class);
            intent.putExtra("height", this.height);
            intent.putExtra("weight", this.weight);
            intent.putExtra("age", this.age);
            intent.putExtra("gender", this.gender);
            intent.putExtra("trainingPlanType", this.trainingPlanType);
            intent.putExtra("weekDay", this.weekDay);
            intent.putExtra("disease", sb.toString());
            startActivity(intent);
        }
    }

    /**
     * Starts the request and returns at once. Results arrive later through the callback, which is
     * built with this activity.
     */
    public final void loadDiseases() {
        ApiClient.getDiseaseList(RequestParams.getUserParams(), new ApiCallback(new DiseaseLoadCallback(this)));
    }

    /**
     * Like the other static setters, it returns the value it stored.
     */
    public static DiseaseBean setSelectedDisease(HistoryDiseaseActivity historyDiseaseActivity, DiseaseBean diseaseBean) {
        historyDiseaseActivity.selectedDisease = diseaseBean;
        return diseaseBean;
    }

    public static DiseaseTypeAdapter setDiseaseAdapter(HistoryDiseaseActivity historyDiseaseActivity, DiseaseTypeAdapter diseaseTypeAdapter) {
        historyDiseaseActivity.diseaseAdapter = diseaseTypeAdapter;
        return diseaseTypeAdapter;
    }
}
