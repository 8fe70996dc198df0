/*
 * Keeps the user's app settings as boolean flags in a private SharedPreferences file and syncs one
 * of them, the hide-others'-maps flag, with a server. Each setter flips its flag instead of taking
 * a value, committing synchronously, and the matching getter supplies the default when the key is
 * unset. sendSetupHTTP packs that flag into a fixed 27-bit pattern and posts it as a decimal
 * number. readSetupHTTP fetches the number back, unpacks the same two bits and toggles the local
 * flag until it matches. Both network calls do nothing unless Utility reports a logged-in user and
 * NetConnect's network checks pass.
 */
package com.galrinia.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SetupUtil {
	SharedPreferences setupsp, ranksp;
	Context context;
	/**
	 * These strings are the file names and stored keys, so renaming one makes values already saved
	 * under the old name unreachable.
	 */
	String SetupSharedPreferences = "SetupSharedPreferences";
	String RankSharedPreferences = "sportRank";
	String highlight = "Highlight";
	String englishUnit = "EnglishUnit";
	String hideMapsOthers = "hideMapsOthers";
	String satelliteMap = "SatelliteMap";
	String supportEquipment = "SupportEquipment";
	String voiceremind = "voiceremind";
	String controlTreadmill = "ControlTreadmill";
	String deleteRecords = "DeleteRecords";
	NetConnect netConnect;

	public SetupUtil(Context context) {
		this.context = context;
		netConnect = new NetConnect(context);
		setupsp = context.getSharedPreferences(SetupSharedPreferences, Context.MODE_PRIVATE);
		ranksp = context.getSharedPreferences(RankSharedPreferences, Context.MODE_PRIVATE);
	}
	public String getRankstr() {
		// Returns 12345678 when nothing is saved under rank; no method here writes that key.
		return ranksp.getString("rank", "12345678");
	}
	// 是否高亮
	public boolean isHighlight() {
		return setupsp.getBoolean(highlight, true);
	}

	public void setHighlight() {
		Editor editor = setupsp.edit();
		// Toggles rather than sets, so two calls restore the original value. commit writes
		// synchronously, so the next isHighlight call sees the change.
		editor.putBoolean(highlight, !isHighlight());
		editor.commit();
	}

	// 是否隐藏他人地图
	public boolean isHideMapsOthers() {
		return setupsp.getBoolean(hideMapsOthers, true);
	}

	public void setHideMapsOthers() {
		Editor editor = setupsp.edit();
		editor.putBoolean(hideMapsOthers, !isHideMapsOthers());
		editor.commit();
	}

	// 英制单位
	public boolean isEnglishUnit() {
		// Defaults to false, as does isSatelliteMap; the other flags here default to true.
		return setupsp.getBoolean(englishUnit, false);
	}

	public void setEnglishUnit() {
		Editor editor = setupsp.edit();
		editor.putBoolean(englishUnit, !isEnglishUnit());
		editor.commit();
	}

	// 卫星地图
	public boolean isSatelliteMap() {
		return setupsp.getBoolean(satelliteMap, false);
	}

	public void setSatelliteMap() {
		Editor editor = setupsp.edit();
		editor.putBoolean(satelliteMap, !isSatelliteMap());
		editor.commit();
	}

	// 是否支持跑步设备
	public boolean isSupportEquipment() {
		return setupsp.getBoolean(supportEquipment, true);
	}

	public void setSupportEquipment() {
		Editor editor = setupsp.edit();
		editor.putBoolean(supportEquipment, !isSupportEquipment());
		editor.commit();
	}
	//是否开启语音提示功能
	public void setVoiceRemind()
	{
		// Like the other setters, this flips the current value instead of enabling it.
		Editor editor = setupsp.edit();
		editor.putBoolean(voiceremind, !isSetVoiceRemind());
		editor.commit();
	}

	public boolean isSetVoiceRemind()
	{
		return setupsp.getBoolean(voiceremind, true);
	}

	// 是否可控制跑步机
	public boolean isControlTreadmill() {
		return setupsp.getBoolean(controlTreadmill, true);
	}

	public void setControlTreadmill() {
		Editor editor = setupsp.edit();
		editor.putBoolean(controlTreadmill, !isControlTreadmill());
		editor.commit();
	}

	// 是否删除记录
	public boolean isDeleteRecords() {
		return setupsp.getBoolean(deleteRecords, true);
	}

	public void setDeleteRecords() {
		Editor editor = setupsp.edit();
		editor.putBoolean(deleteRecords, !isDeleteRecords());
		editor.commit();
	}

	// 更新设置内容　发送到服务器
	public void sendSetupHTTP() {
		StringBuffer stringBuffer = new StringBuffer();
		// Builds a 27-character binary string: 17 fixed bits, then the two-bit map field, then 8
		// fixed bits. Only the map field varies: 00 when others' maps are hidden and 10 when they
		// are shown.
		stringBuffer.append("11100000111000000");
		if (isHideMapsOthers()) {
			stringBuffer.append("00");
		} else {
			stringBuffer.append("10");
		}
		stringBuffer.append("10000110");
		// The 27 bits fit in an int, so parsing with radix 2 cannot overflow. The decimal result
		// is what the server receives as settings.
		int parseInt = Integer.parseInt(stringBuffer.toString(), 2);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Utility.PERSON must be non-null once isLogin is true, since getUid is called on it
		// before any network check.
		if (Utility.isLogin && Utility.PERSON.getUid() != null) {
			params.add(new BasicNameValuePair("uid", Utility.PERSON.getUid()));
			params.add(new BasicNameValuePair("username", Utility.PERSON.getUsername()));
			params.add(new BasicNameValuePair("json", "{\"settings\":\"" + parseInt + "\"}"));

			if (netConnect.isNetOpen() && netConnect.isLogin() && netConnect.isNetAvailable()) {
				// The server's reply is not read; a failed send leaves no trace here.
				netConnect.sendHttp(Utility.savedetail_url, params);
			}
		}

	}

	// 从服务器读取设置内容
	public void readSetupHTTP() {
		if (Utility.isLogin && Utility.PERSON.getUid() != null) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("uid", Utility.PERSON.getUid()));
			params.add(new BasicNameValuePair("username", Utility.PERSON.getUsername()));
			String respData = null;
			if (netConnect.isNetOpen() && netConnect.isLogin() && netConnect.isNetAvailable()) {
				// Same endpoint as sendSetupHTTP but without the json parameter. The reply is
				// expected to hold uid and settings.
				respData = netConnect.sendHttp(Utility.savedetail_url, params);
			}
			if (respData != null) {
				try {
					JSONObject jsonobj = new JSONObject(respData);
					if (jsonobj.has("uid")) {
						String settings = "";
						if(jsonobj.has("settings"))
						{
							settings = jsonobj.getString("settings");
						}
						if (settings != null && !settings.equals("")) {
							// 加上最高位，保证二进制串长度固定
							settings = Integer.toBinaryString(Integer.parseInt(settings) + (1 << 27));
							Log.i("iiiiiHideMapsOthers", Integer.parseInt(settings.substring(18, 20), 2) + "");
							// A field of 0 or 1 ends with the flag hidden, 2 ends with it shown,
							// and 3 leaves it unchanged. Each branch calls setHideMapsOthers only
							// when the current flag differs, because that method flips the flag
							// rather than setting it.
							if (Integer.parseInt(settings.substring(18, 20), 2) == 0 && !isHideMapsOthers()) {
								setHideMapsOthers();
							} else if (Integer.parseInt(settings.substring(18, 20), 2) == 1 && !isHideMapsOthers()) {
								setHideMapsOthers();
							} else if (Integer.parseInt(settings.substring(18, 20), 2) == 2 && isHideMapsOthers()) {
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
