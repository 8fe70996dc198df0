package landavio.xm.landavio.mservice;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;

import java.io.IOException;

/**
 * A service is a component in an application responsible for running parts of the application in background without the need for a GUI component.
 */
public class MusicService extends Service {
    //MediaPlayer
    public MediaPlayer player;

    @Override
    public IBinder onBind(Intent arg0) {
        // Start-only service; binding returns no interface.
        return null;
    }
    /**
     * This method is only called once the first time the service starts.
     */
    @Override
    public void onCreate() {
        if (player == null) {//创建player
            // MediaPlayer.create returns an already prepared player, so start() works without
            // prepare().
            player = MediaPlayer.create(this,Uri.parse("https://media.example/api/video/rhythm.mp3"));
            //单曲循环
            if (player != null) {
                player.setLooping(true);
            }
        }
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        if(player!=null){
            // Releases the native player. player is nulled so resumePlayback and resetPlayer skip
            // it afterwards.
            player.stop();
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    /**
     * each time someone starts the service (with the startService method) it creates a local Intent and calls this method
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        //获取数据
        Bundle bundle = intent.getExtras();
        //消息
        int msg = bundle.getInt("msg");
        //mp3Url
        String mp3Url = bundle.getString("mp3url");

        // The intent must carry extras. msg 1 plays, 2 pauses, 3 stops and rewinds, and 4 switches
        // to mp3url. Other values do nothing.
        switch (msg) {
            case 1://播放
                resumePlayback();
                break;
            case 2://暂停
                pausePlayback();
                break;
            case 3://停止
                resetPlayer();
                break;
            case 4://切换
                startPlayback(mp3Url);
                break;
        }
        return super.onStartCommand(intent, flags, startId);
    }


    public final void startPlayback(String mp3Url) {
        // Stops and rewinds the current track before a new player takes its place.
        resetPlayer();
        if (player != null) {
            player.release();
        }
        player = MediaPlayer.create(this, Uri.parse(mp3Url));
        // 单曲循环
        if (player != null) {
            player.setLooping(true);
        }
        resumePlayback();
    }


    public final void resumePlayback() {
        if (player != null) {
            // Starting a player that is already playing is skipped.
            if (!player.isPlaying()) {
                player.start();
            }
        }
    }

    public final void pausePlayback() {
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
            }
        }
    }

    public final void resetPlayer() {
        if (player != null) {
            // The order is rewind, stop, then prepare again, so a later start() replays from the
            // beginning. Prepare errors are only logged.
            player.seekTo(0);
            player.stop();
            try {
                player.prepare();
            } catch(IllegalStateException e){
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
