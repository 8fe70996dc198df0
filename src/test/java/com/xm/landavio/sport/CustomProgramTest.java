/*
 * Checks that a custom treadmill program can be built through the same screens a user taps, and
 * then run. A step is added by dragging the speed picker in the popup from
 * `PopupUtils.getContentView2()`, and the program is saved. The test then reads the row the custom
 * tab lists, opens the program's detail, and starts it. It passes when the treadmill at address
 * A0:B1:C2:D3:E4:01 reports speed 60. A second test confirms a step without scrolling and expects
 * the pickers' first rows.
 */
package com.xm.landavio.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.util2.PopupUtils;

import com.landavio.R;
import com.xm.landavio.sport.device.activity.tread.IndoorTreadProgramActivity;
import com.xm.landavio.sport.indoor.activity.SetTargetActivity;
import com.xm.landavio.sport.indoor.fragment.CustomProgramFragment;
import com.xm.landavio.sport.program.activity.CustomProgramDetailActivity;
import com.xm.landavio.sport.program.activity.CustomProgramSettingActivity;
import com.xm.landavio.widget.PickerScroll2View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A custom program: made with one 6 km/h step picked on the speed picker on the treadmill's custom tab, kept by the server, listed with its speed and calories, then run on the machine. */
@RunWith(RobolectricTestRunner.class)
public class CustomProgramTest {
    /**
     * Reads the treadmill's "speed" value through SportTestKit. The main test expects 60 for the
     * 6.0 picked, so the value is in tenths: 60 / 10 = 6.0.
     */
    private static int speed() {
        return SportTestKit.machine("A0:B1:C2:D3:E4:01", "speed");
    }

    /** A finger drags the picker up by rows entries (and a little more) and lets go; the picker settles on its own. */
    private static void drag(PickerScroll2View picker, int rows) throws Exception {
        // Gives the picker a size of 480 by 96 before any touch, so it has dimensions to scroll
        // against.
        picker.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(96, View.MeasureSpec.EXACTLY));
        // One entry's height is taken as 2.8 times the picker's `minTextSize`. The start at y =
        // 2000 leaves room for the finger to move up.
        float row = 2.8f * picker.minTextSize, y = 2000;
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 240, y, 0));
        // Makes rows × 4 + 1 moves of a quarter entry each, which is a quarter entry past the
        // target. For 59 rows that is 237 moves, 59.25 entries up, and the picker then settles
        // back onto an entry.
        for (int i = 0; i < rows * 4 + 1; i++) picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 240, y -= row / 4, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 240, y, 0));
        // `scrollTask` turning null marks the settling scroll as done; the wait allows up to 5.
        SportTestKit.waitFor(() -> picker.scrollTask == null, 5);
    }

    @Test
    public void customProgramIsMadeKeptAndRun() throws Exception {
        SportTestKit.signedIn();
        SportTestKit.connect("FS-TREAD");
        SetTargetActivity target = Robolectric.buildActivity(SetTargetActivity.class).setup().get();
        ((ViewPager) target.findViewById(R.id.vp_goals)).setCurrentItem(4);
        // A wait that is done at once, letting pending main-thread work such as the page's
        // fragment creation run.
        SportTestKit.waitFor(() -> true);
        // The custom tab's fragment is found among the activity's fragments by type.
        CustomProgramFragment custom = null;
        for (Fragment f : target.getSupportFragmentManager().getFragments()) {
            if (f instanceof CustomProgramFragment) custom = (CustomProgramFragment) f;
        }
        // This tap is what starts the program setting screen; `started` reads that start back.
        custom.getView().findViewById(R.id.tv_crate_program).performClick();

        CustomProgramSettingActivity setting = Robolectric.buildActivity(CustomProgramSettingActivity.class,
                SportTestKit.started(target, CustomProgramSettingActivity.class)).setup().get();
        setting.binding.etTitle.setText("Hill");
        setting.binding.btnAdd.performClick();
        // The picker starts at 0.1 km/h, and 59 steps of 0.1 reach 6.0: 0.1 + 59 × 0.1 = 6.0.
        drag(PopupUtils.getContentView2().findViewById(R.id.ps_speed_pick), 59); // from 0.1 km/h up to 6.0
        PopupUtils.getContentView2().findViewById(R.id.tv_confirm).performClick();
        setting.binding.btnSave.performClick();
        // The setting screen finishes after its save, which the test takes as the program being
        // kept.
        SportTestKit.waitFor(setting::isFinishing);
        assertTrue(setting.isFinishing());

        // Called by hand, as returning from the setting screen would, so the tab lists the new
        // program.
        custom.onResume();
        CustomProgramFragment shown = custom;
        SportTestKit.waitFor(() -> shown.rvAllProgram.findViewHolderForAdapterPosition(0) != null);
        View row = shown.rvAllProgram.findViewHolderForAdapterPosition(0).itemView;
        String calories = ((TextView) row.findViewById(R.id.program_cal_value)).getText().toString();
        // Calories must be a positive whole number with no leading zero.
        assertTrue(calories, calories.matches("[1-9]\\d*"));
        TextView speedValue = row.findViewById(R.id.program_speed_value);
        assertEquals("6.0", speedValue.getText().toString());
        // The speed value's parent holds its label as the first child.
        assertEquals("Speed", ((TextView) ((ViewGroup) speedValue.getParent()).getChildAt(0)).getText().toString()); // the row says what its number is
        shown.rvAllProgram.findViewHolderForAdapterPosition(0).itemView.performClick();
        CustomProgramDetailActivity detail = Robolectric.buildActivity(CustomProgramDetailActivity.class,
                SportTestKit.started(target, CustomProgramDetailActivity.class)).setup().get();
        // The detail loads the program asynchronously; `programBean` stays null until then.
        SportTestKit.waitFor(() -> detail.programBean != null);
        assertEquals("Hill", detail.programBean.getData().getTitle());
        detail.binding.btnStart.performClick();

        Intent run = SportTestKit.started(detail, IndoorTreadProgramActivity.class);
        Robolectric.buildActivity(IndoorTreadProgramActivity.class, run).setup();
        // Passes once the treadmill reports 6.0 km/h as 60.
        SportTestKit.waitFor(() -> speed() == 60);
        assertEquals(60, speed());
    }

    @Test
    public void aStepConfirmedUnscrolledIsWhatItsPickersShow() throws Exception {
        SportTestKit.signedIn();
        // Built with no intent, so the setting screen starts empty.
        CustomProgramSettingActivity setting = Robolectric.buildActivity(CustomProgramSettingActivity.class).setup().get();
        setting.binding.btnAdd.performClick();
        PopupUtils.getContentView2().findViewById(R.id.tv_confirm).performClick(); // the pickers stand on their first rows
        // Measures with unspecified sizes, then lays out at 480 by 800, so the RecyclerView binds
        // row 0.
        setting.binding.rvProgram.measure(0, 0);
        setting.binding.rvProgram.layout(0, 0, 480, 800);
        View row = setting.binding.rvProgram.findViewHolderForAdapterPosition(0).itemView;
        // With no scroll the pickers stay on their first entries: 0.1 km/h and slope 0.
        assertEquals("0.1", ((TextView) row.findViewById(R.id.tv_program_km_hour)).getText().toString());
        assertEquals("0", ((TextView) row.findViewById(R.id.tv_program_slope)).getText().toString());
    }
}
