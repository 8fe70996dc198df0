/*
 * Lets the user pick a target distance, either from a scroll picker in 0.25 steps or by typing one
 * into a bottom popup, and then starts a fixed-distance workout on the connected device.
 * onCreateView reads the current device from AppConstants, builds the device helpers and calls
 * findView, which fills the picker and wires the buttons. One onClick handles both the fragment's
 * buttons and the popup's back and save rows. Because of this, showGoalsPopupWindow must have set
 * popupWindow and etValue before any save click. The goal label tvGoalsDistance is the shared
 * state: the popup's save writes it and the start button reads it.
 */
package landavio.xm.landavio.ui.sport.targetsSport;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.BleClient;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.landavio.R;

import app.ble.device.DeviceCommander;
import com.xm.landavio.common.dao.BicycleDataUtils;
import com.xm.landavio.common.dao.TreadmillDataUtils;
import com.xm.landavio.common.dao.ResultModeBeanDao;
import app.prefs.PrefsHelper;
import app.util2.Validator;
import common.support.base.util.MathUtil;
import app.core.common.util.AppConstants;
import app.fitness.core.ui.sport.target.DistanceSelectListener;
import app.fitness.core.ui.sport.target.DistanceBluetoothPromptListener;
import app.fitness.core.ui.sport.target.DistanceStartTask;

import landavio.xm.landavio.base.FixedBaseFragment;
import landavio.xm.landavio.bean.BluetoothDeviceBean;
import com.xm.landavio.common.bean.FitModelType;
import landavio.xm.landavio.ui.newsport.IndoorNewDeviceActivity;
import com.xm.landavio.widget.PickerScrollView;

import lib.dialog.core.ActionSheetItem;
import lib.dialog.core.ToastHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as click listener for its own two buttons and for the popup's back and save rows, and as
 * dismiss listener for the popup so the window dimming can be undone.
 */
public class FixedDistanceFragment extends FixedBaseFragment implements View.OnClickListener, PopupWindow.OnDismissListener {
    public TextView tvGoalsDistance;
    public Button btCustom;//设置自定义距离值的按钮
    public Button btStartSport;//开始运动
    public EditText etValue;
    public PopupWindow  popupWindow;
    public String targetValue;
    public BluetoothDeviceBean deviceBean;
    /**
     * Taken from BleClient.getInstance() when the fragment object is built; onClick asks it
     * whether Bluetooth is on before starting anything.
     */
    public BleClient<BleDevice> bleManager = BleClient.getInstance();
    public BleDevice bleDevice;
    public String deviceType;
    public DeviceCommander deviceController;
    public TreadmillDataUtils bleCommander;//蓝牙指令
    public BicycleDataUtils bleController;//蓝牙控制器
    public PickerScrollView psSpeedPick;//选择器控件
    public ToastHelper toastHelper;//消息提示弹窗的帮助类
    public TextView tvDistanceUnit;
    public List<String> statusList = Arrays.asList("0,5,3".split(","));

    /**
     * Static accessors that return the goal label, toast helper and Bluetooth client of the given
     * fragment.
     */
    public static TextView getGoalsTextView(FixedDistanceFragment fragment) {
        return fragment.tvGoalsDistance;
    }

    public static ToastHelper getToastHelper(FixedDistanceFragment fragment) {
        return fragment.toastHelper;
    }

