/*
 * Shows one custom training program and lets the user start, delete or edit it. initData reads the
 * program id, inflates the binding, obtains CustomProgramDetailModel, asks it to load the detail
 * and observes its LiveData. Each bean it delivers fills the title, stats, cover image and step
 * list. initView reads binding when it attaches the click listeners, and only initData assigns
 * binding, so initData has to run first.
 */
package com.xm.landavio.sport.program.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import app.ble.device.DeviceManager;
import app.util2.AppConfig;
import app.util2.IntentNavigator;

import com.landavio.R;
import com.xm.landavio.FsApplication;
import com.xm.landavio.base.acitivity.BaseActivity;
import com.xm.landavio.databinding.ActivityCustomProgramDetailBinding;
import com.xm.landavio.sport.program.model.CustomProgramDetailModel;
import com.xm.landavio.sport.training.adapter.ProgramDetailListAdapter;
import com.xm.landavio.sport.training.bean.ProgramDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义训练计划详情界面
 */
public class CustomProgramDetailActivity extends BaseActivity {

    /**
     * Created in initData by DataBindingUtil.setContentView; null until then.
     */
    public ActivityCustomProgramDetailBinding binding;
    public CustomProgramDetailModel model;

    /**
     * Holds the integer intent extra as text; a missing extra becomes "0".
     */
    public String programId;
    /**
     * Set to this in initData; used as the Glide context and handed to deleteProgram.
     */
    public Activity activity;
    /**
     * Null until the first bean is delivered; the start button passes whatever value it holds at
     * tap time.
     */
    public ProgramDetailBean programBean;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_custom_program_detail;
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(this::onBackClicked);
        binding.btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Global flag set before navigation, so the opened program screen sees it already
                // set.
                AppConfig.isProgramSport = true;
                DeviceManager.getInstance().sendResetSequence();
                IntentNavigator.openIndoorTreadDefinedProgram(CustomProgramDetailActivity.this,programBean,programId);
                // Finishing removes this detail screen from the back stack once the program screen
                // opens.
                finish();
            }
        });
        binding.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 is delete and 1 is edit, matching the switch cases below.
                String[] items = new String[]{getString(R.string.k_delete),getString(R.string.edit)};
                BottomMenu.show(CustomProgramDetailActivity.this, items,
                        new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String content, int position) {
                        switch (position){
                            case 0:
                                model.deleteProgram(programId,activity);
                                break;
                            case 1:
                                Intent intent = new Intent(CustomProgramDetailActivity.this, CustomProgramSettingActivity.class);
                                // The setting screen receives the id under the key "mid", not
                                // "programId".
                                intent.putExtra("mid",programId);
                                startActivity(intent);
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        });
    }

    public ProgramDetailListAdapter adapter;
    private void showProgramDetail(ProgramDetailBean bean){
        // A null delivery is ignored, so the previously shown detail stays on screen.
        if (bean == null)return;
        programBean = bean;
        binding.tvTitle.setText(bean.getData().getTitle());
        binding.tvDistance.setText(bean.getData().getDistance());
        // Appending "" makes setText receive a string instead of a number.
        binding.tvCalories.setText(bean.getData().getCalories() + "");
        binding.tvTime.setText(bean.getData().getTime() + "");
        Glide.with((Context) activity)
                .load(bean.getData().getImage())
                .placeholder(R.mipmap.test2)
                .into(binding.ivCover);
        // Each delivery replaces the list and builds a fresh adapter rather than updating the old
        // one.
        programList = bean.getData().getData();
        LinearLayoutManager lm = new LinearLayoutManager(FsApplication.getAppContext());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvProgramDetail.setLayoutManager(lm);
        // Disables the list's own nested scrolling.
        binding.rvProgramDetail.setNestedScrollingEnabled(false);
        adapter = new ProgramDetailListAdapter(programList);
        binding.rvProgramDetail.setAdapter(adapter);
    }
    public List<ProgramDetailBean.DataBeanX.DataBean> programList = new ArrayList<>();

    private void onBackClicked(View view){
        onBackPressed();
    }

    @Override
    public void initData() {
        activity = this;
        programId = getIntent().getIntExtra("programId",0) + "";
        binding = DataBindingUtil.setContentView(this,R.layout.activity_custom_program_detail);
        model = new ViewModelProvider(this).get(CustomProgramDetailModel.class);
        // Loading starts before the observer attaches. LiveData hands its latest value to a new
        // observer, so a result that arrives early is still shown.
        model.loadDetail(programId);
        observeModel();
        binding.setVariable(18, model);
        binding.setLifecycleOwner(this);
    }

    public final void  observeModel(){
        // The observer is bound to this activity's lifecycle and stops receiving updates once the
        // activity is destroyed.
        model.getDetailLiveData().observe(this, programDetailBean -> {
            showProgramDetail(programDetailBean);
        });
    }
}
