/*
 * This form collects age, weight, height and gender and passes them as string extras to
 * TrainingPlanTypeActivity. initView prefills the fields from saved preferences and the stored
 * user data, highlights the saved gender and sets up a height ruler whose changes update the
 * height field. onViewClicked swaps the highlighted gender on taps and, on next, reads the edited
 * text fields before launching the next screen. dispatchTouchEvent hides the soft keyboard when a
 * press lands outside the focused text field. ButterKnife binds the views in initData, and
 * initView uses them, so initData has to run first.
 */
package com.xm.landavio.sport.training.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.JsonUtil;
import app.util2.MathUtils;
import app.prefs.PrefsHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landavio.R;
import com.xm.landavio.base.acitivity.BaseActivity;
import com.xm.landavio.common.bean.UserDataBean;
import com.xm.landavio.widget.RulerView;

public class CustomizeTrainingActivity extends BaseActivity {
    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;
    @BindView(R.id.et_age_value)
    public EditText etAgeValue;
    @BindView(R.id.et_weight_value)
    public EditText etWeightValue;
    @BindView(R.id.rv_height)
    public RulerView rvHeight;
    @BindView(R.id.bt_customize_next)
    public Button btCustomizeNext;
    @BindView(R.id.tv_custom_height_value)
    public TextView tvCustomHeightValue;
    @BindView(R.id.iv_boy)
    public ImageView ivBoy;
    @BindView(R.id.tv_boy)
    public TextView tvBoy;
    @BindView(R.id.ll_choose_boy)
    public LinearLayout llChooseBoy;
    @BindView(R.id.iv_girl)
    public ImageView ivGirl;
    @BindView(R.id.tv_girl)
    public TextView tvGirl;
    @BindView(R.id.ll_choose_girl)
    public LinearLayout llChooseGirl;
    @BindView(R.id.cl_main)
    public ConstraintLayout clParent;
    /**
     * These values are sent to the next screen as strings; gender is "0" after the boy option is
     * tapped and "1" after the girl option.
     */
    public String birthday;
    public String age;
    public String weight;
    public String height;
    public String gender;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_customize_training;
    }

    @Override
    public void initView() {
        birthday = JsonUtil.fromJson(PrefsHelper.getString2("userData"), UserDataBean.class).getData().getBirthday();
        // Age is not stored but computed from the birthday in the saved user data JSON, and it is
        // kept as text.
        age = "" + MathUtils.calculateAge(MathUtils.parseDate(birthday, 4));
        etAgeValue.setText(age);
        weight = PrefsHelper.getString2("weight");
        etWeightValue.setText(weight);
        height = PrefsHelper.getString2("height");
        tvCustomHeightValue.setText(height + "cm");
        gender = PrefsHelper.getString2("gender");
        // Only a saved "0" highlights the boy option; any other saved value highlights the girl
        // option.
        if (gender.equals("0")) {
            llChooseBoy.setBackground(getDrawable(R.drawable.red_circle_bg_shape));
            llChooseGirl.setBackground(getDrawable(R.drawable.gray_circle_bg_shape));
            tvBoy.setTextColor(getResources().getColor(R.color.colorWhite));
            tvGirl.setTextColor(getResources().getColor(R.color.color_565869));
            ivBoy.setImageResource(R.mipmap.boy_white);
            ivGirl.setImageResource(R.mipmap.girl_gray);
        } else {
            llChooseBoy.setBackground(getDrawable(R.drawable.gray_circle_bg_shape));
            llChooseGirl.setBackground(getDrawable(R.drawable.red_circle_bg_shape));
            tvBoy.setTextColor(getResources().getColor(R.color.color_565869));
            tvGirl.setTextColor(getResources().getColor(R.color.colorWhite));
            ivBoy.setImageResource(R.mipmap.boy_gray);
            ivGirl.setImageResource(R.mipmap.girl_white);
        }
        // The ruler starts at the saved height, or at 170 when none is saved.
        float savedHeight = 170.0F;
        // Any parse failure keeps the 170 default, including a null height, since Float.parseFloat
        // throws NullPointerException on null and the catch takes any Exception.
        try {
            savedHeight = Float.parseFloat(height);
        } catch (Exception e) {
        }
        rvHeight.setValue(savedHeight, 80.0F, 230.0F, 1.0F);
        rvHeight.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float fValue) {
                // The float is turned into text directly, so a ruler value of 175 gives "175.0" in
                // the field and "175.0cm" on the label, while a height loaded from preferences
                // keeps its saved form.
                tvCustomHeightValue.setText(fValue + "cm");
                height = fValue + "";
            }
        });
    }

    /**
     * Returns true only when the view is an EditText and the press lies outside its bounds; a null
     * view or any other view type returns false. The comparison is strict, so with left 100 and
     * width 200 only x from 101 to 299 counts as inside, and x 100 counts as outside. The bounds
     * come from the window location, which suits the window-relative coordinates the activity
     * receives.
     */
    public boolean isTouchOutside(View view, MotionEvent event) {
        boolean isInEt = true;
        if (view != null && (view instanceof EditText)) {
            int[] location = new int[]{0, 0};
            //获取当前点击的控件的位置，并返回一个数组，这个数组中存放的就是控件的左边和上边 的距离
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            //控件高
            int height = view.getHeight();
            //控件宽度
            int width = view.getWidth();
            int right = left + width;
            int bottom = top + height;
            isInEt = (event.getX() > left) && (event.getX() < right)
                    && (event.getY() > top) && (event.getY() < bottom);
        }
        return !isInEt;
    }

    @Override
    public void initData() {
        // Binding happens here, so the annotated view fields are null until this call.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.bt_customize_next, R.id.ll_go_back, R.id.ll_choose_boy, R.id.ll_choose_girl, R.id.rv_height, R.id.et_age_value, R.id.et_weight_value})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_customize_next:
                // Age and weight are read from the text fields only at this point, since their
                // edits are not tracked; height comes from the ruler listener and gender from the
                // last gender tap.
                weight = etWeightValue.getText().toString();
                age = etAgeValue.getText().toString();
                Intent intent = new Intent(CustomizeTrainingActivity.this, TrainingPlanTypeActivity.class);
                intent.putExtra("height", height);
                intent.putExtra("weight", weight);
                intent.putExtra("age", age);
                intent.putExtra("gender", gender);
                startActivity(intent);
                break;
            case R.id.ll_go_back:
                finish();
                break;
            case R.id.ll_choose_boy:
                llChooseBoy.setBackground(getDrawable(R.drawable.red_circle_bg_shape));
                llChooseGirl.setBackground(getDrawable(R.drawable.gray_circle_bg_shape));
                tvBoy.setTextColor(getResources().getColor(R.color.colorWhite));
                tvGirl.setTextColor(getResources().getColor(R.color.color_565869));
                ivBoy.setImageResource(R.mipmap.boy_white);
                ivGirl.setImageResource(R.mipmap.girl_gray);
                gender = "0";
                break;
            case R.id.ll_choose_girl:
                llChooseBoy.setBackground(getDrawable(R.drawable.gray_circle_bg_shape));
                llChooseGirl.setBackground(getDrawable(R.drawable.red_circle_bg_shape));
                tvBoy.setTextColor(getResources().getColor(R.color.color_565869));
                tvGirl.setTextColor(getResources().getColor(R.color.colorWhite));
                ivBoy.setImageResource(R.mipmap.boy_gray);
                ivGirl.setImageResource(R.mipmap.girl_white);
                gender = "1";
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (MotionEvent.ACTION_DOWN == ev.getAction()) {//获取目前得到焦点的View
            // On a press, a focused EditText outside the touch loses its focus and the soft
            // keyboard is hidden; the event is then dispatched as usual.
            View v = getCurrentFocus();
            if (isTouchOutside(v, ev)) {//判断用户点击的是否是输入框以外的区域
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    // v is non-null here, because isTouchOutside returns false for a null view.
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    v.clearFocus();
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // For other actions these are the same steps Activity.dispatchTouchEvent takes: offer the
        // event to the window first, then fall back to onTouchEvent.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

}
