/*
 * Fetches one page of matches and hands them to a handler as MatchBean objects. doInBackground
 * posts uid, start and a page length of 10, but only when logged in and online. onPostExecute
 * parses the JSON array on the main thread and sends the list with what set to MATCH_DATA, or
 * sends what 10000 on failure. MyMatchAsynctack parses the same format and reuses MATCH_DATA.
 */
package com.calrotra.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jalmebex.api.fshttp.bean.MatchBean;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.Utility;
import com.utils.DateTimeUtils;
import com.utils.GetPerson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchAsynctask extends AsyncTask<Integer, String, String> {
	private Handler handler;
	private NetConnect mConnect;
	private int start;
	private Context context;
	/**
	 * MyMatchAsynctack also uses this value for its success message, so a handler fed by both
	 * tasks receives the same what for either list.
	 */
	public final static int MATCH_DATA = 10001;

	public MatchAsynctask(Context context, Handler handler,
			NetConnect mConnect, int start) {
		this.handler = handler;
		this.mConnect = mConnect;
		this.start = start;
		this.context=context;
	}

	@Override
	protected String doInBackground(Integer... params) {
		// When logged out or offline this stays "", so JSONArray throws and the
		// network-error message is posted.
		String result = "";
		if (Utility.isLogin && mConnect.isNetOpen() && mConnect.isNetAvailable()) {
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			list.add(new BasicNameValuePair("uid", GetPerson.getInstance().getPerson(context).getUid()));
			list.add(new BasicNameValuePair("start", start + ""));
			// start and length go to the server as strings, and the page length is fixed at 10 for
			// this list.
			list.add(new BasicNameValuePair("length", "10"));
			Log.i("wyj", "请求数据:" + list);
			result = mConnect.sendHttp2(Utility.MATCH_URL, list);
		}
		return result;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onPostExecute(String result) {
		Log.i("wyj", "MatchAsynctask,result:" + result);
		if (result != null) {
			JSONArray jArray;
			try {
				List<MatchBean> matchBeans = new ArrayList<MatchBean>();

				jArray = new JSONArray(result);
				// Every field is optional: a missing number becomes 0 and a missing string becomes
				// empty. Any JSONException, such as an element that is not an object or a
				// non-numeric mid, stops the whole page, so no partial list is sent. An empty
				// array sends an empty list.
				for (int i = 0; i < jArray.length(); i++) {
					String name = "";
					String image = "";

					JSONObject jsonObject = jArray.getJSONObject(i);
					int mid = 0;
					if (jsonObject.has("mid")) {
						mid = jsonObject.getInt("mid");
					}

					if (jsonObject.has("name")) {
						name = jsonObject.getString("name");
					}

					long starttime = 0;
					if (jsonObject.has("starttime")) {
						String time = jsonObject.getString("starttime");
						Log.i("wyj", "开始时间："+time);
						// Start and end times are parsed with the pattern "yyyy-MM-dd HH:mm:ss"
						// and divided by 1000 before being stored. CompetitionAdpater passes these
						// two values to CountDownTextView.setTimeText for matches in state 0.
						starttime = DateTimeUtils.getStrToLong(time,
								"yyyy-MM-dd HH:mm:ss") / 1000;
					}

					long endtime = 0;
					if (jsonObject.has("endtime")) {
						String time = jsonObject.getString("endtime");
						Log.i("wyj", "结束时间："+time);
						endtime = DateTimeUtils.getStrToLong(time,
								"yyyy-MM-dd HH:mm:ss") / 1000;
					}

					int state = 0;
					if (jsonObject.has("state")) {
						state = jsonObject.getInt("state");
					}

					int type = 0;
					if (jsonObject.has("type")) {
						type = jsonObject.getInt("type");
					}

					if (jsonObject.has("image")) {
						image = jsonObject.getString("image");
					}

					int member = 0;
					if (jsonObject.has("member")) {
						member = jsonObject.getInt("member");
					}

					int value = 0;
					if (jsonObject.has("value")) {
						value = jsonObject.getInt("value");
					}
					// bool defaults to 0 here, while MyMatchAsynctack defaults the same field to
					// 1.
					int bool = 0;
					if (jsonObject.has("bool")) {
						bool = jsonObject.getInt("bool");
					}
					MatchBean matchBean = new MatchBean(mid, name, starttime,
							endtime, state, type, image, member, value, bool);
					matchBeans.add(matchBean);
				}

				Log.i("wyj", "发送数据");
				Message msg = new Message();
				msg.what = MATCH_DATA;
				msg.obj = matchBeans;
				handler.sendMessage(msg);

			} catch (JSONException e) {
				// A malformed response prints the stack trace and posts the network-error
				// message.
				e.printStackTrace();
				Message msg = new Message();
				msg.what = 10000;
				handler.sendMessage(msg);
			}
		} else {
			// 网络错误
			Message msg = new Message();
			// what 10000 is posted when result is null or cannot be parsed.
			msg.what = 10000;
			handler.sendMessage(msg);
		}
		super.onPostExecute(result);
	}
}
