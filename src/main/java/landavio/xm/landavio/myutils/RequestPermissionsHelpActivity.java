/*
 * Runs a runtime permission request from a near-invisible helper activity and reports the outcome
 * to a callback. launch stores the callback in a static field and starts the activity with the
 * permission names as an extra. onCreate shrinks the window and calls requestFromIntent, which
 * moves the callback into the instance. requestMissingPermissions asks only for permissions not
 * yet granted, or reports success at once. The system result goes through
 * onRequestPermissionsResult into handleResult, which reports granted or denied and finishes.
 */
package landavio.xm.landavio.myutils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import common.app.core.helper.PermissionHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 权限申请辅助Activity,申请经过系统回调，调用对应的接口，实现申请结果处理。
 *
 */

public class RequestPermissionsHelpActivity extends AppCompatActivity {
    /**
     * 权限申请回调，一次性静态引用
     */
    public static PermissionHelper.PermissionCallback permissionCallback;
    /**
     * Random value from 0 to 999 set in requestMissingPermissions; handleResult compares its own
     * parameter only against -1 and never reads this field.
     */
    public int requestCode;
    public PermissionHelper.PermissionCallback callback;


    /**
     * 处理intent中的申请请求
     */
    public final void requestFromIntent() {
        // Takes over the static callback and clears it, so each launch's callback is used once and
        // never handed to a later instance. A recreated instance keeps the callback of the one it replaces.
        Object retained = getLastCustomNonConfigurationInstance();
        if (retained != null) {
            callback = (PermissionHelper.PermissionCallback) retained;
        } else {
            callback =  permissionCallback;
            permissionCallback = null;
        }
        // The extra key must match the one launch writes.
        String[] permissions = getIntent().getStringArrayExtra("permissions");
        if (permissions != null && permissions.length > 0) {
            //调用权限请求
            requestMissingPermissions(permissions);
        } else {
            // A launch with a null or empty array ends here, before any callback is invoked.
            throw new NullPointerException("申请的权限列表不能为空！");
        }
    }

    /**
     * 请求缺失权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    public final void requestMissingPermissions(String[] permissions) {
        //每次请求使用随机请求码
        requestCode = new Random().nextInt(1000);

        // For example, if two permissions are asked for and one is already held, only the other
        // goes to the system; if nothing is missing, success is reported without a system dialog.
        List<String> ungrantedPermissions = getUngrantedPermissions(permissions);
        if (ungrantedPermissions.size() > 0) {
            requestPermissions(ungrantedPermissions.toArray(new String[ungrantedPermissions.size()]),
                    requestCode);
        } else {
            if (callback != null) {
                callback.onGranted();
            }
            if (!isFinishing()) {
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置窗口位置
        Window window = getWindow();
        // Pinning the window to the top-left corner at 1 by 1 pixel keeps the helper activity
        // practically invisible while the system dialog shows.
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        //设置窗口坐标
        params.x = 0;
        params.y = 0;
        //设置窗口宽高
        params.height = 1;
        params.width = 1;
        window.setAttributes(params);
        //调用请求
        requestFromIntent();
    }

    /**
     * 销毁时释放回调
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // On a configuration change the framework calls onRetainCustomNonConfigurationInstance
        // before onDestroy, so the callback is already handed over when this clears it.
        callback = null;
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return callback;
    }

    /**
     * 系统返回权限申请结果回调，在此做对应处理
     *
     * @param requestCode  自定义请求码
     * @param permissions  定义权限列表
     * @param grantResults 允许权限列表
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        handleResult(requestCode, grantResults);
    }

    /**
     * 申请结果处理
     */
    public void handleResult(int requestCode, @NonNull int[] grantResults) {
        // Results are not matched against the random requestCode; any code other than -1 is
        // treated as this activity's request.
        if (requestCode == -1) {
            return;
        }
        if (allGranted(grantResults)) {
            //返回申请成功结果
            if (callback != null) {
                callback.onGranted();
            }
            finish();
        } else {
            //返回申请失败结果
            if (callback != null) {
                callback.onDenied();
            }
            //若是没有允许，关闭辅助的Activity
            finish();
        }
    }

    public final List<String> getUngrantedPermissions(String[] permissions) {
        List<String> ungrantedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            // Only entries reported as PERMISSION_DENIED are collected, in input order.
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
                ungrantedPermissions.add(permission);
            }
        }
        return ungrantedPermissions;
    }


    /**
     * 判断是否允许权限列表
     */
    public static boolean allGranted(@NonNull int[] grantResults) {
        // An empty result array counts as not granted.
        if (grantResults.length == 0) {
            return false;
        }
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 启动权限申请辅助Activity
     *
     * @param context    上下文，支持Application级别Context
     * @param permission 传递申请权限列表
     * @param callback   回调事件
     */
    public static void launch(Context context, @NonNull String[] permission, PermissionHelper.PermissionCallback callback) {
        Intent intent = new Intent(context, RequestPermissionsHelpActivity.class);
        intent.putExtra("permissions", permission);
        // Needed because the context may be an Application, which cannot start an activity without
        // a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // Set after startActivity; when launch runs on the main thread, the new activity's
        // onCreate comes later, so requestFromIntent still finds this value.
        permissionCallback = callback;
    }
}
