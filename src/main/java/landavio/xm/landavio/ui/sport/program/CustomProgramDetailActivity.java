/*
 * Shows one custom program, keyed by the "programId" intent extra, and fetches its detail from the
 * API on every resume. The start button only works for device types "0" and "5". It then checks
 * that Bluetooth is on and that Validator.isBlocked is false, and branches on
 * AppConstants.connectState. State 0 resets the device and moves to IndoorNewDeviceActivity with
 * the program. Every other state shows a confirm dialog. The more button opens a
 * delete/edit/cancel sheet. The device, its type and the helpers all come from
 * AppConstants.currentDevice, read once in onCreate.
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

import cn.com.heaton.blelibrary.ble.Ble;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.landavio.R;

import lib.dialog.core.ActionSheetItem;
import lib.dialog.core.ToastHelper;

import com.xm.landavio.common.dao.TreadmillDataUtils;
import com.xm.landavio.common.dao.BicycleDataUtils;
import app.ble.device.DeviceCommander;
import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import fitapp.base.main.ui.sport.program.BluetoothConfirmListener;
import fitapp.base.main.ui.sport.program.CancelListener;
import fitapp.base.main.ui.sport.program.ConnectingRunnable;
import fitapp.base.main.ui.sport.program.DeleteListener;
import fitapp.base.main.ui.sport.program.EditListener;
import fitapp.base.main.ui.sport.program.EquipmentFailureListener;
import fitapp.base.main.ui.sport.program.ErrorConfirmListener;
import fitapp.base.main.ui.sport.program.LockFallingListener;
import fitapp.base.main.ui.sport.program.ProgramDetailCallback;
import fitapp.base.main.ui.sport.program.RunToStopListener;
import fitapp.base.main.ui.sport.program.StatusBarCallback;
import app.util2.Validator;
import app.core.common.util.AppConstants;
import app.prefs.PrefsHelper;
import app.common.core.util.StatusBarUtil;

import landavio.xm.landavio.adapter.ProgramDetailListAdapter;
import landavio.xm.landavio.bean.BluetoothDeviceBean;
import com.xm.landavio.common.bean.FitModelType;
import com.xm.landavio.sport.training.bean.ProgramDetailBean;
import com.xm.landavio.common.bean.ResultModeBean;
import landavio.xm.landavio.ui.newsport.IndoorNewDeviceActivity;

import app.core.base.util.StatusBarHelper;
import app.core.base.util.StatusBarMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomProgramDetailActivity extends AppCompatActivity {
    public List<ProgramDetailBean.DataBeanX.DataBean> programItems = new ArrayList<>();
    public ProgramDetailListAdapter listAdapter;
    public BluetoothDeviceBean deviceBean;
    //蓝牙管理对象
    public Ble<BleDevice> bleDeviceHolder = Ble.getInstance();
    public TreadmillDataUtils sportHelper;
    public BleDevice bleDevice;
    public BicycleDataUtils dataHandler;
    public DeviceCommander deviceController;
    public String deviceType;
    public ToastHelper dialog;
    /**
     * Sent as the "programDetailBean" extra when the program starts; nothing in this class assigns
     * it.
     */
    public ProgramDetailBean programDetail;
    /**
     * Holds the "programId" extra, or 0 when the extra is absent. It is sent as "mid" in the
     * detail request and becomes the model id on start.
     */
    public int programId;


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
    @BindView(R.id.ll_program_more)
    public LinearLayout llProgramMore;
    @BindView(R.id.cl_parent)
    public ConstraintLayout clParent;
    @BindView(R.id.tv_distance_unit)
    public TextView tvDistanceUnit;

    public CustomProgramDetailActivity() {
        bleDeviceHolder = Ble.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite);
        StatusBarUtil.setupWindow(getWindow());
        // The layout must be set before ButterKnife.bind, which looks up the @BindView fields in
        // it; without that order, tvDistanceUnit below would still be null.
        setContentView(R.layout.activity_custom_program_detail);
        //绑定视图
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        //隐藏导航栏（沉浸式）
        attributes.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        window.setAttributes(attributes);
        tvDistanceUnit.setText(PrefsHelper.getDistanceUnit());
        StatusBarHelper.apply(this, StatusBarMode.TRANSLUCENT, new StatusBarCallback(this));
        dialog = new ToastHelper(this);
        programId = getIntent().getIntExtra("programId",0);
        deviceBean = AppConstants.currentDevice;
        // With no current device, bleDevice, deviceType and deviceController stay null. deviceType
        // then matches neither "0" nor "5", so the start button only shows the treadmill-only
        // message.
        if (deviceBean != null) {
            bleDevice = deviceBean.getBleDevice();
            deviceType = deviceBean.getDeviceType();
            sportHelper = TreadmillDataUtils.getInstance(this);
            dataHandler = BicycleDataUtils.getInstance(this);
            deviceController = new DeviceCommander(bleDevice, deviceType);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.close();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just on create, so the detail is fetched again each time the
        // screen comes back to the foreground.
        loadProgramDetail();
    }

    @OnClick({R.id.ll_go_back, R.id.bt_start_program, R.id.ll_program_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_go_back:
                onBackPressed();
                break;
            case R.id.bt_start_program:
                // The checks run in a fixed order: device type first, then Bluetooth enabled, then
                // Validator.isBlocked, then the connection state.
                if ("0".equals(deviceType) || "5".equals(deviceType)) {
                    if(!bleDeviceHolder.isBleEnable()){
                        ActionSheetItem actionSheetItem = new ActionSheetItem(getString(R.string.confirm),new BluetoothConfirmListener(this));
                        dialog.showConfirm("Bluetooth not Open",actionSheetItem);
                        return;
                    }
                    // When isBlocked returns true, the click does nothing and shows no dialog.
                    if (!Validator.isBlocked()) {
                        dialog.showProgress(getString(R.string.connecting));
                        // The click handler already runs on the UI thread, so runOnUiThread runs
                        // the runnable at once instead of posting it.
                        runOnUiThread(new ConnectingRunnable(this));
                        // State 0 starts the program. States 3, 5 and 6 each show their own
                        // confirm dialog, and any other value is treated as equipment failure. For
                        // example, a state of 4 falls to default and shows equipment_failure with
                        // an EquipmentFailureListener.
                        switch (AppConstants.connectState) {
                            case 0:
                                deviceController.initDevice();
                                deviceController.sendResetSequence();
                                AppConstants.sportType = "Program";
                                Intent intent = new Intent(CustomProgramDetailActivity.this,IndoorNewDeviceActivity.class);
                                // This extra comes from AppConstants.deviceType, not from the
                                // deviceType field read from the current device.
                                intent.putExtra("deviceType",AppConstants.deviceType);
                                intent.putExtra("programDetailBean",programDetail);
                                intent.putExtra("ModelTypeKey", FitModelType.getType(FitModelType.Defined));
                                intent.putExtra("model_id",programId);
                                // The id is stored as a string, so a programId of 12 becomes "12".
                                ResultModeBean.getInstance().setModelId(programId + "");
                                deviceController.initDevice();
                                deviceController.sendResetSequence();
                                startActivity(intent);
                                // finish removes this detail screen, so leaving the sport screen
                                // does not return here.
                                finish();
                                break;
                            case 3:
                                ActionSheetItem actionRunToStop = new ActionSheetItem(getString(R.string.confirm), new RunToStopListener(this));
                                dialog.showConfirm(getString(R.string.k_run_to_stop),actionRunToStop);
                                break;
                            case 5:
                                ActionSheetItem actionConfirm = new ActionSheetItem(getString(R.string.confirm), new ErrorConfirmListener(this));
                                dialog.showConfirm(getString(R.string.equipment_failure),actionConfirm);
                                break;
                            case 6:
                                ActionSheetItem actionLockFalling = new ActionSheetItem(getString(R.string.confirm), new LockFallingListener(this));
                                dialog.showConfirm(getString(R.string.k_lock_falling_off),actionLockFalling);
                                break;
                            default:
                                ActionSheetItem actionFail = new ActionSheetItem(getString(R.string.confirm), new EquipmentFailureListener(this));
                                dialog.showConfirm(getString(R.string.equipment_failure),actionFail);
                                break;
                        }
                    }
                } else {
                    dialog.showMessage(getString(R.string.model_only_treadmill));
                }
                break;
            case R.id.ll_program_more:
                ActionSheetItem actionSheetItem = new ActionSheetItem(getString(R.string.k_delete), new DeleteListener(this));
                ActionSheetItem actionSheetItemEdit = new ActionSheetItem(getString(R.string.edit), new EditListener(this));
                ActionSheetItem actionSheetItem1 = new ActionSheetItem(getString(R.string.cancel), new CancelListener(this));
                // The sheet has an empty title, is passed false, and lists its items as cancel,
                // delete, edit.
                dialog.showActionSheet("", false, actionSheetItem1, actionSheetItem, actionSheetItemEdit);
                break;
        }

    }

    public final void loadProgramDetail() {
        // Builds an untyped Map of uid, mid, lang and timeDiff, and hands the response to a
        // ProgramDetailCallback that holds this activity.
        Map map = new HashMap<>();
        String uid = PrefsHelper.getString("uid");
        map.put("uid", uid);
        map.put("mid", programId + "");
        String lang = PrefsHelper.getString("lang");
        // Only the exact value "en" requests English; any other stored language, such as "fr", is
        // sent as "cn".
        if (lang.equals("en")) {
            map.put("lang", "en");
        } else {
            map.put("lang", "cn");
        }
        map.put("timeDiff", AppConstants.timeDiff);

        ApiClient.requestProgramDetail(map, new ApiCallback(new ProgramDetailCallback(this)));
    }

}
