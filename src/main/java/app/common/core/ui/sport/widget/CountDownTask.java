package app.common.core.ui.sport.widget;

import android.view.View;

import landavio.xm.landavio.ui.newsport.widget.FitTextCountDownView;

import java.util.Timer;
import java.util.TimerTask;

/** The 3-2-1 countdown: each second the number goes down; at the end the timer stops and the listener is told. */
public class CountDownTask extends TimerTask {
    public final FitTextCountDownView view;
    public final Timer timer;

    public CountDownTask(FitTextCountDownView view, Timer timer) {
        this.view = view;
        this.timer = timer;
    }

    @Override
    public void run() {
        int count = view.countDown--;
        view.post(() -> {
            if (count > 0) {
                view.setText(String.valueOf(count));
            } else {
                timer.cancel();
                view.setVisibility(View.GONE);
                if (FitTextCountDownView.getFinishListener(view) != null) {
                    FitTextCountDownView.getFinishListener(view).onFinish();
                }
            }
        });
    }
}
