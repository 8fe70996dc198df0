/*
 * Confirms dissolving a group and, if the server agrees, closes the hosting screen. A confirm
 * click dismisses the dialog, and a second later, given network and the static login flag,
 * DissolutionSocial sends a Volley GET built from gid and the owner uid. Code 0 shows a toast,
 * sets result code 1 on the hosting Activity, marks both social refresh flags and finishes that
 * Activity; codes 1106 and 1102 show error toasts. Unlike the deletion dialogs, no Handler is
 * involved.
 */
package com.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.velrivex.activity.MyCircleActivity;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.Utility;
import com.utils.BaseApplication;
import com.utils.DialogUtil;
import com.utils.NewUtitity;
import com.utils.VolleyHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class IsDissolutionSocialDialog extends Dialog implements
		android.view.View.OnClickListener {
	private Button confirmBtn;
	private Button cancelBtn;
	private String gid, uid;
	Context context;
	Activity mActivity;
	int layoutRes;
	private NetConnect mConnect;

	/**
	 * Only this constructor sets gid and uid. Context must be an Activity, since mActivity is
	 * later used to set a result and finish.
	 */
	public IsDissolutionSocialDialog(Context context, int themeResId,
			int layoutRes, String gid,String uid) {
		super(context, themeResId);
		this.context = context;
		this.layoutRes = layoutRes;
		this.gid=gid;
		this.uid=uid;
		mActivity = (Activity) context;
		mConnect = new NetConnect(BaseApplication.getInstance());
	}

	public IsDissolutionSocialDialog(Context context) {
		super(context);
		this.context = context;
		mActivity = (Activity) context;
		mConnect = new NetConnect(BaseApplication.getInstance());
	}

	public IsDissolutionSocialDialog(Context context, int layoutRes) {
		super(context);
		this.context = context;
		this.layoutRes = layoutRes;
		mActivity = (Activity) context;
		mConnect = new NetConnect(BaseApplication.getInstance());

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutRes);
		confirmBtn = (Button) findViewById(R.id.isdissolutionsocial_confirm_btn);
		cancelBtn = (Button) findViewById(R.id.isdissolutionsocial_cancel_btn);
		confirmBtn.setTextColor(-14774017);
		cancelBtn.setTextColor(-14774017);
		confirmBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.isdissolutionsocial_confirm_btn:
			// The request starts 1000 ms after the click on a new Handler of the clicking thread,
			// after dismiss below has already run.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (mConnect.isNetOpen() && mConnect.isNetAvailable()) {
						if (Utility.isLogin) {
							DissolutionSocial(gid,uid);
						}
					} else {
						DialogUtil.getInstance().NoNetDaiog(context);
					}
				}
			}, 1000);
			dismiss();
			break;
		case R.id.isdissolutionsocial_cancel_btn:
			dismiss();
			break;
		}
	}
	/**
	 * 解散圈子
	 * @param gid
	 * @param uid
	 */
	private void DissolutionSocial(String gid, String uid) {
		// uid goes out as the owner parameter, while gid is appended straight after the
		// dissolutionSocial path.
		String url = NewUtitity.ILandaVio + NewUtitity.dissolutionSocial + gid+ "&owner=" + uid;

		StringRequest request = new StringRequest(url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						if (!response.equals("") && response != null) {
							try {
								JSONObject jsonobj = new JSONObject(response);
								// getInt throws JSONException on a missing code, which is printed
								// and swallowed. Codes other than 1106, 1102 and 0 show nothing.
								if(jsonobj.getInt("code")==1106){
									Toast.makeText(
											context,
											context.getResources().getString(
													R.string.no_master),
											Toast.LENGTH_LONG).show();
								}
								else if(jsonobj.getInt("code")==1102){
									Toast.makeText(
											context,
											context.getResources().getString(
													R.string.illegal_user),
											Toast.LENGTH_LONG).show();
								}
								
								else if (jsonobj.getInt("code") == 0) {
									Toast.makeText(
											context,
											context.getResources().getString(
													R.string.dissolution_success),
											Toast.LENGTH_LONG).show();
									// The Intent carries no extras, so the returned result is just
									// code 1 with MyCircleActivity as the Intent's component.
									// finish() then closes the Activity that hosted this dialog.
									Intent intent=new Intent(context,MyCircleActivity.class);
									mActivity.setResult(1, intent);
									NewUtitity.isRefreshMySocial=1;
									NewUtitity.isRefreshDiscoverySocial=1;
									mActivity.finish();
								}

							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
					// Shows the VolleyError's toString text instead of a string resource, unlike
					// the other dialogs.
					Toast.makeText(context, error.toString(), Toast.LENGTH_LONG).show();
					}
				});
		// With the dialog as tag, onStop's cancelAll(this) cancels any of its requests still
		// pending.
		request.setTag(this);
		VolleyHelper.getSingleton().addRequest(request);
		
	}

	@Override
	public void onStop() {
		super.onStop();
		VolleyHelper.getSingleton().getmRequestQueue().cancelAll(this);
	}
}
