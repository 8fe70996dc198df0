/*
 * Android service that plays songs from a list loaded once at creation, driven by the "MSG" int
 * extra of each start intent. onStart sets the song index from "position" and then pauses, stops,
 * resumes, steps, seeks or starts playback. The player, song list, current index and current model
 * are static fields, so other code reads playback state directly. A handler loop broadcasts the
 * play position every second, and a finished song advances to the next with wraparound plus an
 * UPDATE_ACTION broadcast.
 */
package com.dravitro.indoor.music;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.landavio.lib.utils.Utility;

import java.util.List;

public class Mp3Player extends Service {
	private boolean isPause;
	public static MediaPlayer mediaPlayer;
	private String path;
	public static Mp3Model mp3Model;
	public static final String UPDATE_ACTION = "com.running.action.UPDATE_ACTION";
	public static final String CTL_ACTION = "com.running.action.CTL_ACTION";
	public static final String MUSIC_CURRENT = "com.landavio.action.MUSIC_CURRENT";
	public static final String MUSIC_DURATION = "com.running.action.MUSIC_DURATION";
	public static int current;
	private int msg;
	private int status = 1;
	public static List<Mp3Model> mp3Infos;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.d("service", "service created");
		mediaPlayer = new MediaPlayer();
		// The list must be loaded here, before onStart indexes it.
		mp3Infos = MusicUtils.getmp3Lists(Mp3Player.this);
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				// 播放一首完成时播放下一首
				Utility.isSinging =true;
				// After the last song playback wraps to index 0.
				current++;
				if (current > mp3Infos.size() - 1) {
					current = 0;

				}
				// 发送广播更新播放的歌曲
				Intent sendIntent = new Intent(UPDATE_ACTION);
				sendIntent.putExtra("current", current);
				sendBroadcast(sendIntent);
				path = mp3Infos.get(current).url;
				play(0);
			}
		});
	}

	protected int getRandomIndex(int end) {
		// Math.random is in [0,1), so the result lies in 0..end-1; e.g. end 5 and 0.99 give 4.
		int index = (int) (Math.random() * end);
		return index;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		// Every start intent resets the index and path, even for pause or stop; without "position"
		// they point at song 0.
		current = intent.getIntExtra("position", 0);
		path = mp3Infos.get(current).url;
		msg = intent.getIntExtra("MSG", 0);
		if (msg == MusicPlayState.MUSIC_PLAY) {
			play(0);

		} else if (msg == MusicPlayState.MUSIC_PAUSE) {
			pause();
		} else if (msg == MusicPlayState.MUSIC_STOP) {
			stop();
		} else if (msg == MusicPlayState.MUSIC_CONTINUE_MSG) {
			resume();
		} else if (msg == MusicPlayState.MUSIC_LAST_POEM) {
			previous();
		} else if (msg == MusicPlayState.MUSIC_NEXT_MSG) {
			next();
		} else if (msg == MusicPlayState.MUSIC_PROGRESS_CHANGE) {
			// Seek target in milliseconds; the default -1 reaches play, and PreparedListener skips
			// seeking for values up to 0.
			currentTime = intent.getIntExtra("progress", -1);
			play(currentTime);
		} else if (msg == MusicPlayState.MUSIC_PLAYING) {
			// Starts the position broadcast loop in handleMessage.
			handler.sendEmptyMessage(1);
		}
		super.onStart(intent, startId);
	}

	private int currentTime;
	private int duration;

	/**
	 * Records the current model, resets the player, loads path and prepares it, attaches the
	 * start-and-seek listener and starts the position loop; any failure is printed and ignored.
	 */
	private void play(int currentTime) {
		try {
			mp3Model = mp3Infos.get(current);
			mediaPlayer.reset();
			mediaPlayer.setDataSource(path);
			mediaPlayer.prepare();
			mediaPlayer.setOnPreparedListener(new PreparedListener(currentTime));
			handler.sendEmptyMessage(1);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Carries the seek target for one play call; on prepare it starts playback and seeks only for
	 * a positive target.
	 */
	private final class PreparedListener implements MediaPlayer.OnPreparedListener {
		private int currentTime;

		public PreparedListener(int currentTime) {
			this.currentTime = currentTime;
		}

		@Override
		public void onPrepared(MediaPlayer mp) {
			mediaPlayer.start();
			if (currentTime > 0) {
				mediaPlayer.seekTo(currentTime);
			}
		}
	}

	private void pause() {
		// Pauses only a playing player and marks it, so resume restarts only a player this service
		// paused.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			isPause = true;
		}

	}

	private void resume() {
		if (isPause) {
			mediaPlayer.start();
			isPause = false;
		}
	}

	/**
	 * The broadcast carries the song being left, sent before the index moves; below 0 the index
	 * wraps to the last song.
	 */
	private void previous() {
		Intent intent = new Intent();
		intent.setAction("com.landavio.changetext");
		intent.putExtra("name", mp3Infos.get(current).name);
		intent.putExtra("singer", mp3Infos.get(current).singerName);
		sendBroadcast(intent);
		current--;
		if (current < 0) {
			current = mp3Infos.size() - 1;
			path = mp3Infos.get(mp3Infos.size() - 1).url;
		} else {
			path = mp3Infos.get(current).url;
		}
		play(0);
	}

	/**
	 * Past the end the index wraps to 0; the broadcast carries the new song.
	 */
	private void next() {

		current++;
		if (current > mp3Infos.size() - 1) {
			current = 0;
			path = mp3Infos.get(0).url;
		} else {
			path = mp3Infos.get(current).url;
		}
		Intent intent = new Intent();
		intent.setAction("com.landavio.changetext");
		intent.putExtra("name", mp3Infos.get(current).name);
		intent.putExtra("singer", mp3Infos.get(current).singerName);
		sendBroadcast(intent);
		play(0);
	}

	private void stop() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			try {
				// The listener is cleared before re-preparing, so the player returns to a
				// startable state without the start-and-seek listener.
				mediaPlayer.setOnPreparedListener(null);
				mediaPlayer.prepare();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onDestroy() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			// Clearing the static reference also ends the position loop, which runs only while the
			// player is non-null.
			mediaPlayer = null;
		}

		handler.removeCallbacks(mRunnable);
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (mediaPlayer != null) {
					// Reads the position in ms, broadcasts it as "currentTime" under MUSIC_CURRENT
					// and reschedules itself after 1000 ms.
					currentTime = mediaPlayer.getCurrentPosition();
					Intent intent = new Intent();
					intent.setAction(MUSIC_CURRENT);
					intent.putExtra("currentTime", currentTime);
					sendBroadcast(intent);
					handler.sendEmptyMessageDelayed(1, 1000);
				}
				break;
			}
		};
	};
	/**
	 * Once posted, it re-posts itself every 100 ms; onDestroy removes it.
	 */
	Runnable mRunnable = new Runnable() {

		@Override
		public void run() {
			handler.postDelayed(mRunnable, 100);
		}
	};
}
