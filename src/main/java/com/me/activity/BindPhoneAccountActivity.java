/*
 * Lets a signed-in user bind a mobile number in two steps: request a verification code for the
 * typed number, then submit that code. onClick sends the send and bind buttons through local
 * network and number-format checks, shows the shared progress dialog, and starts one of two
 * AsyncTasks. Each task posts form pairs carrying the user's uid and a language tag "l" through
 * mConnect. Its onPostExecute closes the dialog and shows a toast. A successful send starts a
 * countdown on the send button, and a successful bind returns result code 0 and finishes.
 */
package com.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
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

public class BindPhoneAccountActivity extends Activity implements View.OnClickListener{
	private EditText phoneEditText;
	private EditText codeEditText;
	private TextView send_code;
	private TextView bind_btn;
	private NetConnect mConnect = null;
	private CustomProgressDialog progressDialog = null;
	private LinearLayout back_but;
	private TimeCountUtil timeCountUtil;
	/**
	 * Set from the field on each send tap; the send task reads and trims the field itself.
	 */
	private String phoneString = null;
	/**
	 * Stored language choice from "language_setting" preferences, "default" when none is stored;
	 * used with the locale fields to pick "l".
	 */
	private String language;
	private SharedPreferences sharedPreferences = null;
	private String locale_language;
	private Locale locale;
	/**
	 * Lowercased because Locale.getCountry returns upper-case codes such as "CN", while the tasks
	 * compare against "cn".
	 */
	private String country_locale_language;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bindphoneaccount);
		DisplayUtil.initSystemBar(this);
		mConnect =  new NetConnect(BaseApplication.getInstance());
		// Fills the language and locale fields that both tasks read, so it has to run before any
		// button can be tapped.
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
		
		// Shared by both tasks and closed by them only while showing; cancelable so the user can
		// dismiss it during a request.
		progressDialog = CustomProgressDialog.createDialog(this);
		progressDialog.setCancelable(true);
		phoneEditText = (EditText) this.findViewById(R.id.register_username);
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
			// Checks run in order: network, non-empty text, mobile-number format. The dialog
			// appears only once a task starts.
			phoneString = phoneEditText.getText().toString();
			if (!mConnect.isNetOpen() || !mConnect.isNetAvailable()) {
				Toast.makeText(this, R.string.network_close, Toast.LENGTH_LONG).show();
				return;
			}
			if(phoneString.equals("")){
				Toast.makeText(this, R.string.all_info, Toast.LENGTH_LONG).show();
				return;
			}
			if(RegularExpressionsUtil.isMobileNO(phoneString)){
				progressDialog.show();
				new senCodeAsyncTask().execute();	
			}else{
				Toast.makeText(this, R.string.username_format, Toast.LENGTH_LONG).show();
			}
		}else if(v == bind_btn){
			if(checkEditText()){
				// The trimmed code goes to the task as params[0], and the dialog is already
				// showing when checkEditText returns true.
				new BindPhoneAccoundAsyncTask().execute(codeEditText.getText().toString().trim());
			}
		}
	}
	
	/**
	 * Returns true only when the network is open and available, the number is non-empty and passes
	 * isMobileNO, and the trimmed code is non-empty, and then it shows the dialog. An empty code
	 * returns false with no toast.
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
		// Focus moves to the number field on every call that gets past the network checks.
		phoneEditText.requestFocus();
		String tempPhoneString = phoneEditText.getText().toString();
		if(tempPhoneString.equals("") || tempPhoneString == null){
			Toast.makeText(this, R.string.all_info, Toast.LENGTH_LONG).show();
			return false;
		}
		
		if(codeEditText.getText().toString().trim() == null || codeEditText.getText().toString().trim().equals("")){
			return false;
		}
		if(!RegularExpressionsUtil.isMobileNO(tempPhoneString)){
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
		@Override
		protected String doInBackground(Void... params) {
			String phone = phoneEditText.getText().toString().trim();
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			try {
				AESUtil aesUtil = new AESUtil();
				// The encrypted plaintext repeats the trimmed number twice and appends the current
				// Unix seconds, joined by underscores. For number n at second t it is "n_n_t".
				nameValuePairs.add(new BasicNameValuePair("mobile", aesUtil.encrypt(phone+"_"+phone+"_"+System.currentTimeMillis()/1000 )));
				nameValuePairs.add(new BasicNameValuePair("app", "landavio"));
				nameValuePairs.add(new BasicNameValuePair("uid", GetPerson.getInstance().getPerson(BindPhoneAccountActivity.this).getUid()));
				// With the default setting, a system language of zh sends "cn" when the country is
				// CN and "tw" otherwise, and any other language sends its code. A stored "zh"
				// sends "cn", "zh_rTW" sends "tw", and other stored values are sent as they are.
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
				return mConnect.sendHttp2(NewUtitity.new_bind_phone_url, nameValuePairs);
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

					// A reply with a "code" key shows its "msg" as the reason. Otherwise
					// "timestamp" is read as seconds, e.g. 60 gives a 60000 ms countdown ticking
					// every second on the send button.
					if(jsonObject.has("code")){
						Toast.makeText(BindPhoneAccountActivity.this, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
					}else{
						Toast.makeText(BindPhoneAccountActivity.this, getResources().getString(R.string.send_successful), Toast.LENGTH_LONG).show();
						timeCountUtil = new TimeCountUtil(BindPhoneAccountActivity.this, jsonObject.getInt("timestamp")*1000, 1000L, send_code);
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
				// A null result, meaning the background step failed, closes the dialog and shows
				// the network-unavailable toast.
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				Toast.makeText(BindPhoneAccountActivity.this, R.string.network_not_available, Toast.LENGTH_LONG).show();
			}
		}
	}
	/**
	 * 绑定账号
	 */
	class BindPhoneAccoundAsyncTask extends AsyncTask<String, String, String>
	{
		JSONObject jsonobj;
		int code;
		String register_result;
		
		@Override
		protected String doInBackground(String... params) {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("uid", GetPerson.getInstance().getPerson(BindPhoneAccountActivity.this).getUid()));
			nameValuePairs.add(new BasicNameValuePair("code", params[0]));
			nameValuePairs.add(new BasicNameValuePair("flag", "phone"));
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
					// Only replies carrying "code" are handled. 0 means bound; any other value
					// shows the server's "msg".
					if ((jsonobj != null) && !result.equals("") && jsonobj.has("code")) {
						code = jsonobj.getInt("code");
						
						if(code == 0){
							Toast.makeText(BindPhoneAccountActivity.this, getResources().getString(R.string.bind_success), Toast.LENGTH_SHORT).show();
							Intent intent = new Intent();
							// Result code 0 with an empty intent tells the caller the phone was
							// bound; the email screen uses 1.
							setResult(0, intent);
							finish();
						}else{
							Toast.makeText(BindPhoneAccountActivity.this, jsonobj.getString("msg"), Toast.LENGTH_SHORT).show();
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
