/*
 * Drives the mine tab: it holds the activity handed in by MineFragment, exposes user data through
 * lazily created LiveData and handles QR scanning. setActivity must be called before any method
 * that touches activity. prepareScan builds a camera permission description and returns at once if
 * the camera is already granted. Otherwise startScan requests the permission through
 * EasyPermissions with code 128, or opens CaptureActivity once the permission is held. Scan
 * results go out through loadData, and the outcome arrives in successJson or loadDataFail. Each
 * navigation method sends a user with no uid to login instead of the requested page.
 */
package com.xm.landavio.main.model;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import app.util2.IntentNavigator;
import app.util2.Validator;
import app.prefs.PrefsHelper;

import support.widget.dialog.tip.DeviceScanUtils;

import com.db.policylib.PermissionPolicy;
import com.db.policylib.Policy;
import com.landavio.R;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.xm.landavio.base.model.FitBaseNetModel;
import com.xm.landavio.common.bean.UserDataBean;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class FitMineModel extends FitBaseNetModel {

    /**
     * This is the permission set that startScan checks and requests.
     */
    public String[] permissions = {Manifest.permission.CAMERA};

    public Activity activity;
    public List<PermissionPolicy> permissionItems;
    /**
     * prepareScan stores this value, and startScan reuses it when it opens the scanner.
     */
    public int requestCode;


    public MutableLiveData<UserDataBean> userDataLive;

    public FitMineModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 扫码前检查相机权限
     */
    public void prepareScan(int requestCode) {
        // The code is stored so that a later startScan call, including one made after the
        // permission is granted, uses the same request code.
        this.requestCode = requestCode;
        permissionItems = new ArrayList<>();
        PermissionPolicy cameraItem = new PermissionPolicy();
        cameraItem.setPermission(Manifest.permission.CAMERA);
        cameraItem.setTitle(activity.getString(R.string.camera_permission));
        cameraItem.setDes(activity.getString(R.string.scan_qrcode_message));
        cameraItem.setIcon(R.mipmap.take_photo);
        cameraItem.setRequest(true);

        // When the camera is already granted, the list stays empty and the method returns without
        // calling startScan.
        if (!Policy.getInstance().hasPermission(activity, Manifest.permission.CAMERA)) {
            permissionItems.add(cameraItem);
        }

        if (permissionItems.size() == 0) {
            //表示要说明的权限都已获取
            return;
        }
        //获取权限
        startScan();
    }

    /**
     * The annotation ties this method to request code 128, the same code passed when the
     * permission is requested below.
     */
    @AfterPermissionGranted(128)
    public void startScan() {
        if (EasyPermissions.hasPermissions(activity, permissions)) {
            Intent intent = new Intent(activity, CaptureActivity.class);
            activity.startActivityForResult(intent, requestCode);
        } else {
            // The same code 128 as the annotation links this request to the method above.
            EasyPermissions.requestPermissions(activity, getString(R.string.camera_permission)
                    , 128, permissions);
        }
    }

    public MutableLiveData<UserDataBean> getUserDataLive() {
        // LiveData is created on first access, so postUserData works before any observer has asked
        // for it.
        if (null == userDataLive) {
            userDataLive = new MutableLiveData<>();
        }
        return userDataLive;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void submitScanResult(String result) {
        loadData(getHttpApi().downloadFile(result));
    }

    public void postUserData(UserDataBean userData) {
        // postValue hands the value to the main thread, so it can be called from any thread. If
        // values are posted quickly, observers receive only the latest.
        getUserDataLive().postValue(userData);
    }

    public void openFirstPage() {
        // PrefsHelper.isUidEmpty decides between the login screen and the requested page; the
        // other open methods below follow the same rule.
        if (PrefsHelper.isUidEmpty()) {
            IntentNavigator.openLoginWay(activity);
        } else {
            IntentNavigator.openMineBodyData(activity);
        }
    }

    public void openSecondPage() {
        if (PrefsHelper.isUidEmpty()) {
            IntentNavigator.openLoginWay(activity);
        } else {
            IntentNavigator.openMineInformation(activity);
        }
    }

    public void openThirdPage() {
        if (PrefsHelper.isUidEmpty()) {
            IntentNavigator.openLoginWay(activity);
        } else {
            IntentNavigator.openMineSetting(activity);
        }
    }

    public void openFourthPage() {
        if (PrefsHelper.isUidEmpty()) {
            IntentNavigator.openLoginWay(activity);
        } else {
            IntentNavigator.openMyCourse(activity);
        }
    }

    public void openFifthPage() {
        if (PrefsHelper.isUidEmpty()) {
            IntentNavigator.openLoginWay(activity);
        } else {
            IntentNavigator.openMyTrainPlan(activity);
        }
    }

    public void openSixthPage() {
        if (PrefsHelper.isUidEmpty()) {
            IntentNavigator.openLoginWay(activity);
        } else {
            IntentNavigator.openSportRecord(activity);
        }
    }

    public void sendFeedbackEmail() {
        // The email is opened with the feedback subject, an empty body and the address from
        // resources.
        Validator.sendEmail(activity, activity.getString(R.string.k_feedback), "", activity.getString(R.string.company_email));
    }

    @Override
    public void successJson(String json) {
        // activity must be an AppCompatActivity, or this cast throws ClassCastException.
        DeviceScanUtils.showToast((AppCompatActivity) activity, R.string.login_success, DeviceScanUtils.ToastType.ERROR);
    }

    @Override
    public void loadDataFail() {
        // The base failure handling runs before the toast is shown.
        super.loadDataFail();
        DeviceScanUtils.showToast((AppCompatActivity) activity, R.string.login_failed, DeviceScanUtils.ToastType.ERROR);
    }
}
