/*
 * Lets the user pick or type a distance target and starts a distance-goal indoor workout. A preset
 * picker and a custom-entry popup both write into goalText, which startSport reads when it fills
 * the shared AppConfig fields, saves the result-mode record and opens the screen that matches the
 * connected device type. The unit label and the unit passed to the workout come from the stored
 * distance preference. Opening the popup dims the host window, and its dismiss listener undoes
 * this.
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
import app.prefs.PrefsHelper;
import app.sport.util.DeviceTypes;
import ui.widget.dialog.ToastHelper;
import app.util2.AppConfig;
import app.util2.IntentNavigator;
import app.util2.MathUtils;
import app.util2.Validator;

import com.landavio.R;
import com.xm.landavio.base.fragment.BaseBleFragment;
import com.xm.landavio.common.bean.FitModelType;
import com.xm.landavio.common.dao.BoatDataUtils;
import com.xm.landavio.common.dao.ResultModeBeanDao;
import com.xm.landavio.widget.PickerScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FixedDistanceFragment extends BaseBleFragment implements View.OnClickListener, PopupWindow.OnDismissListener {
    public PopupWindow inputPopup;
    public EditText valueEdit;
    public Button customButton, startButton;
    public String goalValue;
    public TextView goalText;
    /**
     * Unit caption beside the goal. It switches to the mile string only when the metric_mile
     * preference equals "2"; otherwise the layout's own text stays.
     */
    public TextView distanceUnit;
    public List<String> unitOptions = Arrays.asList("0,5,3".split(","));

    public PickerScrollView valuePicker;



    public final void initViews(View view) {
        goalText = view.findViewById(R.id.tv_goals_distance);
        customButton = view.findViewById(R.id.bt_custom);
        startButton = view.findViewById(R.id.bt_start_sport);
        distanceUnit = view.findViewById(R.id.tv_distance_unit);
        valuePicker = view.findViewById(R.id.ps_speed_pick);

        if (PrefsHelper.getString2("metric_mile").equals("2")){
            distanceUnit.setText(R.string.mile);
        }
        customButton.setOnClickListener(this);
        startButton.setOnClickListener(this);
        List<String> data = new ArrayList<>();
        // Presets step by a quarter, from 0.25 up to 204 × 0.25 = 51.0. Double concatenation gives
        // text such as 0.25, 0.5 and 1.0, and this text goes into goalText as is.
        for (int i = 1; i <= 204; i++) {
            double result = i * 0.25;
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
        @SuppressLint("InflateParams") View fixedDistance = inflater.inflate(R.layout.fragment_fixed_distance, container, false);

        initViews(fixedDistance);
        return fixedDistance;
    }


    /**
     * The guard keeps popups from stacking. A new PopupWindow and content view are built on each
     * open, so valueEdit always points at the popup that is currently open.
     */
    public final void showCustomInput(View view) {
        if (inputPopup != null && inputPopup.isShowing()) {
            return;
        }

        @SuppressLint("InflateParams") View contentView = LayoutInflater.from(getContext()).inflate(R.layout.input_goal_value, null);
        inputPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // With a background drawable set and outside touches enabled, tapping outside the popup
        // dismisses it and fires onDismiss.
        inputPopup.setBackgroundDrawable(new BitmapDrawable());
        inputPopup.setFocusable(true);
        inputPopup.setOutsideTouchable(true);
        inputPopup.setAnimationStyle(R.style.PopupWindow);
        inputPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        inputPopup.setOnDismissListener(this);
        initInputPopup(contentView);
        // Dimming runs after the popup is shown, and onDismiss restores alpha 1 whichever way the
        // popup closes.
        setWindowAlpha(.5f);
    }

    @Override
    public void onDismiss() {
        setWindowAlpha(1f);
    }

    /**
     * Changes the whole activity window, so this needs the fragment to be attached.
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
        tspTitle.setText(getResources().getString(R.string.custom_distance));
        tspValueType.setText(getResources().getString(R.string.kilometers));

        valueEdit = view.findViewById(R.id.et_value);

        closePop.setOnClickListener(this);
        saveValue.setOnClickListener(this);
    }



    public final void startSport() {
        // Returns quietly if Bluetooth is not enabled or Validator reports busy. Nothing is shown
        // or stored in that case.
        if (!ensureBluetoothEnabled(BleClient.getInstance())) return;
        if (Validator.isBusy()) return;




        ToastHelper.showLoading((AppCompatActivity) getActivity(), getString(R.string.connecting));
        goalValue = goalText.getText() + "";
        // These process-wide fields record the workout name, the goal text and the goal flags.
        // They are set before the reset sequence is sent and before navigation.
        AppConfig.sportName = "FixedDistance";
        AppConfig.sportValue = goalText.getText() + "";
        AppConfig.fixedGoal= true;
        AppConfig.goalEnabled= true;
        DeviceManager.getInstance().sendResetSequence();


        // The display text pairs the goal with the unit returned by PrefsHelper.getDistanceUnit().
        // For example, a goal of 5.0 is stored as 5.0 followed by that unit text.
        ResultModeBeanDao.setResultModeBean(getContext(),
                FitModelType.getType(FitModelType.TargetDistance) + "",
                goalText.getText() + "",
                getString(R.string.sport_target) + getString(R.string.k_distance),
                goalText.getText() +  PrefsHelper.getDistanceUnit());
        // Mode 1 marks a distance goal for each target screen. If the device type is in none of
        // the three groups, nothing opens after the loading toast.
        DeviceType dt = DeviceManager.getInstance().getCurrentDeviceType();
        if (DeviceTypes.isStepperOrTreadmill(dt)) {
            IntentNavigator.openIndoorTreadTarget(getActivity(), goalText.getText().toString(), PrefsHelper.getDistanceUnit(), 1);
        } else if (DeviceTypes.isBikeType(dt)) {
            IntentNavigator.openIndoorBicycleTarget(getActivity(), goalText.getText().toString(), PrefsHelper.getDistanceUnit(), 1);
        } else if (DeviceTypes.isBoat(dt)) {
            // Only the boat path clears the stored boat data, and it does so before the boat
            // target screen starts.
            BoatDataUtils.getInstance(getContext()).clearData();
            IntentNavigator.openIndoorBoatTarget(getActivity(), goalText.getText().toString(), PrefsHelper.getDistanceUnit(), 1);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_go_back:
                inputPopup.dismiss();
                break;
            case R.id.ll_save_value:
                // Expects numeric text. An empty or non-numeric entry is ignored and the popup stays
                // open; the value is rounded to two decimal places.
                String input = valueEdit.getText() + "";
                try {
                    // Float.parseFloat also accepts surrounding whitespace and exponent forms such
                    // as 1e1 (ten), so these pass the check before rounding.
                    goalValue = MathUtils.roundTo(Float.parseFloat(input), 2) + "";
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
