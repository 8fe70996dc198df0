/*
 * Shows a confirmation dialog that joins a group without asking for a message. Confirm closes the
 * dialog and, one second later, checks network and login state before calling JionSocial.
 * JionSocial sends a GET request built from gid and uid, tags it with the dialog so onStop can
 * cancel it, and turns the response code into a toast. On success it sets the two refresh flags in
 * NewUtitity and sends message 3 to the caller's handler.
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

public class IsJoinSocialNoVerifyDialog extends Dialog implements View.OnClickListener{
	
	Activity mActivity;
	Context context;
	private Button confirmBtn;
	private Button cancelBtn;
	private NetConnect mConnect;
	int layoutRes;// 资源ID
	/**
	 * gid, uid and handler are set only by the six-argument constructor; the other constructors
	 * leave them null.
	 */
	private String gid, uid;
	private  Handler handler;

	public IsJoinSocialNoVerifyDialog(Context context) {
		super(context);
		this.context = context;
		// The context must be an Activity, or this cast throws ClassCastException.
		mActivity = (Activity) context;
		mConnect = new NetConnect(BaseApplication.getInstance());
	}

	public IsJoinSocialNoVerifyDialog(Context context, int layoutRes) {
		super(context);
		this.context = context;
		this.layoutRes = layoutRes;
		mActivity = (Activity) context;
		mConnect = new NetConnect(BaseApplication.getInstance());
	}

	public IsJoinSocialNoVerifyDialog(Context context, int theme, int layoutRes, String gid, String uid, Handler handler) {
		super(context, theme);
		this.context = context;
		this.layoutRes = layoutRes;
		this.gid = gid;
		this.uid = uid;
		this.handler = handler;
		mActivity = (Activity) context;
		mConnect = new NetConnect(BaseApplication.getInstance());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(layoutRes);// 设置资源视图
		confirmBtn = (Button) findViewById(R.id.isjoinsocial_confirm_btn);
		cancelBtn = (Button) findViewById(R.id.isjoinsocial_cancel_btn);
		// 设置字体颜色
		confirmBtn.setTextColor(-14774017);
		cancelBtn.setTextColor(-14774017);
		confirmBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.isjoinsocial_cancel_btn:
			dismiss();
			break;
		case R.id.isjoinsocial_confirm_btn:
			// The runnable runs one second after the click on the clicking thread, after dismiss()
			// has closed the dialog; if the network check fails, it opens the shared no-network
			// dialog instead.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (mConnect.isNetOpen() && mConnect.isNetAvailable()) {
						//执行加入圈子
						// 登录后权限
						if (Utility.isLogin) {
							JionSocial(gid, uid);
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
	 * 执行加入
	 * @param gid2
	 * @param uid2
	 */
	private void JionSocial(final String gid2, final String uid2) {
		
		// Request a string response from the provided URL.
		StringRequest stringRequest = new StringRequest(NewUtitity.ILandaVio+NewUtitity.JionSocial + gid2 +"&uid="+uid2,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						// The code is read with getInt, so a JSON body without a code field throws
						// JSONException, which is caught and logged; codes other than 1106, 1105
						// and 0 show nothing.
						if (!response.equals("") && response != null) {
							try {
								JSONObject obg=new JSONObject(response);
								if (obg.getInt("code")==1106) {
									Toast.makeText(context, context.getResources().getString(R.string.Parameter_does_not_exist),
											Toast.LENGTH_LONG).show();
								}else if (obg.getInt("code")==1105) {//已经加入
									Toast.makeText(context, context.getResources().getString(R.string.alread_joined),
											Toast.LENGTH_LONG).show();
								}else if (obg.getInt("code")==0) {//成功
									Toast.makeText(context, context.getResources().getString(R.string.join_success),
											Toast.LENGTH_LONG).show();
									//刷新
									NewUtitity.isRefreshMySocial = 1;
									// Both static refresh flags are set to 1 before message 3 is
									// sent to the handler.
									NewUtitity.isRefreshDiscoverySocial = 1;
									handler.sendEmptyMessage(3);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Network and HTTP failures show the VolleyError text as is.
						Toast.makeText(context, error.toString(), Toast.LENGTH_LONG).show();
					}
				});
		
		// The dialog is the tag, so cancelAll(this) in onStop matches this request.
		stringRequest.setTag(this);

		// Add the request to the RequestQueue.
		VolleyHelper.getSingleton().addRequest(stringRequest);
	}

	@Override
	public void onStop() {
		super.onStop();
		//执行取消所有未完成的请求
		VolleyHelper.getSingleton().getmRequestQueue().cancelAll(this);
	}
}
