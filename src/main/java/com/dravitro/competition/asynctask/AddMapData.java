/*
 * Sends an add request for one map for the signed-in user in the background. When the server's msg
 * field equals the add-success text, it posts an ADD_MAPDATA message to the caller's handler. Any
 * other reply, a missing msg key or a JSON parse error sends nothing.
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

public class AddMapData extends AsyncTask<String, String, String> {

	private Handler handler;
	private NetConnect mConnect = null;
	private Context context;

	public AddMapData(Context context, Handler handler, NetConnect mConnect) {
		this.handler = handler;
		this.mConnect = mConnect;
		this.context = context;
	}

	@Override
	protected String doInBackground(String... params) {
		// Skips all work unless the user is logged in and the network is both open and available;
		// the task then ends without a message.
		if (Utility.isLogin && mConnect.isNetOpen() && mConnect.isNetAvailable()) {
			List<NameValuePair> params2 = new ArrayList();
			params2.add(new BasicNameValuePair("uid", GetPerson.getInstance()
					.getPerson(context).getUid()));
			params2.add(new BasicNameValuePair("mid", params[0]));
			String ret = mConnect.sendHttp2("http://maps.example/api/model.php?method=add", params2);
			if (ret != null) {
				try {
					JSONObject resultJsonObject = new JSONObject(ret);
					Log.i("MapSync",  "判断数据返回："+resultJsonObject);
					if (resultJsonObject.getString("msg").equals("add success")) {
						Message msg = new Message();
						msg.what = MapOnlineDownLoadData.ADD_MAPDATA;
						// params[1] is never sent to the server. It is only passed back to the
						// handler in arg1 and must parse as an int.
						msg.arg1 = Integer.valueOf(params[1]);
						handler.sendMessage(msg);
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
