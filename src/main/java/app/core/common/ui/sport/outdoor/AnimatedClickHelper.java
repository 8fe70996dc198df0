package app.core.common.ui.sport.outdoor;

import android.view.View;
import android.widget.TextView;

/** The count-in before a run: 3, 2, 1, GO, one a second, then the given task runs. */
public class AnimatedClickHelper {

    public static void startAnim(TextView view, Runnable done) {
        view.setVisibility(View.VISIBLE);
        String[] steps = {"3", "2", "1", "GO"};
        for (int i = 0; i <= steps.length; i++) {
            final int index = i;
            view.postDelayed(() -> {
                if (index < steps.length) {
                    view.setText(steps[index]);
                } else {
                    done.run();
                }
            }, i * 1000L);
        }
    }
}
