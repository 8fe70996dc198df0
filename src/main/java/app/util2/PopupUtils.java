/*
 * Builds and shows one PopupWindow at a time, keeping the window, its content view, the activity
 * window it dims and the builder in static fields shared by every instance. Callers configure a
 * PopupBuilder, call show(context) to create the window and run the optional view callback, then
 * call showPopup on the returned object to display it. Dismissing, through the builder as dismiss
 * listener or through dismissPopup, restores the dimmed activity window to full opacity. Because
 * the state is static, building a second popup replaces the first one's references.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;

/****
 * 封装好的PopupWindow工具类，可通过Builder灵活使用
 *
 */
public class PopupUtils {

    public static PopupWindow popupWindow;
    public static PopupBuilder builder;
    public static View contentView;
    public static Window window;

    /**
     * Creating any instance replaces the shared builder with a fresh one, so after show()
     * getBuilder returns default settings.
     */
    public PopupUtils() {
        builder = new PopupBuilder();
    }

    public static PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public static PopupWindow setPopupWindow(PopupWindow popupWindow) {
        PopupUtils.popupWindow = popupWindow;
        return popupWindow;
    }

    public static View getContentView2() {
        return contentView;
    }

    public static View setContentView(View contentView) {
        PopupUtils.contentView = contentView;
        return contentView;
    }

    public static Window getWindow() {
        return window;
    }

    public static Window setWindow(Window window) {
        PopupUtils.window = window;
        return window;
    }

