/*
 * Shows a live status for a time window whose start and end are epoch seconds, compared against
 * System.currentTimeMillis() / 1000. A main-looper Handler ticks once per second on message 0 and
 * picks one of three states. Before the start it shows a red countdown; between start and end it
 * shows green "matching" text; after the end it shows grey "finished" text and stops ticking.
 * setTimeText stores the bounds and either restarts the tick chain or shows the finished state
 * directly. onDetachedFromWindow removes pending ticks so no chain outlives the view.
 */
package com.calrotra.custom;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import com.landavio.R;

public class CountDownTextView extends TextView {

    private long startTime;
    private long endTime;

    /**
     * Gates only the in-progress branch; the countdown and finished branches ignore it.
     */
    private boolean isSetMatching = true;

    private Context context;

    /**
     * Bound to the main looper so setText and setTextColor always run on the UI thread, whichever
     * thread calls setTimeText.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {//主线程Looper
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                long now = System.currentTimeMillis() / 1000;
                if (now < startTime) {
                    setTextColor(Color.parseColor("#FF3A31"));
                    setText(countdown(startTime - now));
                    // Each tick schedules the next one, so a single sendEmptyMessage keeps the
                    // chain going until the end time passes or the view detaches.
                    handler.sendEmptyMessageDelayed(0, 1000);
                } else if (now > endTime) {
                    // Only setTimeText sets this back to true, so later in-progress ticks of this
                    // chain leave the text as it is.
                    isSetMatching = false;
                    setTextColor(Color.parseColor("#999999"));
                    setText(context.getResources().getString(R.string.competition_finish));
                    handler.removeMessages(0);
                } else {
                    if (isSetMatching) {
                        setTextColor(Color.parseColor("#99D468"));
                        setText(context.getResources().getString(R.string.competition_matching));
                    }
                    // Keeps ticking while in progress so the view switches to finished once now
                    // passes endTime.
                    handler.sendEmptyMessageDelayed(0, 1000);
                }
            }
        }
    };

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CountDownTextView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeMessages(0);
    }

    public void setTimeText(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        isSetMatching = true;
        long now = System.currentTimeMillis() / 1000;
        // A negative difference means the end is still in the future. Removing pending ticks first
        // keeps only one chain running when this is called again on a reused view, and
        // sendEmptyMessage runs the first tick at once.
        if (now - endTime < 0) {
            handler.removeMessages(0);
            handler.sendEmptyMessage(0);
        } else {
            setTextColor(Color.parseColor("#999999"));
            setText(context.getResources().getString(R.string.competition_finish));
        }

    }

    /**
     * Splits a positive second count into day, hour, minute and second parts by division and
     * remainder. Example: 90061 gives day 1 (90061 / 86400), hours 1 (3661 / 3600), minute 1 (61 /
     * 60) and second 1, so the text is day, hour and minute with no seconds.
     */
    private String countdown(long time) {
        String hoursStr = "";
        long s = 24 * 60 * 60;
        int day = (int) (time / s);
        long h = time % s;
        s = 60 * 60;
        int hours = (int) (h / s);
        h = time % s;
        s = 60;
        int minute = (int) (h / s);
        h = time % s;
        s = 1;
        int second = (int) (h / s);

        if (day != 0) {
            hoursStr += (day + context.getResources().getString(R.string.competition_day));
        }
        // Hours and minutes are never negative for the positive values the handler passes, so
        // these two parts are always appended, even when zero.
        if (hours >= 0) {
            hoursStr += (hours + context.getResources().getString(R.string.competition_hour));
        }

        if (minute >= 0) {
            hoursStr += (minute + context.getResources().getString(R.string.competition_minute));
        }

        // Seconds appear only when less than a day remains.
        if (day == 0) {
            hoursStr += (second + context.getResources().getString(R.string.competition_second));
        }
        return hoursStr;
    }

}
