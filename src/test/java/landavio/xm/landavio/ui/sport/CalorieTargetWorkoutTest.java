package landavio.xm.landavio.ui.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.xm.landavio.sport.SportTestKit;
import com.google.android.material.tabs.TabLayout;
import com.landavio.R;

import landavio.xm.landavio.ui.newsport.IndoorNewDeviceActivity;
import landavio.xm.landavio.ui.sport.indoorSport.tread.TreadAnimationFragment;
import landavio.xm.landavio.ui.sport.indoorSport.tread.TreadSpeedFragment;
import landavio.xm.landavio.ui.sport.targetsSport.FixedCalFragment;
import landavio.xm.landavio.ui.sport.targetsSport.SetTargetActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/** A calorie goal on the stand-in treadmill, set on the goal screen and run under its title until it stops the belt at the goal; on its workout the slope is changed with the belt's speed kept. */
@RunWith(RobolectricTestRunner.class)
public class CalorieTargetWorkoutTest {
    private ActivityController<IndoorNewDeviceActivity> workout;

    /** What the stand-in treadmill is doing: its belt speed (0.1 km/h), incline (%), state or calories (0.1 kcal). */
    private static int treadmill(String what) {
        return SportTestKit.machine("A0:B1:C2:D3:E4:01", what);
    }

    /** The calorie page of the goal screen, with the treadmill connected. */
    private static FixedCalFragment caloriePage() throws Exception {
        LxbKit.signedIn();
        SetTargetActivity goals = Robolectric.buildActivity(SetTargetActivity.class, LxbKit.treadmillConnected()).setup().get();
        LxbKit.tap(((TabLayout) goals.findViewById(R.id.tl_goals)).getTabAt(3).view);
        return LxbKit.find(goals.getSupportFragmentManager(), FixedCalFragment.class);
    }

    /** The goal started: its workout screen runs until it has the belt's speed. */
    private TreadAnimationFragment started(FixedCalFragment calories) throws Exception {
        LxbKit.tap(calories.getView().findViewById(R.id.bt_start_sport));
        Intent run = LxbKit.started(calories.getActivity(), IndoorNewDeviceActivity.class);
        ShadowChoreographer.setPaused(true); // the looping animation gets its frames as time passes
        workout = Robolectric.buildActivity(IndoorNewDeviceActivity.class, run).setup();
        LxbKit.waitFor(() -> treadmill("speed") > 0);
        TreadAnimationFragment screen = LxbKit.find(workout.get().getSupportFragmentManager(), TreadAnimationFragment.class);
        LxbKit.waitFor(() -> screen.currentRecord != null && screen.currentRecord.getSpeed() > 0);
        return screen;
    }

    @After
    public void closeWorkout() {
        if (workout != null) workout.pause().stop().destroy();
        LxbKit.allMachinesInRange();
    }

    @Test
    public void customCalorieGoalIsRun() throws Exception {
        FixedCalFragment calories = caloriePage();
        LxbKit.tap(calories.getView().findViewById(R.id.bt_custom));
        View input = calories.popupWindow.getContentView();
        ((EditText) input.findViewById(R.id.et_value)).setText("20");
        LxbKit.tap(input.findViewById(R.id.ll_save_value));

        TreadAnimationFragment run = started(calories);
        String kcal = run.getString(R.string.k_calorie);
        assertEquals(kcal + ": 20.0 " + kcal, run.binding.fitTargetTitle.titleView.getText().toString());
        // The belt at its top speed and incline (the controls' fourth presets); the goal reached, the workout stops it at about 20 kcal.
        TreadSpeedFragment control = LxbKit.find(workout.get().getSupportFragmentManager(), TreadSpeedFragment.class);
        LxbKit.tap(run.binding.fitSpeedControl.findViewById(R.id.ll_right));
        LxbKit.tap(control.getView().findViewById(R.id.btn_value_4));
        LxbKit.waitFor(() -> run.currentRecord.getSpeed() > 100); // the incline is sent with the belt's speed as the app last read it
        LxbKit.tap(run.binding.fitSlopeControl.findViewById(R.id.ll_right));
        LxbKit.tap(control.getView().findViewById(R.id.btn_value_4));
        LxbKit.waitFor(() -> treadmill("state") == 4);
        assertEquals(200, treadmill("calories"), 15);
    }

    @Test
    public void slopePresetKeepsTheBeltSpeed() throws Exception {
        TreadAnimationFragment run = started(caloriePage()); // the goal the page shows first
        int speed = treadmill("speed");
        LxbKit.tap(run.binding.fitSlopeControl.findViewById(R.id.ll_right));

        TreadSpeedFragment control = LxbKit.find(workout.get().getSupportFragmentManager(), TreadSpeedFragment.class);
        Button third = control.getView().findViewById(R.id.btn_value_3);
        assertEquals("15", ((Button) control.getView().findViewById(R.id.btn_value_4)).getText().toString()); // the treadmill's greatest incline
        LxbKit.tap(third);
        int incline = Integer.parseInt(third.getText().toString());
        LxbKit.waitFor(() -> treadmill("incline") == incline);
        assertEquals(incline, treadmill("incline"));
        assertEquals(speed, treadmill("speed"));
    }
}
