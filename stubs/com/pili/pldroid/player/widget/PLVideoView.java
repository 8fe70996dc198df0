// Stand-in for PLDroidPlayer: the video view, handed on to android.widget.VideoView.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;

/**
 * Plays through the platform VideoView and its MediaPlayer, which is kept once prepared so speed
 * changes can reach it. After start, a self-reposting tick hands the info listener
 * MEDIA_INFO_PLAYING with the position in milliseconds while playing, until stopPlayback or
 * detachment removes it. Error callbacks pass on only the framework's what code, and infos are
 * always reported as handled.
 */
public class PLVideoView extends VideoView {

    private static final long INFO_PERIOD_MS = 1000;

    private PLOnInfoListener infoListener;
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer player;
    private float speed = 1f;
    private int aspectRatio;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (infoListener != null && isPlaying()) infoListener.onInfo(PLOnInfoListener.MEDIA_INFO_PLAYING, getCurrentPosition());
            postDelayed(this, INFO_PERIOD_MS);
        }
    };

    public PLVideoView(Context context) {
        this(context, null);
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnPreparedListener(prepared -> {
            player = prepared;
            if (preparedListener != null) preparedListener.onPrepared(prepared);
        });
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    /** Playback speed as (numerator << 16) | denominator, e.g. 0x30002 for 1.5; it applies while the video plays. */
    public void setPlaySpeed(int speed) {
        int denominator = speed & 0xffff;
        if (denominator == 0) return;
        this.speed = (speed >>> 16) / (float) denominator;
        applySpeed();
    }

    private void applySpeed() {
        if (player == null || !isPlaying()) return;
        try {
            player.setPlaybackParams(player.getPlaybackParams().setSpeed(speed));
        } catch (IllegalStateException | IllegalArgumentException e) {
            // the player can't take that speed: it plays on at its own
        }
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        super.setOnCompletionListener(mp -> listener.onCompletion());
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        super.setOnErrorListener((mp, what, extra) -> listener.onError(what));
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        infoListener = listener;
        super.setOnInfoListener((mp, what, extra) -> {
            listener.onInfo(what, extra);
            return true;
        });
    }

    /** Kept for the caller; VideoView always fits the video inside the view. */
    public void setDisplayAspectRatio(int ratio) {
        aspectRatio = ratio;
    }

    @Override
    public void start() {
        super.start();
        removeCallbacks(tick);
        postDelayed(tick, INFO_PERIOD_MS);
    }

    @Override
    public void stopPlayback() {
        removeCallbacks(tick);
        player = null;
        super.stopPlayback();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
