/*
 * List adapter that shows each Mp3Model as a row with its name. The stop icon is visible only on
 * the row whose url equals PlayMusicListPop.playUrl while the LandaVioMusicMediaPlayer player is
 * playing. Each row layout is inflated once, and its child views are cached in a ViewHolder stored
 * as the row's tag and reused when the row is recycled.
 */
package com.dravitro.indoor.music;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landavio.R;
import com.dravitro.indoor.music.mediaplayer.LandaVioMusicMediaPlayer;

public class PlayListAdapter extends BaseArrayListAdapter<Mp3Model> {

	/**
	 * Static reference that stays null; getView works with a local holder and keeps no per-row state here.
	 */
	static ViewHolder viewHolder;

	/**
	 * Child views found once per inflated row.
	 */
	private class ViewHolder {
		TextView index;
		TextView songName;
		ImageView img_stop;
	}

	private Context mContext;

	public PlayListAdapter(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item4playlist_song_activity, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.index = (TextView) convertView
					.findViewById(R.id.indexMp3FragItemTxt);
			viewHolder.songName = (TextView) convertView
					.findViewById(R.id.songNameMp3FragItemTxt);
			viewHolder.img_stop = (ImageView) convertView
					.findViewById(R.id.img_stop);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Mp3Model mp3Model = getItem(position);
		viewHolder.songName.setText(mp3Model.name);
		// With no player instance the icon is left untouched, so a reused row keeps whatever
		// visibility it had last.
		if (LandaVioMusicMediaPlayer.mMediaPlayer!= null) {
			if (mp3Model.url.equals(PlayMusicListPop.playUrl)
					&& LandaVioMusicMediaPlayer.mMediaPlayer.isPlaying()) {
				viewHolder.img_stop.setVisibility(View.VISIBLE);
			} else {
				viewHolder.img_stop.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

}
