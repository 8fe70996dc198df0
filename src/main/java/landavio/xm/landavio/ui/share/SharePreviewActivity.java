/*
 * Builds a workout share card from string extras of the launching intent plus profile data from
 * `PrefsHelper`. `sportType` chooses the variant: the map variant for "21", the device variant
 * otherwise. When a share button is tapped, the `llShare` container is captured into a bitmap and
 * handed to one of four platform sharers with a callback holding this activity. The lifecycle
 * order matters: window styling, then layout inflation, then view binding, then `updateUi`. Unlike
 * the long-picture screen, this one has no save action.
 */
package landavio.xm.landavio.ui.share;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import c.p.a.a.b_2;

import com.landavio.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.core.base.util.PictureSaver;
import app.prefs.PrefsHelper;
import app.common.core.util.StatusBarUtil;
import app.core.common.util.AppConstants;
import app.core.base.util.share.platform.FacebookSharer;
import app.core.base.util.share.platform.TwitterLogin;
import app.core.base.util.share.platform.WechatLogin;
import app.core.base.util.share.platform.WechatMomentsSharer;
import app.core.base.ui.share.PreviewTranslucentCallback;
import app.core.base.ui.share.PreviewTwitterShareCallback;
import app.core.base.ui.share.PreviewFacebookShareCallback;
import app.core.base.ui.share.PreviewWechatShareCallback;
import app.core.base.ui.share.PreviewWechatMomentsShareCallback;

public class SharePreviewActivity extends AppCompatActivity {
    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;
    @BindView(R.id.iv_share_map)
    public ImageView ivShareMap;
    @BindView(R.id.tv_share_cal)
    public TextView tvShareCal;
    @BindView(R.id.tv_share_time)
    public Chronometer tvShareTime;
    @BindView(R.id.tv_share_date)
    public TextView tvShareDate;
    @BindView(R.id.tv_share_speed)
    public TextView tvShareSpeed;
    @BindView(R.id.tv_speed_unit)
    public TextView tvSpeedUnit;
    @BindView(R.id.tv_share_distance)
    public TextView tvShareDistance;
    @BindView(R.id.tv_distance_unit)
    public TextView tvDistanceUnit;
    @BindView(R.id.cl_outdoor_sport)
    public ConstraintLayout clOutdoorSport;
    @BindView(R.id.iv_device_avatar)
    public CircleImageView ivDeviceAvatar;
    @BindView(R.id.iv_share_device)
    public ImageView ivShareDevice;
    @BindView(R.id.tv_share_nickname)
    public TextView tvShareNickname;
    @BindView(R.id.cl_indoor_sport)
    public ConstraintLayout clIndoorSport;
    @BindView(R.id.tv_brand_name)
    public TextView tvBrandName;
    @BindView(R.id.ll_share)
    public LinearLayout llShare;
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
    public ConstraintLayout clParent;
    @BindView(R.id.ll_share_brand)
    public LinearLayout llShareBrand;
    @BindView(R.id.relativeLayout)
    public RelativeLayout relativeLayout;

