/*
 * Confirms removing a member from a group and then asks the server to do it. A confirm click
 * dismisses the dialog and, after one second, checks connectivity and the static login flag.
 * QuitSocial then builds a URL from gid, uid and id and queues a Volley GET. The response's code
 * field chooses among five toasts; on code 0 the caller's Handler gets what 2 and two static
 * refresh flags in NewUtitity are set to 1. Pending requests are tagged with the dialog and
 * cancelled in onStop.
 */
package com.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.Utility;
import com.utils.BaseApplication;
import com.utils.DialogUtil;
import com.utils.NewUtitity;
import com.utils.VolleyHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class IsDeleteSocialMemberDialog extends Dialog implements
		android.view.View.OnClickListener {
	private Button confirmBtn;
	private Button cancelBtn;
	private String gid, uid, id;
	private Handler handler;
	Context context;
	Activity mActivity;
	int layoutRes;
	private NetConnect mConnect;

	/**
	 * Only this constructor sets gid, uid, id and the Handler; the others leave them null. Context
	 * must be an Activity, or the cast throws ClassCastException.
	 */
	public IsDeleteSocialMemberDialog(Context context, int themeResId,
			int layoutRes, String gid,String uid, String id, Handler handler) {
		super(context, themeResId);
		this.context = context;
		this.layoutRes = layoutRes;
		this.gid=gid;
		this.uid=uid;
		this.id=id;
		this.handler = handler;
		mActivity = (Activity) context;
		mConnect = new NetConnect(BaseApplication.getInstance());
	}

	public IsDeleteSocialMemberDialog(Context context) {
		super(context);
		this.context = context;
		mActivity = (Activity) context;
		mConnect = new NetConnect(BaseApplication.getInstance());
	}

	public IsDeleteSocialMemberDialog(Context context, int layoutRes) {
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
		confirmBtn = (Button) findViewById(R.id.isquitsocial_confirm_btn);
		cancelBtn = (Button) findViewById(R.id.isquitsocial_cancel_btn);
		confirmBtn.setTextColor(-14774017);
		cancelBtn.setTextColor(-14774017);
		confirmBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.isquitsocial_confirm_btn:
			// Runs 1000 ms after the click on a fresh Handler of the clicking thread. By then
			// dismiss below has closed the dialog, but the delayed Runnable still reads this
			// instance's fields.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (mConnect.isNetOpen() && mConnect.isNetAvailable()) {
						if (Utility.isLogin) {
							QuitSocial(gid,uid,id);
						}
					} else {
						DialogUtil.getInstance().NoNetDaiog(context);
					}
				}
			}, 1000);
			dismiss();
			break;
		case R.id.isquitsocial_cancel_btn:
			dismiss();
			break;
		}
	}
	/**
	 *删除圈子成员
	 * @param gid
	 * @param uid//圈主id
	 * @param id//删除的圈成员id
	 */
	private void QuitSocial(String gid,String uid,String id) {
		// gid is appended directly after the delete_social_member path with no key added here, so
		// that constant supplies whatever precedes the gid value; uid and id follow as query
		// pairs.
		String url = NewUtitity.ILandaVio + NewUtitity.delete_social_member+gid+ "&uid=" + uid
				+ "&id=" + id;
		StringRequest request = new StringRequest(url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						if (!response.equals("") && response != null) {
							try {
								// Codes 1102, 1103, 1100 and 1101 each show their matching error
								// string and change nothing else. A code outside the five handled
								// ones is ignored. A missing code makes getInt throw
								// JSONException, which is printed and swallowed.
								JSONObject jsonobj = new JSONObject(response);
								if(jsonobj.getInt("code")==1102){
									Toast.makeText(
											context,
											context.getResources().getString(
													R.string.no_master),
											Toast.LENGTH_LONG).show();
								}
								else if(jsonobj.getInt("code")==1103){
									Toast.makeText(
											context,
											context.getResources().getString(
													R.string.no_uid_or_gid),
											Toast.LENGTH_LONG).show();
								}
								else if(jsonobj.getInt("code")==1100){
									Toast.makeText(
											context,
											context.getResources().getString(
													R.string.master_no_deleted),
											Toast.LENGTH_LONG).show();
								}
								else if(jsonobj.getInt("code")==1101){
									Toast.makeText(
											context,
											context.getResources().getString(
													R.string.no_social_member),
											Toast.LENGTH_LONG).show();
								
								}
								else if (jsonobj.getInt("code") == 0) {
									handler.sendEmptyMessage(2);
									// Both flags are set to 1 on success only; this dialog never
									// reads or resets them.
									NewUtitity.isRefreshMySocial = 1;
									NewUtitity.isRefreshDiscoverySocial = 1;
									Toast.makeText(
											context,
											context.getResources().getString(
													R.string.Remove_the_success),
											Toast.LENGTH_LONG).show();
								}

							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(
								context,
								context.getResources().getString(
										R.string.network_time_out),
								Toast.LENGTH_LONG).show();
					}
				});
		// Using the dialog as tag makes onStop's cancelAll(this) remove any of its requests still
		// waiting.
		request.setTag(this);
		VolleyHelper.getSingleton().addRequest(request);
	}

	@Override
	protected void onStop() {
		super.onStop();
		VolleyHelper.getSingleton().getmRequestQueue().cancelAll(this);
	}
}
