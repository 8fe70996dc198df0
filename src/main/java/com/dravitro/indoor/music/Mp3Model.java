package com.dravitro.indoor.music;

/**
 * Plain holder for one song: identity, title, artist, lengths, size, playlist and locations.
 */
public class Mp3Model {
	public long id;
	public String name;
	public String singerName;
	public long Duration;
	public long currentDuration;
	public long fileSize;
	public int playlistId;
	public String url;
	public String picUrl;
}
