/*
 * Loads one page of activity entries for a topic and hands each entry to a Handler as a
 * DiscoverDynamicBean. The constructor fixes the offset from the count already loaded.
 * doInBackground posts the uid, topic rid, that offset, a page length of 20 and optionally
 * myself=1 through the shared NetConnect. onPostExecute parses the reply as a JSON array and sends
 * one message with what 101 per element. A parse failure sends what 100; a null reply sends
 * nothing.
 */
package com.gartatra.asynctask;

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

/**分页查询话题中的活动所有发布者*/
public class DynamicAsyncTack extends AsyncTask<String, String, String>{
     private Context context;
     private NetConnect mConnect;
	 private Handler handler;
	 /**
	  * The request offset; callers pass the number of entries already loaded, so after one page of
	  * 20 the next request starts at 20.
	  */
	 private int start=0;
	 /**
	  * Only the value 1 adds the myself parameter; any other value leaves it out of the request.
	  */
	 private int myself;
	 
	 public DynamicAsyncTack(Context context,NetConnect mConnect,int hasLoadCount,Handler handler,int myself){
		 this.context=context;
		 this.start=hasLoadCount;
		 this.handler=handler;
		 this.myself=myself;
		 this.mConnect=mConnect;
	 }
	 
	 @Override
	protected String doInBackground(String... params) {
		    // params must hold the user id at index 0 and the topic id at index 1.
		    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("uid", params[0]));  //登录的用户
			nameValuePairs.add(new BasicNameValuePair("rid", params[1]));  //话题ID
			nameValuePairs.add(new BasicNameValuePair("start", start+""));  //从何处开始,初始为0
			nameValuePairs.add(new BasicNameValuePair("length", "20")); //每次查询多少条数据
			if(myself==1){//0为所有,1为与自己有关系的
				nameValuePairs.add(new BasicNameValuePair("myself", "1"));
			}
			mConnect.setHandle(handler);
		return mConnect.sendHttp2(NewUtitity.discover_live_url,nameValuePairs);
	}

	 @Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if(result!=null){
			try {    
				// A reply that is a JSON object rather than an array fails here and yields what
				// 100 with no entries sent.
				JSONArray jArray = new JSONArray(result);
				for (int i = 0; i < jArray.length(); i++) {
					// Every key read below is mandatory: getString and getInt throw JSONException
					// for a missing key, which aborts the loop and sends what 100 after the
					// messages already sent for earlier elements.
					JSONObject  jsonObject=jArray.getJSONObject(i);
					String nickname=jsonObject.getString("nickname");//用户昵称
					String image=jsonObject.getString("image");//用户头像
					String logo=jsonObject.getString("logo");
					// getInt also throws if the value cannot be converted to a number, for example
					// a non-numeric string.
					int type=jsonObject.getInt("type");
					int uid=jsonObject.getInt("uid");//用户id
					int rid=jsonObject.getInt("rid");
					String datetime =jsonObject.getString("datetime");//完成时间
					int  distance=jsonObject.getInt("distance");//距离
					int  runtime=jsonObject.getInt("runtime");//时长
					int  praise=jsonObject.getInt("praise");//点赞数
					String  settings=jsonObject.getString("settings");
					String  model=jsonObject.getString("model");//运动设备名称
					String  country=jsonObject.getString("country");
					String  province=jsonObject.getString("province");
					String  city=jsonObject.getString("city");
					String  factory=jsonObject.getString("factory");
					String name=jsonObject.getString("name");
					
					
					DiscoverDynamicBean discoverLive=new DiscoverDynamicBean();
					discoverLive.setNickname(nickname);
					discoverLive.setImage(image);
					discoverLive.setUid(uid);
					discoverLive.setRid(rid);
					discoverLive.setDatetime(datetime);
					discoverLive.setDistance(distance);
					discoverLive.setRuntime(runtime);
					discoverLive.setPraise(praise);
                    discoverLive.setSettings(settings);
                    discoverLive.setModel(model);
                    discoverLive.setLogo(logo);
                    discoverLive.setType(type);
				     // A state of 0 means not praised; any other value, not only 1, is treated as
				     // praised.
				     if(jsonObject.getInt("state")==0)//是否点赞0为未赞，1为赞
				    	 discoverLive.setIsPraise(false);
				     else
				    	 discoverLive.setIsPraise(true);
				     
					 discoverLive.setCountry(country);
					 discoverLive.setProvince(province);
					 discoverLive.setCity(city);
					 discoverLive.setFactory(factory);
					 
					 discoverLive.setName(name);
                     
                     Message msg = new Message(); 
                     msg.what = 101; 
                     msg.obj = discoverLive;
                     handler.sendMessage(msg);
                }

			} catch (JSONException e) {
				Message msg = new Message(); 
    			msg.what = 100; 
    			handler.sendMessage(msg);
				e.printStackTrace();
			}
	
	 }// end if
	}
}
