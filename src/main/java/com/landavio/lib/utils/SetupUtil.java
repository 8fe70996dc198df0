/*
 * Keeps the user's toggle settings in one private SharedPreferences file and reads a rank string
 * from a second one. Each setter flips the stored flag to the opposite of what its getter returns
 * and commits it synchronously; there is no way to set an explicit value. The hide-maps flag is
 * also synced with the server: sendSetupHTTP packs it into a fixed bit string sent as a decimal
 * number, and readSetupHTTP decodes the same two bits from the server's reply and toggles the
 * local flag to match.
 */
package com.landavio.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SetupUtil {
	Context context;
	/**
	 * The key names below are the stored preference keys, so renaming them drops existing user
	 * settings.
	 */
	String SetupSharedPreferences = "SetupSharedPreferences";
	String RankSharedPreferences  = "sportRank";
	String highlight = "Highlight";
	String englishUnit = "EnglishUnit";
	String hideMapsOthers  = "hideMapsOthers";
	String satelliteMap = "SatelliteMap";
	String supportEquipment = "SupportEquipment";
	String voiceremind  = "voiceremind";
	String controlTreadmill = "ControlTreadmill";
	String deleteRecords = "DeleteRecords";
	
	SharedPreferences setupsp;
	SharedPreferences ranksp;
	
	/**
	 * Requests go through this connection's sendHttp, and its checks run in the order isNetOpen
	 * before isNetAvailable, as that method requires.
	 */
	NetConnect netConnect;
	public SetupUtil(Context context){
		this.context = context;
		netConnect = new NetConnect(context);
		setupsp = context.getSharedPreferences(SetupSharedPreferences, Context.MODE_PRIVATE);
		ranksp = context.getSharedPreferences(RankSharedPreferences, Context.MODE_PRIVATE);
	}
	
	/**得到rank*/
	public String getRankstr(){
		// Returns the stored "rank" string, or the fixed default when none is stored.
		return ranksp.getString("rank", "12345678");
	}
	/**返回Highlight*/
	public boolean isHighlight(){
		// The getters' defaults differ: Highlight, hideMapsOthers, SupportEquipment, voiceremind,
		// ControlTreadmill and DeleteRecords default to true, while EnglishUnit and SatelliteMap
		// default to false.
		return setupsp.getBoolean(highlight, true);
	}
	/**设置Highlight*/
	public void setHighlight(){
		SharedPreferences.Editor editor = setupsp.edit();
		editor.putBoolean(highlight, !isHighlight());
		editor.commit();
	}
	/**返回HideMapsOthers*/
	public boolean isHideMapsOthers(){
		return setupsp.getBoolean(hideMapsOthers, true);
	}
	/**设置HideMapsOthers*/
	public void setHideMapsOthers(){
		SharedPreferences.Editor editor = setupsp.edit();
		editor.putBoolean(hideMapsOthers, !isHideMapsOthers());
		editor.commit();
	}
	/**返回English Units*/
	public boolean isEnglishUnit(){
		return setupsp.getBoolean(englishUnit, false);
	}
	/**设置English Units*/
	public void setEnglishUnit(){
		SharedPreferences.Editor editor = setupsp.edit();
		editor.putBoolean(englishUnit, !isEnglishUnit());
		editor.commit();
	}
	/**返回SatelliteMap*/
	public boolean isSatelliteMap(){
		return setupsp.getBoolean(satelliteMap, false);
	}
	/**设置SatelliteMap*/
	public void setSatelliteMap(){
		SharedPreferences.Editor editor = setupsp.edit();
		editor.putBoolean(satelliteMap, !isSatelliteMap());
		editor.commit();
	}
	/**返回support equipment*/
	public boolean isSupportEquipment(){
		return setupsp.getBoolean(supportEquipment, true);
	}
	/**设置support equipment*/
	public void setSupportEquipment(){
		SharedPreferences.Editor editor = setupsp.edit();
		editor.putBoolean(supportEquipment, !isSupportEquipment());
		editor.commit();
	}
	
	/**设置voice remind*/
	public void setVoiceRemind(){
		SharedPreferences.Editor editor = setupsp.edit();
		editor.putBoolean(voiceremind, !isSetVoiceRemind());
		editor.commit();
	}
	/**返回voice remind*/
	public boolean isSetVoiceRemind(){
		return setupsp.getBoolean(voiceremind, true);
	}
	
	/**返回support controlTreadmill*/
	public boolean isControlTreadmill(){
		return setupsp.getBoolean(controlTreadmill, true);
	}
	/**设置support controlTreadmill*/
	public void setControlTreadmill(){
		SharedPreferences.Editor editor = setupsp.edit();
		editor.putBoolean(controlTreadmill, !isControlTreadmill());
		editor.commit();
	}
	
	/**返回DeleteRecords*/
	public boolean isDeleteRecords(){
		return setupsp.getBoolean(deleteRecords, true);
	}
	/**设置DeleteRecords*/
	public void setDeleteRecords(){
		SharedPreferences.Editor editor = setupsp.edit();
		editor.putBoolean(deleteRecords, !isDeleteRecords());
		editor.commit();
	}
	
	/**发送*/
	public void sendSetupHTTP(){
		// Builds a 27-digit binary string in which only digits 17 and 18, counted from 0, vary.
		// They are "00" when maps of others are hidden and "10" otherwise. For example, hidden
		// parses to 117899404, shown to 117899916.
		StringBuffer sb = new StringBuffer();
		sb.append("11100000111000000");
		if(isHideMapsOthers()){
			sb.append("00");
		}else{
			sb.append("10");
		}
		
		sb.append("10000110");
		String settingStr = sb.toString();
		int settingNum = Integer.parseInt(settingStr,2); 
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Sends nothing unless logged in with a known uid; the reply is ignored.
		if(Utility.isLogin && Utility.PERSON.getUid()!=null){
			params.add(new BasicNameValuePair("uid",Utility.PERSON.getUid()));
			params.add(new BasicNameValuePair("username",Utility.PERSON.getUsername()));
			params.add(new BasicNameValuePair("json", "{\"settings\":\""+settingNum+"\"}"));
			if(netConnect.isNetOpen() && netConnect.isLogin() && netConnect.isNetAvailable()){
				netConnect.sendHttp(Utility.savedetail_url, params);
			}
		}
	}
	//获得setup的值
	public void readSetupHTTP(){
		
		// Sends only uid and username to the same endpoint and expects a JSON reply; the settings
		// are read only if the reply has a "uid" key.
		if(Utility.isLogin && Utility.PERSON.getUid()!=null){
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("uid",Utility.PERSON.getUid()));
			params.add(new BasicNameValuePair("username",Utility.PERSON.getUsername()));
			String string = null;
			if(netConnect.isNetOpen() && netConnect.isLogin() && netConnect.isNetAvailable()){
				string = netConnect.sendHttp(Utility.savedetail_url, params);
			}
			if(string != null){
				//解析JSON  
				try {
					JSONObject object = new JSONObject(string);
					if(object.has("uid")){
						String settings = "";
						if(object.has("settings")){
							settings = object.getString("settings");
						}
						if(settings!=null && !settings.equals("")){
							// Adding 2^27 gives a 28-digit binary string with a leading 1, so
							// leading zeros are kept and digit j of the 27-bit value sits at index
							// j+1. For example, 117899916 becomes 252117644, and substring(18,20)
							// reads "10", which is 2. This holds only for settings below 2^27.
							int setupInt = 134217728 + Integer.parseInt(settings);
							String setupString = Integer.toBinaryString(setupInt);
							 Log.i("iiiiiHideMapsOthers", Integer.parseInt(setupString.substring(18,20),2)+"");
							// Value 0 or 1 means hide, so the flag is toggled only when it is not
							// set; value 2 means show, so it is toggled only when it is set; value
							// 3 leaves it unchanged.
							if(Integer.parseInt(setupString.substring(18,20),2) == 0 && !isHideMapsOthers()){
								setHideMapsOthers();
							}else if(Integer.parseInt(setupString.substring(18,20),2) == 1 && !isHideMapsOthers()){
								setHideMapsOthers();
							}else if(Integer.parseInt(setupString.substring(18,20),2) == 2 && isHideMapsOthers()){
								setHideMapsOthers();
							}
						}
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
}
