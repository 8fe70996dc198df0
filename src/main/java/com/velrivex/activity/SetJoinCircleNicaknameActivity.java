/*
 * Edits the user's nickname inside one circle, saves it to the server and then returns it to the
 * caller. The circle id and the current nickname come from the intent extras and prefill the text
 * box, and a clear icon empties the box and hides itself while the box is empty. Saving validates
 * the text, shows a blocking progress dialog and sends a GET request through the shared Volley
 * queue. On server code "0" the new name is returned with result code 11 under "Circle_NIckname".
 * Requests are tagged with the activity so that onStop can cancel any that are still pending.
 */
package com.velrivex.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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

/**
 *  设置进入圈子的nickname
 * 
 *
 */
public class SetJoinCircleNicaknameActivity extends Activity implements View.OnClickListener{

	private LinearLayout back_but=null;
	private EditText mSocial_name=null;
	private TextView save_but=null;
	private ImageView clearName_image=null;//clearName_image 用来清除EditText中的内容
	private CustomProgressDialog progressDialog = null;
	private String gid=null;
	private String circle_in_nicknam=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setcircle_nickname);
		DisplayUtil.initSystemBar(this);
		Bundle myBundle=getIntent().getExtras();
		gid=myBundle.getString("gid");
		circle_in_nicknam=myBundle.getString("circle_in_nicknam");
		back_but=(LinearLayout) findViewById(R.id.back_btn);
		back_but.setOnClickListener(this);
		mSocial_name=(EditText) findViewById(R.id.social_name);
		if (circle_in_nicknam!=null) {
			mSocial_name.setText(circle_in_nicknam);
		}
		clearName_image=(ImageView) findViewById(R.id.circle_clear_name);
		// The watcher below is registered after the prefill, so it never sees that first setText,
		// and the icon's starting visibility is set here instead.
		clearName_image.setVisibility(View.VISIBLE);
		clearName_image.setOnClickListener(this);
		progressDialog = CustomProgressDialog.createDialog(SetJoinCircleNicaknameActivity.this);
		progressDialog.setCancelable(false);
		save_but=(TextView) findViewById(R.id.save_but);
		save_but.setOnClickListener(this);
		mSocial_name.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				if (s.toString()!=null && !s.toString().equals("")) {
					clearName_image.setVisibility(View.VISIBLE);
				}else {
					clearName_image.setVisibility(View.INVISIBLE);
				}
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		if (v==back_but) {
			finish();
		}else if(v==clearName_image){
			mSocial_name.setText("");
		}else if(v==save_but){
			// The progress dialog is shown before validation, so the rejecting branch below has to
			// dismiss it again.
			progressDialog.show();
			String mSloganString=mSocial_name.getText().toString().trim();
			// The trimmed text must be non-empty, free of inner spaces and at least two characters
			// long: " a " trims to "a" and fails on length, while "ab" passes.
			if (mSloganString==null || mSloganString.equals("")||mSloganString.contains(" ")|| mSloganString.length()<2) {
				Toast.makeText(this, getResources().getString(R.string.Edit_Social_Name), Toast.LENGTH_SHORT).show();
				if(progressDialog.isShowing()){
					progressDialog.cancel();
					progressDialog.dismiss();
				}
			} 
			else {
				if (gid!=null && !gid.equals("")) {
					
					settingsSocial(gid, GetPerson.getInstance().getPerson(SetJoinCircleNicaknameActivity.this).getUid(), mSloganString); 
				}
			}
		}
	}
	
	/**
	 * 设置圈子的nickname
	 * @param gid
	 * @param uid
	 * @param name
	 */
	private void settingsSocial(final String gid,String uid,final String name){

		// Only the name is URL-encoded, since it is free user text that may hold characters such
		// as '&' or non-ASCII letters; gid and uid are appended as they are.
		StringRequest stringRequest=new StringRequest(NewUtitity.SERVICE_URL+NewUtitity.Change_Nickname+
				"&gid="+gid+"&uid="+uid+
				"&name="+Uri.encode(name),
				new Response.Listener<String>(){
					@Override
					public void onResponse(String response) {
						// The dialog is cleared before parsing, so it closes whatever the server
						// answers.
						if(progressDialog.isShowing()){
							progressDialog.cancel();
							progressDialog.dismiss();
						}
						try {
							JSONObject json=new JSONObject(response);
							String code=json.getString("code");
							// The response must carry both "code" and "message"; a missing field
							// throws a JSONException, which the catch below only logs.
							json.getString("message");
							if (code.equals("0")) 
							{
								Toast.makeText(SetJoinCircleNicaknameActivity.this, getResources().getString(R.string.settings_Social_Success), Toast.LENGTH_SHORT).show();
								Intent data=new Intent(SetJoinCircleNicaknameActivity.this, SettingsSocialActivity.class);
								Bundle bundle=new Bundle();
								// The caller reads the new name under "Circle_NIckname", and both
								// refresh flags are set to 1 before the screen finishes.
								bundle.putString("Circle_NIckname", name);
								data.putExtras(bundle);
								setResult(11, data);
								NewUtitity.isRefreshMySocial=1;
								NewUtitity.isRefreshDiscoverySocial=1;
								finish();
							} 
							else if (code.equals("1101")) 
							{
								// Codes 1101 to 1104 each show a fixed English message and keep
								// the screen open, and any other code shows nothing.
								Toast.makeText(SetJoinCircleNicaknameActivity.this,"select member to update", Toast.LENGTH_SHORT).show();
							}
							else if (code.equals("1102")) 
							{
								Toast.makeText(SetJoinCircleNicaknameActivity.this, "not member", Toast.LENGTH_SHORT).show();
							}
							else if (code.equals("1103")) 
							{
								Toast.makeText(SetJoinCircleNicaknameActivity.this, "gid or uid no exist", Toast.LENGTH_SHORT).show();
							}
							else if (code.equals("1104")) 
							{
								Toast.makeText(SetJoinCircleNicaknameActivity.this, "name not value", Toast.LENGTH_SHORT).show();
							}
						} 
						catch (Exception e) 
						{
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Any Volley failure, not only a timeout, ends in the network-timeout
						// message.
						if(progressDialog.isShowing()){
							progressDialog.cancel();
							progressDialog.dismiss();
						}
						Toast.makeText(SetJoinCircleNicaknameActivity.this,getResources().getString(R.string.network_time_out),Toast.LENGTH_LONG).show();
					}
		});
				// Tagging the request with the activity lets onStop cancel it through
				// cancelAll(this), after which Volley delivers nothing to these listeners.
				stringRequest.setTag(SetJoinCircleNicaknameActivity.this);
				VolleyHelper.getSingleton().addRequest(stringRequest);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Leaving the screen cancels a pending save and removes the dialog. The server may already
		// have applied the change, but no result reaches the caller.
		VolleyHelper.getSingleton().getmRequestQueue().cancelAll( this);
		if(progressDialog!=null && progressDialog.isShowing()){
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);  //统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this); 
	}

}
