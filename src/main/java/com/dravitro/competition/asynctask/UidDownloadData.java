/*
 * Pages through the map list in the background and hands the results to the handler from
 * onPostExecute as UID_DOWNLOAD_DATA. doInBackground sends start, length and type, then turns each
 * entry of the reply's match array into an IndoorMapDataBean in mapDataBeans. onPostExecute sends
 * that list and the requested type, so a message goes out even when the checks fail or parsing
 * stops early.
 */
package com.dravitro.competition.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.Utility;
import com.dravitro.competition.MapOnlineDownLoadData;
import com.jalmebex.api.fshttp.bean.IndoorMapDataBean;
import com.utils.GetPerson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UidDownloadData extends AsyncTask<String, String, String> {

	private Handler handler;
	private NetConnect mConnect = null;
	/**
	 * Filled on the background thread and read only in onPostExecute, which runs after
	 * doInBackground returns.
	 */
	List<IndoorMapDataBean> mapDataBeans;
	private Context context;

	public static int MAPTYPE_Stationarybikes = 2;
	public static int MAPTYPE_Rowing = 3;
	public static int MAPTYPE_Walk_Treadmill = 5;
	public static int MAPTYPE_Treadmill = 0;
	public static int MAPTYPE_Technogym = 1;
	/**
	 * Defaults to 0 and changes only when params[2] is a non-empty string; onPostExecute puts this
	 * value in arg1.
	 */
	private int mapType = 0;

	public UidDownloadData(Context context, Handler handler, NetConnect mConnect) {
		this.handler = handler;
		this.mConnect = mConnect;
		this.mapDataBeans = new ArrayList<IndoorMapDataBean>();
		this.context = context;
	}

	@Override
	protected void onPostExecute(String result) {

		Message msg = new Message();
		msg.what = MapOnlineDownLoadData.UID_DOWNLOAD_DATA;
		msg.obj = mapDataBeans;
		// arg1 carries the type that was requested, not any value read from the reply.
		msg.arg1 = mapType;
		handler.sendMessage(msg);
		super.onPostExecute(result);
	}

	@Override
	protected String doInBackground(String... params) {
		if (Utility.isLogin && mConnect.isNetOpen() && mConnect.isNetAvailable()) {
			List<NameValuePair> lp = new ArrayList<NameValuePair>();
			lp.add(new BasicNameValuePair("start", params[0]));
			lp.add(new BasicNameValuePair("length", params[1]));
			lp.add(new BasicNameValuePair("type", params[2]));
			// The type is sent as a form field even when it is empty or null. The int parse
			// happens only for non-empty text, which must then be numeric.
			if (params[2] != null && !params[2].equals("")) {
				mapType = Integer.valueOf(params[2]);
			}
			String ret = mConnect.sendHttp2(Utility.map_data_url, lp);
			if (ret != null) {
				try {
					JSONObject resultObject = new JSONObject(ret);
					JSONObject result = resultObject.getJSONObject("result");
					JSONArray resultJsonArray = result.getJSONArray("match");
					for (int i = 0; i < resultJsonArray.length(); i++) {
						int uid = Integer.valueOf(GetPerson.getInstance()
								.getPerson(context).getUid());
						JSONObject name = resultJsonArray.getJSONObject(i);

						int mid = name.has("mid") ? name.getInt("mid") : 0;
						String name_cn = name.has("name_cn") ? name
								.getString("name_cn") : "";
						String name_en = name.has("name_en") ? name
								.getString("name_en") : "";
						String url_image = name.has("image") ? name
								.getString("image") : "";
						int mtype = name.has("mtype") ? name.getInt("mtype")
								: 0;

						String url_data = "";
						// This loop-local mapType, read from the entry's value key, goes into the
						// bean and is separate from the field sent in arg1.
						int mapType = name.has("value") ? name.getInt("value")
								: 0;

						int member = name.has("member") ? name.getInt("member")
								: 0;

						int type = name.has("type") ? name.getInt("type") : 0;
						int hot = name.has("hot") ? name.getInt("hot") : 0;

						IndoorMapDataBean mapDataBean = new IndoorMapDataBean(
								uid, mid, url_data, Utility.map_image_url
										+ url_image, mapType, name_cn, name_en,
								type, hot, null, mtype, member);
						mapDataBeans.add(mapDataBean);
					}
				} catch (JSONException e) {
					Log.i("MapSync", "地图数据错误：" + e);
					e.printStackTrace();
				}
			}
		}
		return null;
	}

}
