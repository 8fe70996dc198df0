// Stand-in for PLDroidPlayer: hears a playback error (the media player's error code); true when handled.
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    boolean onError(int errorCode);
}
