/*
 * Lets the user choose a workout length in minutes, either from a picker in 5-minute steps or by
 * typing a custom value into a bottom popup, and starts a fixed-time workout on the connected
 * device. onCreateView reads the current device from AppConstants, builds the device helpers and
 * runs findView to fill the picker and register listeners. A single onClick serves the fragment's
 * buttons and the popup's back and save rows. The popup must therefore be shown, which sets
 * etValue, before a save click. The label tvGoalsTime carries the chosen minutes from the popup to
 * the start button.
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
import app.util2.Validator;
import app.core.common.util.AppConstants;
import app.fitness.core.ui.sport.target.TimeSelectListener;
import app.fitness.core.ui.sport.target.TimeBluetoothPromptListener;
import app.fitness.core.ui.sport.target.TimeStartTask;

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
 * Acts as click listener for its own buttons and the popup's back and save rows, and as dismiss
 * listener so the popup's window dimming is undone.
 */
public class FixedTimeFragment extends FixedBaseFragment implements PopupWindow.OnDismissListener, View.OnClickListener {
    public TextView tvGoalsTime;//目标显示框
    public Button btCustom;//设置自定义时间值的按钮
    public Button btStartSport;//开始运动
    public EditText etValue;//自定义值的编辑框
    public PopupWindow popupWindow;//选择目标值的弹窗
    public String targetValue;
    public BluetoothDeviceBean deviceBean;
    /**
     * Taken from BleClient.getInstance() when the fragment object is built; the start button
     * checks it for Bluetooth being on.
     */
    public BleClient<BleDevice> bleManager = BleClient.getInstance();
    public BleDevice bleDevice;
    public String deviceType;
    public DeviceCommander deviceController;
    public TreadmillDataUtils bleCommander;//蓝牙指令
    public BicycleDataUtils bleController;//蓝牙控制器
    public PickerScrollView psTimePick;//选择器控件
    public ToastHelper toastHelper;//消息提示弹窗的帮助类

    public List<String> statusList = Arrays.asList("0,5,3".split(","));

    /**
     * Static accessors that return the goal label, toast helper and Bluetooth client of the given
     * fragment.
     */
    public static TextView getGoalsTextView(FixedTimeFragment fragment) {
        return fragment.tvGoalsTime;
    }

    public static ToastHelper getToastHelper(FixedTimeFragment fragment) {
        return fragment.toastHelper;
    }

    public static BleClient getBleManager(FixedTimeFragment fragment) {
        return fragment.bleManager;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fixed_time, container, false);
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
        toastHelper = new ToastHelper(getActivity());
        // Called after toastHelper exists, so every view and listener is in place once the view is
        // returned.
        findView(view);

