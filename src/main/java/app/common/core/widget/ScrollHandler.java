package app.common.core.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import landavio.xm.landavio.wiget.DatePickerView;

/** Each tick of the settle task moves the picked item 2px back towards the centre; once there it stops the task and reports the pick. */
public class ScrollHandler extends Handler {
    public final DatePickerView view;

    public ScrollHandler(DatePickerView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (Math.abs(view.scrollOffset) < 2) {
            view.scrollOffset = 0;
            if (view.scrollTask != null) {
                view.scrollTask.cancel();
                view.scrollTask = null;
                view.notifySelected();
            }
        } else {
            view.scrollOffset -= view.scrollOffset / Math.abs(view.scrollOffset) * 2f;
        }
        view.invalidate();
    }
}
