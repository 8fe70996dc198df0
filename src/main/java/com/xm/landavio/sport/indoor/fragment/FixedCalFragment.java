/*
 * Lets the user choose a calorie target, either from a scrolling preset list or by typing a custom
 * value, and then starts a goal-driven indoor workout. goalText is the value the start path reads:
 * picker selections and saved custom entries are written into it, and startSport copies it into
 * the shared AppConfig fields, stores a result-mode record and opens the workout screen for the
 * current device type. The custom popup dims the host window while it is open, and its dismiss
 * listener restores it.
 */
package com.xm.landavio.sport.indoor.fragment;

import android.annotation.SuppressLint;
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

import androidx.appcompat.app.AppCompatActivity;

import app.core.BleClient;
import app.ble.device.DeviceManager;
import app.ble.device.DeviceType;
import app.sport.util.DeviceTypes;
import ui.widget.dialog.ToastHelper;
import app.util2.AppConfig;
import app.util2.IntentNavigator;
import app.util2.MathUtils;
import app.util2.Validator;

import com.landavio.R;
import com.xm.landavio.base.fragment.BaseBleFragment;
import com.xm.landavio.common.bean.FitModelType;
import com.xm.landavio.common.dao.ResultModeBeanDao;
import com.xm.landavio.widget.CustomTextView;
import com.xm.landavio.widget.PickerScrollView;

import java.util.ArrayList;
import java.util.List;

public class FixedCalFragment extends BaseBleFragment implements PopupWindow.OnDismissListener, View.OnClickListener {
    /**
     * Null until the custom button is first pressed and rebuilt on every open; the close and save
     * clicks only arrive from a showing popup, so it is set when they run.
     */
    public PopupWindow inputPopup;
    public EditText valueEdit;
    public Button customButton, startButton;
    public String goalValue;
    /**
     * Shows the current goal, and startSport takes the target straight from its text.
     */
    public CustomTextView goalText;

    public PickerScrollView valuePicker;


    public final void initViews(View view) {
        goalText = view.findViewById(R.id.tv_goals_cal);
        customButton = view.findViewById(R.id.bt_custom);
        startButton = view.findViewById(R.id.bt_start_sport);
        valuePicker = view.findViewById(R.id.ps_cal_pick);
        customButton.setOnClickListener(this);
        startButton.setOnClickListener(this);

        // Presets run 10, 20, … 2000: i goes from 1 to 200 and is multiplied by 10, then stored as
        // strings so the same text can go into goalText unchanged.
        List<String> data = new ArrayList<>();
        for (int i = 1; i <= 200; i++) {
            int result = i * 10;
            data.add(result + "");
        }

        valuePicker.setData(data);
//and set initialized data default selected item position
        valuePicker.setSelected(0);

//set onSelectListener
        valuePicker.setOnSelectListener(new PickerScrollView.OnSelectListener() {
            @Override
            public void onSelect(String value) {
                goalText.setText(value);
            }
        });
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        @SuppressLint("InflateParams") View fixedCal = inflater.inflate(R.layout.fragment_fixed_cal, container, false);


        initViews(fixedCal);
        return fixedCal;
    }


    /**
     * The guard keeps a second popup from stacking on a showing one. Each open inflates a fresh
     * content view, so text typed into an earlier, dismissed popup is not carried over.
     */
    public final void showCustomInput(View view) {
        if (inputPopup != null && inputPopup.isShowing()) {
            return;
        }

        @SuppressLint("InflateParams") View contentView = LayoutInflater.from(getContext()).inflate(R.layout.input_goal_value, null);
        inputPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set so that, with outside touches enabled, tapping outside the
        // popup dismisses it.
        inputPopup.setBackgroundDrawable(new BitmapDrawable());
        inputPopup.setFocusable(true);
        inputPopup.setOutsideTouchable(true);
        inputPopup.setAnimationStyle(R.style.PopupWindow);
        inputPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        inputPopup.setOnDismissListener(this);
        initInputPopup(contentView);
        // The window is dimmed only after the popup is shown. onDismiss sets the alpha back to 1,
        // so every way of closing restores it, including an outside tap.
        setWindowAlpha(.5f);
    }

