/*
 * Wraps an Android PopupWindow made through a fluent Builder. The Builder collects layout, size,
 * background, animation and touch settings, inflates the layout in create, and lets a
 * ViewInterface wire the inflated views before the window is wrapped. A static field remembers the
 * window on screen, so show closes any earlier popup and dismissPopup can close it from anywhere
 * without holding a reference.
 */
package app.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** A popup window built step by step, whose views the caller binds when it is made; one is shown at a time. */
public class CommonPopupWindow implements PopupWindow.OnDismissListener {

    /**
     * Called once per create with the new window and its inflated root, so the caller can find
     * views and set listeners; layoutResId tells which layout it was.
     */
    public interface ViewInterface {
        void bindPopupView(PopupWindow popupWindow, View view, int layoutResId);
    }

    public static class Builder {
        private int layoutResId;
        private Drawable background;
        private int animationStyle;
        private boolean outsideTouchable;
        private boolean focusable;
        /**
         * Defaults are full width and content height; unset flags are false, the animation style
         * is 0 and the background is null.
         */
        private int width = ViewGroup.LayoutParams.MATCH_PARENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private ViewInterface viewInterface;

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setBackgroundDrawable(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setViewInterface(ViewInterface viewInterface) {
            this.viewInterface = viewInterface;
            return this;
        }

        public CommonPopupWindow create(Context context) {
            // Inflated with no parent, so the root's layout_ attributes are not applied and the
            // size comes from the builder; setView must have been called first, since no layout id
            // is set otherwise.
            View view = LayoutInflater.from(context).inflate(layoutResId, null);
            PopupWindow window = new PopupWindow(view, width, height, focusable);
            window.setBackgroundDrawable(background);
            window.setAnimationStyle(animationStyle);
            window.setOutsideTouchable(outsideTouchable);
            if (viewInterface != null) {
                // Binding runs before the window is wrapped or shown, so listeners are in place by
                // the first show.
                viewInterface.bindPopupView(window, view, layoutResId);
            }
            return new CommonPopupWindow(window);
        }
    }

    /**
     * The popup on screen, shared across all instances; only one is tracked at a time.
     */
    private static PopupWindow showing;
    private final PopupWindow window;

    private CommonPopupWindow(PopupWindow window) {
        this.window = window;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Shows the window at the bottom of the screen of this view. */
    public void show(View anchor) {
        // Any earlier popup is closed before this one takes the static slot.
        dismissPopup();
        showing = window;
        // Set before showing so the slot is cleared whichever way the window is dismissed,
        // including dismissPopup.
        window.setOnDismissListener(this);
        window.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public static void dismissPopup() {
        if (showing != null) {
            showing.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        // Clears the slot only while it still holds this window, so a late callback from an older
        // window cannot drop a newer one.
        if (showing == window) {
            showing = null;
        }
    }
}
