/*
 * One Robolectric test. The data-change screen is opened for the time field with sport type 11,
 * and pace is tapped. The result code must be CHANGE_PEISU, and the CHANGE_DATA_UNIT extra must
 * carry the unit label for the run screen.
 */
package com.dravitro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.landavio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Choosing what a run's data field shows: the run screen gets the chosen field's unit to label it with. */
@RunWith(RobolectricTestRunner.class)
public class SportDataChangeActivityTest {
    @Test
    public void choosingPaceReturnsItsUnitLabel() {
        SportDataChangeActivity change = Robolectric.buildActivity(SportDataChangeActivity.class, new Intent()
                .putExtra(SportDataChangeActivity.CHANGE_DATA_TYPE, SportDataChangeActivity.CHANGE_TIME)
                .putExtra(SportDataChangeActivity.CHANGE_DATA_SPORTTYPE, 11)).setup().get();
        change.findViewById(R.id.change_peisu).performClick();
        // The result code itself names the chosen field, so the caller can tell pace from other
        // fields.
        assertEquals(SportDataChangeActivity.CHANGE_PEISU, shadowOf(change).getResultCode());
        // The expected label is the app's record_chart_pulse string, compared as text.
        assertEquals(change.getString(R.string.record_chart_pulse),
                shadowOf(change).getResultIntent().getStringExtra(SportDataChangeActivity.CHANGE_DATA_UNIT));
    }
}
