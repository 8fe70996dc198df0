/*
 * Shows one training program's details and starts it on the treadmill screen. initData reads the
 * program id and mode id from the launching intent, inflates the data-binding layout, subscribes
 * to the ViewModel's detail LiveData and then asks it to load that program. Each emission is
 * stored in detailBean and rendered as title, level label with difficulty icons, stats, image and
 * step list. The start button, wired in initView, sets the shared AppConfig program flags, sends a
 * reset to the device and hands detailBean and modelId to IndoorTreadProgramActivity.
 */
package com.xm.landavio.sport.program.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.ble.device.DeviceManager;
import app.util2.Validator;
import app.util2.AppConfig;

import com.landavio.R;
import com.xm.landavio.FsApplication;
import com.xm.landavio.base.acitivity.BaseActivity;
import com.xm.landavio.common.bean.FitModelType;
import com.xm.landavio.databinding.ActivityProgramDetailBinding;
import com.xm.landavio.sport.device.activity.tread.IndoorTreadProgramActivity;
import com.xm.landavio.sport.program.model.ProgramDetailModel;
import com.xm.landavio.sport.training.adapter.ProgramDetailListAdapter;
import com.xm.landavio.sport.training.bean.ProgramDetailBean;

import java.util.ArrayList;
import java.util.List;

