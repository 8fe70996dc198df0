/*
 * Shows one day's program session, loaded by the "mid" extra, and starts training for it when
 * allowed. initData starts the load on TodayPlanDetailModel, and observeDetail routes every loaded
 * ProgramDetailBean into bindDetail. bindDetail keeps the bean and its state and fills in the
 * start button, the difficulty row and the step list. The start button acts on that stored state;
 * only state 2 reaches startTraining, which first requires Bluetooth to be on and then hands the
 * mid and bean on to device selection.
 */
package com.xm.landavio.sport.training.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import app.core.BleClient;
import app.util2.AppConfig;
import app.util2.Validator;

import com.kongzue.dialog.v3.MessageDialog;
import com.landavio.R;
import com.xm.landavio.FsApplication;
import com.xm.landavio.base.acitivity.BaseActivity;
import com.xm.landavio.common.bean.FitModelType;
import com.xm.landavio.common.dao.ResultModeBeanDao;
import com.xm.landavio.databinding.ActivityTodayPlanDetailBinding;
import com.xm.landavio.sport.training.adapter.ProgramDetailListAdapter;
import com.xm.landavio.sport.training.bean.ProgramDetailBean;
import com.xm.landavio.sport.training.model.TodayPlanDetailModel;

import java.util.ArrayList;
import java.util.List;

public class TodayPlanDetailActivity extends BaseActivity {
    private TodayPlanDetailModel model;
    private List<ProgramDetailBean.DataBeanX.DataBean> items = new ArrayList<>();
    private ActivityTodayPlanDetailBinding binding;
    /**
     * Last bound program; startTraining reads its title and passes it on, and it is always set
     * before currentState can become 2.
     */
    private ProgramDetailBean programDetail;
    private ProgramDetailListAdapter adapter;
    /**
     * State of the bound program: 1 completed, 2 available, 3 rest day; it stays 0 until
     * bindDetail runs, so the start button does nothing before the first load.
     */
    private int currentState;
    private String planMid;//传MID 在线获取次计划的信息

