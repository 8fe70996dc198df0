/*
 * Mutable holder whose public fields mirror its getter and setter pairs; the setters store values
 * as given, with no range or null checks.
 */
package landavio.xm.landavio.bean;

import android.graphics.Paint;
import android.view.animation.Interpolator;

/** How the heart-rate wave of a workout page is drawn: its period, fill style, colour and pace. */
public class WaveDeviceData {

    public long duration;
    /**
     * A null style or interpolator is kept as null; the drawing code decides what that means.
     */
    public Paint.Style style;
    public int color;
    public Interpolator interpolator;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public Paint.Style getStyle() {
        return style;
    }

    public void setStyle(Paint.Style style) {
        this.style = style;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }
}
