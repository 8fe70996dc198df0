/*
 * Base for the app's screens. onCreate sets a transparent status bar and inflates the subclass
 * layout. It then calls initData, the status bar adjustment and initView in that order, and stores
 * the screen density. Touch dispatch hides the soft keyboard when a press lands outside the
 * focused input. ensureBluetoothEnabled lets subclasses gate Bluetooth work on the adapter being
 * on.
 */
package com.xm.landavio.base.acitivity;

import android.app.Activity;
import android.content.Context;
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
import app.util2.AppConfig;
import app.util2.StatusBarUtils;
import app.util2.Validator;
import app.prefs.PrefsHelper;
import app.background.DensityUtils;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.landavio.R;

/**
 * Activity 基类。
 */
public abstract class BaseActivity extends AppCompatActivity {

    public Context context;

    /**
     * Fetched once when the activity object is constructed, before onCreate runs.
     */
    public BleClient bleHelper = BleClient.getInstance();


    /**
     * Only ACTION_DOWN gets the keyboard check; move and up events skip it and go straight to the
     * window.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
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

            // The press is still dispatched normally, so hiding the keyboard does not swallow the
            // tap on the touched view.
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Events that no view in the window consumes fall back to the activity's own onTouchEvent.
        return onTouchEvent(ev);
    }


    //检测蓝牙是否可用
    public boolean ensureBluetoothEnabled(final Activity activity) {
        // Returns true only when Bluetooth is on. Otherwise it shows the dialog and returns false
        // at once, before the user answers, so callers must stop and try again later. Pressing OK
        // asks BleClient to request enabling through the given activity.
        if (!bleHelper.isBluetoothEnabled()) {
            MessageDialog.show(this, getString(R.string.tips), getString(R.string.blue_is_not_open), getString(R.string.confirm)).setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog holder, View v) {
                    bleHelper.requestEnableBluetooth(activity);
                    return false;
                }
            });
            return false;
        }
        return true;
    }


    //初始化数据
    public abstract void initData();

    //初始化视图
    public abstract void initView();

    //布局ID
    public abstract int getLayoutResId();


    /**
     * Looks up the root view with id cl_main, so it must run after setContentView; if the layout
     * lacks that id, the margin step is skipped. The brand and model checks are independent. Brand
     * "Xiaomi" with model "MIX" applies translucent and then full-screen mode. Brand "Redmi" with
     * model "Note" gets only translucent mode, and any other brand with model "MIX" gets only full
     * screen.
     */
    public final void setupStatusBar() {
        // 获取当前的 Window
        Window window = getWindow();
        // 获取当前的 LayoutParams
        WindowManager.LayoutParams params = window.getAttributes();
        // 隐藏导航栏并保持沉浸式
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        // 更新参数
        window.setAttributes(params);
        // 获取根布局
        ConstraintLayout rootLayout = findViewById(R.id.cl_main);
        // lastValue holds the phone brand and lastUnit its model; only an exact, case-sensitive match counts.
        if (AppConfig.lastValue.equals("Redmi") || AppConfig.lastValue.equals("xiaomi") ||
                AppConfig.lastValue.equals("Xiaomi")) {
            StatusBarHelper.apply(this, StatusBarMode.TRANSLUCENT, status -> {
                // Pushes the root layout down by the status bar height so content is not drawn
                // under the bar; the cast needs a parent whose layout params are margin params.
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
        if (AppConfig.lastUnit.equals("MIX")) {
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
    }
    /**
     * The status bar color is set before super.onCreate. initData runs after the layout is set but
     * before setupStatusBar and initView, so subclasses can prepare data that their views read.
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
        //全屏与状态栏适配
        setupStatusBar();
        initView();
        //获取屏幕密度（像素密度）
        PrefsHelper.putFloat2("ScreenDensity", DensityUtils.getScreenDensity(this));
    }


}
