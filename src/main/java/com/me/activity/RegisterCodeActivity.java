/*
 * Drives the verification-code step after registration: the user types a code sent by SMS or
 * email, and a correct code logs the user in. onCreate reads the registration extras, labels the
 * screen for SMS or email, and starts a countdown that closes the activity when it runs out. It
 * also watches the code field and submits once six characters are present. Every network callback
 * only posts a Message to mHandler, which performs the next step on the thread that created it:
 * 40005 binds a third-party account, 40001 logs in, and 40002 parses the login reply into
 * Utility.PERSON and preferences before opening SetGenderActivity. Codes 40000 and 50000 show
 * error toasts.
 */
package com.me.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.custom.VerifyEditView;
import com.landavio.R;
import com.landavio.lib.model.Person;
import com.landavio.lib.utils.Utility;
import com.jalmebex.api.bridge.BridgesFatory;
import com.jalmebex.api.httpapi.IBaseHttpResponse;
import com.jalmebex.api.httpapi.OkHttpManager;
import com.jalmebex.api.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.utils.DisplayUtil;
import com.utils.ImageUtil;
import com.utils.NewUtitity;
import com.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Silences the lint warning raised by the anonymous, non-static mHandler, which keeps a reference
 * to this activity.
 */
@SuppressLint("HandlerLeak")
public class RegisterCodeActivity extends Activity implements OnClickListener{
	
	private LinearLayout back_but;
	
	private TextView email_phone_tv;
	private TextView countdown_tv;
	private TextView email_phone_tips_tv;
	
	private int phone_or_emial=0;   // 验证码收取方式（1：短信，其他：邮件） 
	/**
	 * Value is in seconds; the timer multiplies it by 1000. A missing extra reads as 0, and a
	 * zero-length CountDownTimer calls onFinish as soon as it starts, so the screen closes at
	 * once.
	 */
	private int countdown_time = 0;  // 验证码倒计时时间
	
	/**
	 * Sent as "uid" in both the verify and bind requests; when it is null, onCreate stops before
	 * any views, timer or watcher are set up.
	 */
	private String  register_uid = null; 
	private String  register_username = null;
	private String  register_password = null;
	/**
	 * The literal "thirdLoginId_null" means no third-party login; any other value is sent as
	 * "platform" to the bind endpoint.
	 */
	private String thirdLoginId = null;     // 用户第三方登录方式id
	private String userIconThrid = null;
	private String userNameThrid = null;
	
	private VerifyEditView mVerifyEditView;
	
	/**
	 * Created in onCreate and cancelled in onDestroy; stays null if onCreate returned early.
	 */
	private CountDownTimer timer; 
	
	/**
	 * These locale fields are captured once in onCreate and only read by getVerificationData to
	 * choose the "l" parameter.
	 */
	private Locale locale;
	private String language;  // 获取存储的本地语言
	private String locale_language;
	private String country_locale_language;
	
	
	/**
	 * Assigned by MyThread on its background thread just before it downloads the avatar.
	 */
	private URL imageURls;
	
	
	String photo_save; // 下载头像时使用的文件名
	/**
	 * Profile fields below are filled from the login reply in case 40002; a key missing from the
	 * JSON becomes an empty string, except password_ and image, which keep their earlier value.
	 */
	String nickname;
	String username;
	String password_ ="";
	String birthday;
	String gender;
	String height;
	String weight;
	String signature;
	String summary;
	String uid;
	String photo, image ="";
	String email, err;	
	String country,
			province, city;
	String interest;
	String disease;
	
