/*
 * Lets the user choose a workout length in minutes, from presets or a custom entry, and then
 * launches a time-goal indoor workout. Picker selections and saved custom values both land in
 * goalText. startSport reads goalText to set the shared AppConfig fields, record the result mode
 * and open the target screen for the current device type. The custom popup dims the host window
 * while it shows, and onDestroy closes it if the fragment goes away first.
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
import app.util2.Validator;

import com.landavio.R;
import com.xm.landavio.base.fragment.BaseBleFragment;
import com.xm.landavio.common.bean.FitModelType;
import com.xm.landavio.common.dao.ResultModeBeanDao;
import com.xm.landavio.widget.PickerScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FixedTimeFragment extends BaseBleFragment implements PopupWindow.OnDismissListener, View.OnClickListener {
    public PopupWindow inputPopup;
    public EditText valueEdit;
    public Button customButton, startButton;
    public String goalValue;
    /**
     * Holds the current goal in minutes; startSport reads the target directly from its text.
     */
    public TextView goalText;
    public List<String> unitOptions = Arrays.asList("0,5,3".split(","));

    public PickerScrollView valuePicker;


    public final void initViews(View view) {
        goalText = view.findViewById(R.id.tv_goals_time);
        customButton = view.findViewById(R.id.bt_custom);
        startButton = view.findViewById(R.id.bt_start_sport);
        valuePicker = view.findViewById(R.id.ps_time_pick);
        customButton.setOnClickListener(this);
        startButton.setOnClickListener(this);


        List<String> data = new ArrayList<>();
        // Presets are whole minutes from 5 to 72 × 5 = 360, in steps of 5, stored as strings for
        // the picker and goalText.
        for (int i = 1; i <= 72; i++) {
            int result = i * 5;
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
        @SuppressLint("InflateParams") View fixedTime = inflater.inflate(R.layout.fragment_fixed_time, container, false);


        initViews(fixedTime);
        return fixedTime;
    }


    /**
     * Returns early if a popup is already showing. Otherwise it builds a fresh popup each time, so
     * an earlier popup's typed text is not kept.
     */
    public final void showCustomInput(View view) {
        if (inputPopup != null && inputPopup.isShowing()) {
            return;
        }

        @SuppressLint("InflateParams") View contentView = LayoutInflater.from(getContext()).inflate(R.layout.input_goal_value, null);
        inputPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The background drawable, together with outside touches enabled, lets a tap outside the
        // popup close it.
        inputPopup.setBackgroundDrawable(new BitmapDrawable());
        inputPopup.setFocusable(true);
        inputPopup.setOutsideTouchable(true);
        inputPopup.setAnimationStyle(R.style.PopupWindow);
        inputPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        inputPopup.setOnDismissListener(this);
        initInputPopup(contentView);
        // onDismiss puts the alpha back to 1 on every close, whether from the close row, a save or
        // an outside tap.
        setWindowAlpha(.5f);
    }

    @Override
    public void onDismiss() {
        setWindowAlpha(1f);
    }



    /**
     * Alters the host activity's whole window, so this needs the fragment to be attached.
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
        tspTitle.setText(getResources().getString(R.string.custom_time));
        tspValueType.setText(getResources().getString(R.string.minutes));

        valueEdit = view.findViewById(R.id.et_value);

        closePop.setOnClickListener(this);
        saveValue.setOnClickListener(this);
    }



    @Override
    public void onDestroy() {
        // Dismissing a showing popup here also runs onDismiss, so the window alpha is reset as the
        // popup closes.
        super.onDestroy();
        if (inputPopup != null) {
            inputPopup.dismiss();
        }

    }

    public final void startSport() {
        // If Bluetooth is not enabled or Validator reports busy, the method exits before any
        // toast, stored setting or navigation.
        if (!ensureBluetoothEnabled(BleClient.getInstance())) return;
        if (Validator.isBusy()) return;



        ToastHelper.showLoading((AppCompatActivity) getActivity(), getString(R.string.connecting));

        goalValue = goalText.getText() + "";
        AppConfig.sportName = "FixedTime";
        AppConfig.sportValue = goalText.getText() + "";
        AppConfig.fixedGoal= true;
        AppConfig.goalEnabled= true;
        DeviceManager.getInstance().sendResetSequence();

        // Saves the time mode with the goal text. The display text is the goal followed by the
        // minutes label, for example 30 followed by that label.
        ResultModeBeanDao.setResultModeBean(getContext(),
                FitModelType.getType(FitModelType.TargetTime) + "",
                goalText.getText() + "",
                getString(R.string.sport_target) + " " + getString(R.string.time),
                goalText.getText() + getString(R.string.minutes));

        // Mode 2 marks a time goal, and the minutes label is passed as the unit. If the device
        // type is in none of the three groups, no screen opens after the loading toast.
        DeviceType dt = DeviceManager.getInstance().getCurrentDeviceType();
        if (DeviceTypes.isStepperOrTreadmill(dt)) {
            IntentNavigator.openIndoorTreadTarget(getActivity(), goalText.getText().toString(), getString(R.string.minutes), 2);
        } else if (DeviceTypes.isBikeType(dt)) {
            IntentNavigator.openIndoorBicycleTarget(getActivity(), goalText.getText().toString(), getString(R.string.minutes), 2);
        } else if (DeviceTypes.isBoat(dt)) {
            IntentNavigator.openIndoorBoatTarget(getActivity(), goalText.getText().toString(), getString(R.string.minutes), 2);
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_go_back:
                inputPopup.dismiss();
                break;
            case R.id.ll_save_value:
                // The entry is kept exactly as typed, with no rounding. An empty or non-numeric
                // entry is ignored and the popup stays open, as the workout parses the goal.
                String input = valueEdit.getText() + "";
                try {
                    // The parsed number is thrown away, so this only checks the input.
                    // Float.parseFloat ignores surrounding whitespace, so an entry such as " 12"
                    // passes and is then stored with its spaces.
                    Float.parseFloat(input);
                } catch (NumberFormatException e) {
                    break;
                }
                goalValue = input;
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
