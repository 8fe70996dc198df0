/*
 * Shows one training program and starts it on an exercise machine. onCreate prepares the window,
 * binds views through ButterKnife, reads the program id from the "mid" extra and, when
 * AppConstants.currentDevice is set, builds the Bluetooth helpers for that device. Each onResume
 * requests the program detail, with ProgramDetailListener receiving this activity. The static
 * getters and setters give outside code access to programDetail, trainingStatus, programItems,
 * programAdapter, dialog and bleDevices. The start button acts on trainingStatus: 2 starts the
 * program once Bluetooth is on, while 3 and 1 only show a toast.
 */
package landavio.xm.landavio.ui.training;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.heaton.blelibrary.ble.Ble;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.p.a.a.b_2;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.landavio.R;

import app.ble.device.DeviceCommander;
import com.xm.landavio.common.dao.TreadmillDataUtils;
import com.xm.landavio.common.dao.BicycleDataUtils;
import com.xm.landavio.common.dao.ResultModeBeanDao;
import app.util2.Validator;
import app.core.common.util.AppConstants;
import app.prefs.RequestParams;
import app.common.core.util.StatusBarUtil;
import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import app.sport.core.ui.training.StatusBarModeListener;
import app.sport.core.ui.training.ProgramDetailListener;
import app.sport.core.ui.training.BluetoothConfirmListener;

import landavio.xm.landavio.FSApplication;
import landavio.xm.landavio.adapter.ProgramDetailListAdapter;
import landavio.xm.landavio.bean.BluetoothDeviceBean;
import com.xm.landavio.common.bean.FitModelType;
import com.xm.landavio.sport.training.bean.ProgramDetailBean;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptDialog;

import java.util.ArrayList;
import java.util.List;