    public Bitmap mapBitmap;
    public String speed;
    public String contentDistance;
    public String calories;
    public Bitmap shareBitmap;
    public String deviceName;
    public String deviceImg;
    public String sportType;
    public String time;
    public String date;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar colour and window style are applied before `setContentView`.
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite);
        StatusBarUtil.applyWindowStyle(this.getWindow());
        setContentView(R.layout.activity_share_preview);
        c.p.a.b_2.a(this, b_2.TRANSLUCENT, new PreviewTranslucentCallback(this));
        // Binding needs the inflated layout, and `updateUi` needs the bound fields, so these three
        // calls keep this order.
        ButterKnife.bind(this);
        updateUi();
    }

    public final void updateUi() {
        // Unit labels come from preferences, not from the intent, so they follow the user's
        // setting whatever the caller sent.
        tvSpeedUnit.setText(PrefsHelper.getSpeedUnit());
        tvDistanceUnit.setText(PrefsHelper.getDistanceUnit());
        // Every value arrives as a `String` extra, and a missing extra reads as null.
        // `TextView.setText` shows null as empty text.
        this.speed = getIntent().getStringExtra("speed");
        this.calories = getIntent().getStringExtra("calories");
        this.contentDistance = getIntent().getStringExtra("contentDistance");
        this.sportType = getIntent().getStringExtra("sportType");
        this.time = getIntent().getStringExtra("time");
        this.deviceImg = getIntent().getStringExtra("deviceImg");
        this.date = getIntent().getStringExtra("date");

        // Only the English locale swaps the rows: the domestic row (WeChat entries) is hidden and
        // the overseas row (Twitter, Facebook) is shown. Other locales keep the layout defaults.
        if (PrefsHelper.getString("lang").equals("en")) {
            llDomesticShare.setVisibility(View.GONE);
            llOverseasShare.setVisibility(View.VISIBLE);
        }
        // Sport type "21" is shown with its route map; all others with the device
        if (!sportType.equals("21")) {
            // `deviceName` is read only in this branch and feeds the brand label below.
            deviceName = getIntent().getStringExtra("deviceName");
            llShareBrand.setVisibility(View.GONE);
            tvBrandName.setVisibility(View.VISIBLE);
            // The avatar URL comes from preferences. The logo placeholder is shown while Glide
            // loads it.
            Glide.with(this).load(PrefsHelper.getString("avatar")).placeholder(R.mipmap.logo).into(ivDeviceAvatar);
            tvShareNickname.setText(PrefsHelper.getString("nickName"));
            // The device picture is loaded from the `deviceImg` extra, which is only used in this
            // branch.
            Glide.with(this).load(deviceImg).into(ivShareDevice);
            tvShareCal.setText(calories);
            // The `Chronometer` only displays the passed string here. It is never started, so it
            // does not tick.
            tvShareTime.setText(time);
            tvShareDate.setText(date);
            tvShareSpeed.setText((speed));
            // The distance extra is shown exactly as received here. The map branch passes it
            // through `formatDistance` instead.
            tvShareDistance.setText(contentDistance);
            tvShareNickname.setText(PrefsHelper.getString("nickName"));
            tvBrandName.setText(deviceName);
        } else {
            // The map branch shows the brand row and the outdoor card, and hides the brand label
            // and the indoor card.
            llShareBrand.setVisibility(View.VISIBLE);
            tvBrandName.setVisibility(View.GONE);
            clOutdoorSport.setVisibility(View.VISIBLE);
            clIndoorSport.setVisibility(View.GONE);
            // The map comes from the static `AppConstants.mapBitmap` and not from the intent. The
            // field only holds the same reference for display.
            mapBitmap = AppConstants.mapBitmap;
            clIndoorSport.setVisibility(View.GONE);
            ivShareMap.setImageBitmap(mapBitmap);
            tvShareCal.setText(calories);
            tvShareTime.setText(time);
            tvShareDate.setText(date);
            tvShareSpeed.setText(speed);
            // Only here is the raw distance string formatted by `PrefsHelper` before display.
            tvShareDistance.setText(PrefsHelper.formatDistance(contentDistance));
            Glide.with(this).load(PrefsHelper.getString("avatar")).placeholder(R.mipmap.logo).into(ivDeviceAvatar);
            tvShareNickname.setText(PrefsHelper.getString("nickName"));
        }
    }


    /**
     * Handles five views by id. There is no save button on this screen.
     */
    @OnClick({R.id.ll_go_back, R.id.tv_share_wechat, R.id.tv_share_wechat_moments, R.id.tv_share_twitter, R.id.tv_share_facebook})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_go_back:
                onBackPressed();
                break;
            case R.id.tv_share_wechat:
                // The card is captured at click time, so the shared image matches what is on
                // screen then. `shareBitmap` is overwritten on each share click.
                shareBitmap = PictureSaver.captureView(llShare);
                new WechatLogin(new PreviewWechatShareCallback(this)).share(shareBitmap);
                break;
            case R.id.tv_share_wechat_moments:
                shareBitmap = PictureSaver.captureView(llShare);
                new WechatMomentsSharer(new PreviewWechatMomentsShareCallback(this)).share(shareBitmap);
                break;
            case R.id.tv_share_twitter:
                shareBitmap = PictureSaver.captureView(llShare);
                new TwitterLogin(new PreviewTwitterShareCallback(this)).share(shareBitmap);
                break;
            case R.id.tv_share_facebook:
                shareBitmap = PictureSaver.captureView(llShare);
                new FacebookSharer(new PreviewFacebookShareCallback(this)).share(shareBitmap);
                break;
        }
    }
}
