/*
 * Lets a logged-in user see and change which sign-in methods are bound: phone, email, Sina Weibo,
 * WeChat and QQ. On start, and again when the phone or email screens return, a
 * BindAccoundStateAsyncTask receives the status labels, and its static flags then steer each row's
 * click: 0 opens a binding path, any other value opens DialogUtil's bindAccoundCancle dialog.
 * Third-party rows go through ShareSDK. authorize asks for user info, and the listener callbacks
 * then either start a BindThirdAccoundAsyncTask or post a message to handleMessage. These paths
 * share one progress dialog and one handler.
 */
package com.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.dialog.CustomProgressDialog;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.Utility;
import com.me.asynctask.BindAccoundStateAsyncTask;
import com.me.asynctask.BindThirdAccoundAsyncTask;
import com.mob.tools.utils.UIHandler;
import com.umeng.analytics.MobclickAgent;
import com.utils.BaseApplication;
import com.utils.DialogUtil;
import com.utils.DisplayUtil;
import com.utils.GetPerson;
import com.utils.NewUtitity;

import java.util.HashMap;

/**
 * 账号绑定
 */
public class BindAccountActivity extends Activity implements View.OnClickListener, PlatformActionListener, Handler.Callback {
    /**
     * These labels are not set in this class; they are passed to the async tasks and to the
     * unbinding dialog, which fill them.
     */
    private TextView is_bind_phone, is_bind_Weibo, is_bind_Wechat, is_bind_qq, is_bind_email;//是否绑定
    private TextView phone_tv;
    private TextView email_tv;

    private LinearLayout bind_account_phone, bind_account_Weibo, bind_account_Wechat, bind_account_QQ, bind_account_email;

    private LinearLayout back_but;


    /**
     * Created once in onCreate and shared with every task and dialog; the third-party rows also
     * query it and ignore taps when the network is off or unreachable.
     */
    private NetConnect mConnect = null;
    /**
     * Built in findViewById with cancelling disabled, so the back key cannot close it; authorize
     * shows it, and handleMessage or the timeout case closes it.
     */
    private CustomProgressDialog progressDialog = null;
    /**
     * 跳转到绑定手机界面需要的code
     */
    private int phone_requestCode = 0;