public class ProgramDetailActivity extends BaseActivity {
    /**
     * Assigned only in initData, and initView dereferences it, so initData has to run before
     * initView.
     */
    public ActivityProgramDetailBinding binding;
    public ProgramDetailModel programDetailModel;
    public Activity activity;
    public String programId;
    /**
     * Last bean delivered by the LiveData; null until the first emission, and passed on unchanged
     * when the start button is pressed.
     */
    public ProgramDetailBean detailBean;
    public List<ProgramDetailBean.DataBeanX.DataBean> detailList = new ArrayList<>();
    public ProgramDetailListAdapter adapter;
    /**
     * Exercise mode id from the launching intent, -1 when that extra is absent; forwarded as
     * model_id on start.
     */
    public int modelId;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_program_detail;
    }

    @Override
    public void initView() {
        binding.btnBack.setOnClickListener(view -> { onBackClicked(view); });
        binding.btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens unless ensureBluetoothEnabled returns true, and a true result
                // from Validator.isValid() also ends the click here, before any shared state is
                // changed.
                if (ensureBluetoothEnabled(ProgramDetailActivity.this)) {
                    if (Validator.isValid()) return;
                    // These AppConfig values are static, so the next screen and any other reader
                    // see program mode once the click passes both checks.
                    AppConfig.mode = "Program";
                    AppConfig.isProgramMode = true;
                    // Click callbacks already run on the main thread, so runOnUiThread executes
                    // this Runnable at once rather than posting it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AppConfig.isStarted = true;
                            // isStarted and the reset sequence are both in place before
                            // startActivity, so they already hold when the treadmill activity is
                            // created.
                            DeviceManager.getInstance().sendResetSequence();
                            Intent intent = new Intent(ProgramDetailActivity.this, IndoorTreadProgramActivity.class);
                            intent.putExtra("ModelTypeKey", FitModelType.getType(FitModelType.Program));
                            intent.putExtra("deviceType", AppConfig.deviceType);
                            intent.putExtra("model_id", modelId);
                            intent.putExtra("programDetailBean", detailBean);
                            startActivity(intent);
                        }
                    });
                }
            }
        });
    }


    @Override
    public void initData() {
        activity = this;
        //获取intnet过来的getIntent() 数据
        if (getIntent() != null) {
            // getIntExtra falls back to 0, so a missing programId becomes the string "0"; the
            // concatenation produces the String form loadDetail takes.
            programId = getIntent().getIntExtra("programId", 0) + "";
            //获取运动模式的id
            modelId = getIntent().getIntExtra("model_id", -1);
        }
        //初始化 各种需要数据
        binding = DataBindingUtil.setContentView(this, R.layout.activity_program_detail);
        programDetailModel = new ViewModelProvider(this).get(ProgramDetailModel.class);
        // The observer is registered before loadDetail so the result is caught however the
        // ViewModel delivers it.
        observeProgramDetail();
        programDetailModel.loadDetail(programId);
        //datebingding 视图
        binding.setVariable(18, programDetailModel);
        binding.setLifecycleOwner(this);
    }


    //监听viewmodel中的data变化  并为视图加载数据
    public final void observeProgramDetail() {
        programDetailModel.getDetailLiveData().observe(this, new Observer<ProgramDetailBean>() {
            @Override
            public void onChanged(ProgramDetailBean mProgramDetailBean) {
                detailBean = mProgramDetailBean;
                //获取跑步运动等级
                int mProgramLevel = mProgramDetailBean.getData().getLevel();
                //收到ViewModel数据动态更新界面
                binding.tvTitle.setText(mProgramDetailBean.getData().getTitle());
                // Levels 1 to 4 fill that many difficulty icons. A level outside 1–4 leaves the
                // text and icons as they were.
                if (mProgramLevel == 1) {
                    // Example: level 2 gives the ordinary label with icons 1 and 2 filled and 3
                    // and 4 empty; each branch sets all four icons, so moving between levels
                    // leaves none stale.
                    binding.tvLevel.setText(getString(R.string.easy));
                    binding.ivDifficulty1.setImageResource(R.mipmap.difficult_icon);
                    binding.ivDifficulty2.setImageResource(R.mipmap.difficult_null);
                    binding.ivDifficulty3.setImageResource(R.mipmap.difficult_null);
                    binding.ivDifficulty4.setImageResource(R.mipmap.difficult_null);
                } else if (mProgramLevel == 2) {
                    binding.tvLevel.setText(getString(R.string.ordinary));
                    binding.ivDifficulty1.setImageResource(R.mipmap.difficult_icon);
                    binding.ivDifficulty2.setImageResource(R.mipmap.difficult_icon);
                    binding.ivDifficulty3.setImageResource(R.mipmap.difficult_null);
                    binding.ivDifficulty4.setImageResource(R.mipmap.difficult_null);
                } else if (mProgramLevel == 3) {
                    binding.tvLevel.setText(getString(R.string.difficult));
                    binding.ivDifficulty1.setImageResource(R.mipmap.difficult_icon);
                    binding.ivDifficulty2.setImageResource(R.mipmap.difficult_icon);
                    binding.ivDifficulty3.setImageResource(R.mipmap.difficult_icon);
                    binding.ivDifficulty4.setImageResource(R.mipmap.difficult_null);
                } else if (mProgramLevel == 4) {
                    binding.tvLevel.setText(getString(R.string.experts));
                    binding.ivDifficulty1.setImageResource(R.mipmap.difficult_icon);
                    binding.ivDifficulty2.setImageResource(R.mipmap.difficult_icon);
                    binding.ivDifficulty3.setImageResource(R.mipmap.difficult_icon);
                    binding.ivDifficulty4.setImageResource(R.mipmap.difficult_icon);
                }
                binding.tvDistance.setText(mProgramDetailBean.getData().getDistance());
                // The concatenation makes the value a String first, since a bare int passed to
                // setText would pick the overload that looks up a string resource id.
                binding.tvCalories.setText("" + mProgramDetailBean.getData().getCalories());
                binding.tvTime.setText("" + mProgramDetailBean.getData().getTime());
                // The placeholder shows until Glide finishes loading the image, and Glide.with
                // ties the request to this activity's lifecycle.
                RequestBuilder<Drawable> builder = Glide.with((Context) activity).load(mProgramDetailBean.getData().getImage()).placeholder(R.mipmap.test2);
                builder.into(binding.ivProgramImage);
                detailList = mProgramDetailBean.getData().getData();
                //设置布局Layout显示方式
                LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(FsApplication.getAppContext());
                mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                binding.rvProgramDetail.setLayoutManager(mLinearLayoutManager);
                binding.rvProgramDetail.setNestedScrollingEnabled(false);
                adapter = new ProgramDetailListAdapter(detailList);
                binding.rvProgramDetail.setAdapter(adapter);


            }
        });

    }

    private void onBackClicked(View v) {
        ProgramDetailActivity.this.onBackPressed();
    }
}
