/*
 * Checks on a background thread whether a circle name is accepted by the server, then closes the
 * progress dialog and tells the handler the result on the main thread. The request always carries
 * the current user's uid and username, plus the name when one is given. A JSON reply whose "code"
 * is 0 sends Save_Success, and any other code sends Nickname_Check_Fail. A null reply, unparsable
 * JSON or a reply without "code" sends no message.
 */
package com.velrivex.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.dialog.CustomProgressDialog;
import com.landavio.lib.utils.NetConnect;
import com.utils.GetPerson;
import com.utils.NewUtitity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查圈子名称是否重复
 */
public class CheckCircleNameAsyncTask extends AsyncTask<Void, Void, String> {
	private Context context;
	private NetConnect netConnect;
	private CustomProgressDialog progressDialog = null;
	private Handler handler;
	private String circleName;

	public CheckCircleNameAsyncTask(Context context, NetConnect netConnect,
			CustomProgressDialog progressDialog, Handler handler,
			String circleName) {
		super();
		this.context = context;
		this.netConnect = netConnect;
		this.progressDialog = progressDialog;
		this.handler = handler;
		this.circleName = circleName;
	}

	@Override
	protected String doInBackground(Void... params) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		// Each parameter calls getPerson(context) separately, so both values come from the same
		// stored user.
		nameValuePairs.add(new BasicNameValuePair("uid", GetPerson.getInstance()
				.getPerson(context).getUid()));
		nameValuePairs.add(new BasicNameValuePair("username", GetPerson
				.getInstance().getPerson(context).getUsername()));
		// With a null circleName the request goes out with only uid and username.
		if (circleName != null) {
			nameValuePairs.add(new BasicNameValuePair("name", circleName));
		}
		// The handler is passed to netConnect so the network layer can post its own messages
		// through it.
		if (handler != null) {
			netConnect.setHandle(handler);
		}
		return netConnect.sendHttp2(NewUtitity.checkCircleName_url,
				nameValuePairs);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		// The dialog is closed before the reply is checked, so it also closes when the request
		// returns null.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.cancel();
			progressDialog.dismiss();
		}

		if (result != null) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				if (jsonObject.has("code")) {
					int code = jsonObject.getInt("code");
					// For example, {"code":0} sends Save_Success and {"code":3} sends
					// Nickname_Check_Fail.
					if (code == 0) {
						if (handler != null) {
							// 检查名称通过
							Message msg = new Message();
							msg.what = NewUtitity.Save_Success;
							handler.sendMessage(msg);
						}
					} else {
						// 检查名称失败
						if (handler != null) {
							Message msg = new Message();
							msg.what = NewUtitity.Nickname_Check_Fail;
							handler.sendMessage(msg);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.cancel();
					progressDialog.dismiss();
				}
			}
		}
	}
}
