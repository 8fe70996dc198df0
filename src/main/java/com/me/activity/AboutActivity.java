/*
 * Shows the app's about screen: it fills in a fixed phone number and email, removes their
 * underlines, and prints the installed version name. One click listener, the activity itself,
 * checks which view was tapped. It can close the screen, open the privacy screen, open the
 * app-store page for this package, or ask WeChat to show an official-account profile. onResume and
 * onPause report to MobclickAgent, so the analytics session matches the time the screen is
 * visible.
 */
package com.me.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.landavio.R;
import com.me.autolink.NoUnderlineSpan;
import com.tencent.mm.sdk.modelbiz.JumpToBizProfile;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.utils.DisplayUtil;

/**
 * 关于页面:版本号、联系方式、用户协议、评分和公众号
 * */
public class AboutActivity extends Activity implements View.OnClickListener {
    private LinearLayout back_but;
    private TextView user_agreement;
    private TextView version;


    private TextView phone_tv;
    private TextView email_tv;
    private LinearLayout scoreLinearLayout;//评分


    private LinearLayout WeChat_linear;//关注们的公众号

    private LinearLayout phone_linear;
    private LinearLayout emial_linea;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        DisplayUtil.initSystemBar(this);
        version = (TextView) findViewById(R.id.version);
        back_but = (LinearLayout) findViewById(R.id.back_btn);
        back_but.setOnClickListener(this);
        user_agreement = (TextView) findViewById(R.id.user_agreement);
        user_agreement.setOnClickListener(this);
        phone_tv=(TextView)findViewById(R.id.phone_tv);
        phone_tv.setText("000-0000000");
        email_tv=(TextView) findViewById(R.id.email_tv);
        email_tv.setText("service@vendor.example");
        /**邮箱电话下划线去掉*/
        NoUnderlineSpan noUnderLineSpan=new NoUnderlineSpan();
        // setText can store plain text, so the span is applied only when the view actually holds a
        // Spannable; otherwise the text keeps its default look.
        if (phone_tv.getText() instanceof Spannable){
            Spannable s = (Spannable) phone_tv.getText();
            s.setSpan(noUnderLineSpan, 0,s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (email_tv.getText() instanceof Spannable){
            Spannable s = (Spannable) email_tv.getText();
            s.setSpan(noUnderLineSpan, 0,s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
         scoreLinearLayout = (LinearLayout) findViewById(R.id.about_score_linear);
         scoreLinearLayout.setOnClickListener(this);
         WeChat_linear = (LinearLayout) findViewById(R.id.about_WeChat_linear);
         WeChat_linear.setOnClickListener(this);

        phone_linear=(LinearLayout) findViewById(R.id.phone_linear);
        phone_linear.setOnClickListener(this);
        emial_linea=(LinearLayout) findViewById(R.id.email_linear);
        emial_linea.setOnClickListener(this);

        // Reads this package's own version name and prefixes it with V, so a versionName of 2.1.0
        // shows as V2.1.0; if the lookup throws, the label keeps whatever the layout set.
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version.setText("V"+packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v==back_but){
            this.finish();
        }else if (v==user_agreement){
            startActivity(new Intent(AboutActivity.this, PrivacyActivity.class));
        }else if (v==scoreLinearLayout){
            String str = "market://details?id=" + AboutActivity.this.getPackageName();
            Intent localIntent = new Intent("android.intent.action.VIEW");
            localIntent.setData(Uri.parse(str));
            try {
                startActivity(localIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this,"未安装应用市场",Toast.LENGTH_SHORT).show();
            }
        }else if(v==WeChat_linear){
            IWXAPI api;
            // A new API object is created on each tap, and isWXAppInstalled decides between
            // sending the profile-jump request and showing the not-installed toast.
            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

            boolean installApp = api.isWXAppInstalled();

            if (installApp){
                JumpToBizProfile.Req r = new JumpToBizProfile.Req();
                r.toUserName = "YOUR_WECHAT_BIZ_ID";
                // profileType 0 and the extMsg text travel with the request that asks WeChat to
                // open the profile named in toUserName.
                r.profileType=0;
                r.extMsg = "extMsg";


                api.sendReq(r);
            }else{//微信未安装


                Toast.makeText(this,"微信未安装",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the MobclickAgent call in onPause, so the time this screen is visible can be
        // measured.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
