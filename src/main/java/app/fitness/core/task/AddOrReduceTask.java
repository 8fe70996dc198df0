package app.fitness.core.task;

import app.util2.MathUtils;
import landavio.xm.landavio.bean.ControlItem;

/**
 * One step of a held + or − button: the control's value moves by one unit (0.1 for speed) within its limits, and the
 * listener hears the new value. A value already outside the limits no longer moves.
 */
public class AddOrReduceTask implements Runnable {
    private final ControlItem item;
    private final int min;
    private final int max;
    private final boolean add;
    private final ControlItem.ItemDataChanged changed;

    public AddOrReduceTask(ControlItem item, int min, int max, boolean add, ControlItem.ItemDataChanged changed) {
        this.item = item;
        this.min = min;
        this.max = max;
        this.add = add;
        this.changed = changed;
    }

    @Override
    public void run() {
        if (ControlItem.startValue < min || ControlItem.startValue > max) {
            return;
        }
        ControlItem.startValue = add ? Math.min(ControlItem.startValue + 1, max) : Math.max(ControlItem.startValue - 1, min);
        if (item.isSpeed()) {
            changed.change("" + MathUtils.round(ControlItem.startValue / 10f, 1));
        } else {
            changed.change("" + (int) MathUtils.round(ControlItem.startValue, 1));
        }
    }
}
