/*
 * Shows the detail of one self-built plan and routes its three actions. onCreate inflates and
 * binds the views, sets immersive window flags and the translucent status bar, creates the
 * ToastHelper, and requests the plan detail for the intent's "pid" extra, with DetailLoadListener
 * receiving the response alongside this activity. The detail is loaded once per creation, not on
 * each resume. planStatus and planId are read only when the start button is tapped.
 */
package landavio.xm.landavio.ui.training;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.core.base.util.StatusBarMode;
import app.core.base.util.StatusBarHelper;

import com.landavio.R;

import app.prefs.RequestParams;
import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import app.fitness.core.ui.training.DetailLoadListener;
import app.fitness.core.ui.training.DetailStatusBarListener;
import app.fitness.core.ui.training.CancelPlanListener;
import app.fitness.core.ui.training.RemovePlanListener;

import landavio.xm.landavio.adapter.MyTrainingPlanAdapter;
import com.xm.landavio.sport.training.bean.MyTrainPlanDetailBean;

import lib.dialog.core.ActionSheetItem;
import lib.dialog.core.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 *  自建计划
 */
public class MyTrainingPlanDetailActivity extends Activity {

    //返回按钮
    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;
    //标题
    @BindView(R.id.tv_myplan_title)
    public TextView tvMyplanTitle;
    //更多
    @BindView(R.id.ll_myplan_more)
    public LinearLayout llMyplanMore;
    //头部
    @BindView(R.id.ll_detail_head)
    public LinearLayout llDetailHead;

    //头部天数
    @BindView(R.id.tv_plan_days)
    public TextView tvPlanDays;
    //进度文字
    @BindView(R.id.tv_myplan_progress_day)
    public TextView tvMyplanProgressDay;
    //进度
    @BindView(R.id.pb_myplan_progress)
    public ProgressBar pbMyplanProgress;
    //日
    @BindView(R.id.tv_myplan_day)
    public TextView tvMyplanDay;
    //周x
    @BindView(R.id.tv_myplan_week_day)
    public TextView tvMyplanWeekDay;
    //训练时间
    @BindView(R.id.tv_myplan_day_time)
    public TextView tvMyplanDayTime;
    //提醒时间
    @BindView(R.id.tv_reminders_time)
    public TextView tvRemindersTime;
    //计划日程提醒
    @BindView(R.id.switch_schedule_reminders)
    public Switch switchScheduleReminders;
    //进度布局
    @BindView(R.id.linearLayout18)
    public LinearLayout linearLayout18;
    //进度列表
    @BindView(R.id.rv_myplan_progress)
    public RecyclerView rvMyplanProgress;
    //开始今日任务
    @BindView(R.id.bt_start_my_plan)
    public Button btStartMyPlan;
    //计划详情
    @BindView(R.id.iv_plan_detail)
    public ImageView ivPlanDetail;
    //根布局
    @BindView(R.id.cl_parent)
    public ConstraintLayout clParent;

    /**
     * These four start at 0 or null, and no code in this class assigns them; planStatus values 1,
     * 2 and 3 select the start-button branches below.
     */
    public int totalDays;
    public int finishedDays;
    public int planStatus;
    public String planId;

    public List<MyTrainPlanDetailBean.DataBean.TaskBean> tasks = new ArrayList<>();

    public MyTrainingPlanAdapter adapter;
    /**
     * Created in onCreate and used by the more menu, so that click relies on onCreate having run.
     */
    public ToastHelper dialog;    //dialog提示框

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_training_plan);
        ButterKnife.bind(this);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Hides the navigation bar; with IMMERSIVE_STICKY an edge swipe shows it only briefly.
        layoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        window.setAttributes(layoutParams);

        // 设置状态栏样式
        StatusBarHelper.apply(this, StatusBarMode.TRANSLUCENT, new DetailStatusBarListener(this));
        //弹窗提示
        dialog = new ToastHelper(MyTrainingPlanDetailActivity.this);
        //初始化数据
        loadData();
    }

    /**
     * Delegates only to requestPlanDetail and is called once, from onCreate.
     */
    public final void loadData() {
        //请求计划详情
        requestPlanDetail();
    }

    /**
     * 请求计划详情
     */
    public final void requestPlanDetail() {
        // getStringExtra returns null when no "pid" extra is on the intent, and that null is
        // passed on as the parameter value.
        ApiClient.requestPlanDetail(RequestParams.getOptionalParams("pid", getIntent().getStringExtra("pid")), new ApiCallback(new DetailLoadListener(MyTrainingPlanDetailActivity.this)));
    }

    @OnClick({R.id.ll_go_back, R.id.ll_myplan_more, R.id.bt_start_my_plan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_go_back:
                MyTrainingPlanDetailActivity.this.finish();
                break;
            case R.id.ll_myplan_more:
                //构建菜单按钮
                ActionSheetItem clearPlan = new ActionSheetItem(getString(R.string.remove_plan), new RemovePlanListener(this));
                // Each menu item gets its own listener holding this activity; showDialog receives
                // an empty title and the items with cancel first, then remove-plan.
                ActionSheetItem cancel = new ActionSheetItem(getString(R.string.cancel), new CancelPlanListener(this));
                //弹窗提示
                dialog.showDialog("", false, cancel, clearPlan);
                break;
            // planStatus 1 and 3 only show a toast and 2 opens today's plan; any other value,
            // including the initial 0, makes the tap do nothing.
            case R.id.bt_start_my_plan:
                //根据状态跳转
                if (planStatus == 1) {
                    Toast.makeText(MyTrainingPlanDetailActivity.this, "Today's plan has been completed.", Toast.LENGTH_SHORT).show();

                } else if (planStatus == 3) {
                    Toast.makeText(MyTrainingPlanDetailActivity.this, "Rest today, no plans.", Toast.LENGTH_SHORT).show();

                } else if (planStatus == 2) {
                    //跳转今日计划
                    Intent intent = new Intent(MyTrainingPlanDetailActivity.this, TodayPlanDetailActivity.class);
                    // The plan id is sent under the key "mid", taken from planId rather than from
                    // this screen's "pid" extra.
                    intent.putExtra("mid", planId);
                    startActivity(intent);
                }
                break;


        }

    }
}