        return view;
    }

    public final void findView(View view) {
        tvGoalsTime = (TextView) view.findViewById(R.id.tv_goals_time);
        btCustom = (Button) view.findViewById(R.id.bt_custom);
        btStartSport = (Button) view.findViewById(R.id.bt_start_sport);
        psTimePick = (PickerScrollView) view.findViewById(R.id.ps_time_pick);
        btCustom.setOnClickListener(this);
        btStartSport.setOnClickListener(this);
        List<String> data = new ArrayList<>();
               // 72 choices of i * 5 minutes: "5", "10", and so on up to "360".
               for (int i = 1; i <= 72; i++) {
            data.add("" + i*5);
        }
        psTimePick.setData(data);
        // The first entry, "5", is selected; later picks reach a TimeSelectListener built with
        // this fragment.
        psTimePick.setSelected(0);
        psTimePick.setOnSelectListener(new TimeSelectListener(this));
    }

    @Override
    public void onClick(View v) {
        // The popup rows land here because initPopupView registers this fragment on them; those
        // two cases rely on the popup having been shown.
        switch (v.getId()) {
            case R.id.bt_custom:
                //弹出推荐推荐选择弹窗
                showGoalsPopupWindow(v);
                break;
            case R.id.bt_start_sport:
                //检查蓝牙是否开启
                if (!bleManager.isBluetoothEnabled()) {
                    toastHelper.showAlert("Bluetooth not Open", new ActionSheetItem(getString(R.string.confirm), new TimeBluetoothPromptListener(this)));
                    // Returning skips every goal and device step until Bluetooth is on.
                    return;
                }

                // When Validator.isBlocked() returns true the tap has no effect.
                if (!Validator.isBlocked()) {
                    //将定时时间转化为秒
                    targetValue = tvGoalsTime.getText() + "";
                    // Converts minutes to seconds, so "30" becomes "1800". The goal holds whole
                    // minutes only, as the custom popup saves no other text.
                    targetValue = Integer.parseInt(targetValue)*60+"";
                    // sportTarget keeps the label text in minutes while targetValue holds seconds;
                    // for example, label "30" gives sportTarget "30" and targetValue "1800".
                    AppConstants.sportMode = "FixedTime";
                    AppConstants.sportTarget = tvGoalsTime.getText()+"";
                    // onClick already runs on the UI thread, so runOnUiThread executes
                    // TimeStartTask immediately, before the status switch.
                    getActivity().runOnUiThread(new TimeStartTask(this));
                    // Only statuses 0, 3, 5 and 6 have a case; any other status starts nothing and
                    // shows no tip.
                    switch (AppConstants.deviceStatus) {
                        case 0:
                            //跳转开始运动界面
                            deviceController.initDevice();
                            deviceController.sendResetSequence();
                            Intent intent = new Intent(getActivity(), IndoorNewDeviceActivity.class);
                            intent.putExtra("deviceType", AppConstants.deviceType);
                            intent.putExtra("target", tvGoalsTime.getText());
                            intent.putExtra("targetTime", tvGoalsTime.getText());
                            intent.putExtra("title", getString(R.string.time));
                            intent.putExtra("unit", getString(R.string.minutes));
                            intent.putExtra("type", 2);
                            ResultModeBeanDao.setResultModeBean(getContext(), FitModelType.getType(FitModelType.TargetTime) + "", "" + tvGoalsTime.getText(), getString(R.string.sport_target) + " " + getString(R.string.minutes), tvGoalsTime.getText() + "");

                            startActivity(intent);
                            // Finishing the host activity drops this goal screen once the workout
                            // screen is started.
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
                // Only a whole number of minutes above 0 is saved; other input keeps the popup open.
                try {
                    // For example, "", "2.5" or a number past int range make parseInt throw, and
                    // "0" or "-5" fail the check. Each case breaks out with the label unchanged
                    // while targetValue keeps the typed text.
                    if (Integer.parseInt(targetValue) <= 0) break;
                } catch (NumberFormatException e) {
                    break;
                }
                // The typed text is stored as is, so "030" shows as "030"; the start button's
                // parseInt still reads it as 30.
                tvGoalsTime.setText(targetValue);
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * 弹出自定义目标时间输入弹窗
     */
    public final void showGoalsPopupWindow(View view) {
        // A second tap while the popup is showing is ignored, so only one popup and one etValue
        // exist at a time.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        View popupWindowView = LayoutInflater.from(getContext()).inflate(R.layout.input_goal_value, null);
        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //设置点击外部消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        //设置动画
        popupWindow.setAnimationStyle(R.style.PopupWindow);
        // Order: show, attach the dismiss listener, then wire the rows and dim the window to 0.5;
        // onDismiss restores 1.0.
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
        // The unit label here is always the minutes string, with no metric_mile check.
        tvGoalTitle.setText(getResources().getString(R.string.custom_time));
        tvValueType.setText(getResources().getString(R.string.minutes));
        etValue = popupWindowView.findViewById(R.id.et_value);
        llGoBack.setOnClickListener(this);
        llSaveValue.setOnClickListener(this);
    }

    @Override
    public void onDismiss() {
        // Undoes the 0.5 dimming set when the popup was shown.
        setBackgroundAlpha(1.0f);
    }

    /**
     * 设置窗口透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole host activity window; 0.5 dims it behind the popup and
        // 1.0 restores it.
        WindowManager.LayoutParams lp = getActivity().getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the toast helper and the popup when the fragment is destroyed; dismissing the
        // popup also runs onDismiss and thus setBackgroundAlpha.
        if (toastHelper != null) {
            toastHelper.dismiss();
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
