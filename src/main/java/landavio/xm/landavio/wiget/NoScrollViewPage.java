/*
 * A view pager whose swipe paging stays off until setScanScroll(true) is called. While paging is
 * off it neither intercepts nor handles touches, so they go to its children and its parent.
 * setCurrentItem still changes pages from code.
 */
package landavio.xm.landavio.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPage extends ViewPager {

    public boolean scanScroll = false;

    public NoScrollViewPage(Context context) {
        super(context);
    }

    public NoScrollViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        /*
         * 是否拦截子 View 的点击事件（返回true 的时候拦截，不再传递给子 View），
         *
         * 如果返回 true，onInterceptTouchEvent 在一个 move 或者 up 事件传过来之后不会再次被调用
         */
        if (scanScroll) {
            // With scrolling on, the ViewPager's own gesture handling runs unchanged.
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scanScroll) {
            return super.onTouchEvent(ev);
        } else {
            // Returning false leaves the event unconsumed, so it passes on to the parent.
            return false;
        }

    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }


    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);

    }

    public void setScanScroll(boolean b) {
        scanScroll = b;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);

    }
}
