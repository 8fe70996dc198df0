/*
 * Lets the user pick a minimum check-in distance for a circle from eight radio options and saves
 * the choice to the server. onCreate reads the current value, gid and identity_verification from
 * the intent extras. It labels the options in miles or kilometres and pre-checks the matching one.
 * The change listener is attached only after that, so each later selection builds a settings value
 * and calls settingsSocial. On a "0" reply the chosen value goes back to the caller through
 * setResult and the screen closes, and onStop cancels requests tagged with this activity.
 */
package com.velrivex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dialog.CustomProgressDialog;
import com.landavio.R;
import com.landavio.lib.utils.SetupUtil;
import com.umeng.analytics.MobclickAgent;
import com.utils.DisplayUtil;
import com.utils.GetPerson;
import com.utils.NewUtitity;
import com.utils.VolleyHelper;

import org.json.JSONObject;

public class SetMyCircleMinDistanceToCardActivity extends Activity implements
		View.OnClickListener {
	private LinearLayout back_but;
	private RadioGroup choice_radiogroup;
	private RadioButton choice_0km;
	private RadioButton choice_0_4km;
	private RadioButton choice_0_8km;
	private RadioButton choice_1km;
	private RadioButton choice_2km;
	private RadioButton choice_3km;
	private RadioButton choice_5km;
	private RadioButton choice_10km;

	/**
	 * Last selected distance as a decimal string such as "0.4", written only by the radio-group
	 * listener.
	 */
	private String MinDistanceToCard;
	/**
	 * Matched by exact string below, so a value like "1" does not select the "1.0" option and
	 * falls through to the 0 option.
	 */
	private String minDistanceToCard;// 传入的最短打卡距离
	private String gid;

	private CustomProgressDialog progressDialog = null;

	private SetupUtil mSetupUtils;

	/**
	 * Decides how the settings value is built in the listener: "0" sends the tenths value as is,
	 * and any other value adds 65536 to it.
	 */
	private String identity_verification = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setcirclemindistancetocard);
		// 沉浸式状态栏
		DisplayUtil.initSystemBar(this);
		// Supplies the unit preference that picks the mile or kilometre labels below.
		mSetupUtils = new SetupUtil(this);

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		minDistanceToCard = bundle.getString("minDistanceToCard");
		Log.i("iiiiiiminDistanceToCard", minDistanceToCard);
		gid = bundle.getString("gid");

		identity_verification = bundle.getString("identity_verification");
		// When this extra is empty, onCreate returns here, before the dialog, buttons and
		// listeners are set up.
		if (identity_verification.equals("")) {
			return;
		}
		progressDialog = CustomProgressDialog
				.createDialog(SetMyCircleMinDistanceToCardActivity.this);
		progressDialog.setCancelable(false);

		back_but = (LinearLayout) findViewById(R.id.back_btn);
		back_but.setOnClickListener(this);

		choice_radiogroup = (RadioGroup) findViewById(R.id.circle_choice_min_clock_radiogroup);

		choice_0km = (RadioButton) findViewById(R.id.circle_choice_0km);
		choice_0_4km = (RadioButton) findViewById(R.id.circle_choice_0_4km);
		choice_0_8km = (RadioButton) findViewById(R.id.circle_choice_0_8km);
		choice_1km = (RadioButton) findViewById(R.id.circle_choice_1km);
		choice_2km = (RadioButton) findViewById(R.id.circle_choice_2km);
		choice_3km = (RadioButton) findViewById(R.id.circle_choice_3km);
		choice_5km = (RadioButton) findViewById(R.id.circle_choice_5km);
		choice_10km = (RadioButton) findViewById(R.id.circle_choice_10km);
		// 单位根据英制和公制的不同在创建圈子的时候显示不同的单位
		if (mSetupUtils.isEnglishUnit()) {
			choice_0km.setText(getResources().getString(
					R.string.cricle_min_clock_distance_0_mi));
			choice_0_4km.setText(getResources().getString(
					R.string.cricle_min_clock_distance_0_4_mi));
			choice_0_8km.setText(getResources().getString(
					R.string.cricle_min_clock_distance_0_8_mi));
			choice_1km.setText(getResources().getString(
					R.string.cricle_min_clock_distance_1_mi));
			choice_2km.setText(getResources().getString(
					R.string.cricle_min_clock_distance_2_mi));
			choice_3km.setText(getResources().getString(
					R.string.cricle_min_clock_distance_3_mi));
			choice_5km.setText(getResources().getString(
					R.string.cricle_min_clock_distance_5_mi));
			choice_10km.setText(getResources().getString(
					R.string.cricle_min_clock_distance_10_mi));
		} else {
			choice_0km.setText(getResources().getString(
					R.string.cricle_min_clock_distance_0));
			choice_0_4km.setText(getResources().getString(
					R.string.cricle_min_clock_distance_0_4));
			choice_0_8km.setText(getResources().getString(
					R.string.cricle_min_clock_distance_0_8));
			choice_1km.setText(getResources().getString(
					R.string.cricle_min_clock_distance_1));
			choice_2km.setText(getResources().getString(
					R.string.cricle_min_clock_distance_2));
			choice_3km.setText(getResources().getString(
					R.string.cricle_min_clock_distance_3));
			choice_5km.setText(getResources().getString(
					R.string.cricle_min_clock_distance_5));
			choice_10km.setText(getResources().getString(
					R.string.cricle_min_clock_distance_10));
		}

		// The listener is attached only after this block, so pre-checking the stored option sends
		// no request. Unmatched values such as "1" or "7.5" select the 0 option.
		if (minDistanceToCard.equals("0")) {
			choice_0km.setChecked(true);
		} else if (minDistanceToCard.equals("0.4")) {
			choice_0_4km.setChecked(true);
		} else if (minDistanceToCard.equals("0.8")) {
			choice_0_8km.setChecked(true);
		} else if (minDistanceToCard.equals("1.0")) {
			choice_1km.setChecked(true);
		} else if (minDistanceToCard.equals("2.0")) {
			choice_2km.setChecked(true);
		} else if (minDistanceToCard.equals("3.0")) {
			choice_3km.setChecked(true);
		} else if (minDistanceToCard.equals("5.0")) {
			choice_5km.setChecked(true);
		} else if (minDistanceToCard.equals("10.0")) {
			choice_10km.setChecked(true);
		} else {
			choice_0km.setChecked(true);
		}

		choice_radiogroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Maps the checked id back to the same decimal strings used above; an id
						// matching none of the eight, such as -1 when the group is cleared, counts
						// as "0".
						if (checkedId == choice_0km.getId()) {
							MinDistanceToCard = "0";
						} else if (checkedId == choice_0_4km.getId()) {
							MinDistanceToCard = "0.4";
						} else if (checkedId == choice_0_8km.getId()) {
							MinDistanceToCard = "0.8";
						} else if (checkedId == choice_1km.getId()) {
							MinDistanceToCard = "1.0";
						} else if (checkedId == choice_2km.getId()) {
							MinDistanceToCard = "2.0";
						} else if (checkedId == choice_3km.getId()) {
							MinDistanceToCard = "3.0";
						} else if (checkedId == choice_5km.getId()) {
							MinDistanceToCard = "5.0";
						} else if (checkedId == choice_10km.getId()) {
							MinDistanceToCard = "10.0";
						}else {
							MinDistanceToCard = "0";
						}

						// Converts to tenths by multiplying by ten and truncating to int, e.g.
						// "0.4" gives 4 and "10.0" gives 100.
						int mindistancetocard = (int) (Double
								.valueOf(MinDistanceToCard) * 10);

						// Nothing is sent without a group id. When identity_verification is "0"
						// the settings value equals the tenths value; otherwise 65536 is added, so
						// 0.4 sends 65540 while settingsTemp stays 4.
						if(gid != null && !gid.equals("")) {
							if (identity_verification.equals("0")) {
								settingsSocial(gid, String.valueOf(mindistancetocard), String.valueOf(mindistancetocard));
							}else {
								settingsSocial(gid, String.valueOf((65536 + mindistancetocard)) , String.valueOf(mindistancetocard));
							}
						}
					}
				});

	}

	@Override
	public void onClick(View v) {
		// Only the back button is registered with this listener.
		if (v == back_but) {
			finish();
		}
	}

	/**
	 * Sends settings as a query parameter on the settings_social URL, together with gid and the
	 * current user's uid; settingsTemp is only what gets returned to the caller. Codes "1102" and
	 * "1103" show a message and keep the screen open, other codes do nothing visible, and a parse
	 * error or Volley error shows the timeout message.
	 */
	private void settingsSocial(String gid, final String settings, final String settingsTemp) {
		StringRequest stringRequestSocial = new StringRequest(
				NewUtitity.SERVICE_URL + NewUtitity.settings_social + "&gid="
						+ gid + "&uid="
						+ GetPerson.getInstance().getPerson(this).getUid()
						+ "&settings=" + settings,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String jsonestedc) {
						try {
							JSONObject mJSONObject = new JSONObject(jsonestedc);
							String subCode = mJSONObject.getString("code");

							// getString throws if "message" is missing, which sends control to the
							// catch block and its timeout message.
							mJSONObject.getString("message");

							if (subCode.equals("1102")) {
								Toast.makeText(
										SetMyCircleMinDistanceToCardActivity.this,
										getResources().getString(
												R.string.illegal_argument),
										Toast.LENGTH_SHORT).show();
								if (progressDialog.isShowing()) {
									progressDialog.cancel();
									progressDialog.dismiss();
								}
							} else if (subCode.equals("0")) {
								// setResult hands this intent to the caller's onActivityResult
								// with result code 5; the target class does not route it. The
								// value is the tenths string, e.g. "4", not the "0.4" form read in
								// onCreate.
								Intent i = new Intent(
										SetMyCircleMinDistanceToCardActivity.this,
										CreateSocialActivity.class);
								Bundle bundle = new Bundle();
								bundle.putString("MinDistanceToCard", settingsTemp);
								i.putExtras(bundle);
								// resultCode表示当前Activity的标识
								setResult(5, i);

								if (progressDialog.isShowing()) {
									progressDialog.cancel();
									progressDialog.dismiss();
								}
								finish();
							} else if (subCode.equals("1103")) {
								Toast.makeText(
										SetMyCircleMinDistanceToCardActivity.this,
										getResources().getString(
												R.string.illegal_user),
										Toast.LENGTH_SHORT).show();
								if (progressDialog.isShowing()) {
									progressDialog.cancel();
									progressDialog.dismiss();
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
							if (progressDialog.isShowing()) {
								progressDialog.cancel();
								progressDialog.dismiss();
							}
							Toast.makeText(
									SetMyCircleMinDistanceToCardActivity.this,
									getResources().getString(
											R.string.network_time_out),
									Toast.LENGTH_LONG).show();
						}
					}
				}, new Response.ErrorListener() {
					public void onErrorResponse(VolleyError error) {
						if (progressDialog.isShowing()) {
							progressDialog.cancel();
							progressDialog.dismiss();
						}
						Toast.makeText(
								SetMyCircleMinDistanceToCardActivity.this,
								getResources().getString(
										R.string.network_time_out),
								Toast.LENGTH_LONG).show();
					}
				});

		// Tagging with the activity lets onStop cancel exactly this screen's pending requests.
		stringRequestSocial.setTag(this);

		VolleyHelper.getSingleton().addRequest(stringRequestSocial);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Cancelled Volley requests deliver no callback, so a response arriving after the screen
		// stops never touches the dialog or calls finish.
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
