/*
 * Pauses music when a call starts ringing and resumes it when the line goes idle, by sending the
 * pause and play broadcasts rather than touching the player. telephonyIsplay remembers whether
 * music was playing at ring time, so only music this class paused is restarted.
 */
package com.dravitro.indoor.music.tools;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.dravitro.indoor.music.mediaplayer.LandaVioMusicMediaPlayer;

public class LandaVioTelephone {

	Context context;
	TelephonyManager telephonyManager;
	boolean telephonyIsplay = false;

	public LandaVioTelephone(Context context) {
		this.context = context;
		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// The listener field's initializer runs before the constructor body, so it is already set
		// here.
		telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

	}

	PhoneStateListener phoneStateListener = new PhoneStateListener() {// 使用匿名内部类继承PhoneStateListener监听电话状态  
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			// With no player loaded, every call state is ignored and the saved flag stays
			// unchanged.
			if (LandaVioMusicMediaPlayer.mMediaPlayer == null) {
				return;
			}// 电话状态改变后，获取音乐播放状态              
			switch (state) {
			case TelephonyManager.CALL_STATE_RINGING:// 电话响铃时，先获取状态，再暂停               
				telephonyIsplay = LandaVioMusicMediaPlayer.mMediaPlayer.isPlaying();
				Log.i("hzj", "CoolMusicTelephone:CALL_STATE_RINGING");
				if (telephonyIsplay) {
					context.sendBroadcast(LandaVioIntentTools
							.startMusicPauseBroadcast());
				}
				break;
			// 挂机，并播放             
			case TelephonyManager.CALL_STATE_IDLE:
				Log.i("hzj", "CoolMusicTelephone:CALL_STATE_IDLE");
				if (telephonyIsplay) {
					context.sendBroadcast(LandaVioIntentTools
							.startMusicPlayBroadcast());
					telephonyIsplay = false;
				}
				break;
			default:
				break;
			}
		}
	};

}
