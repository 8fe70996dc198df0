/*
 * Sends a request to join the match identified by mid and reports the server's err code to the
 * handler. doInBackground posts uid, username and mid, but only when the user is logged in and the
 * network is open and available. onPostExecute runs on the main thread, reads err from the JSON
 * reply, and sends it as msg.obj with what set to MATCH_APPLY_ERR.
 */
package com.calrotra.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.Utility;
import com.utils.GetPerson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplyMatchAsynctack extends AsyncTask<Integer, String, String> {
	private Handler handler;
	private NetConnect mConnect;
	private int mid;
	private Context context;
	public static int MATCH_APPLY_ERR = 300001;

	public ApplyMatchAsynctack(Context context, Handler handler,
			NetConnect mConnect, int mid) {
		this.handler = handler;
		this.mConnect = mConnect;
		this.mid = mid;
		this.context=context;
	}

	@Override
	protected String doInBackground(Integer... params) {
		String result = "";
		if (Utility.isLogin && mConnect.isNetOpen() && mConnect.isNetAvailable()) {
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			list.add(new BasicNameValuePair("uid", GetPerson.getInstance().getPerson(context).getUid()));
			list.add(new BasicNameValuePair("username", GetPerson.getInstance().getPerson(context).getUsername()));
			list.add(new BasicNameValuePair("mid", mid + ""));
			result = mConnect.sendHttp2(Utility.MATCH_APPLY_URL, list);
		}
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		Log.i("wyj", "ApplyMatchAsynctack,result:" + result);
		if (result != null) {
			// If result is empty or is not a JSON object, the exception is printed and no message
			// reaches the handler, so the caller gets no reply for that attempt.
			try {
				JSONObject jsonObject = new JSONObject(result);
				// A reply without an err field is reported as -1.
				int err = -1;
				if (jsonObject.has("err")) {
					err = jsonObject.getInt("err");
				}
				Message msg = new Message();
				msg.what = MATCH_APPLY_ERR;
				msg.obj = err;
				handler.sendMessage(msg);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		super.onPostExecute(result);
	}
}
