/*
 * Lets the user pick a calorie goal and start a target-calorie workout on the current machine. The
 * picker offers 10 to 2000 in steps of 10, and a full-screen popup accepts a custom positive value
 * that is written into goalText, whose text is what a start sends. One onClick handles this
 * screen's buttons and the popup's back and save rows. Starting checks Bluetooth and
 * Validator.isBlocked, shows a loading dialog and records the last mode. Then, by
 * AppConstants.deviceStatus, it either resets the machine and opens IndoorNewDeviceActivity with
 * the goal, or shows a tip.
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

import app.core.BleClient;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.landavio.R;

import app.ble.device.DeviceCommander;
import com.xm.landavio.common.dao.TreadmillDataUtils;
import com.xm.landavio.common.dao.BicycleDataUtils;
import com.xm.landavio.common.dao.ResultModeBeanDao;
import app.util2.Validator;
import app.core.common.util.AppConstants;
import common.support.base.util.MathUtil;
import app.fitness.core.ui.sport.targets.PickerSelectListener;
import app.fitness.core.ui.sport.targets.UiUpdateRunnable;

import landavio.xm.landavio.base.FixedBaseFragment;
import landavio.xm.landavio.bean.BluetoothDeviceBean;
import com.xm.landavio.common.bean.FitModelType;
import landavio.xm.landavio.ui.newsport.IndoorNewDeviceActivity;
import com.xm.landavio.widget.PickerScrollView;

import lib.dialog.core.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 固定卡路里数常规运动
 */
public class FixedCalFragment extends FixedBaseFragment implements PopupWindow.OnDismissListener, View.OnClickListener {

