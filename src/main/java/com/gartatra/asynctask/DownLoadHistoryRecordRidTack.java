/*
 * Downloads one history record by its rid and opens RecordDataActivity to show it. doInBackground
 * posts the rid through the supplied NetConnect. onPostExecute copies each key present in the JSON
 * reply into the string fields, converts them into a HistoryItemEntity, closes the progress dialog
 * and starts the activity with the entity under the key data. A missing or too-short sportdata, or
 * any JSON or number-format failure, sends what 201 to the Handler instead. A null or empty reply
 * does nothing.
 */
package com.gartatra.asynctask;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dialog.CustomProgressDialog;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.Utility;
import com.jalmebex.api.fshttp.bean.DiscoverDynamicBean;
import com.model.HistoryItemEntity;
import com.dravitro.record.RecordDataActivity;
import com.utils.Arith;
import com.utils.GetPerson;
import com.utils.HistoryUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**根据历史记录rid查询结果*/
public class DownLoadHistoryRecordRidTack extends AsyncTask<String, String, String>{
  
	private Context context;
	private DiscoverDynamicBean discoverLive;
	private NetConnect mConnect;
	Handler handler;
	
	private  CustomProgressDialog mProgressDialog = null;
	/**
	 * The initial values act as defaults for keys missing from the reply: mid, runtime, calories
	 * and steps start at "0" so they still parse, while distance, datetime and the rest start
	 * empty.
	 */
	String uid="",rid="",mid="0",model="",runtime="0",calories="0",datetime="",type="",
			serial="",distance="",steps="0",sportdata="",score="",mapid="",refid="",gid="",state="",device="",freetime="",count="",timestamp="",datatype="";
	HistoryItemEntity item = null;
	
	public DownLoadHistoryRecordRidTack(Context context,NetConnect connect,DiscoverDynamicBean discoverLive,Handler handler,CustomProgressDialog mProgressDialog){
		this.context=context;
		this.mConnect=connect;
		this.discoverLive=discoverLive;
		this.handler=handler;
		this.mProgressDialog=mProgressDialog;
	}

