// Stand-in for MPAndroidChart: the x axis.
package com.github.mikephil.charting.components;

public class XAxis extends b.h.b.a.c.a_2 {
    public enum XAxisPosition { BOTTOM }

    private XAxisPosition position = XAxisPosition.BOTTOM;
    private boolean avoidFirstLastClipping;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return avoidFirstLastClipping;
    }

    /** Keeps the first and last label inside the chart. */
    public void setAvoidFirstLastClipping(boolean enabled) {
        avoidFirstLastClipping = enabled;
    }

    public void R(XAxisPosition position) {
        setPosition(position);
    }

    public void a(c.h.b.a.d.i_2.a position) {
        setPosition(XAxisPosition.valueOf(position.name()));
    }

    public void R(b.h.b.a.c.h_2.a_2 position) {
        setPosition(XAxisPosition.valueOf(position.name()));
    }
}
