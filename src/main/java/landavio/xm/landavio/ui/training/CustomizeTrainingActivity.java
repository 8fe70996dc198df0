/*
 * Lets the user review and edit the profile values that drive plan selection: age, weight, height
 * and gender. onCreate styles the window and binds the views, then loadSavedProfile reads the
 * stored profile from PrefsHelper, fills the inputs, highlights the stored gender and positions
 * the height ruler. Gender choices and height updates change the fields while the screen is open;
 * height is written through the static setHeight. The next button re-reads age and weight from
 * their text boxes and sends all four values as string extras to TrainingPlanTypeActivity. Touches
 * outside a focused text box hide the soft keyboard.
 */
package landavio.xm.landavio.ui.training;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.core.base.util.StatusBarHelper;
import app.core.base.util.StatusBarMode;

import com.landavio.R;

import common.support.base.util.MathUtil;
import app.prefs.PrefsHelper;
import app.common.core.util.StatusBarUtil;
import app.common.core.ui.training.CustomizeLayoutCallback;
import app.common.core.ui.training.HeightChangeListener;

import com.xm.landavio.widget.RulerView;

public class CustomizeTrainingActivity extends AppCompatActivity {
    @BindView(R.id.bt_customize_next)
    public Button btCustomizeNext;
    @BindView(R.id.cl_parent)
    public ConstraintLayout clParent;
    @BindView(R.id.et_age_value)
    public EditText etAgeValue;
    @BindView(R.id.et_weight_value)
    public EditText etWeightValue;
    @BindView(R.id.iv_boy)
    public ImageView ivBoy;
    @BindView(R.id.iv_girl)
    public ImageView ivGirl;
    @BindView(R.id.ll_choose_boy)
    public LinearLayout llChooseBoy;
    @BindView(R.id.ll_choose_girl)
    public LinearLayout llChooseGirl;
    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;
    @BindView(R.id.rv_height)
    public RulerView rvHeight;
    @BindView(R.id.tv_boy)
    public TextView tvBoy;
    @BindView(R.id.tv_custom_height_value)
    public TextView tvCustomHeightValue;
    @BindView(R.id.tv_girl)
    public TextView tvGirl;
    /**
     * Profile values are kept as plain strings. Only height is parsed, to place the ruler, and
     * nothing here range-checks them.
     */
    public String age;
    /**
     * Only used to derive age when the profile is loaded; it is not forwarded.
     */
    public String birthday;
    /**
     * "0" selects the boy styling. Any other stored value, including an empty one, selects the
     * girl styling. The choice buttons write back "0" or "1".
     */
    public String gender;
    /**
     * Height as text without a unit. It is shown with "cm" appended, and it is not re-read from
     * any widget when next is pressed.
     */
    public String height;
    public String weight;

    /**
     * On ACTION_DOWN it first drops the keyboard when the tap lands outside the focused EditText,
     * then dispatches normally, so the same tap still reaches the view under it. Other actions go
     * to the window first and fall back to onTouchEvent when no view consumes them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            View currentFocus = getCurrentFocus();
            if (isTouchOutsideEditText(currentFocus, motionEvent)) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden and focus cleared only when the input service is
                // available; without it the touch is still dispatched unchanged.
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    currentFocus.clearFocus();
                }
            }
            return super.dispatchTouchEvent(motionEvent);
        } else if (getWindow().superDispatchTouchEvent(motionEvent)) {
            return true;
        } else {
            return onTouchEvent(motionEvent);
        }
    }

    /**
     * True only when the view is an EditText and the touch lies outside its rectangle in window
     * coordinates. A null or non-EditText view gives false. The edges count as outside: with left
     * 100 and width 200, x 150 is inside and gives false, while x 300 fails the strict 300 < 300
     * test and gives true.
     */
    public boolean isTouchOutsideEditText(View view, MotionEvent motionEvent) {
        // The double negation means the view is non-null and an EditText.
        if (!(view == null || !(view instanceof EditText))) {
            // getLocationInWindow fills this array with the view's left and top in window
            // coordinates, the same frame as the event coordinates the activity receives.
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            if (motionEvent.getX() > left && motionEvent.getX() < ((float) (view.getWidth() + left)) && motionEvent.getY() > top && motionEvent.getY() < ((float) (view.getHeight() + top))) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * ButterKnife.bind must run before loadSavedProfile, because that method writes straight into
     * the bound views.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite);
        StatusBarUtil.setLightStatusBar(getWindow());
        setContentView(R.layout.activity_customize_training);
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.systemUiVisibility = 4098;
        window.setAttributes(attributes);
        StatusBarHelper.apply(this, StatusBarMode.TRANSLUCENT, new CustomizeLayoutCallback(this));
        loadSavedProfile();
    }

