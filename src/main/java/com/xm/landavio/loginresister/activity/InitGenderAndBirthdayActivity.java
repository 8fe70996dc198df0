/*
 * Collects gender and birthday for a new profile and passes both to the height and weight step.
 * The two choice images act as a toggle that stores "0" or "1" in gender, and a date picker popup
 * fills birthday as yyyy-MM-dd. Both fields start empty, and Next will not continue until each is
 * set. initData creates the binding that initView uses, so it has to run first.
 */
package com.xm.landavio.loginresister.activity;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.util2.IntentNavigator;

import com.kongzue.dialog.v3.TipDialog;
import com.lxj.xpopup.XPopup;

import com.landavio.R;
import com.lxj.xpopupext.listener.TimePickerListener;
import com.lxj.xpopupext.popup.TimePickerPopup;
import com.xm.landavio.base.acitivity.BaseActivity;
import com.xm.landavio.databinding.ActivityInitGenderAndBirthdayBinding;
import com.xm.landavio.loginresister.model.InitGenderAndBirthdayModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 初始化数据 ：性别、生日
 */
public class InitGenderAndBirthdayActivity extends BaseActivity {

    public ActivityInitGenderAndBirthdayBinding binding;
    public InitGenderAndBirthdayModel model;
    public Activity activity;
    public String gender = "";
    public String birthday = "";

    @Override
    public void initView() {
        binding.ivChooseBoy.setOnClickListener(v -> onSelectBoyClick(v));
        binding.ivChooseGirl.setOnClickListener(v -> onSelectGirlClick(v));
        binding.btNext.setOnClickListener(v -> onNextClick(v));
        binding.tvChooseBirthday.setOnClickListener(v -> onBirthdayClick(v));
    }

    @Override
    public void initData() {
        activity = this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_init_gender_and_birthday);
        model = new ViewModelProvider(this).get(InitGenderAndBirthdayModel.class);
        binding.setVariable(3, model);
        binding.setLifecycleOwner(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_init_gender_and_birthday;
    }

    /**
     * Selecting one option swaps both images so only one appears selected; repeated taps just
     * reapply the same state.
     */
    private void onSelectBoyClick(View v) {
        binding.ivChooseBoy.setImageResource(R.mipmap.boy_logo_selected);
        binding.ivChooseGirl.setImageResource(R.mipmap.girl_logo);
        gender = "0";
    }

    private void onSelectGirlClick(View v) {
        binding.ivChooseBoy.setImageResource(R.mipmap.boy_logo);
        binding.ivChooseGirl.setImageResource(R.mipmap.girl_logo_selected);
        gender = "1";
    }

    private void onNextClick(View v) {
        // An empty string means not chosen yet; gender becomes non-empty only through the two
        // image handlers, and birthday only through the picker's confirm callback.
        if (gender.equals("") || birthday.equals("")) {
            TipDialog.show((AppCompatActivity) activity, "Setting Empty", TipDialog.TYPE.ERROR);
            return;
        }
        IntentNavigator.openInitHeightAndWeight(activity, gender, birthday);
    }


    private void onBirthdayClick(View v) {
        showBirthdayPicker();
    }

    public final void showBirthdayPicker() {
        Calendar startCalendar = Calendar.getInstance();
        // Calendar months start at 0, so this is 1 February 2000, the date the picker opens on;
        // the time fields keep the current time.
        startCalendar.set(2000, 1, 1);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(2020, 1, 1);

        TimePickerPopup pickerPopup = new TimePickerPopup(this);

        pickerPopup.setDefaultDate(startCalendar);
        // The picker offers years from 1920 to 2010; the default year 2000 lies inside that range.
        pickerPopup.setYearRange(1920,2010);
        pickerPopup.setTimePickerListener(new TimePickerListener() {
            @Override
            public void onTimeConfirm(Date date, View v) {
                // Locale.US keeps the digits ASCII whatever the device locale; confirming 1
                // February 2000 stores "2000-02-01".
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                birthday = sdf.format(date);
                binding.tvChooseBirthday.setText(birthday);  // 设置显示在TextView上的日期
            }

            @Override
            public void onTimeChanged(Date date) {

            }
        });

        new XPopup.Builder(this)
                .asCustom(pickerPopup);

        // asCustom attaches the builder's settings to pickerPopup, which is why show is then
        // called on pickerPopup itself.
        pickerPopup.show();
    }

}
