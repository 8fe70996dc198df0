/*
 * Builds the list of runtime permissions that are still missing, asks for them through
 * EasyPermissions, supplies the agreement text in one of two languages, and runs the WeChat login.
 * loginWithWechat hands a listener to ShareAuthorizer; when it completes, that listener copies the
 * profile values into fields and posts them to thirdPartyLogin through loadData. successJson then
 * stores the returned id as uid and opens the main screen. loginWithWechat must set the activity
 * field before any listener callback or successJson runs, because all of them read it.
 */
package com.xm.landavio.loginresister.model;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.prefs.PrefsHelper;
import app.util2.IntentNavigator;
import app.util2.Validator;

import support.widget.dialog.tip.DeviceScanUtils;
import support.app.main.util.share.wechat.ShareAuthorizer;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.db.policylib.PermissionPolicy;
import com.db.policylib.Policy;
import com.landavio.R;
import com.xm.landavio.base.model.FitBaseNetModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.garrobex.HttpClient;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class LoginWayModel extends FitBaseNetModel {
    /**
     * Set by loginWithWechat and read later by the listener callbacks and by successJson.
     */
    public Activity activity;
    /**
     * These four fields are filled from the WeChat result in onComplete; each keeps its previous
     * value when its key is missing from that result.
     */
    public String unionId;
    public String avatarUrl;
    public String nickname;
    public String gender;


    public LoginWayModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Rebuilt by checkPermissions on every call, so it holds only the items that were missing at
     * the latest check.
     */
    public List<PermissionPolicy> permissionList = new ArrayList<>();

    /**
     * The same three permissions that checkPermissions describes; requestStoragePermission asks
     * for all of them together, not just storage.
     */
    public String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,
    };

    /**
     * The value 128 is the request code passed to requestPermissions below, which links this
     * annotation to that request.
     */
    @AfterPermissionGranted(128)
    public void requestStoragePermission(Activity activity) {
        // Nothing is requested when every permission in the array is already granted; otherwise
        // the storage title string is shown as the rationale for the whole group.
        if (!EasyPermissions.hasPermissions(activity, permissions)) {
            EasyPermissions.requestPermissions(activity, getString(R.string.storage_permissions), 128, permissions);
        }
    }

    public String getAgreementText() {
        // Only the exact value cn selects the first text; any other language value, such as en,
        // gets the English text.
        String lang = PrefsHelper.getString2("lang");
        if (lang.equals("cn")) {
            return "\u6b22\u8fce\u4f7f\u7528Example App\uff01\u6211\u4eec\u5c06\u901a\u8fc7\u300a\u7528\u6237\u534f\u8bae\u300b\u548c\u300a\u9690\u79c1\u653f\u7b56\u300b\u5e2e\u52a9\u60a8\u4e86\u89e3\u6211\u4eec\u6536\u96c6\u3001\u4f7f\u7528\u3001\u5b58\u50a8\u548c\u5171\u4eab\u4e2a\u4eba\u4fe1\u606f\u7684\u60c5\u51b5\uff0c\u4ee5\u53ca\u60a8\u6240\u4eab\u6709\u7684\u76f8\u5173\u6743\u5229\u3002\n\n\u2022 \u4e3a\u4e86\u5411\u60a8\u63d0\u4f9b\u4e86\u5934\u50cf\u4e0a\u4f20\u3001\u7528\u6237\u6ce8\u518c\u3001\u751f\u6210\u548c\u5b58\u50a8\u8fd0\u52a8\u8bb0\u5f55\u5206\u4eab\u56fe\u7247\u3001\u5f55\u5236\u8fd0\u52a8\u8f68\u8ff9\u89c6\u9891\u3001\u641c\u7d22\u548c\u8fde\u63a5\u84dd\u7259\u8fd0\u52a8\u8bbe\u5907\u3001\u6237\u5916\u5730\u56fe\u8dd1\u6b65\u7b49\u529f\u80fd\u670d\u52a1\uff0c\u6211\u4eec\u9700\u8981\u4f7f\u7528\u60a8\u7684\u4f4d\u7f6e\u83b7\u53d6\u6743\u9650\u3001\u84dd\u7259\u6743\u9650\u3001\u5b58\u50a8\u6743\u9650\u3001\u97f3\u89c6\u9891\u5f55\u5236\u6743\u9650\u3001\u76f8\u673a\u6743\u9650\u3001\u83b7\u53d6\u8bbe\u5907\u4fe1\u606f\u7b49\u6743\u9650\u53ca\u4fe1\u606f\u3002\n\u2022 \u60a8\u53ef\u4ee5\u5728\u4e2a\u4eba\u4e2d\u5fc3\u4fee\u6539\u3001\u66f4\u6b63\u60a8\u7684\u4fe1\u606f\uff0c\u4e5f\u53ef\u4ee5\u901a\u8fc7\u90ae\u4ef6\u53cd\u9988\u60a8\u7684\u95ee\u9898\u548c\u6ce8\u9500\u8d26\u6237\u3002\n\u2022 \u6211\u4eec\u5c06\u52aa\u529b\u91c7\u53d6\u5404\u79cd\u5b89\u5168\u6280\u672f\u4fdd\u62a4\u597d\u60a8\u7684\u4e2a\u4eba\u4fe1\u606f\u3002\n\n\u60a8\u53ef\u4ee5\u901a\u8fc7\u9605\u8bfb\u5b8c\u6574\u7248\u7528\u6237\u9690\u79c1\u653f\u7b56\uff0c\u4e86\u89e3\u4e2a\u4eba\u4fe1\u606f\u7c7b\u578b\u4e0e\u7528\u9014\u7684\u5bf9\u5e94\u5173\u7cfb\u7b49\u66f4\u52a0\u8be6\u5c3d\u7684\u4e2a\u4eba\u4fe1\u606f\u5904\u7406\u89c4\u5219\u3002\n\u5982\u60a8\u540c\u610f\uff0c\u8bf7\u70b9\u51fb\u201c\u540c\u610f\u201d\u5f00\u59cb\u63a5\u53d7\u6211\u4eec\u7684\u670d\u52a1\u3002";
        } else {
            return "Welcome to Example App! We will use the \u300aUser Agreement\u300b and \u300aPrivacy Policy\u300b to help you understand our collection, use, storage and sharing of personal information, as well as your related rights.\n\n\u2022 In order to provide you with functional services such as avatar upload, user registration, generating and storing exercise records, sharing pictures, recording exercise track videos, searching and connecting Bluetooth sports equipment, outdoor map running, etc., we need to use your location to obtain permissions, Bluetooth permissions, Storage permissions, audio and video recording permissions, camera permissions, access to device information and other permissions and information.\n\u2022 You can modify and correct your information in the personal center, and you can also feedback your questions and cancel your account via email.\n\u2022 We will work hard to adopt various security technologies to protect your personal information.\n\nYou can learn more detailed personal information processing rules such as the correspondence between personal information types and uses by reading the full version of the user privacy policy.\nIf you agree, please click \"Agree\" to start accepting our service.";
        }
    }

    public void checkPermissions(Activity activity) {
        // A fresh list replaces the old one, so repeated calls never pile up duplicate items.
        permissionList = new ArrayList<PermissionPolicy>();
        // All three items are built on every call, but only those whose permission is not yet
        // granted are added below.
        PermissionPolicy permissionItem0 = new PermissionPolicy();
        permissionItem0.setPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionItem0.setTitle(getString(R.string.storage_permissions));
        permissionItem0.setDes(getString(R.string.storage_permission_message));
        permissionItem0.setIcon(R.mipmap.storage);
        permissionItem0.setRequest(true);

        PermissionPolicy permissionItem1 = new PermissionPolicy();
        permissionItem1.setPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        permissionItem1.setTitle(getString(R.string.local_permisson));
        permissionItem1.setDes(getString(R.string.local_permission_request_message));
        permissionItem1.setIcon(R.mipmap.local);
        permissionItem1.setRequest(true);

        PermissionPolicy permissionItem2 = new PermissionPolicy();
        permissionItem2.setPermission(Manifest.permission.CAMERA);
        permissionItem2.setTitle(getString(R.string.camera_permission));
        permissionItem2.setDes(getString(R.string.scan_qrcode_message));
        permissionItem2.setIcon(R.mipmap.take_photo);
        permissionItem2.setRequest(true);

        // Grant state is checked against mContext, while the request itself uses the passed
        // activity. Example: with storage granted and location and camera not granted, the list
        // holds the location item and then the camera item.
        if (!Policy.getInstance().hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissionList.add(permissionItem0);
        }
        if (!Policy.getInstance().hasPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
            permissionList.add(permissionItem1);
        }
        if (!Policy.getInstance().hasPermission(mContext, Manifest.permission.CAMERA)) {
            permissionList.add(permissionItem2);
        }

        // This runs whether or not the list is empty; requestStoragePermission itself skips the
        // request when all three permissions are granted.
        requestStoragePermission(activity);
    }

    public void loginWithWechat(Activity activity) {
        // Kept so the anonymous listener and successJson can show tips and navigate on this
        // activity.
        this.activity = activity;
        ShareAuthorizer modelSupport = new ShareAuthorizer(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Each wanted key is matched by its exact name; any other keys in the result are
                // ignored.
                for (Map.Entry<String, Object> hashEntry : hashMap.entrySet()) {
                    if (hashEntry.getKey().equals("unionid")) {
                        // Concatenating with an empty string turns any value into text, so a null
                        // value becomes the text null.
                        unionId = "" + hashEntry.getValue();
                    }
                    if (hashEntry.getKey().equals("headimgurl")) {
                        avatarUrl = "" + hashEntry.getValue();
                    }
                    if (hashEntry.getKey().equals("nickname")) {
                        nickname = "" + hashEntry.getValue();
                    }
                    if (hashEntry.getKey().equals("sex")) {
                        gender = "" + hashEntry.getValue();
                    }
                }
                Map<String, String> map = new HashMap<>();
                // Only the stored value en sends en; every other value, including an empty one,
                // sends cn.
                if (PrefsHelper.getString2("lang").equals("en")) {
                    map.put("lang","en");
                } else {
                    map.put("lang", "cn");
                }
                map.put("appkey", "YOUR_APP_KEY");
                // The WeChat unionid is sent as the platform identity, and plat marks the source
                // as wx.
                map.put("platform", unionId);
                map.put("timeDiff", Validator.getTimeDiff());
                map.put("plat", "wx");
                map.put("name", nickname);
                map.put("avatar", avatarUrl);
                map.put("gender", gender);
                // successJson parses the JSON text it receives, acts only on code 1, and stores
                // data.id.
                loadData(HttpClient.getInstance().getApiService().thirdPartyLogin(map));
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // A non-null throwable with no cause gives the WeChat-specific message; a null
                // throwable, or one that has a cause, gives the generic login failure.
                if (throwable != null && throwable.getCause() == null) {
                    DeviceScanUtils
                            .showTip((AppCompatActivity) LoginWayModel.this.activity,
                                    R.string.wechat_login_error,
                                    DeviceScanUtils.ToastType.ERROR);
                } else {
                    DeviceScanUtils
                            .showTip((AppCompatActivity) LoginWayModel.this.activity,
                                    R.string.login_failed,
                                    DeviceScanUtils.ToastType.ERROR);
                }

            }

            @Override
            public void onCancel(Platform platform, int i) {
                // A cancelled authorization is reported with the cancel string, but in the error
                // style.
                DeviceScanUtils
                        .showTip((AppCompatActivity) LoginWayModel.this.activity,
                                R.string.cancel,
                                DeviceScanUtils.ToastType.ERROR);
            }
        });
        // authorize starts the WeChat flow; the fields above are filled only once onComplete
        // fires.
        modelSupport.authorize();
    }

    @Override
    public void successJson(String data) {
        JSONObject jsObj = JSON.parseObject(data);
        int code = jsObj.getInteger("code");
        // Any other code leaves the user on this screen without a tip.
        if (code == 1) {
            // The id is read as a string here; PasswordLoginModel instead reads it as an integer
            // and appends an empty string.
            PrefsHelper.putString2("uid",
                    jsObj.getJSONObject("data").getString("id"));
            IntentNavigator.openMain(activity);
        }
    }
}
