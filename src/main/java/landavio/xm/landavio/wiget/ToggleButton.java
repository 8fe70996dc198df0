/*
 * A custom-drawn switch whose state is held in one boolean. Taps flip the state, redraw the view
 * and report the new value. toggleOn and toggleOff set the state in code without calling the
 * listener.
 */
package landavio.xm.landavio.wiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a tap flips it and tells the listener; it draws a track in the "on" or "off" colour with the knob
 * at that end.
 */
public class ToggleButton extends View {

    public interface OnCheckListener {
        void onCheck(boolean on);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean on;
    private OnCheckListener listener;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The state is flipped and a redraw requested before the listener runs, so isOn inside
        // onCheck already returns the new value.
        setOnClickListener(v -> {
            on = !on;
            invalidate();
            if (listener != null) {
                listener.onCheck(on);
            }
        });
    }

    public void setOnCheckListener(OnCheckListener listener) {
        this.listener = listener;
    }

    public boolean isOn() {
        return on;
    }

    /**
     * This only sets and redraws the state; the listener is called only for taps.
     */
    public void toggleOn() {
        on = true;
        invalidate();
    }

    public void toggleOff() {
        on = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), w = getWidth();
        paint.setColor(on ? Color.parseColor("#4CBF65") : Color.parseColor("#C1C1CA"));
        // A corner radius of half the height turns the track into a pill.
        canvas.drawRoundRect(0, 0, w, h, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        // Example: with w = 100 and h = 40, the knob is centred at x = 80 when on and x = 20 when
        // off, with radius 18, which leaves a 2 px rim.
        canvas.drawCircle(on ? w - h / 2 : h / 2, h / 2, h / 2 - 2, paint);
    }
}
