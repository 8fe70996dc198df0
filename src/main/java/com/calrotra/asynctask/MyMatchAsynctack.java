/*
 * Fetches one page of the matches linked to the logged-in user and delivers them as MatchBean
 * objects. doInBackground sends uid, username, start and a length of 10 to MY_MATCH_URL.
 * onPostExecute parses the same array format as MatchAsynctask, on the main thread. Success is
 * posted with MatchAsynctask.MATCH_DATA and any failure with ERR_LOAD, so the handler sees the
 * same what for either list on success but a different code on failure.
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

public class MyMatchAsynctack extends AsyncTask<Integer, String, String> {
	private Handler handler;
	private NetConnect mConnect;
	private int start;
	private Context context;
	/**
	 * The what value for a failed load of this list, distinct from the 10000 that MatchAsynctask
	 * sends.
	 */
	public static int ERR_LOAD = 400001;

	public MyMatchAsynctack(Context context, Handler handler,
			NetConnect mConnect, int start) {
		this.handler = handler;
		this.mConnect = mConnect;
		this.start = start;
		this.context=context;
	}

	@Override
	protected String doInBackground(Integer... params) {
		// When logged out or offline this stays "", which fails parsing and posts ERR_LOAD. A null
		// result also posts ERR_LOAD.
		String result = "";
		if (Utility.isLogin && mConnect.isNetOpen() && mConnect.isNetAvailable()) {
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			list.add(new BasicNameValuePair("uid",GetPerson.getInstance().getPerson(context).getUid()));
			list.add(new BasicNameValuePair("username",GetPerson.getInstance().getPerson(context).getUsername()));
			list.add(new BasicNameValuePair("start", start + ""));
			list.add(new BasicNameValuePair("length", "10"));
			result = mConnect.sendHttp2(Utility.MY_MATCH_URL, list);
		}
		return result;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onPostExecute(String result) {
		Log.i("wyj", "MyMatchAsynctask,result:" + result);
		if (result != null) {
			JSONArray jArray;
			try {
				List<MatchBean> matchBeans = new ArrayList<MatchBean>();

				jArray = new JSONArray(result);
				// Missing fields fall back to 0 or an empty string, except bool, which falls back
				// to 1 here. A JSONException on any element drops the whole page, and an empty
				// array posts an empty list.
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
						// Times use the pattern "yyyy-MM-dd HH:mm:ss" and are divided by 1000 the
						// same way as in MatchAsynctask, so beans from both lists hold start and
						// end values on the same scale.
						starttime = DateTimeUtils.getStrToLong(time,
								"yyyy-MM-dd HH:mm:ss") / 1000;
					}

					long endtime = 0;
					if (jsonObject.has("endtime")) {
						String time = jsonObject.getString("endtime");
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
					int bool = 1;
					if (jsonObject.has("bool")) {
						bool = jsonObject.getInt("bool");
					}
					MatchBean matchBean = new MatchBean(mid, name, starttime,
							endtime, state, type, image, member, value, bool);
					matchBeans.add(matchBean);
				}

				Log.i("wyj", "发送数据");
				Message msg = new Message();
				msg.what = MatchAsynctask.MATCH_DATA;
				msg.obj = matchBeans;
				handler.sendMessage(msg);

			} catch (JSONException e) {
				Log.i("wyj", "有错误");
				Message msg = new Message();
				msg.what = MyMatchAsynctack.ERR_LOAD;
				handler.sendMessage(msg);
				e.printStackTrace();
			}
		} else {
			Message msg = new Message();
			msg.what = MyMatchAsynctack.ERR_LOAD;
			handler.sendMessage(msg);
		}
		super.onPostExecute(result);
	}
}
