/*
 * Runs a password-reset screen where the user enters an email address or mobile number, asks for a
 * verification code, then sends that code with a new password. Tapping send checks the network and
 * the account format, shows the progress dialog and calls getCode; tapping the change button
 * validates the fields and calls changgePassword. Both requests post asynchronously, and their
 * callbacks turn each JSON reply into a numeric message for mHandler. mHandler closes the dialog
 * and shows a toast, and it either starts a countdown on the send button or clears the stored
 * password and returns to LoginActivity. Three text watchers only restyle the change button.
 */
package com.me.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import android.util.Log;
import com.dialog.CustomProgressDialog;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.jalmebex.api.bridge.BridgesFatory;
import com.jalmebex.api.httpapi.IBaseHttpResponse;
import com.jalmebex.api.httpapi.OkHttpManager;
import com.umeng.analytics.MobclickAgent;
import com.utils.AESUtil;
import com.utils.ActivityStackControlUtil;
import com.utils.BaseApplication;
import com.utils.DisplayUtil;
import com.utils.NewUtitity;
import com.utils.RegularExpressionsUtil;
import com.utils.TimeCountUtil;
import com.utils.ToastUtils;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HandlerLeak is suppressed because mHandler is an anonymous inner Handler that keeps a reference
 * to this activity.
 */
@SuppressLint({ "NewApi", "HandlerLeak" })
public class ForgotPasswordActivity extends Activity implements View.OnClickListener {

    private LinearLayout login_return;
    private EditText forgotpassword_emails, forgotpassword_validation_code, forgotpassword_password;
    private TextView forgotpassword_send, change_the_password;
    private CheckBox checkbox_hide_or_visible;
    private TimeCountUtil timeCountUtil;
    private NetConnect mConnect;
    private SharedPreferences loginsSharedPreferences = null;
    private SharedPreferences.Editor editor;
    private CustomProgressDialog progressDialog = null;
    // Set from the account field when send is tapped and read later by getCode; changgePassword
    // reads the edit text again instead of this field.
    private String emails_or_phone = null;//电话或邮箱
    // Mirrors the checkbox: false means the password field masks its text, and each checkbox tap
    // flips it in onClick.
    private Boolean showPassword = false;//初始化密码为隐藏状态

    // Holds "default" to follow the device locale, "zh" or "zh_rTW" for the two Chinese choices,
    // or any other code that is sent to the server unchanged.
    private String language;
    private SharedPreferences sharedPreferences = null;//存储语言变量
    private String locale_language, country_locale_language;
    private Locale locale;//获取手机当前语言

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加载沉浸式通知栏
        DisplayUtil.initSystemBar(this);
        setContentView(R.layout.activity_forgotpassword);
        // Registers the activity with the shared activity stack helper as soon as its layout is
        // set.
        ActivityStackControlUtil.add(this);
        mConnect = new NetConnect(BaseApplication.getInstance());
        loginsSharedPreferences = getSharedPreferences("login", 0);
        editor = loginsSharedPreferences.edit();

        //初始化加载对话框
        progressDialog = CustomProgressDialog.createDialog(this);
        // Not cancelable, so the dialog stays up until mHandler closes it after a reply.
        progressDialog.setCancelable(false);

        //跟着手机语言走
        sharedPreferences = getSharedPreferences("language_setting", 0);
        // Falls back to "default" when no language was ever saved, which makes both requests
        // derive the language from the device locale.
        language = sharedPreferences.getString("language", "default");
        locale = Locale.getDefault();
        locale_language = locale.getLanguage();
        // Lowercased so it can be compared with "cn" when choosing between simplified and
        // traditional Chinese.
        country_locale_language = locale.getCountry().toLowerCase();