    /**
     * Copied from AppConstants.currentDevice. When that is null, bleDevice, deviceType,
     * sportManager and both data helpers stay null.
     */
    public BluetoothDeviceBean deviceBean;
    public TextView goalText;
    public Button customButton, startButton;
    public PickerScrollView valuePicker;
    public PopupWindow popupWindow;
    public EditText valueInput;
    /**
     * The goal as text: on start it is copied from goalText, and on save it holds the popup input,
     * then the rounded number.
     */
    public String selectedValue;
    public BicycleDataUtils deviceHelper;
    public TreadmillDataUtils dialogHelper;
    public DeviceCommander sportManager;
    public BleClient<BleDevice> deviceSubject = BleClient.getInstance();
    public String deviceType;
    public BleDevice bleDevice;
    public ToastHelper dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fixed_cal, container, false);
        deviceBean = AppConstants.currentDevice;
        if (deviceBean != null) {
            bleDevice = deviceBean.getBleDevice();
            deviceType = deviceBean.getDeviceType();
            sportManager = new DeviceCommander(bleDevice, deviceType);
            dialogHelper = TreadmillDataUtils.getInstance(getActivity());
            deviceHelper = BicycleDataUtils.getInstance(getActivity());
        }
        dialog = new ToastHelper(getActivity());
        initViews(view);
        return view;
    }

    public final void initViews(View view) {
        //目标热量
        goalText = view.findViewById(R.id.tv_goals_cal);
        customButton = view.findViewById(R.id.bt_custom);
        startButton = view.findViewById(R.id.bt_start_sport);
        valuePicker = view.findViewById(R.id.ps_cal_pick);

        customButton.setOnClickListener(this);
        startButton.setOnClickListener(this);

        List<String> data = new ArrayList<>();
        // Builds 200 entries of i times 10, so i = 1 gives "10" and i = 200 gives "2000".
        for (int i = 1; i <= 200; i++) {
            int temp = i * 10;
            data.add("" + temp);
        }
        valuePicker.setData(data);
        // Index 0 is the first entry, "10".
        valuePicker.setSelected(0);  //设置默认的数据
        valuePicker.setOnSelectListener(new PickerSelectListener(this));
    }

    /**
     * Runs after the popup layout is inflated and sets valueInput, so the save case works only
     * once a popup has been shown. The popup's back and save rows share this fragment's onClick.
     */
    public final void bindPopupViews(View view) {
        LinearLayout goBack = view.findViewById(R.id.ll_go_back);
        LinearLayout saveValue = view.findViewById(R.id.ll_save_value);
        TextView valueTitle = view.findViewById(R.id.tv_custom_value_title), valueUnit = view.findViewById(R.id.tv_value_type);
        valueTitle.setText(getResources().getString(R.string.custom_calories));
        valueUnit.setText(getResources().getString(R.string.k_calorie));
        //保存输入值的控件
        valueInput = view.findViewById(R.id.et_value);
        goBack.setOnClickListener(this);
        saveValue.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_go_back:
                // Only the popup's rows receive this listener, in bindPopupViews, so popupWindow
                // is already set whenever this case runs.
                popupWindow.dismiss();
                break;
            case R.id.bt_custom:
                showInputPopup(v);
                break;
            case R.id.bt_start_sport:
                // With Bluetooth off, the click ends here, before any loading dialog or change to
                // AppConstants.
                if (!deviceSubject.isBluetoothEnabled()) {
                    showMessageDialog(dialog, getString(R.string.blue_is_not_open));
                    return;
                }
                // When Validator.isBlocked returns true, the click is dropped before any state
                // changes.
                if (Validator.isBlocked()) {
                    break;
                }
                dialog.showLoading(getString(R.string.connecting));
                selectedValue = "" + goalText.getText();

                //记录前一个模式的名称
                AppConstants.lastMode = "FixedCal";

                AppConstants.lastModeValue = "" + goalText.getText();//记录前一个模式的目标值

                // Clicks arrive on the UI thread, so runOnUiThread runs the runnable at once,
                // before the status switch below.
                getActivity().runOnUiThread(new UiUpdateRunnable(this));

                switch (AppConstants.deviceStatus) {
                    case 0:
                        // sportManager is null when no current device existed as the view was
                        // created, and then nothing is started.
                        if (sportManager == null) {
                            break;
                        }
                        sportManager.initDevice();
                        sportManager.sendResetSequence();
                        //跳转到activity
                        Intent intent = new Intent(getActivity(), IndoorNewDeviceActivity.class);
                        intent.putExtra("deviceType", AppConstants.deviceType);
                        // target and targetCal carry the same CharSequence taken from goalText.
                        intent.putExtra("target", goalText.getText());
                        intent.putExtra("targetCal", goalText.getText());
                        intent.putExtra("title", getString(R.string.k_calorie));
                        intent.putExtra("unit", getString(R.string.k_calorie));
                        intent.putExtra("type", 3);//记录参数的类型
                        // Stored as TargetCalories, with the goal text as both the target value
                        // and the last argument, and a title made of the sport-target and calorie
                        // strings.
                        ResultModeBeanDao.setResultModeBean(getContext(), "" + FitModelType.getType(FitModelType.TargetCalories), "" + goalText.getText(), getString(R.string.sport_target) + " " + getString(R.string.k_calorie), "" + goalText.getText());
                        startActivity(intent);
                        // Finishing here keeps Back from the workout from returning to this
                        // screen.
                        getActivity().finish();
                        break;
                    case 3:
                        // Statuses 3, 5 and 6 only show a tip. Any status other than 0, 3, 5 or 6
                        // does nothing beyond the steps above.
                        showTipDialog(dialog, getString(R.string.k_run_to_stop));
                        break;
                    case 5:
                        showTipDialog(dialog, getString(R.string.equipment_failure));
                        break;
                    case 6:
                        showTipDialog(dialog, getString(R.string.k_lock_falling_off));
                        break;
                }
                break;
            case R.id.ll_save_value:
                //设置保存选择的卡路里数
                selectedValue = valueInput.getText().toString();
                try {
                    // Empty or non-numeric input throws here. Values that are not positive and finite
                    // are not saved.
                    float parsedValue = Float.parseFloat(selectedValue);
                    // Written as !(x > 0) so NaN is rejected too: "NaN" parses, but NaN > 0 is
                    // false. "0" and "-5" fail the same test, and "1e40" overflows float to
                    // infinity and is caught by isInfinite.
                    if (!(parsedValue > 0) || Float.isInfinite(parsedValue)) {
                        break;
                    }
                    // The accepted number is passed through MathUtil.round with 1 as its second
                    // argument and turned back into text.
                    selectedValue = MathUtil.round(parsedValue, 1) + "";
                } catch (NumberFormatException e) {
                    //输入为空或不是数字时不保存
                    break;
                }
                // Only an accepted value updates goalText and closes the popup. Rejected input
                // leaves the popup open and goalText unchanged.
                goalText.setText(selectedValue);
                popupWindow.dismiss();
                break;
        }
    }

    @Override
    public void onDismiss() {
        // Undoes the 0.5 dimming set in showInputPopup, however the popup was closed.
        setWindowAlpha(1f);
    }

    public final void showInputPopup(View root) {
        // A tap while the popup is already showing is ignored, so only one popup and one dimming
        // exist at a time.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }

        //获取要展示的View
        int layoutId = R.layout.input_goal_value;
        View contentView = LayoutInflater.from(getContext()).inflate(layoutId, null);

        //初始化PopupWindow
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        //设置动画
        popupWindow.setAnimationStyle(R.style.PopupWindow);
        popupWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
        // Registered after showAtLocation. Any dismissal then reaches onDismiss, which restores
        // the window alpha.
        popupWindow.setOnDismissListener(this);
        bindPopupViews(contentView);
        // Dims the whole activity window behind the popup to half opacity.
        setWindowAlpha(0.5f);

    }

    /**
     * Sets the alpha of the activity's whole window, with 1 fully opaque and 0.5 half transparent.
     * The fragment must be attached, because getActivity is used without a check.
     */
    public void setWindowAlpha(float bgAlpha) {
            WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
            layoutParams.alpha = bgAlpha;
            getActivity().getWindow().setAttributes(layoutParams);
    }
}
