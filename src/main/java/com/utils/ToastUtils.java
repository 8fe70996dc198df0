/*
 * Shows short toasts centred on the screen. Each show overload does nothing when the context is
 * null, and otherwise builds a fresh toast. The text and string-resource variants use the platform
 * layout, while the drawableId variants wrap the text in a plain TextView with the icon at its
 * left. myToast instead reuses one shared toast with a styled view and schedules its own cancel.
 */
package com.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.landavio.R;

public class ToastUtils {

    /**
     * Used only by myToast; it is created once from the application context and never cleared, so
     * a later call replaces the view of a toast that may still be on screen.
     */
    private static Toast mToast;

    /**
     * It is created when the class loads, so it posts to the looper of the thread that first uses
     * this class.
     */
    private static Handler mHandler = new Handler();

    private static Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {

            // This is posted only by myToast, after mToast has been assigned.
            mToast.cancel();
        }

    };

    public static void show(Context context, String txt) {
        if (context != null) {
            getToast(context, txt).show();
        }
    }

    public static void show(Context context, int resId) {
        if (context != null) {
            getToast(context, resId).show();
        }
    }

    public static void show(Context context, int resId, int drawableId) {
        if (context != null) {
            getToast(context, resId,drawableId).show();
        }
    }

    public static void show(Context context, String txt, int drawableId) {
        if (context != null) {
            getToast(context, txt, drawableId).show();
        }
    }

    @SuppressLint("ShowToast")
    private static Toast getToast(Context context, int resId) {
        Toast toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }

    @SuppressLint("ShowToast")
    private static Toast getToast(Context context, String txt) {
        Toast toast = Toast.makeText(context, txt, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }

    private static Toast getToast(Context context, int resId, int drawableId) {
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        TextView tv = new TextView(context);
        tv.setText(resId);
        tv.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
        toast.setView(tv);
        return toast;
    }

    private static Toast getToast(Context context, String txt, int drawableId) {
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        TextView tv = new TextView(context);
        tv.setText(txt);
        tv.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
        toast.setView(tv);
        return toast;
    }

    public static void myToast(Context mActivity,String msg,int id){
        // The pending hide is dropped first, so each new message gets its own full 1000 ms before
        // the cancel runs.
        mHandler.removeCallbacks(hideRunnable);
        if (mToast == null) {
            mToast = new Toast(mActivity.getApplicationContext());
        }
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.setDuration(Toast.LENGTH_SHORT);
        TextView tv = new TextView(mActivity.getApplicationContext());
        // An alpha of 155 out of 255 gives a translucent black box, and the id below is drawn as
        // an icon above the text.
        tv.setBackgroundColor(Color.argb(155, 0, 0, 0));
        tv.setCompoundDrawablePadding(DensityUtil.dip2px(mActivity, 5f));
        tv.setTextColor(mActivity.getResources().getColor(R.color.white));
        tv.setText(msg);
        tv.setCompoundDrawablesWithIntrinsicBounds(0,id,0,0);
        mToast.setView(tv);
        // The padding is given in dp and converted to pixels: 50 dp on the left and right, 40 dp
        // on top and 25 dp at the bottom.
        tv.setPadding(DensityUtil.dip2px(mActivity, 50f), DensityUtil.dip2px(mActivity, 40f), DensityUtil.dip2px(mActivity, 50f), DensityUtil.dip2px(mActivity, 25f));

        // 1秒后将其隐藏
        mHandler.postDelayed(hideRunnable, 1000);
        mToast.show();
    }

}
