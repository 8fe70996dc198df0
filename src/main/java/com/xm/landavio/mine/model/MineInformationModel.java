/*
 * Backs a profile-editing screen: it shows pickers and dialogs for avatar, birthday, gender,
 * nickname and location, sends each change to the server, and mirrors it into the user record
 * cached in preferences. Most edits follow one path: read the "userData" JSON from preferences,
 * parse it into a UserDataBean, change one field, post the bean to the LiveData and write the JSON
 * back. The picker and dialog methods use the activity field, so setActivity must be called before
 * any of them. The two request codes are passed to the image selector and to the permission
 * request.
 */
package com.xm.landavio.mine.model;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import api.request.ApiHelper;
import net.garrobex.ProgressObserver;
import net.garrobex.ResultCallback;
import app.util.JsonUtil;
import app.util2.LocationHelper;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.landavio.lib.utils.NetConnect;
import app.prefs.PrefsHelper;
import app.prefs.RequestParams;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.landavio.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopupext.listener.TimePickerListener;
import com.lxj.xpopupext.popup.TimePickerPopup;
import com.xm.landavio.FsApplication;
import com.xm.landavio.base.model.FitBaseNetModel;
import com.xm.landavio.common.bean.UserDataBean;
import com.xm.landavio.mine.bean.ModifyUserDataBean;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The network helpers loadData and getHttpApi, and getString, are inherited from FitBaseNetModel.
 */
public class MineInformationModel extends FitBaseNetModel {
    /**
     * Starts null and is created on first use by getUserDataLiveData, so read it through that
     * method rather than directly.
     */
    public MutableLiveData<UserDataBean> userDataLiveData;
    /**
     * Replaced by a fresh parse of the cached JSON at the start of each edit instead of being
     * modified across edits.
     */
    public UserDataBean userData;
    public Activity activity;
    /**
     * Passed to ImageSelector.start, so the hosting activity sees it on the returned image result;
     * the permission code below is passed to requestPermissions.
     */
    public int imageRequestCode = 17;
    public int permissionRequestCode = 18;

    /**
     * Written only by the gender picker, which keeps the serialized record here before storing it.
     */
    public String userDataJson;

    public MineInformationModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Lazily creates the LiveData, so observers and postUserData always share the same instance
     * after the first call.
     */
    public MutableLiveData<UserDataBean> getUserDataLiveData() {
        if (this.userDataLiveData == null) {
            this.userDataLiveData = new MutableLiveData<>();
        }
        return this.userDataLiveData;
    }

    /**
     * Stored as a plain Activity; several methods cast it to AppCompatActivity for the dialog
     * library, so the caller must pass one.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void successJson(String jsonData) {
        // The parsed object is discarded; a body that is not valid JSON only has its stack trace
        // printed.
        try {
            new JSONObject(jsonData);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Builds the request parameters from one key and value and hands the call to loadData. Callers
     * update the cached record themselves right after this call, without waiting for the server
     * response.
     */
    public final void updateUserInfo(String key, String value) {
        Map<String, String> params = RequestParams.getOptionalParams(key, value);
        loadData(this.getHttpApi().saveUserInfo(params));
    }

