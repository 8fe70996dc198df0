/*
 * Runs the account registration screen. The user enters an email or mobile number, a nickname and
 * a password, and can pick an avatar. The input is checked, and the account identifier is sent
 * encrypted in an asynchronous form POST. The HTTP callback parses the JSON reply and passes the
 * outcome to mHandler as a numbered message, so all dialog and toast work runs on the UI thread.
 * When a uid comes back, the screen either uploads the saved avatar JPEG through SaveImage first
 * or goes straight to RegisterCodeActivity. The avatar path runs from the popup, through
 * onActivityResult and the crop intent, to saveBitmap. saveBitmap writes the file under mPhotoPath
 * that the upload later reads.
 */
package com.me.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.custom.CircularImageView;
import com.dialog.CustomProgressDialog;
import com.landavio.CheckPermissionsActivity;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.Utility;
import com.jalmebex.api.bridge.BridgesFatory;
import com.jalmebex.api.httpapi.IBaseHttpResponse;
import com.jalmebex.api.httpapi.OkHttpManager;
import com.jalmebex.api.utils.LogUtils;
import com.milelia.HeadImagePopup;
import com.umeng.analytics.MobclickAgent;
import com.utils.AESUtil;
import com.utils.ActivityStackControlUtil;
import com.utils.BaseApplication;
import com.utils.DialogUtil;
import com.utils.DisplayUtil;
import com.utils.NewUtitity;
import com.utils.RegularExpressionsUtil;
import com.utils.ToastUtils;
import com.utils.VolleyHelper;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "HandlerLeak", "NewApi" })
public class RegisterActivity extends CheckPermissionsActivity implements View.OnClickListener {

    // Message code that only closes the progress dialog; the other codes in mHandler also show a
    // toast or continue the flow.
    private static final int SUCCESS = 1;

    private NetConnect mConnect = null; // 用于检测网络连接
    private CustomProgressDialog mProgressDialog = null; // 提示正在加载

    private EditText register_account = null;
    private TextView register_btn;
    private EditText register_password1, register_nickname;

    private String emails_or_phone = null;
    private String nickname = null;
    private String password1 = null;
    private LinearLayout privacy;
    // Value of the "timestamp" field from a successful reply, forwarded to RegisterCodeActivity as
    // "countdown_time".
    private int countdown_time;
    // Set by the HTTP callback just before message 40001 is sent, so the handler and SaveImage can
    // rely on it being filled.
    private String register_uid = null;
    // Tracks whether the password is currently shown as plain text; each checkbox click flips it.
    private Boolean showPassword = false;
    private CheckBox checkbox_hide_or_visible;
    private Locale locale;

    /**
     * 头像
     */
    private CircularImageView headImage;
    private ImageLoader loader;
    // Local file used as the camera capture target; it is read back for request code 2 and deleted
    // once a crop result arrives.
    private String temp_photo = Utility.photo_SDcare + "temp_photo.jpg";
    // Result of the avatar upload in SaveImage; onPostExecute opens the verification screen only
    // when this is true.
    private boolean isSetHeadImage = false;
    // Name is fixed once per activity as current milliseconds plus "user.jpg", so every saveBitmap
    // call overwrites the same file, and SaveImage uploads that file.
    private String mPhotoPath = null;
    // Cropped avatar bitmap; when it is non-null, message 40001 runs the upload before moving on.
    private android.graphics.Bitmap photoExtras = null;

    private LinearLayout return_but;

    // Third-party login data read from the intent extras; the value "thirdLoginId_null" marks a
    // plain registration with no external account.
    private String thirdLoginId = null, userIconThrid = null, userNameThrid = null;
    private Bitmap thirdBitmap = null;
    public static String a4 = "rypt";
    private String language,locale_language,country_locale_language;
    private SharedPreferences sharedPreferences = null;

