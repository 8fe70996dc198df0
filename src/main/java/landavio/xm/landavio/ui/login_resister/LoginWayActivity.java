/*
 * Serves as the sign-in entry screen: onCreate binds the views, plays a muted, looping background
 * video, picks the consent text by the stored language and then opens the privacy consent dialog.
 * The dialog reports back through rule(), which closes the screen on refusal. On consent, rule()
 * collects the storage and location permissions not yet held and, if any are missing, asks for
 * them through EasyPermissions under request code 128. oneClick and twoClick, also called from the
 * dialog, open the policy and agreement pages. Taps on the bound views go to onClick, which opens
 * the mail, phone, account, register, skip or policy screens or starts a WeChat or Twitter
 * sign-in.
 */
package landavio.xm.landavio.ui.login_resister;

import android.Manifest;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.db.policylib.Policy;
import com.db.policylib.PermissionPolicy;

import com.landavio.R;

import app.prefs.PrefsHelper;
import app.base.common.util.social.login.TwitterLogin;
import app.base.common.util.social.login.WechatLogin;
import app.base.common.ui.login.TwitterLoginListener;
import app.base.common.ui.login.WechatLoginListener;

import landavio.xm.landavio.ui.index.MainActivity;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 登录界面
 */
public class LoginWayActivity extends AppCompatActivity implements Policy.RuleListener {


