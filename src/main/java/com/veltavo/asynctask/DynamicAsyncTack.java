/*
 * Loads one page of the discovery feed. doInBackground posts uid and rid from the execute
 * arguments, the start offset, a page length of 20 and, optionally, myself=1 through sendHttp2.
 * onPostExecute parses the reply as a top-level JSON array and sends each element to the handler
 * as a DiscoverDynamicBean with what 101. A JSON failure sends what 100, and a null reply sends
 * nothing.
 */
package com.veltavo.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.landavio.lib.utils.NetConnect;
import com.jalmebex.api.fshttp.bean.DiscoverDynamicBean;
import com.utils.NewUtitity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发现界面获取动态列表
 */
public class DynamicAsyncTack extends AsyncTask<String, String, String> {
	private Context context;
	private int start;
	private Handler handler;
	private int myself;
	private NetConnect mConnect;
    public DynamicAsyncTack(Context context, NetConnect mConnect, int start, Handler handler, int myself) {
        this.context = context;
        this.start = start;
        this.handler = handler;
        this.myself = myself;
        this.mConnect = mConnect;
    }

	@Override
	protected String doInBackground(String... params) {
		// execute needs two arguments, uid then rid; fewer throws ArrayIndexOutOfBoundsException.
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("uid", params[0]));
		pairs.add(new BasicNameValuePair("rid", params[1]));
		// Each page asks for 20 items from offset start; for example, start 40 asks for items 40
		// to 59.
		pairs.add(new BasicNameValuePair("start", start + ""));
		pairs.add(new BasicNameValuePair("length", "20"));
		// The myself key is sent only when the value is exactly 1; any other value leaves it out.
		if (myself == 1) {
			pairs.add(new BasicNameValuePair("myself", "1"));
		}

        mConnect.setHandle(handler);
		String strResult = mConnect.sendHttp2(NewUtitity.discover_live_url, pairs);
		return strResult;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (result != null) {
			try {
				JSONArray json = new JSONArray(result);
				for (int i = 0; i < json.length(); i++) {
					// Every key is read with a throwing getter, so one object missing any of these
					// keys ends the loop. Beans already sent stay delivered, and a 100 message
					// follows.
					JSONObject object = json.getJSONObject(i);
					String nickname = object.getString("nickname");
					String image = object.getString("image");
					String logo = object.getString("logo");
					int type = object.getInt("type");
					int uid = object.getInt("uid");
					int rid = object.getInt("rid");
					String datetime = object.getString("datetime");
					int distance = object.getInt("distance");
					int runtime = object.getInt("runtime");
					int praise = object.getInt("praise");
					String settings = object.getString("settings");
					String model = object.getString("model");

					DiscoverDynamicBean bean = new DiscoverDynamicBean();
					bean.setNickname(nickname);
					bean.setImage(image);
					bean.setUid(uid);
					bean.setRid(rid);
					bean.setDatetime(datetime);
					bean.setDistance(distance);
					bean.setRuntime(runtime);
					bean.setPraise(praise);
					bean.setSettings(settings);
                    bean.setModel(model);
					bean.setLogo(logo);
                    bean.setType(type);

                    int state = object.getInt("state");
                    // A state of 0 means not praised; any other number is treated as praised.
                    if (state == 0) {
                        bean.setIsPraise(false);
                    } else {
                        bean.setIsPraise(true);
                    }

                    Message msg = new Message();
                    msg.what = 101;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                }
			} catch (JSONException e) {

                Message msg = new Message();
                msg.what = 100;
                handler.sendMessage(msg);
				e.printStackTrace();
			}
		}
	}
}
