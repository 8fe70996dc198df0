/*
 * Shows the signed-in user's profile tab: each resume fills the name, level, weekly totals, weight
 * and avatar from stored preferences, then asks the server to sync user info through a callback
 * that receives this fragment. Taps on the bound rows are routed by onViewClicked, which opens the
 * matching screen only when a uid is stored and otherwise opens the login screen and finishes the
 * host activity. The QR entry opens the scanner directly or goes through the camera-permission
 * path, and onActivityResult sends a qualifying scan result, tagged with the uid, to the server.
 */
package landavio.xm.landavio.ui.index;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.db.policylib.Policy;
import com.db.policylib.PermissionPolicy;

import com.landavio.R;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util2.Validator;
import app.prefs.PrefsHelper;
import app.prefs.RequestParams;
import app.common.core.util.StatusBarUtil;
import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import base.app.common.ui.index.ScanResultCallback;
import base.app.common.ui.index.UserInfoCallback;

import landavio.xm.landavio.ui.course.MyCourseActivity;
import landavio.xm.landavio.ui.login_resister.LoginWayActivity;
import landavio.xm.landavio.ui.mine.MineBodyDataActivity;
import landavio.xm.landavio.ui.mine.MineInformationActivity;
import landavio.xm.landavio.ui.mine.MineSettingActivity;
import landavio.xm.landavio.ui.record.SportRecordActivity;
import landavio.xm.landavio.ui.training.MyTrainPlanActivity;

import lib.dialog.core.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;

import pub.devrel.easypermissions.EasyPermissions;

public class MineFragment extends Fragment {

    @BindView(R.id.tv_mine_name)
    public TextView tvMineName;
    @BindView(R.id.tv_mine_level)
    public TextView tvMineLevel;
    @BindView(R.id.ll_mine_modification_data)
    public LinearLayout llMineModificationData;
    @BindView(R.id.ll_mine_data)
    public LinearLayout llMineData;
    @BindView(R.id.tv_this_week_consume)
    public TextView tvThisWeekConsume;
    @BindView(R.id.tv_this_week_sport_all_time)
    public TextView tvThisWeekSportAllTime;
    @BindView(R.id.ll_treadmill_sport_data)
    public LinearLayout llSportData;
    @BindView(R.id.tv_last_record_day)
    public TextView tvLastRecordDay;
    @BindView(R.id.tv_weight)
    public TextView tvWeight;
    @BindView(R.id.ll_body_data)
    public LinearLayout llBodyData;
    @BindView(R.id.ll_mine_plan)
    public LinearLayout llMinePlan;
    @BindView(R.id.ll_mine_course)
    public LinearLayout llMineCourse;
    @BindView(R.id.ll_mine_feedback)
    public LinearLayout llMineFeedback;
    @BindView(R.id.ll_setting)
    public LinearLayout llSetting;
    @BindView(R.id.iv_mine_data)
    public CircleImageView ivMineData;
    @BindView(R.id.ll_scan_qrcode)
    public LinearLayout llScanQrcode;
    @BindView(R.id.tv_connect_email)
    public TextView tv_connect_email;
    @BindView(R.id.tv_weight_unit)
    public TextView tvWeightUnit;

    /**
     * Set in onCreateView; onActivityResult uses it for the scan-failed message.
     */
    public ToastHelper toastHelper;