    /**
     * 跳转到绑定邮箱界面需要的code
     */
    private int email_requestCode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindaccount);
        DisplayUtil.initSystemBar(this);
        mConnect = new NetConnect(BaseApplication.getInstance());
        // The handler must exist before the state task below starts, because the task receives it;
        // its only case, what 10000, closes the progress dialog if it is showing and toasts a
        // network-timeout message.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // 网络连接超时
                    case 10000:
                        if (progressDialog.isShowing()) {
                            progressDialog.cancel();
                            progressDialog.dismiss();
                        }
                        Toast.makeText(BindAccountActivity.this, getResources().getString(R.string.Network_connection_timeout), Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        };
        findViewById();
        /**绑账号状态设置*/
        if (Utility.isLogin && GetPerson.getInstance().getPerson(this).getUid() != null) {
            new BindAccoundStateAsyncTask(BindAccountActivity.this, mConnect, progressDialog, handler, is_bind_phone, is_bind_Weibo, is_bind_Wechat, is_bind_qq, is_bind_email, phone_tv, email_tv).execute();
        }
    }

    /**
     * Must run before any task or click, because those read the views and the progress dialog it
     * assigns.
     */
    private void findViewById() {
        phone_tv=(TextView)findViewById(R.id.phone_tv);
        email_tv=(TextView)findViewById(R.id.email_tv);
        back_but = (LinearLayout) findViewById(R.id.back_btn);
        back_but.setOnClickListener(this);

        progressDialog = CustomProgressDialog.createDialog(this);
        progressDialog.setCancelable(false);

        /**是否绑定手机*/
        is_bind_phone = (TextView) findViewById(R.id.is_bind_phone);
        /**是否绑定微博*/
        is_bind_Weibo = (TextView) findViewById(R.id.is_bind_Weibo);
        /**是否绑定微信*/
        is_bind_Wechat = (TextView) findViewById(R.id.is_bind_Wechat);
        /**是否绑定qq*/
        is_bind_qq = (TextView) findViewById(R.id.is_bind_qq);
        /**是否绑定邮箱*/
        is_bind_email = (TextView) findViewById(R.id.is_bind_email);


        /**绑定手机*/
        bind_account_phone = (LinearLayout) findViewById(R.id.bind_account_phone);
        bind_account_phone.setOnClickListener(this);
        /**绑定微博*/
        bind_account_Weibo = (LinearLayout) findViewById(R.id.bind_account_Weibo);
        bind_account_Weibo.setOnClickListener(this);
        /**绑定微信*/
        bind_account_Wechat = (LinearLayout) findViewById(R.id.bind_account_Wechat);
        bind_account_Wechat.setOnClickListener(this);
        /**绑定qq*/
        bind_account_QQ = (LinearLayout) findViewById(R.id.bind_account_QQ);
        bind_account_QQ.setOnClickListener(this);
        /**绑定邮箱*/
        bind_account_email = (LinearLayout) findViewById(R.id.bind_account_email);
        bind_account_email.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v == back_but) {
            this.finish();
        } else if (v == bind_account_phone) {
            // The static phone flag from the state task picks the action: 0 starts the binding
            // screen for a result, and any other value shows the unbinding dialog with the key
            // phone.
            if (BindAccoundStateAsyncTask.phone == 0) {
                startActivityForResult(new Intent(BindAccountActivity.this, BindPhoneAccountActivity.class), phone_requestCode);
            } else {
                DialogUtil.getInstance().bindAccoundCancle(BindAccountActivity.this, "phone", mConnect, progressDialog, handler, is_bind_phone, is_bind_Weibo, is_bind_Wechat, is_bind_qq, is_bind_email, phone_tv, email_tv);
            }
        } else if (v == bind_account_email) {
            if (BindAccoundStateAsyncTask.email == 0) {
                startActivityForResult(new Intent(BindAccountActivity.this, BindEmailAccountActivity.class), email_requestCode);
            } else {
                DialogUtil.getInstance().bindAccoundCancle(BindAccountActivity.this, "email", mConnect, progressDialog, handler, is_bind_phone, is_bind_Weibo, is_bind_Wechat, is_bind_qq, is_bind_email, phone_tv, email_tv);
            }
        } else if (v == bind_account_Weibo) {
            // Third-party rows react only when the connection is both open and available;
            // otherwise the tap does nothing.
            if (mConnect.isNetOpen() && mConnect.isNetAvailable()) {
                if (BindAccoundStateAsyncTask.wb == 0) {
                    Platform plat = new SinaWeibo(this);
                    authorize(plat);
                } else {
                    DialogUtil.getInstance().bindAccoundCancle(BindAccountActivity.this, "wb", mConnect, progressDialog, handler, is_bind_phone, is_bind_Weibo, is_bind_Wechat, is_bind_qq, is_bind_email, phone_tv, email_tv);
                }
            }
        } else if (v == bind_account_Wechat) {
            if (mConnect.isNetOpen() && mConnect.isNetAvailable()) {
                if (BindAccoundStateAsyncTask.wx == 0) {
                    Platform wechat = new Wechat(this);
                    authorize(wechat);
                } else {
                    DialogUtil.getInstance().bindAccoundCancle(BindAccountActivity.this, "wx", mConnect, progressDialog, handler, is_bind_phone, is_bind_Weibo, is_bind_Wechat, is_bind_qq, is_bind_email, phone_tv, email_tv);
                }
            }
        } else if (v == bind_account_QQ) {
            if (mConnect.isNetOpen() && mConnect.isNetAvailable()) {
                if (BindAccoundStateAsyncTask.qq == 0) {
                    Platform qq = new QQ(this);
                    authorize(qq);
                } else {
                    DialogUtil.getInstance().bindAccoundCancle(BindAccountActivity.this, "qq", mConnect, progressDialog, handler, is_bind_phone, is_bind_Weibo, is_bind_Wechat, is_bind_qq, is_bind_email, phone_tv, email_tv);
                }
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    /**
     * Passed to the tasks and the dialog; it is separate from the Handler.Callback that this
     * activity implements through handleMessage.
     */
    private Handler handler;

    @Override
    public boolean handleMessage(Message msg) {
        Platform plat = (Platform) msg.obj;
        String text = NewUtitity.actionToString(msg.arg2);
        // arg1 holds the outcome code set by the callbacks below (2 from onError, 3 from
        // onCancel); for any other code the text stays the action name from
        // NewUtitity.actionToString.
        switch (msg.arg1) {
            case 1: {
                // 成功
                text = plat.getName() + " get token: " + plat.getDb().getToken();
            }
            break;
            case 2: {
                // 失败
                text = plat.getName() + getResources().getString(R.string.caught_error);
            }
            break;
            case 3: {
                // 取消
                text = plat.getName() + getResources().getString(R.string.authorization_canceled);
            }
            break;
        }

        Toast.makeText(BindAccountActivity.this, text, Toast.LENGTH_SHORT).show();
        // Whatever the outcome, the dialog that authorize opened is closed here.
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
            progressDialog.dismiss();
        }
        return false;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // Packs outcome code 3, the action and the platform into a Message, which UIHandler hands
        // to handleMessage.
        Message msg = new Message();
        msg.arg1 = 3;
        msg.arg2 = action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // Takes the same route as onCancel with outcome code 2; the throwable is not passed on.
        Message msg = new Message();
        msg.arg1 = 2;
        msg.arg2 = action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        // Only the user-info action leads to binding. The platform's stored name picks a prefix,
        // so a QQ user with id 123 gives QQ:123, which BindThirdAccoundAsyncTask receives. An
        // unknown platform leaves type null, and no task runs.
        if (action == Platform.ACTION_USER_INFOR) {
            String type = null;
            if (platform.getDb().getPlatformNname().equals(QQ.NAME)) {
                type = "QQ:" + platform.getDb().getUserId();
            } else if (platform.getDb().getPlatformNname().equals(Wechat.NAME)) {
                type = "WX:" + platform.getDb().getUserId();
            } else if (platform.getDb().getPlatformNname().equals(SinaWeibo.NAME)) {
                type = "WB:" + platform.getDb().getUserId();
            }
            if (type != null) {
                new BindThirdAccoundAsyncTask(BindAccountActivity.this, mConnect, progressDialog, handler, is_bind_phone, is_bind_Weibo, is_bind_Wechat, is_bind_qq, is_bind_email, phone_tv, email_tv).execute(type);
            }
        }

    }

    // 执行授权,获取用户信息
    private void authorize(Platform plat) {
        // Only Weibo gets SSOSetting(false) before the request.
        if (plat.getDb().getPlatformNname().equals(SinaWeibo.NAME)) {
            plat.SSOSetting(false);
        }
        // The listener is set before showUser(null), so the result reaches this activity's
        // callbacks; removeAccount first clears the platform's stored account, and the progress
        // dialog stays up until handleMessage closes it.
        plat.setPlatformActionListener(this);
        plat.removeAccount();
        plat.showUser(null);
        progressDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The state is fetched again only when the phone screen returns result code 0 or the email
        // screen returns 1, and only for a logged-in user with a uid, so the labels and static
        // flags show the new binding.
        if (requestCode == phone_requestCode && resultCode == 0) {
            if (Utility.isLogin && GetPerson.getInstance().getPerson(this).getUid() != null) {
                new BindAccoundStateAsyncTask(BindAccountActivity.this, mConnect, progressDialog, handler, is_bind_phone, is_bind_Weibo, is_bind_Wechat, is_bind_qq, is_bind_email, phone_tv, email_tv).execute();
            }
        } else if (requestCode == email_requestCode && resultCode == 1) {
            if (Utility.isLogin && GetPerson.getInstance().getPerson(this).getUid() != null) {
                new BindAccoundStateAsyncTask(BindAccountActivity.this, mConnect, progressDialog, handler, is_bind_phone, is_bind_Weibo, is_bind_Wechat, is_bind_qq, is_bind_email, phone_tv, email_tv).execute();
            }
        }

    }
}
