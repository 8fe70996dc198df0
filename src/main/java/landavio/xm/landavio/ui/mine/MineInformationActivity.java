/*
 * Reads avatar, nickname, gender, birthday and province/city from PrefsHelper in loadUserInfo and
 * fills the views. Each row click then opens the matching editor. Picker results that arrive in
 * onActivityResult under requestCode are taken as the new avatar: the first path is uploaded and
 * shown with Glide. Nickname, gender and birthday choices go to listener and callback objects
 * given this activity. The city row geocodes the last known location and posts city, province and
 * country. loadingDialog is shared by the avatar and gender sheets and the locating indicator.
 */
package landavio.xm.landavio.ui.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.donkingliang.imageselector.utils.ImageUtil;
import com.donkingliang.imageselector.utils.UriUtils;
import com.donkingliang.imageselector.utils.VersionUtils;
import com.lxj.xpopup.XPopup;
import c.p.a.a.b_2;

import com.bumptech.glide.Glide;
import com.landavio.R;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopupext.popup.TimePickerPopup;

import base.app.common.util.LocationHelper;
import app.prefs.PrefsHelper;
import app.prefs.RequestParams;
import app.common.core.util.StatusBarUtil;
import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import app.common.core.ui.mine.BirthdaySelectedCallback;
import app.common.core.ui.mine.CancelAvatarAction;
import app.common.core.ui.mine.CancelGenderAction;
import app.common.core.ui.mine.CancelNicknameClickListener;
import app.common.core.ui.mine.ConfirmNicknameClickListener;
import app.common.core.ui.mine.FemaleGenderAction;
import app.common.core.ui.mine.InformationStatusBarCallback;
import app.common.core.ui.mine.MaleGenderAction;
import app.common.core.ui.mine.PickAlbumAction;
import app.common.core.ui.mine.ResolveAddressCallback;
import app.common.core.ui.mine.SaveAvatarCallback;
import app.common.core.ui.mine.TakePhotoAction;
import app.common.core.ui.mine.UpdateLocationCallback;
import app.common.core.ui.mine.UploadAvatarCallback;

import com.xm.landavio.widget.RoundImageView;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Profile editing screen for avatar, nickname, gender, birthday and city. Stored values come from
 * PrefsHelper, and changes are sent through ApiClient.
 */
