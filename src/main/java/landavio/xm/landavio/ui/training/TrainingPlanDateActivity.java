/*
 * Lets the user toggle training week days and forwards them to HistoryDiseaseActivity, together
 * with the body data and plan type from the launching Intent. Each day button maps to an index in
 * buttons and to a key from "1" (Monday) to "7" (Sunday). selectedDays records the chosen days,
 * and the static per-day flags mirror it to decide whether the next tap selects or deselects.
 * onViewClicked passes a flag's current value to updateDayButton and only then flips it, which
 * keeps the flag and the map in step. The next button joins the chosen keys with commas and
 * continues only when at least one day is chosen.
 */
package landavio.xm.landavio.ui.training;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.p.a.a.b_2;

import com.landavio.R;

import app.common.core.util.StatusBarUtil;
import app.core.common.ui.training.TrainingPlanDateLayoutCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class TrainingPlanDateActivity extends AppCompatActivity {


    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;
    @BindView(R.id.bt_monday)
    public Button btMonday;
    @BindView(R.id.bt_tuesday)
    public Button btTuesday;
    @BindView(R.id.bt_wednesday)
    public Button btWednesday;
    @BindView(R.id.bt_thursday)
    public Button btThursday;
    @BindView(R.id.bt_friday)
    public Button btFriday;
    @BindView(R.id.bt_saturday)
    public Button btSaturday;
    @BindView(R.id.bt_sunday)
    public Button btSunday;
    @BindView(R.id.bt_training_date_next)
    public Button btTrainingDateNext;
    @BindView(R.id.cl_parent)
    public LinearLayout clParent;
    public String height;
    public String weight;
    public String age;
    public String gender;
    public String trainingPlanType;
    /**
     * Rebuilt from selectedDays on each tap of the next button.
     */
    public ArrayList<String> selectedDayList = new ArrayList<>();
    /**
     * Day buttons in Monday-to-Sunday order. updateDayButton indexes this array by position, so
     * the order must match the keys "1" to "7".
     */
    public Button[] buttons;
    /**
     * These flags are static, so every instance of this screen shares them. onPause resets all of
     * them to false, and onResume restores them from selectedDays.
     */
    public static boolean mondaySelected;
    public static boolean tuesdaySelected;
    public static boolean wednesdaySelected;
    public static boolean thursdaySelected;
    public static boolean fridaySelected;
    public static boolean saturdaySelected;
    public static boolean sundaySelected;
    /**
     * Maps each day key to itself and holds a key only while that day is selected.
     */
    public static Map<String, String> selectedDays;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite);
        StatusBarUtil.setupStatusBar(getWindow());
        setContentView(R.layout.activity_traiinning_plan_date);
        // Reset here so a new screen starts with no days chosen, even though the map is static and
        // shared.
        selectedDays = new HashMap<>();
        height = getIntent().getStringExtra("height");
        weight = getIntent().getStringExtra("weight");
        age = getIntent().getStringExtra("age");
        gender = getIntent().getStringExtra("gender");
        trainingPlanType = getIntent().getStringExtra("trainingPlanType");
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // hide the navigation bar in sticky immersive mode
        windowParams.systemUiVisibility = 4098;
        window.setAttributes(windowParams);
        c.p.a.b_2.a(this, b_2.TRANSLUCENT, new TrainingPlanDateLayoutCallback(this));
        // Built after ButterKnife.bind, because the button fields are still null before binding.
        buttons = new Button[]{btMonday, btTuesday, btWednesday, btThursday, btFriday, btSaturday, btSunday};
    }


    @Override
    public void onPause() {
        super.onPause();
        mondaySelected = false;
        tuesdaySelected = false;
        wednesdaySelected = false;
        thursdaySelected = false;
        fridaySelected = false;
        saturdaySelected = false;
        sundaySelected = false;
    }

    /**
     * Only the flags are restored here, from selectedDays. selectedDays and the button colours keep
     * their current state.
     */
    @Override
    public void onResume() {
        super.onResume();
        mondaySelected = selectedDays.containsKey("1");
        tuesdaySelected = selectedDays.containsKey("2");
        wednesdaySelected = selectedDays.containsKey("3");
        thursdaySelected = selectedDays.containsKey("4");
        fridaySelected = selectedDays.containsKey("5");
        saturdaySelected = selectedDays.containsKey("6");
        sundaySelected = selectedDays.containsKey("7");
    }

    @OnClick({R.id.ll_go_back, R.id.bt_monday, R.id.bt_tuesday, R.id.bt_wednesday, R.id.bt_thursday, R.id.bt_friday, R.id.bt_saturday, R.id.bt_sunday, R.id.bt_training_date_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_go_back:
                finish();
                break;
            case R.id.bt_monday:
                // Example: the first tap on Monday passes false, so "1" is added and the button is
                // highlighted. The flag then becomes true, and the next tap removes "1".
                updateDayButton(0, "1", mondaySelected);
                mondaySelected = !mondaySelected;
                break;
            case R.id.bt_tuesday:
                updateDayButton(1, "2", tuesdaySelected);
                tuesdaySelected = !tuesdaySelected;
                break;
            case R.id.bt_wednesday:
                updateDayButton(2, "3", wednesdaySelected);
                wednesdaySelected = !wednesdaySelected;
                break;
            case R.id.bt_thursday:
                updateDayButton(3, "4", thursdaySelected);
                thursdaySelected = !thursdaySelected;
                break;
            case R.id.bt_friday:
                updateDayButton(4, "5", fridaySelected);
                fridaySelected = !fridaySelected;
                break;
            case R.id.bt_saturday:
                updateDayButton(5, "6", saturdaySelected);
                saturdaySelected = !saturdaySelected;
                break;
            case R.id.bt_sunday:
                updateDayButton(6, "7", sundaySelected);
                sundaySelected = !sundaySelected;
                break;
            case R.id.bt_training_date_next:
                // Each value equals its key, so this is the list of selected day keys. Their order
                // follows HashMap iteration, not tap order.
                selectedDayList = new ArrayList<>(selectedDays.values());
                // With Monday and Wednesday chosen this gives a string made of "1" and "3" with a
                // comma between them. With no day chosen it is empty.
                String weekDays = selectedDayList.stream().map(String::toString).collect(Collectors.joining(","));
                // When no day is chosen, the tap does nothing and shows no message.
                if (weekDays.length() > 0) {
                    Intent intent = new Intent(TrainingPlanDateActivity.this, HistoryDiseaseActivity.class);
                    intent.putExtra("height", height);
                    intent.putExtra("weight", weight);
                    intent.putExtra("age", age);
                    intent.putExtra("gender", gender);
                    intent.putExtra("trainingPlanType", trainingPlanType);
                    intent.putExtra("weekDay", weekDays);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    // isSelected is the state before the click: a selected day gets deselected and vice versa
    public final void updateDayButton(int position, String dayStr, boolean isSelected) {
        // A day that was not selected becomes selected, with the confirm background and white
        // text. A selected day goes back to the white shape and color_565869 text.
        int bgResource = !isSelected ? R.drawable.bt_confirm_bg_radius_10 : R.drawable.white_radius_shape_10;
        int textResource = !isSelected ? R.color.colorWhite : R.color.color_565869;
        buttons[position].setBackground(getResources().getDrawable(bgResource));
        buttons[position].setTextColor(getResources().getColor(textResource));
        // Putting and then removing leaves the key absent on deselect and present on select, so
        // the map changes together with the button colours.
        selectedDays.put(dayStr, dayStr);
        if (isSelected) {
            selectedDays.remove(dayStr);
        }
    }
}
