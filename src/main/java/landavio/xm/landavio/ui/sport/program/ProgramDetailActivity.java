/*
 * Shows one stored workout program fetched from the server and starts it on the selected fitness
 * device. onCreate reads programId and model_id from the intent. It takes the device from
 * AppConstants.currentDevice and, when there is one, builds a DeviceCommander for it before
 * requesting the program detail. The start button goes on only for device types 0 and 5 with
 * Bluetooth on. It then runs a ConnectRunnable and branches on AppConstants.connectStatus: status
 * 0 sends init and reset commands and opens IndoorNewDeviceActivity with the program, and other
 * codes show alerts.
 */
package landavio.xm.landavio.ui.sport.program;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.core.BleClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.core.base.util.StatusBarHelper;
import app.core.base.util.StatusBarMode;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.landavio.R;
import com.xm.landavio.common.bean.ResultModeBean;

import app.ble.device.DeviceCommander;
import com.xm.landavio.common.dao.BicycleDataUtils;
import com.xm.landavio.common.dao.TreadmillDataUtils;
import app.prefs.PrefsHelper;
import app.common.core.util.StatusBarUtil;
import app.util2.Validator;
import app.core.common.util.AppConstants;
import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import app.common.ui.sport.program.LoadProgramDetailCallback;
import app.common.ui.sport.program.ProgramDetailStatusBarListener;
import app.common.ui.sport.program.BluetoothClosedListener;
import app.common.ui.sport.program.ConnectRunnable;
import app.common.ui.sport.program.EquipmentErrorListener;
import app.common.ui.sport.program.LockFallOffListener;
import app.common.ui.sport.program.GeneralErrorListener;
import app.common.ui.sport.program.RunToStopListener;

import landavio.xm.landavio.adapter.ProgramDetailListAdapter;
import landavio.xm.landavio.bean.BluetoothDeviceBean;
import com.xm.landavio.common.bean.FitModelType;
import com.xm.landavio.sport.training.bean.ProgramDetailBean;
import landavio.xm.landavio.ui.newsport.IndoorNewDeviceActivity;

