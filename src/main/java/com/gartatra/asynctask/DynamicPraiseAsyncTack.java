/*
 * Sends a praise for one topic on behalf of the stored user and reports the server's err value to
 * a Handler. doInBackground posts the user's uid from GetPerson and the rid from params[0].
 * onPostExecute parses the reply, unless the task was cancelled, and sends what 1002 with err in
 * arg1.
 */
package com.gartatra.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.landavio.lib.utils.NetConnect;
import com.utils.GetPerson;
import com.utils.NewUtitity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class DynamicPraiseAsyncTack extends AsyncTask<String, String, String> {
    private NetConnect netConnect;
    private Handler handler;
    private Context context;
	
	public DynamicPraiseAsyncTack(Context context,NetConnect netConnect,Handler handler){
		this.netConnect=netConnect;
		this.handler=handler;
		this.context=context;
	}

	@Override
	protected String doInBackground(String... params) {
	    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("uid", GetPerson.getInstance().getPerson(context).getUid()));  
		nameValuePairs.add(new BasicNameValuePair("rid", params[0])); //话题ID
		netConnect.setHandle(handler);
		return netConnect.sendHttp2(NewUtitity.discover_live_praise_url,nameValuePairs);
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// When cancel has been requested, no message is sent even if a reply arrived.
		if (!isCancelled()){
		if(result!=null){
			try {
				
				JSONObject json=new JSONObject(result);
				 // Both err and msg must be present: a missing key throws JSONException, which is
				 // only printed, so the Handler receives no message at all.
				 int err=json.getInt("err");
				 json.getString("msg");
				Message  msgs= new Message(); 
				msgs.arg1 = err;
	    		msgs.what = 1002; 
	    		handler.sendMessage(msgs);
			} catch (JSONException e) {
				e.printStackTrace();
			}
	
	   }
		}
	}
	
}
