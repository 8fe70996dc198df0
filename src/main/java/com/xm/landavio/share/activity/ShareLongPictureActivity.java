/*
 * Shows the long picture held in PrefsHelper.bitmap and lets the user save it or share it to
 * WeChat, WeChat Moments, Facebook or Twitter. ButterKnife binds the views in initData. initView
 * hides the two WeChat entries when the "lang" preference is "en" and puts the bitmap into the
 * image view. Every action reads the same shared bitmap, so it has to be set before this screen
 * opens.
 */
package com.xm.landavio.share.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.BitmapUtil;
import app.prefs.PrefsHelper;
import app.main.core.util.share.platform.FacebookShare;
import app.main.core.util.share.platform.TwitterShare;
import app.main.core.util.share.platform.WeChatShare;
import app.main.core.util.share.platform.WeChatMomentsShare;

import com.kongzue.dialog.v3.TipDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.landavio.R;
import com.umeng.analytics.MobclickAgent;
import com.xm.landavio.base.acitivity.BaseActivity;

import java.util.HashMap;

/**
 * @describe  分享长图
 */
public class ShareLongPictureActivity extends BaseActivity {


    /**
     * Bound by ButterKnife.bind in initData. initView reads these fields, so binding has to happen
     * before it runs.
     */
    @BindView(R.id.iv_share_picture)
    public ImageView ivSharePicture;
    @BindView(R.id.cl_main)
    public ConstraintLayout clParent;
    @BindView(R.id.tv_share_wechat)
    public TextView tvShareWechat;
    @BindView(R.id.tv_share_wechat_moments)
    public TextView tvShareWechatMoments;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_share_long_picture;
    }

    @Override
    public void initView() {
        MobclickAgent.onEvent(this, "sharePictureModel");
        // Only the exact value "en" hides the WeChat options; any other language keeps them
        // visible.
        if (PrefsHelper.getString2("lang").equals("en")){
            tvShareWechat.setVisibility(View.GONE);
            tvShareWechatMoments.setVisibility(View.GONE);
        }

        // If PrefsHelper.bitmap is null, the image view is left empty.
        ivSharePicture.setImageBitmap(PrefsHelper.bitmap);
    }

    @Override
    public void initData() {
        ButterKnife.bind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * One handler serves all six clickable views and picks the action by view id.
     */
    @OnClick({R.id.tv_save_picture, R.id.tv_share_facebook, R.id.tv_share_wechat, R.id.ll_go_back, R.id.tv_share_twitter,R.id.tv_share_wechat_moments})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_share_wechat:
                // Each share builds a new platform object. Its listener callbacks are empty, so
                // completion, errors and cancels give no feedback on this screen.
                new WeChatShare(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                }).share(PrefsHelper.bitmap);
                break;
            case R.id.ll_go_back:
                // Back goes through onBackPressed, so the normal back handling closes the screen.
                onBackPressed();
                break;
            case R.id.tv_save_picture:
                // shareImage saves the picture to the gallery; the tip says whether it could.
                boolean saved = BitmapUtil.shareImage(this, PrefsHelper.bitmap);
                TipDialog.show(this, saved ? R.string.save_success : R.string.save_failed, saved ? TipDialog.TYPE.SUCCESS : TipDialog.TYPE.ERROR);
                break;
            case R.id.tv_share_facebook:
                // Follows the same pattern as the WeChat share, using the Facebook platform and
                // the shared bitmap.
                new FacebookShare(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                }).share(PrefsHelper.bitmap);
                break;
            case R.id.tv_share_twitter:
                // Follows the same pattern for Twitter; any result is again ignored by the empty
                // callbacks.
                new TwitterShare(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                }).share(PrefsHelper.bitmap);
                break;
            case R.id.tv_share_wechat_moments:
                // The Moments share is reachable only when the language check in initView left its
                // button visible.
                new WeChatMomentsShare(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                }).share(PrefsHelper.bitmap);
                break;
        }
    }
}
