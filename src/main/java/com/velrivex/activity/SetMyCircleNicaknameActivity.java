/*
 * Edits the current user's nickname inside a circle, with the same field, clear icon and save
 * validation as the circle-name screen. Save passes the logged-in uid as both uid and member to
 * settingsSocialNickname, which sends the URL-encoded name to the Change_Nickname endpoint. The
 * dialog is dismissed as soon as any reply arrives. On code "0" the nickname is returned with
 * result code 11, two shared refresh flags are set and the screen finishes, while codes 1101 to
 * 1104 only show a short message.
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

public class SetMyCircleNicaknameActivity extends Activity implements
		View.OnClickListener {
	private LinearLayout back_but;
	private TextView save_but;
	private EditText mSocial_name;
	private ImageView clearName_image;

	private String gid;
	private String circle_in_nicknam;

	private CustomProgressDialog progressDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setcircle_nickname);
		// 沉浸式状态栏
		DisplayUtil.initSystemBar(this);

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		gid = bundle.getString("gid");
		circle_in_nicknam = bundle.getString("circle_in_nicknam");
		
		back_but = (LinearLayout) findViewById(R.id.back_btn);
		back_but.setOnClickListener(this);

		mSocial_name = (EditText) findViewById(R.id.social_name);
		// The extra may be absent; then the field keeps the layout's own text.
		if(circle_in_nicknam != null) {
			mSocial_name.setText(circle_in_nicknam);
		}

		clearName_image = (ImageView) findViewById(R.id.circle_clear_name);
		clearName_image.setOnClickListener(this);

		progressDialog = com.dialog.CustomProgressDialog
				.createDialog(SetMyCircleNicaknameActivity.this);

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
				// INVISIBLE keeps the icon's space, so the field does not shift as text appears
				// and disappears.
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

			progressDialog.show();
			String name = mSocial_name.getText().toString().trim();

			// After trimming, inner spaces and names under two characters are rejected, e.g. "x"
			// or "my nick"; the dialog just shown is dismissed again.
			if (name == null || name.equals("") || name.contains(" ")||name.length() < 2) {
				if (progressDialog.isShowing()) {
					progressDialog.cancel();
					progressDialog.dismiss();
				}
				Toast.makeText(
						SetMyCircleNicaknameActivity.this,
						getResources().getString(
								R.string.Edit_Social_Name),
						Toast.LENGTH_SHORT).show();
			} else {
				if(gid != null && !gid.equals("")) {
					// The same uid goes in as both caller and member, so the request targets the
					// user's own membership in the circle.
					settingsSocialNickname(gid , GetPerson.getInstance().getPerson(this).getUid() , GetPerson.getInstance().getPerson(this).getUid() , name);
				}

			}
		}
	}


	/**
	 * Sends gid, uid, member and the encoded name to Change_Nickname. The dialog is dismissed
	 * before parsing, so every reply clears it, including unknown codes and parse failures, which
	 * show no message.
	 */
	private void settingsSocialNickname(String gid , String uid , String member, final String name) {
		// 昵称作为URL参数需编码
		String encodedName = name;
		try {
			// UTF-8 is a charset every Java platform must support, so the catch only keeps the raw
			// name as a fallback; non-ASCII characters become percent-escaped bytes.
			encodedName = URLEncoder.encode(name, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		StringRequest stringRequest = new StringRequest(
				NewUtitity.SERVICE_URL+NewUtitity.Change_Nickname +"&gid="+gid+"&uid="+uid+"&member="+member+"&name="+encodedName,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String jsonestedc) {
						if (progressDialog.isShowing()) {
							progressDialog.cancel();
							progressDialog.dismiss();
						}
						try {
							JSONObject mJSONObject = new JSONObject(jsonestedc);
							String subCode = mJSONObject
									.getString("code");

							mJSONObject.getString("message");

							if (subCode.equals("0")) {
								Toast.makeText(
										SetMyCircleNicaknameActivity.this,
										getResources().getString(
												R.string.settings_Social_Success),
										Toast.LENGTH_SHORT).show();

								Intent i = new Intent (
										SetMyCircleNicaknameActivity.this,
										SetCricleNicknamAndTopActivity.class);
								Bundle bundle = new Bundle();
								// A caller must read the key "Circle_NIckname" with exactly this
								// capitalisation; the value is the unencoded name, returned with
								// result code 11.
								bundle.putString("Circle_NIckname", name);
								i.putExtras(bundle);
								// resultCode表示当前Activity的标识
								setResult(11, i);

								// Both static flags on NewUtitity are set to 1 before finishing;
								// they are shared state that outlives this screen.
								NewUtitity.isRefreshMySocial = 1;
								NewUtitity.isRefreshDiscoverySocial = 1;
								finish();

							} else if (subCode.equals("1101")) {
								Toast.makeText(
										SetMyCircleNicaknameActivity.this,
										"select member to update",
										Toast.LENGTH_SHORT).show();
							} else if (subCode.equals("1102")) {
								Toast.makeText(
										SetMyCircleNicaknameActivity.this,
										"not member",
										Toast.LENGTH_SHORT).show();
							} else if (subCode.equals("1103")) {
								Toast.makeText(
										SetMyCircleNicaknameActivity.this,
										"gid or uid no exist",
										Toast.LENGTH_SHORT).show();
							} else if (subCode.equals("1104")) {
								Toast.makeText(
										SetMyCircleNicaknameActivity.this,
										"name not value",
										Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (progressDialog.isShowing()) {
							progressDialog.cancel();
							progressDialog.dismiss();
						}
						Toast.makeText(
								SetMyCircleNicaknameActivity.this,
								getResources().getString(
										R.string.network_time_out),
								Toast.LENGTH_LONG).show();
					}
				});

		stringRequest.setTag(this);

		VolleyHelper.getSingleton().addRequest(stringRequest);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Stops pending nickname requests tagged with this activity, so their callbacks do not run
		// after the screen stops.
		VolleyHelper.getSingleton().getmRequestQueue().cancelAll(this);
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
