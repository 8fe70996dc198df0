/*
 * Reads external-storage audio flagged as music from the media store, sorted by title, into one
 * Mp3Model per row.
 */
package com.dravitro.indoor.music;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The songs on this device, from the media store.
 */
public class MusicUtils {
	public static List<Mp3Model> getmp3Lists(Context context) {
		List<Mp3Model> songs = new ArrayList<Mp3Model>();
		Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
				MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE);
		// A null cursor gives an empty list, never null.
		if (cursor == null) return songs;
		while (cursor.moveToNext()) {
			Mp3Model song = new Mp3Model();
			// getColumnIndexOrThrow throws IllegalArgumentException if a column is absent, which
			// would end the whole scan.
			song.id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
			song.name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
			song.singerName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
			// DURATION is in milliseconds and SIZE in bytes, as the media store reports them; DATA
			// is the file path.
			song.Duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
			song.fileSize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
			song.url = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
			songs.add(song);
		}
		cursor.close();
		return songs;
	}
}
