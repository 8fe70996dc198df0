/*
 * Runs the player for bound clients: binding builds a music player and a receiver for the change,
 * pause and play actions, and unbinding unregisters that receiver and releases the current track.
 * The binder hands callers the service object itself, so a client in the same process can reach
 * the service directly by casting the binder.
 */
package com.dravitro.indoor.music.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import com.dravitro.indoor.music.broadcastreceiver.LandaVioMuicMediaPlayBroadcastReceiver;
import com.dravitro.indoor.music.mediaplayer.LandaVioMusicMediaPlayer;

/**
 * 播放器服务
 * 
 * 绑定时注册播放控制广播接收器，解绑时注销并释放播放器。
 */

public class LandaVioMusicService extends Service {
	private LandaVioMusicMediaPlayer landaVioMusicMediaPlayer;
	public static final String ACTION_COOL_MUSIC_CORE_SERVICE = "com.dravitro.indoor.music.service.LandaVioMusicService";
	private LandaVioMuicMediaPlayBroadcastReceiver landaVioMuicMediaPlayBroadcastReceiver;
	
	private void init() {
		landaVioMusicMediaPlayer = new LandaVioMusicMediaPlayer(this);
		landaVioMuicMediaPlayBroadcastReceiver = new LandaVioMuicMediaPlayBroadcastReceiver(landaVioMusicMediaPlayer);
		
		final IntentFilter filter = new IntentFilter();
		filter.addAction(LandaVioMuicMediaPlayBroadcastReceiver.ACTION_COOL_MUSIC_CORE_BROADCAST_CHANGE);
		filter.addAction(LandaVioMuicMediaPlayBroadcastReceiver.ACTION_COOL_MUSIC_CORE_BROADCAST_PAUSE);
		filter.addAction(LandaVioMuicMediaPlayBroadcastReceiver.ACTION_COOL_MUSIC_CORE_BROADCAST_PLAY);
		
		// From API level 33 (TIRAMISU) registration takes an export flag, and
		// RECEIVER_NOT_EXPORTED lets only broadcasts from this app reach the receiver.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(landaVioMuicMediaPlayBroadcastReceiver, filter, RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(landaVioMuicMediaPlayBroadcastReceiver, filter);
		}
	}


	private void destory() {
		// Unregistering comes first so no control broadcast reaches the player while it is being
		// released.
		unregisterReceiver(landaVioMuicMediaPlayBroadcastReceiver);
		landaVioMusicMediaPlayer.landaVioMusicClose();	
	}

	@Override
	public IBinder onBind(Intent intent) {
		init();
		return new LandaVioMusicServiceBinder();
	}
	
	@Override
	public boolean onUnbind(Intent intent) {
		destory();
		// Returns the base class result, which is false by default, so onRebind is not called for
		// later binds.
		return super.onUnbind(intent);
	}
	
	

	public class LandaVioMusicServiceBinder extends Binder {
		private LandaVioMusicService landaVioMusicService;

		public LandaVioMusicServiceBinder() {
			landaVioMusicService = LandaVioMusicService.this;
		}

		public LandaVioMusicService getmLandaVioMusicService() {
			return landaVioMusicService;
		}

	}

}
