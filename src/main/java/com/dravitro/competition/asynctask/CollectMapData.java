/*
 * Asks the server in the background for the map ids saved for the signed-in user and reports them
 * to the handler as a RETURN_SYNCHRODATA message. The payload is either a String[] of ids or the
 * string "-1", so the handler has to check the type of obj before using it.
 */
package com.dravitro.competition.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.Utility;
import com.dravitro.competition.MapOnlineDownLoadData;
import com.utils.GetPerson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectMapData extends AsyncTask<String, String, String> {

	private Handler handler;
	private NetConnect mConnect = null;
	private Context context;

	public CollectMapData(Context context, Handler handler, NetConnect mConnect) {
		this.handler = handler;
		this.mConnect = mConnect;
		this.context = context;
	}

	@Override
	protected String doInBackground(String... pa) {
		if (Utility.isLogin && mConnect.isNetOpen() && mConnect.isNetAvailable()) {
			List<NameValuePair> params = new ArrayList();
			params.add(new BasicNameValuePair("uid", GetPerson.getInstance()
					.getPerson(context).getUid()));
			String ret = mConnect.sendHttp2("http://maps.example/api/model.php?method=sync", params);
			if (ret != null) {
				try {
					JSONObject resultJsonObject = new JSONObject(ret);
					// A count of "0" decides the result at once and sends "-1", whatever the maps
					// field holds.
					if (resultJsonObject.getString("count").equals("0")) {
						Message msg = new Message();
						msg.what = MapOnlineDownLoadData.RETURN_SYNCHRODATA;
						msg.obj = "-1";
						handler.sendMessage(msg);
					} else {
						if (resultJsonObject.has("maps")) { 
							// When maps is the string "0", no message is sent at all, unlike the
							// missing-key branch below, which sends "-1".
							if(!resultJsonObject.getString("maps").equals("0") ){
								String mid = resultJsonObject.getString("maps");
								// The comma list is split as it is: for example, "3,7,12" becomes
								// {"3","7","12"}, and a single id gives a one-element array.
								String[] mids = mid.split(",");
								Message msg = new Message();
								msg.what = MapOnlineDownLoadData.RETURN_SYNCHRODATA;
								msg.obj = mids;
								handler.sendMessage(msg);
							}
						}else {
							Message msg = new Message();
							msg.what = MapOnlineDownLoadData.RETURN_SYNCHRODATA;
							msg.obj = "-1";
							handler.sendMessage(msg);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}
}
