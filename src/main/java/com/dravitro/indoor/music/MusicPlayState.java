/*
 * Integer command codes 1 to 9; Mp3Player reads them from the "MSG" extra of its start intent to
 * pick an action, and has no branch for MUSIC_PREPARE.
 */
package com.dravitro.indoor.music;

public class MusicPlayState {
	//准备播放
	public static final int MUSIC_PREPARE = 1;
	//播放进程
	public static final int MUSIC_PLAYING =2;
	//播放
	public static final int MUSIC_PLAY = 3;
	//暂停
	public static final int MUSIC_PAUSE = 4;
	//上首歌曲
	public static final int MUSIC_LAST_POEM = 5;
	//下首歌曲
	public static final int MUSIC_NEXT_MSG = 6;
	//进度更改
	public static final int MUSIC_PROGRESS_CHANGE = 7;
	//继续播放
	public static final int MUSIC_CONTINUE_MSG = 8;
	//停止播放
	public static final int MUSIC_STOP = 9;
}