        login_return = (LinearLayout) findViewById(R.id.back_btn);
        login_return.setOnClickListener(this);
        forgotpassword_emails = (EditText) findViewById(R.id.forgotpassword_emails);
        forgotpassword_validation_code = (EditText) findViewById(R.id.forgotpassword_validation_code);
        forgotpassword_password = (EditText) findViewById(R.id.forgotpassword_password);
        forgotpassword_send = (TextView) findViewById(R.id.forgotpassword_send);
        forgotpassword_send.setOnClickListener(this);
        checkbox_hide_or_visible = (CheckBox) findViewById(R.id.checkbox_hide_or_visible);
        checkbox_hide_or_visible.setOnClickListener(this);
        change_the_password = (TextView) findViewById(R.id.forgotpassword_Change_the_password);


        // Each of the three watchers uses the same rule: the button gets the selected background
        // only when its own field and the other two trimmed fields are all non-empty, and the
        // unselected one otherwise. The watchers never disable the button, so onClick still does
        // its own checks.
        forgotpassword_emails.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The edited field is tested without trimming, while the other two fields are
                // trimmed, so a field of spaces counts as filled only while it is the one being
                // edited.
                if (s.toString() != null && !s.toString().equals("")&&forgotpassword_validation_code.getText().toString().trim() != null && !forgotpassword_validation_code.getText().toString().trim().equals("")&&forgotpassword_password.getText().toString().trim() != null && !forgotpassword_password.getText().toString().trim().equals("")) {
                    change_the_password.setBackground(ContextCompat.getDrawable(getBaseContext(),R.drawable.login_background_bg_select));
                } else {
                    change_the_password.setBackground(ContextCompat.getDrawable(getBaseContext(),R.drawable.login_background_bg_unselect));
                }
            }
        });
        forgotpassword_validation_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString() != null && !s.toString().equals("")&&forgotpassword_emails.getText().toString().trim()!=null && !forgotpassword_emails.getText().toString().trim().equals("")&&forgotpassword_password.getText().toString().trim() != null && !forgotpassword_password.getText().toString().trim().equals("")) {
                    change_the_password.setBackground(ContextCompat.getDrawable(getBaseContext(),R.drawable.login_background_bg_select));
                } else {
                    change_the_password.setBackground(ContextCompat.getDrawable(getBaseContext(),R.drawable.login_background_bg_unselect));
                }
            }
        });
        forgotpassword_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString() != null && !s.toString().equals("")&&forgotpassword_emails.getText().toString().trim()!=null && !forgotpassword_emails.getText().toString().trim().equals("")&&forgotpassword_validation_code.getText().toString().trim()!=null && !forgotpassword_validation_code.getText().toString().trim().equals("")) {
                    change_the_password.setBackground(ContextCompat.getDrawable(getBaseContext(),R.drawable.login_background_bg_select));
                } else {
                    change_the_password.setBackground(ContextCompat.getDrawable(getBaseContext(),R.drawable.login_background_bg_unselect));
                }
            }
        });
        // The click listener is attached after the watchers are set, and the same handler serves
        // all four clickable views.
        change_the_password.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity, so each branch handles exactly one of the registered
        // views.
        if (v == login_return) {
            Intent login = new Intent(this, LoginActivity.class);
            startActivity(login);
            finish();
        } else if (v == forgotpassword_send) {
            emails_or_phone = forgotpassword_emails.getText().toString();
            // Either failed network check stops the request before anything is shown.
            if (!mConnect.isNetOpen() || !mConnect.isNetAvailable()) {
                Toast.makeText(this, R.string.network_close, Toast.LENGTH_LONG).show();
                return;
            }
            if (emails_or_phone.equals("")) {
                Toast.makeText(this, R.string.all_info, Toast.LENGTH_LONG).show();
                return;
            } else if (RegularExpressionsUtil.checkEmail(emails_or_phone)) {
                progressDialog.show();
                getCode(NewUtitity.new_forget_password_sendcode_url);
            } else if (RegularExpressionsUtil.isMobileNO(emails_or_phone)) {
                progressDialog.show();
                getCode(NewUtitity.new_forget_password_sendcode_url);
            } else {
                Toast.makeText(this, R.string.username_format, Toast.LENGTH_LONG).show();
            }

        } else if (v == change_the_password) {
            // An empty verification code makes the tap do nothing, with no toast.
            if (forgotpassword_validation_code.getText().toString().trim() == null || forgotpassword_validation_code.getText().toString().trim().equals("")) {
                return;
            }
            // The password is checked first; because of short-circuit evaluation, the account
            // field is validated only when the password passes, so at most one error toast
            // appears.
            if (checkPasswordText() && checkEmailText()) {
                progressDialog.show();
                changgePassword();
            }
        } else if (v == checkbox_hide_or_visible) {
            if (showPassword) {
                showPassword = !showPassword;
                forgotpassword_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                // Moves the cursor back to the end of the text, because swapping the
                // transformation method can reset the selection.
                forgotpassword_password.setSelection(forgotpassword_password.getText().toString().length());
            } else {
                showPassword = !showPassword;
                forgotpassword_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                forgotpassword_password.setSelection(forgotpassword_password.getText().toString().length());
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng analytics needs matching onResume and onPause calls to record time spent on this
        // screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    // Returns true only when the network checks pass and the account field is a non-empty email or
    // mobile number; each false result shows its own toast.
    public boolean checkEmailText() {
        if (!mConnect.isNetOpen() || !mConnect.isNetAvailable()) {
            Toast.makeText(this, R.string.network_close, Toast.LENGTH_LONG).show();
            return false;
        }
        // Focuses the account field so the user lands on it when the following checks report a
        // problem.
        forgotpassword_emails.requestFocus();
        String email = forgotpassword_emails.getText().toString();
        if (email.equals("")) {
            Toast.makeText(this, R.string.all_info, Toast.LENGTH_LONG).show();
            return false;
        } else if (RegularExpressionsUtil.checkEmail(email)) {
            return true;
        } else if (RegularExpressionsUtil.isMobileNO(email)) {
            return true;
        } else {
            Toast.makeText(this, R.string.username_format, Toast.LENGTH_LONG).show();
            return false;
        }
    }

    // Validates the new password field and shows a toast for each failure.
    public boolean checkPasswordText() {
        if (!mConnect.isNetOpen() && !mConnect.isNetAvailable()) {
            Toast.makeText(this, R.string.network_close, Toast.LENGTH_LONG).show();
            return false;
        }
        String str_password = forgotpassword_password.getText().toString();
        if (str_password.equals("")) {
            Toast.makeText(this, R.string.all_info, Toast.LENGTH_LONG).show();
            return false;
        } else if (str_password.length() > 5 && str_password.length() < 16) {
            return true;
        } else {
            Toast.makeText(this, R.string.password_small_large, Toast.LENGTH_LONG).show();
            return false;
        }
    }

    // Builds the send-code form and posts it to url; the reply arrives through the anonymous
    // callback, never as a return value.
    private void getCode(String url) {
        ContentValues values = new ContentValues();
        try {
            AESUtil aesUtil = new AESUtil();
            // The phone test runs first, so an input that matches both patterns is sent with flag
            // "phone".
            if (RegularExpressionsUtil.isMobileNO(emails_or_phone)) {
                values.put("username", aesUtil.encrypt(emails_or_phone + "_" + emails_or_phone + "_" + System.currentTimeMillis() / 1000));
                values.put("flag", "phone");
            } else {
                values.put("username", aesUtil.encrypt(emails_or_phone + "_" +
                        emails_or_phone.split("@")[0] + "_" + System.currentTimeMillis() / 1000));
                values.put("flag", "email");
            }

            // Under "default", device locale zh with country cn sends "cn", zh with any other
            // country (for example tw or hk) sends "tw", and a non-Chinese locale such as en sends
            // "en". A saved "zh" maps to "cn", "zh_rTW" maps to "tw", and any other saved value
            // goes out as it is.
            if (language.equals("default")) {
                if (locale_language.equals("zh")) {
                    if (country_locale_language.equals("cn")) {
                        values.put("l", "cn");
                    } else {
                        values.put("l", "tw");
                    }
                } else {
                    values.put("l", locale_language);
                }
            } else if (language.equals("zh")) {
                values.put("l", "cn");
            } else if (language.equals("zh_rTW")) {
                values.put("l", "tw");
            } else {
                values.put("l", language);
            }

            // Fetches the HTTP bridge registered under this key and casts it to OkHttpManager; a
            // different bridge type would throw, and the outer catch would only print the stack
            // trace.
            OkHttpManager mOkHttpManager = (OkHttpManager) BridgesFatory.getBridge("com.landavio.lib.HTTP");
            IBaseHttpResponse backinfo = new IBaseHttpResponse<Object>() {

                @Override
                public void onSuccessfullyString(String result) {
                    Log.i("iiiifogetpassword", result);
                    if (result != null) {
                        try {
                            JSONObject object = new JSONObject(result);
                            // Any reply containing "code" is treated as an error and its "msg" is
                            // shown. If "msg" is absent, getString throws and the catch sends the
                            // generic error instead.
                            if (object.has("code")) {
                                Message msg = mHandler.obtainMessage();
                                msg.what = 40000;
                                msg.obj = object.getString("msg");
                                mHandler.sendMessage(msg);
                            } else if (object.has("uid")) {
                                Message msg = mHandler.obtainMessage();
                                msg.what = 40001;
                                // Without "timestamp", msg.obj stays null and the handler shows
                                // the success toast without starting a countdown.
                                if (object.has("timestamp")) {
                                    msg.obj = object.getInt("timestamp");
                                }
                                mHandler.sendMessage(msg);
                            } else {
                                Message msg = mHandler.obtainMessage();
                                msg.what = 50000;
                                mHandler.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Message msg = mHandler.obtainMessage();
                            msg.what = 50000;
                            mHandler.sendMessage(msg);
                        }
                    }
                }

                @Override
                public void onSuccessfully(Object result) {
                }

                // Transport failures carry no server text, so they map to the generic error toast.
                @Override
                public void onFailure(String error) {
                    Message msg = mHandler.obtainMessage();
                    msg.what = 50000;
                    mHandler.sendMessage(msg);
                }
            };
            // Sends the form as an asynchronous POST; the progress dialog shown by onClick stays
            // up until one of the callbacks posts to mHandler.
            mOkHttpManager.requestAsyncPost(url, backinfo, Object.class, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Posts the trimmed account, new password and code as plain form fields, with the same
    // language code that getCode computes.
    private void changgePassword() {
        ContentValues values = new ContentValues();
        try {
            values.put("username", forgotpassword_emails.getText().toString().trim());
            values.put("password", forgotpassword_password.getText().toString().trim());
            values.put("code", forgotpassword_validation_code.getText().toString().trim());
            // Same language mapping as in getCode, so both requests send an identical "l" value.
            if (language.equals("default")) {
                if (locale_language.equals("zh")) {
                    if (country_locale_language.equals("cn")) {
                        values.put("l", "cn");
                    } else {
                        values.put("l", "tw");
                    }
                } else {
                    values.put("l", locale_language);
                }
            } else if (language.equals("zh")) {
                values.put("l", "cn");
            } else if (language.equals("zh_rTW")) {
                values.put("l", "tw");
            } else {
                values.put("l", language);
            }

            OkHttpManager mOkHttpManager = (OkHttpManager) BridgesFatory.getBridge("com.landavio.lib.HTTP");
            IBaseHttpResponse backinfo = new IBaseHttpResponse<Object>() {

                @Override
                public void onSuccessfullyString(String result) {
                    Log.i("iiiifogetpassword", result);
                    if (result != null) {
                        try {
                            JSONObject object = new JSONObject(result);
                            if (object.has("code")) {
                                // Here "code" 0 means the password was changed; any other value is
                                // shown as the server's "msg" through message 40000.
                                if (object.getInt("code") == 0) {
                                    Message msg = mHandler.obtainMessage();
                                    msg.what = 40002;
                                    msg.obj = object.getString("msg");
                                    mHandler.sendMessage(msg);
                                } else {
                                    Message msg = mHandler.obtainMessage();
                                    msg.what = 40000;
                                    msg.obj = object.getString("msg");
                                    mHandler.sendMessage(msg);
                                }
                            } else {
                                Message msg = mHandler.obtainMessage();
                                msg.what = 50000;
                                mHandler.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Message msg = mHandler.obtainMessage();
                            msg.what = 50000;
                            mHandler.sendMessage(msg);
                        }
                    }
                }

                @Override
                public void onSuccessfully(Object result) {
                }

                @Override
                public void onFailure(String error) {
                    Message msg = mHandler.obtainMessage();
                    msg.what = 50000;
                    mHandler.sendMessage(msg);
                }
            };
            // Unlike getCode, the URL is fixed here rather than passed in.
            mOkHttpManager.requestAsyncPost(NewUtitity.new_forget_password_url, backinfo, Object.class, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Created during activity construction on the main thread, so handleMessage runs there and may
    // touch views and show toasts. Codes: 40000 server message, 40001 code sent, 40002 password
    // changed, 50000 generic error.
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Closes the dialog first in every case, then shows the server's own text.
                case 40000:
                    if (progressDialog.isShowing()) {
                        progressDialog.cancel();
                        progressDialog.dismiss();
                    }
                    String errorMsg = (String) msg.obj;
                    ToastUtils.show(ForgotPasswordActivity.this, errorMsg);
                    break;

                // Example: timestamp 60 gives a 60000 ms countdown ticking every 1000 ms, attached
                // to the send button.
                case 40001:
                    if (progressDialog.isShowing()) {
                        progressDialog.cancel();
                        progressDialog.dismiss();
                    }
                    if (msg.obj != null) {
                        int mSeconds = (Integer) msg.obj;
                        // A new TimeCountUtil is created for each successful send and replaces the
                        // previous reference in timeCountUtil.
                        timeCountUtil = new TimeCountUtil(ForgotPasswordActivity.this, mSeconds * 1000, 1000L, forgotpassword_send);
                        timeCountUtil.start();
                    }
                    ToastUtils.show(ForgotPasswordActivity.this, R.string.send_successful);
                    break;

                // Success path: the toast is shown before the activity finishes, then the saved
                // login data is updated and the screen switches to login.
                case 40002:
                    if (progressDialog.isShowing()) {
                        progressDialog.cancel();
                        progressDialog.dismiss();
                    }
                    ToastUtils.show(ForgotPasswordActivity.this, R.string.Change_successfully);
                    SharedPreferences newMSharePreference = getSharedPreferences("login", 0);
                    SharedPreferences.Editor editor = newMSharePreference.edit();//修改器
                    // Drops the stored password so the old one is not reused, and saves the
                    // trimmed account under "username_tmp". commit writes synchronously before the
                    // login screen starts.
                    editor.remove("password");
                    editor.putString("username_tmp", forgotpassword_emails.getText().toString().trim());
                    editor.commit();
                    Intent login = new Intent(ForgotPasswordActivity.this, LoginActivity.class);
                    startActivity(login);
                    finish();
                    break;

                // Shared by JSON errors, unexpected replies and transport failures.
                case 50000:
                    if (progressDialog.isShowing()) {
                        progressDialog.cancel();
                        progressDialog.dismiss();
                    }
                    ToastUtils.show(ForgotPasswordActivity.this, R.string.caught_error);
                    break;
            }
        }
    };

    //返回键回到登录界面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens LoginActivity and finishes this one. Returning true consumes the key, so the
        // default back handling does not also run; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent login = new Intent(this, LoginActivity.class);
            startActivity(login);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