    /**
     * Full-screen background; playBackgroundVideo loads it from the raw resource bundled in this
     * package.
     */
    @BindView(R.id.vv_login)
    VideoView vvLogin;
    @BindView(R.id.rl_mail_login)
    RelativeLayout rlMailLogin;//邮箱登录
    @BindView(R.id.rl_phone_login)
    RelativeLayout rlPhoneLogin;//手机登录
    @BindView(R.id.rl_account_login)
    RelativeLayout rlAccountLogin;//帐号登录
    /**
     * Shown only when onCreate finds the stored language equal to "cn"; otherwise it keeps the
     * visibility the layout gives it.
     */
    @BindView(R.id.lly_wechat_login)
    LinearLayout llyWechatLogin;//微信登录
    @BindView(R.id.lly_facebook_login)
    LinearLayout llyFacebookLogin;//facebook
    @BindView(R.id.lly_twitter_login)
    LinearLayout llyTwitterLogin;//twitter登录
    @BindView(R.id.tv_jump_login)
    TextView tvJumpLogin;//跳过登录
    @BindView(R.id.tv_privacy_agreement)
    TextView tvPrivacyAgreement;//隐私协议
    @BindView(R.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;//隐私政策
    @BindView(R.id.ll_fs_privacy)
    LinearLayout llFsPrivacy;//隐私政策布局
    @BindView(R.id.tv_register)
    TextView tvRegister;//注册
    @BindView(R.id.cl_parent)
    ConstraintLayout clParent;//根布局
    /**
     * These four values are only stored and returned by the accessors below within this class; the
     * WeChat and Twitter listeners built in onClick are handed this activity.
     */
    private String loginAccount;//接收第三方登录账号
    private String loginToken;//接收第三方登录access_token
    private String loginSecret;//接收第三方登录access_token_
    private String loginSource;//接收第三方登录类型


    /**
     * 获取第三方登录账号
     */
    public String getLoginAccount() {
        return loginAccount;
    }

    /**
     * 获取第三方登录access_token
     */
    public String getLoginToken() {
        return loginToken;
    }

    /**
     * 获取第三方登录access_token_
     */
    public String getLoginSecret() {
        return loginSecret;
    }

    /**
     * 获取第三方登录类型
     */
    public String getLoginSource() {
        return loginSource;
    }

    /**
     * 设置第三方登录账号
     */
    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    /**
     * 设置第三方登录access_token
     */
    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    /**
     * 设置第三方登录access_token_
     */
    public void setLoginSecret(String loginSecret) {
        this.loginSecret = loginSecret;
    }

    /**
     * 设置第三方登录类型
     */
    public void setLoginSource(String loginSource) {
        this.loginSource = loginSource;
    }


    /**
     * Rebuilt on every buildPermissionList call and holds only permissions not yet granted; here
     * its size alone decides whether a request is made.
     */
    private List<PermissionPolicy> permissionItems;
    /**
     * Filled by onCreate before showPrivacyDialog reads it, so the dialog gets the text for the
     * current language.
     */
    private String privacyText = "";

    /**
     * First link of the consent dialog; opens the same privacy policy page as a tap on
     * tv_privacy_policy.
     */
    @Override
    public void oneClick() {
        // 跳转到隐私政策界面
        startActivity(new Intent(LoginWayActivity.this, PrivacyActivity.class));
    }

    /**
     * Second dialog link; opens the same user agreement page as a tap on tv_privacy_agreement.
     */
    @Override
    public void twoClick() {
        // 跳转到用户协议界面
        startActivity(new Intent(LoginWayActivity.this, UsePrivacyActivity.class));
    }

    // 显示隐私申明的提示框
    private void showPrivacyDialog(){
        // privacyText must already hold the text for the current language. The activity implements
        // Policy.RuleListener, so it is passed as the handler.
        Policy.getInstance().showRuleDialog(this, getString(R.string.privacy_submit), privacyText, R.color.link, this);
    }

    //播放视频
    private void playBackgroundVideo() {
        //背景视频资源
        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.login);
        // The android.resource URI is built from this package name and the raw resource id, so the
        // video is read from the app's own resources.
        vvLogin.setVideoPath(uri.toString());
        vvLogin.start();

        // Once prepared, the player is started again, set to loop and muted on both channels;
        // these settings belong to the MediaPlayer, which VideoView hands out in this callback.
        vvLogin.setOnPreparedListener(mp -> {
            mp.start();
            mp.setLooping(true);//循环播放
            mp.setVolume(0, 0);
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_way);
        // Must follow setContentView so the @BindView fields can be resolved; every step below
        // uses them.
        ButterKnife.bind(this);

        //隐藏导航栏并使用沉浸模式
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Hides the navigation bar; with IMMERSIVE_STICKY a swipe shows it briefly and it then
        // hides again on its own.
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        window.setAttributes(params);

        playBackgroundVideo();
        // setFlags replaces the whole flag set of each paint with UNDERLINE_TEXT_FLAG rather than
        // adding to it.
        tvPrivacyAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvPrivacyPolicy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //中文环境下显示微信登录
        if(PrefsHelper.getString("lang").equals("cn")){
            // Only the exact stored value "cn" selects the Chinese consent text and reveals WeChat
            // sign-in.
            privacyText = "欢迎使用示例健身！我们将通过《用户协议》和《隐私政策》帮助您了解我们收集、使用、存储和共享个人信息的情况，以及您所享有的相关权利。\n\n" +
                    "• 为了向您提供了头像上传、用户注册、生成和存储运动记录分享图片、录制运动轨迹视频、搜索和连接蓝牙运动设备、户外地图跑步等功能服务，我们需要使用您的位置获取权限、蓝牙权限、存储权限、音视频录制权限、相机权限、获取设备信息等权限及信息。\n" +
                    "• 您可以在个人中心修改、更正您的信息，也可以通过邮件反馈您的问题和注销账户。\n" +
                    "• 我们将努力采取各种安全技术保护好您的个人信息。\n\n" +
                    "您可以通过阅读完整版用户隐私政策，了解个人信息类型与用途的对应关系等更加详尽的个人信息处理规则。\n" +
                    "如您同意，请点击“同意”开始接受我们的服务。";
            llyWechatLogin.setVisibility(View.VISIBLE);
        }else{
            // English consent text for "en" or any other stored language value.
            privacyText = "Welcome to Example Fitness! We will use the 《User Agreement》 and 《Privacy Policy》 to help you understand our collection, use, storage and sharing of personal information, as well as your related rights.\n\n" +
                    "• In order to provide you with functional services such as avatar upload, user registration, generating and storing exercise records, sharing pictures, recording exercise track videos, searching and connecting Bluetooth sports equipment, outdoor map running, etc., we need to use your location to obtain permissions, Bluetooth permissions, Storage permissions, audio and video recording permissions, camera permissions, access to device information and other permissions and information.\n" +
                    "• You can modify and correct your information in the personal center, and you can also feedback your questions and cancel your account via email.\n" +
                    "• We will work hard to adopt various security technologies to protect your personal information.\n\n" +
                    "You can learn more detailed personal information processing rules such as the correspondence between personal information types and uses by reading the full version of the user privacy policy.\n" +
                    "If you agree, please click \"Agree\" to start accepting our service.";
        }
        //隐私政策申明
        showPrivacyDialog();
    }

    //需要申请的权限
    String[] permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION};


