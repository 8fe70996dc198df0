/*
 * Asks the server to bind one platform to the signed-in account and reports the result.
 * doInBackground posts the uid, params[0] as platform and a fixed app value to
 * BindThirdAccountUrl, with no login check of its own. onPostExecute reads the reply's code. Code
 * 0 shows a success toast and, while still logged in, starts BindAccoundStateAsyncTask over the
 * same views to refresh them. Codes 1102 and 1100 show their own toasts, and other codes show
 * nothing. Last, the progress dialog is closed if it is showing.
 */
package com.me.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import com.dialog.CustomProgressDialog;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.Utility;
import com.utils.GetPerson;
import com.utils.NewUtitity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class BindThirdAccoundAsyncTask extends AsyncTask<String, String, String> {

	String register_result;
	JSONObject jsonobj;
	int code;

	private NetConnect mConnect;
	private Context context;
	private CustomProgressDialog progressDialog = null;
	private Handler handler;

	private TextView is_bind_phone, is_bind_Weibo, is_bind_Wechat, is_bind_qq,
			is_bind_email, phone_tv, email_tv;

	public BindThirdAccoundAsyncTask(Context context, NetConnect mConnect,
			CustomProgressDialog progressDialog, Handler handler,
			TextView is_bind_phone, TextView is_bind_Weibo,
			TextView is_bind_Wechat, TextView is_bind_qq,
			TextView is_bind_email, TextView phone_tv, TextView email_tv) {
		this.context = context;
		this.mConnect = mConnect;
		this.progressDialog = progressDialog;
		this.handler = handler;
		this.is_bind_phone = is_bind_phone;
		this.is_bind_Weibo = is_bind_Weibo;
		this.is_bind_Wechat = is_bind_Wechat;
		this.is_bind_qq = is_bind_qq;
		this.is_bind_email = is_bind_email;
		this.phone_tv = phone_tv;
		this.email_tv = email_tv;
	}

	@Override
	protected String doInBackground(String... params) {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("uid", GetPerson
					.getInstance().getPerson(context).getUid()));
			// execute must be given the platform as its first argument; calling it with no
			// arguments throws ArrayIndexOutOfBoundsException on the worker thread.
			nameValuePairs.add(new BasicNameValuePair("platform", params[0]));
			nameValuePairs.add(new BasicNameValuePair("app", "landavio"));
			
			
			if (handler != null) {
				mConnect.setHandle(handler);
			}
			register_result = mConnect.sendHttp2(NewUtitity.BindThirdAccountUrl,
					nameValuePairs);// 获取绑定第三方的回调结果
			return register_result;
	}

	@Override
	protected void onPostExecute(String s) {
		if (null != s) {
			try {
				// An empty or malformed reply throws here and is only printed; the dialog step
				// below sits outside the try, so it still runs.
				jsonobj = new JSONObject(s);
				if (jsonobj != null && !s.equals("")) {
					if (jsonobj.has("code")) {
						code = jsonobj.getInt("code");
						if (code == 0) {// 绑定成功
							Toast.makeText(context, context.getResources().getString(R.string.bind_success), Toast.LENGTH_SHORT)
									.show();
							// 获取第三方绑定的状态
							if (Utility.isLogin) {
								// Login and uid are checked again here; if they fail, the success
								// toast appears but the views keep their old state.
								if (GetPerson.getInstance().getPerson(context)
										.getUid() != null) {
									new BindAccoundStateAsyncTask(context,
											mConnect, progressDialog, handler,
											is_bind_phone, is_bind_Weibo,
											is_bind_Wechat, is_bind_qq,
											is_bind_email, phone_tv, email_tv)
											.execute();
								}
							}

						} else if (code == 1102) {// 该账户已经绑定了其他用户
							Toast.makeText(context, context.getResources().getString(R.string.already_bind), Toast.LENGTH_SHORT)
									.show();
						}else if (code == 1100) {//1100 表示没有登录请先登录
							Toast.makeText(context, context.getResources().getString(R.string.please_login), Toast.LENGTH_SHORT)
							.show();
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Runs for null and unparsable replies too, so a showing dialog is always closed;
		// progressDialog must not be null.
		if (progressDialog.isShowing()) {
			progressDialog.cancel();
			progressDialog.dismiss();
		}
	}

}
