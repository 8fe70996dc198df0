/*
 * Turns the three control broadcasts into calls on the music player it was given, then announces
 * the result with a follow-up broadcast. A change request loads a new track by resource ID or by
 * URI string and starts it. Play and pause act on the current track. The receiver keeps the latest
 * change request's playFlag in a static field.
 */
package com.dravitro.indoor.music.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.dravitro.indoor.music.mediaplayer.LandaVioMusicMediaPlayer;

public class LandaVioMuicMediaPlayBroadcastReceiver extends BroadcastReceiver{

	public static final String ACTION_COOL_MUSIC_CORE_BROADCAST_PLAY = "com.dravitro.indoor.fitshowmusic.broadcast.play";
	public static final String ACTION_COOL_MUSIC_CORE_BROADCAST_PAUSE = "com.dravitro.indoor.fitshowmusic.broadcast.pause";
	public static final String ACTION_COOL_MUSIC_CORE_BROADCAST_CHANGE = "com.dravitro.indoor.fitshowmusic.broadcast.change";
	
	
	
	LandaVioMusicMediaPlayer landaVioMusicMediaPlayer;
	/**
	 * Static, so it holds the value from the latest change broadcast across all receiver
	 * instances; a change intent without this extra stores -1.
	 */
	public static int playFlag;
	

	public LandaVioMuicMediaPlayBroadcastReceiver(LandaVioMusicMediaPlayer landaVioMusicMediaPlayer) {
		this.landaVioMusicMediaPlayer = landaVioMusicMediaPlayer;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(ACTION_COOL_MUSIC_CORE_BROADCAST_CHANGE)) {
			Log.i("wyj","接收到切歌广播");
			// A type of 1 carries an int resource ID in pram and 2 carries a URI string; any other
			// or missing type loads nothing but still sends the follow-up play broadcast.
			if (intent.getIntExtra("type", -1) == 1) {
				int resid = intent.getIntExtra("pram", -1);
				landaVioMusicMediaPlayer.landaVioMusicChange(resid);
				playFlag = intent.getIntExtra("playFlag", -1);
			}
			if (intent.getIntExtra("type", -1) == 2) {
				Uri uri = Uri.parse(intent.getStringExtra("pram"));
				landaVioMusicMediaPlayer.landaVioMusicChange(uri);
				playFlag = intent.getIntExtra("playFlag", -1);
			}
			final Intent intent2 = new Intent("com.dravitro.fitshowmusic.broadcast.act.play");
			context.sendBroadcast(new Intent(intent2));
		}
		if (intent.getAction().equals(ACTION_COOL_MUSIC_CORE_BROADCAST_PLAY)) {
			Log.i("wyj","接收到播放广播");
			landaVioMusicMediaPlayer.landaVioMusicPlay();
			final Intent intent2 = new Intent("com.dravitro.fitshowmusic.broadcast.act.play");
			context.sendBroadcast(new Intent(intent2));
		}
		if (intent.getAction().equals(ACTION_COOL_MUSIC_CORE_BROADCAST_PAUSE)) {
			Log.i("wyj","接收到暂停广播");
			landaVioMusicMediaPlayer.landaVioMusicPause();
			final Intent intent2 = new Intent("com.dravitro.fitshowmusic.broadcast.act.pause");
			context.sendBroadcast(new Intent(intent2));
		}
	}

}
