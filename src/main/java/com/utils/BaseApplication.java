package com.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.db.MapData_db;
import com.dravitro.bean.LatLngHei;
import com.dravitro.indoor.music.Mp3Model;
import com.jalmebex.api.base.FSBaseApplication;
import com.jalmebex.api.fshttp.bean.IndoorMapDataBean;
import com.mellarel.CrashManager;

import java.util.ArrayList;

/**
 * The old version's application: its statics (the instance, voice prompts, the music list, the
 * routes) on top of FSBaseApplication's HTTP bridge.
 */
public class BaseApplication extends FSBaseApplication {
	private static BaseApplication instance;
	public static ArrayList<Mp3Model> mp3Lists = new ArrayList<Mp3Model>();
	private static TextToSpeech textToSpeech;
	private static String voice = "female";
	private static boolean ttsInitDone;
	private static final ArrayList<String> pendingPrompts = new ArrayList<String>();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		CrashManager.install(this);
	}

	public static BaseApplication getInstance() {
		return instance;
	}

	public static BaseApplication getApplication() {
		return instance;
	}

	/** The voice the prompts speak in: "female" or "male". */
	public static void setVoice(String voiceType) {
		voice = voiceType;
		if (textToSpeech != null) textToSpeech.setPitch(voice.equals("male") ? 0.8f : 1.2f);
	}

	/** Speaks a prompt, after the ones still being spoken. */
	public static void speak(final String text, Context context) {
		if (textToSpeech == null) {
			textToSpeech = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
				@Override
				public void onInit(int status) {
					ttsInitDone = true;
					if (status == TextToSpeech.SUCCESS) {
						setVoice(voice);
						for (String prompt : pendingPrompts) {
							textToSpeech.speak(prompt, TextToSpeech.QUEUE_ADD, null, prompt);
						}
					}
					pendingPrompts.clear();
				}
			});
		}
		if (!ttsInitDone) {
			pendingPrompts.add(text);
			return;
		}
		textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, text);
	}

	/** The points of a route kept on this device, null when it isn't kept. */
	public ArrayList<LatLngHei> saveMapData(int mid) {
		IndoorMapDataBean map = new MapData_db(this).selectMid(String.valueOf(mid));
		if (map == null || map.getMapData() == null || map.getMapData().length() < 4) return null;
		return myMapDataLatLngs(map.getMapData(), "0");
	}

	/**
	 * The points of a recorded route "[[v,..],[v,..]]". datatype "0" is the fixed layout (speed 0,
	 * height 1, latitude 5, longitude 6, distance 7); otherwise it names each column: v speed,
	 * w latitude, j longitude, l distance.
	 */
	public ArrayList<LatLngHei> myMapDataLatLngs(String data, String datatype) {
		int speed = 0, height = 1, latitude = 5, longitude = 6, distance = 7;
		if (!datatype.equals("0")) {
			String[] columns = datatype.split(",");
			for (int i = 0; i < columns.length; i++) {
				if (columns[i].equals("v")) speed = i;
				if (columns[i].equals("w")) latitude = i;
				if (columns[i].equals("j")) longitude = i;
				if (columns[i].equals("l")) distance = i;
			}
		}
		ArrayList<LatLngHei> points = new ArrayList<LatLngHei>();
		for (String row : data.substring(2, data.length() - 2).split("\\],\\[")) {
			String[] values = row.split(",");
			points.add(new LatLngHei(Double.valueOf(values[latitude]), Double.valueOf(values[longitude]),
					Double.valueOf(values[height]), (int) Math.round(Double.valueOf(values[distance])), Float.valueOf(values[speed])));
		}
		return points;
	}
}
