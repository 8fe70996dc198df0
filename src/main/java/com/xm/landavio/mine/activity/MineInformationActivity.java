/*
 * Shows the user's profile and lets them change avatar, birthday, gender, nickname and location.
 * initData builds the data binding and MineInformationModel, then posts the user JSON saved under
 * "userData" to the model. initView wires each row to a model action and observes the model's user
 * data to fill in gender and address. An avatar picked through the image selector comes back in
 * onActivityResult, where it is uploaded through the model and previewed.
 */
package com.xm.landavio.mine.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import app.util.JsonUtil;
import app.prefs.PrefsHelper;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.donkingliang.imageselector.utils.ImageUtil;
import com.donkingliang.imageselector.utils.UriUtils;
import com.donkingliang.imageselector.utils.VersionUtils;
import com.landavio.R;
import com.xm.landavio.base.acitivity.BaseActivity;
import com.xm.landavio.common.bean.UserDataBean;
import com.xm.landavio.databinding.ActivityMineInformationBinding;
import com.xm.landavio.mine.model.MineInformationModel;

import java.util.ArrayList;

/**
 * 我的-个人信息页面
 */
public class MineInformationActivity extends BaseActivity {

    public ActivityMineInformationBinding binding;
    public MineInformationModel viewModel;
    /**
     * Compared with the request code in onActivityResult; only results carrying this value are
     * handled as avatar picks.
     */
    public int requestCode = 17;
    /**
     * 是否需要适配安卓Q版本
     */
    public boolean isAndroidQ = VersionUtils.isAndroidQ();


    @Override
    public void initView() {
        // binding and viewModel are both assigned in initData, so this method depends on initData
        // having run first.
        binding.avatarItem.setOnClickListener(this::onFirstItemClicked);
        binding.birthdayItem.setOnClickListener(this::onSecondItemClicked);
        binding.genderItem.setOnClickListener(this::onThirdItemClicked);
        binding.nicknameItem.setOnClickListener(this::onFourthItemClicked);
        binding.locationItem.setOnClickListener(this::onFifthItemClicked);
        binding.backButton.setOnClickListener(this::onBackClicked);
        // The user data was posted before this observer is added; LiveData hands its latest value
        // to a newly active observer, so the stored profile is still shown.
        viewModel.getUserDataLiveData().observe(this, this::showUserData);
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * 将用户数据内的信息格式化到视图
     * @param data 用户数据
     */
    private void showUserData(UserDataBean data) {
        // A gender of 0 shows the man string, and any other value, including unexpected codes,
        // shows woman.
        if (data.getData().getGender() == 0) {
            binding.genderText.setText(getString(R.string.man));
        } else {
            binding.genderText.setText(getString(R.string.woman));
        }
        // Province and city are joined by two spaces; for example, province A and city B show as
        // "A  B".
        binding.tvAddress.setText(data.getData().getProvince() + "  " + data.getData().getCity());
    }

    @Override
    public void initData() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mine_information);
        viewModel = new ViewModelProvider(this).get(MineInformationModel.class);
        viewModel.setActivity(this);
        String userDataString = PrefsHelper.getString2("userData");
        UserDataBean bean = JsonUtil.fromJson(userDataString, UserDataBean.class);
        viewModel.postUserData(bean);
        binding.setVariable(8, viewModel);
        // Without a lifecycle owner the binding would not observe LiveData expressions in the
        // layout, so bound values would not refresh.
        binding.setLifecycleOwner(this);
    }

    private void onFirstItemClicked(View view) {
        viewModel.showAvatarPicker();
    }


    private void onSecondItemClicked(View view) {
        viewModel.showBirthdayPicker();
    }

    private void onThirdItemClicked(View view) {
        viewModel.showGenderPicker();
    }

    private void onFourthItemClicked(View view) {
        viewModel.showNicknameDialog();
    }

    private void onFifthItemClicked(View view) {
        viewModel.updateLocation();
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_mine_information;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode) {
            if (data != null) {
                ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                //是否是拍照图片
                data.getBooleanExtra("is_camera_image", false);
                // Only the first selected path is used as the new avatar.
                String imagePath = paths.get(0);
                boolean isCutImage = ImageUtil.isCutImage(this, imagePath);
                //调UriUtils将其转换为Uri处理
                if (isAndroidQ && !isCutImage) {//Android 10 并且没剪切的图片
                    viewModel.uploadAvatar(imagePath);
                    Glide.with(this).load(UriUtils.getImageContentUri(this, imagePath))
                            .into(binding.ivAvatar);
                    //清空返回图片缓存
                    ImageSelector.clearCache(this);
                } else {
                    viewModel.uploadAvatar(imagePath);
                    Glide.with(this)
                            .load(imagePath)
                            .into(binding.ivAvatar);
                    ImageSelector.clearCache(this);
                }

            }
        }
    }
}