	/**
	 * Holds the "language_setting" preferences, read once in onCreate for the stored language
	 * choice.
	 */
	private android.content.SharedPreferences sharedPreferences = null;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_register_code);
		
		DisplayUtil.initSystemBar(RegisterCodeActivity.this);
		
		back_but = (LinearLayout)findViewById(R.id.back_btn);
		back_but.setOnClickListener(this);
		
		// getExtras() must be non-null, so the starting Intent has to carry extras; absent int
		// keys read as 0, which selects the email path here.
		phone_or_emial = this.getIntent().getExtras().getInt("phone_or_emial");
		countdown_time = this.getIntent().getExtras().getInt("countdown_time");
		register_uid = this.getIntent().getExtras().getString("register_uid");
		
		thirdLoginId = this.getIntent().getExtras().getString("thirdLoginId");
		userIconThrid = this.getIntent().getExtras().getString("userIconThrid");
		userNameThrid = this.getIntent().getExtras().getString("userNameThrid");
		
		register_username = this.getIntent().getExtras().getString("register_username");
		register_password = this.getIntent().getExtras().getString("register_password");
				
		if(register_uid == null){
			return;
		}
		
		/** 获取本地语言 */
		sharedPreferences = getSharedPreferences("language_setting",
				Context.MODE_PRIVATE);
		// "default" marks that no language was chosen in settings, so getVerificationData falls
		// back to the system locale.
		language = sharedPreferences.getString("language", "default");
		locale = Locale.getDefault();
		locale_language          = locale.getLanguage();
		// Lowercased so that a country such as "CN" matches the "cn" comparison in
		// getVerificationData.
		country_locale_language  = locale.getCountry().toLowerCase();
		
		email_phone_tv = (TextView)findViewById(R.id.email_phone_tv);
		countdown_tv = (TextView)findViewById(R.id.countdown_tv);
		email_phone_tips_tv = (TextView)findViewById(R.id.email_phone_tips_tv);
		
		mVerifyEditView = (VerifyEditView)findViewById(R.id.edtTxtVerify);
		
		// Only 1 selects the SMS wording; every other value uses the email wording.
		if(phone_or_emial == 1){
			email_phone_tv.setText(this.getResources().getString(R.string.register_code_phone));
			email_phone_tips_tv.setText(this.getResources().getString(R.string.register_code_phone_tips));
			
		} else{
			email_phone_tv.setText(this.getResources().getString(R.string.register_code_email));
			email_phone_tips_tv.setText(this.getResources().getString(R.string.register_code_email_tips));
			
		}
		
		//倒计时
		timer = new CountDownTimer(countdown_time*1000L, 1000L) { 
			  
	            public void onTick(long millisUntilFinished) { 
	            	// Integer division shows whole seconds, e.g. 59400 ms remaining displays
	            	// "59s".
	            	countdown_tv.setText(millisUntilFinished / 1000+"s"); 
	            } 
	   
	            public void onFinish() { 
	            	
	            	RegisterCodeActivity.this.finish();
	            } 
	        }; 
	        
        // Must run after the timer is assigned, because restart() calls start() without a null
        // check.
        restart();
        
        mVerifyEditView.addTextChangedListener(new TextWatcher(){

            @Override
            public void afterTextChanged(Editable arg0) {

                // 输入满6位验证码后提交验证
                if(arg0.toString().length()==6){
                	
                	getVerificationData(register_uid, arg0.toString());
                	
                }
                

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                

            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                

            }

        });
	

	}
	
	
	@Override
	public void onClick(View v) {
		
		if(v == back_but){
			RegisterCodeActivity.this.finish();
		}
		
	}
	
	protected void onResume() {

		super.onResume();
		// Analytics session tracking; it is paired with the onPause call so that visible time is
		// measured.
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {

		super.onPause();
		MobclickAgent.onPause(this);
	}	
	
	 protected void onDestroy() 
     { 
     super.onDestroy();  
     // Cancelling stops further ticks and prevents onFinish from calling finish on an activity
     // that is already destroyed.
     oncancel();
     } 

 	public void oncancel() { 
      // The timer is null when onCreate returned early because register_uid was missing.
      if (timer != null) {
      	timer.cancel();
      }
     } 
   
    public void restart() { 
      timer.start(); 
     } 
	
    /**
     * Builds a form with uid, code, flag ("phone" for SMS, otherwise "email") and language "l",
     * then posts it to the verify URL. The reply is turned into a handler message and never
     * handled directly in the callback.
     */
    private void getVerificationData(final String uid_code, final String code){
		ContentValues value = new ContentValues();
		
		value.put("uid", uid_code);
		value.put("code", code);
		if(phone_or_emial == 1){
			value.put("flag", "phone");
		}else{
			value.put("flag", "email");
		}

		// Examples: stored "default" with system zh/CN sends "cn", zh/HK sends "tw", and en sends
		// "en". A stored "zh" sends "cn", "zh_rTW" sends "tw", and any other stored value is
		// passed through unchanged.
		if (language.equals("default")) {
			if (locale_language.equals("zh")) {
				if (country_locale_language.equals("cn")) {
					value.put("l", "cn");
				} else {
					value.put("l", "tw");
				}
			} else {
				value.put("l", locale_language);/** 其他语言 取的是系统语言 */
			}
		} else {

			if (language.equals("zh")) {
				value.put("l", "cn");
			} else if (language.equals("zh_rTW")) {
				value.put("l", "tw");
			} else {

				value.put("l", language);
			}
		}
		
		((OkHttpManager) BridgesFatory.getBridge("com.landavio.lib.HTTP"))
				.requestAsyncPost(NewUtitity.new_register_verify_url,
						new IBaseHttpResponse<Object>() {
							public void onSuccessfullyString(String obj) {
								
								Log.i("iiiiVerification", obj);
								
								if (obj != null) {
								
									try {
										JSONObject json = new JSONObject(obj);
										if (json.has("code")) {
											
											// The code is compared as the string "0". A reply
											// without a "code" key posts nothing, so the user sees
											// no feedback.
											if (json.getString("code").equals("0")) {
												
												LogUtils.i("iiiii", "执行第三方绑定第一步11");
												
												/** 验证码发送成功--并且验证成功  */
												if (thirdLoginId.equals("thirdLoginId_null")) {
													
													LogUtils.i("iiiii", "执行第三方绑定第一步--不对");
													
													Message msg = mHandler
															.obtainMessage();
													// 40001 goes straight to login with the registered
													// username and password; the handler ignores msg.obj
													// for this code.
													msg.what = 40001;
													if (json.has("msg")) {
														msg.obj = json.getString("msg");
													}
													mHandler.sendMessage(msg);
													
												} else {
													
													LogUtils.i("iiiii", "执行第三方绑定第一步");
													
													Message msg = mHandler
															.obtainMessage();
													// With a third-party id, the account is bound first
													// (40005), and a successful bind then posts 40001 to
													// log in.
													msg.what = 40005;
													mHandler.sendMessage(msg);
													
												}
												
												
											} else {
												
												Message msg = mHandler
														.obtainMessage();
												// The server's "msg" text is shown as the toast; if
												// the key is absent, obj stays null.
												msg.what = 40000;
												if (json.has("msg")) {
													msg.obj = json.getString("msg");
												}
												mHandler.sendMessage(msg);
												
											}

										}

									} catch (JSONException e) {
										e.printStackTrace();
										// An unparseable reply shows the generic caught_error
										// toast.
										mHandler.sendEmptyMessage(50000);
									}
								}
							}

							@Override
							public void onFailure(String msg) {
								Message message = mHandler.obtainMessage();
								message.what = 50000;
								// The handler ignores this text for 50000 and shows the generic
								// error string instead.
								message.obj = msg;
								mHandler.sendMessage(message);
							}

							@Override
							public void onSuccessfully(Object object) {
							}

						}, Object.class, value);
	}
	
	
	/**
	 * Posts the credentials to the login URL and forwards the raw reply string as 40002, so
	 * parsing and UI work happen in the handler.
	 */
	private void loginData(String username,String password) {
		
		ContentValues value = new ContentValues();
		value.put("username", username);
		value.put("password", password);
		
		((OkHttpManager) BridgesFatory.getBridge("com.landavio.lib.HTTP")).requestAsyncPost(NewUtitity.login_url,
				new IBaseHttpResponse<Object>() {
					public void onSuccessfullyString(String obj) {
						if (obj != null) {	
							
							Message msg = mHandler.obtainMessage();
							msg.what = 40002;
							msg.obj = obj;
							mHandler.sendMessage(msg);
						}
					}
					@Override
					public void onFailure(String msg) {
						Message message = mHandler.obtainMessage();
						message.what = 50000;
						message.obj = msg;
						mHandler.sendMessage(message);
					}
					@Override
					public void onSuccessfully(Object object) {
					}

				}, Object.class, value);
	}
	
	
	/**
	 * Binds the third-party platform to the new uid. A reply with code 0 continues to login via
	 * 40001, and any other code shows the server message via 40000. A JSON parse error is only
	 * printed, so the user gets no toast in that case.
	 */
	private void bindThirdLogindData(String uid, String thirdLoginId){
		
		LogUtils.i("iiiii", "执行第三方绑定第二步uid"+uid);
		LogUtils.i("iiiii", "执行第三方绑定第二步platform"+thirdLoginId);

		ContentValues value = new ContentValues();		
		value.put("uid", uid);
		value.put("platform", thirdLoginId);
		value.put("app", "landavio");
		((OkHttpManager) BridgesFatory.getBridge("com.landavio.lib.HTTP")).requestAsyncPost(NewUtitity.BindThirdAccountUrl,
				new IBaseHttpResponse<Object>() {
					public void onSuccessfullyString(String result) {
						if (result != null) {
							
							LogUtils.i("iiiii", "执行第三方绑定第二步");
							
							try {
								JSONObject jObj = new JSONObject(result);
								if (jObj.has("code")) {
									// getInt is used here, unlike the string comparison in the
									// verify step; org.json also converts a numeric string such as
									// "0".
									if (jObj.getInt("code") == 0) {
										
										Message msg = mHandler.obtainMessage();
										msg.what = 40001;
										msg.obj = result;
										mHandler.sendMessage(msg);
										
									}else{
										
										Message msg = mHandler.obtainMessage();
										msg.what = 40000;
										if (jObj.has("msg")) {
											msg.obj = jObj.getString("msg");
										}
										mHandler.sendMessage(msg);
										
									}
								}								
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}
					}

					@Override
					public void onFailure(String msg) {
						Message message = mHandler.obtainMessage();
						message.what = 50000;
						message.obj = msg;
						mHandler.sendMessage(message);
					}

					@Override
					public void onSuccessfully(Object object) {
					}

				}, Object.class, value);
		
		
	}
	
	
	/**
	 * Created while the activity is constructed, so it is bound to that thread's Looper and runs
	 * each message there. Messages are dispatched by what: 40000 error toast, 40001 login, 40002
	 * login reply, 40005 bind, 50000 network failure.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

			case 40000: // 验证或绑定失败，显示服务器返回的消息
				String msg_CODE_ERROR = (String) msg.obj;

				ToastUtils.show(RegisterCodeActivity.this, msg_CODE_ERROR);


				break;
				
			case 40005: // 第三方登录：绑定账号
				
				bindThirdLogindData(register_uid, thirdLoginId);
				
				break;
				
			case 40001: // 登录验证用户信息
				
				loginData(register_username, register_password);
				
				break;

			case 40002: // 登录返回的用户信息
				String obj = (String) msg.obj;

				if (obj != null) {

					try {
						JSONObject json = new JSONObject(obj);
						if (json.has("uid")) {

							// A fresh Person replaces the shared global before any field is copied
							// into it.
							Utility.PERSON = new Person();

							if (json.has("email")) {
								email = json.getString("email");
							} else {
								email = "";
							}

							if (json.has("birthday")) {
								birthday = json.getString("birthday");
							} else {
								birthday = "";
							}

							if (json.has("gender")) {
								gender = json.getString("gender");
							} else {
								gender = "";
							}

							if (json.has("height")) {
								height = json.getString("height");
							} else {
								height = "";
							}

							if (json.has("nickname")) {
								nickname = json.getString("nickname");
							} else {
								nickname = "";
							}

							if (json.has("username")) {
								username = json.getString("username");
							} else {
								username = "";
							}

							if (json.has("weight")) {
								weight = json.getString("weight");
							} else {
								weight = "";
							}

							if (json.has("summary")) {
								summary = json.getString("summary");
							} else {
								summary = "";
							}

							// getString is safe here because the branch was entered only after
							// has("uid") returned true.
							uid = json.getString("uid");
							if (json.has("password")) {
							    password_ = json.getString("password");
							}

							if (json.has("photo")) {
								photo = json.getString("photo");
							} else {
								photo = "";
							}

							if (json.has("signature")) {
								signature = json.getString("signature");
							} else {
								signature = "";
							}

							if (json.has("interest")) {
								interest = json.getString("interest");
							} else {
								interest = "";
							}

							if (json.has("disease")) {
								disease = json.getString("disease");
							} else {
								disease = "";
							}

							if (json.has("country")) {
								country = json.getString("country");
							} else {
								country = "";
							}

							if (json.has("province")) {
								province = json.getString("province");
							} else {
								province = "";
							}

							if (json.has("city")) {
								city = json.getString("city");
							} else {
								city = "";
							}

							// Only nickname and signature turn the literal text "null" into an
							// empty string.
							nickname = nickname.equals("null") ? ""
									: nickname;
							signature = signature.equals("null") ? ""
									: signature;
							if (json.has("image")) {
								image = json.getString("image");
							}
							Utility.PERSON.setEmail(email);
							Utility.PERSON.setBirthday(birthday);
							Utility.PERSON.setGender(gender);
							Utility.PERSON.setHeight(height);
							Utility.PERSON.setNickname(nickname);
							Utility.PERSON.setUsername(username);
							Utility.PERSON.setWeight(weight);
							Utility.PERSON.setUid(uid);
							Utility.PERSON.setPhoto(photo);
							Utility.PERSON.setSignature(signature);
							Utility.PERSON.setSummary(summary);
							Utility.PERSON.setDisease(disease);
							Utility.PERSON.setInterest(interest);
							Utility.PERSON.setCountry(country);
							Utility.PERSON.setProvince(province);
							Utility.PERSON.setCity(city);
							Utility.isLogin = true;
							photo_save = photo;
							// "0.png" is the default picture. isInPhotoDir rejects a name that
							// resolves outside the photo directory, e.g. "../a.png", and such
							// names also get the default icon.
							if (!photo.equals("0.png") && isInPhotoDir(photo)) {

								// A cached file is decoded at up to 256x256. Otherwise MyThread
								// downloads it in the background and may finish after this
								// activity has already closed.
								if (new File(Utility.photo_SDcare + photo)
										.exists()) {

									Bitmap bitmap = ImageUtil
											.readBitmapAutoSize(
													Utility.photo_SDcare
															+ photo, 256, 256);
									if (bitmap != null) {
										Utility.PERSON
												.setPhoto_bitmap(bitmap);
									}

								} else {
									Thread thread = new Thread(
											new MyThread());
									thread.start();
								}
							} else { // 如果是默认图片进行相关操作
								Utility.PERSON
										.setPhoto_bitmap(BitmapFactory
												.decodeResource(
														getResources(),
														R.drawable.icon1));
							}

							SharedPreferences.Editor editor = getSharedPreferences(
									"login",
									RegisterCodeActivity.MODE_PRIVATE)
									.edit();

							// No password is kept on the device
							editor.remove("password");
							// Only the username is kept in the "login" preferences, under
							// "username_tmp".
							editor.putString("username_tmp", username);
							editor.commit();
							
							// 验证验证码成功的话保存用户信息到本地
							SharedPreferences shared_login_local = RegisterCodeActivity.this
									.getSharedPreferences(
											"local_login",
											RegisterCodeActivity.MODE_PRIVATE);
							SharedPreferences.Editor edit_local = shared_login_local.edit();

							// 用户登陆成功,重新登陆
							Utility.restart_login = 1;
							// Records restart_login 1 in "local_login" together with the profile
							// fields below.
							edit_local.putInt("restart_login_local",
									Utility.restart_login);
							edit_local.putString("uid_local", uid);
							edit_local.putString("nickname_local", nickname);
							// photo_local stores the reply's "image" value, not "photo", and falls
							// back to "0.png" when it is empty.
							if (image != null && !image.equals("")) {
								edit_local.putString("photo_local", image);
							} else {
								edit_local.putString("photo_local", "0.png");
							}

							edit_local.putString("email_local", email);
							edit_local.putString("birthday_local", birthday);
							edit_local.putString("gender_local", gender);
							edit_local.putString("height_local", height);
							edit_local.putString("username_local", username);
							edit_local.putString("weight_local", weight);
							edit_local.putString("summary_local", summary);
							edit_local.putString("signature_local",signature);
							edit_local.putString("interest_local", interest);
							edit_local.putString("disease_local", disease);
							edit_local.putString("country_local", country);
							edit_local.putString("province_local", province);
							edit_local.putString("city_local", city);
							edit_local.commit();
							
							
							// After preferences are committed, the flow continues to gender setup;
							// finish removes this screen from the back stack.
							Intent intent = new Intent (RegisterCodeActivity.this, SetGenderActivity.class);
							startActivity(intent);
							
							
							RegisterCodeActivity.this.finish();

						} else if (json.has("err")) {
							err = json.getString("err");

							if ((err != null) && !err.equals("")) {
								// contains() checks for "2" before "3", so an err such as "23"
								// shows the user-not-found message. Any err reply sets isLogin
								// false, and a reply with neither uid nor err changes nothing.
								if (err.contains("2")) {
									Toast.makeText(
											RegisterCodeActivity.this,
											RegisterCodeActivity.this
													.getResources()
													.getString(
															R.string.user_does_not_exist),
											Toast.LENGTH_LONG).show();
								} else if (err.contains("3")) {
									Toast.makeText(
											RegisterCodeActivity.this,
											RegisterCodeActivity.this
													.getResources()
													.getString(
															R.string.wrong_password),
											Toast.LENGTH_LONG).show();
								}
							}
							Utility.isLogin = false;

						}

					} catch (JSONException e) {
						e.printStackTrace();
						// Also reached when an expected key has a value that getString cannot
						// return, which aborts the rest of the profile copy.
						ToastUtils.show(RegisterCodeActivity.this,
								R.string.caught_error);
					}
				}

				break;
				
		case 50000: // 网络请求失败

				// Shows the generic error resource; the failure text carried in msg.obj is not
				// displayed.
				ToastUtils.show(RegisterCodeActivity.this,
						R.string.caught_error);
				break;

			default:
				break;
			}

		}

	};

	/**
	 * base is the canonical photo directory, taken as the parent of its "0.png" path. The loop
	 * walks up the target's canonical ancestors and returns true at the first one equal to base,
	 * so files in subdirectories also pass. Example: "a.png" matches on the first parent, while
	 * "../a.png" resolves above base and returns false. An IOException returns false.
	 */
	private static boolean isInPhotoDir(String name) {
		try {
			File base = new File(Utility.photo_SDcare + "0.png")
					.getCanonicalFile().getParentFile();
			File target = new File(Utility.photo_SDcare + name)
					.getCanonicalFile();
			for (File p = target.getParentFile(); p != null; p = p.getParentFile()) {
				if (p.equals(base)) {
					return true;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 加载网络图像
	 */
	public class MyThread implements Runnable {
		@Override
		public void run() {
			try {

				Log.i("iiiiiphoto222", "photo_save--" + photo_save);

				imageURls = new URL(com.landavio.lib.utils.NetConnect.serverUrl(
						"http://api.example/interface/" + Utility.photo_url
								+ "&image=" + photo_save));

				URLConnection conn = imageURls.openConnection();
				conn.connect();
				InputStream is = conn.getInputStream();
				Bitmap bitmap;
				try {
					// decodeStream returns null for data it cannot decode, which leads to the
					// default-icon branch.
					bitmap = BitmapFactory.decodeStream(is);
				} finally {
					is.close();
				}

				if (bitmap == null || bitmap.equals("")) {

					Log.i("iiiiiphoto444", "默认图片");

					// Caches the default icon under the same name so that the photo is not fetched
					// again later.
					ImageUtil.setPhoto(photo, BitmapFactory.decodeResource(
							getResources(), R.drawable.icon1));
					Utility.PERSON
							.setPhoto_bitmap(BitmapFactory.decodeResource(
									getResources(), R.drawable.icon1));

				} else {
					ImageUtil.setPhoto(photo, bitmap);
					Utility.PERSON.setPhoto_bitmap(bitmap);

					Log.i("iiiiiphoto333", "有图片");
				}

			} catch (MalformedURLException e) {

				e.printStackTrace();
			} catch (IOException e) {

				e.printStackTrace();
			}

		}

	}
	
}
