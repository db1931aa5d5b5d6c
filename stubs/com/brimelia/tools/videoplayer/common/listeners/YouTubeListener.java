package com.brimelia.tools.videoplayer.common.listeners;

/**
 * Stand-in for the maker's video player library: told when the video plays, pauses or stops.
 */
public interface YouTubeListener {
    void onPlay();

    void onPause();

    void onStop();
}
