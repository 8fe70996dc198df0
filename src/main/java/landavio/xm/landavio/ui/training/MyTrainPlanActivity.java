/*
 * Screen listing the user's self-built training plans, with a back row and a create-plan row.
 * onCreate sets the status-bar colour and window flags, inflates the layout and binds the
 * annotated view fields through ButterKnife. onResume then requests the plan list from ApiClient,
 * handing this activity to a MyTrainPlanLoadListener wrapped in an ApiCallback. Because the
 * request sits in onResume, the list is fetched again every time the screen returns to the
 * foreground, including right after the first onCreate.
 */
package landavio.xm.landavio.ui.training;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.core.base.util.StatusBarMode;
import app.core.base.util.StatusBarHelper;

import com.landavio.R;

import app.prefs.RequestParams;
import app.common.core.util.StatusBarUtil;
import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import app.fitness.core.ui.training.MyTrainPlanLoadListener;
import app.fitness.core.ui.training.MyTrainPlanStatusBarListener;

import landavio.xm.landavio.adapter.MyPlanListAdapter;
import com.xm.landavio.sport.training.bean.MyTrainPlanBean;
import landavio.xm.landavio.ui.index.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 *  自建健身计划
 */
public class MyTrainPlanActivity extends AppCompatActivity {

    //返回按钮
    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;
    //头部组件
    @BindView(R.id.tv_plan_title)
    public TextView tvPlanTitle;
    //创建计划
    @BindView(R.id.ll_plan_create)
    public LinearLayout llPlanCreate;
    //头部
    @BindView(R.id.relativeLayout3)
    public RelativeLayout relativeLayout3;
    //暂无
    @BindView(R.id.lly_no_plan)
    public LinearLayout llyNoPlan;
    //计划列表
    @BindView(R.id.rv_all_plan)
    public RecyclerView rvAllPlan;

    @BindView(R.id.cl_parent)
    public ConstraintLayout clParent;

    public MyPlanListAdapter planAdapter;
    public List<MyTrainPlanBean.DataBean> plans = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Colour and transparency are applied to the window before the layout is inflated.
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite);
        StatusBarUtil.setTransparent(getWindow());
        setContentView(R.layout.activity_my_train_plan);
        // Must follow setContentView, since binding looks the annotated ids up in the inflated
        // layout and fails on any that are missing.
        ButterKnife.bind(this);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Hides the navigation bar; with IMMERSIVE_STICKY an edge swipe shows it only briefly
        // before it hides again.
        layoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        window.setAttributes(layoutParams);

        // 设置状态栏样式
        StatusBarHelper.apply(this, StatusBarMode.TRANSLUCENT, new MyTrainPlanStatusBarListener(this));

    }

    @Override
    public void onResume() {
        super.onResume();
        //初始化数据
        loadPlans();
    }

    /**
     * 加载自建计划
     */
    public final void loadPlans() {
        // Both arguments are null, so no optional parameter is supplied; the response goes to the
        // listener rather than being returned here.
        ApiClient.requestPlans(RequestParams.getOptionalParams(null, null), new ApiCallback(new MyTrainPlanLoadListener(this)));
    }

    @OnClick({R.id.ll_go_back, R.id.ll_plan_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens MainActivity without calling finish, so this screen stays on the back stack.
            case R.id.ll_go_back:
                startActivity(new Intent(MyTrainPlanActivity.this, MainActivity.class));
                break;
            case R.id.ll_plan_create:
                Intent intent = new Intent(MyTrainPlanActivity.this, CustomizeTrainingActivity.class);
                startActivity(intent);
                // Unlike the back path, creating a plan removes this screen once
                // CustomizeTrainingActivity has been started, so returning from there does not
                // resume this instance.
                finish();
                break;
        }
    }


}
