/*
 * Edits a circle's name. onCreate fills the field from the "cricleNameString" extra and wires the
 * back, clear and save buttons, and a text watcher shows the clear icon only while the field has
 * text. Save validates the trimmed name, shows the progress dialog and calls settingsSocial, which
 * sends the URL-encoded name with gid and uid. On code "0" the new name is returned with result
 * code 6 and the screen finishes; onStop cancels this screen's requests and hides the dialog.
 */
package com.velrivex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dialog.CustomProgressDialog;
import com.landavio.R;
import com.umeng.analytics.MobclickAgent;
import com.utils.DisplayUtil;
import com.utils.GetPerson;
import com.utils.NewUtitity;
import com.utils.VolleyHelper;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SetMyCircleNameActivity extends Activity implements
		View.OnClickListener {
	private LinearLayout back_but;
	private TextView save_but;
	private EditText mSocial_name;
	private ImageView clearName_image;

	private String gid;
	private String cricleNameString;
	/**
	 * Non-cancelable dialog shown from the moment save is tapped until a reply, an error or
	 * onStop.
	 */
	private CustomProgressDialog progressDialog = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setcirclename);
		// 沉浸式状态栏
		DisplayUtil.initSystemBar(this);

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		gid = bundle.getString("gid");
		cricleNameString = bundle.getString("cricleNameString");
		
		back_but = (LinearLayout) findViewById(R.id.back_btn);
		back_but.setOnClickListener(this);

		mSocial_name = (EditText) findViewById(R.id.social_name);
		mSocial_name.setText(cricleNameString);


		clearName_image = (ImageView) findViewById(R.id.circle_clear_name);
		clearName_image.setOnClickListener(this);

		progressDialog = com.dialog.CustomProgressDialog
				.createDialog(SetMyCircleNameActivity.this);

		progressDialog.setCancelable(false);

		save_but = (TextView) findViewById(R.id.save_but);
		save_but.setOnClickListener(this);
		mSocial_name.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// INVISIBLE rather than GONE keeps the icon's space, so the field does not shift
				// as text appears and disappears.
				if (s.toString() == null || s.toString().equals("")) {
					clearName_image.setVisibility(View.INVISIBLE);
				} else {
					clearName_image.setVisibility(View.VISIBLE);
				}
			}

		});

	}

	@Override
	public void onClick(View v) {
		if (v == back_but) {
			finish();
		}else if (v == clearName_image) {
			mSocial_name.setText("");
		}else if (v == save_but) {

			// The dialog is shown before validation, so a rejected name dismisses it again right
			// away.
			progressDialog.show();
			String name = mSocial_name.getText().toString().trim();

			// Trimming removes only outer spaces, so any inner space is still rejected, and fewer
			// than two characters is too short: "a" and "my circle" fail, "ab" passes.
			if (name == null || name.equals("") || name.contains(" ")||name.length() < 2) {
				if (progressDialog.isShowing()) {
					progressDialog.cancel();
					progressDialog.dismiss();
				}
				Toast.makeText(
						SetMyCircleNameActivity.this,
						getResources().getString(
								R.string.Edit_Social_Name),
						Toast.LENGTH_SHORT).show();
			} else {
				// No request is sent without a group id.
				if(gid != null && !gid.equals("")) {
					settingsSocial( gid,
							name);
				}

			}
		}
	}

	/**
	 * Builds the settings_social URL with gid, the current user's uid and the encoded name. Code
	 * "0" returns the name, "1102" and "1103" show fixed messages, any other code shows the
	 * server's own message, and parse or network failure shows the timeout text.
	 */
	private void settingsSocial(String gid, final String name) {
		// 名称作为URL参数需编码
		String encodedName = name;
		try {
			// UTF-8 is a charset every Java platform must support, so the catch only keeps the raw
			// name as a fallback; e.g. "你好" becomes "%E4%BD%A0%E5%A5%BD".
			encodedName = URLEncoder.encode(name, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		StringRequest stringRequestSocial = new StringRequest(
				NewUtitity.SERVICE_URL+NewUtitity.settings_social+"&gid="+gid+"&uid="+GetPerson.getInstance().getPerson(this).getUid()+"&name="+encodedName, new Response.Listener<String>() {
			@Override
			public void onResponse(String jsonestedc) {
				try {
					JSONObject mJSONObject = new JSONObject(jsonestedc);
					String subCode = mJSONObject.getString("code");

					mJSONObject.getString("message");

					if (subCode.equals("1102")) {
						Toast.makeText(SetMyCircleNameActivity.this, getResources().getString(R.string.illegal_argument), Toast.LENGTH_SHORT).show();
						if (progressDialog.isShowing()) {
							progressDialog.cancel();
							progressDialog.dismiss();
						}
					}else if(subCode.equals("0")) {
						// The result carries the unencoded name under "Circle_Name"; setResult
						// ignores the intent's target class.
						Intent i = new Intent(
								SetMyCircleNameActivity.this,
								SettingsSocialActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("Circle_Name", name);
						i.putExtras(bundle);
						// resultCode表示当前Activity的标识
						setResult(6, i);

						if (progressDialog.isShowing()) {
							progressDialog.cancel();
							progressDialog.dismiss();
						}
						finish();
					}else if (subCode.equals("1103")) {
						Toast.makeText(SetMyCircleNameActivity.this,getResources().getString(R.string.cricle_name_already_exists), Toast.LENGTH_SHORT).show();
						if (progressDialog.isShowing()) {
							progressDialog.cancel();
							progressDialog.dismiss();
						}
					} else {
						if (progressDialog.isShowing()) {
							progressDialog.cancel();
							progressDialog.dismiss();
						}
						Toast.makeText(SetMyCircleNameActivity.this, mJSONObject.getString("message"), Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (progressDialog.isShowing()) {
						progressDialog.cancel();
						progressDialog.dismiss();
					}
					Toast.makeText(SetMyCircleNameActivity.this, getResources().getString(R.string.network_time_out), Toast.LENGTH_LONG).show();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (progressDialog.isShowing()) {
					progressDialog.cancel();
					progressDialog.dismiss();
				}
				Toast.makeText(SetMyCircleNameActivity.this, getResources().getString(R.string.network_time_out), Toast.LENGTH_LONG).show();
			}
		});

		stringRequestSocial.setTag(this);

		VolleyHelper.getSingleton().addRequest(stringRequestSocial);
	}
	@Override
	public void onStop() {
		super.onStop();
		VolleyHelper.getSingleton().getmRequestQueue().cancelAll(this);
		// Also hides the dialog here, since cancelled requests deliver no callback that would
		// otherwise dismiss it.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.cancel();
			progressDialog.dismiss();
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// 友盟统计时长
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the onResume call so the analytics library can close this page's timing.
		MobclickAgent.onPause(this);
	}
}
