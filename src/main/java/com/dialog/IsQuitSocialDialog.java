/*
 * Shows a confirmation dialog that asks the server to let the user leave a group. Confirm closes
 * the dialog and, one second later, checks network and login state before QuitSocial sends a GET
 * request with gid and uid. The response code picks a toast, and code 0 is split further by the
 * message text. Only "quit success" opens MyCircleActivity, sets the two refresh flags in
 * NewUtitity and finishes the hosting activity. Requests are tagged with the dialog so onStop can
 * cancel them.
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

public class IsQuitSocialDialog extends Dialog implements View.OnClickListener{
	
	Activity mActivity;
	Context context;
	private Button confirmBtn;
	private Button cancelBtn;
	private NetConnect mConnect;

	int layoutRes;// 资源ID
	/**
	 * gid and uid are set only by the five-argument constructor; the others leave them null.
	 */
	private String gid, uid;

	public IsQuitSocialDialog(Context context) {
		super(context);
		this.context = context;
		// The one-argument constructor falls back to the built-in quit layout.
		this.layoutRes = R.layout.custom_isquitsocial_dialog;
		mActivity = (Activity) context;
		mConnect = new NetConnect(BaseApplication.getInstance());
	}

	public IsQuitSocialDialog(Context context, int layoutRes) {
		super(context);
		this.context = context;
		this.layoutRes = layoutRes;
		mActivity = (Activity) context;
		mConnect = new NetConnect(BaseApplication.getInstance());
	}

	public IsQuitSocialDialog(Context context, int theme, int layoutRes, String gid, String uid) {
		super(context, theme);
		this.context = context;
		this.layoutRes = layoutRes;
		this.gid = gid;
		this.uid = uid;
		mActivity = (Activity) context;
		mConnect = new NetConnect(BaseApplication.getInstance());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(layoutRes);// 设置资源视图
		confirmBtn = (Button) findViewById(R.id.isquitsocial_confirm_btn);
		cancelBtn = (Button) findViewById(R.id.isquitsocial_cancel_btn);
		// 设置字体颜色
		confirmBtn.setTextColor(-14774017);
		cancelBtn.setTextColor(-14774017);
		confirmBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.isquitsocial_cancel_btn:
			dismiss();
			break;
		case R.id.isquitsocial_confirm_btn:
			// The runnable runs one second later on the clicking thread, after dismiss() below has
			// already closed the dialog.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (mConnect.isNetOpen() && mConnect.isNetAvailable()) {
						//退出社区
						// 登录后权限
						if (Utility.isLogin) {
							QuitSocial(gid, uid);
						}
					} else {
						DialogUtil.getInstance().NoNetDaiog(context);
					}
				}
			}, 1000);
			dismiss();
			break;

		default:
			break;
		}
		
	}
	
	/**
	 * 退出圈子
	 * @param gid2
	 * @param uid2
	 */
	private void QuitSocial(final String gid2, final String uid2) {
		
		// Request a string response from the provided URL.
		StringRequest stringRequest = new StringRequest(NewUtitity.ILandaVio+NewUtitity.QuitSocial + gid2 +"&uid="+uid2,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						// A body without a code field throws JSONException, which is caught and
						// logged below; unmatched codes, and code 0 with any other message, show
						// nothing.
						if (!response.equals("") && response != null) {
							try {
								JSONObject obg=new JSONObject(response);
								if (obg.getInt("code")==1102) {
									Toast.makeText(context, context.getResources().getString(R.string.Choose_prescribed),
											Toast.LENGTH_LONG).show();
								}else if (obg.getInt("code")==1103) {//不是成员
									Toast.makeText(context, context.getResources().getString(R.string.no_member),
											Toast.LENGTH_LONG).show();
								}else if (obg.getInt("code")==1106) {//参数不存在
									Toast.makeText(context, context.getResources().getString(R.string.Parameter_does_not_exist),
											Toast.LENGTH_LONG).show();
								}else if (obg.getInt("code")==0&&obg.getString("message").equals("quit success")) {//退出成功
									Intent intent = new Intent(context, MyCircleActivity.class);
									// context and mActivity are the same object, so the new screen
									// is started from the activity that is finished just below.
									context.startActivity(intent);
									
									//刷新
									NewUtitity.isRefreshMySocial = 1;
									NewUtitity.isRefreshDiscoverySocial = 1;
									mActivity.finish();
									
									Toast.makeText(context, context.getResources().getString(R.string.quit_success),
											Toast.LENGTH_LONG).show();
								}else if (obg.getInt("code")==0&&obg.getString("message").equals("transfer success")) {//成功
									Toast.makeText(context, context.getResources().getString(R.string.quit_success),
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
						Toast.makeText(context, error.toString(), Toast.LENGTH_LONG).show();
					}
				});
		
		// The dialog is the tag, so cancelAll(this) in onStop matches this request.
		stringRequest.setTag(this);

		// Add the request to the RequestQueue.
		VolleyHelper.getSingleton().addRequest(stringRequest);
	}
	@Override
	protected void onStop() {
		super.onStop();
		//执行取消所有未完成的请求
		VolleyHelper.getSingleton().getmRequestQueue().cancelAll(this);
	}
}
