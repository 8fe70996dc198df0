/*
 * Sends a delete request for one map for the signed-in user in the background. If the server's msg
 * equals the delete-success text, it posts DELETE_MAPDATA to the handler. Any other reply, a parse
 * error or a failed login or network check produces no message.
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
import com.utils.GetPerson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class DelectMapId extends AsyncTask<String, String, String> {

	private Handler handler;
	private NetConnect mConnect = null;
	private Context context;

	public DelectMapId(Context context, Handler handler, NetConnect mConnect) {
		this.handler = handler;
		this.mConnect = mConnect;
		this.context = context;
	}

	@Override
	protected String doInBackground(String... params) {
		if (Utility.isLogin && mConnect.isNetOpen() && mConnect.isNetAvailable()) {
			List<NameValuePair> params2 = new ArrayList();
			params2.add(new BasicNameValuePair("uid", GetPerson.getInstance()
					.getPerson(context).getUid()));
			// params[0] is the map id sent to the server; params[1] is never sent and is only
			// echoed back in arg2.
			params2.add(new BasicNameValuePair("mid", params[0]));
			Log.i("MapSync",  "mid："+params[0]);
			String ret = mConnect.sendHttp2("http://maps.example/api/model.php?method=delete", params2);
			if (ret != null) {
				try {
					JSONObject resultJsonObject = new JSONObject(ret);
					Log.i("MapSync",  "删除："+resultJsonObject);
					if (resultJsonObject.getString("msg").equals("delete success")) {
						Message msg = new Message();
						msg.what = MapOnlineDownLoadData.DELETE_MAPDATA;
						// Both params are parsed as ints here, so each must be a decimal integer
						// string before the message can be built.
						msg.arg1 = Integer.valueOf(params[0]);
						msg.arg2 = Integer.valueOf(params[1]);
						handler.sendMessage(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}
}
