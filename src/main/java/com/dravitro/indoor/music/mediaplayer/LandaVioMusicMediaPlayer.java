/*
 * Wraps one MediaPlayer held in a static field, so every wrapper instance and other classes see
 * the same player. Changing track releases the old player, creates a new one and starts it; play
 * and pause do nothing while no player exists.
 */
package com.dravitro.indoor.music.mediaplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

public class LandaVioMusicMediaPlayer {
	Context context;
	public static MediaPlayer mMediaPlayer;


	public LandaVioMusicMediaPlayer(Context context) {
		this.context = context;
	}

	
	public static MediaPlayer getmMediaPlayer() {
		return mMediaPlayer;
	}


	public void landaVioMusicPlay() {
		if (mMediaPlayer == null) {
			return;
		}
		if (!mMediaPlayer.isPlaying()) {
			mMediaPlayer.start();
		}
	}

	public void landaVioMusicPause() {
		if (mMediaPlayer == null) {
			return;
		}
		if (mMediaPlayer.isPlaying()) {
			mMediaPlayer.pause();
		}
	}

	public void landaVioMusicChange(int resourceID) {
		landaVioMusicClose();		
		// MediaPlayer.create returns null when it cannot prepare the source, and the null check in
		// landaVioMusicPlay then skips starting.
		mMediaPlayer = MediaPlayer.create(context, resourceID);
		landaVioMusicPlay();
	}

	public void landaVioMusicChange(Uri uri) {
		landaVioMusicClose();
		mMediaPlayer = MediaPlayer.create(context, uri);
		landaVioMusicPlay();
	}

	public void landaVioMusicClose() {
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
	}

	
}
