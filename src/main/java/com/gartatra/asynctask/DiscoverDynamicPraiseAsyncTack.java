/*
 * Fetches the users who praised one record and reports them to a Handler one at a time.
 * doInBackground posts the record id with start 0 and length 500 through NetConnect. onPostExecute
 * runs on the main thread, parses the JSON reply and sends one Message per praiser. It then sends
 * any recognised err code, or what 100 if the reply is not valid JSON. Nothing is sent when the
 * request returns null.
 */
package com.gartatra.asynctask;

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

public class DiscoverDynamicPraiseAsyncTack extends AsyncTask<String, String, String>{
    private Context context;
    private NetConnect mConnect;
	private Handler handler;
	
	public DiscoverDynamicPraiseAsyncTack(Context context,Handler handler){
		this.context=context;
		this.handler=handler;
		mConnect=new NetConnect(context);
	}

	@Override
	protected String doInBackground(String... params) {
		// params[0] must be the record id; calling execute with no arguments throws
		// ArrayIndexOutOfBoundsException here.
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("rid", params[0]));  
		nameValuePairs.add(new BasicNameValuePair("start","0")); 
		nameValuePairs.add(new BasicNameValuePair("length", "500")); 
		mConnect.setHandle(handler);
		return mConnect.sendHttp2(NewUtitity.discover_live_praiser_url, nameValuePairs);
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if(result!=null){
			Log.i("DiscoverDynamicPraise", "result:"+result);
			try {
				JSONObject json=new JSONObject(result);
				if(json.has("code")){
					int code=json.getInt("code");
					// Only code 0 produces praiser messages, each with what 0 and a
					// DiscoverDynamicPraiserBean in obj; any other code sends nothing from this
					// branch.
					if(code==0){//请求成功
						   JSONArray jArray=json.getJSONArray("result");
						   for(int i=0;i<jArray.length();i++){
							   // Missing keys fall back to uid 0 and an empty nickname and image,
							   // so an incomplete entry still produces a message.
							   String image="",nickname="";
							  DiscoverDynamicPraiserBean praiser=new DiscoverDynamicPraiserBean();
							  int uid=0;
							  
							  if(jArray.getJSONObject(i).has("uid")){
								  uid=jArray.getJSONObject(i).getInt("uid");
								}
							  
							  if(jArray.getJSONObject(i).has("nickname")){
								  nickname=jArray.getJSONObject(i).getString("nickname");
								}	
							  
							  if(jArray.getJSONObject(i).has("image")){
								  image=jArray.getJSONObject(i).getString("image");
								  }	
							  
							  
							  praiser.setUid(uid);
							  praiser.setNickname(nickname);
							  praiser.setImage(image);
							  
							  Message msg = new Message(); 
				    			msg.what = code; 
				    			msg.obj = praiser; 
				    			handler.sendMessage(msg);
						   }//end for
						}//end if
				}
					
				// Checked independently of code, so a reply carrying both keys can send praiser
				// messages followed by an err message; only 1101 and 1104 are forwarded, with the
				// err value as what and no obj.
				if(json.has("err")){
					int err=json.getInt("err");
					if(err==1101){
						 Message msg = new Message(); 
				    	 msg.what = err; 
				    	 handler.sendMessage(msg); 
					}else if(err==1104){
						 Message msg = new Message(); 
				    	 msg.what = err; 
				    	 handler.sendMessage(msg); 
					}
				}
						
			} catch (JSONException e) {
				// Reached also when result is missing or an entry fails to parse partway through,
				// in which case what 100 follows the messages already sent for earlier entries.
				Message msg = new Message(); 
    			msg.what = 100; 
    			handler.sendMessage(msg);
				e.printStackTrace();
			}
	
	 }// end if
	}


}