    /**
     * Age is computed from the stored birthday rather than read from storage, and is turned into
     * text by concatenation with an empty string. The stored weight and height are shown as they
     * are, and the height label gets "cm" appended.
     */
    public final void loadSavedProfile() {
        this.birthday = PrefsHelper.getString("birthday");
        this.age = MathUtil.getAge(MathUtil.parseDate(this.birthday, 4)) + "";
        this.etAgeValue.setText(this.age);
        this.weight = PrefsHelper.getString("weight");
        this.etWeightValue.setText(this.weight);
        this.height = PrefsHelper.getString("height");
        this.tvCustomHeightValue.setText(this.height + "cm");
        this.gender = PrefsHelper.getString("gender");
        // Same styling as the boy and girl cases in onViewClicked. If either place changes, both
        // must change or the first screen will disagree with later taps.
        if (this.gender.equals("0")) {
            this.llChooseBoy.setBackground(getDrawable(R.drawable.red_circle_bg_shape));
            this.llChooseGirl.setBackground(getDrawable(R.drawable.gray_circle_bg_shape));
            this.tvBoy.setTextColor(getResources().getColor(R.color.colorWhite));
            this.tvGirl.setTextColor(getResources().getColor(R.color.color_565869));
            this.ivBoy.setImageResource(R.mipmap.boy_white);
            this.ivGirl.setImageResource(R.mipmap.girl_gray);
        } else {
            this.llChooseBoy.setBackground(getDrawable(R.drawable.gray_circle_bg_shape));
            this.llChooseGirl.setBackground(getDrawable(R.drawable.red_circle_bg_shape));
            this.tvBoy.setTextColor(getResources().getColor(R.color.color_565869));
            this.tvGirl.setTextColor(getResources().getColor(R.color.colorWhite));
            this.ivBoy.setImageResource(R.mipmap.boy_gray);
            this.ivGirl.setImageResource(R.mipmap.girl_white);
        }
        // The ruler starts at the stored height, or at 170 when that text is absent or not a
        // number. The other three arguments, 80, 230 and 1, are the same for every profile.
        this.rvHeight.setValue(parseHeightOr(this.height, 170.0f), 80.0f, 230.0f, 1.0f);
        this.rvHeight.setOnValueChangeListener(new HeightChangeListener(this));
    }

    /**
     * Any failure falls back, including a null value, which throws on trim. For example, "175 "
     * gives 175.0 and "abc" gives the fallback.
     */
    private static float parseHeightOr(String value, float fallback) {
        try {
            return Float.parseFloat(value.trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    /**
     * Seven ids are routed here, but only next, back, boy and girl act; the age, weight and height
     * ids reach default and do nothing.
     */
    @OnClick({R.id.bt_customize_next, R.id.ll_go_back, R.id.ll_choose_boy, R.id.ll_choose_girl, R.id.et_age_value, R.id.et_weight_value, R.id.rv_height})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_customize_next:
                // Age and weight are re-read because the user may have typed over the loaded
                // values. Height and gender are taken from the fields as last set, and none of the
                // four is validated before sending.
                this.weight = this.etWeightValue.getText().toString();
                this.age = this.etAgeValue.getText().toString();
                Intent intent = new Intent(this, TrainingPlanTypeActivity.class);
                intent.putExtra("height", this.height);
                intent.putExtra("weight", this.weight);
                intent.putExtra("age", this.age);
                intent.putExtra("gender", this.gender);
                startActivity(intent);
                return;
            case R.id.ll_choose_boy:
                this.llChooseBoy.setBackground(getDrawable(R.drawable.red_circle_bg_shape));
                this.llChooseGirl.setBackground(getDrawable(R.drawable.gray_circle_bg_shape));
                this.tvBoy.setTextColor(getResources().getColor(R.color.colorWhite));
                this.tvGirl.setTextColor(getResources().getColor(R.color.color_565869));
                this.ivBoy.setImageResource(R.mipmap.boy_white);
                this.ivGirl.setImageResource(R.mipmap.girl_gray);
                // Gender is stored as a code string rather than a label, matching the "0" test in
                // loadSavedProfile.
                this.gender = "0";
                return;
            case R.id.ll_choose_girl:
                this.llChooseBoy.setBackground(getDrawable(R.drawable.gray_circle_bg_shape));
                this.llChooseGirl.setBackground(getDrawable(R.drawable.red_circle_bg_shape));
                this.tvBoy.setTextColor(getResources().getColor(R.color.color_565869));
                this.tvGirl.setTextColor(getResources().getColor(R.color.colorWhite));
                this.ivBoy.setImageResource(R.mipmap.boy_gray);
                this.ivGirl.setImageResource(R.mipmap.girl_white);
                this.gender = "1";
                return;
            case R.id.ll_go_back:
                finish();
                return;
            default:
                return;
        }
    }

    /**
     * Static setter that stores the height text and returns it unchanged. It does not refresh the
     * height label, so callers that want the label updated must set it themselves.
     */
    public static String setHeight(CustomizeTrainingActivity activity, String height) {
        activity.height = height;
        return height;
    }
}
