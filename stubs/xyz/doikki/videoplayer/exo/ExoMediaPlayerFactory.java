// Stand-in for DKPlayer's player-exo: ExoPlayer isn't served, so this factory makes the served AndroidMediaPlayer.
package xyz.doikki.videoplayer.exo;

import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;

public class ExoMediaPlayerFactory extends AndroidMediaPlayerFactory {

    public static ExoMediaPlayerFactory create() {
        return new ExoMediaPlayerFactory();
    }
}
