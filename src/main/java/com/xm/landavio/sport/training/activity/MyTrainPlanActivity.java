/*
 * Lists the user's training plans. On start it requests the plans and switches the screen by the
 * response code: code 1 shows the list, and 30002 shows the empty state with a create button.
 * Other codes, a failed parse or an error leave the views as the layout set them. Tapping a plan
 * opens its detail screen by pid, and the create button opens plan customization only when the
 * network is available.
 */
package com.xm.landavio.sport.training.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.request.ApiHelper;
import net.garrobex.ProgressObserver;
import net.garrobex.ResultCallback;
import app.util.JsonUtil;
import app.util2.IntentNavigator;
import com.landavio.lib.utils.NetConnect;
import app.prefs.RequestParams;
import support.widget.dialog.tip.DeviceScanUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landavio.R;
import com.xm.landavio.FsApplication;
import com.xm.landavio.base.acitivity.BaseActivity;
import com.xm.landavio.sport.training.adapter.MyPlanListAdapter;
import com.xm.landavio.sport.training.bean.MyTrainPlanBean;

import java.util.ArrayList;
import java.util.List;

//首页--我的训练计划 详情界面
public class MyTrainPlanActivity extends BaseActivity {

    @BindView(R.id.cl_main)
    public ConstraintLayout clParent;
    @BindView(R.id.ll_plan_create)
    public LinearLayout llPlanCreate;
    @BindView(R.id.lly_no_plan)
    public LinearLayout llyNoPlan;
    @BindView(R.id.rv_all_plan)
    public RecyclerView rvAllPlan;

    /**
     * Replaced by the server's list on a code-1 response; the row-click handler reads pid from
     * this same list by position.
     */
    public List<MyTrainPlanBean.DataBean> plans = new ArrayList<>();
    public MyPlanListAdapter planAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_train_plan;
    }

    @Override
    public void initData() {
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        // Both optional request parameters are passed as null.
        ApiHelper.getMyPlan(RequestParams.getOptionalParams(null, null), new ProgressObserver(new ResultCallback() {
            @Override
            public void onSuccess(String responseMsg) {
                MyTrainPlanBean plansBean = JsonUtil.fromJson(responseMsg, MyTrainPlanBean.class);
                if (plansBean != null) {
                    // Code 1 shows the list and hides both the empty message and the create
                    // button.
                    if (plansBean.getCode() == 1) {
                        plans = plansBean.getData();
                        rvAllPlan.setVisibility(View.VISIBLE);
                        llyNoPlan.setVisibility(View.GONE);
                        llPlanCreate.setVisibility(View.GONE);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FsApplication.getAppContext());
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        rvAllPlan.setLayoutManager(linearLayoutManager);
                        rvAllPlan.setNestedScrollingEnabled(false);
                        planAdapter = new MyPlanListAdapter(plans);
                        planAdapter.setOnViewClickListener(new MyPlanListAdapter.MyPlanViewClickListener() {
                            @Override
                            public void onClick(int position) {
                                // pid is converted to a String before being placed in the extra,
                                // so the detail screen reads it as a String extra.
                                String pid = "" + plans.get(position).getPid();
                                Intent intent = new Intent(MyTrainPlanActivity.this, MyTrainingPlanDetailActivity.class);
                                intent.putExtra("pid", pid);
                                startActivity(intent);
                            }
                        });
                        rvAllPlan.setAdapter(planAdapter);
                    } else if (plansBean.getCode() == 30002) {
                        rvAllPlan.setVisibility(View.GONE);
                        llyNoPlan.setVisibility(View.VISIBLE);
                        llPlanCreate.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(String message) {

            }
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.ll_go_back, R.id.ll_plan_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_go_back:
                onBackPressed();
                break;
            case R.id.ll_plan_create:
                // With no network, an error tip is shown and this screen stays open. With network,
                // this screen finishes after launching customization, so back from there does not
                // return here.
                if (NetConnect.isNetworkAvailable(FsApplication.getAppContext())) {
                    IntentNavigator.openCustomizeTraining(MyTrainPlanActivity.this);
                    finish();
                } else {
                    DeviceScanUtils.showTip(
                            MyTrainPlanActivity.this,
                            getString(R.string.no_network),
                            DeviceScanUtils.ToastType.ERROR
                    );
                }
                break;
            default:
                break;
        }
    }
}