public class TodayPlanDetailActivity extends AppCompatActivity {

    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.constraintLayout5)
    public ConstraintLayout constraintLayout5;
    @BindView(R.id.iv_program_bg)
    public ImageView ivProgramBg;
    @BindView(R.id.program_name)
    public TextView programName;
    @BindView(R.id.iv_difficult_1)
    public ImageView ivDifficult1;
    @BindView(R.id.iv_difficult_2)
    public ImageView ivDifficult2;
    @BindView(R.id.iv_difficult_3)
    public ImageView ivDifficult3;
    @BindView(R.id.iv_difficult_4)
    public ImageView ivDifficult4;
    @BindView(R.id.tv_difficult_level)
    public TextView tvDifficultLevel;
    @BindView(R.id.program_distance_value)
    public TextView programDistanceValue;
    @BindView(R.id.program_cal_value)
    public TextView programCalValue;
    @BindView(R.id.program_time_value)
    public TextView programTimeValue;
    @BindView(R.id.ll_detail_head)
    public LinearLayout llDetailHead;
    @BindView(R.id.rv_program_detail)
    public RecyclerView rvProgramDetail;
    @BindView(R.id.bt_start_program)
    public Button btStartProgram;
    @BindView(R.id.cl_parent)
    public ConstraintLayout clParent;


    /**
     * programId comes from the "mid" extra. imageUrl is copied into AppConstants.imageUrl when a
     * program starts.
     */
    public String programId,imageUrl;
    /**
     * The start button acts only on 1, 2 and 3; any other value leaves a tap with no effect.
     */
    public int trainingStatus;
    public ProgramDetailBean programDetail;
    /**
     * Starts empty; setProgramItems replaces the list object instead of filling this one.
     */
    public List<ProgramDetailBean.DataBeanX.DataBean> programItems = new ArrayList<>();
    public ProgramDetailListAdapter programAdapter;
    public PromptDialog dialog;
    //蓝牙代码
    public TreadmillDataUtils bluetoothHelper;
    /**
     * These four fields stay null when no current device was set at creation.
     */
    public BleDevice bleDevice;
    public BluetoothDeviceBean deviceBean;
    public String deviceType;
    public BicycleDataUtils bleController;
    // 蓝牙连接工具类
    public DeviceCommander bleConnector;
    /**
     * The shared Ble instance, used by the start button to check that Bluetooth is enabled.
     */
    public Ble<BleDevice> bleDevices = Ble.getInstance();

    public static ProgramDetailBean getProgramDetail(TodayPlanDetailActivity activity) {
        return activity.programDetail;
    }

    public static int getTrainingStatus(TodayPlanDetailActivity activity) {
        return activity.trainingStatus;
    }

    public static List getProgramItems(TodayPlanDetailActivity activity) {
        return activity.programItems;
    }

    public static ProgramDetailListAdapter getProgramAdapter(TodayPlanDetailActivity activity) {
        return activity.programAdapter;
    }

    public static PromptDialog getDialog(TodayPlanDetailActivity activity) {
        return activity.dialog;
    }

    public static Ble getBleDevices(TodayPlanDetailActivity activity) {
        return activity.bleDevices;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, R.color.colorWhite);
        StatusBarUtil.setupWindow(getWindow());
        // The content view must exist before ButterKnife.bind below, which looks the bound views
        // up inside it.
        setContentView(R.layout.today_plan_detail);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Hides the navigation bar. With IMMERSIVE_STICKY, a swipe shows the bar briefly before it
        // hides again.
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        window.setAttributes(params);
        c.p.a.b_2.a(this, b_2.TRANSLUCENT, new StatusBarModeListener(this));
        // Fills the @BindView fields; a required view missing from the layout fails here.
        ButterKnife.bind(this);
        dialog = new PromptDialog(this);

        // Without a "mid" extra, programId is null.
        programId = getIntent().getStringExtra("mid");
        //蓝牙
        deviceBean = AppConstants.currentDevice;
        // The device is read only once, here, so a device chosen after creation is not picked up
        // by this activity.
        if (deviceBean != null) {
            bleDevice = deviceBean.getBleDevice();
            deviceType = deviceBean.getDeviceType();
            bluetoothHelper = TreadmillDataUtils.getInstance(this);
            bleController = BicycleDataUtils.getInstance(this);
            bleConnector = new DeviceCommander(bleDevice,deviceType);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the detail is fetched again each time the activity comes back
        // to the front.
        loadProgramDetail();
    }

    @OnClick({R.id.ll_go_back, R.id.bt_start_program})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_go_back:
                onBackPressed();
                break;
            case R.id.bt_start_program:
               // Status 2 is the only path that can start training.
               if (trainingStatus == 2) {
                   if (!bleDevices.isBleEnable()){
                       // With Bluetooth off, a warning is shown whose confirm button is handled by
                       // BluetoothConfirmListener.
                       dialog.showWarnAlert("Bluetooth not Open",new PromptButton(getString(R.string.confirm),new BluetoothConfirmListener(this)));
                   }else {
                       // Continues only when Validator.isBlocked() is false; otherwise the
                       // tap ends silently.
                       if (!Validator.isBlocked()) {
                           // Stored in a static field before the device chooser opens.
                           AppConstants.imageUrl = imageUrl;
                           Intent intent = new Intent(this, ChooseTrainingDeviceActivity.class);
                           // sportType 1 and the whole program detail travel with the intent to
                           // the device chooser.
                           intent.putExtra("sportType", 1);
                           intent.putExtra("programDetailBean", programDetail);
                           // programDetail must already hold data here, since getData() is called
                           // on it. programId+"" turns a null id into the text "null", and the
                           // title fills two argument positions.
                           ResultModeBeanDao.setResultModeBean(FSApplication.getAppContext(),
                                   FitModelType.getType(FitModelType.Program)+"",
                                   programId+"",
                                   programDetail.getData().getTitle(),
                                   programDetail.getData().getTitle());
                           startActivity(intent);
                       }
                   }
               }else if(trainingStatus == 3){
                   Toast.makeText(TodayPlanDetailActivity.this,"Today's plan has been completed.",Toast.LENGTH_SHORT).show();
               }else if(trainingStatus == 1){
                   Toast.makeText(TodayPlanDetailActivity.this,"Rest today, no plans..",Toast.LENGTH_SHORT).show();
               }
                break;
        }
    }

    /**
     * Like the other static setters, it stores the value on the given activity and returns it.
     */
    public static ProgramDetailBean setProgramDetail(TodayPlanDetailActivity activity, ProgramDetailBean programDetail) {
        activity.programDetail = programDetail;
        return programDetail;
    }

    public final void loadProgramDetail() {
        // Sends programId under "mid", and ProgramDetailListener is given this activity to handle
        // the reply.
        ApiClient.fetchProgramDetail(RequestParams.getOptionalParams("mid", programId), new ApiCallback(
                new ProgramDetailListener(this)
        ));
    }

    public static int setTrainingStatus(TodayPlanDetailActivity activity, int trainingStatus) {
        activity.trainingStatus = trainingStatus;
        return trainingStatus;
    }

    public static List setProgramItems(TodayPlanDetailActivity activity, List programItems) {
        activity.programItems = programItems;
        return programItems;
    }

    public static ProgramDetailListAdapter setProgramAdapter(TodayPlanDetailActivity activity, ProgramDetailListAdapter programAdapter) {
        activity.programAdapter = programAdapter;
        return programAdapter;
    }

}
