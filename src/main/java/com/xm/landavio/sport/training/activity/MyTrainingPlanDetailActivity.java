/*
 * Shows one of the user's training plans and lets the user remove it or open today's session.
 * initData reads the plan id from the "pid" extra and asks MyTrainingPlanDetailModel to load it.
 * observeData binds each loaded MyTrainPlanDetailBean into the header, cover image, task list and
 * progress bar. The observer also stores planId, currentState and currentMid, which the remove and
 * start buttons read later, so both act on the most recently loaded detail. Removing asks for
 * confirmation, calls revokePlan and closes the screen once the server answers with code 1.
 */
package com.xm.landavio.sport.training.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;
import api.request.ApiHelper;
import net.garrobex.ProgressObserver;
import net.garrobex.ResultCallback;
import app.prefs.RequestParams;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landavio.R;
import com.xm.landavio.FsApplication;
import com.xm.landavio.base.acitivity.BaseActivity;
import com.xm.landavio.databinding.ActivityMyTrainingPlanDetailBinding;
import com.xm.landavio.sport.training.adapter.MyTrainingPlanAdapter;
import com.xm.landavio.sport.training.bean.MyTrainPlanDetailBean;
import com.xm.landavio.sport.training.model.MyTrainingPlanDetailModel;

import java.util.ArrayList;
import java.util.List;

public class MyTrainingPlanDetailActivity extends BaseActivity {

    /**
     * Plan id taken from the loaded detail; it stays 0 until the first detail arrives, and the
     * remove request sends whatever value it holds at that moment.
     */
    private int planId;

    private ActivityMyTrainingPlanDetailBinding binding;
    private MyTrainingPlanDetailModel model;
    private List<MyTrainPlanDetailBean.DataBean.TaskBean> tasks = new ArrayList<>();
    private MyTrainingPlanAdapter adapter;
    /**
     * Row of today's task in tasks, as reported by the adapter; it picks which task's time is
     * shown.
     */
    private int taskIndex;
    /**
     * Today's state from the server: 1 means completed, 2 means a session is available, 3 means a
     * rest day; any other value, including the 0 held before loading, makes the start button do
     * nothing.
     */
    private int currentState;
    /**
     * Id of today's session, forwarded as the "mid" extra to TodayPlanDetailActivity.
     */
    private String currentMid;

    private void onActionClicked(View view) {
        if (currentState == 1) {
            Toast.makeText(this, "Today's plan has been completed.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (currentState == 3) {
            Toast.makeText(this, "Rest today, no plans.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only state 2 opens today's session, using the mid from the last loaded detail.
        if (currentState == 2) {
            Intent intent = new Intent(this, TodayPlanDetailActivity.class);
            intent.putExtra("mid", currentMid);
            startActivity(intent);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_training_plan_detail;
    }

    @Override
    public void initData() {
        String trainingId = getIntent().getStringExtra("pid");
        // binding is created here, so initView, which attaches listeners to it, depends on this
        // having run first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_training_plan_detail);
        model = new ViewModelProvider(this).get(MyTrainingPlanDetailModel.class);
        // The load starts before observing; LiveData hands its latest value to an observer when it
        // becomes active, so a result that arrives early still reaches observeData.
        model.loadDetail(trainingId);
        observeData();
        binding.setVariable(16, model);
        binding.setLifecycleOwner(this);
    }

    @Override
    public void initView() {
        binding.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.tvRemovePlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageDialog dialog = MessageDialog.show(MyTrainingPlanDetailActivity.this, getString(R.string.tips),
                        getString(R.string.remove_plan), getString(R.string.confirm), getString(R.string.cancel));
                dialog.setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        // Sends planId as the "id" parameter; the response body is parsed below as
                        // JSON to read its code.
                        ApiHelper.revokePlan(RequestParams.getOptionalParams("id", "" + planId), new ProgressObserver(new ResultCallback() {
                            @Override
                            public void onSuccess(String message) {
                                JSONObject response = JSON.parseObject(message);
                                Integer code = response.getInteger("code");
                                // Only code 1 closes the screen; any other code leaves it open
                                // with no message, while onError shows a failure tip instead.
                                if (code == 1) {
                                    finish();
                                }
                            }

                            @Override
                            public void onError(String errorMessage) {
                                TipDialog.show(MyTrainingPlanDetailActivity.this,
                                        R.string.failed_to_delete, TipDialog.TYPE.ERROR);
                            }
                        }));
                        return false;
                    }
                });
                dialog.setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        return false;
                    }
                });
            }
        });
        binding.btStart.setOnClickListener(this::onActionClicked);
    }

    private void observeData() {
        model.getDetailLiveData().observe(this, new Observer<MyTrainPlanDetailBean>() {
            @Override
            public void onChanged(MyTrainPlanDetailBean bean) {
                // A null value is ignored, leaving the previous content on screen.
                if (bean != null) {
                    planId = bean.getData().getPid();
                    binding.tvWeekDay.setText(bean.getData().getWeek_day() + "");
                    binding.tvAllDays.setText(bean.getData().getAlldays() + "");
                    binding.tvPlanDate.setText(bean.getData().getStart_time() + "~" + bean.getData().getEnd_time());
                    binding.tvTitle.setText(bean.getData().getTitle());
                    // tasks is replaced by the new list, and a new adapter is built over it below
                    // instead of updating the old one.
                    tasks = bean.getData().getTask();

                    String url = bean.getData().getImage();
                    // The placeholder mipmap stays visible until Glide finishes loading the URL.
                    RequestBuilder<Drawable> photoRequest = Glide.with(MyTrainingPlanDetailActivity.this).load(url).placeholder(R.mipmap.test2);
                    photoRequest.into(binding.ivPlanImage);

                    LinearLayoutManager manager = new LinearLayoutManager(FsApplication.getAppContext());
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    binding.rvTasks.setLayoutManager(manager);
                    binding.rvTasks.setNestedScrollingEnabled(false);
                    adapter = new MyTrainingPlanAdapter(tasks);
                    binding.rvTasks.setAdapter(adapter);

                    // Read after setAdapter because the index comes from the adapter built over
                    // the new list.
                    taskIndex = adapter.getTodayPosition();
                    currentState = bean.getData().getCurrentState();
                    currentMid = bean.getData().getCurrentMid();
                    // State 2 sets nothing here, so the button keeps its layout look and text;
                    // states 1 and 3 gray it out with a matching label.
                    if (currentState == 1) {
                        binding.btStart.setBackground(getDrawable(R.drawable.gray_circle_bg_shape));
                        binding.btStart.setText(R.string.today_complete);
                    } else if (currentState == 3) {
                        binding.btStart.setBackground(getDrawable(R.drawable.gray_circle_bg_shape));
                        binding.btStart.setText(R.string.k_rest_today);
                    }

                    // Example: day 5 of a 30-day plan shows "5/30" followed by the day string, and
                    // the bar below gets max 30 and progress 5.
                    binding.tvCurrentDay.setText(bean.getData().getCurrentDay() + "/" + bean.getData().getAlldays() + getString(R.string.day));
                    // Max is set before progress because ProgressBar clamps progress to the
                    // current max; in the other order a day count above the default max of 100
                    // would be capped.
                    binding.pbPlanProgress.setMax(bean.getData().getAlldays());
                    // taskIndex must be a valid row of tasks for this lookup.
                    binding.tvTaskTime.setText(tasks.get(taskIndex).getTime() + "");
                    binding.pbPlanProgress.setProgress(bean.getData().getCurrentDay());
                }
            }
        });
    }

}