import lib.dialog.core.ActionSheetItem;
import lib.dialog.core.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProgramDetailActivity extends AppCompatActivity {
    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;
    @BindView(R.id.program_name)
    public TextView programName;
    @BindView(R.id.program_time_value)
    public TextView programTimeValue;
    @BindView(R.id.program_cal_value)
    public TextView programCalValue;
    @BindView(R.id.program_distance_value)
    public TextView programDistanceValue;
    @BindView(R.id.tv_distance_unit)
    public TextView tvDistanceUnit;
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
    @BindView(R.id.bt_start_program)
    public Button btStartProgram;
    @BindView(R.id.rv_program_detail)
    public RecyclerView rvProgramDetail;
    @BindView(R.id.iv_program_bg)
    public ImageView ivProgramBg;
    @BindView(R.id.ll_detail_head)
    public LinearLayout llDetailHead;
    @BindView(R.id.constraintLayout5)
    public ConstraintLayout constraintLayout5;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.cl_parent)
    public ConstraintLayout clParent;
    /**
     * 程序id
     */
    public int programId, modelId;

    /**
     * 程序详情
     */
    public ProgramDetailBean programDetail;
    public List<ProgramDetailBean.DataBeanX.DataBean> programItems = new ArrayList<>();
    public ProgramDetailListAdapter programDetailAdapter;
    public ToastHelper tipDialog;
    /**
     * Shared instance; this activity uses it only to check whether Bluetooth is enabled.
     */
    public BleClient<BleDevice> bleDeviceManager = BleClient.getInstance();
    public BluetoothDeviceBean bluetoothDevice;// 选择的蓝牙对象
    public BleDevice bleDevice;
    public String deviceType;// 设备类型
    /**
     * These three helpers are set in onCreate only when a device is selected; otherwise they stay
     * null.
     */
    public TreadmillDataUtils sportHelper;
    public BicycleDataUtils deviceController;
    public DeviceCommander programSession;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite);
        StatusBarUtil.initWindow(getWindow());

        setContentView(R.layout.activity_program_detail);
        ButterKnife.bind(this);

        Window w = this.getWindow();
        //隐藏底部导航栏
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        w.setAttributes(lp);

        // model_id falls back to -1 when absent and is forwarded unchanged when the program
        // starts.
        if (getIntent() != null) {
            modelId = getIntent().getIntExtra("model_id", -1);
        }
        StatusBarHelper.apply(this, StatusBarMode.TRANSLUCENT, new ProgramDetailStatusBarListener(this));

        tipDialog = new ToastHelper(this);

        // A missing programId becomes 0, which loadProgramDetail then requests as mid "0".
        programId = getIntent().getIntExtra("programId", 0);
        tvDistanceUnit.setText(PrefsHelper.getDistanceUnit());

        // deviceType and programSession are set together here, so a non-null deviceType means a
        // DeviceCommander exists for the start branch.
        bluetoothDevice = AppConstants.currentDevice;
        if(bluetoothDevice != null){
            bleDevice = bluetoothDevice.getBleDevice();
            deviceType = bluetoothDevice.getDeviceType();

            sportHelper = TreadmillDataUtils.getInstance(this);
            deviceController = BicycleDataUtils.getInstance(this);
            programSession = new DeviceCommander(bleDevice,deviceType);
        }

        loadProgramDetail();
    }

    @OnClick({R.id.ll_go_back, R.id.bt_start_program})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_go_back:// 返回
                onBackPressed();
                break;
            case R.id.bt_start_program:// 开始运动
                // With no selected device deviceType is null, which falls to the warning just as
                // any type other than 0 or 5 does.
                if ("0".equals(deviceType) || "5".equals(deviceType)) {
                    if (!bleDeviceManager.isBluetoothEnabled()) {
                        tipDialog.showAlert("Bluetooth not Open", new ActionSheetItem(getString(R.string.confirm), new BluetoothClosedListener(this)));
                    }  else {
                        // While Validator.isBlocked() is true the tap does nothing and shows no
                        // message.
                        if(!Validator.isBlocked()){
                            tipDialog.showLoading(getString(R.string.connecting));
                            AppConstants.currentModel = "Program";
                            // The click handler runs on the UI thread, so runOnUiThread runs
                            // ConnectRunnable at once, and the switch below reads connectStatus as
                            // it stands after run() returns.
                            runOnUiThread(new ConnectRunnable(this));
                            switch (AppConstants.connectStatus) {
                                case 0:// 连接成功
                                    // The init and reset commands go out before the workout screen
                                    // is opened.
                                    programSession.initDevice();
                                    programSession.sendResetSequence();
                                    Intent intent = new Intent(ProgramDetailActivity.this, IndoorNewDeviceActivity.class);
                                    intent.putExtra("ModelTypeKey", FitModelType.getType(FitModelType.Program));
                                    // The next screen gets AppConstants.deviceType, not this
                                    // activity's own deviceType field.
                                    intent.putExtra("deviceType", AppConstants.deviceType);
                                    intent.putExtra("model_id", modelId);
                                    // The program id is stored as text, so 12 becomes "12".
                                    ResultModeBean.getInstance().setModelId(programId + "");
                                    intent.putExtra("programDetailBean", programDetail);
                                    startActivity(intent);
                                    // finish removes this screen, so going back from the workout
                                    // does not return here.
                                    finish();
                                    break;
                                // Codes 3, 5 and 6 each have their own message and listener; 5 and
                                // the default show the same equipment-failure text but use
                                // different listeners.
                                case 3:
                                    tipDialog.showAlert(getString(R.string.k_run_to_stop), new ActionSheetItem(getString(R.string.confirm), new RunToStopListener(this)));
                                    break;
                                case 5:
                                    tipDialog.showAlert(getString(R.string.equipment_failure), new ActionSheetItem(getString(R.string.confirm), new EquipmentErrorListener(this)));
                                    break;
                                case 6:
                                    tipDialog.showAlert(getString(R.string.k_lock_falling_off), new ActionSheetItem(getString(R.string.confirm), new LockFallOffListener(this)));
                                    break;
                                default:
                                    tipDialog.showAlert(getString(R.string.equipment_failure), new ActionSheetItem(getString(R.string.confirm), new GeneralErrorListener(this)));
                                    break;
                            }
                        }
                    }
                }else {
                    tipDialog.showWarning(getString(R.string.model_only_treadmill));
                }
                break;
        }
    }

    /**
     * Requests the detail of programId, sent as mid; the response goes to
     * LoadProgramDetailCallback, which is given this activity.
     */
    public final void loadProgramDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", PrefsHelper.getString("uid"));
        params.put("mid", "" + programId);
        // Only the setting en is sent as en; any other value is sent as cn.
        if (PrefsHelper.getString("lang").equals("en")) {
            params.put("lang", "en");
        } else {
            params.put("lang", "cn");
        }
        params.put("timeDiff", AppConstants.timeDiff);
        ApiClient.getProgramDetail(params, new ApiCallback(new LoadProgramDetailCallback(ProgramDetailActivity.this)));
    }
}
