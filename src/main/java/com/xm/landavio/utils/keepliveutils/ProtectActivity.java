package com.xm.landavio.utils.keepliveutils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * One-pixel window meant to sit on screen while it is off. Any touch, or resuming with the screen
 * interactive, finishes it.
 */
public class ProtectActivity extends Activity {

    /**
     * Static but weak, so other code can reach the live instance without keeping it from being
     * collected.
     */
    public static WeakReference<ProtectActivity> activityRef = null;

    public void finishIfNotFinishing() {
        if (!isFinishing())
            finish();
    }

    /**
     * 设置窗口的属性,坐标,大小等
     */
    public void setupWindow() {
        // Set first, so the reference exists before the window is shrunk and the views are
        // initialised.
        activityRef = new WeakReference<>(this);
        Window wnd = getWindow();
        //窗口正常显示,左上角坐标定位是左上角
        //但是调整窗口大小需要改width,height的值
        wnd.setGravity(Gravity.LEFT | Gravity.TOP);
        //定位了坐标,初始都是0了
        WindowManager.LayoutParams params = wnd.getAttributes();
        params.x = 0;
        params.y = 0;
        //1像素!!
        params.height = 1;
        params.width = 1;
        wnd.setAttributes(params);
    }


    /**
     * 界面事件处理
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        finishIfNotFinishing();
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 当前屏幕是否处于交互状态
     */
    @SuppressWarnings("deprecation")
    public final boolean isScreenInteractive() {
        Context ctx = getApplicationContext();
        PowerManager powerManager = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
        // isInteractive exists from API 20 (KITKAT_WATCH). Older devices fall back to the
        // deprecated isScreenOn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            return powerManager.isInteractive();
        } else {
            return powerManager.isScreenOn();
        }
    }


    /**
     * 系统生命周期
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        initViews();
        initData();
    }

    /**
     * 系统生命周期
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only when it still points at this instance, because a newer instance may already
        // have replaced it.
        if (activityRef != null && activityRef.get() == this)
            activityRef = null;
    }


    @Override
    public void onResume() {
        super.onResume();
        // An interactive screen means the user is back, so the activity removes itself.
        if (isScreenInteractive()) {
            finishIfNotFinishing();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finishIfNotFinishing();
        return super.onTouchEvent(event);
    }

    public void initViews() {

    }

    public void initData() {
    }


}