    private void bindDetail(ProgramDetailBean res) {
        this.programDetail = res;
        int level = res.getData().getLevel();
        // State 2 leaves the button as in the layout; states 1 and 3 gray it out with a matching
        // label.
        currentState = res.getData().getState();
        if (currentState == 2) {
        } else if (currentState == 3) {
            binding.btStart.setText(R.string.k_rest_today);
            binding.btStart.setBackground(getDrawable(R.drawable.gray_circle_bg_shape));
        } else if (currentState == 1) {
            binding.btStart.setText(R.string.today_complete);
            binding.btStart.setBackground(getDrawable(R.drawable.gray_circle_bg_shape));
        }

        // Levels 1 to 4 fill that many difficulty icons. Any other level leaves the text and icons
        // as in the layout.
        if (level == 1) {
            binding.tvLevel.setText(getString(R.string.easy));
            binding.ivLevel1.setImageResource(R.mipmap.difficult_icon);
            binding.ivLevel2.setImageResource(R.mipmap.difficult_null);
            binding.ivLevel3.setImageResource(R.mipmap.difficult_null);
            binding.ivLevel4.setImageResource(R.mipmap.difficult_null);
        } else if (level == 2) {
            binding.tvLevel.setText(getString(R.string.ordinary));
            binding.ivLevel1.setImageResource(R.mipmap.difficult_icon);
            binding.ivLevel2.setImageResource(R.mipmap.difficult_icon);
            binding.ivLevel3.setImageResource(R.mipmap.difficult_null);
            binding.ivLevel4.setImageResource(R.mipmap.difficult_null);
        } else if (level == 3) {
            binding.tvLevel.setText(getString(R.string.difficult));
            binding.ivLevel1.setImageResource(R.mipmap.difficult_icon);
            binding.ivLevel2.setImageResource(R.mipmap.difficult_icon);
            binding.ivLevel3.setImageResource(R.mipmap.difficult_icon);
            binding.ivLevel4.setImageResource(R.mipmap.difficult_null);
        } else if (level == 4) {
            binding.tvLevel.setText(getString(R.string.experts));
            binding.ivLevel1.setImageResource(R.mipmap.difficult_icon);
            binding.ivLevel2.setImageResource(R.mipmap.difficult_icon);
            binding.ivLevel3.setImageResource(R.mipmap.difficult_icon);
            binding.ivLevel4.setImageResource(R.mipmap.difficult_icon);
        }

        // The list is replaced by the new data, and a fresh adapter is built over it on every
        // bind.
        items = res.getData().getData();
        LinearLayoutManager manager = new LinearLayoutManager(FsApplication.getAppContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new ProgramDetailListAdapter(items);
        binding.rvProgram.setLayoutManager(manager);
        binding.rvProgram.setNestedScrollingEnabled(false);
        binding.rvProgram.setAdapter(adapter);
    }


    private void onBackClicked(View view) {
        finish();
    }

    private void onStartClicked(View view) {
        if (currentState == 2) {
            startTraining();
            return;
        }
        if (currentState == 3) {
            Toast.makeText(this, "Rest today, no plans..", Toast.LENGTH_SHORT).show();
            return;
        }
        if (currentState == 1) {
            Toast.makeText(this, "Today's plan has been completed.", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_today_plan_detail;
    }

    @Override
    public void initData() {
        // The received mid is kept for startTraining, which stores it in AppConfig and uses it for
        // the result record.
        planMid = getIntent().getStringExtra("mid");
        // binding is created here, so initView, which attaches listeners to it, depends on this
        // having run first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_today_plan_detail);
        model = new ViewModelProvider(this).get(TodayPlanDetailModel.class);
        model.loadProgram(planMid);
        observeDetail();
        binding.setVariable(29, model);
        binding.setLifecycleOwner(this);
    }

    @Override
    public void initView() {
        binding.llBack.setOnClickListener(this::onBackClicked);
        binding.btStart.setOnClickListener(this::onStartClicked);
    }

    private void observeDetail() {
        // The observer is tied to this activity's lifecycle, so bindDetail only runs while the
        // screen is started and stops once it is destroyed.
        model.getProgramLiveData().observe(this, this::bindDetail);
    }

    private void startTraining() {
        // bleHelper is inherited from BaseActivity; nothing is launched until it reports Bluetooth
        // as open.
        BleClient bleClient = bleHelper;
        // When Bluetooth is off, a dialog offers to turn it on and the method returns; the user
        // has to tap start again afterwards, as nothing resumes automatically.
        if (!bleClient.isBluetoothOpen()) {
            MessageDialog
                    .show(TodayPlanDetailActivity.this,
                            getString(R.string.tips), getString(R.string.blue_is_not_open),
                            getString(R.string.confirm)).setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    bleHelper.openBluetooth(TodayPlanDetailActivity.this);
                    return false;
                }
            });
            return;
        }
        // If Validator reports blocked, nothing is launched and no message is shown.
        if (!Validator.isBlocked()) {
            // The mid is also stored in the shared AppConfig field, so later code can read it
            // without this intent.
            AppConfig.programMid = planMid;
            Intent training = new Intent(this, ChooseTrainingDeviceActivity.class);
            training.putExtra("ModelTypeKey", FitModelType.getType(FitModelType.Program));
            // Putting the bean in an extra requires ProgramDetailBean to be Serializable or
            // Parcelable.
            training.putExtra("programDetailBean", programDetail);
            // The result record is written before the next activity starts, keyed by the program
            // model type and this mid, with the program title in both text fields.
            ResultModeBeanDao.setResultModeBean(FsApplication.getAppContext(), "" + FitModelType.getType(FitModelType.Program), "" + planMid,
                    programDetail.getData().getTitle(), programDetail.getData().getTitle());
            startActivity(training);
        }
    }

}