    public static BleClient getBleManager(FixedDistanceFragment fragment) {
        return fragment.bleManager;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fixed_distance, container, false);
        //获取蓝牙信息
        deviceBean = AppConstants.currentDevice;
        // With no current device, bleDevice, deviceType and the three helpers are left null.
        if (deviceBean != null) {
            bleDevice = deviceBean.getBleDevice();
            deviceType = deviceBean.getDeviceType();
            deviceController = new DeviceCommander(bleDevice, deviceType);
            bleCommander = TreadmillDataUtils.getInstance(getActivity());
            bleController = BicycleDataUtils.getInstance(getActivity());

        }
        //获取消息提示弹窗的帮助类
        toastHelper = new ToastHelper(getActivity());
        // Runs after toastHelper is created and the layout is inflated, since findView looks up
        // views in this layout and registers this fragment as their listener.
        findView(view);
        return view;
    }

    public final void findView(View view) {
        tvGoalsDistance = (TextView) view.findViewById(R.id.tv_goals_distance);
        btCustom = (Button) view.findViewById(R.id.bt_custom);
        btStartSport = (Button) view.findViewById(R.id.bt_start_sport);
        psSpeedPick = (PickerScrollView) view.findViewById(R.id.ps_speed_pick);
        tvDistanceUnit = (TextView) view.findViewById(R.id.tv_distance_unit);
        // A stored metric_mile value of "2" switches the unit label to miles; any other value
        // keeps the layout's own text.
        if (PrefsHelper.getString("metric_mile").equals("2")){
            tvDistanceUnit.setText(R.string.mile);
        }
        btCustom.setOnClickListener(this);
        btStartSport.setOnClickListener(this);
        List<String> data = new ArrayList<>();
        // Builds 204 choices in steps of 0.25 with double arithmetic, so i = 1 gives "0.25", i = 4
        // gives "1.0" and i = 204 gives "51.0".
        for (int i = 1; i <= 204; i++) {
            data.add("" + i*0.25);
        }
        psSpeedPick.setData(data);
        // Selects the first entry, "0.25"; later picks go to a DistanceSelectListener that holds
        // this fragment.
        psSpeedPick.setSelected(0);
        psSpeedPick.setOnSelectListener(new DistanceSelectListener(this));
    }

    @Override
    public void onClick(View v) {
        // The popup rows reach this handler because initPopupView registers this fragment on them;
        // the ll_go_back and ll_save_value cases rely on the popup having been shown.
        switch (v.getId()) {
            case R.id.bt_custom:
                //弹出推荐推荐选择弹窗
                showGoalsPopupWindow(v);
                break;
            case R.id.bt_start_sport:
                //检查蓝牙是否开启
                if (!bleManager.isBluetoothEnabled()) {
                    //提示用户开启蓝牙
                    toastHelper.showAlert("Bluetooth not Open", new ActionSheetItem(getString(R.string.confirm), new DistanceBluetoothPromptListener(this)));
                    // Returning here skips the goal, mode and device steps entirely until
                    // Bluetooth is on.
                    return;
                }
                // When Validator.isBlocked() returns true the tap does nothing at all, not even
                // the loading dialog.
                if (!Validator.isBlocked()) {
                    toastHelper.showLoading(getString(R.string.connecting));
                    // targetValue and the global sportMode and sportTarget are all set from the
                    // label before the start task is created.
                    targetValue = tvGoalsDistance.getText() + "";
                    AppConstants.sportMode = "FixedDistance";
                    AppConstants.sportTarget = tvGoalsDistance.getText()+"";
                    // onClick already runs on the UI thread, so runOnUiThread executes
                    // DistanceStartTask at once, before the device status is checked below.
                    getActivity().runOnUiThread(new DistanceStartTask(this));
                    // Only statuses 0, 3, 5 and 6 have a case; any other status starts nothing and
                    // shows no tip.
                    switch (AppConstants.deviceStatus) {
                        case 0://跳转开始运动界面
                            // Status 0 resets the device through deviceController, opens the
                            // workout screen with type 1 and the goal and unit as extras, and
                            // records the goal with ResultModeBeanDao.
                            deviceController.initDevice();
                            deviceController.sendResetSequence();
                            Intent intent = new Intent(getActivity(), IndoorNewDeviceActivity.class);
                            intent.putExtra("deviceType", AppConstants.deviceType);
                            intent.putExtra("targetDistance", tvGoalsDistance.getText());
                            intent.putExtra("title", getString(R.string.k_distance));
                            intent.putExtra("type", 1);
                            intent.putExtra("unit", PrefsHelper.getDistanceUnit());
                            ResultModeBeanDao.setResultModeBean(getContext(), FitModelType.getType(FitModelType.TargetDistance) + "", "" + tvGoalsDistance.getText(), getString(R.string.sport_target) + " " + getString(R.string.k_distance), tvGoalsDistance.getText() + "");
                            startActivity(intent);
                            // Finishing the host activity removes this goal screen from the back
                            // stack once the workout screen is started.
                            getActivity().finish();
                            break;

                        case 3://设备跑停显示重新运动
                            showTipDialog(toastHelper, getString(R.string.k_run_to_stop));
                            break;
                        case 5://设备故障
                            showTipDialog(toastHelper, getString(R.string.equipment_failure));
                            break;
                        case 6://安全锁脱落
                            showTipDialog(toastHelper, getString(R.string.k_lock_falling_off));
                            break;
                    }
                }
                break;
            case R.id.ll_go_back:
                // Dismissing fires onDismiss, which restores the window alpha.
                popupWindow.dismiss();
                break;
            case R.id.ll_save_value:
                //保存设置值
                targetValue = etValue.getText() + "";
                // Empty, non-numeric, non-positive or non-finite input keeps the current goal and
                // the popup open.
                float v1;
                try {
                    v1 = Float.parseFloat(targetValue);
                } catch (NumberFormatException e) {
                    v1 = Float.NaN;
                }
                // NaN fails v1 > 0, so one test rejects unparsable text together with zero and
                // negatives. For example, "abc" becomes NaN and "1e40" parses to Infinity; both
                // restore targetValue from the label.
                if (!(v1 > 0) || Float.isInfinite(v1)) {
                    targetValue = tvGoalsDistance.getText() + "";
                    break;
                }
                // Only accepted input gets here: the result of MathUtil.round(v1, 2) becomes both
                // targetValue and the label text, and the popup closes.
                targetValue = MathUtil.round(v1, 2) + "";
                tvGoalsDistance.setText(targetValue);
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * 弹出自定义目标距离输入弹窗
     */
    public final void showGoalsPopupWindow(View view) {
        // A second tap while the popup is showing is ignored, so only one popup and one etValue
        // exist at a time.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        View popupWindowView = LayoutInflater.from(getContext()).inflate(R.layout.input_goal_value, null);
        // The popup fills the screen and is inflated afresh on each call, so text typed earlier is
        // not kept.
        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //设置点击外部消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        //设置动画
        popupWindow.setAnimationStyle(R.style.PopupWindow);
        // Order: show, attach the dismiss listener, then wire the rows and dim the window to 0.5;
        // onDismiss sets the alpha back to 1.0.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(this);
        initPopupView(popupWindowView);
        setBackgroundAlpha(0.5f);
    }

    public final void initPopupView(View popupWindowView) {
        LinearLayout llGoBack = popupWindowView.findViewById(R.id.ll_go_back);
        LinearLayout llSaveValue = popupWindowView.findViewById(R.id.ll_save_value);
        TextView tvGoalTitle = popupWindowView.findViewById(R.id.tv_custom_value_title);
        TextView tvValueType = popupWindowView.findViewById(R.id.tv_value_type);
        tvGoalTitle.setText(getResources().getString(R.string.custom_distance));
        // Same metric_mile rule as the goal screen: "2" shows miles, anything else kilometers.
        if (PrefsHelper.getString("metric_mile").equals("2")) {
            tvValueType.setText(getResources().getString(R.string.mile));
        } else {
            tvValueType.setText(getResources().getString(R.string.kilometers));
        }
        etValue = popupWindowView.findViewById(R.id.et_value);
        llGoBack.setOnClickListener(this);
        llSaveValue.setOnClickListener(this);
    }

    @Override
    public void onDismiss() {
        setBackgroundAlpha(1.0f);
    }

    @Override
    public void onDestroyView() {
        // Closing a still-open popup here, before super.onDestroyView, also runs onDismiss and
        // restores the activity window's alpha while the fragment still has its activity.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * 设置窗口透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole host activity window, not just this fragment; 0.5 dims it
        // behind the popup and 1.0 restores it.
        WindowManager.LayoutParams lp = getActivity().getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }
}
