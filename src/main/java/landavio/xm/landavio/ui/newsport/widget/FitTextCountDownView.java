/*
 * Count-down label. The two-argument constructor starts a java.util.Timer that runs a
 * CountDownTask for this view at once and then every 1000 ms on the Timer's own thread, not the UI
 * thread. The task can reach finishListener through the static getFinishListener.
 */
package landavio.xm.landavio.ui.newsport.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.common.core.ui.sport.widget.CountDownTask;

import java.util.Timer;

public class FitTextCountDownView extends AppCompatTextView {

    public FitTextCountDownView(Context context) {
        super(context);
    }
    public interface OnFinishListener{
        void onFinish();
    }

    public OnFinishListener finishListener;

    public static OnFinishListener getFinishListener(FitTextCountDownView view) {
        return view.finishListener;
    }

    public void setFinishListener(OnFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public FitTextCountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // countDown is already 3 here, because field initializers run before the constructor body
        // whatever their place in the source.
        startCountDown();
    }
    public int countDown = 3;

    public final void startCountDown() {
        Timer timer = new Timer();
        timer.schedule(new CountDownTask(this,timer),0, 1000);
    }
}
