/*
 * Shows a confirmation dialog where the user types a short message and asks to join a group, then
 * reports the server's reply. onCreate binds the two buttons and the message field from the layout
 * passed to the constructor. Confirm schedules a delayed check of network, message length and
 * login, and then calls JionSocial. JionSocial queues a GET request tagged with the dialog and
 * turns the returned code into a toast, notifying the caller's handler on success. onStop cancels
 * requests carrying that tag.
 */
package com.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.utils.ToastUtils;
import com.utils.VolleyHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class IsJoinSocialDialog extends Dialog implements View.OnClickListener{
	
	Activity mActivity;
	Context context;
	private Button confirmBtn;
	private Button cancelBtn;
	private EditText message_et;
	private NetConnect mConnect;

	int layoutRes;// 资源ID
	/**
	 * gid, uid and handler are set only by the six-argument constructor; the shorter constructors
	 * leave them null.
	 */
	private String gid, uid;
	private  Handler handler;

	public IsJoinSocialDialog(Context context) {
		super(context);
		this.context = context;
		// The cast requires the context to be an Activity; any other Context throws
		// ClassCastException here.
		mActivity = (Activity) context;
		mConnect = new NetConnect(BaseApplication.getInstance());
	}

	public IsJoinSocialDialog(Context context, int layoutRes) {
		super(context);
		this.context = context;
		this.layoutRes = layoutRes;
		mActivity = (Activity) context;
		mConnect = new NetConnect(BaseApplication.getInstance());
	}

	public IsJoinSocialDialog(Context context, int theme, int layoutRes, String gid, String uid, Handler handler) {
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
		message_et = (EditText) findViewById(R.id.message_et);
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
			// The Handler is bound to the thread handling the click, so the runnable runs there
			// one second later, after dismiss() below has closed the dialog; it still reads
			// message_et and this instance's fields.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (mConnect.isNetOpen() && mConnect.isNetAvailable()) {
						// 加入圈子
						if(message_et.getText().toString().trim().length()>=2&&message_et.getText().toString().trim().length()<=20){
							// 登录后权限
							if (Utility.isLogin) {
								JionSocial(gid, uid, message_et.getText().toString().trim());
							}
						}else {
							ToastUtils.show(context, context.getString(R.string.cricle_content_length));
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
	 * 加入圈子
	 * @param gid2
	 * @param uid2
	 * @param string
	 */
	private void JionSocial(final String gid2, final String uid2, final String string) {
		
		// Request a string response from the provided URL.
		StringRequest stringRequest = new StringRequest(NewUtitity.circle_authen_url + "&gid="+gid2 +"&uid="+uid2 +"&content="+Uri.encode(string),
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						// Only a reply with a code field is examined; codes other than the four
						// below are ignored, and a body that is not JSON is caught and logged.
						if (!response.equals("") && response != null) {
							try {
								JSONObject obg=new JSONObject(response);
								if (obg.has("code")) {
									if (obg.getInt("code")==0) {//成功
										// The success path posts empty message 2 to the handler
										// supplied by the caller, before the toast.
										handler.sendEmptyMessage(2);
										Toast.makeText(context, context.getResources().getString(R.string.cricle_message_send_success),
												Toast.LENGTH_LONG).show();
									}else if (obg.getInt("code")==1102) {//已经加入圈子
										Toast.makeText(context,context.getResources().getString(R.string.cricle_already_joined),
												Toast.LENGTH_LONG).show();
									}else if (obg.getInt("code")==1106) {//参数不存在
										Toast.makeText(context, context.getResources().getString(R.string.no_uid_or_gid),
												Toast.LENGTH_LONG).show();
									}else if (obg.getInt("code")==1107) {// 为空或者超过字数范围
										Toast.makeText(context,context.getResources().getString(R.string.cricle_content_length),
												Toast.LENGTH_LONG).show();
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Network and HTTP failures show the VolleyError text directly.
						Toast.makeText(context, error.toString(), Toast.LENGTH_LONG).show();
					}
				});
		
		// Tagging with the dialog lets onStop find this request through cancelAll(this); only the
		// content parameter was passed through Uri.encode, while gid and uid are appended as
		// given.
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