    //构建尚未授予的权限列表并申请权限
    private void buildPermissionList() {
        // A new list on each call, so items from an earlier call never carry over.
        permissionItems = new ArrayList<>();
        //读写存储卡
        String title3 = getString(R.string.storage_permissions);
        String des3 = getString(R.string.storage_permission_message);
        // Describes storage access for the Policy library: the permission, its title, description,
        // icon and request flag.
        PermissionPolicy permissionItem3 = new PermissionPolicy();
        permissionItem3.setPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionItem3.setTitle(title3);  // permission title to show
        permissionItem3.setDes(des3);  // des of permission to show
        permissionItem3.setIcon(R.mipmap.storage);
        permissionItem3.setRequest(true);  // set to true if you need this permission

        //定位权限
        String title1 = getString(R.string.local_permisson);
        //权限说明
        String des1 = getString(R.string.local_permission_request_message);// permission description
        PermissionPolicy permissionItem1 = new PermissionPolicy();
        permissionItem1.setPermission(Manifest.permission.ACCESS_FINE_LOCATION);  // permission
        permissionItem1.setTitle(title1);  // permission title to show
        permissionItem1.setDes(des1);  // des of permission to show
        permissionItem1.setIcon(R.mipmap.local);
        permissionItem1.setRequest(true);  // set to true if you need this permission

        // Location is checked and added first, then storage, so the list holds location before
        // storage even though storage is described first.
        if (!Policy.getInstance().hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            permissionItems.add(permissionItem1);
        }

        if (!Policy.getInstance().hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            permissionItems.add(permissionItem3);
        }
        // An empty list means both checked permissions are already granted and nothing is
        // requested; otherwise the request covers the whole permission array, not just the missing
        // items.
        if (permissionItems.size() == 0) {
            return;
        }else{
            // 申请权限
            requestStoragePermissions();
        }
    }


    //申请存储和定位权限
    @AfterPermissionGranted(128)
    public void requestStoragePermissions() {

        // EasyPermissions checks all three permissions in the array together; if any is missing it
        // asks for all three, using the storage title as its rationale. The code 128 must equal
        // the @AfterPermissionGranted value, because that value ties this method to the request;
        // if the method runs again once everything is granted, this check skips the request.
        if (!EasyPermissions.hasPermissions(this, permission)) {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.storage_permissions),
                128,
                permission);
        }
    }


    @OnClick({R.id.rl_mail_login, R.id.rl_phone_login, R.id.rl_account_login, R.id.tv_register, R.id.lly_wechat_login, R.id.lly_facebook_login, R.id.lly_twitter_login, R.id.tv_jump_login, R.id.tv_privacy_agreement, R.id.tv_privacy_policy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_mail_login://邮箱登录
                // Mail sign-in passes no loginWay extra, so PhoneMailLoginActivity uses whatever
                // default it reads for a missing value.
                startActivity(new Intent(LoginWayActivity.this, PhoneMailLoginActivity.class));
                break;
            case R.id.rl_phone_login://手机号登录
                Intent intent1 = new Intent(LoginWayActivity.this, PhoneMailLoginActivity.class);
                // loginWay = 1 is the only thing that separates phone sign-in from mail sign-in,
                // since both open the same screen.
                intent1.putExtra("loginWay", 1);
                startActivity(intent1);
                break;
            case R.id.rl_account_login://帐号登录
                startActivity(new Intent(LoginWayActivity.this, PasswordLoginActivity.class));
                break;
            case R.id.tv_register://注册
                startActivity(new Intent(LoginWayActivity.this, AccountResiterActicity.class));
                break;
            case R.id.lly_wechat_login://微信登录
                // Each tap builds a new WechatLogin whose listener holds this activity; the
                // Twitter case follows the same pattern.
                new WechatLogin(new WechatLoginListener(this)).login();
                break;
            case R.id.lly_twitter_login://twitter登录
                new TwitterLogin(new TwitterLoginListener(this)).login();
                break;
            case R.id.tv_jump_login://跳过登录
                // Writes an empty uid before opening MainActivity; this screen is not finished, so
                // it stays on the back stack.
                PrefsHelper.putValue("uid","");
                startActivity(new Intent(LoginWayActivity.this, MainActivity.class));
                break;
            case R.id.tv_privacy_agreement://隐私协议
                startActivity(new Intent(LoginWayActivity.this, UsePrivacyActivity.class));
                break;
            case R.id.tv_privacy_policy://隐私政策
                startActivity(new Intent(LoginWayActivity.this, PrivacyActivity.class));
                break;
        }
    }

    /**
     * Result of the consent dialog. Refusal finishes the activity and agreement starts the
     * permission check, so permissions are only requested after consent.
     */
    @Override
    public void rule(boolean success) {
        if (!success) {
            finish();
        }else{
            buildPermissionList();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Calling finish() after the default back handling closes this screen even if that
        // handling did not finish it.
        finish();
    }
}
