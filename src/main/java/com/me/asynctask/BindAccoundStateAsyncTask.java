/*
 * Fetches the signed-in user's account binding flags from the server and shows them.
 * doInBackground posts the uid to BindThirdAccountStateUrl only when Utility.isLogin is set and a
 * person with a uid exists; otherwise it returns null and onPostExecute does nothing.
 * onPostExecute parses the JSON reply and writes each flag it finds into the static fields. With
 * the short constructor it then sends the phone flag to the handler; with the full one it rewrites
 * the label, colour and value text of each view it was given. The bind and unbind tasks start this
 * task after a successful change so their views show the new state.
 */
package com.me.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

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

/**
 * 获取第三方账户绑定的信息
 */
public class BindAccoundStateAsyncTask extends AsyncTask<String, String, String> {

	/**
	 * Raw reply of the last request, the same string doInBackground returns.
	 */
	String register_result;
	JSONObject jsonobj;
	int code;

	private NetConnect mConnect;
	private Context context;
	private CustomProgressDialog progressDialog = null;
	private Handler handler;

	public static final int BING_PHONE = 1;
	/**
	 * what value of the message sent to the handler when no views were given; arg1 carries the
	 * phone flag.
	 */
	public static final int IS_BIND_PHONE_WHAT = 1000000;

	/**
	 * Views that onPostExecute updates; all of them are null with the short constructor, and a
	 * null is_bind_phone is what sends the result to the handler.
	 */
	private TextView is_bind_phone, is_bind_Weibo, is_bind_Wechat, is_bind_qq,
			is_bind_email, phone_tv, email_tv;
	// ：1-已绑定，0-未绑定
	public static int phone, wb, wx, qq, email;
	
	/**
	 * View-less form: the result reaches the caller only as an IS_BIND_PHONE_WHAT message, so
	 * handler must not be null when the reply has a phone key.
	 */
	public BindAccoundStateAsyncTask(Context context, NetConnect mConnect,
			Handler handler) {
		this.context = context;
		this.mConnect = mConnect;
		this.handler = handler;

	}

