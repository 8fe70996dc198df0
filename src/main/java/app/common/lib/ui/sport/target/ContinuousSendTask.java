/*
 * Each run moves the speed or resistance by one unit and sends it. The last sent value is kept on
 * the fragment, so repeated runs build on each other.
 */
package app.common.lib.ui.sport.target;

import com.landavio.R;

import landavio.xm.landavio.ui.sport.targetsSport.TargetSportControlFragment;

/** One step of a held speed (or resistance) button: the value moves by one within the machine's limits and is sent. */
public class ContinuousSendTask implements Runnable {
    public final TargetSportControlFragment fragment;
    public final int id;

    public ContinuousSendTask(TargetSportControlFragment fragment, int id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public void run() {
        String type = TargetSportControlFragment.getDeviceType(fragment);
        // Device types "0" and "5" step speed; any other type steps resistance.
        boolean speed = type.equals("0") || type.equals("5");
        float last = TargetSportControlFragment.getLastSpeed(fragment);
        // A zero last value starts from the current speed, or from one below the resistance level.
        if (last == 0) {
            last = speed ? fragment.currentSpeed : fragment.resistanceLevel - 1;
        }
        float max = speed ? TargetSportControlFragment.getTargetSpeed(fragment) : TargetSportControlFragment.getTargetResistance(fragment);
        float min = speed ? TargetSportControlFragment.getSpeedValue(fragment) : TargetSportControlFragment.getMinResistance(fragment);
        // Clamped to the limits: with last 9 and max 10, a step up sends 10, and the next step up
        // sends 10 again.
        float next = id == R.id.bt_speed_add ? Math.min(last + 1, max) : Math.max(last - 1, min);
        TargetSportControlFragment.setLastSpeed(fragment, next);
        fragment.commandSender.sendParamsForType(type, (int) next, fragment.currentSlope);
    }
}
