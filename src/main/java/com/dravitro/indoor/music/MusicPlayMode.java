/*
 * Integer constants 0 to 2 naming the three play modes.
 */
package com.dravitro.indoor.music;

public class MusicPlayMode {
	//播放模式，顺序播放（单曲循环），列表循环，随机播放
	public static final int MPM_SINGLE_LOOP_PLAY = 0;
	public static final int MPM_LIST_LOOP_PLAY = 1;
	public static final int MPM_RANDOM_PLAY = 2;
}
