// Stand-in for PLDroidPlayer: hears the end of the video.
package com.pili.pldroid.player;

public interface PLOnCompletionListener {
    void onCompletion();
}
