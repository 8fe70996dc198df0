/*
 * Fetches the details of one map by id in the background and builds an IndoorMapDataBean from the
 * first entry of the reply's info array. It posts that bean to the handler as MAPID_DOWNLOAD_DATA.
 * Nothing is sent if the login or network checks fail, the reply is null, or the JSON lacks
 * result, info or a first element.
 */
package com.dravitro.competition.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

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

public class MidDownloadData extends AsyncTask<Integer, String, String> {

	private Handler handler;
	private NetConnect mConnect = null;
	private Context context;

	public MidDownloadData(Context context, Handler handler, NetConnect mConnect) {
		this.handler = handler;
		this.mConnect = mConnect;
		this.context = context;
	}

	@Override
	protected String doInBackground(Integer... params) {
		if (Utility.isLogin && mConnect.isNetOpen() && mConnect.isNetAvailable()) {
			List<NameValuePair> params2 = new ArrayList<NameValuePair>();
			// params[0] is the only argument used; it is sent as the mid form field.
			params2.add(new BasicNameValuePair("mid", String.valueOf(params[0])));
			String ret = mConnect.sendHttp2("http://maps.example/api/model.php?method=info", params2);
			if (ret != null) {
				try {
					JSONObject resultObject = new JSONObject(ret);
					JSONObject result = resultObject.getJSONObject("result");
					JSONArray resultJsonArray = result.getJSONArray("info");
					// The signed-in user's uid string is parsed to an int before any map field is
					// read, so the stored uid must be numeric.
					int uid = Integer.valueOf(GetPerson.getInstance().getPerson(context).getUid());
					JSONObject name = resultJsonArray.getJSONObject(0);

					// Each missing key falls back to 0 or an empty string instead of throwing, so
					// only the result, info and first-element lookups can abort the parse.
					int mid = name.has("mid") ? name.getInt("mid") : 0;
					String name_cn = name.has("name_cn") ? name
							.getString("name_cn") : "";
					String name_en = name.has("name_en") ? name
							.getString("name_en") : "";
					String url_image = name.has("image") ? name
							.getString("image") : "";
					int mtype = name.has("mtype") ? name.getInt("mtype") : 0;

					String url_data = name.has("data") ? name.getString("data")
							: "";
					int mapType = name.has("value") ? name.getInt("value") : 0;

					int member = name.has("member") ? name.getInt("member") : 0;

					int type = name.has("type") ? name.getInt("type") : 0;
					// hot is set to 5 here rather than read from the reply.
					int hot = 5;
					// The image path is appended to Utility.map_image_url; an entry with no image
					// key yields the base url alone.
					IndoorMapDataBean mapDataBean = new IndoorMapDataBean(uid,
							mid, url_data, Utility.map_image_url + url_image,
							mapType, name_cn, name_en, type, hot, null, mtype,
							member);
					Message msg = new Message();
					msg.what = MapOnlineDownLoadData.MAPID_DOWNLOAD_DATA;
					msg.obj = mapDataBean;
					handler.sendMessage(msg);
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