    /**
     * Uploads the file, then stores the returned URL as the image of the cached record and posts
     * it. The error callback does nothing, so a failed upload leaves the record unchanged.
     */
    public void uploadAvatar(String filePath) {
        ApiHelper.submitFile(filePath,
                new ProgressObserver(new ResultCallback() {
                    @Override
                    public void onSuccess(String json) {
                        try {
                            // Expects a body shaped like {"data":{"url":...}}; a missing key
                            // throws JSONException, which is caught below before the cached record
                            // is touched.
                            String url = new JSONObject(json).getJSONObject("data").getString("url");
                            // Re-reads the stored JSON so the new image is applied to the latest
                            // saved copy, not to an older userData.
                            String data = PrefsHelper.getString2("userData");
                            userData = JsonUtil.fromJson(data, UserDataBean.class);
                            userData.getData().setImage(url);
                            postUserData(userData);
                            PrefsHelper.putValue("userData", JsonUtil.toJson(userData));
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(String error) {
                    }
                }));
    }

    /**
     * 更新地址信息
     */
    public void updateLocation() {
        // Without a network, an error tip is shown and no location lookup or dialog follows.
        if (!NetConnect.isNetworkAvailable(FsApplication.getAppContext())) {
            TipDialog.show((AppCompatActivity) this.activity, this.getString(R.string.no_network), TipDialog.TYPE.ERROR);
        } else {
            // The waiting dialog stays up until one of the TipDialog.dismiss calls in the branches
            // below runs.
            WaitDialog.show((AppCompatActivity) this.activity, this.getString(R.string.locating));
            Location location = LocationHelper.getInstance(this.activity).getLocation();
            // With no known location, the locating indicator is dismissed and nothing further happens.
            if (location != null) {
                Geocoder geoCoder = new Geocoder(this.activity);
                Geocoder.isPresent();

                StringBuilder formatted = new StringBuilder();
                List<Address> addresses;
                try {
                    // Only one result is requested. IOException is thrown when the geocoder cannot
                    // be reached; it is logged and the locating indicator is dismissed.
                    addresses = geoCoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses.size() > 0) {
                        Address address = addresses.get(0);
                        for (int i = 0; i < address.getMaxAddressLineIndex(); i++) {
                            if (i == 0) {
                                formatted.append(address.getAddressLine(i)).append("-");
                            }
                            if (i == 1) {
                                formatted.append(address.getAddressLine(i));
                                break;
                            }
                        }
                        // Adds country, admin area and locality, each followed by "_", for example
                        // "Country_Region_City_".
                        formatted.append(address.getCountryName()).append("_")
                                .append(address.getAdminArea()).append("_")
                                .append(address.getLocality()).append("_");
                        // Starts from the common user parameters and adds the three place fields.
                        // The Address getters may return null when the geocoder has no value for a
                        // field.
                        Map<String, String> data = RequestParams.getUserParams();
                        data.put("province", address.getAdminArea());
                        data.put("country", address.getCountryName());
                        data.put("city", address.getLocality());
                        ApiHelper.saveUserInfo(data, new ProgressObserver(new ResultCallback() {
                            @Override
                            public void onSuccess(String json) {
                                // The cached record is updated only when the response parses into
                                // a bean. Only city and province are written locally, although
                                // country is also sent.
                                ModifyUserDataBean bean = JsonUtil.fromJson(json, ModifyUserDataBean.class);

                                if (bean != null) {

                                    String data = PrefsHelper.getString2("userData");
                                    userData = JsonUtil.fromJson(data, UserDataBean.class);
                                    userData.getData().setCity(address.getLocality());
                                    userData.getData().setProvince(address.getAdminArea());
                                    postUserData(userData);
                                    PrefsHelper.putValue("userData", JsonUtil.toJson(userData));
                                    TipDialog.dismiss();
                                }
                            }

                            @Override
                            public void onError(String error) {
                                TipDialog.dismiss();
                            }
                        }));
                    } else {
                        TipDialog.dismiss();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    TipDialog.dismiss();
                }
            } else {
                TipDialog.dismiss();
            }
        }

    }

    /**
     * 选择头像
     */
    public void showAvatarPicker() {
        // Index 0 is the camera and index 1 the photo album, matching the order of the two labels.
        BottomMenu.show((AppCompatActivity) this.activity,
                new String[]{this.getString(R.string.take_photo), this.getString(R.string.photo_album)},
                new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String str, int optionIndex) {
                        // Any index other than 0 returns here; only index 1 opens the album.
                        if (optionIndex != 0) {
                            if (optionIndex == 1) {
                                // With the permission granted, the selector data is preloaded.
                                // Otherwise the permission is requested, but the album is still
                                // started straight away, without waiting for the user's answer.
                                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    ImageSelector.preload(activity);
                                } else {
                                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            permissionRequestCode);
                                }
                                ImageSelector.builder().useCamera(false) // 设置是否使用拍照
                                        .setCrop(true)  // 设置是否使用图片剪切功能。
                                        .setCropRatio(1)    // 图片剪切的宽高比
                                        .setSingle(true)  //设置是否单选
                                        .canPreview(true) //是否可以预览图片
                                        .start(activity, imageRequestCode); // 打开相册
                            }
                            return;
                        }

                        // Camera only, with a square (1:1) crop, reporting back under the same
                        // request code as the album.
                        ImageSelector.builder().setCrop(true).setCropRatio(1f).onlyTakePhoto(true).start(activity, imageRequestCode);
                    }
                });
    }

    /**
     * 选择生日
     */
    public void showBirthdayPicker() {
        // Calendar months are zero-based, so month 1 is February: the default date is 1 February
        // 2000 and the start date below is 1 February 1900.
        Calendar defaultDate = Calendar.getInstance();
        defaultDate.set(2000, 1, 1);
        Calendar endDate = Calendar.getInstance();
        int year = endDate.get(Calendar.YEAR);
        int month = endDate.get(Calendar.MONTH);
        int day = endDate.get(Calendar.DAY_OF_MONTH);
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 1, 1);
        // The end date is today's date. Only year, month and day are set, so the time-of-day
        // fields from getInstance are kept.
        endDate.set(year, month, day);
        TimePickerPopup datePicker = new TimePickerPopup(activity);
        datePicker.setDefaultDate(defaultDate);
        // The year wheel starts at 1910 while the allowed date range starts in 1900, so the year
        // range is the narrower limit.
        datePicker.setYearRange(1910, year);
        datePicker.setDateRang(startDate, endDate);
        datePicker.setTimePickerListener(new TimePickerListener() {
            @Override
            public void onTimeConfirm(Date dateBean, View view) {
                // Locale.US keeps Western digits whatever the device locale; 4 July 1995 becomes
                // "1995-07-04".
                String birthday = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(dateBean);
                // The request is sent first, and the cache is updated without waiting for the
                // server result.
                updateUserInfo("birthday", birthday);
                String data = PrefsHelper.getString2("userData");
                userData = JsonUtil.fromJson(data, UserDataBean.class);
                userData.getData().setBirthday(birthday);
                postUserData(userData);
                PrefsHelper.putValue("userData", JsonUtil.toJson(userData));
            }

            @Override
            public void onTimeChanged(Date dateBean) {

            }
        });

        // The builder attaches the popup before show is called on the popup itself.
        new XPopup.Builder(activity).asCustom(datePicker);
        datePicker.show();
    }

    /**
     * 选择性别
     */
    public void showGenderPicker() {
        // Index 0 sends gender "0" and index 1 sends "1". The branch for index 2 only closes a
        // tip, because the menu has two items.
        BottomMenu.show((AppCompatActivity) this.activity, new String[]{this.getString(R.string.man),
                this.getString(R.string.woman)}, new OnMenuItemClickListener() {
            @Override
            public void onClick(String str, int optionIndex) {
                if (optionIndex == 0) {
                    TipDialog.dismiss();
                    String data = PrefsHelper.getString2("userData");
                    userData = JsonUtil.fromJson(data, UserDataBean.class);
                    updateUserInfo("gender", "0");
                    userData.getData().setGender(0);
                    postUserData(userData);
                    // The serialized record is kept in userDataJson and also written to
                    // preferences.
                    userDataJson = JsonUtil.toJson(userData);
                    PrefsHelper.putValue("userData", userDataJson);
                } else if (optionIndex == 1) {
                    TipDialog.dismiss();
                    String data = PrefsHelper.getString2("userData");
                    userData = JsonUtil.fromJson(data, UserDataBean.class);
                    updateUserInfo("gender", "1");
                    userData.getData().setGender(1);
                    postUserData(userData);

                    userDataJson = JsonUtil.toJson(userData);
                    PrefsHelper.putValue("userData", userDataJson);
                } else if (optionIndex == 2) {
                    TipDialog.dismiss();
                }
            }
        });
    }

    /**
     * 修改姓名
     */
    public void showNicknameDialog() {
        // Inflated with a null parent because the AlertDialog becomes the container through
        // setView.
        View dialogView = this.activity
                .getLayoutInflater().inflate(R.layout.edit_dialog_layout, null);
        EditText etModifyName = (EditText) dialogView.findViewById(R.id.et_modify_name);
        Dialog requestDialog = new AlertDialog.Builder(this.activity).setView(dialogView).create();

        Button btnCancel = (Button) dialogView.findViewById(R.id.bt_cancel);
        Button btnConfirm = (Button) dialogView.findViewById(R.id.bt_confirm);
        etModifyName.requestFocus();
        InputMethodManager inputManager = (InputMethodManager)
                etModifyName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window's soft-input mode and the explicit showSoftInput call together try to open
        // the keyboard on the name field as soon as the dialog appears.
        requestDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        inputManager.showSoftInput(etModifyName, 0);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestDialog.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is used as entered, with no trimming or emptiness check, so an empty
                // nickname is sent and cached.
                String data = PrefsHelper.getString2("userData");
                userData = JsonUtil.fromJson(data, UserDataBean.class);
                userData.getData().setNickname(etModifyName.getText().toString());
                updateUserInfo("nickname", etModifyName.getText().toString());
                postUserData(userData);
                PrefsHelper.putValue("userData", JsonUtil.toJson(userData));
                requestDialog.dismiss();
            }
        });
        requestDialog.show();
    }

    /**
     * postValue may be called from any thread, which the network callbacks rely on. The value is
     * delivered on the main thread, and if several posts happen before delivery, observers only
     * see the last.
     */
    public void postUserData(UserDataBean userData) {
        getUserDataLiveData().postValue(userData);
    }

}