    @Override
    public void onDismiss() {
        setWindowAlpha(1f);
    }



    /**
     * Changes the alpha of the whole host activity window, so the fragment must be attached to an
     * activity when this is called.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = alpha;
        getActivity().getWindow().setAttributes(params);
    }

    public final void initInputPopup(View view) {
        LinearLayout closePop = view.findViewById(R.id.ll_go_back);
        LinearLayout saveValue = view.findViewById(R.id.ll_save_value);
        TextView tspTitle = view.findViewById(R.id.tv_custom_value_title);
        TextView tspValueType = view.findViewById(R.id.tv_value_type);
        tspTitle.setText(getResources().getString(R.string.custom_calories));
        tspValueType.setText(getResources().getString(R.string.k_calorie));

        valueEdit = view.findViewById(R.id.et_value);

        closePop.setOnClickListener(this);
        saveValue.setOnClickListener(this);
    }



    public final void startSport() {
        // If Bluetooth is not enabled or Validator reports busy, the method returns before the
        // loading toast or any shared setting is touched.
        if (!ensureBluetoothEnabled(BleClient.getInstance())) return;
        if (Validator.isBusy()) return;


        ToastHelper.showLoading((AppCompatActivity) getActivity(), getString(R.string.connecting));
        goalValue = goalText.getText() + "";
        AppConfig.sportName = "FixedCal";
        AppConfig.sportValue = goalText.getText() + "";
        AppConfig.fixedGoal= true;
        AppConfig.goalEnabled= true;
        DeviceManager.getInstance().sendResetSequence();


        // Stores the calorie mode with the goal number, a title made of the target label and the
        // kilocalorie label, and a display text such as 300 followed by the kCal string.
        ResultModeBeanDao.setResultModeBean(getContext(),
                FitModelType.getType(FitModelType.TargetCalories) + "",
                goalText.getText() + "",
                getString(R.string.sport_target) + " " + getString(R.string.k_calorie),
                goalText.getText() + getString(R.string.kCal));


        // The final argument 3 is the mode passed for calorie goals; the distance screens get 1
        // and the time screens get 2. If the device type is in none of the three groups, no screen
        // opens, but the loading toast and the settings above have already been applied.
        DeviceType dt = DeviceManager.getInstance().getCurrentDeviceType();
        if (DeviceTypes.isStepperOrTreadmill(dt)) {
            IntentNavigator.openIndoorTreadTarget(getActivity(), goalText.getText().toString(), getString(R.string.k_calorie), 3);
        } else if (DeviceTypes.isBikeType(dt)) {
            IntentNavigator.openIndoorBicycleTarget(getActivity(), goalText.getText().toString(), getString(R.string.k_calorie), 3);
        } else if (DeviceTypes.isBoat(dt)) {
            IntentNavigator.openIndoorBoatTarget(getActivity(), goalText.getText().toString(), getString(R.string.k_calorie), 3);
        }

    }


    @Override
    public void onClick(View v) {
        // This fragment listens to both of its own buttons and to the popup's close and save rows,
        // so all four ids are handled here.
        switch (v.getId()) {
            case R.id.ll_go_back:
                inputPopup.dismiss();
                break;
            case R.id.ll_save_value:
                // Expects numeric text. An empty or non-numeric entry is ignored and the popup stays
                // open; the goal is kept in whole kilocalories, as the workout reads it.
                String input = valueEdit.getText().toString();
                try {
                    // For example, 12.7 parses to 12.7f and the int cast drops the fraction,
                    // giving 12. For -3.9 the cast truncates toward zero and gives -3.
                    goalValue = (int) Float.parseFloat(input) + "";
                } catch (NumberFormatException e) {
                    break;
                }
                goalText.setText(goalValue);
                inputPopup.dismiss();
                break;
            case R.id.bt_custom:
                showCustomInput(v);
                break;
            case R.id.bt_start_sport:
                startSport();
                break;
        }
    }
}
