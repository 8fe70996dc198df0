/*
 * Shows a ready-made long picture and lets the user share it to WeChat, WeChat Moments, Twitter or
 * Facebook, or save it to storage. The image is not passed in with the launch: it is read from the
 * static `AppConstants.longPictureBitmap`. That same bitmap is what every share and save action
 * sends. `onCreate` binds the views before `setupViews` touches them, and one click handler
 * dispatches all six buttons by view id.
 */
package landavio.xm.landavio.ui.share;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.p.a.a.b_2;

import com.landavio.R;

import app.core.base.util.PictureSaver;
import app.prefs.PrefsHelper;
import app.core.common.util.AppConstants;
import app.core.base.util.share.platform.FacebookSharer;
import app.core.base.util.share.platform.TwitterLogin;
import app.core.base.util.share.platform.WechatMomentsSharer;
import app.core.base.util.share.platform.WechatLogin;
import app.core.base.ui.share.LongTranslucentCallback;
import app.core.base.ui.share.LongWechatShareCallback;
import app.core.base.ui.share.LongWechatMomentsShareCallback;
import app.core.base.ui.share.LongTwitterShareCallback;
import app.core.base.ui.share.LongFacebookShareCallback;

import me.leefeng.promptlibrary.PromptDialog;

public class ShareLongPictureActivity extends AppCompatActivity {
    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;
    @BindView(R.id.iv_share_picture)
    public ImageView ivSharePicture;
    @BindView(R.id.sv_share)
    public ScrollView svShare;
    @BindView(R.id.ll_domestic_share)
    public LinearLayout llDomesticShare;
    @BindView(R.id.tv_share_wechat)
    public TextView tvShareWechat;
    @BindView(R.id.tv_share_wechat_moments)
    public TextView tvShareWechatMoments;
    @BindView(R.id.tv_share_twitter)
    public TextView tvShareTwitter;
    @BindView(R.id.tv_share_facebook)
    public TextView tvShareFacebook;
    @BindView(R.id.ll_overseas_share)
    public LinearLayout llOverseasShare;
    @BindView(R.id.cl_parent)
    public RelativeLayout clParent;
    @BindView(R.id.tv_save_picture)
    public TextView tvSavePicture;
    @BindView(R.id.relativeLayout)
    public RelativeLayout relativeLayout;

    public PromptDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_long_picture);
        // This must run before `setupViews`, because the `@BindView` fields stay null until the
        // binder fills them.
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Hide the navigation bar; a swipe only reveals it transiently
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        window.setAttributes(params);
        // Created once and reused. It only shows the confirmation after a save.
        loadingDialog = new PromptDialog(this);
        c.p.a.b_2.a(this, b_2.TRANSLUCENT, new LongTranslucentCallback(this));
        setupViews();
    }

    public final void setupViews() {
        // WeChat sharing is not offered in the English locale
        if (PrefsHelper.getString("lang").equals("en")) {
            tvShareWechat.setVisibility(View.GONE);
            tvShareWechatMoments.setVisibility(View.GONE);
        }
        // The static bitmap is read at this point and again on every click. If it is null, the
        // image view is left empty.
        ivSharePicture.setImageBitmap(AppConstants.longPictureBitmap);
    }

    /**
     * One handler serves all six views, matched by id. A click on an id outside these cases does
     * nothing.
     */
    @OnClick({R.id.ll_go_back, R.id.tv_share_wechat, R.id.tv_share_wechat_moments, R.id.tv_share_twitter, R.id.tv_share_facebook, R.id.tv_save_picture})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_go_back:
                onBackPressed();
                break;
            case R.id.tv_share_wechat:
                // Each share builds a fresh platform object around a new callback holding this
                // activity, so no sharer outlives the click.
                new WechatLogin(new LongWechatShareCallback(this)).share(AppConstants.longPictureBitmap);
                break;
            case R.id.tv_share_wechat_moments:
                new WechatMomentsSharer(new LongWechatMomentsShareCallback(this)).share(AppConstants.longPictureBitmap);
                break;
            case R.id.tv_share_twitter:
                new TwitterLogin(new LongTwitterShareCallback(this)).share(AppConstants.longPictureBitmap);
                break;
            case R.id.tv_share_facebook:
                new FacebookSharer(new LongFacebookShareCallback(this)).share(AppConstants.longPictureBitmap);
                break;
            case R.id.tv_save_picture:
                // The bitmap is saved with this activity as the first argument, and the success
                // text comes from string resources.
                PictureSaver.saveBitmap(this, AppConstants.longPictureBitmap);
                loadingDialog.showSuccess(getString(R.string.save_success));
                break;
        }
    }
}
