/*
 * Lets a signed-in user bind an email address in two steps: request a verification code for the
 * typed address, then submit that code. onClick sends the send and bind buttons through local
 * network and format checks, shows the shared progress dialog, and starts one of two AsyncTasks.
 * Each task posts form pairs carrying the user's uid and a language tag "l" through mConnect. Its
 * onPostExecute then closes the dialog and shows a toast. A successful send starts a countdown on
 * the send button, and a successful bind returns result code 1 to the caller and finishes.
 */
package com.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dialog.CustomProgressDialog;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.umeng.analytics.MobclickAgent;
import com.utils.AESUtil;
import com.utils.BaseApplication;
import com.utils.DisplayUtil;
import com.utils.GetPerson;
import com.utils.NewUtitity;
import com.utils.RegularExpressionsUtil;
import com.utils.TimeCountUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class BindEmailAccountActivity extends Activity implements View.OnClickListener{
	private EditText emaliEditText;
	private EditText codeEditText;
	private TextView send_code;
	private TextView bind_btn;
	private NetConnect mConnect = null;
	private CustomProgressDialog progressDialog = null;
	private LinearLayout back_but;
	private TimeCountUtil timeCountUtil;
	/**
	 * Set from the field on each send tap; the send task reads the field again on its own thread
	 * rather than using this value.
	 */
	private String emailString = null;
	/**
	 * Stored language choice from the "language_setting" preferences, or "default" when none is
	 * stored; with the two locale fields it picks the "l" parameter.
	 */
	private String language;
	private SharedPreferences sharedPreferences = null;
	private Locale locale;
	private String locale_language;
	/**
	 * Locale.getCountry gives upper-case codes such as "CN", so it is lowercased here to match the
	 * "cn" comparisons in both tasks.
	 */
	private String country_locale_language;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bindemailaccount);
		DisplayUtil.initSystemBar(this);
		mConnect =  new NetConnect(BaseApplication.getInstance());
		// Must run before any click, because both tasks read the language and locale fields that
		// this helper fills.
		findViewById();
	}
	
	private void findViewById(){
		/*
		 * 获取系统语言类型
		 */
		sharedPreferences = this.getSharedPreferences("language_setting", MODE_PRIVATE);
		language = sharedPreferences.getString("language", "default");
		locale = Locale.getDefault();
		locale_language = locale.getLanguage();
		country_locale_language = locale.getCountry().toLowerCase();
		
		back_but = (LinearLayout) this.findViewById(R.id.back_btn);
		back_but.setOnClickListener(this);
		
		// One dialog is shared by both tasks, and each task closes it only if it is still showing.
		// Being cancelable lets the user dismiss it while a request runs.
		progressDialog = CustomProgressDialog.createDialog(this);
		progressDialog.setCancelable(true);
		emaliEditText = (EditText) this.findViewById(R.id.register_username);
		codeEditText = (EditText) this.findViewById(R.id.forgotpassword_validation_code);
		send_code = (TextView) this.findViewById(R.id.forgotpassword_send);
		send_code.setOnClickListener(this);
		bind_btn = (TextView) this.findViewById(R.id.register_btn);
		bind_btn.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		if(v == back_but){
			finish();
		}else if(v == send_code){
			// Checks run in order: network, non-empty text, email format. The dialog is shown only
			// when a task actually starts, so every early return leaves it hidden.
			emailString = emaliEditText.getText().toString();
			if (!mConnect.isNetOpen() || !mConnect.isNetAvailable()) {
				Toast.makeText(this, R.string.network_close, Toast.LENGTH_LONG).show();
				return;
			}
			if(emailString.equals("")){
				Toast.makeText(this, R.string.all_info, Toast.LENGTH_LONG).show();
				return;
			}
			if(RegularExpressionsUtil.checkEmail(emailString)){
				progressDialog.show();
				new senCodeAsyncTask().execute();	
			}else{
				Toast.makeText(this, R.string.username_format, Toast.LENGTH_LONG).show();
			}
		}else if(v == bind_btn){
			if(checkEditText()){
				// The trimmed code becomes params[0]; checkEditText has already shown the dialog
				// when it returns true.
				new BindEmailAccoundAsyncTask().execute(codeEditText.getText().toString().trim());
			}
		}
	}
	
	/**
	 * Returns true only when the network is open and available, the email is non-empty and matches
	 * the email pattern, and the trimmed code is non-empty, and then it shows the dialog. An empty
	 * code returns false without a toast.
	 */
	private boolean checkEditText() {
		if (!mConnect.isNetOpen()) {
			Toast.makeText(this, R.string.network_close, Toast.LENGTH_LONG).show();
			return false;
		}
		if (!mConnect.isNetAvailable()) {
			Toast.makeText(this, R.string.network_not_available, Toast.LENGTH_LONG).show();
			return false;
		}
		// Focus moves to the email field on every call that passes the network checks, whichever
		// later check fails.
		emaliEditText.requestFocus();
		String tempEmailString = emaliEditText.getText().toString();
		if(tempEmailString.equals("") || tempEmailString == null){
			Toast.makeText(this, R.string.all_info, Toast.LENGTH_LONG).show();
			return false;
		}
		
		if(codeEditText.getText().toString().trim() == null || codeEditText.getText().toString().trim().equals("")){
			return false;
		}
		if(!RegularExpressionsUtil.checkEmail(tempEmailString)){
			Toast.makeText(this, R.string.username_format, Toast.LENGTH_LONG).show();
			return false;
		}
		progressDialog.show();
		return true;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPause so the analytics agent records this screen's session.
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	
	/**
	 * 发送验证码
	 */
	class senCodeAsyncTask extends AsyncTask<Void, Void, String>
	{
		JSONObject jsonObject = null;
		int code;
		String data = null;
		@Override
		protected String doInBackground(Void... params) {
			// Re-reads and trims the field on the background thread.
			String email = emaliEditText.getText().toString().trim();
			try {
				AESUtil aesUtil = new AESUtil();
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				// The encrypted plaintext joins the email, its part before '@' and the current
				// Unix seconds with underscores. For "x@y" at second t it is "x@y_x_t". Without an
				// '@', split returns the whole string, giving "x_x_t".
				nameValuePairs.add(new BasicNameValuePair("email", aesUtil.encrypt(email+"_"+email.split("@")[0]+"_"+System.currentTimeMillis()/1000 )));
				nameValuePairs.add(new BasicNameValuePair("app", "landavio"));
				nameValuePairs.add(new BasicNameValuePair("uid", GetPerson.getInstance().getPerson(BindEmailAccountActivity.this).getUid()));
				// With the default setting, a system language of zh sends "cn" when the country is
				// CN and "tw" otherwise, and any other language sends its code, e.g. "en". A
				// stored "zh" sends "cn", "zh_rTW" sends "tw", and any other stored value is sent
				// unchanged.
				if(language.equals("default")){
					if(locale_language.equals("zh")){
						if(country_locale_language.equals("cn")){
							nameValuePairs.add(new BasicNameValuePair("l", "cn"));
						}else{
							nameValuePairs.add(new BasicNameValuePair("l", "tw"));
						}
					}else{
						nameValuePairs.add(new BasicNameValuePair("l", locale_language));
					}
				}else if(language.equals("zh")){
					nameValuePairs.add(new BasicNameValuePair("l", "cn"));
				}else if(language.equals("zh_rTW")){
					nameValuePairs.add(new BasicNameValuePair("l", "tw"));
				}else{
					nameValuePairs.add(new BasicNameValuePair("l", language));
				}
				return mConnect.sendHttp2(NewUtitity.new_bind_email_url, nameValuePairs);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if(result != null)
			{
				try {
					jsonObject = new JSONObject(result);
					// A reply carrying a "code" key is treated as a refusal and its "msg" is
					// shown. Otherwise "timestamp" is taken as seconds to wait: 60 gives a 60000
					// ms countdown ticking every 1000 ms on the send button.
					if(jsonObject.has("code")){
						Toast.makeText(BindEmailAccountActivity.this, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
					}else{
						Toast.makeText(BindEmailAccountActivity.this, getResources().getString(R.string.send_successful), Toast.LENGTH_LONG).show();
						timeCountUtil = new TimeCountUtil(BindEmailAccountActivity.this, jsonObject.getInt("timestamp")*1000, 1000L, send_code);
						timeCountUtil.start();
					}
					if (progressDialog.isShowing()) {
						progressDialog.cancel();
						progressDialog.dismiss();
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (progressDialog.isShowing()) {
						progressDialog.cancel();
						progressDialog.dismiss();
					}
				}	
			}else{
				if (progressDialog.isShowing()) {
					progressDialog.cancel();
					progressDialog.dismiss();
				}
				Toast.makeText(BindEmailAccountActivity.this, R.string.network_not_available, Toast.LENGTH_LONG).show();
			}
		}
	}
	/**
	 * 绑定账号
	 */
	class BindEmailAccoundAsyncTask extends AsyncTask<String, String, String>
	{
		/**
		 * Posts uid, the entered code, flag "email" and the language tag to the register-verify
		 * URL. The phone screen posts to the same URL with flag "phone".
		 */
		JSONObject jsonobj;
		int code;
		String register_result;
		
		@Override
		protected String doInBackground(String... params) {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("uid", GetPerson.getInstance().getPerson(BindEmailAccountActivity.this).getUid()));
			nameValuePairs.add(new BasicNameValuePair("code", params[0]));
			nameValuePairs.add(new BasicNameValuePair("flag", "email"));
			if(language.equals("default")){
				if(locale_language.equals("zh")){
					if(country_locale_language.equals("cn")){
						nameValuePairs.add(new BasicNameValuePair("l", "cn"));
					}else{
						nameValuePairs.add(new BasicNameValuePair("l", "tw"));
					}
				}else{
					nameValuePairs.add(new BasicNameValuePair("l", locale_language));
				}
			}else if(language.equals("zh")){
				nameValuePairs.add(new BasicNameValuePair("l", "cn"));
			}else if(language.equals("zh_rTW")){
				nameValuePairs.add(new BasicNameValuePair("l", "tw"));
			}else{
				nameValuePairs.add(new BasicNameValuePair("l", language));
			}
			register_result = mConnect.sendHttp2(NewUtitity.new_register_verify_url, nameValuePairs);
			
			return register_result;
		}
		
		@Override
		protected void onPostExecute(String result) {			
			if( result != null){
				try {
					jsonobj =  new JSONObject(result);
					// Only replies with a "code" key are handled. Code 0 means bound; any other
					// code shows the server's "msg".
					if ((jsonobj != null) && !result.equals("") && jsonobj.has("code")) {
						code = jsonobj.getInt("code");
						
						if(code == 0){
							Toast.makeText(BindEmailAccountActivity.this, getResources().getString(R.string.bind_success), Toast.LENGTH_SHORT).show();
							Intent intent = new Intent();
							// Result code 1 with an empty intent tells the calling activity the
							// email was bound.
							setResult(1, intent);
							finish();
						}else{
							Log.i("iiiiiicode", code+"");
							Toast.makeText(BindEmailAccountActivity.this, jsonobj.getString("msg"), Toast.LENGTH_SHORT).show();
						}
						if (progressDialog.isShowing()) {
							progressDialog.cancel();
							progressDialog.dismiss();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (progressDialog.isShowing()) {
						progressDialog.cancel();
						progressDialog.dismiss();
					}
				}
			}
		}
	}
}
