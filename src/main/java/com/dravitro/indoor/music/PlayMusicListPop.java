/*
 * Popup listing the app-wide song list. Tapping the song already loaded toggles pause or play by
 * broadcast. Tapping another song broadcasts a change, stores it in static fields that
 * PlayListAdapter reads, and calls the registered callback. Every tap dismisses the popup.
 * setOnData must be called before any song change, because the callback is invoked without a null
 * check.
 */
package com.dravitro.indoor.music;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.landavio.R;
import com.dravitro.indoor.music.mediaplayer.LandaVioMusicMediaPlayer;
import com.dravitro.indoor.music.tools.LandaVioIntentTools;
import com.utils.BaseApplication;

import java.util.ArrayList;

public class PlayMusicListPop extends PopupWindow  implements
		AdapterView.OnItemClickListener {
	private View conentView;
	private Context context;
	/**
	 * List index of the last song chosen here; name and singName stay "--" until the first choice.
	 */
	public static int playFlag = 0;
	public static String name = "--";
	public static String singName = "--";
	// 音乐播放url
	public static String playUrl = "";
	public static Mp3Model mp3Model;
	public PlayMusicListPop(Activity context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		conentView = inflater.inflate(R.layout.activity_indoor_pop_music, null);
		int h = context.getWindowManager().getDefaultDisplay().getHeight();
		// Full screen width; the popup spans it.
		int w = context.getWindowManager().getDefaultDisplay().getWidth();
		// 设置弹出窗体的View
		this.setContentView(conentView);
		// 设置弹出窗体的宽
		this.setWidth(w);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// Focusable and outside-touchable, so it takes input focus and receives touches outside
		// its bounds.
		this.setOutsideTouchable(true);
		this.update();
		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(android.R.style.Animation_Dialog);
		// This second call replaces the dialog animation set just above.
		this.setAnimationStyle(R.style.AnimationPreview);
		ListView p3Ls = (ListView) conentView.findViewById(R.id.pop_music_list);
		// Field initializers have already run, so the adapter below is always null here and each
		// popup gets a new one.
		mp3Lists = BaseApplication.mp3Lists;
		if (mPlayListAdapter == null) {
			mPlayListAdapter = new PlayListAdapter(context);
			p3Ls.setAdapter(mPlayListAdapter);
		}
		// The list is handed over only when non-null and non-empty; otherwise the adapter keeps
		// its own default.
		if (mp3Lists != null && !mp3Lists.isEmpty() && mp3Lists.size() > 0) {
			mPlayListAdapter.setList(mp3Lists);
		}
		p3Ls.setOnItemClickListener(this);

	}

	/**
	 * 显示popupWindow
	 * 
	 * @param parent
	 */
	public void showPopupWindow(View parent) {
		// Toggles: shows below the anchor, shifted right by half its layout width (200 gives 100;
		// MATCH_PARENT's -1 gives 0 by integer division) and 18 px down, or dismisses if already
		// showing.
		if (!this.isShowing()) {
			// 以下拉方式显示popupwindow
			this.showAsDropDown(parent, parent.getLayoutParams().width / 2, 18);
		} else {
			this.dismiss();
		}
	}

	private PlayListAdapter mPlayListAdapter = null;
	private ArrayList<Mp3Model> mp3Lists = new ArrayList<Mp3Model>();

	/**
	 * Lets the host screen learn which song was picked.
	 */
	public interface OnGetMusicData//主界面接口
	{
		public void onMusicDataCallBack(int position,Mp3Model mp3Model);
	}
	private OnGetMusicData onGetMusicData;
	public void setOnData(OnGetMusicData onGetMy) {
		this.onGetMusicData=onGetMy;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Same-song branch: needs a live player and the tapped url equal to the one last chosen.
		if (LandaVioMusicMediaPlayer.mMediaPlayer!= null
				&& PlayMusicListPop.playUrl.equals(mp3Lists.get(position).url)) {
			if (LandaVioMusicMediaPlayer.mMediaPlayer.isPlaying()) {
				Log.i("MusicPop","播放音乐暂停");
				// 播放中，发送暂停广播
				context.sendBroadcast(LandaVioIntentTools
						.startMusicPauseBroadcast());
			} else {
				Log.i("MusicPop","播放音乐播放");
				// 暂停中，发送播放广播
				context.sendBroadcast(LandaVioIntentTools
						.startMusicPlayBroadcast());
			}

		} else {
			Log.i("MusicPop","播放音乐切歌");
			// A different song: the change broadcast carries its name, singer, url and list
			// position.
			Uri uri = Uri.parse(mp3Lists.get(position).url);
			context.sendBroadcast(LandaVioIntentTools.startMusicChangeBroadcast(
					mp3Lists.get(position).name, mp3Lists.get(position).singerName,
					uri,position));

			// Static fields change after the broadcast, so the adapter marks the new song on its
			// next draw.
			PlayMusicListPop.playUrl = mp3Lists.get(position).url;
			PlayMusicListPop.name = mp3Lists.get(position).name;
			PlayMusicListPop.singName = mp3Lists.get(position).singerName;
			PlayMusicListPop.playFlag = position;
			onGetMusicData.onMusicDataCallBack(position, mp3Lists.get(position));
		}

		// Runs in both branches, so each tap closes the popup.
		PlayMusicListPop.this.dismiss();
	}
}
