// Stand-in for PLDroidPlayer: hears playback information: the media player's info codes, and MEDIA_INFO_PLAYING once
// a second while the video plays.
package com.pili.pldroid.player;

public interface PLOnInfoListener {

    int MEDIA_INFO_PLAYING = 10000;

    void onInfo(int what, int extra);
}