    /**
     * Restores the activity window's alpha before dismissing. When called from onDismiss the popup
     * is already hidden, so only the alpha step has an effect.
     */
    public static void dismissPopup() {
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = 1;
            window.setAttributes(params);
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Lazily makes the shared builder; settings made on it last until show() replaces it.
     */
    public static PopupBuilder getBuilder() {
        if (builder == null) {
            builder = new PopupBuilder();
        }
        return builder;
    }


    /**
     * ViewState在Inflate完毕后进行属性设置
     */
    public interface PopupViewInitListener {
        void onPopupShown(PopupWindow window, View contentView, int layoutId);
    }


    /**
     * 显示PopupWindow，parent不可见时显示在左上角，否则显示在底部
     *
     * @param parent 参照view
     */
    public PopupUtils showPopup(View parent) {
        // A parent marked GONE puts the popup at the screen's top-left; otherwise it is anchored
        // to the bottom. show() must run first, since popupWindow is read from the shared field.
        if (parent.getVisibility() == View.GONE) {
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        } else {
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            if (popupWindow != null) {
                popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            }
        }
        return this;
    }

    /****
     * builder,传入Context，调用show，获得PopupUtils
     *
     */
    public static class PopupBuilder implements PopupWindow.OnDismissListener {

        /**
         * Set by show(); applyPopup uses it to inflate the layout and, when it is an Activity, to
         * dim that activity's window.
         */
        public Context context;
        /**
         * Zero width or height means size to content; applyPopup then overwrites both with the
         * measured size.
         */
        public int width;
        public int height;
        public boolean touchable = true;
        public boolean focusable = true;
        public boolean outsideTouchable = true;
        public boolean dimBackground = false;
        public Drawable background;
        public PopupViewInitListener callback;
        public int layoutResId;
        /**
         * -1 keeps the PopupWindow's default animation.
         */
        public int animationStyle = -1;
        /**
         * Alpha applied to the activity window when dimBackground is set; the default 1 leaves it
         * fully opaque.
         */
        public float dimAmount = 1f;

        /**
         * 创建PopupWindow
         */
        public final void applyPopup() {
            //设置了布局id时生成View
            if (layoutResId != 0) {
                // Inflated without a parent, so the layout root's own layout parameters are not
                // applied. With no layout id, the content view set earlier through setContentView
                // is used.
                View view = LayoutInflater.from(context).inflate(layoutResId, null);
                PopupUtils.setContentView(view);
            }
            // A fixed size is used only when both values are non-zero; otherwise the window wraps
            // its content.
            if (width != 0 && height != 0) {
                PopupUtils.setPopupWindow(new PopupWindow(PopupUtils.getContentView2(), width, height));
            } else {
                PopupUtils.setPopupWindow(new PopupWindow(PopupUtils.getContentView2(),
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            PopupUtils.getPopupWindow().setTouchable(touchable);
            PopupUtils.getPopupWindow().setFocusable(focusable);
            PopupUtils.getPopupWindow().setOutsideTouchable(outsideTouchable);

            //设置背景
            if (background != null) {
                PopupUtils.getPopupWindow().setBackgroundDrawable(background);
            } else {
                // A blank ColorDrawable is used when none is given, so a background is always set.
                PopupUtils.getPopupWindow().setBackgroundDrawable(new ColorDrawable());
            }

            //设置pop动画
            if (animationStyle != -1) {
                PopupUtils.getPopupWindow().setAnimationStyle(animationStyle);
            }

            //未设置宽高时测量ContentView
            if (width == 0 || height == 0) {
                // Measures with an AT_MOST bound so the content reports its natural size, which is
                // written back into width and height.
                measureView(PopupUtils.getContentView2());
                width = PopupUtils.getPopupWindow().getContentView().getMeasuredWidth();
                height = PopupUtils.getPopupWindow().getContentView().getMeasuredHeight();
            }

            //设置显示背景变暗
            Activity activity = context instanceof Activity ? (Activity) context : null;
            if (activity != null && dimBackground) {
                float alpha = dimAmount;
                if (!(alpha >= 0.0f) && !(alpha <= 1.0f)) {
                    alpha = 0.7f;
                }
                // Keeps the activity window in the shared field so dismissPopup can later restore
                // its alpha.
                PopupUtils.setWindow(activity.getWindow());
                WindowManager.LayoutParams lp = PopupUtils.getWindow().getAttributes();
                lp.alpha = alpha;
                PopupUtils.getWindow().setAttributes(lp);
            }

            //关闭事件
            PopupUtils.getPopupWindow().setOnDismissListener(this);

            // Applies the settings changed above to the window.
            PopupUtils.getPopupWindow().update();
        }


        /**
         * 创建pop并返回PopupUtils
         * 配合{@link PopupViewInitListener}可直接方便的对ContentView注册事件和赋值，
         * 而不必在调用处重复编写相同代码
         *
         * @param context context
         * @return PopupUtils 可调用showPopup进行显示
         */
        public PopupUtils show(Context context) {
            // The context must be set before applyPopup, which reads it.
            this.context = context;
            // Created before applyPopup; its constructor resets the shared builder, though this
            // builder object still serves as the dismiss listener.
            PopupUtils popupUtils = new PopupUtils();
            //执行applyPopup
            applyPopup();
            //添加layout改变监听回调，通过外部直接对View操作
            if (callback != null && layoutResId != 0) {
                // Runs only when a layout id was given, passing the freshly inflated view so the
                // caller can fill it and set listeners.
                callback.onPopupShown(PopupUtils.getPopupWindow(), PopupUtils.getContentView2(), layoutResId);
            }
            return popupUtils;
        }

        /****
         * 测量View
         *
         */
        public final void measureView(View view) {
            // (1 << 30) - 1 is the largest size a MeasureSpec's 30-bit size field can hold, so the
            // bound does not limit the view in practice.
            int width = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
            int height = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
            view.measure(width, height);
        }

        /**
         * 设置外部可触摸
         *
         * @param touchable 外部是否可触摸
         */
        public PopupBuilder setOutsideTouchable2(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        /****
         * 设置动画样式
         *
         * @param dir 动画样式id
         */
        public PopupBuilder setAnimationStyle2(@StyleRes int dir) {
            this.animationStyle = dir;
            return this;
        }

        /**
         * 设置可获取焦点
         *
         * @param focusable 是否可获取焦点
         */
        public PopupBuilder setFocusable2(boolean focusable) {
            this.focusable = focusable;
            return this;
        }


        /**
         * 设置背景
         *
         * @param background 背景
         */
        public PopupBuilder setBackground(Drawable background) {
            this.background = background;
            return this;
        }

        /**
         * 设置宽高，任一为0时自适应
         */
        public PopupBuilder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * 配置布局文件ID
         *
         * @param layoutResId id
         */
        public PopupBuilder setLayoutResId(@LayoutRes int layoutResId) {
            //清空之前的ContentView
            PopupUtils.setContentView(null);
            this.layoutResId = layoutResId;
            return this;
        }

        /**
         * 设置布局回调
         *
         * @param callback viewInitListener，用于View状态设置
         */
        public PopupBuilder setCallback(PopupViewInitListener callback) {
            this.callback = callback;
            return this;
        }

        @Override
        public void onDismiss() {
            // Runs dismissPopup however the window closes, such as by an outside touch, so the
            // activity window alpha is reset to 1.
            dismissPopup();
        }
    }
}