public class MineInformationActivity extends AppCompatActivity {

    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.constraintLayout5)
    public ConstraintLayout constraintLayout5;
    @BindView(R.id.rv_mine_information_avatar)
    public RoundImageView rvMineInformationAvatar;
    @BindView(R.id.ll_set_avatar)
    public LinearLayout llSetAvatar;
    @BindView(R.id.ll_set_nickname)
    public LinearLayout llSetNickname;
    @BindView(R.id.tv_gender)
    public TextView tvGender;
    @BindView(R.id.ll_set_gender)
    public LinearLayout llSetGender;
    @BindView(R.id.tv_birthday)
    public TextView tvBirthday;
    @BindView(R.id.ll_set_birthday)
    public LinearLayout llSetBirthday;
    @BindView(R.id.tv_local_city)
    public TextView tvLocalCity;
    @BindView(R.id.ll_set_local_city)
    public LinearLayout llSetLocalCity;
    @BindView(R.id.cl_parent)
    public ConstraintLayout clParent;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;

    //requestCode
    public int requestCode = 0x11;
    /**
     * Filled in loadUserInfo; genderCode becomes "0" when the stored gender is "0" and "1" for any
     * other value.
     */
    public String nickName, genderCode, birthday, avatar;
    public String gender;
    /**
     * loadUserInfo appends the two gender labels, so each extra call to it would append two more.
     */
    public List<String> genderList = new ArrayList<>();
    /**
     * Created in onCreate before any click can use it, shared by both sheets and the locating
     * indicator, and dismissed in onDestroy.
     */
    public PromptDialog loadingDialog;
    /**
     * True when VersionUtils.isAndroidQ() returned true at construction; onActivityResult uses it
     * to choose between loading a content URI and loading the raw path.
     */
    public boolean isNightMode = VersionUtils.isAndroidQ();
    //地址
    public String city, province;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, R.color.colorWhite);
        StatusBarUtil.setLightMode(getWindow());
        setContentView(R.layout.activity_mine_information);
        // Must follow setContentView because the bound views come from that layout; loadUserInfo
        // below writes into them.
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams attrParams = window.getAttributes();
        attrParams.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        window.setAttributes(attrParams);
        // Created before loadUserInfo and before any click, since onViewClicked and onDestroy both
        // use it.
        loadingDialog = new PromptDialog(this);
        c.p.a.b_2.a(this, b_2.TRANSLUCENT, new InformationStatusBarCallback(this));
        //加载用户信息
        loadUserInfo();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any Intent returned with this request code is treated as
        // an avatar pick.
        if (requestCode != this.requestCode || data == null) {
            return;
        }
        // Assumes the list holds at least one path; only the first is used, even if several came
        // back.
        ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
        data.getBooleanExtra("is_camera_image", false);
        String path = pathList.get(0);
        // 上传所选头像并显示
        if (isNightMode && !ImageUtil.isCutImage(this, path)) {
            ApiClient.upload(path, new ApiCallback(new SaveAvatarCallback(this)));
            Glide.with(this).load(UriUtils.getImageContentUri(this, path)).into(rvMineInformationAvatar);
            ImageSelector.clearCache(this);
        } else {
            ApiClient.upload(path, new ApiCallback(new UploadAvatarCallback(this)));
            Glide.with(this).load(path).into(rvMineInformationAvatar);
            ImageSelector.clearCache(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            // Closes any sheet or loading indicator still showing, so it does not outlive the
            // activity's window.
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //权限已授予
        if (requestCode == 18 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ImageSelector.preload(this);
        }
    }

    @OnClick({R.id.ll_go_back, R.id.ll_set_avatar, R.id.ll_set_nickname, R.id.ll_set_gender, R.id.ll_set_birthday,
            R.id.ll_set_local_city})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_go_back) {
            finish();

        } else if (view.getId() == R.id.ll_set_avatar) {
            // The avatar flow continues in TakePhotoAction, PickAlbumAction and
            // CancelAvatarAction, each given this activity.
            PromptButton takePhoto = new PromptButton(getString(R.string.take_photo), new TakePhotoAction(this));
            PromptButton pickAlbum = new PromptButton(getString(R.string.photo_album), new PickAlbumAction(this));
            PromptButton cancelItem = new PromptButton(getString(R.string.cancel), new CancelAvatarAction(this));
            loadingDialog.showAlertSheet("", false, cancelItem, takePhoto, pickAlbum);

        } else if (view.getId() == R.id.ll_set_nickname) {
            //获取编辑昵称输入框的视图inflate.
            View editDialog = getLayoutInflater().inflate(R.layout.edit_dialog_layout, null);
            EditText etName = editDialog.findViewById(R.id.et_modify_name);
            //创建对话框
            Dialog alertDialog = new AlertDialog.Builder(this).setView(editDialog).create();
            Button btCancel = editDialog.findViewById(R.id.bt_cancel);
            Button btConfirm = editDialog.findViewById(R.id.bt_confirm);
            // 自动唤醒键盘先要获取焦点
            etName.requestFocus();
            InputMethodManager imm = (InputMethodManager) etName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etName, 0);
            btCancel.setOnClickListener(new CancelNicknameClickListener(this, alertDialog));
            // Confirm receives both the EditText and the dialog, while cancel receives only the
            // dialog.
            btConfirm.setOnClickListener(new ConfirmNicknameClickListener(this, etName, alertDialog));
            alertDialog.show();

        } else if (view.getId() == R.id.ll_set_gender) {
            PromptButton maleGender = new PromptButton(getString(R.string.man), new MaleGenderAction(this));
            PromptButton femaleGender = new PromptButton(getString(R.string.woman), new FemaleGenderAction(this));
            PromptButton cancel = new PromptButton(getString(R.string.cancel), new CancelGenderAction(this));
            // Buttons are passed as cancel, female, male, the reverse of the order in genderList.
            loadingDialog.showAlertSheet("", false, cancel, femaleGender, maleGender);

        } else if (view.getId() == R.id.ll_set_birthday) {
            showBirthdayPicker();

        } else if (view.getId() == R.id.ll_set_local_city) {
            // The locating message is shown before the lookup. If there is no last known location,
            // the message is dismissed again.
            loadingDialog.showLoading(getString(R.string.locating));
            Location location = LocationHelper.get(this).getLastLocation();
            if (location != null) {
                // Longitude is passed first to match resolveAddress's parameter order; that method
                // swaps the two for Geocoder.
                resolveAddress(location.getLongitude(), location.getLatitude());
            } else {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * 加载用户信息
     */
    public void loadUserInfo() {
        // Index 0 is the label for genderCode "0" and index 1 for "1".
        genderList.add(getResources().getString(R.string.man));
        genderList.add(getResources().getString(R.string.woman));
        avatar = PrefsHelper.getString("avatar");
        city= PrefsHelper.getString("city");
        province= PrefsHelper.getString("province");
        nickName= PrefsHelper.getString("nickName");
        gender= PrefsHelper.getString("gender");
        birthday = PrefsHelper.getString("birthday");
        // The city row is filled only when both parts are non-empty, joined with no separator:
        // province "A" and city "B" show as "AB".
        if (!province.equals("")&&!city.equals("")){
            tvLocalCity.setText(province+city);
        }
        if (!nickName.equals("")){
            tvNickname.setText(nickName);
        }
        // Any stored value other than "0" shows the second label and sets genderCode to "1".
        if (gender.equals("0")) {
            tvGender.setText(getString(R.string.man));
            genderCode = "0";
        } else {
            tvGender.setText(getString(R.string.woman));
            genderCode = "1";
        }
        if (!birthday.equals("")) {
            tvBirthday.setText(birthday);
        }
        if (!avatar.equals("")) {
            // Glide shows the logo placeholder until the stored avatar finishes loading.
            Glide.with(this).load(avatar).placeholder(R.mipmap.logo).into(rvMineInformationAvatar);
        }
    }

    /**
     * Builds a parameter map from one name and value and posts it; UpdateLocationCallback gets the
     * response along with this activity.
     */
    public final void uploadLocation(String name, String local) {
        Map<String, String> params = RequestParams.getOptionalParams(name, local);
        ApiClient.post(params, new ApiCallback(new UpdateLocationCallback(this)));
    }

    /**
     * 解析并上传地址
     *
     * @param longitude 经度
     * @param latitude  纬度
     */
    public void resolveAddress(double longitude, double latitude) {
        Geocoder geocoder = new Geocoder(this);
        Geocoder.isPresent();
        StringBuilder sb = new StringBuilder();
        try {
            // Geocoder takes latitude before longitude and is asked for at most one result. The
            // call runs on the calling thread, here the UI thread, and may throw IOException, for
            // example when the lookup service is unreachable.
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            // When no address comes back, nothing is posted.
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                for (int i = 0; i < address.getMaxAddressLineIndex(); i++) {
                    if (i == 0) {
                        sb.append(address.getAddressLine(i)).append("-");
                    }
                    if (i == 1) {
                        sb.append(address.getAddressLine(i));
                        break;
                    }
                }
                // Country, admin area and locality are then appended, each followed by "_".
                sb.append(address.getCountryName()).append("_")
                        .append(address.getAdminArea()).append("_")
                        .append(address.getLocality()).append("_");
                // The locality becomes city, the admin area province and the country name country;
                // the Address itself goes to ResolveAddressCallback along with the response.
                Map<String, String> params = RequestParams.getOptionalParams("city", address.getLocality());
                params.put("province", address.getAdminArea());
                params.put("country", address.getCountryName());
                ApiClient.post(params, new ApiCallback(new ResolveAddressCallback(this, address)));
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The locating indicator is closed here when the lookup throws.
            loadingDialog.dismiss();
        }
    }

    public final void showBirthdayPicker() {
        // Calendar months count from 0, so selectedDate's month 1 is the second month, while
        // start's month 0 below is the first.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(2000, 1, 1);
        Calendar now = Calendar.getInstance();
        // minYear holds the current year and becomes the top of the year range; minMonth and
        // minDay are likewise today's values.
        int minYear = now.get(Calendar.YEAR);
        int minMonth = now.get(Calendar.MONTH);
        int minDay = now.get(Calendar.DATE);
        Calendar start = Calendar.getInstance();
        int startYear = 1910;
        start.set(startYear, 0, 1);
        // Sets now to today's date, which it already holds, so the picker's upper bound is today;
        // hour and minute stay unchanged.
        now.set(minYear, minMonth, minDay);
        // Years run from 1910 to the current year and dates from the first day of 1910 to today;
        // the chosen date goes to BirthdaySelectedCallback with this activity.
        BasePopupView popup = new TimePickerPopup(this).
                setDefaultDate(selectedDate).setYearRange(startYear, minYear)
                .setDateRang(start, now).setTimePickerListener(new BirthdaySelectedCallback(MineInformationActivity.this));
        new XPopup.Builder(this).asCustom(popup);
        popup.show();
    }
}
