/*
 * A relative layout that stops an enclosing ScrollView from intercepting a gesture that starts
 * over it, and lets the ScrollView intercept again when the finger lifts.
 */
package landavio.xm.landavio.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

public class MapContainer extends RelativeLayout {

    public ScrollView scrollView;

    public MapContainer(Context context) {
        super(context);
    }

    public MapContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returns false in every case, so children still receive each event. setScrollView must be
        // called first, or this throws a NullPointerException.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            scrollView.requestDisallowInterceptTouchEvent(false);
        } else {
            scrollView.requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes any event no child handled, so the gesture stays with this view instead of
        // going up to the ScrollView.
        return true;
    }

    // 设置父scrollview
    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

}
