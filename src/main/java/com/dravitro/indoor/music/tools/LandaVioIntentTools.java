/*
 * Builds, but does not send, the intents that drive the player receiver; callers pass the result
 * to sendBroadcast. The change builders tag the payload with a type that the receiver uses to
 * choose how to read pram: 1 for an int resource ID, 2 for a URI string.
 */
package com.dravitro.indoor.music.tools;

import android.content.Intent;
import android.net.Uri;

import com.dravitro.indoor.music.broadcastreceiver.LandaVioMuicMediaPlayBroadcastReceiver;

/**
 * 【播放工具】播放器への広播リクエストのIntentを作成する。
 */

public class LandaVioIntentTools {

	/**
	 * 【音楽変更】の広播を開始
	 * 
	 * @param id 播放器内部要素として音楽ファイルの資源ＩＤを送信する際、使用可能。
	 * @return 音楽変更の広播Intent
	 */
	public static Intent startMusicChangeBroadcast(String musicName,
			String musicSinger, int id,int playFlag) {

		Intent intent = new Intent(
				LandaVioMuicMediaPlayBroadcastReceiver.ACTION_COOL_MUSIC_CORE_BROADCAST_CHANGE);
		// musciName and musicSinger ride along as extras, but the receiver reads only type, pram
		// and playFlag.
		intent.putExtra("type", 1);
		intent.putExtra("pram", id);
	    intent.putExtra("playFlag", playFlag);	
	    intent.putExtra("musciName", musicName);
	    intent.putExtra("musicSinger", musicSinger);
	    return intent;
	}

	/**
	 * <br>
	 * 【音楽変更】の広播を開始
	 * 
	 * @param uri 播放器内部要素として音楽ファイルのＵＲＩ情報を送信する際、使用可能。
	 * @return 音楽変更の広播Intent
	 */
	public static Intent startMusicChangeBroadcast(String musicName,
			String musicSinger, Uri uri,int playFlag) {

		Intent intent = new Intent(
				LandaVioMuicMediaPlayBroadcastReceiver.ACTION_COOL_MUSIC_CORE_BROADCAST_CHANGE);
		intent.putExtra("type", 2);
		// The URI travels as a string because the receiver rebuilds it with Uri.parse; a null uri
		// throws here.
		intent.putExtra("pram", uri.toString());
		intent.putExtra("playFlag", playFlag);	
		intent.putExtra("musciName", musicName);
		intent.putExtra("musicSinger", musicSinger);
		return intent;
	}
	
	/*
	 * 音楽を一時停止の広播をセンド
	 */
	public static Intent startMusicPauseBroadcast() {
		return new Intent(
				LandaVioMuicMediaPlayBroadcastReceiver.ACTION_COOL_MUSIC_CORE_BROADCAST_PAUSE);
	}
	
	/*
	 * 音楽を再生の広播をセンド
	 */
	public static Intent startMusicPlayBroadcast() {
		return new Intent(
				LandaVioMuicMediaPlayBroadcastReceiver.ACTION_COOL_MUSIC_CORE_BROADCAST_PLAY);
	}

}
