/*
 * Downloads the point data of one map in the background and posts it to the handler as
 * MAPID_DOWNLOAD_SPORTDATA. The int parsed from params[1] goes back in arg1. Only a reply whose
 * message equals the success text produces a message.
 */
package com.dravitro.competition.asynctask;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.Utility;
import com.jalmebex.api.utils.LogUtils;
import com.dravitro.competition.MapOnlineDownLoadData;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class MidDownloadSportData extends AsyncTask<String, String, String> {

	private Handler handler;
	private NetConnect mConnect = null;

	public MidDownloadSportData(Handler handler, NetConnect mConnect) {
		this.handler = handler;
		this.mConnect = mConnect;
	}

	@Override
	protected String doInBackground(String... params) {
		if (Utility.isLogin && mConnect.isNetOpen()
				&& mConnect.isNetAvailable()) {

			List<NameValuePair> params2 = new ArrayList();
			params2.add(new BasicNameValuePair("mid", params[0]));
			String ret = mConnect.sendHttp2(Utility.map_point_url, params2);
			if (ret != null) {
				try {
					JSONObject jSONArrayResult = new JSONObject(ret);
					LogUtils.i("jSONArrayResult:" + jSONArrayResult);
					// The message is compared exactly against the fixed success text. Any other
					// value sends nothing, and a missing key throws a JSONException that is
					// caught.
					if (jSONArrayResult.getString("message").equals("成功")) {
						String data = jSONArrayResult.getJSONObject("result")
								.getJSONArray("points").getJSONObject(0)
								.getString("data");
						// Carriage returns and line feeds are stripped so the data reaches the
						// handler as one line; for example, "a\r\nb" becomes "ab".
						data = data.replace("\r", "").replace("\n", "");
						Message msg1 = new Message();
						msg1.obj = data;
						msg1.arg1 = Integer.valueOf(params[1]);
						msg1.what = MapOnlineDownLoadData.MAPID_DOWNLOAD_SPORTDATA;
						handler.sendMessage(msg1);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
	}

}