	@Override
	protected String doInBackground(String... params) {
		List<NameValuePair> nvs = new ArrayList<NameValuePair>();
		nvs.add(new BasicNameValuePair("rid", params[0]));
		mConnect.setHandle(handler);
		return mConnect.sendHttp(Utility.record_url, nvs);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (result != null && !result.equals("")) {
			try {
				JSONObject json = new JSONObject(result);
				if(json.has("rid"))
				rid = json.getString("rid");
				if(json.has("uid"))
				uid = json.getString("uid");
				if(json.has("mid"))
				mid = json.getString("mid");
				if(json.has("model"))
				model = json.getString("model");
				if(json.has("runtime"))
				runtime = json.getString("runtime");
				if(json.has("calories"))
				calories = json.getString("calories");
				if(json.has("score"))
				score = json.getString("score");
				if(json.has("datetime"))
				datetime = json.getString("datetime");
				if(json.has("type"))
				type =json.getString("type");
				if(json.has("serial"))
				serial = json.getString("serial");
				if(json.has("distance"))
				distance =json.getString("distance");
				if(json.has("steps"))
				steps =json.getString("steps");
				if(json.has("sportdata"))
				sportdata =json.getString("sportdata");
				if(json.has("gid"))
				gid =json.getString("gid");
				if(json.has("state"))
				state = json.getString("state");
				if(json.has("device"))
				device = json.getString("device");
				if(json.has("freetime"))
				freetime = json.getString("freetime");
				if(json.has("count"))
				count = json.getString("count");
				if(json.has("timestamp"))
				timestamp = json.getString("timestamp");
				if(json.has("datatype"))
				datatype = json.getString("datatype");
				// Also rejects the literal text null, which getString returns when the server
				// sends a JSON null value.
				if (sportdata == null || sportdata.equals("null")
						|| sportdata.equals("") || sportdata.length() < 10) {
					Message msg=new Message();
                	msg.what=201;
                	handler.sendMessage(msg);
					return;
				}
				
				item = new HistoryItemEntity();
				item.setRid(rid);
				// steps and mid must be plain integer strings; Integer.valueOf rejects ""
				// and "12.5". runtime may be decimal and is truncated.
				item.setMid(Integer.valueOf(mid));
				// An empty or absent uid is stored as 0 instead of going to Integer.valueOf, which
				// would throw on "".
				if (uid != null && !uid.equals("") ) 
					item.setUid(Integer.valueOf(uid));
				else
					item.setUid(0);
				item.setModel(model);
				// runtime and calories go through float parsing and an int cast, so "125.9" is
				// stored as 125; an empty string throws NumberFormatException and ends in the
				// catch below.
				item.setRuntime((int) Float.parseFloat(runtime));
				
				item.setUsername(GetPerson.getInstance().getPerson(context)
						.getNickname());
				float cal = Float.valueOf(calories);
				item.setCalories((int) cal);
				item.setScore(score);
				item.setDatetime(datetime);
				item.setType(type);
				item.setSerial(serial);
				item.setDistance(Arith.integerValueof(distance)); 
				item.setSteps(Integer.valueOf(steps));
				item.setSportData(sportdata);
				if (mapid.equals(""))
					item.setMapid(0);
				else
					item.setMapid(Integer.valueOf(mapid));
				if (refid.equals(""))
					item.setRefid(0);
				else
					item.setRefid(Integer.valueOf(refid));
				item.setIs_upload(0);
				item.setmTitle(HistoryUtil.time_title(item.getDatetime()));
				item.setGid(gid);
				item.setState(state);
				item.setDevice(device);
				item.setFreetime(freetime);
				item.setCount(count);
				item.setTimestamp(timestamp);
				if (datatype != null && !datatype.equals(""))
					item.setDatatype(datatype);
				else
					item.setDatatype("0");
				item.setIs_calculated("0");
				
				// Closes the progress dialog before the activity starts; the dialog passed to the
				// constructor must be non-null, since isShowing is called on it.
				if(mProgressDialog.isShowing()){
					mProgressDialog.cancel();
					mProgressDialog.dismiss();
				}
				// Sets the static Utility.FORM_PAGE to 5 before the activity starts, so the value
				// is in place when RecordDataActivity is created.
				Utility.FORM_PAGE=5;
				Intent intent = new Intent(context,RecordDataActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("data", item);
				/**类型大于9时附带地图显示设置*/
			    if(discoverLive.getType()>9)
			      bundle.putInt("isHideMapsSeting", getIsHideMapsSeting(discoverLive));  
				intent.putExtras(bundle);
				context.startActivity(intent);
				
			} catch (JSONException | NumberFormatException e) {
				e.printStackTrace();
				if(mProgressDialog.isShowing()){
					mProgressDialog.dismiss();
				}
				Message msg=new Message();
				msg.what=201;
				handler.sendMessage(msg);
			}

		}
	}
	
	/**从settings的二进制位中取地图设置(0~2)，settings 为空时返回3*/
	private int getIsHideMapsSeting(DiscoverDynamicBean discoverLive2) {
		String setting = discoverLive2.getSettings();
		if(setting==null||setting.equals(""))
			return 3;
		else{
			int Setting = Integer.parseInt(setting);
			// 加上2^27使二进制串长度固定，再取其中两位
			String bSetting = Integer.toBinaryString(134217728+Setting);
			// After 2^27 is added, a settings value from 0 to 2^27-1 gives a 28-character string,
			// so indexes 18 and 19 are bits 9 and 8. For example, 256 gives "01" and returns 1,
			// 512 gives "10" and returns 2, and 768 gives "11" and falls through to 3.
			if(Integer.parseInt(bSetting.substring(18, 20),2)==0)
				return 0;
			else if(Integer.parseInt(bSetting.substring(18, 20),2)==1)
				return 1;
			else if(Integer.parseInt(bSetting.substring(18, 20),2)==2)
				return 2;
			else
				return 3;
		}
	  }
}