    // The Handler is built with the creating thread's Looper, and the activity is constructed on
    // the main thread, so network callbacks post here to touch views. Each case first closes the
    // progress dialog that checkEditText opened.
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SUCCESS:
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.cancel();
                        mProgressDialog.dismiss();
                    }
                    break;

                case 50000:
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.cancel();
                        mProgressDialog.dismiss();
                    }
                    ToastUtils.show(RegisterActivity.this, R.string.caught_error);
                    break;

                case 10000:
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.cancel();
                        mProgressDialog.dismiss();
                    }
                    Toast.makeText(RegisterActivity.this, RegisterActivity.this.getResources().getString(R.string.Network_connection_timeout), Toast.LENGTH_SHORT)
                            .show();
                    break;

                case 40000:
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.cancel();
                        mProgressDialog.dismiss();
                    }
                    // For code 40000, obj holds the server's "msg" text, which is shown as is.
                    String errormsg = (String) msg.obj;
                    ToastUtils.show(RegisterActivity.this, errormsg);
                    break;
                case 40001:
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.cancel();
                        mProgressDialog.dismiss();
                    }

                    // obj is the Integer taken from the reply's "timestamp" field.
                    countdown_time = (Integer) msg.obj;
                    // With a cropped photo or a third-party icon present, the avatar is uploaded
                    // first and SaveImage.onPostExecute starts the next screen. Otherwise the same
                    // bundle is built here right away.
                    if (photoExtras != null || thirdBitmap != null) {
                        SaveImage image = new SaveImage();
                        image.execute(photoExtras);
                    } else {

                        LogUtils.i("iiiii", "是否执行handler-11");
                        Intent intent = new Intent(RegisterActivity.this, RegisterCodeActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("countdown_time", countdown_time);
                        if (register_uid != null) {
                            bundle.putString("register_uid", register_uid);
                        }
                        // 1 marks a mobile-number account and 2 an email account, using the same
                        // mobile test that chose the register URL.
                        if (RegularExpressionsUtil.isMobileNO(emails_or_phone)) {
                            bundle.putInt("phone_or_emial", 1);
                        } else {
                            bundle.putInt("phone_or_emial", 2);
                        }
                        bundle.putString("register_username", emails_or_phone);
                        bundle.putString("register_password", password1);
                        bundle.putString("thirdLoginId", thirdLoginId);
                        bundle.putString("userIconThrid", userIconThrid);
                        bundle.putString("userNameThrid", userNameThrid);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };


    // Reads the third-party extras before anything else. Without a non-empty thirdLoginId the
    // method returns early, and no views are looked up or bound to listeners.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayUtil.initSystemBar(this);
        setContentView(R.layout.activity_register);
        ActivityStackControlUtil.add(this);
        mConnect = new NetConnect(BaseApplication.getInstance());
        loader = VolleyHelper.getSingleton().getmImageLoader();
        mProgressDialog = CustomProgressDialog.createDialog(this);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setMessage(getResources().getString(R.string.registering));
        // Each screen instance gets a unique avatar file name, such as the current milliseconds
        // followed by "user.jpg".
        mPhotoPath = System.currentTimeMillis() + "user.jpg";
        Bundle bundle = getIntent().getExtras();
        thirdLoginId = bundle.getString("thirdLoginId");
        userIconThrid = bundle.getString("userIconThrid");
        userNameThrid = bundle.getString("userNameThrid");
        if ((thirdLoginId == null) || (thirdLoginId.equals(""))) {
            return;
        }
        // The saved language choice ("default" unless the user picked one) and the system locale
        // are both kept, because getRegisterData derives the "l" field from them.
        sharedPreferences = getSharedPreferences("language_setting", 0);
        language = sharedPreferences.getString("language", "default");//获取语言设置
        locale = Locale.getDefault();
        locale_language = locale.getLanguage().toString();
        // The country is lower-cased so it can be compared with "cn", for example "CN" becomes
        // "cn".
        country_locale_language = locale.getCountry().toLowerCase().toString();
        // 获取用于注册的控件对象
        register_btn = (TextView) findViewById(R.id.register_btn);
        return_but = (LinearLayout) findViewById(R.id.back_btn);
        privacy = (LinearLayout) findViewById(R.id.register_privacy);
        headImage = (CircularImageView) findViewById(R.id.imageView_head);
        register_account = (EditText) findViewById(R.id.register_account);
        register_password1 = (EditText) findViewById(R.id.register_password1);
        register_nickname = (EditText) findViewById(R.id.register_nickname);
        checkbox_hide_or_visible = (CheckBox) findViewById(R.id.checkbox_hide_or_visible);
        // For a third-party sign-in, the nickname is prefilled and the remote icon is fetched.
        // Once the icon arrives it is shown and saved to the mPhotoPath file, so it can be
        // uploaded like a cropped photo.
        if (!thirdLoginId.equals("thirdLoginId_null")) {
            register_nickname.setText(userNameThrid);
            loader.get(userIconThrid, new ImageLoader.ImageListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                }

                @Override
                public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
                    if (container.getBitmap() != null) {
                        thirdBitmap = container.getBitmap();
                        if (thirdBitmap != null) {
                            headImage.setImageBitmap(thirdBitmap);
                            saveBitmap(thirdBitmap);
                        }
                    }
                }

            });
        }

        checkbox_hide_or_visible.setOnClickListener(this);
        // 为头像、注册、隐私和返回控件绑定监听器
        headImage.setOnClickListener(this);
        register_btn.setOnClickListener(this);
        privacy.setOnClickListener(this);
        return_but.setOnClickListener(this);

    } // end onCreate()

    // Returns true only when the network is on and reachable and every field passes. It also
    // copies the trimmed account and nickname and the untrimmed password into fields for
    // getRegisterData and the handler. On success it shows the progress dialog, which the handler
    // closes later.
    public boolean checkEditText() {
        if (!mConnect.isNetOpen()) {
            Toast.makeText(RegisterActivity.this, R.string.network_close, 1).show();
            return false;
        }
        if (!mConnect.isNetAvailable()) {
            Toast.makeText(RegisterActivity.this, R.string.network_not_available, 1).show();
            return false;
        }

        password1 = register_password1.getText().toString();
        register_nickname.requestFocus();
        nickname = register_nickname.getText().toString().trim();
        emails_or_phone = register_account.getText().toString().trim();

        // Any empty field stops registration with a single "fill in everything" toast.
        if (emails_or_phone.equals("") || emails_or_phone == null || nickname.equals("") || nickname == null
                || password1.equals("") || password1 == null) {
            Toast.makeText(this, R.string.all_info, 1).show();
            return false;
        }
        if (nickname.endsWith(" ") || nickname.startsWith(" ") || nickname.equals("") || nickname == null) {
            Toast.makeText(RegisterActivity.this, RegisterActivity.this.getResources().getString(R.string.nickname_format), Toast.LENGTH_LONG).show();
            return false;
        }
        // Nickname length must be 2 to 16 characters inclusive, so "Al" passes and a 17-character
        // name fails.
        if (nickname.length() > 16 || nickname.length() < 2) {
            Toast.makeText(RegisterActivity.this, RegisterActivity.this.getResources().getString(R.string.nickname_format), Toast.LENGTH_LONG).show();
            return false;
        }
        // The account must look like either an email address or a mobile number; this choice later
        // decides the URL and the encrypted field name.
        if (!RegularExpressionsUtil.checkEmail(emails_or_phone) && !RegularExpressionsUtil.isMobileNO(emails_or_phone)) {
            Toast.makeText(RegisterActivity.this, R.string.username_format, 1).show();
            return false;
        }

        // Accepts passwords of 6 to 15 characters: "abc123" (6) passes, while a 5-character or
        // 16-character password shows the length toast.
        if (password1.length() > 5 && password1.length() < 16) {

        } else {
            Toast.makeText(RegisterActivity.this, R.string.password_small_large, 1).show();
            return false;
        }
        mProgressDialog.show();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStackControlUtil.remove(this);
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

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.register_btn) {

            if (checkEditText()) {
                // A mobile number posts to the phone register URL, and anything else that passed
                // the checks posts to the email URL.
                if (RegularExpressionsUtil.isMobileNO(emails_or_phone)) {
                    getRegisterData(NewUtitity.new_register_phone_url);
                } else {
                    getRegisterData(NewUtitity.new_register_email_url);
                }
            }

        } else if (view == return_but) {
            finish();
        } else if (view == privacy) {
            Intent claused = new Intent(this, PrivacyActivity.class);
            startActivity(claused);
        } else if (view == checkbox_hide_or_visible) {

            // Swaps between the masking and plain-text transformations. The selection call puts
            // the cursor back at the end of the text after the swap.
            if (showPassword) {
                showPassword = !showPassword;
                register_password1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                register_password1.setSelection(register_password1.getText().toString().length());
            } else {
                showPassword = !showPassword;
                register_password1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                register_password1.setSelection(register_password1.getText().toString().length());
            }
        } else if (view == headImage) {

            if (mConnect.isNetOpen() && mConnect.isNetAvailable()) {
                setImageDialog();
            } else {
                DialogUtil.getInstance().NoNetDaiog(this);
            }
        }
    }

    // Makes sure the photo folder exists, then opens the avatar popup only if storage and camera
    // permissions are already granted; otherwise the hint toasts explain which one is missing.
    private void setImageDialog() {
        File folder = new File(Utility.photo_SDcare);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getResources().getString(R.string.permission_sdcard))
                && checkPermission(Manifest.permission.CAMERA, getResources().getString(R.string.permission_camera))) {
            new HeadImagePopup(this, headImage, temp_photo);
        }

    }

    // Only checks the current grant and does not request it; a denied permission produces a long
    // toast with the given hint and a false result.
    private boolean checkPermission(String permission, String hint) {
        int hasSelfPermissionCamera = ActivityCompat.checkSelfPermission(this, permission);
        if (hasSelfPermissionCamera == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            Toast.makeText(this, hint, Toast.LENGTH_LONG).show();
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (data != null) {
                    Uri uri = data.getData();
                    startPhotoZoom(uri);
                }
                break;
            case 2:
                File picture = new File(temp_photo);
                if (picture.exists()) {
                    Uri uri2 = Uri.fromFile(picture);
                    startPhotoZoom(uri2);
                }
                break;

            case 3:
                if (data != null) {
                    setPicToView(data);
                    final File profile_head = new File(temp_photo);
                    if (profile_head.exists()) {
                        profile_head.delete();
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Requests a square 1:1 crop scaled to 240 by 240. With return-data set, the bitmap comes back
    // in the result extras under "data" with request code 3.
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");// crop=true有这句才能出来最后的裁剪页面.
        intent.putExtra("aspectX", 1);// 这两项为裁剪框的比例.
        intent.putExtra("aspectY", 1);// x:y=1:1
        intent.putExtra("outputX", 240);// 输出图片大小
        intent.putExtra("outputY", 240);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    // Shows the cropped bitmap right away, but writes it to disk only when the network is
    // available; otherwise the no-network dialog appears and any open progress dialog is closed.
    private void setPicToView(Intent picdata) {
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            photoExtras = extras.getParcelable("data");
            Bitmap temp = extras.getParcelable("data");
            headImage.setImageBitmap(photoExtras);
            if (mConnect.isNetOpen() && mConnect.isNetAvailable()) {
                saveBitmap(temp);
            } else {
                DialogUtil.getInstance().NoNetDaiog(this);
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.cancel();
                    mProgressDialog.dismiss();
                }
            }
        }
    }

    // Returns "" when external storage is not mounted, null when writing fails, and the absolute
    // path after a successful JPEG write at quality 80. The path is always the myCirclePhoto
    // folder plus mPhotoPath.
    public String saveBitmap(Bitmap bm) {
        // 判断sdcard是否挂载
        String sdStatus = Environment.getExternalStorageState();
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "内存卡异常，请检查内存卡插入是否正确", 0).show();
            return "";
        }

        File f = new File(Environment.getExternalStorageDirectory() + "/myCirclePhoto/", mPhotoPath);
        // The folder must exist before FileOutputStream opens the file, or the open would throw.
        createFile();
        try {
            FileOutputStream out = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.JPEG, 80, out);
            Log.i("iiiii", "不抛异常");
            out.flush();
            out.close();
            return f.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("iiiii", e.toString());
            return null;
        }
    }

    // Creates the myCirclePhoto folder on external storage when it is absent; mkdir creates only
    // that last folder level.
    public void createFile() {

        String path = Environment.getExternalStorageDirectory() + "/myCirclePhoto/";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();

        }

    }

    // Stores the given name under "photo_local_save" in the private "local_photo_save"
    // preferences; commit writes synchronously.
    private void setSavePhoto(String name) {
        SharedPreferences sharedPreferences = getSharedPreferences("local_photo_save", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("photo_local_save", name);
        editor.commit();
    }


    // Builds the form and posts it without blocking. The reply arrives in the callback, which
    // turns it into a handler message. Any exception while building the request is only printed,
    // and then no message is sent.
    private void getRegisterData(String registerUrl) {
        ContentValues values = new ContentValues();

        try {
            AESUtil aesUtil = new AESUtil();
            if (RegularExpressionsUtil.isMobileNO(emails_or_phone)) {
                values.put("mobile", aesUtil.encrypt(emails_or_phone + "_" + emails_or_phone + "_" + System.currentTimeMillis() / 1000));
            } else {
                values.put("email", aesUtil.encrypt(emails_or_phone + "_" + emails_or_phone.split("@")[0] + "_" + System.currentTimeMillis() / 1000));
            }
            values.put("nickname", nickname);


            values.put("password", password1);
            values.put("app", "landavio");

            // Derives the "l" code. With "default" saved, a zh-CN system gives "cn", any other zh
            // country gives "tw", and other languages such as fr give "fr". A saved "zh" gives
            // "cn", "zh_rTW" gives "tw", and any other saved value is sent as is.
            if (language.equals("default")) {
                if (locale_language.equals("zh")) {//中文注册，country_locale_language判断国家区域
                    if (country_locale_language.equals("cn")) {
                        values.put("l", "cn");
                    } else {
                        values.put("l", "tw");
                    }
                } else {
                    values.put("l", locale_language);
                }
            } else {
                if (language.equals("zh")) {
                    values.put("l", "cn");
                } else if (language.equals("zh_rTW")) {
                    values.put("l", "tw");
                } else {
                    values.put("l", language);
                }

            }
            // The HTTP client is fetched from the bridge registry by key and cast to
            // OkHttpManager; the cast throws if the registered object is of another type.
            OkHttpManager okHttpManager = (OkHttpManager) BridgesFatory.getBridge
                    ("com.landavio.lib.HTTP");
            okHttpManager.requestAsyncPost(registerUrl,
                    new IBaseHttpResponse<Object>() {
                        @Override
                        public void onSuccessfullyString(String response) {
                            Log.i("iiiiRegister", response);
                            if (response != null) {
                                try {
                                    JSONObject object = new JSONObject(response);
                                    // A "code" key means a server-side error with a "msg" text
                                    // (40000). A "uid" key means success (40001). Any other shape,
                                    // or unparsable JSON, goes to the generic error 50000. A null
                                    // response sends nothing.
                                    if (object.has("code")) {
                                        Message message = mHandler.obtainMessage();
                                        message.what = 40000;
                                        message.obj = object.getString("msg");
                                        mHandler.sendMessage(message);
                                    } else if (object.has("uid")) {
                                        // register_uid is assigned before the message is queued,
                                        // so the handler reads the new uid when 40001 is
                                        // processed.
                                        register_uid = object.getString("uid");
                                        Message message = mHandler.obtainMessage();
                                        message.what = 40001;
                                        message.obj = object.getInt("timestamp");
                                        mHandler.sendMessage(message);
                                    } else {
                                        mHandler.sendEmptyMessage(50000);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    mHandler.sendEmptyMessage(50000);
                                }
                            }
                        }

                        @Override
                        public void onSuccessfully(Object result) {
                        }

                        @Override
                        public void onFailure(String error) {
                            // Transport failures reuse the generic error code 50000, so the user
                            // sees the same toast as for a malformed reply.
                            Message message = mHandler.obtainMessage();
                            message.what = 50000;
                            mHandler.sendMessage(message);
                        }
                    },
                    Object.class, values);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Uploads the saved avatar off the UI thread, then opens the verification screen if the upload
    // succeeded. The file read is the myCirclePhoto copy named by mPhotoPath, not the bitmap
    // passed to execute.
    class SaveImage extends AsyncTask<Object, Void, String> {

        Bitmap bitmap_photo;

        @Override
        protected String doInBackground(Object... params) {
            bitmap_photo = (Bitmap) params[0];
            try {
                // The upload happens only with a working network and an existing saved file;
                // otherwise isSetHeadImage stays false and onPostExecute shows the storage
                // permission message.
                if (mConnect.isNetOpen() && mConnect.isNetAvailable()) {
                    File f = new File(Environment.getExternalStorageDirectory() + "/myCirclePhoto/", mPhotoPath);
                    if (f.exists()) {
                        LogUtils.i("iiiii", "上传头像第一步");
                        LogUtils.i("iiiiiregister_uid", register_uid);
                        LogUtils.i("iiiiiemails_or_phone", emails_or_phone);
                        // The server URL carries the new uid and the account name as query
                        // parameters, and the uploaded name is the uid plus ".jpg".
                        isSetHeadImage = uploadFile(Environment.getExternalStorageDirectory() + "/myCirclePhoto/" + mPhotoPath, register_uid + ".jpg", Utility.saveimage_url + "&uid="
                                + register_uid + "&username=" + emails_or_phone, RegisterActivity.this, register_uid);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.cancel();
                    mProgressDialog.dismiss();
                }
            }

            return null;
        }


        @Override
        protected void onPostExecute(String result) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.cancel();
                mProgressDialog.dismiss();
            }
            if (isSetHeadImage) {
                Intent intent = new Intent(RegisterActivity.this, RegisterCodeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("countdown_time", countdown_time);
                if (register_uid != null) {
                    bundle.putString("register_uid", register_uid);
                }
                if (RegularExpressionsUtil.isMobileNO(emails_or_phone)) {
                    bundle.putInt("phone_or_emial", 1);
                } else {
                    bundle.putInt("phone_or_emial", 2);
                }
                bundle.putString("register_username", emails_or_phone);
                bundle.putString("register_password", password1);
                bundle.putString("thirdLoginId", thirdLoginId);
                bundle.putString("userIconThrid", userIconThrid);
                bundle.putString("userNameThrid", userNameThrid);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                Toast.makeText(RegisterActivity.this, RegisterActivity.this.getResources().getString(R.string.permission_sdcard), 1).show();
            }
        }

    }

    // Sends one file as a multipart/form-data POST built by hand. The layout is "--*****", a
    // Content-Disposition line naming field "file" with the local path as filename, a blank line,
    // the raw bytes, and then "\r\n--*****--\r\n". It returns true once the response body has been
    // read to its end, whatever that body says, and false on any exception.
    public boolean uploadFile(String uploadFile, String newName, String urlStr, Context context, String user_name) {

        // urlStr arrives as a path with query, such as the save-image URL plus uid, and is
        // prefixed with the service host and "/interface/" before NetConnect.serverUrl processes
        // it.
        urlStr = "http://" + "service.example" + "/interface/" + urlStr;

        String end = "\r\n";
        String twoHyphens = "--";
        // This boundary string must match the one declared in the Content-Type header and the
        // delimiter lines written below.
        String boundary = "*****";

        HttpURLConnection conn = null;
        DataOutputStream ds = null;
        FileInputStream fStream = null;
        InputStream is = null;
        try {
            URL url = new URL(NetConnect.serverUrl(urlStr));
            conn = (HttpURLConnection) url.openConnection();

            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);

            conn.setRequestMethod("POST"); //Post方式
            conn.setRequestProperty("Connection", "Keep-Alive"); // 设置长连接
            conn.setRequestProperty("Charset", "UTF-8"); //设置编码
            conn.setRequestProperty("Content-Type",
                    "multipart/form-data;boundary=" + boundary);


            // Opening the output stream starts the request; the headers must be set before this
            // line.
            ds = new DataOutputStream(conn.getOutputStream());
            ds.writeBytes(twoHyphens + boundary + end);

            ds.writeBytes("Content-Disposition: form-data; " +
                    "name=\"file\";filename=\"" + uploadFile + "\"" + end);

            ds.writeBytes(end);

            // 取得文件的FileInputStream
            fStream = new FileInputStream(uploadFile);
            // 设置每次写入1024bytes
            int bufferSize = 1024;
            // The file is copied in chunks of up to 1024 bytes, and each write uses the count
            // returned by read, so the final partial chunk is not padded.
            byte[] buffer = new byte[bufferSize];

            int length = -1;
            // 从文件读取数据至缓冲区
            while ((length = fStream.read(buffer)) != -1) {
                // 将资料写入DataOutputStream中
                ds.write(buffer, 0, length);
            }
            ds.writeBytes(end);
            ds.writeBytes(twoHyphens + boundary + twoHyphens + end);

            // close streams
            fStream.close();
            ds.flush();

            is = conn.getInputStream();
            StringBuffer b = new StringBuffer();
            int ch;
            while ((ch = is.read()) != -1) {
                b.append((char) ch);
            }

            ds.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // The finally block closes the streams quietly and disconnects, even after the
            // explicit closes above or when an exception cut the upload short.
            NetConnect.closeQuietly(fStream);
            NetConnect.closeQuietly(ds);
            NetConnect.closeQuietly(is);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

}
