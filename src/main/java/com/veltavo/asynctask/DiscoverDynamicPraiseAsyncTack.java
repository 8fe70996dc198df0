/*
 * Fetches the users who praised one record. doInBackground posts the rid given as the first
 * execute argument, with start 0 and length 500, through NetConnect.sendHttp2. onPostExecute then
 * parses the reply on the main thread. When code is 0, each element of the "result" array becomes
 * a DiscoverDynamicPraiserBean sent as a separate handler message. Error codes 1101 and 1104 are
 * forwarded as empty messages, a JSON failure sends what 100, and a null reply sends nothing.
 */
package com.veltavo.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.gartatra.bean.DiscoverDynamicPraiserBean;
import com.landavio.lib.utils.NetConnect;
import com.utils.NewUtitity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发现-动态-获取点赞人列表
 */
public class DiscoverDynamicPraiseAsyncTack extends AsyncTask<String, String, String> {
	private Context context;
	private NetConnect mConnect;
    private Handler handler;
	public DiscoverDynamicPraiseAsyncTack(Context context, Handler handler) {
		this.context = context;
        this.handler = handler;
		mConnect = new NetConnect(context);
	}

	@Override
	protected String doInBackground(String... params) {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		// execute must be given at least one argument, or params[0] throws
		// ArrayIndexOutOfBoundsException on the background thread.
		pairs.add(new BasicNameValuePair("rid", params[0]));
		pairs.add(new BasicNameValuePair("start", "0"));
		pairs.add(new BasicNameValuePair("length", "500"));
        
        mConnect.setHandle(handler);
		String strResult = mConnect.sendHttp2(NewUtitity.discover_live_praiser_url, pairs);

		return strResult;
	}

    @SuppressWarnings("deprecation")
    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (result != null) {
            Log.i("wyj","result:"+result);
            try {
                JSONObject json = new JSONObject(result);
                if (json.has("code")) {
                    int code = json.getInt("code");
                    if (code == 0) {
                        JSONArray jsonArray = json.getJSONArray("result");

                        for (int i = 0; i < jsonArray.length();++i) {
                            // Keys missing from an element fall back to an empty nickname, an
                            // empty image and uid 0, so every element still yields a bean.
                            String nickname = "";
                            String image = "";
                            int uid = 0;

                            DiscoverDynamicPraiserBean bean = new DiscoverDynamicPraiserBean();
                            if (jsonArray.getJSONObject(i).has("uid")) {
                                uid = jsonArray.getJSONObject(i).getInt("uid");
                            }
                            if (jsonArray.getJSONObject(i).has("nickname")) {
                                nickname = jsonArray.getJSONObject(i).getString("nickname");
                            }
                            if (jsonArray.getJSONObject(i).has("image")) {
                                image = jsonArray.getJSONObject(i).getString("image");
                            }
                            bean.setUid(uid);
                            bean.setNickname(nickname);
                            bean.setImage(image);

                            Message msg = new Message();
                            // what carries the code, which is always 0 on this path; the receiver
                            // gets one message per praiser, and an empty array sends none.
                            msg.what = code;
                            msg.obj = bean;
                            handler.sendMessage(msg);

                        }
                    }
                }

                // err is checked on its own, apart from code, so a reply holding both code 0 and
                // err 1101 sends the praiser messages and then a 1101 message. Other err values
                // are ignored.
                if (json.has("err")){
                    int err = json.getInt("err");
                    if (err == 1101){
                        Message msg = new Message();
                        msg.what = err;
                        handler.sendMessage(msg);
                    } else if (err == 1104){
                        Message msg = new Message();
                        msg.what = err;
                        handler.sendMessage(msg);
                    }
                }
            } catch (JSONException e) {
                // The exception can arise partway through the loop, for example when code is 0 but
                // an element is not an object; messages already sent for earlier elements stay
                // delivered before this 100 message.
                Message msg = new Message();
                msg.what = 100;
                handler.sendMessage(msg);
                e.printStackTrace();
            }
        }
    }
}