    /**
     * The only permission checked and requested for scanning.
     */
    public String[] mCameraPerms = {Manifest.permission.CAMERA};
    /**
     * Rebuilt on each call to buildPermissionItems; holds the camera item only while CAMERA is
     * missing.
     */
    public List<PermissionPolicy> mPermissionItems;
    /**
     * Request code for the scanner activity, kept apart from 128, the permission request code, so
     * onActivityResult can recognize scan results.
     */
    public int scanRequestCode = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Styles the host activity's status bar each time this view is created, since every tab
        // shares the activity's window.
        StatusBarUtil.setStatusBarColor(getActivity(), R.color.colorWhite);
        StatusBarUtil.setTranslucentStatus(getActivity().getWindow());
        View view = inflater.inflate(R.layout.mine_fragment, container, false);
        // Binds the annotated fields and the click handler to this view; the fields are null
        // before this call.
        ButterKnife.bind(this, view);
        toastHelper = new ToastHelper(getActivity());
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume picks up values stored by other screens while this tab was
        // hidden.
        refreshUserInfo();
    }

    public final void refreshUserInfo() {
        tvMineName.setText(PrefsHelper.getString("nickName"));
        tvLastRecordDay.setText(PrefsHelper.getString("days"));
        // Level is shown with a prefix, e.g. a stored 3 appears as LV 3.
        tvMineLevel.setText("LV " + PrefsHelper.getString("level"));
        tvThisWeekConsume.setText(PrefsHelper.getString("sevenCalories"));
        // Weight text and its unit label come from separate helpers and are set as a pair.
        tvWeight.setText(PrefsHelper.formatWeight(PrefsHelper.getString("weight")));
        tvWeightUnit.setText(PrefsHelper.getWeightUnit());
        tvThisWeekSportAllTime.setText(PrefsHelper.getString("time"));
        // The logo is shown while the avatar loads.
        Glide.with(getActivity()).load(PrefsHelper.getString("avatar")).placeholder(R.mipmap.logo).into(ivMineData);
        // Overwrites the name set above with a sign-in prompt when no uid is stored.
        if(PrefsHelper.getString("uid").equals("")) tvMineName.setText(getString(R.string.please_sign_in));

        // Runs after the views are filled from preferences, so the screen shows stored values
        // until the callback handles the response.
        ApiClient.syncUserInfo(RequestParams.getOptionalParams(null,null), new ApiCallback(new UserInfoCallback(this)));
    }

    /**
     * Builds the camera item shown in the permission request. The item is added only when
     * CAMERA is not held. With an empty list the method returns without calling
     * startScan.
     */
    public final void buildPermissionItems() {
        // A fresh list on each call keeps the camera item from being added twice.
        mPermissionItems = new ArrayList<PermissionPolicy>();
        PermissionPolicy permissionCamera = new PermissionPolicy();
        permissionCamera.setPermission(Manifest.permission.CAMERA);
        permissionCamera.setTitle(getString(R.string.camera_permission));
        permissionCamera.setDes(getString(R.string.scan_qrcode_message));
        permissionCamera.setIcon(R.mipmap.take_photo);
        permissionCamera.setRequest(true);

        if (!Policy.getInstance().hasPermission(getActivity(), Manifest.permission.CAMERA))
            mPermissionItems.add(permissionCamera);
        if (mPermissionItems.size() == 0) return;
        startScan();
    }

    @AfterPermissionGranted(128)
    public void startScan() {
        // With the camera permission granted, the scanner opens directly. Otherwise the camera
        // permission is requested under code 128, and a grant calls this method again.
        if (EasyPermissions.hasPermissions(getActivity(), mCameraPerms))
            startActivityForResult(new Intent(getActivity(), CaptureActivity.class), scanRequestCode);
        else EasyPermissions.requestPermissions(getActivity(), getString(R.string.camera_permission), 128, mCameraPerms);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored here.
        if (requestCode == scanRequestCode) {
            // A null intent or missing extras ends handling with no message to the user.
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null)
                    return;
                // result type 1: scan succeeded, 2: scan failed
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    // Only results containing both m= and s= are sent; for example ...?m=5&s=9
                    // becomes ...?m=5&s=9&uid= followed by the stored uid. Other successful scans
                    // are dropped without feedback.
                    if(result != null && result.contains("m=") && result.contains("s=")) {
                        result = result + "&uid=" + PrefsHelper.getString("uid");
                        ApiClient.scanCode(result,new ApiCallback(new ScanResultCallback(this)));
                    }
                } else if (bundle.getInt("result_type") == 2)
                    toastHelper.show(getString(R.string.scan_failed));
            }
        }
    }

    @OnClick({R.id.ll_setting, R.id.ll_mine_modification_data, R.id.ll_treadmill_sport_data,R.id.ll_body_data,
            R.id.ll_mine_plan, R.id.ll_mine_course,R.id.ll_mine_feedback, R.id.iv_mine_data, R.id.ll_scan_qrcode})
    public void onViewClicked(View view) {
        // Every branch except feedback needs a stored uid; without one it opens LoginWayActivity
        // and finishes the host activity, removing the main screen from the back stack.
        switch (view.getId()) {
            case R.id.ll_setting:
                if(!PrefsHelper.getString("uid").equals("")) startActivity(new Intent(getActivity(), MineSettingActivity.class));
                else {
                    startActivity(new Intent(getActivity(), LoginWayActivity.class));
                    getActivity().finish();
                }
                break;
            case R.id.ll_mine_modification_data:
                if(!PrefsHelper.getString("uid").equals("")) getActivity().startActivity(new Intent(getActivity(), MineInformationActivity.class));
                else {
                    startActivity(new Intent(getActivity(), LoginWayActivity.class));
                    getActivity().finish();
                }
                break;
            case R.id.ll_scan_qrcode:
                if(!PrefsHelper.getString("uid").equals("")){
                    // With CAMERA already held the scanner opens at once; otherwise
                    // buildPermissionItems leads to startScan, which requests the permission.
                    if (EasyPermissions.hasPermissions(getActivity(), mCameraPerms))
                        startActivityForResult(new Intent(getActivity(), CaptureActivity.class), scanRequestCode);
                    else buildPermissionItems();
                }
                else {
                    startActivity(new Intent(getActivity(), LoginWayActivity.class));
                    getActivity().finish();
                }
                break;
            case R.id.ll_treadmill_sport_data:
                if(!PrefsHelper.getString("uid").equals("")) startActivity(new Intent(getActivity(), SportRecordActivity.class));
                else {
                    startActivity(new Intent(getActivity(), LoginWayActivity.class));
                    getActivity().finish();
                }
                break;
            case R.id.ll_body_data :
                if(!PrefsHelper.getString("uid").equals("")) startActivity(new Intent(getActivity(), MineBodyDataActivity.class));
                else {
                    startActivity(new Intent(getActivity(), LoginWayActivity.class));
                    getActivity().finish();
                }
                break;
            case R.id.ll_mine_plan :
                if(!PrefsHelper.getString("uid").equals("")) getActivity().startActivity(new Intent(getActivity(), MyTrainPlanActivity.class));
                else {
                    startActivity(new Intent(getActivity(), LoginWayActivity.class));
                    getActivity().finish();
                }
                break;
            case R.id.ll_mine_course:
                if(!PrefsHelper.getString("uid").equals("")){
                    startActivity(new Intent(getActivity(), MyCourseActivity.class));
                }
                else {
                    startActivity(new Intent(getActivity(), LoginWayActivity.class));
                    getActivity().finish();
                }
                break;
            case R.id.ll_mine_feedback:
                // Feedback needs no login; it passes the feedback title, an empty string and the
                // company email resource to the mail helper.
                Validator.sendEmail(getActivity(),getString(R.string.k_feedback),"",getString(R.string.company_email));
                break;
        }
    }
}
