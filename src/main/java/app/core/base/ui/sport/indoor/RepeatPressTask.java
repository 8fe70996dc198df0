/*
 * Runs once for each repeat of a held control button. The button id picks the bound, the
 * fragment's shared currentValue moves one step, and the new text is posted to the matching
 * TextView on the UI thread. Speed and resistance both use that one field.
 */
package app.core.base.ui.sport.indoor;

import com.landavio.R;

import landavio.xm.landavio.ui.sport.indoorSport.IndoorSportControlFragment;

/** One step of a held button: the speed (in tenths) or the resistance moves by one within the machine's range and is shown. */
public class RepeatPressTask implements Runnable {
    public final IndoorSportControlFragment fragment;
    public final int id;

    public RepeatPressTask(IndoorSportControlFragment fragment, int id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public void run() {
        if (id == R.id.bt_speed_add) {
            fragment.currentValue = Math.min(fragment.currentValue + 1, fragment.maxSpeed);
        } else if (id == R.id.bt_speed_minus) {
            fragment.currentValue = Math.max(fragment.currentValue - 1, (int) fragment.minSpeed);
        } else if (id == R.id.bt_resistance_add) {
            fragment.currentValue = Math.min(fragment.currentValue + 1, fragment.maxResistance);
        } else if (id == R.id.bt_resistance_minus) {
            fragment.currentValue = Math.max(fragment.currentValue - 1, fragment.minResistance);
        }
        // An id that matches no branch leaves the value as it was but still writes it to the
        // resistance view.
        boolean speed = id == R.id.bt_speed_add || id == R.id.bt_speed_minus;
        // Speed is kept in tenths, so 123 is shown as "12.3"; resistance is shown as the raw
        // integer.
        String text = speed ? String.valueOf(fragment.currentValue / 10f) : String.valueOf(fragment.currentValue);
        fragment.getActivity().runOnUiThread(() -> (speed ? fragment.tvCurrentSpeed : fragment.tvCurrentResistance).setText(text));
    }
}
