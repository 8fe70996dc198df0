/*
 * Drives the login screen. A user signs in either with an account name and password, or through
 * QQ, WeChat or Weibo authorization. On success the code fills the global Utility.PERSON profile,
 * saves it to preferences and opens MainActivity. Clicks go through ClickEvent, which checks input
 * and network state before starting LoginAsyncTask or calling authorize. A finished authorization
 * reaches onComplete, which starts ThirdLoginAsyncTask with a platform-prefixed user id;
 * cancellations and errors become messages for handleMessage. Each task parses the server's JSON
 * into the activity's profile fields in doInBackground and reads them back in onPostExecute.
 */
package com.me.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.dialog.CustomProgressDialog;
import com.landavio.MainActivity;
import com.landavio.R;
import com.landavio.lib.model.Person;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.Utility;
import com.mob.tools.utils.UIHandler;
import com.umeng.analytics.MobclickAgent;
import com.utils.ActivityStackControlUtil;
import com.utils.BaseApplication;
import com.utils.DisplayUtil;
import com.utils.ImageUtil;
import com.utils.NewUtitity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own PlatformActionListener for the ShareSDK platforms, and as the Handler.Callback
 * that UIHandler delivers cancel and error messages to.
 */
@SuppressLint("NewApi")
public class LoginActivity extends Activity implements PlatformActionListener,
		Callback {
	private static final String TAG = "LoginActivity";

	TextView loginButtom, registerButton;
	EditText lgoinAccounts;
	LinearLayout login_return;
	ImageView qq_btn, wechat_btn, weibo_btn;
	EditText loginPassword;
	NetConnect netConnect;
	/**
	 * LoginAsyncTask sets this to true when its background work starts, and either task resets it
	 * to false when it posts its result. The ten-second timer in ClickEvent treats a value that is
	 * still true as a timeout.
	 */
	boolean isConnectFaile = false;
	/**
	 * Profile values written by whichever task last parsed a successful reply and read again in
	 * that task's onPostExecute. ThirdLoginAsyncTask declares its own username and uid, so it
	 * shares only the other fields here.
	 */
	String uid, username, nickname, email, birthday, gender, height, weight,
			summery, photo, signature, interest, disease, country, province,
			city, err;
	/**
	 * Created along with the activity on the main thread, so the timeout Runnable posted to it
	 * runs on the UI thread and can touch views and the dialog.
	 */
	Handler connectHandler = new Handler();
	
	/**
	 * Backed by the "login" preferences file, which keeps the last account name under
	 * "username_tmp" for prefilling the account field. The full profile goes to a separate
	 * "local_login" file.
	 */
	SharedPreferences sharedPreferences = null;
	private Editor editor;
	private CustomProgressDialog progressDialog = null;
	private TextView forgetPassword;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayUtil.initSystemBar(this);
		setContentView(R.layout.activity_login);
		ActivityStackControlUtil.add(this);
		ShareSDK.initSDK(this);
		netConnect = new NetConnect(BaseApplication.getInstance());
		initView();
	}

	public void initView() {
		
		sharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
		editor = sharedPreferences.edit();
		
		lgoinAccounts = (EditText) findViewById(R.id.lgoin_accounts);
		loginPassword = (EditText) findViewById(R.id.login_password);
		String userName_tmp = sharedPreferences.getString("username_tmp", "");
		sharedPreferences.getString("password", "");
		
		// A stored value of "0" counts as no saved account, so both fields are cleared.
		if(userName_tmp != null && !userName_tmp.equals("0")){
			lgoinAccounts.setText(userName_tmp);
		}else{
			lgoinAccounts.setText("");
			loginPassword.setText("");
		}
		
		checkbox_hide_or_visible=(CheckBox) findViewById(R.id.checkbox_hide_or_visible);
		loginButtom = (TextView) findViewById(R.id.login_btn);
		
		// Both watchers only restyle the login button. The field being edited is tested as typed,
		// and the other field after trimming. Example: typing "ab" into the account while the
		// password is "   " keeps the inactive background. A click still goes through
		// isUsernameLoginNet whatever the styling.
		lgoinAccounts.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
				if(s.toString()!=null&&!s.toString().equals("")&&loginPassword.getText().toString().trim()!=null&&!loginPassword.getText().toString().trim().equals("")){
					loginButtom.setBackground(getResources().getDrawable(R.drawable.login_background_bg_select));
				}else{
					loginButtom.setBackground(getResources().getDrawable(R.drawable.login_background_bg_unselect));
				}
			}
		});
		
		loginPassword.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
				if(s.toString()!=null&&!s.toString().equals("")&&lgoinAccounts.getText().toString().trim()!=null&&!lgoinAccounts.getText().toString().trim().equals("")){
					loginButtom.setBackground(getResources().getDrawable(R.drawable.login_background_bg_select));
				}else{
					loginButtom.setBackground(getResources().getDrawable(R.drawable.login_background_bg_unselect));
				}
				
			}
		});
		
		// ClickEvent holds no state and dispatches by comparing the clicked view with these
		// fields. Each field is therefore assigned before its listener is attached.
		checkbox_hide_or_visible.setOnClickListener(new ClickEvent());
		loginButtom.setOnClickListener(new ClickEvent());
		registerButton = (TextView) findViewById(R.id.register_but);
		registerButton.setOnClickListener(new ClickEvent());
		forgetPassword=(TextView) findViewById(R.id.forget_password);
		forgetPassword.setOnClickListener(new ClickEvent());
		
		qq_btn = (ImageView) findViewById(R.id.qq_btn);
		qq_btn.setOnClickListener(new ClickEvent());
		wechat_btn = (ImageView) findViewById(R.id.wechat_btn);
		wechat_btn.setOnClickListener(new ClickEvent());
		weibo_btn = (ImageView) findViewById(R.id.weibo_btn);
		weibo_btn.setOnClickListener(new ClickEvent());
		
		login_return = (LinearLayout) findViewById(R.id.back_btn);
		login_return.setOnClickListener(new ClickEvent());
		// One dialog instance is shared by both login paths and by authorize. Each place that ends
		// a login checks isShowing before cancelling and dismissing it.
		progressDialog = CustomProgressDialog.createDialog(this);
		progressDialog.setCancelable(true);
		progressDialog.setMessage(getResources().getString(R.string.logining));
	}
	
	/**
	 * Checks in order that a network is switched on and reachable, that account and password are
	 * non-empty, and that the trimmed account has at least 2 characters and the trimmed password
	 * at least 6. The first failure shows its toast and returns false. An empty password and a
	 * short one share the password_small message. Example: account "a" with password "secret1"
	 * fails on username_small.
	 */
	public boolean isUsernameLoginNet() {
		if (!netConnect.isNetOpen()) {
			Toast.makeText(
					this,
					getResources().getString(R.string.network_close),
					Toast.LENGTH_LONG).show();
			return false;
		} else {
			if (!netConnect.isNetAvailable()) {
				Toast.makeText(
						this,
						getResources().getString(
								R.string.network_not_available),
						Toast.LENGTH_LONG).show();
				return false;
			} else {
				if (lgoinAccounts.getText().toString().trim().length() == 0) {
					Toast.makeText(this,
							getResources().getString(R.string.input_username),
							Toast.LENGTH_LONG).show();
					return false;
				}
				if (loginPassword.getText().toString().trim().length() == 0) {
					Toast.makeText(
							this,
							getResources().getString(R.string.password_small),
							Toast.LENGTH_LONG).show();
					return false;
				}
				if (lgoinAccounts.getText().toString().trim().length() < 2) {
					Toast.makeText(
							this,
							getResources().getString(R.string.username_small),
							Toast.LENGTH_LONG).show();
					return false;
				}
				if (loginPassword.getText().toString().trim().length() < 6) {
					Toast.makeText(
							this,
							getResources().getString(R.string.password_small),
							Toast.LENGTH_LONG).show();
					return false;
				} 
			}
		}
		return true;
	}
	
	/**
	 * Runs only the two network checks from isUsernameLoginNet, because the platforms collect the
	 * credentials themselves.
	 */
	private boolean isThirdLoginNet() {
		if (!netConnect.isNetOpen()) {
			Toast.makeText(
					this,
					getResources().getString(R.string.network_close),
					Toast.LENGTH_LONG).show();
			return false;
		} else {
			if (!netConnect.isNetAvailable()) {
				Toast.makeText(this,
						getResources().getString(R.string.network_not_available),
						Toast.LENGTH_LONG).show();
				return false;
			} 
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the activity from the stack kept by ActivityStackControlUtil, matching the add
		// in onCreate.
		ActivityStackControlUtil.remove(this);
	}
	
	/**
	 * onResume and onPause report this screen's sessions to the Umeng analytics agent.
	 */
	protected void onResume() {
	    super.onResume();
	    MobclickAgent.onResume(this);
	  }
	
	  /**
	   * Back leaves the program instead of returning to an earlier screen. Analytics is told the
	   * process is ending and ActivityStackControlUtil.finishProgram is called. Returning true
	   * consumes the key, so the default back handling does not run.
	   */
	  public boolean onKeyDown(int keyCode, KeyEvent event) 
	  { 
	      if (keyCode == KeyEvent.KEYCODE_BACK)  
	      { 
	          MobclickAgent.onKillProcess(this); 
	          ActivityStackControlUtil.finishProgram(); 
	          return true; 
	      } 
	      else 
	      {
	    	  return super.onKeyDown(keyCode, event);
	      } 
	      
	  } 
	  
	  protected void onPause() {
		    super.onPause();
		    MobclickAgent.onPause(this);
		  }
	
	class ClickEvent implements OnClickListener {

		public void onClick(View v) {
			if (v == loginButtom) {
				
		    	  // The task starts, the dialog shows and a 10000 ms timer is armed. If
		    	  // onPostExecute has not yet reset the flag when the timer fires, login_timeout
		    	  // is shown, the task is cancelled with interruption allowed and the dialog
		    	  // closes. A cancelled AsyncTask skips onPostExecute, so no screen change
		    	  // follows.
		    	  if(isUsernameLoginNet()){
		    		  LoginAsyncTask  login_req = new LoginAsyncTask();
					  login_req.execute();
					  progressDialog.show();
					  connectHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								if (isConnectFaile) {
									Toast.makeText(LoginActivity.this,getResources().getString(R.string.login_timeout),Toast.LENGTH_SHORT).show();
									login_req.cancel(true);
									if (progressDialog.isShowing()) {
										progressDialog.cancel();
										progressDialog.dismiss();
									}
								}
							}
					  },10000);
		    	  }
			} else if (v == registerButton) {
					// RegisterActivity gets the same three extra keys as on the third-party path,
					// here holding fixed strings instead of platform data.
					Intent intent = new Intent(LoginActivity.this,RegisterActivity.class);
					Bundle bundle=new Bundle();
					bundle.putString("thirdLoginId", "thirdLoginId_null");
					bundle.putString("userIconThrid", "userIconThrid_null");
					bundle.putString("userNameThrid", "userNameThrid_null");
					intent.putExtras(bundle);
					startActivity(intent);

			} else if (v == qq_btn) {
				// Each platform button checks the network and then passes a new platform object to
				// authorize. The outcome arrives later in onComplete, onError or onCancel.
				if(isThirdLoginNet()){
				authorize(new QQ(LoginActivity.this));	
				}
			}else if (v == wechat_btn) {
				if(isThirdLoginNet()){
				authorize(new Wechat(LoginActivity.this));
				}
			} else if (v == weibo_btn) {
				if(isThirdLoginNet()){
				authorize(new SinaWeibo(LoginActivity.this));
				}
			} else if (v == login_return) {
				 LoginActivity.this.finish();
			} else if(v==forgetPassword){
			// This screen finishes when the user goes to password recovery, so it is not kept
			// beneath that screen.
			Intent intent = new Intent(LoginActivity.this,ForgotPasswordActivity.class);
			startActivity(intent);
			LoginActivity.this.finish();	
			}
			else if(v==checkbox_hide_or_visible){
				// showPassword starts false, so the first click shows the password as plain text
				// and the next click masks it again. After each change the cursor is put at the
				// end of the text, so typing carries on after the last character.
				if(showPassword){
					showPassword = !showPassword;
					loginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
					loginPassword.setSelection(loginPassword.getText().toString().length());
				}else{
					showPassword = !showPassword;
					loginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					loginPassword.setSelection(loginPassword.getText().toString().length());
				}
			}
		}
	}
	/**
	 * Password login against NewUtitity.login_url. onPostExecute chooses between error toasts and
	 * entering MainActivity from Utility.isLogin and err.
	 */
	class LoginAsyncTask extends AsyncTask<Void, Void, String> {
		String resul = "";
		JSONObject jsonobj;
		/**
		 * Keeps the account as sent, so onPostExecute stores that value and not whatever the field
		 * holds later.
		 */
		String username_ = null, password_ = null;

		@Override
		protected String doInBackground(Void... params) {
			// Set first, so the timeout Runnable can tell that the request has begun but not yet
			// finished.
			isConnectFaile = true;
			username_ = lgoinAccounts.getText().toString();
			password_ = loginPassword.getText().toString();
			List<NameValuePair> paramet = new ArrayList<NameValuePair>();
			paramet.add(new BasicNameValuePair("username", username_));
			paramet.add(new BasicNameValuePair("password", password_));				
			
			
			resul = netConnect.sendHttp2(NewUtitity.login_url, paramet);
			// A null response or unparsable JSON returns null and leaves Utility.isLogin and err
			// as they were. A body with neither "uid" nor "err" does the same.
			if (resul != null) {
				Log.i("iiiiiresul", resul);
				try {
					jsonobj = new JSONObject(resul);
				} catch (JSONException e1) {
					e1.printStackTrace();
					return null;
				}
				// A "uid" key marks success. Missing optional keys become empty strings, and the
				// literal text "null" is blanked only for nickname and signature. Example:
				// {"uid":"7","nickname":"null"} gives uid "7", nickname "" and "" for each other
				// field.
				if (jsonobj.has("uid")) {
					try {
						Utility.PERSON = new Person();
						email = jsonobj.has("email") ? jsonobj.getString("email") : "";
						birthday = jsonobj.has("birthday") ? jsonobj.getString("birthday") : "";
						gender = jsonobj.has("gender") ? jsonobj.getString("gender") : "";
						height = jsonobj.has("height") ? jsonobj.getString("height") : "";
						nickname = jsonobj.has("nickname") ? jsonobj.getString("nickname") : "";
						username = jsonobj.has("username") ? jsonobj.getString("username") : "";
						weight = jsonobj.has("weight") ? jsonobj.getString("weight") : "";
						summery = jsonobj.has("summary") ? jsonobj.getString("summary") : "";
						uid = jsonobj.getString("uid");
						photo = jsonobj.has("photo") ? jsonobj.getString("photo") : "";
						
						signature = jsonobj.has("signature") ? jsonobj.getString("signature") : "";
						interest = jsonobj.has("interest") ? jsonobj.getString("interest") : "";
						disease = jsonobj.has("disease") ? jsonobj.getString("disease") : "";
						country = jsonobj.has("country") ? jsonobj.getString("country") : "";
						province = jsonobj.has("province") ? jsonobj.getString("province") : "";
						city = jsonobj.has("city") ? jsonobj.getString("city") : "";
						nickname = nickname.equals("null") ? "" : nickname;
						signature = signature.equals("null") ? "" : signature;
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
						Utility.PERSON.setSummary(summery);
						
						Utility.PERSON.setDisease(disease);
						Utility.PERSON.setInterest(interest);
						Utility.PERSON.setCountry(country);
						Utility.PERSON.setProvince(province);
						Utility.PERSON.setCity(city);
						
						
						
						// isLogin is set before the photo is loaded. An exception while reading or
						// downloading the picture is only printed, and the login still counts as
						// successful, though without a bitmap.
						Utility.isLogin = true;
						// The name "0.png" selects the bundled icon1 drawable. Any other name is
						// read from the local photo folder, scaled to 256 by 256, if the file
						// exists. Otherwise it is downloaded, decoded, and cached through
						// ImageUtil.setPhoto when decoding succeeds.
						if (!photo.equals("0.png")) {
							Bitmap bitmap = null;
							if (new File(Utility.photo_SDcare + photo).exists()) {
								bitmap = ImageUtil.getPhoto(Utility.photo_SDcare + photo,256, 256);
								
							} else {
								URL url = new URL(NetConnect.serverUrl("http://photos.example/interface/" + Utility.photo_url + "&image=" + photo));
								URLConnection conn = url.openConnection();
								conn.connect();
								InputStream in = conn.getInputStream();
								try {
									bitmap = BitmapFactory.decodeStream(in);
								} finally {
									in.close();
								}
								if (bitmap != null) {
									ImageUtil.setPhoto(photo, bitmap);
								}
							}
							Utility.PERSON.setPhoto_bitmap(bitmap);
						} else {
							Utility.PERSON.setPhoto_bitmap(BitmapFactory.decodeResource(getResources(),R.drawable.icon1));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (jsonobj.has("err")) {
					try {
						err = jsonobj.getString("err");
						Utility.isLogin = false;
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			return null;
		}

		protected void onPostExecute(String result) {
			// Clearing the flag first means a pending timeout timer finds nothing to do.
			isConnectFaile = false;
			if (!Utility.isLogin) {
				if(progressDialog.isShowing()){
					progressDialog.cancel();
					progressDialog.dismiss();
				}
				// err is matched by containment, in this order. A value holding "2" shows
				// user_does_not_exist even if it also holds "3". A value holding neither shows no
				// toast.
				if (err != null && !err.equals("")) {
					if (err.contains("2")) {
						Toast.makeText(LoginActivity.this,getResources().getString(R.string.user_does_not_exist),Toast.LENGTH_LONG).show();
					} else if (err.contains("3")) {
						Toast.makeText(LoginActivity.this,getResources().getString(R.string.wrong_password),Toast.LENGTH_LONG).show();
					}
				} 
			} else {
					MobclickAgent.onProfileSignIn(uid);
					// This local Editor hides the activity's editor field, which is why the
					// "login" file below is written through LoginActivity.this.editor. Every
					// profile value goes to "local_login" under a "_local" key, with
					// restart_login_local set to 1.
					SharedPreferences preferences=getSharedPreferences("local_login", MODE_PRIVATE);
					Editor editor=preferences.edit();
					Utility.restart_login=1;
					editor.putInt("restart_login_local", Utility.restart_login);

					editor.putString("uid_local", uid);
					editor.putString("nickname_local", nickname);
					editor.putString("photo_local", photo);
					editor.putString("email_local", email);
					editor.putString("birthday_local", birthday);
					editor.putString("gender_local", gender);
					editor.putString("height_local", height);
					editor.putString("username_local", username);
					editor.putString("weight_local", weight);
					editor.putString("summary_local", summery);
					
					editor.putString("signature_local", signature);
					editor.putString("interest_local", interest);
					editor.putString("disease_local", disease);
					editor.putString("country_local", country);
					editor.putString("province_local", province);
					editor.putString("city_local", city);
					
					editor.commit();
					// The saved password is dropped, and the account just used becomes
					// username_tmp, which initView reads to prefill the field next time.
					if(username_!=null){
						LoginActivity.this.editor.remove("password");
						
						LoginActivity.this.editor.putString("username_tmp", username_);
						LoginActivity.this.editor.commit();
					}
					if (progressDialog.isShowing()) {
						progressDialog.cancel();
						progressDialog.dismiss();
					}
					Intent intent = new Intent(LoginActivity.this,MainActivity.class);
					startActivity(intent);
					// Sends a broadcast with the action "Login" and sets the two NewUtitity
					// refresh flags to 1 before the screen closes.
					Intent intent2=new Intent("Login");
					sendBroadcast(intent2);
					NewUtitity.isRefreshMySocial=1;
					NewUtitity.isRefreshDiscoverySocial=1;
					LoginActivity.this.finish();
			}
		}
	}

	/**
	 * Handles messages that onCancel (arg1 3) and onError (arg1 2) send through UIHandler; arg1 1
	 * builds a token text. When arg1 matches no case, the text from NewUtitity.actionToString for
	 * the action in arg2 is kept. In each case a short toast is shown and the dialog is closed.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		Platform plat = (Platform) msg.obj;
		String text = NewUtitity.actionToString(msg.arg2);
		switch (msg.arg1) {
		case 1: {
			text = plat.getName() + " get token: " + plat.getDb().getToken();
		}
			break;
		case 2: {
			text = plat.getName() + getResources().getString(R.string.caught_error);
		}
			break;
		case 3: {
			text = plat.getName() + getResources().getString(R.string.authorization_canceled);
		}
			break;
		}
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
		if (progressDialog.isShowing()) {
			progressDialog.cancel();
			progressDialog.dismiss();
		}
		return false;
	}

	@Override
	public void onCancel(Platform platform, int action) {
		// Hands the cancellation to UIHandler, with the platform in obj and the action in arg2 for
		// handleMessage.
		Message msg = new Message();
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		Message msg = new Message();
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onComplete(Platform plat, int action,
			HashMap<String, Object> res) {
		// Only the user-information result is acted on, which is what authorize asks for with
		// showUser. The platform's user id gets a prefix, so QQ user 12345 becomes "QQ:12345". Any
		// other platform leaves userId null, and no task starts.
		if (action == Platform.ACTION_USER_INFOR) {
			String userId = null;
			if(plat.getDb().getPlatformNname().equals(QQ.NAME)){
				  userId = "QQ:"+plat.getDb().getUserId();
			}else if(plat.getDb().getPlatformNname().equals(Wechat.NAME)){
				  userId = "WX:"+plat.getDb().getUserId();
			}else if(plat.getDb().getPlatformNname().equals(SinaWeibo.NAME)){
				  userId = "WB:"+plat.getDb().getUserId();
			}
			String userIcon = plat.getDb().getUserIcon();
			String userName = plat.getDb().getUserName();
			Log.i("iiiiiiuesrid",userId);
			if(userId!=null){
			// Argument order matters. ThirdLoginAsyncTask sends params[0] to the server and passes
			// all three values to RegisterActivity when the account is unknown.
			new ThirdLoginAsyncTask().execute(userId,userName,userIcon);
			}
			
		}
	}

	/**
	 * removeAccount clears any stored authorization, so the user goes through the platform's
	 * authorization again before the user info is requested. The results arrive at this activity's
	 * listener methods, and the dialog stays up until handleMessage or ThirdLoginAsyncTask closes
	 * it.
	 */
	private void authorize(Platform plat) {
		if (plat.getDb().getPlatformNname().equals(SinaWeibo.NAME)) {
			plat.SSOSetting(false); // 关闭sso授权
		}
		plat.setPlatformActionListener(this);
		plat.removeAccount();
		plat.showUser(null);
		// 显示登陆进度Dialog
		progressDialog.show();
	}
	
	/**
	 * Tracks whether the password field currently shows plain text; the checkbox in ClickEvent
	 * toggles it.
	 */
	private boolean showPassword = false;
	private CheckBox checkbox_hide_or_visible;
	
	/**
	 * Third-party login against NewUtitity.ThirdLoginUrl. It sends the prefixed platform id and
	 * the app name.
	 */
	class ThirdLoginAsyncTask extends AsyncTask<String, String, String> {
		String register_result;
		JSONObject jsonobj;
		int code;
		/**
		 * These fields hide the activity fields of the same names. This task's username and uid
		 * stay inside it and are what its onPostExecute saves, while the other profile fields are
		 * still the activity's shared ones.
		 */
		String username, password, uid;

		@Override
		protected String doInBackground(String... params) {
			List<NameValuePair> paramet = new ArrayList<NameValuePair>();
			paramet.add(new BasicNameValuePair("platform", params[0]));
			paramet.add(new BasicNameValuePair("app", "landavio"));			
			register_result = netConnect.sendHttp2(NewUtitity.ThirdLoginUrl, paramet);
			
			if (register_result != null) {
				try {
					jsonobj = new JSONObject(register_result);
				} catch (JSONException e1) {
					e1.printStackTrace();
					return null;
				}
				if (jsonobj.has("uid")) {// 成功
					try {
						Utility.PERSON = new Person();
						email = jsonobj.has("email") ? jsonobj.getString("email") : "";
						birthday = jsonobj.has("birthday") ? jsonobj.getString("birthday"): "";
						gender = jsonobj.has("gender") ? jsonobj.getString("gender") : "";
						height = jsonobj.has("height") ? jsonobj.getString("height") : "";
						nickname = jsonobj.has("nickname") ? jsonobj.getString("nickname") : "";
						username = jsonobj.has("username") ? jsonobj.getString("username") : "";
						password = jsonobj.has("password") ? jsonobj.getString("password") : "";									
	
						weight = jsonobj.has("weight") ? jsonobj.getString("weight") : "";
						summery = jsonobj.has("summary") ? jsonobj.getString("summary") : "";
						uid = jsonobj.getString("uid");
						photo = jsonobj.has("photo") ? jsonobj.getString("photo") : "";				
						signature = jsonobj.has("signature") ? jsonobj.getString("signature") : "";
						interest = jsonobj.has("interest") ? jsonobj.getString("interest") : "";
						disease = jsonobj.has("disease") ? jsonobj.getString("disease") : "";
						country = jsonobj.has("country") ? jsonobj.getString("country") : "";				
						province = jsonobj.has("province") ? jsonobj.getString("province") : "";	
						city = jsonobj.has("city") ? jsonobj.getString("city") : "";	
						
						// Unlike password login, email is also blanked when the server sends the
						// text "null".
						email = email.equals("null") ? "" : email;
						nickname = nickname.equals("null") ? "" : nickname;
						signature = signature.equals("null") ? "" : signature;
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
						Utility.PERSON.setSummary(summery);
						
						Utility.PERSON.setDisease(disease);
						Utility.PERSON.setInterest(interest);
						Utility.PERSON.setCountry(country);
						Utility.PERSON.setProvince(province);
						Utility.PERSON.setCity(city);
						
						// Set before the photo step, as in LoginAsyncTask, so a failure while
						// loading the photo does not undo the login.
						Utility.isLogin = true;
						if (!photo.equals("0.png")) {
							Bitmap bitmap = null;
							if (new File(Utility.photo_SDcare + photo).exists()) {
								bitmap = ImageUtil.getPhoto(Utility.photo_SDcare + photo,256, 256);
							} else {
								URL url = new URL(NetConnect.serverUrl("http://photos.example/interface/" + Utility.photo_url + "&image=" + photo));
								URLConnection conn = url.openConnection();
								conn.connect();
								InputStream in = conn.getInputStream();
								try {
									bitmap = BitmapFactory.decodeStream(in);
								} finally {
									in.close();
								}
								if (bitmap != null) {
									ImageUtil.setPhoto(photo, bitmap);
								}
							}
							Utility.PERSON.setPhoto_bitmap(bitmap);
						} else {
							Utility.PERSON.setPhoto_bitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon1));
						}
						
						// The "login" file stores the server's username as both username and
						// username_tmp, so the next visit prefills the account field with it. It
						// also stores the uid, and any saved password is removed.
						editor.remove("password");
						editor.putString("username", username);
						editor.putString("username_tmp", username);						
						editor.putString("uid", uid);
						editor.commit();
						
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (jsonobj.has("code")) {
					try {
						code = jsonobj.getInt("code");						
						Utility.isLogin = false;
						
						if (progressDialog.isShowing()) {
							progressDialog.cancel();
							progressDialog.dismiss();
						}
						
						// 1100: third-party account not yet registered
						if(code==1100){
							Intent intent = new Intent(LoginActivity.this,RegisterActivity.class);
							Bundle bundle=new Bundle();
							bundle.putString("thirdLoginId", params[0]);
							bundle.putString("userNameThrid", params[1]);
							bundle.putString("userIconThrid", params[2]);
							intent.putExtras(bundle);
							startActivity(intent);
						}
						
						
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			return null;
		}

		/**
		 * On failure this only closes the dialog, since the code branch has already reacted. On
		 * success it saves the profile as LoginAsyncTask does, but writes nothing to the "login"
		 * file, which doInBackground has already updated.
		 */
		protected void onPostExecute(String result) {
			isConnectFaile = false;
			if (!Utility.isLogin) {				
				if(progressDialog.isShowing()){
					progressDialog.cancel();
					progressDialog.dismiss();
				}				
			} else {
				MobclickAgent.onProfileSignIn(uid);//信息统计
				SharedPreferences preferences=LoginActivity.this.getSharedPreferences("local_login", MODE_PRIVATE);
				Editor editor=preferences.edit();
				Utility.restart_login=1;
				editor.putInt("restart_login_local", Utility.restart_login);
				
				editor.putString("uid_local", uid);
				editor.putString("nickname_local", nickname);
				editor.putString("photo_local", photo);
				editor.putString("email_local", email);
				editor.putString("birthday_local", birthday);
				editor.putString("gender_local", gender);
				editor.putString("height_local", height);
				editor.putString("username_local", username);
				editor.putString("weight_local", weight);
				editor.putString("summary_local", summery);
				
				editor.putString("signature_local", signature);
				editor.putString("interest_local", interest);
				editor.putString("disease_local", disease);
				editor.putString("country_local", country);
				editor.putString("province_local", province);
				editor.putString("city_local", city);
				
				editor.commit();
				
				if(progressDialog.isShowing()){
					progressDialog.cancel();
					progressDialog.dismiss();
				}
				Intent intent = new Intent(LoginActivity.this,MainActivity.class);
				startActivity(intent);
				Intent intent2=new Intent("Login");
				sendBroadcast(intent2);
				NewUtitity.isRefreshMySocial=1;
				NewUtitity.isRefreshDiscoverySocial=1;
				LoginActivity.this.finish();
			}
		}
	}
}
