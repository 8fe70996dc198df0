/*
 * Lets the user pick training weekdays from seven buttons and passes the choice to
 * HistoryDiseaseActivity, together with the body data and plan type received in its Intent. Each
 * day has a key from "1" (bt_monday) to "7" (bt_sunday). A click repaints the button through
 * updateDayButton and flips that day's static flag, while the static selectedDays map records the
 * chosen keys. onResume rebuilds the flags from the map after onPause has cleared them, and the
 * next button joins the map's values into the weekDay extra.
 */
package com.xm.landavio.sport.training.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landavio.R;
import com.xm.landavio.base.acitivity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class TrainingPlanDateActivity extends BaseActivity {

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
    @BindView(R.id.cl_main)
    public ConstraintLayout clParent;

    /**
     * These flags are static, so every instance shares them. They are cleared on pause and
     * restored from selectedDays on resume, while selectedDays is only recreated in initData.
     */
    public static boolean mondaySelected,tuesdaySelected,wednesdaySelected,thursdaySelected,fridaySelected,saturdaySelected,sundaySelected;
    /**
     * Keys and values are the same day string, for example "3" maps to "3"; a key being present
     * means that day is chosen.
     */
    public static Map<String,String> selectedDays;
    public String height;
    public String weight;
    public String age;
    public String gender;
    public String trainingPlanType;
    /**
     * Indexed 0 to 6 from Monday to Sunday, matching the position argument of updateDayButton. The
     * array copies the button references as they are at that moment, so it must be built after the
     * fields are bound.
     */
    public Button[] dayButtons;
    /**
     * Filled only when next is clicked, as a snapshot of the values in selectedDays.
     */
    public ArrayList<String> selectedWeekDays=new ArrayList<>();

    @Override
    public void initView(){
        dayButtons =new Button[]{btMonday,btTuesday,btWednesday,btThursday,btFriday,btSaturday,btSunday};
    }
    @Override
    public void initData() {
       // A new map here discards any selection left in the static field by an earlier instance.
       selectedDays=new HashMap<>();
        height = getIntent().getStringExtra("height");
        weight = getIntent().getStringExtra("weight");
        age = getIntent().getStringExtra("age");
        gender = getIntent().getStringExtra("gender");
        trainingPlanType = getIntent().getStringExtra("trainingPlanType");
        ButterKnife.bind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mondaySelected=false;
        tuesdaySelected=false;
        wednesdaySelected=false;
        thursdaySelected=false;
        fridaySelected=false;
        saturdaySelected=false;
        sundaySelected=false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks whether keys "1" to "7" are present, so the flags agree with the map again after
        // onPause reset them.
        mondaySelected=selectedDays.containsKey("1");
        tuesdaySelected=selectedDays.containsKey("2");
        wednesdaySelected=selectedDays.containsKey("3");
        thursdaySelected=selectedDays.containsKey("4");
        fridaySelected=selectedDays.containsKey("5");
        saturdaySelected=selectedDays.containsKey("6");
        sundaySelected=selectedDays.containsKey("7");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_training_plan_date;
    }

    @OnClick({R.id.ll_go_back, R.id.bt_monday, R.id.bt_tuesday, R.id.bt_wednesday, R.id.bt_thursday, R.id.bt_friday, R.id.bt_saturday, R.id.bt_sunday, R.id.bt_training_date_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_go_back:
                finish();
                break;
            case R.id.bt_monday:
                // The flag is passed before it is flipped, because updateDayButton needs the old
                // state to choose the colours and to decide whether to add or remove the key.
                // Swapping these two lines would invert both.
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
                // Values come out in the HashMap's iteration order, which is not necessarily
                // Monday first.
                selectedWeekDays = new ArrayList<>(selectedDays.values());
                String trainingPlan = selectedWeekDays.stream().map(Object::toString)
                        .collect(Collectors.joining(","));
                // An empty map joins to "", so with no day chosen the click does nothing. With
                // days 1 and 3 chosen, the extra holds those two keys joined by a comma.
                if (trainingPlan.length() > 0) {
                    Intent intent = new Intent(TrainingPlanDateActivity.this, HistoryDiseaseActivity.class);
                    intent.putExtra("height", height);
                    intent.putExtra("weight", weight);
                    intent.putExtra("age", age);
                    intent.putExtra("gender", gender);
                    intent.putExtra("trainingPlanType", trainingPlanType);
                    intent.putExtra("weekDay", trainingPlan);
                    startActivity(intent);
                }
                break;
        }
    }
    // isSelected is the state before this click: unselected days turn red and are added, selected ones revert and are removed
    public final void updateDayButton(int position, String weekDay, boolean isSelected) {
        // Example: isSelected false gives the red background with colorWhite text, and true
        // restores the white background with color_565869 text.
        int backgroundRes = !isSelected ? R.drawable.red_bg_radius_10 : R.drawable.white_radius_shape_10;
        int textColor = !isSelected ? R.color.colorWhite : R.color.color_565869;

        dayButtons[position].setBackground(getResources().getDrawable(backgroundRes));
        dayButtons[position].setTextColor(getResources().getColor(textColor));

        // Putting the key first and removing it for a selected day leaves the key present only
        // when the day was unselected before. A repeated put of the same key just overwrites it.
        selectedDays.put(weekDay, weekDay);
        if (isSelected) {
            selectedDays.remove(weekDay);
        }
    }

}
