/*
 * Lets the user edit a circle's slogan, prefilled from the "sloganString" extra, and saves it
 * through the settings_social endpoint. On code "0" the slogan is handed back under
 * "Circle_Slogan" with result code 7, while codes 1102 and 1103 show a toast. Every outcome of the
 * request closes the progress dialog. onStop cancels requests tagged with this activity and closes
 * the dialog.
 */
package com.velrivex.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
 *圈子宣言设置页面
 */
public class SetMyCircleSloganActivity extends Activity implements View.OnClickListener {

	private LinearLayout back_but;
	private TextView save_but;
	private EditText mSocial_Slogan;
    private String sloganString;
	private String gid;
	private CustomProgressDialog progressDialog = null;

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setcircleslogan);
        DisplayUtil.initSystemBar(this);
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        // The caller must pass extras; a missing "gid" later stops the save from sending anything.
        gid = bundle.getString("gid"); 
        sloganString = bundle.getString("sloganString"); 
		progressDialog= CustomProgressDialog.createDialog(this);
		progressDialog.setCancelable(false);
		back_but = (LinearLayout) findViewById(R.id.back_btn);
		back_but.setOnClickListener(this);
		mSocial_Slogan = (EditText) findViewById(R.id.social_info);//编辑社区宣言
		// With no "sloganString" extra, the field keeps its layout default.
		if (sloganString !=null) {			
			mSocial_Slogan.setText(sloganString);
		}
		save_but =(TextView) findViewById(R.id.save_but);//保存按钮
		save_but.setOnClickListener(this);
	
	}

	

	@Override
	public void onClick(View v) {
		if (v == back_but) {
			finish();
		}else if (v == save_but) {//点击保存 时
			// The dialog is shown before validation, so the rejection branch below has to close it
			// again.
			progressDialog.show();
		   // Trimming first means only interior spaces fail the check below. For example, " ab "
		   // is saved as "ab", while "a b" is rejected.
		   String	edit_slogan = mSocial_Slogan.getText().toString().trim();
			if (edit_slogan == null || edit_slogan.equals("")|| edit_slogan.contains(" ")) {
				Toast.makeText(SetMyCircleSloganActivity.this,
						SetMyCircleSloganActivity.this.getResources().getString(
								R.string.Edit_Social_Info), Toast.LENGTH_SHORT)
						.show();
				if (progressDialog.isShowing()) {
					progressDialog.cancel();
					progressDialog.dismiss();
				}
			}else if (gid != null && !gid.equals("")) {
				settingsSocial(gid, edit_slogan);
			}
			
		}
	}
	
	private void settingsSocial(final String gid, final String summary){
		// Only the slogan goes through Uri.encode, so spaces and non-ASCII text survive in the
		// query string; gid and uid are appended as they are.
		StringRequest stringRequest = new StringRequest(NewUtitity.SERVICE_URL
				+ NewUtitity.settings_social + "&gid="+gid+"&uid="+GetPerson.getInstance().getPerson(this).getUid()+"&signature="+Uri.encode(summary),
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						try {
							// 把结果转换成json
							JSONObject jsonObject=new JSONObject(response);
							String code=jsonObject.getString("code");
							// Throws if "message" is absent, so such a response falls into the
							// catch and only the progress dialog is closed.
							jsonObject.getString("message");
						    if (code.equals("1102")) {
						    	Toast.makeText(
						    			SetMyCircleSloganActivity.this,
										SetMyCircleSloganActivity.this.getResources().getString(
												R.string.illegal_argument),
										Toast.LENGTH_SHORT).show();
								if (progressDialog.isShowing()) {
									progressDialog.cancel();
									progressDialog.dismiss();
								}
						    }else if (code.equals("0")) {
						    	Intent intent = new Intent(SetMyCircleSloganActivity.this,CreateSocialActivity.class);
						    	Bundle bundle = new Bundle();	
									bundle.putString("Circle_Slogan", summary);
									intent.putExtras(bundle);
								    // Result code 7 rather than RESULT_OK, so the caller has to
								    // test for 7 to read "Circle_Slogan".
								    setResult(7, intent);
								    if (progressDialog.isShowing()) {
										progressDialog.cancel();
										progressDialog.dismiss();
									}
								    finish();
							
						    	
						    }else if (code.equals("1103")) {
						    	Toast.makeText(
						    			SetMyCircleSloganActivity.this,
										SetMyCircleSloganActivity.this.getResources().getString(
												R.string.illegal_user),
										Toast.LENGTH_SHORT).show();
								if (progressDialog.isShowing()) {
									progressDialog.cancel();
									progressDialog.dismiss();
								}
							
							}else {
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
									SetMyCircleSloganActivity.this,
									getResources().getString(
											R.string.network_time_out),
									Toast.LENGTH_LONG).show();
						

					}
				});
		// The tag lets onStop cancel this request through cancelAll(this).
		stringRequest.setTag(this);
		VolleyHelper.getSingleton().addRequest(stringRequest);
	}
	
	
	
	
	@Override
	public void onStop() {
		super.onStop();
		VolleyHelper.getSingleton().getmRequestQueue().cancelAll(this);
		// Closes the dialog too, since cancelled requests never reach the listeners that would
		// close it.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.cancel();
			progressDialog.dismiss();
		}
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
}
