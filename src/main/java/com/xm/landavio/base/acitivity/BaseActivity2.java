/*
 * Full-screen variant of the base screen. It uses the same keyboard-hiding touch dispatch and the
 * same initData, UI setup, initView order in onCreate. Unlike BaseActivity, it always hides the
 * system UI, with flags chosen by API level. It always offsets the root layout below the status
 * bar, without brand or model checks.
 */
package com.xm.landavio.base.acitivity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.base.util.StatusBarHelper;
import app.core.base.util.StatusBarMode;
import app.core.BleClient;
import app.util2.StatusBarUtils;
import app.util2.Validator;
import app.prefs.PrefsHelper;
import app.background.DensityUtils;

import com.landavio.R;

/**
 * 全屏 Activity 基类。
 */
public abstract class BaseActivity2 extends AppCompatActivity {
    public BaseActivity2() {
        BleClient.getInstance();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Same keyboard handling as BaseActivity: only a press outside the focused input hides the
        // keyboard, and the press is still dispatched.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获取目前得到焦点的View
            View v = getCurrentFocus();

            //dispatchTouchEvent是Activity、View事件分发的起点，让所有的触屏事件都先经过这边,可以直接拿到TouchEvent
            if (Validator.isShouldHideKeyboard(v, ev)) {
                //点击输入框外面隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    //清除输入框焦点
                    v.clearFocus();
                }
            }

            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    //初始化数据
    public abstract void initData();

    //初始化视图
    public abstract void initView();

    //布局ID
    public abstract int getLayoutResId();


    /**
     * Always requests full-screen mode, then moves the cl_main root down by the status bar height
     * when a status bar is reported; layouts without cl_main are left as they are.
     */
    public final void setFullScreen(){
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        window.setAttributes(lp);

        // 获取根布局
        ConstraintLayout rootLayout = findViewById(R.id.cl_main);
        StatusBarHelper.apply(this, StatusBarMode.FULL_SCREEN, status -> {
            if (status.hasStatusBar() && rootLayout != null) {
                // 获取状态栏高度
                int statusBarHeight = status.getStatusBarHeight();
                // 转换为 MarginLayoutParams
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)
                        rootLayout.getLayoutParams();
                // 设置 margin top
                layoutParams.topMargin = statusBarHeight;
                // 请求更新
                rootLayout.requestLayout();
            }
        });

    }
    /**
     * API 12 to 18 gets the hide-navigation and fullscreen flags; API 19 and up also gets
     * immersive sticky, which those older levels lack. On API 11 and below neither branch runs,
     * but setFullScreen still does. For example, API 16 takes the first branch and API 30 the
     * second.
     */
    public void setupSystemUi() {
        // 取得当前AndroidSDK版本号
        final int curApiVersion = Build.VERSION.SDK_INT;
        if (curApiVersion > Build.VERSION_CODES.HONEYCOMB &&
                curApiVersion < Build.VERSION_CODES.KITKAT) {
            View decorView;
            decorView = getWindow().getDecorView();
            // 设置系统UI标志
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (curApiVersion >= Build.VERSION_CODES.KITKAT) {
            View decorView;
            decorView = getWindow().getDecorView();
            final int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(flags);
        }
        //全屏适配
        setFullScreen();
    }

    /**
     * The layout must be set before setupSystemUi, because setFullScreen looks up cl_main;
     * initData runs first and initView last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 设置状态栏颜色为透明
        StatusBarUtils.setStatusBarColor(this, R.color.translate);
        // 设置状态栏为暗色模式
        StatusBarUtils.reapplyStatusBarDarkMode(getWindow());
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        initData();
        //设置系统UI
        setupSystemUi();
        initView();
        //获取屏幕密度（像素密度）
        PrefsHelper.putFloat2("ScreenDensity", DensityUtils.getScreenDensity(this));
    }


}