	/**
	 * Full form, used by the bind and unbind tasks; the progress dialog is stored here but this
	 * class never shows or closes it.
	 */
	public BindAccoundStateAsyncTask(Context context, NetConnect mConnect,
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
		// With no login or no stored uid, no request is made and null is returned, which
		// onPostExecute treats as nothing to do.
		if (Utility.isLogin) {
			if (GetPerson.getInstance().getPerson(context) != null
					&& GetPerson.getInstance().getPerson(context).getUid() != null) {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("uid", GetPerson
						.getInstance().getPerson(context).getUid()));
				nameValuePairs.add(new BasicNameValuePair("app", "landavio"));

				// The connection is given a handler only when one was passed in.
				if (handler != null) {
					mConnect.setHandle(handler);
				}
				// Runs on the background thread; the request carries the uid and a fixed app
				// value.
				register_result = mConnect.sendHttp2(
						NewUtitity.BindThirdAccountStateUrl, nameValuePairs);// 获取第三方绑定状态		
				return register_result;
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(String register_result) {
		// A null reply, from a skipped request or from sendHttp2, leaves the views and static
		// flags unchanged.
		if (register_result != null) {
			Log.i("iiiiiiBindAccoundState", register_result);
			try {
				// An empty or non-object reply throws JSONException here; the catch below only
				// prints it.
				jsonobj = new JSONObject(register_result);
				if (jsonobj != null && !register_result.equals("")) {

					if (is_bind_phone == null) {
						if (jsonobj.has("phone")) {
							// Every flag that is read goes into a static field shared by all
							// instances, so the values outlast the task and the next reply
							// overwrites them.
							phone = jsonobj.getInt("phone");
							Message msg = new Message();
							msg.what = IS_BIND_PHONE_WHAT;
							msg.arg1 = phone;
							// Sent only when the reply has a phone key; a reply without one gives
							// the handler no message.
							handler.sendMessage(msg);
						}

					} else {
						// A key missing from the reply leaves its views and its static flag as
						// they were.
						if (jsonobj.has("phone")) {
							phone = jsonobj.getInt("phone");
							// Flag 1 shows bind_account_Remove_the_binding in dynamic_color; any
							// other number shows bind_account_To_bind in about_blue_color. Both
							// branches fill phone_tv from phone_value, or from the
							// bind_account_phone string when that key is absent.
							if (phone == 1) {
								is_bind_phone.setText(context.getResources()
										.getString(R.string.bind_account_Remove_the_binding));
								is_bind_phone.setTextColor(context
										.getResources().getColor(
												R.color.dynamic_color));
								if (jsonobj.has("phone_value")) {
									phone_tv.setText(jsonobj
											.getString("phone_value"));
								} else {
									phone_tv.setText(context.getResources().getString(R.string.bind_account_phone));
								}

							} else {
								is_bind_phone.setText(context.getResources().getString(R.string.bind_account_To_bind));
								is_bind_phone.setTextColor(context
										.getResources().getColor(
												R.color.about_blue_color));
								if (jsonobj.has("phone_value")) {
									phone_tv.setText(jsonobj
											.getString("phone_value"));
								} else {
									phone_tv.setText(context.getResources().getString(R.string.bind_account_phone));
								}
							}

						}

						// Email follows the same pattern, using email_value or the
						// bind_account_email string.
						if (jsonobj.has("email")) {
							email = jsonobj.getInt("email");
							if (email == 1) {
								is_bind_email.setText(context.getResources()
										.getString(R.string.bind_account_Remove_the_binding));
								is_bind_email.setTextColor(context
										.getResources().getColor(
												R.color.dynamic_color));
								if (jsonobj.has("email_value")) {
									email_tv.setText(jsonobj
											.getString("email_value"));
								} else {
									email_tv.setText(context.getResources().getString(R.string.bind_account_email));
								}

							} else {
								is_bind_email.setText(context.getResources().getString(R.string.bind_account_To_bind));
								is_bind_email.setTextColor(context
										.getResources().getColor(
												R.color.about_blue_color));
								if (jsonobj.has("email_value")) {
									email_tv.setText(jsonobj
											.getString("email_value"));
								} else {
									email_tv.setText(context.getResources().getString(R.string.bind_account_email));
								}

							}
						}

						// The qq, wx and wb keys change only their label and colour; no value text
						// is shown for them.
						if (jsonobj.has("qq")) {
							qq = jsonobj.getInt("qq");
							if (qq == 1) {
								is_bind_qq.setText(context.getResources()
										.getString(R.string.bind_account_Remove_the_binding));
								is_bind_qq.setTextColor(context.getResources()
										.getColor(R.color.dynamic_color));
							} else {
								is_bind_qq.setText(context.getResources()
										.getString(R.string.bind_account_To_bind));
								is_bind_qq.setTextColor(context.getResources()
										.getColor(R.color.about_blue_color));
							}
						}

						if (jsonobj.has("wx")) {
							wx = jsonobj.getInt("wx");
							if (wx == 1) {
								is_bind_Wechat.setText(context.getResources()
										.getString(R.string.bind_account_Remove_the_binding));
								is_bind_Wechat
										.setTextColor(context.getResources()
												.getColor(R.color.dynamic_color));
							} else {
								is_bind_Wechat.setText(context.getResources()
										.getString(R.string.bind_account_To_bind));
								is_bind_Wechat
										.setTextColor(context.getResources()
												.getColor(R.color.about_blue_color));
							}
						}

						if (jsonobj.has("wb")) {
							wb = jsonobj.getInt("wb");
							if (wb == 1) {
								is_bind_Weibo.setText(context.getResources()
										.getString(R.string.bind_account_Remove_the_binding));
								is_bind_Weibo.setTextColor(context
										.getResources().getColor(
												R.color.dynamic_color));
							} else {
								is_bind_Weibo.setText(context.getResources()
										.getString(R.string.bind_account_To_bind));
								is_bind_Weibo.setTextColor(context
										.getResources().getColor(
												R.color.about_blue_color));
							}

						}

					}

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}
}
